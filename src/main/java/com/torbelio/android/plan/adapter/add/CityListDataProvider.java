/*
 * Backs a drag-to-reorder list of City items for the MoveableDataProvider interface. setData keeps
 * the caller's list and builds a parallel list of maps, and getItem and getCount read from these
 * maps. move swaps entries at the same index in both lists and remembers the target index in mTo.
 * delete and getCurrentDragCity later act on the city at that index. The change listener gets the
 * whole city list after every move and delete.
 */
package com.torbelio.android.plan.adapter.add;

import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.view.draggablelist.MoveableDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CityListDataProvider implements MoveableDataProvider<City> {

    public static final String                                     ITEM_NAME    = "item_name";
    public static final String                                     ITEM_DISABLE = "item_disable";
    private             int                                        mFrom;
    private             int                                        mTo;
    /**
     * This is the caller's own list, so moves and deletes change it directly.
     */
    private             List<City>                                 mCityList;
    /**
     * One map per city, with both keys holding that same City object. Its order must stay the same
     * as mCityList, so every swap or removal is done on both lists.
     */
    private             ArrayList<HashMap<String, City>>           mStringList;

    private OnCityListChangeListener mOnCityListChangeListener;

    public interface OnCityListChangeListener {
        void onCityListChange(List<City> cityList);
    }

    public void setOnCityListChangeListener(OnCityListChangeListener onCityListChangeListener) {
        mOnCityListChangeListener = onCityListChangeListener;
    }

    /**
     * A null list throws NullPointerException at the size call.
     */
    public void setData(List<City> cityList) {
        mCityList = cityList;
        mStringList = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {
            City city = cityList.get(i);
            HashMap<String, City> data = new HashMap<>();
            data.put(ITEM_NAME, city);
            data.put(ITEM_DISABLE, city);
            mStringList.add(data);
        }
    }

    /**
     * The City objects themselves are changed, so mDisabled also changes for the same objects in
     * mCityList. The put puts back the object it just read.
     */
    public void setEnableItems(boolean enable) {
        if (mStringList != null) {
            for (int i = 0; i < mStringList.size(); i++) {
                HashMap<String, City> persion = mStringList.get(i);
                City city = persion.get(ITEM_DISABLE);
                if (enable) {
                    city.mDisabled = "0";
                    persion.put(ITEM_DISABLE, city);
                } else {
                    city.mDisabled = "1";
                    persion.put(ITEM_DISABLE, city);
                }
            }
        }
    }

    public void delete() {
        // mTo can equal the size after an earlier removal at the last index. For example, with
        // three cities and mTo 3 it becomes 2, the last valid index.
        if (mTo == mCityList.size()) {
            mTo = mCityList.size() - 1;
        }
        mStringList.remove(mTo);
        mCityList.remove(mTo);
        if(mOnCityListChangeListener != null){
            mOnCityListChangeListener.onCityListChange(mCityList);
        }
    }

    public City getCurrentDragCity() {
        if (mCityList.isEmpty()) {
            return null;
        }
        // The empty list already returned above, so this adjustment only moves an index that is
        // one past the end back onto the last city.
        if (mTo >= 1 && mTo == mCityList.size()) {
            mTo = mCityList.size() - 1;
        }
        return mCityList.get(mTo);
    }

    @Override
    public HashMap<String, City> getItem(int index) {
        return mStringList.get(index);
    }

    @Override
    public int getCount() {
        return mStringList.size();
    }

    @Override
    public void move(int from, int to) {
        final int size = mCityList.size() - 1;
        // Indexes outside 0..size-1 make the call do nothing, and mTo keeps its earlier value.
        if (from < 0 || from > size || to < 0 || to > size) {
            return;
        }
        mTo = to;
        // This is a swap, not a shift. Moving 0 to 2 in [A, B, C] gives [C, B, A].
        Collections.swap(mStringList, from, to);
        Collections.swap(mCityList, from, to);
        if (mOnCityListChangeListener != null) {
            mOnCityListChangeListener.onCityListChange(mCityList);
        }
    }

    @Override
    public long getItemId(int index) {
        // The id is the position, so an id follows a slot in the list and not a particular city.
        return index;
    }

}
