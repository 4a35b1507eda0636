/*
 * Turns one day's list of EventInfo objects into a flat list of typed rows for a RecyclerView and
 * binds each row type to its own view holder. setData or setEmptyTrip rebuilds mDataList, where
 * each ItemObjBean row carries a TYPE_ tag; getItemViewType returns that tag, and
 * onCreateViewHolder and onBindViewHolder dispatch on it. mEventCount marks where the leading
 * event rows end, and hotelPosMap indexes valid hotels by pid for price refreshes. Drag and swipe
 * callbacks reorder or remove rows in place, taps go to caller-set listeners, and getEventInfoList
 * and getEventInfoPoiList read the reordered rows back out.
 */
package com.torbelio.android.plan.adapter.main;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.adapter.OnItemViewLongClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FrescoImageView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.utils.VibrateUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PoiTrafficType;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.dragablerecyler.ItemTouchHelperAdapter;
import com.torbelio.android.plan.view.dragablerecyler.ItemTouchHelperViewHolder;
import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 行程详情
 */
public class PlanOneDayRecyclerListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Row tags stored in each ItemObjBean and used directly as RecyclerView view types, so they
     * only need to be distinct from one another.
     */
    private static final int TYPE_EVENT = 1;
    private static final int TYPE_NOHOTEL = 2;
    private static final int TYPE_NOTE = 4;
    private static final int TYPE_EMPTY = 5;
    private static final int TYPE_EVENT_TRAFFIC = 6;
    private static final int TYPE_EVENT_HOTEL = 7;
    /**
     * Pixel sizes converted from dp once per adapter; onBindViewHolderEvent applies them as ivLogo
     * and left-text margins depending on the row kind (top30 is declared further down).
     */
    private final int left7 = DensityUtil.dip2px(7);
    private final int left20 = DensityUtil.dip2px(20);
    private final int top41 = DensityUtil.dip2px(41);

    /**
     * Rows in display order. setData and setEmptyTrip rebuild the list, while onItemMove and
     * onItemDismiss change it in place, so positions seen by listeners follow the current order.
     */
    private List<ItemObjBean> mDataList;

    /**
     * Receives the holder whose row should start dragging; final because every bind path that
     * allows dragging calls it.
     */
    private final OnStartDragListener mDragStartListener;
    private OnItemViewClickTListener mOnItemViewClickLisn;
    private OnItemViewClickTListener<List<String>> mOnItemViewPhotoClickListener;
    private OnItemViewLongClickTListener mOnItemViewLongClickListener;
    private final int top30 = DensityUtil.dip2px(30);
    /**
     * Number of rows setData added before the NoHotel and note rows, including the optional
     * traffic bar. The row at mEventCount - 1 counts as the last event and hides its bottom
     * traffic strip.
     */
    private int mEventCount;
    /**
     * Chooses the empty row's image and is handed to the click listener as the tapped view's tag.
     */
    private boolean mIsError = false;
    private boolean mIsHotelDeal = false;
    /**
     * Network state sampled once in the constructor. It only decides whether hotel rows show tvGo;
     * the drag checks query the network again on each long press.
     */
    private boolean mIsNetOK = true;
    /**
     * Valid hotel events keyed by pid. If two events share a pid, the later one wins;
     * onBindViewHolderHotelEvent reads prices from it.
     */
    private HashMap<String, EventInfo> hotelPosMap;

    /**
     * Returns the live map rather than a copy, so entries a caller puts or replaces here change
     * what the next hotel bind shows.
     */
    public HashMap<String, EventInfo> getHotelEventMap(){
        return hotelPosMap;
    }

    public PlanOneDayRecyclerListAdapter2(OnStartDragListener dragListener, boolean isHotelDeal) {
        mEventCount = 0;
        mDragStartListener = dragListener;
        mIsHotelDeal = isHotelDeal;
        mIsNetOK = DeviceUtil.isNetworkEnable();
        hotelPosMap = new HashMap<>();
        mDataList = new ArrayList<>();
    }

    /**
     * Rebuilds all rows from eventlist. Example: traffic bar present, hideTraffic false, not
     * private, events [traffic, poi, hotel pid 12, note] give [TRAFFIC bar, EVENT, EVENT,
     * EVENT_HOTEL, NOTE] with mEventCount 4, and no NoHotel row because a hotel was seen. It does
     * not notify the RecyclerView itself.
     */
    public void setData(List<EventInfo> eventlist, PoiTrafficType poiTrafficType, boolean isPrivate, boolean hideTraffic) {
        // Both structures are cleared together so hotelPosMap never refers to hotels from a
        // previous day.
        hotelPosMap.clear();
        mDataList.clear();
        //Trip为空，显示提交文案
        if (CollectionUtil.isEmpty(eventlist)) {
            // An empty day becomes one row: a NoHotel prompt for a non-private trip, or the
            // non-error empty row for a private one.
            if (!isPrivate) {
                mDataList.add(new ItemObjBean(new Object(), TYPE_NOHOTEL));
            } else {
                // Trip为空,显示提交文案
                setEmptyTrip(false);
            }
            return;
        }
        // 显示交通条
        if (poiTrafficType != null) {
            // The traffic bar is only added when a PoiTrafficType is given and not hidden; it then
            // sits at row 0, which onItemMove keeps fixed.
            if (!hideTraffic) {
                mDataList.add(new ItemObjBean(poiTrafficType, TYPE_EVENT_TRAFFIC));
            }
        }
        List<EventInfo> notelist = new ArrayList<>();
        // Stays true until any hotel or airbnb event appears and decides whether a NoHotel row is
        // appended.
        boolean isNoHotelPrivate = true;
        for (int i = 0; i < eventlist.size(); i++) {
            EventInfo eventInfo = eventlist.get(i);
            if (eventInfo.isTraffic()) {
                // Traffic and POI events share the EVENT row type; onBindViewHolderEvent later
                // tells them apart by getType.
                mDataList.add(new ItemObjBean(eventInfo, TYPE_EVENT));
            } else if (eventInfo.isPoi()) {
                mDataList.add(new ItemObjBean(eventInfo, TYPE_EVENT));
            } else if (eventInfo.isHotelAirBnb()) {
                //酒店
                if (!eventInfo.isHotel() || TextUtils.equals(eventInfo.getPid(), "0")){
                    //酒店，但无效酒店id(airbnb)
                    mDataList.add(new ItemObjBean(eventInfo, TYPE_EVENT));
                }else{
                    //有效酒店
                    this.hotelPosMap.put(eventInfo.getPid(), eventInfo);
                    // Only hotel events with a real pid get the hotel row type and a map entry.
                    // Airbnb entries, or hotels whose pid is "0", fall back to a plain EVENT row
                    // above.
                    mDataList.add(new ItemObjBean(eventInfo, TYPE_EVENT_HOTEL));
                }
                // Set for both branches, so an airbnb stay also suppresses the NoHotel row.
                isNoHotelPrivate = false;
            } else if (eventInfo.isNote()) {
                // Notes are held back and appended after all events and the NoHotel row, keeping
                // their original relative order.
                notelist.add(eventInfo);
            }
        }
        // Counted before NoHotel and notes are added, so it covers exactly the traffic bar plus
        // event and hotel rows.
        mEventCount = mDataList.size();
        // Trip不含hotel,显示NoHotel
        if (isNoHotelPrivate && !isPrivate) {
            // Private trips never get the NoHotel prompt, even without a hotel.
            mDataList.add(new ItemObjBean(new Object(), TYPE_NOHOTEL));
        }
        //note
        if (CollectionUtil.size(notelist) > 0) {
            // The size check only skips the loop; an empty note list adds nothing either way.
            for (int i = 0; i < notelist.size(); i++) {
                mDataList.add(new ItemObjBean(notelist.get(i), TYPE_NOTE));
            }
        }

    }

    /**
     * Replaces every row with a single empty row and records whether it stands for an error. Like
     * setData, it leaves notifying the RecyclerView to the caller.
     */
    public void setEmptyTrip(boolean isError) {
        mDataList.clear();
        mIsError = isError;
        mDataList.add(new ItemObjBean(new Object(), TYPE_EMPTY));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Each row type inflates its own layout with attachToRoot false, since RecyclerView
        // attaches the item view itself.
        switch (viewType) {
            case TYPE_EVENT:
                viewHolder = new EventViewHolder(layoutInflater.inflate(R.layout.item_oneday_event, parent, false));
                break;
            case TYPE_EVENT_HOTEL:
                viewHolder = new HotelEventViewHolder(layoutInflater.inflate(R.layout.item_oneday_hotel, parent, false));
                break;
            case TYPE_EVENT_TRAFFIC:
                viewHolder = new EventTrafficViewHolder(layoutInflater.inflate(R.layout.item_oneday_poi_traffic, parent, false));
                break;
            case TYPE_NOHOTEL:
                viewHolder = new NoHotelViewHotler(layoutInflater.inflate(R.layout.item_oneday_nohotel, parent, false));
                break;
            case TYPE_NOTE:
                viewHolder = new NoteViewHotler(layoutInflater.inflate(R.layout.item_oneday_note, parent, false));
                break;
            case TYPE_EMPTY:
                viewHolder = new EmptyViewHotler(layoutInflater.inflate(R.layout.recycler_item_oneday_empty, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Payload-free updates do a full bind. A non-empty payload only updates a hotel row's
        // price: the first payload is read as a float and truncated to an int before formatting,
        // so 199.9 shows as "199".
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof HotelEventViewHolder) {
                HotelEventViewHolder hotelEventViewHolder = (HotelEventViewHolder) holder;
                float price = (float) payloads.get(0);
                hotelEventViewHolder.tvHotelPrice.setText(HotelDetail.getPriceSSB(String.valueOf((int) price)));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the holder's own view type, which is the type it was created for, so each
        // cast matches the holder class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case TYPE_EVENT:
                onBindViewHolderEvent((EventViewHolder) holder, position);
                break;
            case TYPE_EVENT_HOTEL:
                onBindViewHolderHotelEvent((HotelEventViewHolder) holder, position);
                break;
            case TYPE_EVENT_TRAFFIC:
                onBindViewHolderEventTraffic((EventTrafficViewHolder) holder, position);
                break;
            case TYPE_NOHOTEL:
                onBindViewHolderNoHotel((NoHotelViewHotler) holder, position);
                break;
            case TYPE_NOTE:
                onBindViewHolderNote((NoteViewHotler) holder, position);
                break;
            case TYPE_EMPTY:
                onBindViewHolderEmpty((EmptyViewHotler) holder, position);
                break;
        }
    }

    /**
     * Binds a valid hotel row. Listeners read the row's position when tapped.
     */
    private void onBindViewHolderHotelEvent(HotelEventViewHolder holderRoot, final int position) {
        // A null row object leaves the recycled holder showing its previous contents.
        EventInfo eventInfo = (EventInfo) mDataList.get(position).getObjData();
        if (eventInfo == null) return;


        // Copies the map's price into this row's event unless it is "0", so a price refreshed
        // through getHotelEventMap appears on the next bind.
        if (getHotelEventMap() != null) {
            EventInfo event = getHotelEventMap().get(eventInfo.getPid());
            if (event != null) {
                if (!TextUtils.equals(event.getPrice(), "0")) {
                    eventInfo.setPrice(event.getPrice());
                }
            }
        }

        // Dragging starts only when the user-manager check returns false and the network is up;
        // without network a toast is shown instead. Returning false leaves the long press
        // unconsumed.
        holderRoot.rlMain.setOnLongClickListener(view -> {
            if (!QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                if (DeviceUtil.isNetworkDisable()) {
                    ToastUtil.showToast(R.string.error_no_network);
                } else {
                     mDragStartListener.onStartDrag(holderRoot);
                }
            }
            return false;
        });
        // getAdapterPosition is read at tap time, so a row moved by dragging reports its current
        // position rather than the one it was bound at.
        holderRoot.rlMain.setOnClickListener(view -> callbackOnItemViewClickTListener(holderRoot.getAdapterPosition(), view, eventInfo));
        // 查看最低价
        if (mIsNetOK) {
            ViewUtil.showView(holderRoot.tvGo);
            holderRoot.tvGo.setOnClickListener(view -> callbackOnItemViewClickTListener(holderRoot.getAdapterPosition(), view, eventInfo));
        } else {
            ViewUtil.hideView(holderRoot.tvGo);
        }
        holderRoot.ivPhoto.setImageURI(eventInfo.getPicUri());
        // The English name is hidden when it is empty or isEqualsName reports it matches, which
        // avoids showing the same name twice.
        if (TextUtil.isEmpty(eventInfo.getEn_name()) || eventInfo.isEqualsName()) {
            ViewUtil.goneView(holderRoot.tvHotelEnName);
        } else {
            ViewUtil.showView(holderRoot.tvHotelEnName);
            holderRoot.tvHotelEnName.setText(eventInfo.getEn_name());
        }
        holderRoot.tvHotelCnName.setText(eventInfo.getCn_name());
        // Both branches set the end drawable explicitly, so a recycled holder never keeps the
        // remark icon from another hotel.
        if (eventInfo.isHaveTag(false)) {
            holderRoot.tvHotelCnName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, holderRoot.tvHotelCnName.getContext().getResources().getDrawable(R.drawable.ic_daily_details_remark), null);
        } else {
            holderRoot.tvHotelCnName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }

        // An empty price clears the text rather than leaving a recycled holder's old price in
        // place.
        if (TextUtil.isNotEmpty(eventInfo.getPrice())) {
            holderRoot.tvHotelPrice.setText(eventInfo.getFormatPriceHotel());
        } else {
            holderRoot.tvHotelPrice.setText("");
        }
        // 交通方式
        holderRoot.llPoiTraffic.setOnClickListener(v -> callbackOnItemViewClickTListener(holderRoot.getAdapterPosition(), v, eventInfo));
        // The bottom traffic strip shows how the user travels on to the next event; tapping it
        // goes to the item listener with this row's event.
        holderRoot.tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
        holderRoot.ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());
        // Example: with mEventCount 4, the row at position 3 is the last event and hides its strip
        // because no event follows it.
        if (position == mEventCount - 1) {// 最后一个隐藏底部交通方式
            ViewUtil.goneView(holderRoot.llPoiTraffic);
        } else {
            ViewUtil.showView(holderRoot.llPoiTraffic);
        }
    }

    private void onBindViewHolderEventTraffic(EventTrafficViewHolder holderRoot, int position) {
        // Binds the optional traffic bar at the top of the day from the PoiTrafficType stored in
        // the row, using its second text and icon getters.
        PoiTrafficType poiTrafficType = (PoiTrafficType) mDataList.get(position).getObjData();
        if (poiTrafficType == null) return;
        holderRoot.tvEventTraffic.setText(poiTrafficType.getTrafficTypeStr2());
        holderRoot.ivEventTraffic.setImageResource(poiTrafficType.getTrafficPicResId2());
        // Passes the bound position rather than getAdapterPosition. The bar stays at row 0,
        // because onItemMove rejects any move to or from row 0 while the bar is there.
        holderRoot.llPoiTraffic.setOnClickListener(v -> callbackOnItemViewClickTListener(position, v, poiTrafficType));
        // Unlike event and hotel rows, this long press starts a drag without the permission or
        // network checks.
        holderRoot.llPoiTraffic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDragStartListener.onStartDrag(holderRoot);
                return false;
            }
        });
    }

    /**
     * 删除全部显示
     */
    private void onBindViewHolderEmpty(EmptyViewHotler holder, final int position) {
        // The view's tag carries mIsError, so the listener can tell a retry tap from an empty-day
        // tap; the row object is passed as null.
        holder.ivTrip.setOnClickListener(v -> {
            v.setTag(mIsError);
            callbackOnItemViewClickTListener(position, v, null);
        });
        if (mIsError) {
            holder.ivTrip.setImageResource(R.drawable.ic_net_error);
        } else {
            holder.ivTrip.setImageResource(R.drawable.ic_oneday_null);
        }
    }

    /**
     * 显示poi,交通
     */
    public void onBindViewHolderEvent(EventViewHolder holder, final int position) {
        // Binds traffic and POI rows. Views hidden or relaid for one row kind must be restored for
        // the others, because holders are reused across row kinds.
        EventInfo eventInfo = (EventInfo) mDataList.get(position).getObjData();
        if (eventInfo == null) return;
        // Same drag gating as hotel rows: the user-manager check must return false and the network
        // must be up.
        holder.rlMain.setOnLongClickListener(view -> {
            if (!QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                if (DeviceUtil.isNetworkDisable()) {
                    ToastUtil.showToast(R.string.error_no_network);
                } else {
                    mDragStartListener.onStartDrag(holder);
                }
            }
            return false;
        });
        holder.rlMain.setOnClickListener(v -> callbackOnItemViewClickTListener(holder.getAdapterPosition(), v, eventInfo));
        holder.llPoiTraffic.setOnClickListener(v -> callbackOnItemViewClickTListener(holder.getAdapterPosition(), v, eventInfo));
        // Clears the discount icon up front, because only type 1 rows set it and a recycled holder
        // would otherwise keep it.
        holder.tvStr2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // 交通位置
        holder.tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
        holder.ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());
        // The same LayoutParams object is mutated in each case below and reapplied after the
        // switch.
        RelativeLayout.LayoutParams lyParamsLogo = (RelativeLayout.LayoutParams) holder.ivLogo.getLayoutParams();
        final int trip_type = eventInfo.getType();
        // Type 2 and type 1 fill the POI area, and type 3 fills the traffic header; the cases
        // differ in which price, deal and logo views they show.
        switch (trip_type) {
            case 2:// 其他 酒店 本地slim
                // 上方选择区域
                ViewUtil.goneView(holder.rlTrafficNum);
                ViewUtil.goneView(holder.rlTraffic);
                ViewUtil.showView(holder.rlPoi);
                // 隐藏优惠
                ViewUtil.goneView(holder.ivHoteldeal);
                ViewUtil.goneView(holder.llPrice);
                if (TextUtil.isEmpty(eventInfo.getEn_name()) || eventInfo.isEqualsName()) {
                    ViewUtil.goneView(holder.tvStr3);
                } else {
                    ViewUtil.showView(holder.tvStr3);
                    holder.tvStr3.setText(eventInfo.getEn_name());
                }
                if (mIsHotelDeal) {
                    ViewUtil.showView(holder.ivHoteldeal);
                } else {
                    ViewUtil.goneView(holder.ivHoteldeal);
                }
                holder.ivPoiPhoto.setImageURI(eventInfo.getPicUri());
                holder.ivLogo.setBackgroundResource(R.drawable.ic_otherplan_hotel);
                holder.tvStr2.setText(eventInfo.getCn_name());

                if (eventInfo.isHaveTag(false)) {
                    ViewUtil.showView(holder.ivTag);
                } else {
                    ViewUtil.goneView(holder.ivTag);
                }
                // Both POI kinds put the logo at left7 and top30 pixels.
                lyParamsLogo.setMargins(left7, top30, 0, 0);
                break;
            case 1:// 其他 卡券 地接slim
                // 上方选择区域
                ViewUtil.goneView(holder.rlTrafficNum);
                ViewUtil.goneView(holder.rlTraffic);
                ViewUtil.showView(holder.rlPoi);
                // 隐藏优惠
                ViewUtil.goneView(holder.ivHoteldeal);
                // Same English-name rule as hotel rows.
                if (TextUtil.isEmpty(eventInfo.getEn_name()) || eventInfo.isEqualsName()) {
                    ViewUtil.goneView(holder.tvStr3);
                } else {
                    ViewUtil.showView(holder.tvStr3);
                    holder.tvStr3.setText(eventInfo.getEn_name());
                }
                holder.ivPoiPhoto.setImageURI(eventInfo.getPicUri());
                holder.ivLogo.setBackgroundResource(eventInfo.getOtherPlanPoiTypeRes());
                holder.tvStr2.setText(eventInfo.getCn_name());
                // Only ever added here; the reset before the switch removes it for other rows.
                if (eventInfo.isHaveLastminute()) {
                    holder.tvStr2.setCompoundDrawablesWithIntrinsicBounds(null, null, holder.tvStr2.getContext().getResources().getDrawable(R.drawable.ic_discount), null);
                }

                if (eventInfo.isHaveTag(false)) {
                    ViewUtil.showView(holder.ivTag);
                } else {
                    ViewUtil.goneView(holder.ivTag);
                }

                // The price block appears only for lastminute events that also have a price,
                // formatted with getFormatPriceDeal.
                if (eventInfo.isLastminute()) {
                    if (TextUtil.isEmpty(eventInfo.getPrice())) {
                        ViewUtil.goneView(holder.llPrice);
                    } else {
                        ViewUtil.showView(holder.llPrice);
                        holder.tvPrice.setText(eventInfo.getFormatPriceDeal());
                    }
                } else {
                    ViewUtil.goneView(holder.llPrice);
                }
                lyParamsLogo.setMargins(left7, top30, 0, 0);
                break;
            case 3:// 交通
                // 上方选择区域
                ViewUtil.showView(holder.rlTrafficNum);
                ViewUtil.showView(holder.rlTraffic);
                ViewUtil.goneView(holder.rlPoi);

                // All four texts are disabled first; only the cross-day branch enables one side,
                // so the enabled state never carries over from a recycled row.
                holder.tvRightStr1.setEnabled(false);
                holder.tvRightStr2.setEnabled(false);
                holder.tvLeftStr1.setEnabled(false);
                holder.tvLeftStr2.setEnabled(false);
                holder.tvLeftStr2.setText(eventInfo.getFromNameStr());

                // layoutparams
                RelativeLayout.LayoutParams rlParamIvTypeFlag = (RelativeLayout.LayoutParams) holder.ivTypeFlag.getLayoutParams();
                // These params are edited by the branches below and reapplied after them, together
                // with the logo params.
                RelativeLayout.LayoutParams rlParamsLeft1 = (RelativeLayout.LayoutParams) holder.tvLeftStr1.getLayoutParams();
                RelativeLayout.LayoutParams rlParamsLeft2 = (RelativeLayout.LayoutParams) holder.tvLeftStr2.getLayoutParams();
                lyParamsLogo.setMargins(left7, top41, 0, 0);


                // tripmode 7 uses a one-sided layout: the right block is hidden, the type icon
                // moves right, and the left texts align left with a left20 margin. The tip label
                // and time then depend on isTrafficStart, with start time for the start and end
                // time otherwise.
                if (eventInfo.tripmode == 7) {
                    ViewUtil.showView(holder.tvTips);
                    ViewUtil.goneView(holder.rlRightTraffic);
                    rlParamIvTypeFlag.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rlParamsLeft1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rlParamsLeft1.setMargins(left20, 0, 0, 0);
                    rlParamsLeft2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rlParamsLeft2.setMargins(left20, 0, 0, 0);

                    if (eventInfo.isTrafficStart()) {
                        holder.tvTips.setText("提车");
                        holder.tvLeftStr1.setText(eventInfo.getStartTimeStr());
                    } else {
                        holder.tvTips.setText("还车");
                        holder.tvLeftStr1.setText(eventInfo.getEndTimeStr());
                    }
                } else {
                    // This branch undoes the ALIGN_PARENT rules that the tripmode 7 branch adds,
                    // because a recycled holder may still carry them.
                    ViewUtil.showView(holder.rlRightTraffic);
                    rlParamIvTypeFlag.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rlParamIvTypeFlag.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    rlParamsLeft1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    rlParamsLeft2.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    // 到达
                    holder.tvRightStr1.setText(eventInfo.getTrafficDetail().getEndTimeStr());
                    holder.tvRightStr2.setText(eventInfo.getTrafficDetail().getToNameStr());
                    // 出发
                    holder.tvLeftStr1.setText(eventInfo.getTrafficDetail().getStartTimeStr());
                    holder.tvLeftStr2.setText(eventInfo.getTrafficDetail().getFromNameStr());
                    // A traffic detail that is not today is labelled as crossing days. The start
                    // segment enables the arrival texts on the right, and the end segment enables
                    // the departure texts on the left.
                    if (eventInfo.getTrafficDetail() != null && !eventInfo.getTrafficDetail().isToday()) {
                        ViewUtil.showView(holder.tvTips);
                        holder.tvTips.setText("跨天");
                        // 跨天标示
                        if (eventInfo.getTrafficDetail().isStart()) {
                            holder.tvRightStr1.setEnabled(true);
                            holder.tvRightStr2.setEnabled(true);
                        } else if (eventInfo.getTrafficDetail().isEnd()) {
                            holder.tvLeftStr1.setEnabled(true);
                            holder.tvLeftStr2.setEnabled(true);
                        }
                    } else {
                        ViewUtil.goneView(holder.tvTips);
                    }
                }

                // The carrier logo, traffic number and type icon come from the traffic detail for
                // every type 3 row; the type icon depends on tripmode.
                holder.ivTrafficFlag.setImageURI(eventInfo.getTrafficDetail().getAirLineLogo());
                holder.tvTrafficNum.setText(eventInfo.getTrafficDetail().getTrafficNumberStr());
                holder.ivLogo.setBackgroundResource(eventInfo.getTripTypeBackRes());

                holder.tvLeftStr1.setLayoutParams(rlParamsLeft1);
                holder.tvLeftStr2.setLayoutParams(rlParamsLeft2);
                holder.ivTypeFlag.setLayoutParams(rlParamIvTypeFlag);
                holder.ivTypeFlag.setBackgroundResource(eventInfo.getTrafficDetail().getTripTypeBackRes(eventInfo.tripmode));

                break;
        }
        // Applied after the switch so whichever margins the matched case set take effect.
        holder.ivLogo.setLayoutParams(lyParamsLogo);

        // Same last-event rule as hotel rows, based on mEventCount from setData.
        if (position == mEventCount - 1) {// 最后一个隐藏底部交通方式
            ViewUtil.goneView(holder.llPoiTraffic);
        } else {
            ViewUtil.showView(holder.llPoiTraffic);
        }
    }

    /**
     * 没有酒店，显示提交推荐文案
     */
    private void onBindViewHolderNoHotel(NoHotelViewHotler holder, final int position) {
        // Passes the bound position and a null object; the listener identifies the prompt by the
        // tapped view.
        holder.rlNoHotelMain.setOnClickListener(v -> callbackOnItemViewClickTListener(position, v, null));
        if (mIsHotelDeal) {
            ViewUtil.showView(holder.ivHotelDeal);
        } else {
            ViewUtil.goneView(holder.ivHotelDeal);
        }
    }

    /**
     * 显示note
     */
    private void onBindViewHolderNote(NoteViewHotler holder, final int position) {
        // Note rows forward the bound position, not getAdapterPosition, for both clicks and long
        // clicks.
        EventInfo eventInfo = (EventInfo) mDataList.get(position).getObjData();
        if (eventInfo == null) return;

        // The long press vibrates, then reports the note to the long-click listener.
        holder.rlNoteMain.setOnLongClickListener(v -> {
            VibrateUtil.vibrate(20);
            callbackOnItemViewLongClickTListener(position, v, eventInfo);
            return false;
        });
        holder.tvNote.setOnClickListener(v -> callbackOnItemViewClickTListener(position, v, eventInfo));
        holder.rlNoteMain.setOnClickListener(v -> callbackOnItemViewClickTListener(position, v, eventInfo));
        // The position handed on is the photo's index within photolist, not the row position; add
        // taps do nothing here.
        holder.spv.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onPhotoClick(List<String> photolist, int currentPos) {
                callbackOnItemViewPhotoClickTListener(currentPos, holder.spv, photolist);
            }

            @Override
            public void onAddClick() {
            }
        });
        // An empty message shows a placeholder string in the lighter colour; a real message uses
        // the darker one, and both set the colour again for recycled holders.
        if (TextUtil.isEmpty(eventInfo.getMessage())) {
            holder.tvNote.setTextColor(holder.tvNote.getContext().getResources().getColor(R.color.trans_black_26));
            holder.tvNote.setText(R.string.txt_no_title);
        } else {
            holder.tvNote.setTextColor(holder.tvNote.getContext().getResources().getColor(R.color.trans_black_87));
            holder.tvNote.setText(eventInfo.getMessage());
        }

        // The strip is shown only when the note has images, and it then loads them from
        // getTextsimages1080.
        if (CollectionUtil.isEmpty(eventInfo.getTextsimages())) {
            ViewUtil.goneView(holder.spv);
        } else {
            ViewUtil.showView(holder.spv);
            holder.spv.setPhotoUris(eventInfo.getTextsimages1080());
        }

        // The first note of a run shows the logo and title, and following notes hide them.
        // Position 0 has no predecessor and shows both views.
        if (position <= mDataList.size() - 1 && position > 0) {
            // Example: rows EVENT_HOTEL at 3, NOTE at 4 and NOTE at 5. Row 4 follows a hotel and
            // shows the heading, while row 5 follows a note and hides it.
            ItemObjBean itemObjBean = mDataList.get(position - 1);
            if (itemObjBean != null && itemObjBean.getObjType() == TYPE_NOTE) {
                ViewUtil.goneView(holder.ivLogo);
                ViewUtil.goneView(holder.tvNoteTitle);
            } else {
                ViewUtil.showView(holder.ivLogo);
                ViewUtil.showView(holder.tvNoteTitle);
            }
        } else if (position == 0) {
            ViewUtil.showView(holder.ivLogo);
            ViewUtil.showView(holder.tvNoteTitle);
        }
    }

    @Override
    public void onItemDismiss(int position) {
        // Position 0 is never removed, and out-of-range positions are ignored.
        if (position < getItemCount() && position > 0) {
            mDataList.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // When the first row is the traffic bar, neither end of a move may be row 0. For example,
        // a move from 0 to 2 is rejected, but a move from 2 to 3 swaps the two rows.
        int minPosition = !mDataList.isEmpty() && mDataList.get(0).getObjType() == TYPE_EVENT_TRAFFIC ? 1 : 0;
        if (fromPosition >= minPosition && toPosition >= minPosition) {
            Collections.swap(mDataList, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }
        // Returns true whether or not the swap happened.
        return true;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to TYPE_NOTE when the list is empty, and also when a row is null.
        int type = TYPE_NOTE;
        if (CollectionUtil.isNotEmpty(mDataList)) {
            ItemObjBean objBean = mDataList.get(position);
            if (objBean != null) {
                type = objBean.getObjType();
            }
        }
        return type;
    }

    public List<EventInfo> getEventInfoList() {
        // Collects event, hotel and note objects in the current row order, reflecting any drags,
        // and skips the traffic bar, NoHotel and empty rows.
        List<EventInfo> mNewDataList = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            ItemObjBean itemObjBean = mDataList.get(i);
            if (itemObjBean.getObjType() == TYPE_EVENT_HOTEL || itemObjBean.getObjType() == TYPE_EVENT || itemObjBean.getObjType() == TYPE_NOTE) {
                mNewDataList.add((EventInfo) itemObjBean.getObjData());
            }

        }
        return mNewDataList;
    }

    /**
     * 顺序获取poi+traffic的Event数据
     */
    public List<EventInfo> getEventInfoPoiList() {
        // Walks event and hotel rows in order and appends each event. When its traffic detail is
        // today, it also appends that detail's own EventInfo right after it, so such a row
        // contributes two entries.
        List<EventInfo> mNewDataList = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            ItemObjBean itemObjBean = mDataList.get(i);
            if ((itemObjBean.getObjType() == TYPE_EVENT_HOTEL || itemObjBean.getObjType() == TYPE_EVENT)
                    && itemObjBean.getObjData() != null) {
                EventInfo event = (EventInfo) itemObjBean.getObjData();
                mNewDataList.add(event);
                if (event.getTrafficDetail() != null && event.getTrafficDetail().isToday()) {
                    mNewDataList.add(event.getTrafficDetail().getEventInfo());
                }
            }

        }
        return mNewDataList;
    }

    /**
     * Suited to event, hotel and note rows, whose data is an EventInfo; it returns null when the
     * row holds no data.
     */
    public EventInfo getEventByPosition(int position) {
        ItemObjBean objBean = mDataList.get(position);
        return objBean.getObjData() != null ? (EventInfo) objBean.getObjData() : null;
    }

    /**
     * Rebinds every row through the payload-free path when at least one valid hotel exists, so
     * hotel rows pick up prices from hotelPosMap.
     */
    public void notifyItemChanged4HotelPrice() {
        if (hotelPosMap != null && !hotelPosMap.isEmpty()){
            notifyDataSetChanged();
        }
    }

    /**
     * Holder shared by traffic and POI rows; the binding class fills its fields. The drag-state
     * callbacks are empty, so selection leaves the row's look unchanged.
     */
    class EventViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        // 选择header
        @BindView(R.id.rlMain)
        View rlMain;
        @BindView(R.id.rlTrafficNum)
        View rlTrafficNum;
        @BindView(R.id.ivTrafficFlag)
        FrescoImageView ivTrafficFlag;
        @BindView(R.id.tvTrafficNum)
        TextView tvTrafficNum;
        @BindView(R.id.tvTips)
        TextView tvTips;
        @BindView(R.id.rlTraffic)
        View rlTraffic;
        @BindView(R.id.tvLeftStr1)
        TextView tvLeftStr1;
        @BindView(R.id.tvLeftStr2)
        TextView tvLeftStr2;
        @BindView(R.id.tvRightStr1)
        TextView tvRightStr1;
        @BindView(R.id.tvRightStr2)
        TextView tvRightStr2;
        @BindView(R.id.ivTypeFlag)
        ImageView ivTypeFlag;
        @BindView(R.id.rlRight)
        View rlRightTraffic;
        @BindView(R.id.rlPoi)
        RelativeLayout rlPoi;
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
        @BindView(R.id.flPhoto)
        View flPhoto;
        @BindView(R.id.ivHotelDeal)
        ImageView ivHoteldeal;
        @BindView(R.id.llPrice)
        LinearLayout llPrice;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.ivPoiTraffic)
        ImageView ivEventTraffic;
        @BindView(R.id.tvPoiTraffic)
        TextView tvEventTraffic;
        @BindView(R.id.llPoiTraffic)
        LinearLayout llPoiTraffic;

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }


    /**
     * Holder for valid hotel rows. Its rlMain field is bound to the cdItem view, and its
     * drag-state callbacks are empty.
     */
    class HotelEventViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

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

        public HotelEventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemClear() {
        }
    }

    /**
     * Holder for the traffic bar at row 0; it holds only the shared traffic strip views.
     */
    class EventTrafficViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.ivPoiTraffic)
        ImageView ivEventTraffic;
        @BindView(R.id.tvPoiTraffic)
        TextView tvEventTraffic;
        @BindView(R.id.llPoiTraffic)
        LinearLayout llPoiTraffic;

        public EventTrafficViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the prompt shown when a non-private trip has no hotel.
     */
    class NoHotelViewHotler extends RecyclerView.ViewHolder {

        @BindView(R.id.rlNoHotelMain)
        View rlNoHotelMain;
        @BindView(R.id.tvStr1)
        TextView tvNoHotelTips;
        @BindView(R.id.ivHotelDeal)
        ImageView ivHotelDeal;

        public NoHotelViewHotler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for note rows, including the photo strip and the heading views that only the first
     * note of a run shows.
     */
    class NoteViewHotler extends RecyclerView.ViewHolder {

        @BindView(R.id.tvStr1)
        LanTingXiHeiTextView tvNote;
        @BindView(R.id.rlNoteMain)
        View rlNoteMain;
        @BindView(R.id.tvNoteTitle)
        TextView tvNoteTitle;
        @BindView(R.id.ivLogo)
        ImageView ivLogo;
        @BindView(R.id.spv)
        ShowPhotoView spv;

        public NoteViewHotler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // On API levels below 21 the note root gets a plain white background.
            if (Build.VERSION.SDK_INT < 21){
                rlNoteMain.setBackgroundColor(rlNoteMain.getContext().getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Holder with a single note text view bound from tvStr1.
     */
    class NoteTitleViewHotler extends RecyclerView.ViewHolder {

        @BindView(R.id.tvStr1)
        LanTingXiHeiTextView tvNote;

        public NoteTitleViewHotler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single empty or error row created by setEmptyTrip.
     */
    class EmptyViewHotler extends RecyclerView.ViewHolder {

        @BindView(R.id.ivTrip)
        ImageView ivTrip;

        public EmptyViewHotler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemViewLongClickTListener(OnItemViewLongClickTListener l) {
        mOnItemViewLongClickListener = l;
    }

    /**
     * Does nothing when no long-click listener is set, so bind code can call it unconditionally.
     */
    protected void callbackOnItemViewLongClickTListener(int position, View v, EventInfo object) {
        if (mOnItemViewLongClickListener != null) {
            mOnItemViewLongClickListener.onItemViewLongClick(position, v, object);
        }
    }

    public void setOnItemViewClickTListener(OnItemViewClickTListener l) {
        mOnItemViewClickLisn = l;
    }

    /**
     * Shared by rows of every kind; object may be an EventInfo, a PoiTrafficType or null depending
     * on the row. Does nothing when no listener is set.
     */
    protected void callbackOnItemViewClickTListener(final int position, final View v, final Object object) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(position, v, object);
        }
    }

    public void setOnItemViewPhotoClickTListener(OnItemViewClickTListener l) {
        mOnItemViewPhotoClickListener = l;
    }

    /**
     * Forwards photo taps with the photo index and the note's photo list to a separate listener;
     * it is a no-op when unset.
     */
    protected void callbackOnItemViewPhotoClickTListener(final int position, final View v, final List<String> object) {
        if (mOnItemViewPhotoClickListener != null) {
            mOnItemViewPhotoClickListener.onItemViewClick(position, v, object);
        }
    }

    /**
     * Empties the rows only. It does not notify the RecyclerView and leaves hotelPosMap and
     * mEventCount unchanged.
     */
    public void clear() {
        if (mDataList != null) {
            mDataList.clear();
        }
    }
}
