/*
 * Lists the stops of a train as one header row followed by one row per StationDetail, and lets the
 * user pick a single stop or a range of stops. setData wraps the stations in ItemObjBean items and
 * resets the selection. Each station row's click runs setSelectAll, which marks items as selected,
 * redraws them and reports the chosen start and end stops to the OnItemViewClickTDoubleListener.
 * mStartPostion and mEndPostion keep the selection between clicks, with -1 meaning none.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.StationDetail;

import java.util.ArrayList;
import java.util.List;

public class TrainStationRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position of the first selected stop, or -1 when nothing is selected.
     */
    private int mStartPostion = -1;

    /**
     * Adapter position of the last stop of a range, or -1 while at most one stop is selected.
     */
    private int mEndPostion = -1;


    private final static int TYPE_HEAD = 1;
    private final static int TYPE_STATION = 2;

    private OnItemViewClickTDoubleListener mOnItemViewClickListener;

    private List<ItemObjBean> mDataList = null;


    /**
     * Rebuilds the items from scratch. Position 0 is a header with no data, so station i ends up
     * at position i + 1. A null or empty list leaves no rows at all, not even the header.
     */
    public void setData(List<StationDetail> dataList) {
        mStartPostion = -1;
        mEndPostion = -1;
        // A null or empty item list is replaced by a new one; a filled one is reused and cleared.
        if (CollectionUtil.isEmpty(mDataList)) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        if (CollectionUtil.isNotEmpty(dataList)) {
            mDataList.add(new ItemObjBean(null, TYPE_HEAD));
            for (int i = 0; i < dataList.size(); i++) {
                mDataList.add(new ItemObjBean(dataList.get(i), TYPE_STATION));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case TYPE_HEAD:
                holder = new ViewHolderHead(inflater.inflate(R.layout.item_station_title, parent, false));
                break;
            case TYPE_STATION:
                holder = new ViewHolderBaseInfo(inflater.inflate(R.layout.item_station, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own type decides the cast, and header rows need no binding.
        int type = holder.getItemViewType();
        switch (type) {
            case TYPE_HEAD:
                break;
            case TYPE_STATION:
                onBindViewHolderBase((ViewHolderBaseInfo) holder, position);
                break;
        }
    }

    class ViewHolderHead extends RecyclerView.ViewHolder {

        public ViewHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    class ViewHolderBaseInfo extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNum)
        TextView tvNum;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvEndTime)
        TextView tvEndTime;

        @BindView(R.id.tvStartTime)
        TextView tvStartTime;

        @BindView(R.id.llMain)
        View llMain;

        public ViewHolderBaseInfo(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero for a list that has never been set.
        return CollectionUtil.isEmpty(mDataList) ? 0 : mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtil.isNotEmpty(mDataList)) {
            ItemObjBean itemObjBean = getItem(position);
            if (itemObjBean != null) {
                return getItem(position).getObjType();
            }
        }
        // With no items or a null item, the row is treated as the header.
        return TYPE_HEAD;
    }

    public ItemObjBean getItem(int position) {
        return mDataList.get(position);
    }


    private void onBindViewHolderBase(ViewHolderBaseInfo holder, int position) {
        ItemObjBean mItemObjBean = getItem(position);
        if (mItemObjBean == null) {
            return;
        }
        // The selection is kept on the ItemObjBean, so redrawn rows show it through llMain's
        // selected state.
        if (mItemObjBean.isSelect()) {
            holder.llMain.setSelected(true);
        } else {
            holder.llMain.setSelected(false);
        }
        StationDetail mStationDetail = (StationDetail) mItemObjBean.getObjData();
        holder.tvNum.setText(String.valueOf(mStationDetail.station_no));
        holder.tvName.setText(String.valueOf(mStationDetail.station_name));
        holder.tvEndTime.setText(String.valueOf(mStationDetail.getEndTime()));
        holder.tvStartTime.setText(String.valueOf(mStationDetail.getStartTime()));

        // The click uses the position this row had when it was bound.
        holder.llMain.setOnClickListener(v -> setSelectAll(v, position));
    }

    /**
     * A tap below an earlier start makes a range: with start 3, tapping 6 clears all marks,
     * selects 3 through 6 and reports stops 3 and 6. Any other tap is a single choice. Tapping 3
     * with nothing selected selects 3 and reports it with a null end. Tapping 3 again while it is
     * the only selection deselects it and reports two nulls.
     */
    public void setSelectAll(View v, final int position) {
        if (mStartPostion >= 0 && mStartPostion < position) {//多选
            clearSelectState();
            mEndPostion = position;
            for (int i = mStartPostion; i <= position; i++) {
                getItem(i).setSelect(true);
                notifyItemChanged(i);
            }
            // Reports the details of both ends of the range, start first.
            callbackOnItemViewClickTListener(position, v, getItem(mStartPostion).getStationDetail(), getItem(mEndPostion).getStationDetail());
        } else {//单选
            mStartPostion = position;
            // Only a lone selection toggles off. When a range was selected, tapping its start
            // keeps that stop and drops the rest.
            if (getItem(position).isSelect() && mEndPostion == -1) {//再次点击
                getItem(position).setSelect(false);
                mStartPostion = -1;
                callbackOnItemViewClickTListener(position , v , null, null);
            } else {
                clearSelectState();
                getItem(position).setSelect(true);
                callbackOnItemViewClickTListener(position , v , getItem(position).getStationDetail(), null);
            }
            notifyItemChanged(position);
            // Any single tap ends a range, so the next tap further down builds a new range from
            // this stop.
            mEndPostion = -1;
        }
    }

    /**
     * Unmarks every item, header included, and redraws the whole list.
     */
    public void clearSelectState() {
        for (ItemObjBean itemObjBean : mDataList) {
            itemObjBean.setSelect(false);
        }
        notifyDataSetChanged();
    }

    public void setOnItemViewClickListener(OnItemViewClickTDoubleListener listener) {
        this.mOnItemViewClickListener = listener;
    }

    /**
     * Calls the listener only when one is set. The second stop is null for a single choice, and
     * both are null after a deselect.
     */
    protected void callbackOnItemViewClickTListener(int position, View view, StationDetail mStationDetailStart,StationDetail mStationDetailEnd) {
        if (mOnItemViewClickListener != null) {
            mOnItemViewClickListener.onItemViewClick(position, view, mStationDetailStart,mStationDetailEnd);
        }
    }

    /**
     * Callback for a click that carries up to two items; this adapter passes StationDetail values
     * or null for both.
     */
    public interface OnItemViewClickTDoubleListener<T> {

        void onItemViewClick(int position, View view, T data, T data2);
    }
}
