/*
 * Shows the details of a trip as a RecyclerView list of two row kinds: info rows that show one
 * TrafficInfo leg, and note rows that show the spend, note and photos of a Traffic. setData hands
 * in ItemObjBean items, and each item's objType picks the row kind in getItemViewType.
 * onCreateViewHolder uses that type to inflate a layout, and onBindViewHolder uses it to cast the
 * holder and call the matching bind method. Clicks on the map link of an info row go to the
 * listener from setOnItemViewClickListener, and photo taps open QyerListPhotoViewActivity from the
 * stored Activity.
 */
package com.torbelio.android.plan.adapter.commom;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.common.QyerListPhotoViewActivity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.Traffic;
import com.torbelio.android.plan.bean.TrafficInfo;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通信息详情
 */
public class TrafficPriviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is zero before setData. After setData it is the
     * caller's own list, not a copy.
     */
    private List<ItemObjBean> datas = new ArrayList<>();

    /**
     * These values are compared against ItemObjBean.getObjType. Every item must carry one of the
     * two, since the create and bind switches handle no others.
     */
    public final static int TYPE_TRAFFIC_INFO = 1;
    public final static int TYPE_TRAFFIC_NOTE = 2;

    /**
     * Activity used to start the photo viewer from note rows.
     */
    private Activity mContext;
    /**
     * The map size fields are public; the constructor sets them to 480 wide and 240 high.
     */
    public int mMapWidth = 0;
    public int mMapHeight = 0;

    private OnItemViewClickTListener mOnItemViewClickLisn;

    public TrafficPriviewAdapter(Activity mActivity) {
        super();
        mContext = mActivity;
        mMapHeight = 240;
        mMapWidth = 480;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        // Each type gets its own layout. The holder classes bind their views from it right away,
        // so a layout lacking one of their ids throws here.
        switch (viewType) {
            case TYPE_TRAFFIC_INFO:
                holder = new TrafficInfoViewHolder(inflater.inflate(R.layout.listview_item_traffic_priview, parent, false));
                break;
            case TYPE_TRAFFIC_NOTE:
                holder = new TrafficNoteViewHolder(inflater.inflate(R.layout.layout_foot_traffic_priview_note, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is derived again from the item at this position, so the cast below is right
        // only if the holder was created for the same objType.
        final int type = getItemViewType(position);
        switch (type) {
            case TYPE_TRAFFIC_INFO:
                onBindTrafficInfo((TrafficInfoViewHolder) holder, position);
                break;
            case TYPE_TRAFFIC_NOTE:
                onBindTrafficNote((TrafficNoteViewHolder) holder, position);
                break;
        }
    }

    /**
     * Binds a note row: reads a Traffic from the item's data and fills in the spend, the note and
     * the photos.
     */
    public void onBindTrafficNote(TrafficNoteViewHolder holder, int position) {
        final Traffic mTraffic = (Traffic) getItem(position).getObjData();
        // The spend shows the none-yet text only when the count, currency and spend are all empty
        // or zero. Otherwise it spells out the sum: for example, currency C, spend s and count n
        // give 'C s*n= C ' followed by s times n as formatted by NumberUtil.numberFormat.
        if (mTraffic.getCounts() == 0 && TextUtils.isEmpty(mTraffic.getCurrency()) && mTraffic.getSpend() == 0) {
            holder.tvSpend.setText("暂无");
        } else {
            holder.tvSpend.setText(mTraffic.getCurrency() + " " + mTraffic.spend + "*" + mTraffic.getCounts() + "= "+
                    mTraffic.getCurrency() + " " + NumberUtil.numberFormat(mTraffic.counts * mTraffic.spend));
        }

        // An empty note shows the same none-yet text as an empty spend.
        if(TextUtil.isEmpty(mTraffic.getNote())){
            holder.tvNote.setText("暂无");
        }else{
            holder.tvNote.setText(mTraffic.getNote());
        }

        // An empty photo list hides the photo view; a non-empty one shows it and hands it the
        // URIs.
        if (CollectionUtil.isEmpty(mTraffic.getPiclist())) {
            holder.photoViews.setVisibility(View.GONE);
        } else{
            holder.photoViews.setVisibility(View.VISIBLE);
            holder.photoViews.setPhotoUris(mTraffic.getPiclist());
        }

        // The listener is set again on every bind, so a recycled holder always points at the
        // Traffic of its current position.
        holder.photoViews.setOnItemClickListener(new UploadView.OnItemClickListener() {

            @Override
            public void onAddClick() {

            }

            @Override
            public void onPhotoClick(List<String> uris, int position) {
                // Opens the list photo viewer on the full picture list at the tapped index. The
                // raw ArrayList cast needs getPiclist to return an ArrayList; any other List type
                // throws ClassCastException.
                QyerListPhotoViewActivity.startListPhotoViewActivity(mContext, (ArrayList) mTraffic.getPiclist(), position);
            }
        });
    }

    public void onBindTrafficInfo(final TrafficInfoViewHolder holder, final int position) {
        // Binds an info row. It returns early, leaving the views as they were, when the item
        // carries no TrafficInfo.
        final TrafficInfo trafficInfo = (TrafficInfo) getItem(position).getObjData();
        if (trafficInfo == null) {
            return;
        }
        // 航班出发到达方式
        holder.tvFlightInfo.setText(trafficInfo.getTrafficNumberStr());
        // The leg label shows only when the list holds more than one item, note rows included. It
        // is built from the txt_course string with the 1-based position, so position 0 gives '1'.
        if (getItemCount() > 1) {
            holder.tvTrafficRange.setVisibility(View.VISIBLE);
            holder.tvTrafficRange.setText(ResLoader.getStringById(R.string.txt_course, (position + 1) + "" +
                    ""));
        } else {
            holder.tvTrafficRange.setVisibility(View.GONE);
        }
        holder.tvFromDate.setText(trafficInfo.getFromdate_format());
        holder.tvToDate.setText(trafficInfo.getTodate_format());
        holder.tvStartTime.setText(trafficInfo.getStartTimeStr());
        // The logo is set as a background drawable, which the TrafficInfo chooses from its own
        // trip mode.
        holder.ivTrafficTypeLogo.setBackgroundResource(trafficInfo.getTripTypeBackRes(trafficInfo.getTripmode()));
        holder.tvEndTime.setText(trafficInfo.getEndTimeStr());
        holder.tvStartCode.setText(trafficInfo.getFromairport_code());
        holder.tvEndCode.setText(trafficInfo.getToairport_code());
        holder.trafficTime.setText(trafficInfo.getTrafficDuration());
        holder.tvFromPlace.setText(trafficInfo.getFromplace());
        holder.tvToPlace.setText(trafficInfo.getToplace());
        holder.tvFromPoiName.setText(trafficInfo.getFrompoiname());
        holder.tvToPoiName.setText(trafficInfo.getTopoiname());
        // The map link hides only when both coordinate strings are empty; coordinates on one side
        // are enough to show it.
        if (TextUtil.isEmpty(trafficInfo.getFromLatLngStr()) && TextUtil.isEmpty(trafficInfo.getToLatLngStr())) {
            holder.tvGoMap.setVisibility(View.GONE);
        } else {
            holder.tvGoMap.setVisibility(View.VISIBLE);
        }
        // The click forwards the captured position, the tapped view and this row's TrafficInfo.
        // Nothing happens if no listener is set.
        holder.tvGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemViewClickLisn != null) {
                    mOnItemViewClickLisn.onItemViewClick(position, v, trafficInfo);
                }
            }
        });

        // The map image view is hidden on every bind.
        holder.mMapView.setVisibility(View.GONE);
    }

    /**
     * Holder for the note row. ButterKnife fills its fields through
     * TrafficNoteViewHolder_ViewBinding, so those fields cannot be private.
     */
    class TrafficNoteViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvSpend)
        TextView tvSpend;

        @BindView(R.id.tvNote)
        TextView tvNote;

        @BindView(R.id.spv)
        ShowPhotoView photoViews;


        public TrafficNoteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for an info row, whose sixteen views are filled by TrafficInfoViewHolder_ViewBinding;
     * its fields likewise cannot be private.
     */
    class TrafficInfoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvFlightInfo)
        TextView tvFlightInfo;

        @BindView(R.id.tvTrafficRange)
        TextView tvTrafficRange;

        @BindView(R.id.tvFromDate)
        TextView tvFromDate;

        @BindView(R.id.tvToDate)
        TextView tvToDate;

        @BindView(R.id.tvStartTime)
        TextView tvStartTime;

        @BindView(R.id.ivTrafficTypeLogo)
        ImageView ivTrafficTypeLogo;

        @BindView(R.id.tvEndTime)
        TextView tvEndTime;

        @BindView(R.id.tvStartCode)
        TextView tvStartCode;

        @BindView(R.id.trafficTime)
        TextView trafficTime;

        @BindView(R.id.tvEndCode)
        TextView tvEndCode;

        @BindView(R.id.tvFromPlace)
        TextView tvFromPlace;

        @BindView(R.id.tvToPlace)
        TextView tvToPlace;

        @BindView(R.id.tvFromPoiName)
        TextView tvFromPoiName;

        @BindView(R.id.tvToPoiName)
        TextView tvToPoiName;

        @BindView(R.id.tvGoMap)
        TextView tvGoMap;

        @BindView(R.id.wbMapView)
        SimpleDraweeView mMapView;


        public TrafficInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Empties the current list in place, which also empties the caller's list if that list was
     * passed to setData. No notify call is made here.
     */
    public void clearData() {
        this.datas.clear();
    }

    /**
     * A null or empty list is ignored, and the old items stay shown. Otherwise the list is stored
     * as given and the whole RecyclerView is redrawn.
     */
    public void setData(List<ItemObjBean> data) {
        if (!CollectionUtil.isEmpty(data)) {
            this.datas = data;
            notifyDataSetChanged();
        }
    }


    /**
     * Throws IndexOutOfBoundsException for positions outside the list.
     */
    public ItemObjBean getItem(int position) {
        return this.datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickTListener mOnItemViewClickLisn) {
        this.mOnItemViewClickLisn = mOnItemViewClickLisn;
    }

    /**
     * A null item is reported as an info row; any other item reports its own objType.
     */
    @Override
    public int getItemViewType(int position) {
        if (getItem(position) != null) {
            return getItem(position).getObjType();
        }
        return TYPE_TRAFFIC_INFO;
    }

}
