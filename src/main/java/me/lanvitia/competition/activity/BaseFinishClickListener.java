/*
 * Click handler that logs the click under the activity's tag and then finishes the BaseActivity it
 * was built with, closing that screen from any view it is attached to.
 */
package me.lanvitia.competition.activity;

import android.view.View;

import me.lanvitia.competition.util.LogUtil;

class BaseFinishClickListener implements View.OnClickListener {
    final BaseActivity baseActivity;

    BaseFinishClickListener(BaseActivity activity) {
        baseActivity = activity;
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug(baseActivity.tag, "click onFinish");
        baseActivity.finish();
    }
}
