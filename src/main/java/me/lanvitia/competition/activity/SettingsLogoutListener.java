/*
 * Positive-button handler for the logout dialog that calls SettingActivity.logout, clearing the
 * stored account and finishing the settings screen.
 */
package me.lanvitia.competition.activity;

import android.content.DialogInterface;

class SettingsLogoutListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingsLogoutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        activity.logout();
    }
}
