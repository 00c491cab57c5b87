/*
 * Volley success callback that hands the response string unchanged to
 * DetailsActivity.handleResponse; onResponse goes through the public handleResponse here, so both
 * entry points act alike.
 */
package me.lanvitia.competition.activity;

import com.android.volley.Response;

class DetailsResponseListener implements Response.Listener<String> {
    final DetailsActivity activity;

    DetailsResponseListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        activity.handleResponse(response);
    }
}
