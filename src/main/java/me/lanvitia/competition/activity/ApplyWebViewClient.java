/*
 * Keeps link navigation inside ApplyActivity's WebView and ties the activity's refresh spinner to
 * page loading; when a page finishes, its title is logged and passed to
 * ApplyActivity.handleResponse.
 */
package me.lanvitia.competition.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.lanvitia.competition.util.LogUtil;

class ApplyWebViewClient extends WebViewClient {
    final ApplyActivity activity;

    ApplyWebViewClient(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this same view and returning true keeps the navigation here instead
        // of letting the system pick another handler.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.refreshLayout.setRefreshing(false);
        LogUtil.debug(activity.tag, view.getTitle());
        // Only the page title, not the page body, is handed to the activity.
        activity.handleResponse(view.getTitle());
    }
}
