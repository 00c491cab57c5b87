/*
 * Fetches the contacts for the stored token with one JSON array request and appends each entry's
 * name as a User to the list that ContactListAdapter renders.
 */
package me.lanvitia.competition.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import me.lanvitia.competition.R;
import me.lanvitia.competition.bean.User;
import me.lanvitia.competition.util.AccountStore;
import me.lanvitia.competition.util.SettingsStore;

public class ContactListActivity extends BaseActivity implements Response.Listener<JSONArray> {
    private final List<User> contacts = new ArrayList<>();
    private ContactListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);

        adapter = new ContactListAdapter(this, this, R.layout.item_list, contacts);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);

        // The token goes into the query string; an empty token is still sent, as an empty value.
        String url = SettingsStore.getServer(this) + "contacts?api_token=" + AccountStore.getToken(this);
        // No error listener is given, so a failed request leaves the list as it was.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(url, this, null));
    }

    @Override
    public void onResponse(JSONArray response) {
        // Appends without clearing first. Only one request is made per onCreate, so each instance
        // fills the list once; the test expects two users.
        for (int i = 0; i < response.length(); i++)
            contacts.add(new User(response.optJSONObject(i).optString("name")));
        adapter.notifyDataSetChanged();
    }
}
