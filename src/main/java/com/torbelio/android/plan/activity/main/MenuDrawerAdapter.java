/*
 * Builds the drawer's menu rows from the adapter's MenuItem list, reusing a recycled row when the
 * list offers one. Each getView call rebuilds the row's icon from the item's resources and the
 * current selectedIndex, so a change to that field shows on the next redraw. A tap hands the row's
 * position back to the owning fragment.
 */
package com.torbelio.android.plan.activity.main;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.adapter.main.ListDataAdapter;
import com.torbelio.android.plan.bean.MenuItem;

/**
 * The entries of MenuDrawerFragment: each row shows its title and icon (the checked icon on the
 * selected entry, the pressed one while touched); a tap selects that entry's page.
 */
final class MenuDrawerAdapter extends ListDataAdapter<MenuItem> {

    private final MenuDrawerFragment fragment;
    private final Context context;
    /**
     * -1 matches no position, so every row shows its normal icon until an entry is selected.
     */
    int selectedIndex = -1;

    MenuDrawerAdapter(MenuDrawerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.listview_item_menu_drawer, parent, false));
        MenuItem item = getItem(position);
        row.setText(item.getTitle());
        StateListDrawable icon = new StateListDrawable();
        // The pressed state is added first because a StateListDrawable uses the first state set
        // that matches. The empty set on the next line matches anything, so it must come last or
        // the pressed icon would never show.
        icon.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(context, item.getPressedResId()));
        icon.addState(new int[0], ContextCompat.getDrawable(context, position == selectedIndex ? item.getCheckedResId() : item.getNormalResId()));
        row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.selectItem(position);
            }
        });
        return row;
    }
}
