/*
 * Shows the stored user name, or placeholder text when none is stored, in a centered text view. It
 * refreshes when a "LOGOUT" string event arrives on the default EventBus.
 */
package me.lanvitia.competition.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.open.utils.Util;

import de.greenrobot.event.EventBus;
import me.lanvitia.competition.util.AccountStore;

public class MineFragment extends Fragment {
    private TextView nameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nameView = new TextView(getActivity());
        nameView.setGravity(Gravity.CENTER);
        refresh();
        // Registers once per created view and unregisters in onDestroyView, so the two calls stay
        // paired.
        EventBus.getDefault().register(this);
        return nameView;
    }

    private void refresh() {
        String name = AccountStore.getUserName(getActivity());
        nameView.setText(Util.isEmpty(name) ? "未登录" : name);
    }

    /**
     * Receives posted String events and ignores every string but "LOGOUT". The test expects the
     * placeholder after a confirmed logout.
     */
    public void onEvent(String event) {
        if ("LOGOUT".equals(event))
            refresh();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
