/*
 * Turns a list of days into a flat, typed row list and renders each row with a holder chosen by
 * its type. getOneDayItemList emits one title row per day followed by note, hotel-event or event
 * rows for its entries; it also records where an ad may be inserted and fills hotelsMap, which
 * hotel rows later read for prices. getView reuses rows through the holder kept in the view tag
 * and asks that holder to draw the given position; holders look at neighbouring rows to show or
 * hide connector lines and points. Taps go through the adapter's click callbacks, and the T
 * variant also forwards each tap to previewListener.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.bean.AdModel;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.OneDayTitle;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PlanTraffic;
import com.torbelio.android.plan.prefs.CommonPrefs;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 其他人计划预览页适配器
 */
public class OtherPlanPrivewAdapter extends ExAdapter<ItemObjBean> {

    /**
     * Network state sampled when data is loaded through addAllList or setDataList; hotel rows use
     * it to show or hide the price button, and it is not refreshed when rows redraw.
     */
    private boolean mIsNetOK = false;

    /**
     * Row type codes stored in each ItemObjBean when rows are built and returned by
     * getItemViewType.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_EVENT = 1;
    private static final int TYPE_EVENT_HOTEL = 2;
    private static final int TYPE_NOTE = 4;
    private static final int TYPE_AD = 5;

    private Context mContext;
    /** Told of every row tap, beside the click listener. */
    public com.rentalor.adapter.OnItemViewClickTListener<ItemObjBean> previewListener;
    /**
     * Hotel events keyed by pid, filled while rows are built; a later entry with the same pid
     * replaces the earlier one. setDataList clears the map but addAllList does not, so appended
     * pages add to the same map.
     */
    private HashMap<String, EventInfo> hotelsMap;
    private ActivityDetail activityDetail;
    /**
     * 广告插入位下标
     */
    private int adIndex;

    public OtherPlanPrivewAdapter(Context context) {
        this.mContext = context;
        // activityDetail is read from prefs only here, so later changes to the stored value don't
        // reach this adapter.
        activityDetail = CommonPrefs.getInstance(mContext).getActivityDetail();
        hotelsMap = new HashMap<>();
    }

    /**
     * Appends rows for more days; adIndex is recomputed from the new days alone, counted from the
     * start of that batch.
     */
    public void addAllList(List<OneDay> eventDatas) {
        mIsNetOK = DeviceUtil.isNetworkEnable();
        addAll(getOneDayItemList(eventDatas));
    }

    /**
     * Replaces all rows; hotelsMap is cleared first so prices from earlier data can't be applied
     * to the new hotel rows.
     */
    public void setDataList(List<OneDay> eventDatas) {
        mIsNetOK = DeviceUtil.isNetworkEnable();
        if (hotelsMap != null) {
            hotelsMap.clear();
        }
        setData(getOneDayItemList(eventDatas));
    }

    /**
     * Flattens days into rows: one TYPE_TITLE row per day, then one row per non-null entry, chosen
     * in this order of priority as note, hotel event (a hotel whose pid isn't "0") or plain event.
     * A hotel with pid "0" becomes a TYPE_EVENT row and is not stored in hotelsMap. Example: day 1
     * with three entries and day 2 with two gives rows T,E,E,E,T,E,E and adIndex 4. A null
     * eventDatas throws at size().
     */
    private List<ItemObjBean> getOneDayItemList(List<OneDay> eventDatas) {
        List<ItemObjBean> itemDatas = new ArrayList<>();
        for (int i = 0; i < eventDatas.size(); i++) {
            final OneDay oneDay = eventDatas.get(i);
            OneDayTitle oneDayTitile = new OneDayTitle();

            oneDayTitile.setDateStr(oneDay.getTitleDateStr());
            oneDayTitile.setDateStr2(oneDay.getTitleDateStr2());
            oneDayTitile.setCityStr(oneDay.getStrCitys());
            // When CollectionUtil reports the entry list empty, the day is flagged so that
            // TitleViewHolder shows rlNoThingToDo.
            if (CollectionUtil.isEmpty(oneDay.getEventInfoList())) {
                oneDayTitile.setNoThingToDo(true);
            } else {
                oneDayTitile.setNoThingToDo(false);
            }
            //加入日期栏
            itemDatas.add(new ItemObjBean(oneDayTitile, TYPE_TITLE));

            // Null entries are skipped, so a day can yield fewer rows than it has entries.
            for (int j = 0; j < CollectionUtil.size(oneDay.getEventInfoList()); j++) {
                EventInfo item = oneDay.getEventInfoList().get(j);
                if (item != null) {
                    //加入便签
                    if (item.isNote()) {
                        itemDatas.add(new ItemObjBean(item, TYPE_NOTE));
                    }
                    //加入酒店Event
                    else if (item.isHotel() && !TextUtils.equals(item.getPid(), "0")) {
                        hotelsMap.put(item.getPid(), item);
                        itemDatas.add(new ItemObjBean(item, TYPE_EVENT_HOTEL));
                    }
                    //加入Event项
                    else {
                        itemDatas.add(new ItemObjBean(item, TYPE_EVENT));
                    }
                }

            }
            // Only after the first day: adIndex becomes the index just past that day's rows, so an
            // inserted ad lands between day 1's last row and day 2's title.
            if (i == 0) {
                adIndex = CollectionUtil.size(itemDatas);
            }
        }
        return itemDatas;
    }

    /**
     * Runs the base callback first and then previewListener, so both are told of the same tap with
     * the same position, view and item.
     */
    @Override
    protected void callbackOnItemViewClickTListener(int position, View view, ItemObjBean item) {
        super.callbackOnItemViewClickTListener(position, view, item);
        if (previewListener != null) {
            previewListener.onItemViewClick(position, view, item);
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers are seen by
     * HotelEventViewHolder.
     */
    public HashMap<String, EventInfo> getHotelsMap() {
        return hotelsMap;
    }

    /**
     * Inflates a new row using the holder that getViewHolder picks for the position, or takes the
     * holder stored in a recycled row's tag; the list hands back only rows of the same view type,
     * so the tag's class matches the case chosen. initConvertView runs on both paths and rebinds
     * the holder's fields to the row, and invalidateConvertView(position) then fills the row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder = null;
        if (null == convertView) {
            holder = getViewHolder(position);
            // Inflating with a null parent means the layout params of the row's root element are
            // not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    holder.getConvertViewRid(), null);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            switch (getItemViewType(position)) {
                case TYPE_TITLE:
                    holder = (TitleViewHolder) convertView.getTag();
                    break;
                case TYPE_EVENT:
                    holder = (EventViewHolder) convertView.getTag();
                    break;
                case TYPE_EVENT_HOTEL:
                    holder = (HotelEventViewHolder) convertView.getTag();
                    break;
                case TYPE_NOTE:
                    holder = (NotesViewHolder) convertView.getTag();
                    break;
                case TYPE_AD:
                    holder = (AdViewHolder) convertView.getTag();
                    break;
            }
            holder.initConvertView(convertView);
        }
        if (holder != null) {
            holder.invalidateConvertView(position);
        }
        return convertView;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        ExViewHolder holder = null;
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_TITLE:
                holder = new TitleViewHolder();
                break;
            case TYPE_EVENT:
                holder = new EventViewHolder();
                break;
            case TYPE_EVENT_HOTEL:
                holder = new HotelEventViewHolder();
                break;
            case TYPE_NOTE:
                holder = new NotesViewHolder();
                break;
            case TYPE_AD:
                holder = new AdViewHolder();
                break;
        }
        return holder;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is the one stored when the row was built, so rows added by addAd report
        // TYPE_AD.
        return getItem(position).getObjType();
    }

    /**
     * Day header row: shows the day's two date strings and its city string, plus the empty-day
     * notice when the day has no entries.
     */
    class TitleViewHolder extends ExViewHolderBase {
        @BindView(R.id.tvDateStr)
        LanTingXiHeiTextView tvDateStr;
        @BindView(R.id.tvDateStr2)
        LanTingXiHeiTextView tvDateStr2;
        @BindView(R.id.tvCityStr)
        LanTingXiHeiTextView tvCityStr;
        @BindView(R.id.viewBg)
        View viewBg;
        @BindView(R.id.rlNoThingToDo)
        RelativeLayout rlNoThingToDo;
        @BindView(R.id.viewLine)
        View viewLine;

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_otherplan_oneday_title;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void invalidateConvertView() {

            // The first row hides viewBg and every later title row shows it, setting off each day
            // after the first.
            if (mPosition == 0) {
                ViewUtil.goneView(viewBg);
            } else {
                ViewUtil.showView(viewBg);
            }

            // getOneDayTitle() is non-null for title rows because they are built from OneDayTitle
            // objects in getOneDayItemList.
            OneDayTitle oneDayTitle = getItem(mPosition).getOneDayTitle();
            tvDateStr.setText(oneDayTitle.getDateStr());
            tvDateStr2.setText(oneDayTitle.getDateStr2());
            tvCityStr.setText(oneDayTitle.getCityStr());
            if (oneDayTitle.isNoThingToDo()) {
                ViewUtil.showView(rlNoThingToDo);
            } else {
                ViewUtil.goneView(rlNoThingToDo);
            }

        }
    }

    /**
     * Draws a PlanTraffic row with its from and to places and a traffic icon, and links it to the
     * row above with a connector strip and points.
     */
    class TrafficViewHolder extends ExViewHolderBase {
        @BindView(R.id.ivTraffic)
        ImageView ivTraffic;
        @BindView(R.id.rlTraffic)
        RelativeLayout rlTraffic;
        @BindView(R.id.tvPlace1)
        LanTingXiHeiTextView tvPlanFrom;
        @BindView(R.id.tvPlace2)
        LanTingXiHeiTextView tvPlanTo;
        @BindView(R.id.llPoiTraffic)
        View llPoiTraffic;
        @BindView(R.id.ivPointTop)
        View ivPointTop;
        @BindView(R.id.ivPointBottom)
        View ivPointBottom;

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_otherplan_oneday_traffic;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
            // Below API 21, the container's background is set in code to a selector drawable.
            if (Build.VERSION.SDK_INT < 21) {
                rlTraffic.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
        }

        @Override
        public void invalidateConvertView() {
            PlanTraffic planTraffic = getItem(mPosition).getPlanTraffic();
            ivTraffic.setBackgroundResource(planTraffic.getOtherPlanTrafficType());
            tvPlanFrom.setText(planTraffic.getFromPlaceStr());
            tvPlanTo.setText(planTraffic.getToPlaceStr());

            // From position 1 on, a title row directly above makes the connector strip gone and
            // hides the top point; otherwise both are shown. Position 0 skips this step, so both
            // keep their state from the layout or from a recycled row.
            if (mPosition > 0) {
                //如果上一条是title吧llPoiTraffic设置为GONE
                ItemObjBean beanlast = getItem(mPosition - 1);
                if (beanlast.getObjType() == TYPE_TITLE) {
                    ViewUtil.goneView(llPoiTraffic);
                    ViewUtil.hideView(ivPointTop);
                } else {
                    ViewUtil.showView(ivPointTop);
                    ViewUtil.showView(llPoiTraffic);
                }
            }

            // The listener reads mPosition when tapped, which is the position this holder last
            // drew.
            rlTraffic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, rlTraffic);
                }
            });
        }
    }

    /**
     * Draws a PlanHotel row with its name, photo and optional cost, plus connector points above
     * and below.
     */
    class HotelViewHolder extends ExViewHolderBase {
        @BindView(R.id.tvHotelName)
        LanTingXiHeiTextView tvHotelName;
        @BindView(R.id.tvHotelCost)
        LanTingXiHeiTextView tvHotelCost;
        @BindView(R.id.ivHotelPhoto)
        SimpleDraweeView ivHotelPhoto;
        @BindView(R.id.rlHotel)
        RelativeLayout rlHotel;
        @BindView(R.id.llPoiTraffic)
        View llPoiTraffic;
        @BindView(R.id.ivPointTop)
        View ivPointTop;
        @BindView(R.id.ivPointBottom)
        View ivPointBottom;
        @BindView(R.id.ivHotelDeal)
        ImageView ivHotelDeal;


        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_otherplan_oneday_hotel;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
            if (Build.VERSION.SDK_INT < 21) {
                rlHotel.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }

            // Deal badge visibility comes from activityDetail and is set once per initConvertView,
            // not from each row's data.
            if (activityDetail != null && activityDetail.getIsopen() == 1) {
                ivHotelDeal.setVisibility(View.VISIBLE);
            } else {
                ivHotelDeal.setVisibility(View.GONE);
            }
        }

        @Override
        public void invalidateConvertView() {
            PlanHotel planHotel = getItem(mPosition).getPlanHotel();
            tvHotelName.setText(planHotel.getName());
            // getHotel_detail() is dereferenced without a check, so it must be non-null for hotel
            // rows.
            ivHotelPhoto.setImageURI(planHotel.getHotel_detail().getPicUri());

            // A cost that TextUtil.isEmptyTrim judges blank, including whitespace only, hides the
            // cost text instead of showing an empty line.
            if (TextUtil.isEmptyTrim(planHotel.getSpendStr())) {
                ViewUtil.goneView(tvHotelCost);
            } else {
                tvHotelCost.setText(planHotel.getSpendStr());
                ViewUtil.showView(tvHotelCost);
            }

            rlHotel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, rlHotel);
                }
            });

            // Neighbour checks start at position 1. The bottom point is hidden when the next row
            // is a title or a note, which ends the day's connected run of rows; on the last row it
            // is left unchanged.
            if (mPosition > 0) {
                //如果上一条是title吧llPoiTraffic设置为GONE
                ItemObjBean beanlast = getItem(mPosition - 1);
                if (beanlast.getObjType() == TYPE_TITLE) {
                    ViewUtil.goneView(llPoiTraffic);
                    ViewUtil.hideView(ivPointTop);
                } else {
                    ViewUtil.showView(llPoiTraffic);
                    ViewUtil.showView(ivPointTop);
                }

                //如果下一条是title或便签则隐藏
                if (mPosition + 1 < getCount()) {
                    ItemObjBean beannext = getItem(mPosition + 1);
                    int type = beannext.getObjType();
                    if (type == TYPE_TITLE || type == TYPE_NOTE) {
                        ViewUtil.hideView(ivPointBottom);
                    } else {
                        ViewUtil.showView(ivPointBottom);
                    }
                }
            }
        }
    }

    /**
     * Draws a PlanPoi row with its type icon, name and photo, and its traffic icon and text unless
     * the traffic is the no-traffic text.
     */
    class PoiViewHolder extends ExViewHolderBase {

        @BindView(R.id.ivIconStatus)
        ImageView ivIconStatus;
        @BindView(R.id.tvPoiName)
        LanTingXiHeiTextView tvPoiName;
        @BindView(R.id.tvPoiTraffic)
        LanTingXiHeiTextView tvPoiTraffic;
        @BindView(R.id.ivPoiPhoto)
        SimpleDraweeView ivPoiPhoto;
        @BindView(R.id.ivPoiTrafficType)
        ImageView ivPoiTrafficType;
        @BindView(R.id.llPoiTraffic)
        LinearLayout llPoiTraffic;
        @BindView(R.id.llPoiItem)
        LinearLayout llPoiItem;
        @BindView(R.id.ivPointTop)
        View ivPointTop;
        @BindView(R.id.ivPointBottom)
        View ivPointBottom;

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_otherplan_oneday_poi;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
            if (Build.VERSION.SDK_INT < 21) {
                llPoiItem.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
        }

        @Override
        public void invalidateConvertView() {
            PlanPoi planPoi = getItem(mPosition).getPlanPoi();
            ivIconStatus.setImageResource(planPoi.getPoiDetail().getOtherPlanPoiTypeRes());
            tvPoiName.setText(planPoi.getPoiDetail().getCn_name());
            ivPoiPhoto.setImageURI(planPoi.getPoiDetail().getPicUri());

            // The no-traffic case is found by comparing the traffic string with the
            // R.string.txt_no_traffic text, so both must come from the same resource and locale to
            // match.
            if (planPoi.getPoiTrafficType().getTrafficTypeStr().equals(ResLoader.getStringById(R.string.txt_no_traffic))) {
                ViewUtil.goneView(ivPoiTrafficType);
                ViewUtil.goneView(tvPoiTraffic);
            } else {
                ViewUtil.showView(ivPoiTrafficType);
                ViewUtil.showView(tvPoiTraffic);
                ivPoiTrafficType.setImageResource(planPoi.getPoiTrafficType().getTrafficPicResId());
                tvPoiTraffic.setText(planPoi.getPoiTrafficType().getTrafficTypeStr());
            }

            // ivPointBottom follows the same next-row rule as in HotelViewHolder and is updated
            // only for positions above 0 that have a following row.
            if (mPosition > 0) {
                getItem(mPosition - 1).getObjType();

                //如果下一条是title或便签则隐藏
                if (mPosition + 1 < getCount()) {
                    ItemObjBean beannext = getItem(mPosition + 1);
                    int type = beannext.getObjType();
                    if (type == TYPE_TITLE || type == TYPE_NOTE) {
                        ViewUtil.hideView(ivPointBottom);
                    } else {
                        ViewUtil.showView(ivPointBottom);
                    }
                }
            }

            llPoiItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callbackOnItemViewClickListener(mPosition, llPoiItem);
                }
            });

        }
    }

    /**
     * Draws a note's message; taps go through the T callback with the note's row item, so
     * previewListener also receives them.
     */
    class NotesViewHolder extends ExViewHolderBase {
        @BindView(R.id.tvNote)
        LanTingXiHeiTextView tvNote;
        @BindView(R.id.rlNote)
        RelativeLayout rlNote;
        @BindView(R.id.viewLine)
        View viewLine;

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_otherplan_oneday_note;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
            if (Build.VERSION.SDK_INT < 21) {
                rlNote.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
        }

        @Override
        public void invalidateConvertView() {
            final EventInfo eventInfo = getItem(mPosition).getEventInfo();
            tvNote.setText(eventInfo.getMessage());
            rlNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickTListener(mPosition, rlNote, getItem(mPosition));
                }
            });
            // The divider under a note is removed when the next row starts a new day; on the last
            // row it stays as previously set.
            if (mPosition + 1 < getCount()) {
                if (getItem(mPosition + 1).getObjType() == TYPE_TITLE) {
                    ViewUtil.goneView(viewLine);
                } else {
                    ViewUtil.showView(viewLine);
                }
            }
        }
    }

    /**
     * Draws the generic event row and lays it out by EventInfo.getType(): types 1 and 2 show the
     * name and photo, while type 3 shows a time line and hides the photo.
     */
    class EventViewHolder extends ExViewHolderBase {
        @BindView(R.id.tvStr1)
        LanTingXiHeiTextView tvStr1;// 时间，单独一行
        @BindView(R.id.tvStr2)
        LanTingXiHeiTextView tvStr2;
        @BindView(R.id.tvStr3)
        LanTingXiHeiTextView tvStr3;

        @BindView(R.id.ivLogo)
        ImageView ivLogo;

        @BindView(R.id.ivPoiPhoto)
        SimpleDraweeView ivPoiPhoto;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.ivPoiTraffic)
        ImageView ivEventTraffic;
        @BindView(R.id.tvPoiTraffic)
        TextView tvEventTraffic;
        @BindView(R.id.rlPoi)
        RelativeLayout rlPoi;
        @BindView(R.id.llPoiTraffic)
        LinearLayout llPoiTraffic;
        @BindView(R.id.rlMain)
        View rlMain;
        @BindView(R.id.flPhoto)
        View flPhoto;
        @BindView(R.id.ivHotelDeal)
        ImageView ivHoteldeal;

        @Override
        public int getConvertViewRid() {
            return R.layout.recycler_item_oneday_poi;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
            if (Build.VERSION.SDK_INT < 21) {
                rlMain.setBackgroundColor(rlMain.getContext().getResources().getColor(R.color.white));
            }
        }

        @Override
        public void invalidateConvertView() {
            final EventInfo eventInfo = getItem(mPosition).getEventInfo();

            rlPoi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickTListener(mPosition, v, getItem(mPosition));
                }
            });

            // Traffic text, traffic icon and tvStr2's compound drawables are reset before the
            // switch, so a recycled row doesn't keep another event's values; a type other than 1,
            // 2 or 3 keeps these defaults.
            tvEventTraffic.setText(R.string.txt_no_traffic);
            ivEventTraffic.setImageResource(R.drawable.ic_otherplan_poitraffic_qita);
            tvStr2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            //不使用
            ViewUtil.goneView(ivTag);

            // 1: poi, 2: 酒店, 3: 交通
            switch (eventInfo.getType()) {
                case 1:
                    ViewUtil.goneView(tvStr1);
                    ViewUtil.showView(tvStr2);
                    ViewUtil.showView(flPhoto);
                    ViewUtil.goneView(ivHoteldeal);
                    // tvStr3 shows getEn_name() only when it is non-empty and isEqualsName() is
                    // false; otherwise tvStr3 is gone.
                    if (TextUtil.isEmpty(eventInfo.getEn_name()) || eventInfo.isEqualsName()) {
                        ViewUtil.goneView(tvStr3);
                    } else {
                        ViewUtil.showView(tvStr3);
                        tvStr3.setText(eventInfo.getEn_name());
                    }
                    ivPoiPhoto.setImageURI(eventInfo.getPicUri());
                    ivLogo.setBackgroundResource(eventInfo.getOtherPlanPoiTypeRes());
                    tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
                    ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());
                    tvStr2.setText(eventInfo.getCn_name());
                    break;
                case 2:
                    ViewUtil.goneView(tvStr1);
                    ViewUtil.showView(tvStr2);
                    ViewUtil.showView(flPhoto);
                    ViewUtil.goneView(ivHoteldeal);

                    if (TextUtil.isEmpty(eventInfo.getEn_name()) || eventInfo.isEqualsName()) {
                        ViewUtil.goneView(tvStr3);
                    } else {
                        ViewUtil.showView(tvStr3);
                        tvStr3.setText(eventInfo.getEn_name());
                    }
                    ivPoiPhoto.setImageURI(eventInfo.getPicUri());
                    ivLogo.setBackgroundResource(R.drawable.ic_otherplan_hotel);
                    tvStr2.setText(eventInfo.getCn_name());
                    tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
                    ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());
                    break;
                case 3:
                    ViewUtil.showView(tvStr1);
                    ViewUtil.showView(tvStr2);
                    ViewUtil.showView(tvStr3);
                    ViewUtil.goneView(flPhoto);

                    // tvStr3 joins the names as cn(poi): for example, cn_name "Central" and
                    // poi_name "North Gate" give "Central(North Gate)"; with no poi_name, only
                    // cn_name is shown.
                    if (TextUtil.isEmpty(eventInfo.getPoi_name())) {
                        tvStr3.setText(eventInfo.getCn_name());
                    } else {
                        tvStr3.setText(eventInfo.getCn_name() + "(" + eventInfo.getPoi_name() + ")");
                    }

                    // Whether tvStr2 is hidden depends on getTraffic_number(), but its text comes
                    // from getTraffic_numberStr(), a separate getter.
                    if (TextUtil.isEmpty(eventInfo.getTraffic_number())) {
                        ViewUtil.goneView(tvStr2);
                    } else {
                        ViewUtil.showView(tvStr2);
                        tvStr2.setText(eventInfo.getTraffic_numberStr());
                    }

                    ivLogo.setBackgroundResource(eventInfo.getTripTypeBackRes());

                    // Entries flagged as the start of the traffic show the start time; all others
                    // show the end time.
                    if (eventInfo.isTrafficStart()) {
                        tvStr1.setText(eventInfo.getTrafficStartTimeStr());
                    } else {
                        tvStr1.setText(eventInfo.getTrafficEndTimeStr());
                    }
                    tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
                    ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());

                    break;
            }

            // The traffic strip under this row shows only when the next row is another TYPE_EVENT
            // or is null; before a title, note, hotel or ad row, and on the last row, it is gone.
            if (mPosition == getCount() - 1) {
                ViewUtil.goneView(llPoiTraffic);
            } else {
                ItemObjBean beanNext = getItem(mPosition + 1);
                if (beanNext == null || beanNext.getObjType() == TYPE_EVENT) {
                    ViewUtil.showView(llPoiTraffic);
                } else {
                    ViewUtil.goneView(llPoiTraffic);
                }
            }
        }
    }

    /**
     * 处理酒店活动
     */
    class HotelEventViewHolder extends ExViewHolderBase {
        @BindView(R.id.cdItem)
        View rlMain;
        @BindView(R.id.ivPhoto)
        SimpleDraweeView ivPhoto;
        @BindView(R.id.tvHotelCnName)
        TextView tvHotelCnName;
        @BindView(R.id.tvHotelEnName)
        TextView tvHotelEnName;
        @BindView(R.id.tvHotelPrice)
        TextView tvHotelPrice;
        @BindView(R.id.watchLowestPriceTv)
        TextView tvGo;

        @BindView(R.id.ivPoiTraffic)
        ImageView ivEventTraffic;
        @BindView(R.id.tvPoiTraffic)
        TextView tvEventTraffic;
        @BindView(R.id.llPoiTraffic)
        LinearLayout llPoiTraffic;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_oneday_hotel;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void invalidateConvertView() {
            final EventInfo eventInfo = getItem(mPosition).getEventInfo();
            // A row without an EventInfo returns early and keeps whatever the view last showed,
            // including content from a recycled row.
            if (eventInfo == null)
                return;
            // The price is looked up in hotelsMap by pid and written into this EventInfo unless it
            // is "0". With duplicate pids, the later entry's price wins because that entry
            // replaced the earlier one in the map. The row's own object is changed, so the price
            // persists across redraws.
            EventInfo hotel = hotelsMap.get(eventInfo.getPid());
            if (hotel != null && !TextUtils.equals(hotel.getPrice(), "0")) {
                eventInfo.setPrice(hotel.getPrice());
            }
            rlMain.setOnClickListener(v -> callbackOnItemViewClickTListener(mPosition, v, getItem(mPosition)));

            // mIsNetOK holds the value from the last load, so the button doesn't follow network
            // changes until data is reloaded.
            if (mIsNetOK) {
                ViewUtil.showView(tvGo);
                tvGo.setOnClickListener(v -> callbackOnItemViewClickTListener(mPosition, v, getItem(mPosition)));
            } else {
                ViewUtil.hideView(tvGo);
            }

            ivPhoto.setImageURI(eventInfo.getPicUri());
            if (TextUtil.isEmpty(eventInfo.getEn_name()) || eventInfo.isEqualsName()) {
                ViewUtil.goneView(tvHotelEnName);
            } else {
                ViewUtil.showView(tvHotelEnName);
                tvHotelEnName.setText(eventInfo.getEn_name());
            }
            tvHotelCnName.setText(eventInfo.getCn_name());
            // Price text is written when a price is present and cleared otherwise.
            if (TextUtil.isNotEmpty(eventInfo.getPrice())) {
                tvHotelPrice.setText(eventInfo.getFormatPriceHotel());
            } else {
                tvHotelPrice.setText("");
            }

            llPoiTraffic.setOnClickListener((v) -> {
                callbackOnItemViewClickTListener(mPosition, v, getItem(mPosition));
            });

            tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
            ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());
            // Uses the same rule as EventViewHolder: the strip shows only before another
            // TYPE_EVENT row and never on the last row.
            if (mPosition == getCount() - 1) {
                ViewUtil.goneView(llPoiTraffic);
            } else {
                ItemObjBean beanNext = getItem(mPosition + 1);
                if (beanNext == null || beanNext.getObjType() == TYPE_EVENT) {
                    ViewUtil.showView(llPoiTraffic);
                } else {
                    ViewUtil.goneView(llPoiTraffic);
                }
            }
        }

    }


    /**
     * Draws the ad row inserted by addAd; with no ad or an empty content_url, the image, the tag
     * and the divider are all gone.
     */
    class AdViewHolder extends ExViewHolderBase {
        @BindView(R.id.ivAd)
        SimpleDraweeView ivAd;
        @BindView(R.id.ivAdTag)
        View ivAdTag;
        @BindView(R.id.viewLine)
        View viewLine;

        @Override
        public int getConvertViewRid() {
            return R.layout.view_ad_other_plan_preview;
        }

        @Override
        public void initConvertView(View view) {
            ButterKnife.bind(this, view);
            // Fresco's aspect ratio is width over height, so the image is six times as wide as it
            // is tall; for example, 360 px wide gives 60 px high.
            ivAd.setAspectRatio(6.0f);
        }

        @Override
        public void invalidateConvertView() {
            final AdModel adModel = getItem(mPosition).getAd();
            if (adModel == null || TextUtil.isEmpty(adModel.content_url)) {
                ViewUtil.goneView(ivAd);
                ViewUtil.goneView(ivAdTag);
                ViewUtil.goneView(viewLine);
            } else {
                ViewUtil.showView(ivAd);
                ViewUtil.showView(ivAdTag);
                ViewUtil.showView(viewLine);
                ivAd.setImageURI(Uri.parse(adModel.content_url));
            }

            // The listener captures this bind's adModel, so a tap on a row that has no ad does
            // nothing.
            ivAd.setOnClickListener(v -> {
                if (adModel != null) {
                    callbackOnItemViewClickTListener(mPosition, v, getItem(mPosition));
                }
            });
        }
    }

    /**
     * Inserts one ad row at adIndex: with adIndex 4, the ad becomes row 4 and day 2's title moves
     * to row 5. Call it after setDataList or addAllList, because adIndex is set only while rows
     * are built.
     */
    public void addAd(AdModel adModel) {
        if (adModel != null && adIndex >= 0) {
            add(adIndex, new ItemObjBean(adModel, TYPE_AD));
        }
    }
}
