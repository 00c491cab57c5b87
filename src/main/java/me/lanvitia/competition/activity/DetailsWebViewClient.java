/*
 * Drives DetailsActivity's WebView: links tapped in the page open in a separate WebViewActivity
 * rather than here, and page start and finish toggle the refresh spinner, the apply button and the
 * canCollect flag. While a page loads the apply button is hidden and canCollect is false; once it
 * finishes canCollect becomes true and the page title goes to handlePageTitle.
 */
package me.lanvitia.competition.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import me.lanvitia.competition.util.AccountStore;
import me.lanvitia.competition.util.LogUtil;

class DetailsWebViewClient extends WebViewClient {
    final DetailsActivity activity;

    DetailsWebViewClient(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.debug(activity.tag, url);

        // links to the service's own site carry the api token, over https
        if (url.startsWith("http://www.competition.example/"))
            url = "https" + url.substring(4) + (url.contains("?") ? "&" : "?") + "api_token=" + AccountStore.getApiToken();
        WebViewActivity.start(activity, activity.title, url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtil.debug(activity.tag, "onReceivedError:" + description);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.refreshLayout.setRefreshing(false);
        activity.canCollect = true;
        activity.handlePageTitle(view.getTitle());
        LogUtil.debug(activity.tag, "onPageFinished:" + url);
        LogUtil.debug(activity.tag, "Title:" + view.getTitle());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.applyButton.setVisibility(View.GONE);
        activity.canCollect = false;
        activity.refreshLayout.setRefreshing(true);
    }
}
