/*
 * Settings screen where four views share this activity as click listener: about opens
 * AboutActivity, update runs a manual update check, feedback opens the feedback screen, and logout
 * asks for confirmation before clearing the stored account.
 */
package me.lanvitia.competition.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;
import me.lanvitia.competition.R;
import me.lanvitia.competition.util.AccountStore;
import me.lanvitia.competition.util.SettingsStore;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initListeners();
    }

    private void initListeners() {
        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.tv_update).setOnClickListener(this);
        findViewById(R.id.tv_feed_back).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.tv_update:
                checkUpdate();
                break;
            case R.id.tv_feed_back:
                new FeedbackAgent(this).startFeedbackActivity();
                break;
            case R.id.btn_logout:
                // Confirming runs logout through SettingsLogoutListener; cancelling goes to
                // SettingsCancelListener, whose handler is empty, so the dialog just closes.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定退出当前账号吗？")
                        .setTitle(R.string.prompt);

                builder.setPositiveButton(R.string.ok, new SettingsLogoutListener(this));
                builder.setNegativeButton(R.string.cancle, new SettingsCancelListener(this));
                builder.create().show();
                break;
        }
    }

    private void checkUpdate() {
        // The listener is set before forceUpdate so the result reaches SettingsUpdateListener,
        // which hides the wheel and makes the update view clickable again; until then a second
        // check cannot be started from it.
        UmengUpdateAgent.setUpdateListener(new SettingsUpdateListener(this));
        findViewById(R.id.tv_update).setClickable(false);
        findViewById(R.id.progress_wheel).setVisibility(View.VISIBLE);
        UmengUpdateAgent.forceUpdate(this);
    }

    final void logout() {
        // An empty token makes MainActivity treat the user as logged out; the user name is cleared
        // and the user id set to -1, then the string LOGOUT is posted on the default EventBus for
        // its subscribers before this screen finishes.
        AccountStore.setToken(this, "");
        AccountStore.setUserName(this, "");
        SettingsStore.setUserId(this, -1);
        EventBus.getDefault().post("LOGOUT");
        finish();
    }

}
