/*
 * Receives the result of the manual update check started in SettingActivity.checkUpdate and
 * reports it to the user. Status 0 opens the update dialog with the response, 1, 2 and 3 each show
 * a short toast, and any other status shows nothing.
 */
package me.lanvitia.competition.activity;

import android.view.View;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import me.lanvitia.competition.R;

class SettingsUpdateListener implements UmengUpdateListener {
    final SettingActivity activity;

    SettingsUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse updateResponse) {
        switch (status) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(activity, updateResponse);
                break;
            case 1:
                Toast.makeText(activity, "没有更新", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
                break;
        }
        // For every status, including unhandled ones, the wheel is hidden and the update view made
        // clickable again, undoing what checkUpdate set.
        activity.findViewById(R.id.progress_wheel).setVisibility(View.GONE);
        activity.findViewById(R.id.tv_update).setClickable(true);
    }
}
