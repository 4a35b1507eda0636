/*
 * Feeds a RecyclerView with a list of OneDay entries as draggable rows, followed by an optional
 * add-button row and an ad row. setData wraps each OneDay in an ItemObjBean tagged with its view
 * type and builds the list every other method indexes into, so setAdUrl and setShowAddBt need it
 * to have run. onCreateViewHolder and onBindViewHolder dispatch on that tag, and binding a day row
 * writes its computed date or "D<n>" label back into the OneDay. Drag callbacks reorder or drop
 * list entries, and clicks go out through the two listener fields with the row's bound position.
 */
package com.torbelio.android.plan.adapter.main;

import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.adapter.OnItemViewLongClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.AdModel;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.dragablerecyler.ItemTouchHelperAdapter;
import com.torbelio.android.plan.view.dragablerecyler.ItemTouchHelperViewHolder;
import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlanPreviewAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {
    /**
     * Type tags stored in each ItemObjBean and returned by getItemViewType. setData never adds a
     * TYPE_HEAD entry, so day rows start at position 0.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ONEDAY = 1;
    private static final int TYPE_ADD_ACTION = 2;
    private static final int TYPE_AD_ACTION = 3;

    /**
     * Start of the first day, used only when positive; binding adds 24 * 3600 per position to it.
     * Zero or negative switches day rows to D1, D2 labels.
     */
    private long startTime;
    private AdModel mAdModel = null;
    private boolean isShowBottomAdd = false;
    /**
     * Day entries in order, then the add entry when there are fewer than 50 days, then the ad
     * entry last. Null until setData runs with a non-empty list.
     */
    private List<ItemObjBean> mDataList = null;
    private OnStartDragListener mDragStartListener;

    public PlanPreviewAdapter2(OnStartDragListener dragStartListener) {
        mDragStartListener = dragStartListener;
    }

    public void setStartTime(long time) {
        startTime = time;
    }

    /**
     * A model with blank content_url is ignored and any earlier one kept. Otherwise the last
     * entry, the ad row, is redrawn, so mDataList must already exist.
     */
    public void setAdUrl(AdModel model) {
        if (TextUtil.isEmptyTrim(model.content_url)) {
            return;
        }
        mAdModel = model;
        notifyItemChanged(mDataList.size()-1);
    }

    public void setShowAddBt(boolean isShow) {
        // The limit counts every entry, not just days: 48 days plus the add and ad rows make 50,
        // so the call is ignored.
        if (CollectionUtil.size(mDataList)>= 50) {
            return ;
        }

        isShowBottomAdd = isShow;
        // size - 2 is the add row, which sits just before the ad row.
        notifyItemChanged(mDataList.size() - 2);
    }

    public void setData(List<OneDay> dList) {
        // An empty or null list leaves the previous rows untouched.
        if (CollectionUtil.isEmpty(dList)) {
            return;
        }

        mDataList = new ArrayList<>();
        for (OneDay oneDay : dList) {
            mDataList.add( new ItemObjBean(oneDay,TYPE_ONEDAY));
        }

        //添加按钮
        isShowBottomAdd = dList.size() < 50;
        // Example: 49 days give 49 day rows plus an add row; 50 days give none, and
        // isShowBottomAdd stays false.
        if (isShowBottomAdd) {
            mDataList.add(new ItemObjBean(null,TYPE_ADD_ACTION));
        }

        //底部广告位
        if (CollectionUtil.isNotEmpty(mDataList)) {
            // The day rows make the list non-empty here, so the ad entry is always appended last.
            mDataList.add(new ItemObjBean(null, TYPE_AD_ACTION));
        }
        notifyDataSetChanged();
    }

    /**
     * This removes the row only from the adapter's own list. setData copied the rows into a new
     * list, so the caller's OneDay list is unchanged. The rows after it are bound again, so their
     * day labels and click positions follow their new positions.
     */
    @Override
    public void onItemDismiss(int position) {
        mDataList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mDataList.size() - position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Exchanges the two entries in place; rows between them keep their places. Always reports
        // the move as done.
        Collections.swap(mDataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // A type not listed here leaves the holder null.
        switch (viewType) {
            case TYPE_HEAD:
                viewHolder = new PlanHeadViewHolder(inflater.inflate(R.layout.view_head_plan_preview,parent,false));
                break;

            case TYPE_ONEDAY:
                viewHolder = new PlanPreviewHolder(inflater.inflate(R.layout.item_plan_preview, parent, false));
                break;

            case TYPE_ADD_ACTION:
                viewHolder = new AddViewHolder(inflater.inflate(R.layout.view_footer_plan_preview, parent, false));
                break;

            case TYPE_AD_ACTION:
                viewHolder = new AdViewHolder(inflater.inflate(R.layout.view_ad_plan_preview, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEAD:
                onBindViewHolderHead((PlanHeadViewHolder) holder,position);
                break;

            case TYPE_ONEDAY:
                onBindViewHolderOneDay((PlanPreviewHolder) holder, position);
                break;

            case TYPE_ADD_ACTION:
                onBindViewHolderAdd((AddViewHolder) holder, position);
                break;

            case TYPE_AD_ACTION:
                onBindViewHolderAd((AdViewHolder) holder, position);
                break;
        }
    }

    private void onBindViewHolderHead(PlanHeadViewHolder holder,int position) {
    }

    private void onBindViewHolderOneDay(PlanPreviewHolder holder, int position) {


        // The cast holds because only TYPE_ONEDAY entries reach this method.
        final OneDay item = (OneDay) mDataList.get(position).getObjData();
        if (item == null) {
            return;
        }

        // Example with a positive startTime: position 2 gets startTime + 172800, which DateUtil
        // turns into the day and week strings. These values are written into the OneDay itself, so
        // getOneDayList returns them as they stood when each row was last bound.
        if (startTime > 0) {
            item.setHasStartTime(true);
            item.setStartTime(startTime + 24 * 3600 * position);
            item.setStrDay(DateUtil.getDay(startTime + 24 * 3600 * position));
            item.setWeekDay(DateUtil.getWeek(startTime + 24 * 3600 * position));
        } else {
            // Without a start time the label is the 1-based position: position 0 shows D1.
            item.setHasStartTime(false);
            item.setStrDay("D" + (position + 1));
        }

        if (item.isHasStartTime()) {
            holder.tvWeekDay.setText(item.getWeekDay());
            holder.tvDay.setText(item.getStrDay());
            ViewUtil.goneView(holder.tvNoStartTime);
            ViewUtil.showView(holder.tvWeekDay);
            ViewUtil.showView(holder.tvDay);
        } else {
            ViewUtil.showView(holder.tvNoStartTime);
            ViewUtil.goneView(holder.tvWeekDay);
            ViewUtil.goneView(holder.tvDay);
            item.setStrDay("D" + (position + 1));
            // Positions 9 and up give two-digit labels such as D10, drawn at size 21 instead of
            // 25.
            if (position >= 9) {
                holder.tvNoStartTime.setTextSize(21);
            } else {
                holder.tvNoStartTime.setTextSize(25);
            }
            holder.tvNoStartTime.setText(item.getStrDay());
        }
        holder.tvPlanCity.setText(item.getStrCitys());
        if (TextUtil.isEmptyTrim(item.getStrPoiInfo())) {
            ViewUtil.goneView(holder.tvDayInfo);
        } else {
            holder.tvDayInfo.setText(item.getStrPoiInfo());
            ViewUtil.showView(holder.tvDayInfo);
        }

        // Background follows isSelected, which setOneDaySelect sets before asking for a rebind.
        if (item.isSelected) {
            holder.llContext.setBackgroundResource(R.color.trans_tool_bg_30);
        } else {
            holder.llContext.setBackgroundResource(R.drawable.bg_trans_grayf2_selector);
        }
        // Both listeners capture position at bind time, so a row reports that position until it is
        // bound again.
        holder.llContext.setOnClickListener((view) ->
                callbackOnItemViewClickTListener(position, view, item));

        holder.rlMain.setOnLongClickListener((view) -> {
            callbackOnItemViewLongClickTListener(position, view, item);
            // Returning false reports the long click as not consumed, so the view's own long-click
            // handling still runs.
            return false;
        });
    }

    private void onBindViewHolderAdd(AddViewHolder holder, int position) {
        // The add row stays in the list when hidden; only its button's visibility changes.
        if (isShowBottomAdd) {
            ViewUtil.showView(holder.rlAddBotton);
        } else {
            ViewUtil.goneView(holder.rlAddBotton);
        }
        // Passes null as the item, where day rows pass their OneDay.
        holder.rlAddBotton.setOnClickListener(v -> callbackOnItemViewClickTListener(position, v, null));
    }

    private void onBindViewHolderAd(AdViewHolder holder, int position) {
        // The ad shows only when a model with non-empty content_url is set; otherwise the image
        // and its tag are hidden but the row remains.
        if (mAdModel == null || !TextUtil.isNotEmpty(mAdModel.content_url)) {
            ViewUtil.goneView(holder.ivAd);
            ViewUtil.goneView(holder.ivAdTag);
        } else {
            ViewUtil.showView(holder.ivAd);
            ViewUtil.showView(holder.ivAdTag);

            holder.ivAd.setImageURI(Uri.parse(mAdModel.content_url));
        }
        // The click hands the model's target_url to the listener; nothing is sent while no model
        // is set.
        holder.ivAd.setOnClickListener(v -> {
            if (mAdModel != null) {
                this.callbackOnItemViewClickTListener(position, v, mAdModel.target_url);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtil.isNotEmpty(mDataList)) {
            ItemObjBean bean = mDataList.get(position);
            if (bean != null) {
                return bean.getObjType();
            }
        }
        // Fallback when the list is empty or the entry is null.
        return TYPE_ADD_ACTION;
    }

    /**
     * Returns the OneDay at an adapter position, or null for the add row, the ad row, or a
     * position at or past the end.
     */
    public OneDay getItem(int position) {
        OneDay item = null;
        if (mDataList != null && mDataList.size() > position) {
            ItemObjBean bean = mDataList.get(position);
            if (bean.getObjType() == TYPE_ONEDAY) {
                item = (OneDay) bean.getObjData();
            }
        }
        return item;
    }


    public void setOneDaySelect(int position,boolean isSelect) {
        // Any in-range position is redrawn, even when it is not a day row and no flag changed.
        if (mDataList != null && mDataList.size() > position) {
            OneDay oneDay = getItem(position);
            if (oneDay!=null) {
                oneDay.isSelected = isSelect;
            }
            notifyItemChanged(position);
        }

    }
    public void setOneDaySelect(String id,boolean isSelect) {
        // Index i in the day-only list is used as the adapter position, which matches while day
        // rows fill the first positions. The loop does not stop at a match, so every day with that
        // id is updated.
        List<OneDay> list = getOneDayList(true);
        if (CollectionUtil.isEmpty(list)) {
            return ;
        }

        for (int i = 0; i < list.size(); i++) {
            OneDay oneDay = list.get(i);
            if (oneDay != null && oneDay.getId().equals(id)) {
                oneDay.isSelected = isSelect;
                notifyItemChanged(i);

            }
        }

    }

    public void remove(String id) {
        // Finds the day by id in a snapshot and passes its snapshot index to onItemDismiss as the
        // adapter position.
        List<OneDay> list = getOneDayList(true);
        if (CollectionUtil.isEmpty(list)) {
            return ;
        }

        for (int i = 0; i < list.size(); i++) {
            OneDay oneDay = list.get(i);
            if (oneDay != null && oneDay.getId().equals(id)) {
                onItemDismiss(i);
            }
        }
    }

    /**
     * Builds a new list from the day entries in display order: all of them when isAllList is true,
     * otherwise only those with isSelected set. Empty when no data has been set.
     */
    public List<OneDay> getOneDayList(boolean isAllList) {
        List<OneDay> dayList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                ItemObjBean bean = mDataList.get(i);
                if (bean.getObjType() == TYPE_ONEDAY) {
                    OneDay oneDay = (OneDay) bean.getObjData();
                    if (isAllList) {
                        dayList.add(oneDay);
                    } else {
                        if (oneDay.isSelected) {
                            dayList.add(oneDay);
                        }
                    }
                }
            }
        }
        return dayList;
    }

    /**
     * Holder for TYPE_HEAD; onBindViewHolderHead leaves its views as inflated.
     */
    class PlanHeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPlanName)
        TextView tvPlanName;
        @BindView(R.id.tvPlanDate)
        TextView tvPlanDate;

        public PlanHeadViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the generated binding class by this holder's binary name plus
            // _ViewBinding and fills the @BindView fields.
            ButterKnife.bind(this, itemView);

            // Elevation in pixels, applied once at creation.
            ViewCompat.setElevation(itemView, 19f);
        }
    }

    class PlanPreviewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.tvWeekDay)
        LanTingXiHeiTextView tvWeekDay;
        @BindView(R.id.tvDay)
        LanTingXiHeiTextView tvDay;
        @BindView(R.id.tvNoStartTime)
        LanTingXiHeiTextView tvNoStartTime;
        @BindView(R.id.tvPlanCity)
        LanTingXiHeiTextView tvPlanCity;
        @BindView(R.id.tvDayInfo)
        LanTingXiHeiTextView tvDayInfo;
        @BindView(R.id.rlMain)
        LinearLayout rlMain;
        @BindView(R.id.ivPlanHasPoi)
        ImageView ivPlanHas;
        @BindView(R.id.llContext)
        View llContext;

        public PlanPreviewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Before Lollipop the row starts with a plain white background, which
            // onBindViewHolderOneDay then replaces with the selection background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                llContext.setBackgroundColor(llContext.getContext().getResources().getColor(R.color.white));
            }
        }

        @Override
        public void onItemSelected() {
            // While the row is held for a drag it shows white_7f; onItemClear sets plain white,
            // which replaces the selection background until the row is bound again.
            llContext.setBackgroundColor(llContext.getContext().getResources().getColor(R.color.white_7f));
        }

        @Override
        public void onItemClear() {
            llContext.setBackgroundColor(llContext.getContext().getResources().getColor(R.color.white));
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rlAddBotton)
        View rlAddBotton;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivAd)
        SimpleDraweeView ivAd;
        @BindView(R.id.ivAdTag)
        View ivAdTag;

        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Fresco's aspect ratio is width over height, so a 1080 px wide image is laid out 180
            // px tall.
            ivAd.setAspectRatio(6);
        }
    }

    // #region listener

    private OnItemViewLongClickTListener mOnItemViewLongClickListener;

    public void setOnItemViewLongClickTListener(OnItemViewLongClickTListener li) {
        mOnItemViewLongClickListener = li;
    }

    /**
     * Does nothing while no long-click listener is set.
     */
    protected void callbackOnItemViewLongClickTListener(int position, View v, Object obj) {
        if (mOnItemViewLongClickListener != null) {
            mOnItemViewLongClickListener.onItemViewLongClick(position, v, obj);
        }
    }

    private OnItemViewClickTListener mOnItemViewClickLisn;

    public void setOnItemViewClickTListener(OnItemViewClickTListener li) {
        mOnItemViewClickLisn = li;
    }

    /**
     * Shared by day, add and ad rows; obj is a OneDay, null or the ad's target_url respectively.
     */
    protected void callbackOnItemViewClickTListener(int position, View v, Object obj) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(position, v, obj);
        }
    }
    // #endregion listener
}
