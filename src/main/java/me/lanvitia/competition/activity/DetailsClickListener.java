/*
 * Click handler for DetailsActivity that logs the activity's applyUrl under its tag with an
 * onClick suffix, then calls navigateToApply.
 */
package me.lanvitia.competition.activity;

import android.view.View;

import me.lanvitia.competition.util.LogUtil;

class DetailsClickListener implements View.OnClickListener {
    final DetailsActivity activity;

    DetailsClickListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogUtil.debug(activity.tag + "onClick", activity.applyUrl);
        activity.navigateToApply();
    }
}
