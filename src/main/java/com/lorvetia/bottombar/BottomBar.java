/*
 * Builds a row of equal-width text tabs and keeps one selected index. setItems fills the row and
 * selects index 0. setOnTabClickListener reports that index to the new listener at once. Each
 * later tap reaches onClick, which either reports a repeat tap on the current tab or moves the
 * selection and reports the new one. Each child's selected state picks its title colour from the
 * colour state list.
 */
package com.lorvetia.bottombar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvetia.myledger.R;

/**
 * A row of tabs at the bottom of the screen. The selected tab's title takes another colour, and
 * every tap is reported to the OnTabClickListener.
 */
public class BottomBar extends LinearLayout implements View.OnClickListener {

    /**
     * onClick calls this with no null check, so it must be set before any tab is tapped.
     */
    private OnTabClickListener listener;
    private int selectedPosition;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts one view per tab in the bar, the first one selected.
     */
    public void setItems(BottomBarTab... tabs) {
        removeAllViews();
        for (BottomBarTab tab : tabs) {
            TextView view = new TextView(getContext());
            // Width 0 with weight 1 shares the bar evenly, so five tabs each get a fifth of it.
            view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 8, 0, 8);
            view.setCompoundDrawablesWithIntrinsicBounds(null, tab.getIcon(getContext()), null, null);
            view.setText(tab.getTitle(getContext()));
            view.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.bottom_bar_title));
            view.setOnClickListener(this);
            addView(view);
        }
        select(0);
    }

    /**
     * Tells the listener at once which tab is selected, so its screen can be shown.
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
        listener.onTabSelected(selectedPosition);
    }

    @Override
    public void onClick(View tab) {
        // setItems adds one child per BottomBarTab in order, so the child index is the tab's
        // position.
        int position = indexOfChild(tab);
        if (position == selectedPosition) {
            listener.onTabReSelected(position);
        } else {
            select(position);
            listener.onTabSelected(position);
        }
    }

    private void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
