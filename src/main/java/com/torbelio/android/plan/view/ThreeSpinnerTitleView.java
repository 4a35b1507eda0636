/*
 * Shows three equal-width drop-down lists in a row and reports a user's pick as the chosen item
 * with its column counted from 1. The constructor builds the three Spinners, and each one's
 * selection callback carries its own column index into onColumnSelected. Each column's items live
 * in mData and its last known position lives in mSelected. setColumnData rebuilds a column's
 * adapter and restores that position, which lets onColumnSelected drop callbacks that do not
 * change the entry. Changing the text size rebuilds all three adapters from the stored items, so
 * the new size shows at once.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.torbelio.android.plan.bean.TitleCategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar of three drop-down lists side by side (e.g. distance, category, order). Picking
 * another entry in a list tells the listener the item and the list's column, counted from 1.
 */
public class ThreeSpinnerTitleView extends LinearLayout {

    public interface OnSpinnerItemSelectedListner {
        void onSelectedItem(TitleCategoryItem item, int columnIndex);
    }

    /**
     * Index 0 to 2 is the column, as in mData and mSelected.
     */
    private final Spinner[] mSpinners = new Spinner[3];
    private final List<List<TitleCategoryItem>> mData = new ArrayList<>();
    /**
     * The position each column shows or was just set to; onColumnSelected compares against it, so
     * a callback for the same position is never reported.
     */
    private final int[] mSelected = new int[3];
    /**
     * Read by every adapter's getView, so a change only shows once the adapters are rebuilt.
     */
    private float mTitleTextSizeSp = 14;
    private OnSpinnerItemSelectedListner mListener;

    public ThreeSpinnerTitleView(Context context) {
        this(context, null);
    }

    public ThreeSpinnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            // Each listener needs its own final copy of the index; capturing i itself would not
            // compile.
            final int column = i;
            Spinner spinner = new Spinner(context);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    onColumnSelected(column, position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // Width 0 with weight 1 gives each list a third of the bar's width.
            addView(spinner, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            mSpinners[i] = spinner;
            mData.add(new ArrayList<TitleCategoryItem>());
        }
    }

    public void setThreeAdapterData(List<TitleCategoryItem> first, List<TitleCategoryItem> second,
                                    List<TitleCategoryItem> third) {
        setColumnData(0, first);
        setColumnData(1, second);
        setColumnData(2, third);
    }

    public void setSpinnerTitleSizeTextSize(int sp) {
        mTitleTextSizeSp = sp;
        for (int i = 0; i < 3; i++) {
            // The copy is needed because setColumnData clears mData's list before adding the given
            // items, so passing that same list would leave the column empty.
            setColumnData(i, new ArrayList<>(mData.get(i)));
        }
    }

    public void setOnSpinnerItemSelectedListner(OnSpinnerItemSelectedListner listener) {
        mListener = listener;
    }

    private void setColumnData(int column, List<TitleCategoryItem> items) {
        List<TitleCategoryItem> data = mData.get(column);
        data.clear();
        if (items != null) {
            // A null list leaves the column with no entries.
            data.addAll(items);
        }
        List<String> names = new ArrayList<>();
        for (TitleCategoryItem item : data) {
            names.add(item.getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                // Only the closed spinner's view gets the size; drop-down rows keep the dropdown
                // layout's own size.
                if (v instanceof TextView) {
                    ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSizeSp);
                }
                return v;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A saved position past the new list's end falls back to 0; for example, position 4 with
        // three new items becomes 0.
        int keep = mSelected[column] < names.size() ? mSelected[column] : 0;
        // Stored before setSelection, so the callback that setSelection or the first layout
        // triggers for this position is ignored.
        mSelected[column] = keep;
        mSpinners[column].setAdapter(adapter);
        mSpinners[column].setSelection(keep, false);
    }

    private void onColumnSelected(int column, int position) {
        // The spinner also reports its first layout; only a change of entry counts.
        if (position == mSelected[column]) {
            return;
        }
        mSelected[column] = position;
        List<TitleCategoryItem> data = mData.get(column);
        // The range check guards against positions outside the column's items, such as
        // INVALID_POSITION.
        if (mListener != null && position >= 0 && position < data.size()) {
            // The column is reported counted from 1, so a pick in the middle list arrives as
            // column 2.
            mListener.onSelectedItem(data.get(position), column + 1);
        }
    }
}
