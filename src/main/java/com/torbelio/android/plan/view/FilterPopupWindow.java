package com.torbelio.android.plan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torbelio.android.plan.bean.TitleCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The drop-down of a three-part title bar (city, and two more columns such as category and order):
 * it lists one column (the cities unless showColumn says another), marks the chosen entry and
 * reports a pick with its column and position.
 */
public class FilterPopupWindow extends PopupWindow {

    /** The column of the cities. */
    public static final int COLUMN_CITY = 0;

    private final ListView mList;
    private OnFilterItemClickListener mListener;
    private final List<List<TitleCategoryItem>> mColumns = new ArrayList<>();
    private final int[] mChosen = new int[3];
    private int mColumn = COLUMN_CITY;

    public FilterPopupWindow(Context context) {
        super(context);
        mList = new ListView(context);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            mChosen[mColumn] = position;
            if (mListener != null) {
                mListener.onFilterItemClick(mColumn, position);
            }
            dismiss();
        });
        setContentView(mList);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** The items of the three columns; the list shows the first, the cities. */
    public void setData(List<TitleCategoryItem> cities, List<TitleCategoryItem> second, List<TitleCategoryItem> third) {
        mColumns.clear();
        mColumns.add(cities);
        mColumns.add(second);
        mColumns.add(third);
        showColumn(COLUMN_CITY);
    }

    public void setCityPosition(int position) {
        mChosen[COLUMN_CITY] = position;
        if (mColumn == COLUMN_CITY) {
            mList.setItemChecked(position, true);
        }
    }

    /** Lists the given column (0 the cities, 1 and 2 the others) under the anchor. */
    public void showColumn(int column, View anchor) {
        showColumn(column);
        showAsDropDown(anchor);
    }

    private void showColumn(int column) {
        mColumn = column;
        List<String> names = new ArrayList<>();
        for (TitleCategoryItem item : mColumns.get(column)) {
            names.add(item.getName());
        }
        mList.setAdapter(new ArrayAdapter<>(mList.getContext(), android.R.layout.simple_list_item_single_choice, names));
        mList.setItemChecked(mChosen[column], true);
    }

    public void setOnFilterItemClickListener(OnFilterItemClickListener listener) {
        mListener = listener;
    }

    public interface OnFilterItemClickListener {

        void onFilterItemClick(int column, int position);
    }
}
