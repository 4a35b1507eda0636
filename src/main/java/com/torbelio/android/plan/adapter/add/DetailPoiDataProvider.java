/*
 * Backs a drag-to-reorder list of EventInfo items in the same way as the city provider. setData
 * keeps the caller's list and builds a parallel list of maps. move swaps both lists at the same
 * indexes and records the target in mTo. deleteByTo and getCurrentDragPoi then act on the item at
 * mTo. Only move notifies OnDataMoveListener.
 */
package com.torbelio.android.plan.adapter.add;

import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.view.draggablelist.MoveableDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DetailPoiDataProvider implements MoveableDataProvider<PlanPoi> {

    public static final String ITEM_PIC  = "item_pic";
    public static final String ITEM_TEXT = "item_text";
    private             int                                        mTo;
    private             List<EventInfo>                            mPoiList;
    private             List<HashMap<String, EventInfo>>           mStringList;

    /**
     * A null list is ignored, so the provider keeps whatever data it had before.
     */
    public void setData(List<EventInfo> poiList) {
        if (poiList == null) {
            return;
        }
        mPoiList = poiList;
        mStringList = new ArrayList<>();
        for (int i = 0; i < poiList.size(); i++) {
            EventInfo poi = poiList.get(i);
            HashMap<String, EventInfo> data = new HashMap<>();
            data.put(ITEM_PIC, poi);
            data.put(ITEM_TEXT, poi);
            mStringList.add(data);
        }
    }


    @Override
    public HashMap<String, EventInfo> getItem(int index) {
        return mStringList.get(index);
    }

    @Override
    public int getCount() {
        // The null check lets getCount return 0 before any setData.
        return mStringList == null ? 0 : mStringList.size();
    }

    @Override
    public void move(int from, int to) {
        // The bounds come from mStringList, which has the same length as mPoiList because setData
        // builds one map per item.
        final int size = mStringList.size() - 1;
        if (from < 0 || from > size || to < 0 || to > size) {
            return;
        }
        mTo = to;
        Collections.swap(mStringList, from, to);
        Collections.swap(mPoiList, from, to);


        // The listener gets no positions, so it must read the new order back from the list it
        // passed to setData.
        if (mOnDataMoveListener != null) {
            mOnDataMoveListener.onDataMove();
        }
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    private OnDataMoveListener mOnDataMoveListener;

    public interface OnDataMoveListener {
        void onDataMove();
    }

    public void setOnDataMoveListener(OnDataMoveListener listener) {
        mOnDataMoveListener = listener;
    }

    /**
     * This removes from both lists at mTo without calling the move listener. mTo is pulled back by
     * one when it equals the size.
     */
    public void deleteByTo() {
        if (mTo == mPoiList.size()) {
            mTo = mPoiList.size() - 1;
        }
        mStringList.remove(mTo);
        mPoiList.remove(mTo);
    }

    public EventInfo getCurrentDragPoi() {
        if (mPoiList.isEmpty()) {
            return null;
        }
        // Same adjustment as in deleteByTo. It applies only when mTo points one past the last item
        // of a non-empty list.
        if (mTo >= 1 && mTo == mPoiList.size()) {
            mTo = mPoiList.size() - 1;
        }
        return mPoiList.get(mTo);
    }

}
