// Stand-in for the vendor's push service: nothing is pushed here.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    public static PushManager getInstance() {
        return new PushManager();
    }

    public void initialize(Context context) {
    }
}
