// Stand-in for the vendor's share service: shares through the system's chooser.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {
    private String content;

    public void setShareContent(String content) {
        this.content = content;
    }

    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
        activity.startActivity(Intent.createChooser(intent, null));
        // Reports success at once, unlike Umeng's SDK, which reports after the share finishes.
        listener.onComplete(SHARE_MEDIA.GENERIC, 200, new SocializeEntity());
    }
}
