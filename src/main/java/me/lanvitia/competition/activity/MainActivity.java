/*
 * Hosts three tab fragments, explore, chat and mine, in one content container and swaps them with
 * hide and show transactions as TabBar clicks arrive. selectedTabId records the current tab and
 * decides which action bar item onPrepareOptionsMenu shows, so every switch goes through
 * showFragment, which updates it and rebuilds the menu. Picks from the classify drawer store a new
 * title and reset the explore fragment's filter. The back key finishes the activity only when
 * pressed twice within two seconds.
 */
package me.lanvitia.competition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.tencent.open.utils.Util;
import com.umeng.update.UmengUpdateAgent;

import me.lanvitia.competition.R;
import me.lanvitia.competition.fragment.ChatFragment;
import me.lanvitia.competition.fragment.ClassifyDrawerFragment;
import me.lanvitia.competition.fragment.ExploreFragment;
import me.lanvitia.competition.fragment.MineFragment;
import me.lanvitia.competition.util.AccountStore;
import me.lanvitia.competition.util.LogUtil;
import me.lanvitia.competition.widget.TabBar;

public class MainActivity extends BaseActivity implements ClassifyDrawerFragment.DrawerItemListener, TabBar.OnTabClickListener {

    private static final int exploreTabId = R.id.explore_layout;
    private static final int chatTabId = R.id.chat_layout;
    private static final int mineTabId = R.id.mine_layout;

    private ExploreFragment exploreFragment;
    private ChatFragment chatFragment;
    private MineFragment mineFragment;

    private FragmentManager fragmentManager;
    /**
     * Time of the last back press that only showed the toast; 0 means none yet, so the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;
    /**
     * Title used for the explore tab; a drawer pick replaces it, while the other tabs always show
     * the fixed app title.
     */
    private String title = "简赛";

    /**
     * Starts on the explore tab, matching the showFragment call in onCreate.
     */
    private int selectedTabId = exploreTabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // check for app updates
        UmengUpdateAgent.update(this);
        PushManager.getInstance().initialize(getApplicationContext());

        initTabBar();
        // fragmentManager must be set before showFragment, which begins its transaction on it.
        fragmentManager = getSupportFragmentManager();
        showFragment(exploreTabId);
    }

    private void initTabBar() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        TabBar tabBar = (TabBar) findViewById(R.id.tabBar);
        tabBar.setOnTabClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        LogUtil.debug(tag, "onPrepareOptionsMenu");

        // Every item starts hidden and at most one is then shown: filter on explore, select on
        // chat only when logged in, settings on mine; the chat tab while logged out shows none.
        MenuItem filtrate = menu.findItem(R.id.action_filtrate);
        MenuItem settings = menu.findItem(R.id.action_settings);
        MenuItem select = menu.findItem(R.id.action_select);

        filtrate.setVisible(false);
        settings.setVisible(false);
        select.setVisible(false);

        if (selectedTabId == exploreTabId)
            filtrate.setVisible(true);

        if (selectedTabId == chatTabId && isLoggedIn())
            select.setVisible(true);

        if (selectedTabId == mineTabId)
            settings.setVisible(true);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.action_filtrate:
                if (exploreFragment != null) {
                    exploreFragment.toggleFilter();
                }
                break;
            case R.id.action_select:
                startActivity(new Intent(this, ContactListActivity.class));
                break;
        }

        // True is returned for every item, including ids not matched above, so none reach the
        // superclass handler.
        return true;
    }

    private boolean isLoggedIn() {
        // Logged in means the stored token is non-empty; logout in SettingActivity stores an empty
        // token.
        return !Util.isEmpty(AccountStore.getToken(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is acted on; false is returned for every key and the superclass
        // handler is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return false;
    }

    public void exitApp() {
        // For example, a press at 10000 ms after none yet gives 10000 > 2000, so the toast shows
        // and 10000 is stored; a press at 11500 gives 1500, so the activity finishes; one at 12500
        // instead would show the toast again.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else
            finish();
    }

    // handler for tab click event
    @Override
    public void onTabClick(int tabId) {
        // Only the explore tab shows the drawer-chosen title; the others show the fixed app title.
        if (tabId == exploreTabId)
            setTitle(title);
        else
            setTitle("简赛");
        showFragment(tabId);
    }


    private void showFragment(int tabId) {
        // selectedTabId is set before invalidateOptionsMenu so the rebuilt menu reflects the new
        // tab.
        selectedTabId = tabId;
        invalidateOptionsMenu();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding every existing fragment first leaves only the chosen one visible; an id matching
        // no case leaves all of them hidden.
        hideFragments(fragmentTransaction);
        switch (tabId) {
            case exploreTabId:
                // Each fragment is created and added to the content container only on its first
                // selection; later selections show the same instance, keeping its state.
                if (exploreFragment == null) {
                    exploreFragment = new ExploreFragment();
                    fragmentTransaction.add(R.id.content, exploreFragment);
                } else
                    fragmentTransaction.show(exploreFragment);
                break;
            case chatTabId:
                if (chatFragment == null) {
                    chatFragment = new ChatFragment();
                    fragmentTransaction.add(R.id.content, chatFragment);
                } else
                    fragmentTransaction.show(chatFragment);
                break;
            case mineTabId:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.content, mineFragment);
                } else
                    fragmentTransaction.show(mineFragment);
                break;
        }

        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (chatFragment != null)
            fragmentTransaction.hide(chatFragment);
        if (exploreFragment != null)
            fragmentTransaction.hide(exploreFragment);
        if (mineFragment != null)
            fragmentTransaction.hide(mineFragment);
    }

    @Override
    public void onItemClick(int position, String title) {
        this.title = title;
        LogUtil.info(tag, "onItemClick is :" + position + title);
        setTitle(this.title);

        // The explore fragment is reset, then given setFilter(0, position), then toggled, in that
        // order; nothing happens to it if it has not been created yet.
        if (exploreFragment != null) {
            exploreFragment.resetFilter();
            exploreFragment.setFilter(0, position);
            exploreFragment.toggleFilter();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        LogUtil.debug(tag, "onAttachFragment");
        // Fragments the manager restores after the activity is recreated attach here before
        // showFragment runs in onCreate; binding them to the still-null fields lets showFragment
        // show them instead of adding a second copy. Fields already set are left alone.
        if (exploreFragment == null && fragment instanceof ExploreFragment)
            exploreFragment = (ExploreFragment) fragment;
        else if (chatFragment == null && fragment instanceof ChatFragment)
            chatFragment = (ChatFragment) fragment;
        else if (mineFragment == null && fragment instanceof MineFragment)
            mineFragment = (MineFragment) fragment;
    }
}
