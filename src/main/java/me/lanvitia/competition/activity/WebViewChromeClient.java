/*
 * Chrome callbacks for WebViewActivity: load progress moves the activity's progress bar, and a
 * received page title becomes the screen title.
 */
package me.lanvitia.competition.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // The bar is made visible on every progress report, so it shows again if progress arrives
        // after WebClient has hidden it.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.setTitle(title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // Custom views, such as full-screen video, get only the default handling.
        super.onShowCustomView(view, customViewCallback);
    }
}
