/*
 * Row adapter for User items in ContactListActivity: BaseListAdapter inflates layoutId for each
 * entry of the given list, and convert fills that row's tv_name view with the user's name, the
 * only field bound.
 */
package me.lanvitia.competition.activity;

import android.content.Context;

import java.util.List;

import me.lanvitia.competition.R;
import me.lanvitia.competition.adapter.BaseListAdapter;
import me.lanvitia.competition.adapter.ViewHolder;
import me.lanvitia.competition.bean.User;

class ContactListAdapter extends BaseListAdapter<User> {
    final ContactListActivity activity;

    ContactListAdapter(ContactListActivity contactListActivity, Context context, int layoutId, List<User> list) {
        super(context, layoutId, list);
        activity = contactListActivity;
    }

    @Override
    public void convert(ViewHolder viewHolder, User bean) {
        viewHolder.setText(R.id.tv_name, bean.getName());
    }
}
