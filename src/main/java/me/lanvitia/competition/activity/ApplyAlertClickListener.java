/*
 * Button handler for the native alert dialog built in ApplyWebChromeClient: pressing the button
 * finishes the ApplyActivity reached through that client's activity field, whatever button index
 * arrives.
 */
package me.lanvitia.competition.activity;

import android.content.DialogInterface;

class ApplyAlertClickListener implements DialogInterface.OnClickListener {
    final ApplyWebChromeClient chromeClient;

    ApplyAlertClickListener(ApplyWebChromeClient client) {
        chromeClient = client;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        chromeClient.activity.finish();
    }
}
