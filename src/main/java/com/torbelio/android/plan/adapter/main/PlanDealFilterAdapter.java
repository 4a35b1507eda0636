/*
 * Shows a list of deal filters as title rows and as rows of up to three filter buttons, and tracks
 * which filter items the user has checked. The objType of each ItemObjBean picks the row kind: a
 * DealFilterTypeItem for titles and a TypeFilterPack for button rows. A tap on a button runs
 * callbackOnItemViewClickListener, which flips isSelected on the model items, updates checkedItems
 * by the single or multi selection mode, redraws the list and then calls the outside listener.
 * reset and the initSelectedState methods set the same flags and list from outside, and
 * getCheckedItems hands out the live list.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanDeal.DealFilterItem;
import com.torbelio.android.plan.bean.PlanDeal.DealFilterTypeItem;
import com.torbelio.android.plan.bean.PlanDeal.DealFilterTypeItem.TypeFilterPack;

import java.util.ArrayList;
import java.util.List;

public class PlanDealFilterAdapter extends RecyclerArrayAdapter<ItemObjBean> {

    public static final int TYPE_TITLE  = 0;
    public static final int TYPE_FILTER = 1;

    public static final int SELECTED_MODE_SINGLE = 1;
    public static final int SELECTED_MODE_MUTIL  = 2;

    /**
     * Read on each tap, so changing the mode affects only how later taps update checkedItems and
     * the isSelected flags.
     */
    private int mSelectedMode = SELECTED_MODE_SINGLE;                                    //selectedMode  1:single  2:multi
    /**
     * The items currently checked, kept next to each item's isSelected flag; the tap handler,
     * reset and the init methods each update both.
     */
    private ArrayList<DealFilterItem> checkedItems  = new ArrayList<DealFilterItem>();
    private OnItemViewClickListener   mOnItemViewClickLisn;

    public PlanDealFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new DealFilterTitleHolder(parent);
            case TYPE_FILTER:
                return new DealFilterItemHolder(parent);
        }
        return null;
    }

    public void setSelectedMode(int selectedMode) {
        mSelectedMode = selectedMode;
    }

    public int getSelectedMode() {
        return mSelectedMode;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.mOnItemViewClickLisn = onItemViewClickListener;
    }

    protected void callbackOnItemViewClickListener(int position, View view) {
        // The row at position must be a button row, because its data is cast to TypeFilterPack; a
        // row with a null pack or an empty pack list ignores the tap.
        TypeFilterPack typeFilterPack = (TypeFilterPack) getAllData().get(position).getObjData();
        if (typeFilterPack != null && !CollectionUtil.isEmpty(typeFilterPack.getPackList())) {
            // The tapped button's String tag gives the index into the pack list: for example, a
            // tag of "2" picks the third item, and a tag that cannot be parsed falls back to index
            // 0.
            DealFilterItem selectedItem = typeFilterPack.getPackList().get(NumberUtil.parseInt((String) view.getTag(), 0));

            switch (mSelectedMode) {
                // In single mode, a tap on a checked item unchecks it and takes it out of
                // checkedItems. A tap on an unchecked item makes it the only entry in
                // checkedItems.
                case SELECTED_MODE_SINGLE:
                    if (selectedItem.isSelected) {
                        if (checkedItems.contains(selectedItem)) {
                            checkedItems.remove(selectedItem);
                        }
                        selectedItem.isSelected = false;
                    } else {
                        checkedItems.clear();
                        checkedItems.add(selectedItem);
                        selectedItem.isSelected = true;
                    }
                    // Clears isSelected on every item of every button row except the tapped one,
                    // so at most the tapped item stays selected across the whole list.
                    for (ItemObjBean itemObjBean : getAllData()) {
                        if (itemObjBean.getObjType() == TYPE_FILTER) {
                            TypeFilterPack otherFilterPack = (TypeFilterPack) itemObjBean.getObjData();
                            for (DealFilterItem item : otherFilterPack.getPackList()) {
                                if (!item.equals(selectedItem)) {
                                    item.isSelected = false;
                                }
                            }
                        }
                    }
                    break;
                // Multi mode keeps at most one checked item per group. Entries that share the
                // tapped item's group type are dropped from checkedItems, walking backwards so
                // that removing by index skips no entry.
                case SELECTED_MODE_MUTIL:
                    for (int i = checkedItems.size() - 1; i >= 0; i--) {
                        DealFilterItem checkFilterItem = checkedItems.get(i);
                        if (selectedItem.getGroup_type().equals(checkFilterItem.getGroup_type())) {
                            checkedItems.remove(i);
                        }
                    }
                    // The tapped item is added back only if it was unchecked before the toggle
                    // below. For example, tapping an item that is already checked removes its
                    // group's entry and adds nothing.
                    if (!selectedItem.isSelected) {
                        checkedItems.add(selectedItem);
                    }
                    selectedItem.isSelected = !selectedItem.isSelected;
                    // Clears isSelected on the other children of the title whose type matches the
                    // tapped item's group, so the flags follow the one-per-group rule of
                    // checkedItems.
                    for (ItemObjBean itemObjBean : getAllData()) {
                        if (itemObjBean.getObjType() == TYPE_TITLE) {
                            DealFilterTypeItem mFilterTypeItem = (DealFilterTypeItem) itemObjBean.getObjData();
                            if (mFilterTypeItem.getType().equals(selectedItem.getGroup_type())) {
                                for (DealFilterItem item : mFilterTypeItem.getChild()) {
                                    if (!item.equals(selectedItem)) {
                                        item.isSelected = false;
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
            // The redraw runs before the outside listener, so the listener already sees the
            // updated checkedItems and flags.
            notifyDataSetChanged();

            if (mOnItemViewClickLisn != null) {
                mOnItemViewClickLisn.onItemViewClick(position, view);
            }
        }
    }

    /**
     * Unchecks everything: empties checkedItems and clears isSelected on every item in a button
     * row, then redraws.
     */
    public void reset() {
        checkedItems.clear();
        for (ItemObjBean itemObjBean : getAllData()) {
            if (itemObjBean.getObjType() == TYPE_FILTER) {
                TypeFilterPack typeFilterPack = (TypeFilterPack) itemObjBean.getObjData();
                for (DealFilterItem item : typeFilterPack.getPackList()) {
                    item.isSelected = false;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Marks every button-row item equal to the given item as selected and adds it to checkedItems,
     * without clearing earlier selections; a null argument does nothing.
     */
    public void initSelectedStateByItem(DealFilterItem dealFilterItem) {
        if (dealFilterItem == null) {
            return;
        }
        for (ItemObjBean itemObjBean : getAllData()) {
            if (itemObjBean.getObjType() == TYPE_FILTER) {
                TypeFilterPack typeFilterPack = (TypeFilterPack) itemObjBean.getObjData();
                for (DealFilterItem item : typeFilterPack.getPackList()) {
                    if (item.equals(dealFilterItem)) {
                        item.isSelected = true;
                        checkedItems.add(item);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Does the same as initSelectedStateByItem for each given item in one pass over the rows; an
     * empty list returns early without a redraw.
     */
    public void initSelectedStateByList(List<DealFilterItem> filterItems) {
        if (CollectionUtil.isEmpty(filterItems)) {
            return;
        }
        for (ItemObjBean itemObjBean : getAllData()) {
            if (itemObjBean.getObjType() == TYPE_FILTER) {
                TypeFilterPack typeFilterPack = (TypeFilterPack) itemObjBean.getObjData();
                for (DealFilterItem item : typeFilterPack.getPackList()) {
                    for (DealFilterItem filterItem : filterItems) {
                        if (item.equals(filterItem)) {
                            item.isSelected = true;
                            checkedItems.add(item);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        if (CollectionUtil.isEmpty(getAllData())) {
            return -1;
        }
        ItemObjBean itemObjBean = getAllData().get(position);
        if (itemObjBean.getObjType() == TYPE_TITLE) {
            return TYPE_TITLE;

        } else if (itemObjBean.getObjType() == TYPE_FILTER) {
            return TYPE_FILTER;
        }
        return -1;
    }

    /**
     * Returns the adapter's own list, so later taps and reset change what the caller holds.
     */
    public ArrayList<DealFilterItem> getCheckedItems() {
        return checkedItems;
    }

    /**
     * A title row shows the type's name and hides the title entirely when the type has no
     * children.
     */
    class DealFilterTitleHolder extends BaseViewHolder<ItemObjBean> {

        @BindView(R.id.tvTitle) TextView tvTitle;

        public DealFilterTitleHolder(ViewGroup parent) {
            super(parent, R.layout.recycler_item_deal_filter_title);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(ItemObjBean data) {
            super.setData(data);
            DealFilterTypeItem dealFilterTypeItem = (DealFilterTypeItem) data.getObjData();
            if (dealFilterTypeItem.getChild().size() > 0) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(dealFilterTypeItem.getName());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A button row shows up to three filter items from a TypeFilterPack; all three buttons share
     * one click path through callbackOnItemViewClickListener.
     */
    class DealFilterItemHolder extends BaseViewHolder<ItemObjBean> {

        @BindView(R.id.tvFilter1) TextView tvFilter1;
        @BindView(R.id.tvFilter2) TextView tvFilter2;
        @BindView(R.id.tvFilter3) TextView tvFilter3;

        public DealFilterItemHolder(ViewGroup parent) {
            super(parent, R.layout.recycler_item_deal_filter);
            ButterKnife.bind(this, itemView);

            tvFilter1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // getDataPosition is read when the click happens, so the callback receives the
                    // row's current data position.
                    callbackOnItemViewClickListener(getDataPosition(), v);
                }
            });
            tvFilter2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getDataPosition(), v);
                }
            });
            tvFilter3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getDataPosition(), v);
                }
            });

        }

        @Override
        public void setData(ItemObjBean data) {
            super.setData(data);
            TypeFilterPack typeFilterPack = (TypeFilterPack) data.getObjData();
            List<DealFilterItem> filterItems = typeFilterPack.getPackList();

            // Only the first three items get a button. Buttons 2 and 3 are shown again when their
            // item exists, because a reused holder may have hidden them for a shorter pack.
            for (int i = 0; i < filterItems.size(); i++) {
                if (i == 0) {
                    DealFilterItem filterItem = filterItems.get(i);
                    tvFilter1.setText(filterItem.getName());
                    tvFilter1.setSelected(filterItem.isSelected);
                }
                if (i == 1) {
                    DealFilterItem filterItem = filterItems.get(i);
                    tvFilter2.setText(filterItem.getName());
                    tvFilter2.setSelected(filterItem.isSelected);
                    ViewUtil.showView(tvFilter2);
                }
                if (i == 2) {
                    DealFilterItem filterItem = filterItems.get(i);
                    tvFilter3.setText(filterItem.getName());
                    tvFilter3.setSelected(filterItem.isSelected);
                    ViewUtil.showView(tvFilter3);
                }
            }

            // Hides the unused buttons: for example, a pack of two items fills buttons 1 and 2 and
            // hides button 3. Button 1 is not hidden here.
            if (filterItems.size() < 3) {
                ViewUtil.hideView(tvFilter3);
            }
            if (filterItems.size() < 2) {
                ViewUtil.hideView(tvFilter2);
            }
        }
    }

}
