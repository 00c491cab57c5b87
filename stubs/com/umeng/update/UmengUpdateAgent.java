// Stand-in for the vendor's update service: a check answers from the device's network state.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update check: " + check(context));
    }

    public static void forceUpdate(Context context) {
        // Only network state picks the status and the response is always null, unlike Umeng's SDK,
        // which asks its server.
        if (listener != null)
            listener.onUpdateReturned(check(context), null);
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context).setMessage(response.updateLog).show();
    }

    private static int check(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null || !info.isConnected())
            return 3;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
