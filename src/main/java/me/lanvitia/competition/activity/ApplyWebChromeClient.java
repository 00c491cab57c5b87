/*
 * Replaces JavaScript alerts in ApplyActivity's WebView with a native dialog that shows the alert
 * message under the prompt title.
 */
package me.lanvitia.competition.activity;

import android.support.v7.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import me.lanvitia.competition.R;

class ApplyWebChromeClient extends WebChromeClient {
    final ApplyActivity activity;

    ApplyWebChromeClient(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message).setTitle(R.string.prompt);
        builder.setPositiveButton(R.string.ok, new ApplyAlertClickListener(this));
        // Dismissing the dialog without its button cancels the pending JsResult, while pressing
        // the button finishes the activity through ApplyAlertClickListener.
        builder.setOnCancelListener(dialog -> jsResult.cancel());
        builder.create().show();
        // Returning true tells the WebView the alert is handled here, so it shows no dialog of its
        // own.
        return true;
    }
}
