/*
 * Linear layout whose children act as tabs. Once a listener is set, tapping a child marks only
 * that child as selected and reports its view id.
 */
package me.lanvitia.competition.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TabBar extends LinearLayout implements View.OnClickListener {

    public interface OnTabClickListener {
        void onTabClick(int tabId);
    }

    private OnTabClickListener listener;

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wires only the children present at call time and selects the first, so it must run after the
     * tabs exist and there must be at least one.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setOnClickListener(this);
        getChildAt(0).setSelected(true);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(getChildAt(i) == v);
        // Only setOnTabClickListener attaches this click handler, so listener is whatever was
        // passed there.
        listener.onTabClick(v.getId());
    }
}
