/*
 * Volley error callback for DetailsActivity; a failed request is only logged under the activity's
 * tag, and the VolleyError itself is not read.
 */
package me.lanvitia.competition.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import me.lanvitia.competition.util.LogUtil;

class DetailsErrorListener implements Response.ErrorListener {
    final DetailsActivity activity;

    DetailsErrorListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtil.debug(activity.tag, "onErrorResponse");
    }
}
