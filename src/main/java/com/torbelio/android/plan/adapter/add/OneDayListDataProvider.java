/*
 * Keeps a plan's days for a draggable list, with a parallel list of row maps in which the
 * ITEM_DAY, ITEM_CITYS and ITEM_CHECKED keys all point to the same OneDay. setData must run first;
 * it builds both lists index for index, and move, delete and chooseOneDay change both at the same
 * index so they stay aligned. move records its target index in mTo, which the no-argument delete
 * and getCurrentDragOneDay reuse, and it reports the current day's new position, found by id, to
 * the listener.
 */
package com.torbelio.android.plan.adapter.add;

import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.view.draggablelist.MoveableDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OneDayListDataProvider implements MoveableDataProvider<OneDay>{

    private List<OneDay> mOneDayList;

    /**
     * Row maps returned by getItem; index i always matches index i of mOneDayList.
     */
    private ArrayList<HashMap<String, OneDay>> mStringList;

    /**
     * Target index of the last accepted move; 0 until a move happens.
     */
    private int mTo;
    private OneDay mCurrentOneDay;
    private int mCurrentOneDayPosition;

    public static final String ITEM_DAY = "item_day";
    public static final String ITEM_CITYS = "item_citys";
    public static final String ITEM_CHECKED = "item_checked";

    private OnOneDayListChangeListener mOnOneDayListChangeListener;

    public interface OnOneDayListChangeListener {
        /**
         * Called when the list of days changes, with the updated position of the current day.
         *
         * @param oneDayList            the day list after the change
         * @param currentOneDayPosition the position of the current day
         */
        void onOneDayListChange(List<OneDay> oneDayList, int currentOneDayPosition);
    }

    public OneDayListDataProvider() {
    }

    public void setOnOneDayListChangeListener(OnOneDayListChangeListener listener) {
        mOnOneDayListChangeListener = listener;
    }

    public void setData(List<OneDay> dayList) {
        // Keeps the caller's list itself, so removals and swaps made here also change the caller's
        // list.
        mOneDayList = dayList;
        mStringList = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            OneDay item = dayList.get(i);
            HashMap<String, OneDay> map = new HashMap<>();
            map.put(ITEM_DAY, item);
            map.put(ITEM_CITYS, item);
            map.put(ITEM_CHECKED, item);
            mStringList.add(map);
        }
    }

    public void setCurrentOneDay(OneDay currentOneDay) {
        mCurrentOneDay = currentOneDay;
    }

    /**
     * Selects only the row at choosePosition and clears every other row. Because each map stores
     * one OneDay under all its keys, the flag is seen through every key. A position outside the
     * list leaves no row selected.
     */
    public void chooseOneDay(int choosePosition) {
        if (mStringList != null) {
            for (int i = 0; i < mStringList.size(); i++) {
                Map<String, OneDay> map = mStringList.get(i);
                OneDay oneDay = map.get(ITEM_CHECKED);
                if (i == choosePosition) {
                    oneDay.isSelected = true;
                    map.put(ITEM_CHECKED, oneDay);
                } else {
                    oneDay.isSelected = false;
                    map.put(ITEM_CHECKED, oneDay);
                }
            }
        }

    }

    public void delete() {
        delete(mTo);
    }

    public void delete(int to) {
        try {
            // Removes from both lists so their indices stay aligned. An out-of-range index throws,
            // which is caught and shown as an error toast. The listener then gets position 0, not
            // a recomputed current position.
            mStringList.remove(to);
            mOneDayList.remove(to);

            if (mOnOneDayListChangeListener != null) {
                mOnOneDayListChangeListener.onOneDayListChange(mOneDayList, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(R.string.error_delete);
        }
    }

    @Override
    public HashMap<String, OneDay> getItem(int index) {
        return mStringList.get(index);
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public void move(int from, int to) {
        // Indices outside 0..size-1 are ignored and the listener is not called.
        final int lastItemIndex = mStringList.size() - 1;
        if (from < 0 || from > lastItemIndex || to < 0 || to > lastItemIndex) {
            return;
        }
        mTo = to;
        // Swaps the two rows instead of shifting the rows between them: moving 0 to 2 in [A, B, C]
        // gives [C, B, A].
        Collections.swap(mStringList, from, to);
        Collections.swap(mOneDayList, from, to);

        // Find where the current day ended up after the swap
        for (int i = 0; i < mOneDayList.size(); i++) {
            // Needs setCurrentOneDay to have been called. If no id matches, the previous position
            // is kept.
            if (mOneDayList.get(i).getId().equals(mCurrentOneDay.getId())) {
                mCurrentOneDayPosition = i;
            }
        }
        if (mOnOneDayListChangeListener != null) {
            mOnOneDayListChangeListener.onOneDayListChange(mOneDayList, mCurrentOneDayPosition);
        }
    }

    public int getCurrentOneDayPosition() {
        return mCurrentOneDayPosition;
    }

    public List<OneDay> getOneDayList() {
        return mOneDayList;
    }

    public OneDay getCurrentDragOneDay() {
        if (mOneDayList.isEmpty()) {
            return null;
        }
        // After the last row is deleted, mTo can equal the new size. For example, with size 3, a
        // move to 2 and then a delete, the size is 2 and mTo is pulled back to 1.
        if (mTo >= 1 && mTo == mOneDayList.size()) {
            mTo = mOneDayList.size() - 1;
        }
        return mOneDayList.get(mTo);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after a move an id follows the slot, not the day.
        return position;
    }
}
