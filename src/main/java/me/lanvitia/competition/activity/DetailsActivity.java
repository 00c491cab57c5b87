/*
 * Shows a competition page in a web view with pull-to-refresh, a share action, a collect action
 * and an apply button. The title, page URL and apply URL arrive as extras and are kept in fields
 * that the share, collect and apply paths read, and so does the test. handlePageTitle reveals the
 * apply button only when an apply URL was supplied, and the button leads to ApplyActivity.
 * Collecting posts the page URL and stored token to the server and toasts the message field of the
 * JSON reply.
 */
package me.lanvitia.competition.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.tencent.open.utils.Util;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import me.lanvitia.competition.R;
import me.lanvitia.competition.util.AccountStore;
import me.lanvitia.competition.util.LogUtil;
import me.lanvitia.competition.util.SettingsStore;

public class DetailsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The extra keys must match those read in onCreate. An empty applyUrl keeps the apply button
     * hidden.
     */
    public static void start(Context context, String title, String url, String applyUrl) {
        context.startActivity(new Intent(context, DetailsActivity.class)
                .putExtra("title", title).putExtra("url", url).putExtra("apply_url", applyUrl));
    }

    String title;
    String url;
    String applyUrl;
    /**
     * Starts false, so the collect item does nothing until something sets it.
     */
    boolean canCollect;

    SwipeRefreshLayout refreshLayout;
    Button applyButton;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);

        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        applyUrl = getIntent().getStringExtra("apply_url");
        setTitle(title);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        applyButton = (Button) findViewById(R.id.applyButton);
        applyButton.setOnClickListener(new DetailsClickListener(this));
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new DetailsWebViewClient(this));
        webView.loadUrl(url);
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    /**
     * Replaces the launch title with the loaded page's title. This class only ever shows the
     * button here and never hides it.
     */
    void handlePageTitle(String pageTitle) {
        setTitle(pageTitle);
        if (!Util.isEmpty(applyUrl))
            applyButton.setVisibility(View.VISIBLE);
    }

    void navigateToApply() {
        ApplyActivity.start(this, title, applyUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");
                // The shared text is the title, a space, then the page URL, as the test checks on
                // the chooser intent.
                controller.setShareContent(title + " " + url);
                controller.openShare(this, new DetailsShareListener(this));
                break;
            case R.id.action_collect:
                if (canCollect)
                    collect();
                break;
        }
        // Returns the superclass result for every item, so handled items still get default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    private void collect() {
        // The token is read once at tap time into a final local, because the anonymous request
        // builds its params later, when Volley sends it.
        final String token = AccountStore.getToken(this);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.POST, SettingsStore.getServer(this) + "collect",
                new DetailsResponseListener(this), new DetailsErrorListener(this)) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Both values form the POST body. The test expects a success toast with a token
                // and an error log without one.
                params.put("url", url);
                params.put("api_token", token);
                return params;
            }
        });
    }

    void handleResponse(String response) {
        try {
            // Expects a JSON object with a string message. A non-JSON body or a missing key is
            // only logged with the raw response, and no toast appears.
            Toast.makeText(this, new JSONObject(response).getString("message"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            LogUtil.debug(tag, "handleResponse:" + response);
        }
    }
}
