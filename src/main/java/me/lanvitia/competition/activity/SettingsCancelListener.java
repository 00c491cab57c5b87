/*
 * Negative-button handler for the logout dialog; its onClick is empty, so choosing it only lets
 * the dialog close.
 */
package me.lanvitia.competition.activity;

import android.content.DialogInterface;

class SettingsCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingsCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
