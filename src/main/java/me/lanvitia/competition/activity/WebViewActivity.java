/*
 * In-app browser screen: start packs a title and URL into the intent, and onCreate reads them,
 * sets up the WebView and loads the URL. Links tapped in the page stay in the same WebView and
 * update the remembered url, so the open-in-browser menu item hands the last link followed to the
 * system viewer. Page start and finish reset and hide the progress bar, while WebViewChromeClient
 * moves the bar and sets the screen title from the page.
 */
package me.lanvitia.competition.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import me.lanvitia.competition.R;
import me.lanvitia.competition.util.LogUtil;

public class WebViewActivity extends BaseActivity {

    /**
     * The two extras set here are the ones readIntentExtras reads, so callers open this screen
     * through this method.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putString(EXTRA_URL, url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private static final String EXTRA_TITLE = "com.example.competition.title";
    private static final String EXTRA_URL = "com.example.competition.url";

    private WebView webView;

    /**
     * Package-private so WebViewChromeClient can update it while pages load.
     */
    ProgressBar progressBar;

    private String title;
    /**
     * Starts as the intent's URL and follows each link tapped inside the page.
     */
    private String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Extras are read first, since loadUrl needs url and also the WebView that initViews looks
        // up.
        readIntentExtras();
        initViews();

        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(url);
    }

    private void initViews() {
        getToolbar().setNavigationIcon(R.drawable.ic_webview_activity_close);

        webView = (WebView)findViewById(R.id.webview);
        progressBar = (ProgressBar)findViewById(R.id.progress_bar);
        configureWebView();
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Cached copies are used whenever present, even if expired, and the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Built-in zoom with the on-screen controls hidden leaves pinch zoom only; wide viewport
        // plus overview mode first fits wide pages to the screen width.
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setDownloadListener(new WebViewDownloadListener(this));

        // The inner WebClient keeps navigation in this view and drives the progress bar.
        webView.setWebViewClient(new WebClient());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web_view, menu);
        return true;
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString(EXTRA_TITLE);
        url = bundle.getString(EXTRA_URL);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue;

        // Back steps through the page history first; only when there is no history left does the
        // key reach the superclass handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.stopLoading();
            webView.goBack();
            returnValue = true;
        } else
            returnValue = super.onKeyDown(keyCode, event);

        return returnValue;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_open_in_browser:
                Intent intent= new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                break;
        }
        // Every item, open in browser included, is also passed to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown so it is released along with
        // the screen.
        webView.destroy();
    }

    private class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Recording the URL keeps open in browser pointed at the last link followed; loading
            // it here and returning true keeps the link in this WebView.
            WebViewActivity.this.url = url;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.debug(tag, "onReceivedError");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.debug(tag, url);
            super.onPageFinished(view, "onPageFinished:" + url);
            progressBar.setProgress(100);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtil.debug(tag, "onPageStarted:" + url);
            // Each page load restarts the bar at 0 and shows it; onPageFinished fills it to 100
            // and hides it.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}
