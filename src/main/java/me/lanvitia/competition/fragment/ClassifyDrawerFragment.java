/*
 * List shown in the navigation drawer; a tap reports the position and item text to the host
 * activity and closes the drawer. The host must implement DrawerItemListener and the fragment's
 * view must sit directly in a DrawerLayout, or the casts fail.
 */
package me.lanvitia.competition.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import me.lanvitia.competition.R;

public class ClassifyDrawerFragment extends ListFragment {

    public interface DrawerItemListener {
        void onItemClick(int position, String title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify, container, false);
    }

    /**
     * Items must be Strings. In the test, tapping position 2 filters the explore list to one
     * competition and sets that item as the main title.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ((DrawerItemListener) getActivity()).onItemClick(position, (String) l.getItemAtPosition(position));
        ((DrawerLayout) getView().getParent()).closeDrawers();
    }
}
