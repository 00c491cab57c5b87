/*
 * Lets adapter convert code set text on a row's child views by id. Each call looks the view up
 * again and needs it to be a TextView.
 */
package me.lanvitia.competition.adapter;

import android.view.View;
import android.widget.TextView;

public class ViewHolder {
    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public void setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
    }
}
