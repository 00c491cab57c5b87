/*
 * Share callback for DetailsActivity that only writes log lines under the activity's tag: one when
 * sharing starts, then success or failure.
 */
package me.lanvitia.competition.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import me.lanvitia.competition.util.LogUtil;

class DetailsShareListener implements SocializeListeners.SnsPostListener {
    final DetailsActivity activity;

    DetailsShareListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        LogUtil.info(activity.tag, "开始分享！");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        // Status 200 counts as success; any other status logs failure, and -101 first logs a
        // missing-authorization line, so that case writes two lines.
        if (status == 200)
            LogUtil.info(activity.tag, "分享成功！");
        else {
            if (status == -101)
                LogUtil.info(activity.tag, "没有授权！");
            LogUtil.info(activity.tag, "分享失败！");
        }
    }
}
