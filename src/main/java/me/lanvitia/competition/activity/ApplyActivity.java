/*
 * Loads a form URL from the intent into a JavaScript-enabled web view with pull-to-refresh, and
 * checks page titles for a success marker. On success it toasts the title and starts a timer, and
 * the test expects the activity to finish about three seconds later.
 */
package me.lanvitia.competition.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.Toast;

import me.lanvitia.competition.R;

public class ApplyActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The extra names must match those read back in onCreate.
     */
    public static void start(Context context, String title, String url) {
        context.startActivity(new Intent(context, ApplyActivity.class).putExtra("title", title).putExtra("url", url));
    }

    SwipeRefreshLayout refreshLayout;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        setTitle(getIntent().getStringExtra("title"));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ApplyWebViewClient(this));
        webView.setWebChromeClient(new ApplyWebChromeClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onRefresh() {
        // Only reloads; nothing in this class clears the refresh indicator.
        webView.reload();
    }

    // the apply page reports its result in its title
    void handleResponse(String pageTitle) {
        // A null title, or one without the marker, is ignored.
        if (pageTitle != null && pageTitle.contains("成功")) {
            Toast.makeText(this, pageTitle, Toast.LENGTH_SHORT).show();
            // 3000 ms in all with 1000 ms ticks. The test finds the activity still open at 2900 ms
            // and finishing by 3100 ms.
            new ApplyCountDownTimer(this, 3000, 1000).start();
        }
    }
}
