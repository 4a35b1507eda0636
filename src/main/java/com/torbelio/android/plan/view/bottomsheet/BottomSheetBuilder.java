package com.torbelio.android.plan.view.bottomsheet;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** What a BottomSheetDialog shows: its items, its theme (0: the default) and who hears a tap. */
public class BottomSheetBuilder {

    /** Told of the item the user tapped; the sheet closes. */
    public interface OnItemClickListener {
        void onItemClick(BottomSheetItem item);
    }

    public final Context context;
    public int theme;
    public final List<BottomSheetItem> items = new ArrayList<>();
    public OnItemClickListener listener;

    public BottomSheetBuilder(Context context) {
        this.context = context;
    }
}
