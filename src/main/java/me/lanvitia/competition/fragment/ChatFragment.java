/*
 * Placeholder tab that builds a centered text view in code with fixed message text instead of
 * inflating a layout. It holds no state and loads nothing.
 */
package me.lanvitia.competition.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ChatFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText("暂无消息");
        return view;
    }
}
