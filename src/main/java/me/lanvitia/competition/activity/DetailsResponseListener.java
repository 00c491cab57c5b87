package me.lanvitia.competition.activity;

import com.android.volley.Response;

class DetailsResponseListener implements Response.Listener {
    final DetailsActivity activity;

    DetailsResponseListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        activity.handleResponse(response);
    }
}
