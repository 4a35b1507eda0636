/*
 * Renders each SearchItem as a section made of a titled header and a wrapping group of keyword
 * chips, each chip one third of the usable width. History sections get a clock icon and a visible
 * clear-history button; other sections get a hot-search icon and hide it. One externally set
 * listener receives both kinds of click. A clear-history click arrives with tvClearHistory as the
 * view. A chip click arrives with the chip view, whose tag has just been set to its keyword, so
 * the listener can tell them apart by view and tag.
 */
package com.torbelio.android.hotel.adapter.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.joy.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.search.SearchItem;
import com.torbelio.android.hotel.view.AutoChangeLineViewGroup;

import java.util.List;

/**
 * 热门跟历史记录Adapter
 *
 */
public class SearchHotHistoryGridAdapter extends ExAdapter<SearchItem> {

    /**
     * Source of the layout inflater used for every chip.
     */
    private Activity mActivity;
    /**
     * Shared by clear-history and chip clicks; while null, both kinds of click do nothing.
     */
    private View.OnClickListener mOnSubItemClickListener;

    public SearchHotHistoryGridAdapter(Activity context) {
        mActivity = context;
    }

    @Override
    protected ExViewHolder getViewHolder(int itemType) {
        return new DataViewHolder();
    }

    class DataViewHolder extends ExViewHolderBase {
        @BindView(R.id.fivIcon)
        FrescoImage fivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvClearHistory)
        TextView tvClearHistory;
        @BindView(R.id.rlTitleDiv)
        RelativeLayout rlTitleDiv;
        @BindView(R.id.vLine)
        View vLine;
        @BindView(R.id.autoVSubItemDiv)
        AutoChangeLineViewGroup autoVSubItemDiv;
        /**
         * Chip width in pixels, computed once when the holder's view is created.
         */
        private int mItemWidth;

        @Override
        public void invalidateConvertView() {
            // The cast assumes every item in this adapter is a SearchItem.
            SearchItem searchItem = getItem(mPosition);
            tvTitle.setText(searchItem.getName());
            if (searchItem.isHistory()) {
                fivIcon.setImageURI(R.drawable.ic_time1);
                ViewUtil.showView(tvClearHistory);
            } else {
                fivIcon.setImageURI(R.drawable.ic_search_hot);
                ViewUtil.hideView(tvClearHistory);
            }
            setAutoVSubItemData(searchItem.getEntry());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.qh_item_search_hothistory_grid;
        }

        @Override
        public void initConvertView(View contentview) {
            ButterKnife.bind(this, contentview);
            // Example: a 1080 px wide screen at density 3 gives dip2px(9)=27 and dip2px(14)=42, so
            // (1080 − 54 − 84) / 3 = 314 px. Integer division drops any remainder.
            mItemWidth = (DeviceUtil.getScreenWidth() - DensityUtil.dip2px(9f) * 2 - DensityUtil.dip2px(14f) * 2) / 3;
        }

        @OnClick(R.id.tvClearHistory)
        public void onClick() {
            if (mOnSubItemClickListener != null) {
                // The button itself is passed, so the listener can recognise this click as
                // clear-history.
                mOnSubItemClickListener.onClick(tvClearHistory);
            }
        }

        private void setAutoVSubItemData(List<String> subItems) {
            // The group is always cleared, so a null or empty list leaves no chips from an earlier
            // section; it is refilled only when the list has entries.
            autoVSubItemDiv.removeAllViews();
            if (CollectionUtil.isNotEmpty(subItems)) {
                for (String data : subItems) {
                    // Empty keywords get no chip, so a section can end up with fewer chips than
                    // list entries.
                    if (TextUtil.isNotEmpty(data)) {
                        autoVSubItemDiv.addView(createSubItemView(data), new ViewGroup.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
        }

        private View createSubItemView(final String data) {
            // Inflated with no parent, so the chip's size comes from the LayoutParams given in
            // addView, not from the layout root.
            View vSubItem = mActivity.getLayoutInflater().inflate(R.layout.qh_item_search_hothistory_grid_subitem, null);
            TextView tvSubItem = (TextView) vSubItem.findViewById(R.id.tvSubItem);
            tvSubItem.setText(data);
            vSubItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mOnSubItemClickListener != null) {
                        // The keyword is stored as the tag just before the callback, so the
                        // listener can read it with getTag().
                        v.setTag(data);
                        mOnSubItemClickListener.onClick(v);
                    }
                }
            });
            return vSubItem;
        }
    }

    public void setOnSubItemClickListener(View.OnClickListener listenr) {
        mOnSubItemClickListener = listenr;
    }
}
