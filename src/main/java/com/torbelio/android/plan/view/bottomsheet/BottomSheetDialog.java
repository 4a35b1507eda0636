/*
 * Builds its rows from a BottomSheetBuilder each time it is shown: a one-pixel line for each
 * divider item, or a 56dp row with the item's title and optional left icon. setBuilder must come
 * before show, since show reads the builder's items and listener directly. A tap on a row closes
 * the sheet first and then passes that row's item to the builder's listener.
 */
package com.torbelio.android.plan.view.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;

/**
 * A sheet from the bottom of the screen listing its builder's items (icon and title per row, or a
 * divider line); a tap on a row goes to the builder's listener and closes the sheet.
 */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {

    private BottomSheetBuilder mBuilder;

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Static, so any code holding the dialog can attach the builder; show reads mBuilder without a
     * null check, so the builder has to be set before show.
     */
    public static void setBuilder(BottomSheetDialog dialog, BottomSheetBuilder builder) {
        dialog.mBuilder = builder;
    }

    @Override
    public void show() {
        // The rows are rebuilt from the builder's current items on every show, so items added
        // between two shows appear the next time.
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(Color.WHITE);
        for (final BottomSheetItem item : mBuilder.items) {
            if (item.divider) {
                View line = new View(getContext());
                line.setBackgroundColor(0x1F000000);
                // Full width and one pixel high, with no click listener and no id.
                rows.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                continue;
            }
            TextView row = new TextView(getContext());
            // The row's view id is the item's id, so code that finds views by id can reach a row.
            row.setId(item.id);
            row.setText(item.title);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(DensityUtil.dip2px(16), 0, DensityUtil.dip2px(16), 0);
            if (item.icon != null) {
                // setCompoundDrawables draws the icon at its bounds, so the bounds are set to the
                // intrinsic size first; without them the icon can have empty bounds and stay
                // invisible.
                item.icon.setBounds(0, 0, item.icon.getIntrinsicWidth(), item.icon.getIntrinsicHeight());
                row.setCompoundDrawables(item.icon, null, null, null);
                row.setCompoundDrawablePadding(DensityUtil.dip2px(24));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so a listener that opens
                    // another dialog does so after this one has closed.
                    dismiss();
                    if (mBuilder.listener != null) {
                        mBuilder.listener.onItemClick(item);
                    }
                }
            });
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(56)));
        }
        // The content view is replaced before the base dialog is shown, so the fresh rows are the
        // ones displayed.
        setContentView(rows);
        super.show();
    }
}
