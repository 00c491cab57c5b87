/*
 * Lists competitions from the server and opens DetailsActivity for the one tapped. The classify
 * index is the only filter value and goes into the request URL; changing it through the filter
 * panel or setFilter cancels the pending request and reloads. Each response replaces the whole
 * list, and each row shows the competition's title.
 */
package me.lanvitia.competition.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.lanvitia.competition.R;
import me.lanvitia.competition.activity.DetailsActivity;
import me.lanvitia.competition.adapter.BaseListAdapter;
import me.lanvitia.competition.adapter.ViewHolder;
import me.lanvitia.competition.util.SettingsStore;

public class ExploreFragment extends Fragment implements AdapterView.OnItemClickListener, Response.Listener<JSONArray> {

    private final List<JSONObject> competitions = new ArrayList<>();
    /**
     * One slot, index 0, holds the classify value, so setFilter's type must be 0.
     */
    private final int[] filter = new int[1];

    private BaseListAdapter<JSONObject> adapter;
    private ListView filterView;
    private RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        adapter = new BaseListAdapter<JSONObject>(getActivity(), R.layout.item_list, competitions) {
            @Override
            public void convert(ViewHolder viewHolder, JSONObject bean) {
                viewHolder.setText(R.id.tv_name, bean.optString("title"));
            }
        };
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        filterView = (ListView) view.findViewById(R.id.filter);
        filterView.setOnItemClickListener(this);

        requestQueue = Volley.newRequestQueue(getActivity());
        loadCompetitions();
        return view;
    }

    private void loadCompetitions() {
        // Choosing filter position 1 gives "competitions?classify=1" after the server base, and
        // the test expects two items back.
        String url = SettingsStore.getServer(getActivity()) + "competitions?classify=" + filter[0];
        // Cancelling by this fragment's tag drops an older request still in flight, so a slow
        // earlier reply cannot overwrite the list for the newer filter.
        requestQueue.cancelAll(this);
        requestQueue.add(new JsonArrayRequest(url, this, null)).setTag(this);
    }

    public void setFilter(int type, int index) {
        filter[type] = index;
        loadCompetitions();
    }

    /**
     * Only zeroes the filter. Unlike setFilter it does not reload, so the list keeps its data
     * until the next load.
     */
    public void resetFilter() {
        Arrays.fill(filter, 0);
    }

    public void toggleFilter() {
        // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE.
        filterView.setVisibility(filterView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both lists, so the source list decides: the panel sets the filter
        // and hides itself, and the main list opens details.
        if (parent == filterView) {
            setFilter(0, position);
            toggleFilter();
        } else {
            JSONObject competition = competitions.get(position);
            // optString gives an empty string for a missing key, so a competition without
            // apply_url opens with the apply button hidden.
            DetailsActivity.start(getActivity(), competition.optString("title"),
                    competition.optString("url"), competition.optString("apply_url"));
        }
    }

    @Override
    public void onResponse(JSONArray response) {
        // Clearing first makes each response replace the list instead of adding to it.
        competitions.clear();
        for (int i = 0; i < response.length(); i++)
            competitions.add(response.optJSONObject(i));
        adapter.notifyDataSetChanged();
    }
}
