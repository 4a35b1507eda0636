package com.torbelio.android.plan.view.draggablelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A {@link GenericAdapter} for a {@link DraggableListView}: a drag starts on the row's handle view
 * (handleId), and while a row is dragged its place shows the dragging background with its content
 * hidden.
 */
public class DraggableGenericAdapter extends GenericAdapter {

    private final int mDraggingBgResId;
    private final int mHandleId;
    private int mDraggingPosition = -1;
    /** Rows now showing the dragging look, with the background they had before. */
    private final Map<View, Drawable> mDraggingRows = new WeakHashMap<>();

    public DraggableGenericAdapter(Context context, MoveableDataProvider<?> provider, int resource, String[] from,
                                   int[] to, int draggingBgResId, int handleId) {
        super(context, provider, resource, from, to);
        mDraggingBgResId = draggingBgResId;
        mHandleId = handleId;
    }

    public int getHandleId() {
        return mHandleId;
    }

    /** The row being dragged, -1 for none. */
    public void setDraggingPosition(int position) {
        mDraggingPosition = position;
        notifyDataSetChanged();
    }

    public int getDraggingPosition() {
        return mDraggingPosition;
    }

    @Override
    protected void onRowReused(View row) {
        if (mDraggingRows.containsKey(row)) {
            row.setBackground(mDraggingRows.remove(row));
            setChildrenVisibility(row, View.VISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        if (position == mDraggingPosition) {
            mDraggingRows.put(row, row.getBackground());
            setChildrenVisibility(row, View.INVISIBLE);
            if (mDraggingBgResId != 0) {
                row.setBackgroundResource(mDraggingBgResId);
            }
        }
        return row;
    }

    private static void setChildrenVisibility(View row, int visibility) {
        if (row instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) row;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setVisibility(visibility);
            }
        }
    }
}
