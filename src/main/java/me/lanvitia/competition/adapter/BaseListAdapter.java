/*
 * Generic ListView adapter over a list owned by the caller. It inflates one layout per row, reuses
 * recycled rows, and passes each row with its item to convert, which subclasses fill in. The list
 * is held by reference, so callers change it in place and then call notifyDataSetChanged.
 */
package me.lanvitia.competition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int layoutId;
    private final List<T> list;

    public BaseListAdapter(Context context, int layoutId, List<T> list) {
        this.context = context;
        this.layoutId = layoutId;
        this.list = list;
    }

    public abstract void convert(ViewHolder viewHolder, T bean);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay fixed when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // A new ViewHolder wraps the row on each call and caches nothing, so the lookups in
        // convert run on every bind.
        convert(new ViewHolder(convertView), getItem(position));
        return convertView;
    }
}
