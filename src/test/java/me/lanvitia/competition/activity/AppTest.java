/*
 * Runs the app end to end under Robolectric against a local BackendServer. Each test starts the
 * same way: settings point at the backend, the token is empty, and MainActivity is running with
 * the three unfiltered competitions loaded. The helpers start activities, click views and drain
 * the main looper, because Volley replies and UI updates only apply once queued main-thread tasks
 * run; waitFor polls for network results. Launches are checked through the next started intent and
 * then built into real activities, so the webView field always belongs to the activity started
 * last.
 */
package me.lanvitia.competition.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import me.lanvitia.competition.bean.User;
import me.lanvitia.competition.fragment.ChatFragment;
import me.lanvitia.competition.fragment.ExploreFragment;
import me.lanvitia.competition.fragment.MineFragment;
import me.lanvitia.competition.util.AccountStore;
import me.lanvitia.competition.util.SettingsStore;

import static android.os.Looper.getMainLooper;
import static me.lanvitia.competition.R.id;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String PAGE = "http://www.competition.example/competition?id=1";
    /**
     * Bare activity used as the Context for the stores and as the place to read started intents
     * from.
     */
    private final Activity app = Robolectric.buildActivity(Activity.class).setup().get();
    private BackendServer backend;
    private MainActivity main;
    private ListView list;
    /**
     * Reset by every start call; null when the started layout has no web view.
     */
    private WebView webView;

    @Before
    public void start() throws Exception {
        backend = new BackendServer();
        SettingsStore.setServer(app, backend.url());
        // Each test begins logged out, and tests that need a login set a token themselves.
        AccountStore.setToken(app, "");
        main = start(MainActivity.class, null);
        list = (ListView) main.findViewById(id.list);
        // Three is the count with no filter; later assertions compare against filtered counts.
        waitFor(() -> list.getCount() == 3);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds. Each round drains the looper so that
        // replies delivered to the main thread are applied before the next check.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent builds the activity with a default one. setup takes it through its
        // lifecycle to visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        webView = (WebView) activity.findViewById(id.webview);
        return activity;
    }

    private static <T extends Activity> T click(T activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle();
        return activity;
    }

    private void tab(int tabId, Class<?> shown, int menuItem) {
        // Clicks the tab and checks that it became selected.
        assertTrue(click(main, tabId).findViewById(tabId).isSelected());
        // Among the fragments in the content container, only an instance of shown may be visible.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments())
            if (fragment.getId() == id.content)
                assertEquals(shown.isInstance(fragment), !fragment.isHidden());
        // Only the named menu item may be visible. Passing 0 matches none, because resource ids
        // are never zero, so all three must be hidden.
        for (int item : new int[]{id.action_filtrate, id.action_select, id.action_settings})
            assertEquals(item == menuItem, main.getToolbar().getMenu().findItem(item).isVisible());
    }

    @Test
    public void tabsSwitchFragmentAndMenu() {
        // When logged out, the chat tab shows no menu item; once a token is set, the same tab
        // shows the select action.
        tab(id.chat_layout, ChatFragment.class, 0);
        AccountStore.setToken(app, "token-alice");
        tab(id.chat_layout, ChatFragment.class, id.action_select);
        tab(id.explore_layout, ExploreFragment.class, id.action_filtrate);
        tab(id.mine_layout, MineFragment.class, id.action_settings);
        // The settings item must launch SettingActivity.
        shadowOf(main).clickMenuItem(id.action_settings);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is swallowed, and only the second finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    private String firstTitle() {
        // Builds row 0 with no recycled view, so the root of the row layout must be a TextView.
        return ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
    }

    @Test
    public void drawerFiltersListWhoseClickOpensDetails() throws Exception {
        ((ListView) main.findViewById(id.drawer)).performItemClick(null, 2, 2);
        // Drawer position 2 reloads the list with one competition and sets the main title to that
        // drawer item.
        waitFor(() -> list.getCount() == 1);
        assertEquals("海报设计赛", firstTitle());
        assertEquals("设计", main.getTitle());
        // Tapping the competition launches DetailsActivity. Building it from that intent shows the
        // title and apply URL were passed through.
        list.performItemClick(null, 0, 0);
        DetailsActivity details = start(DetailsActivity.class, nextStarted());
        assertEquals("海报设计赛", details.title);
        assertEquals("http://www.competition.example/apply?id=3", details.applyUrl);
    }

    @Test
    public void filterMenuTogglesPanelWhoseChoiceFilters() throws Exception {
        ListView filter = (ListView) main.findViewById(id.filter);
        // The filter action shows the panel. Picking position 1 reloads with two results and hides
        // the panel, and a second tap shows it again.
        shadowOf(main).clickMenuItem(id.action_filtrate);
        filter.performItemClick(null, 1, 1);
        waitFor(() -> list.getCount() == 2);
        assertEquals(View.GONE, filter.getVisibility());
        shadowOf(main).clickMenuItem(id.action_filtrate);
        assertEquals(View.VISIBLE, filter.getVisibility());
    }

    @Test
    public void contactsListedWithToken() throws Exception {
        // Contacts are requested with this token, and the backend returns two.
        AccountStore.setToken(app, "token-alice");
        ListView contacts = (ListView) start(ContactListActivity.class, null).findViewById(id.list);
        waitFor(() -> contacts.getCount() == 2);
        assertEquals("Carol", ((User) contacts.getItemAtPosition(1)).getName());
    }

    private String startedUrl() {
        // Reads the URL extra, stored under this key, from the next started intent.
        return nextStarted().getStringExtra("com.example.competition.url");
    }

    @Test
    public void aboutShowsVersionAndOpensTheSite() {
        // The about entry in settings launches AboutActivity, which is then built from that
        // intent.
        click(start(SettingActivity.class, null), id.tv_about);
        TextView site = (TextView) click(start(AboutActivity.class, nextStarted()), id.tv_site).findViewById(id.tv_site);
        // The label, a space, the version, a newline, then the site.
        assertEquals("简赛 1.0\nhttp://www.competition.example/", site.getText().toString());
        // Tapping the text launches the web view with the site URL.
        assertEquals("http://www.competition.example/", startedUrl());
    }

    @Test
    public void updateCheckAnswersFromNetworkStateAndFeedbackStartsMail() {
        SettingActivity settings = click(start(SettingActivity.class, null), id.tv_update);
        // With no active network, the update entry only shows the wifi-only toast.
        assertEquals("没有wifi连接， 只在wifi下更新", ShadowToast.getTextOfLatestToast());
        // Makes wifi the active, connected network so the next update check goes ahead.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // After the check the entry is clickable again, and the check ends with the no-update
        // toast.
        assertTrue(click(settings, id.tv_update).findViewById(id.tv_update).isClickable());
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
        click(settings, id.tv_feed_back);
        // Feedback opens an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, nextStarted().getAction());
    }

    private void logout(Activity settings, int button) {
        // Opens the confirmation dialog, presses the given button and drains the looper so its
        // effects apply.
        click(settings, id.btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void logoutClearsAccountAndRefreshesMine() {
        AccountStore.setToken(app, "token-alice");
        AccountStore.setUserName(app, "Alice");
        click(main, id.mine_layout);
        // After the mine tab is visited, the third fragment is MineFragment and its view is the
        // name TextView.
        TextView mine = (TextView) main.getSupportFragmentManager().getFragments().get(2).getView();
        SettingActivity settings = start(SettingActivity.class, null);
        // Declining keeps both the token and the name.
        logout(settings, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("token-alice", AccountStore.getToken(app));
        assertEquals("Alice", mine.getText().toString());
        // Confirming finishes settings and empties the token, and the logout event switches the
        // mine tab to the placeholder.
        logout(settings, AlertDialog.BUTTON_POSITIVE);
        assertTrue(settings.isFinishing());
        assertEquals("", AccountStore.getToken(app));
        assertEquals("未登录", mine.getText().toString());
    }

    private DetailsActivity details(String applyUrl) {
        // Uses the real start helper to build the launch intent, then creates the activity from
        // it.
        DetailsActivity.start(app, "机器人大赛", PAGE, applyUrl);
        DetailsActivity activity = start(DetailsActivity.class, nextStarted());
        // Fires page completion by hand so that title handling runs without a real page load.
        client().onPageFinished(webView, PAGE);
        return activity;
    }

    private WebViewClient client() {
        return shadowOf(webView).getWebViewClient();
    }

    @Test
    public void webViewLoadsUrlAndOpensItInBrowser() {
        WebViewActivity.start(app, "关于", PAGE);
        // Open in browser must pass the page to an external view intent with the same data.
        shadowOf(start(WebViewActivity.class, nextStarted())).clickMenuItem(id.action_open_in_browser);
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(PAGE, nextStarted().getDataString());
    }

    @Test
    public void detailsLinksOpenWebViewWithTokenOnlyOnOwnSite() {
        AccountStore.setToken(app, "token-alice");
        details("");
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        // Links to the app's own site open in the web view, rewritten to https with the token
        // appended. PAGE already has a query, so "&api_token=token-alice" follows it, while the
        // bare site root gets "?api_token=token-alice". Links to other hosts pass through
        // unchanged.
        client().shouldOverrideUrlLoading(webView, PAGE);
        assertEquals("https" + PAGE.substring(4) + "&api_token=token-alice", startedUrl());
        client().shouldOverrideUrlLoading(webView, "http://www.competition.example/");
        assertEquals("https://www.competition.example/?api_token=token-alice", startedUrl());
        client().shouldOverrideUrlLoading(webView, "http://other.example/");
        assertEquals("http://other.example/", startedUrl());
    }

    @Test
    public void applyButtonOpensApplyWhichClosesOnSuccess() {
        // With an empty apply URL the button stays hidden even after the page finishes.
        assertEquals(View.GONE, details("").applyButton.getVisibility());
        DetailsActivity activity = details("http://www.competition.example/apply?id=1");
        // Starting a new page load hides the button again, and finishing it shows the button.
        client().onPageStarted(webView, PAGE, null);
        assertEquals(View.GONE, activity.applyButton.getVisibility());
        client().onPageFinished(webView, PAGE);
        click(activity, id.applyButton);
        ApplyActivity apply = start(ApplyActivity.class, nextStarted());
        assertEquals("http://www.competition.example/apply?id=1", shadowOf(webView).getLastLoadedUrl());
        // A JavaScript alert opens a dialog, and backing out of it must cancel the JsResult.
        JsResult alert = new JsResult(null);
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, PAGE, "?", alert);
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        assertTrue(shadowOf(alert).wasCancelled());

        // A title without the success marker does nothing; a title with it starts the close timer.
        apply.handleResponse("报名表");
        apply.handleResponse("报名成功");
        // At 2900 ms the activity is still open; 200 ms later it is finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(apply.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(apply.isFinishing());
    }

    @Test
    public void collectAnswersFromBackend() throws Exception {
        AccountStore.setToken(app, "token-alice");
        shadowOf(details("")).clickMenuItem(id.action_collect);
        // With a token, the backend answers with a message that is shown as a toast.
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        AccountStore.setToken(app, "");
        // With an empty token the request fails, and the error path logs under the DetailsActivity
        // tag.
        shadowOf(details("")).clickMenuItem(id.action_collect);
        waitFor(() -> ShadowLog.getLogsForTag("DetailsActivity").stream().anyMatch(log -> log.msg.equals("onErrorResponse")));
    }

    @Test
    public void shareStartsChooser() {
        // Share opens a chooser whose wrapped intent carries the title, a space and the page URL.
        shadowOf(details("")).clickMenuItem(id.action_share);
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("机器人大赛 " + PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
