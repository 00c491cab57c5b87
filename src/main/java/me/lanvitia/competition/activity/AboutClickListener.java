/*
 * Forwards a click on whatever view it is attached to into AboutActivity.handleClick, using the
 * activity it was built with.
 */
package me.lanvitia.competition.activity;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleClick();
    }
}
