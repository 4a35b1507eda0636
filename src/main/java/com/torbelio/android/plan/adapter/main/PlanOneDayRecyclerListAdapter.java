/*
 * Feeds a RecyclerView with one day's rows from the items list. Each ItemObjBean's type picks the
 * layout and holder: 1 for events, 2 for the no-hotel row, 3 for a note title, 4 for notes, 5 for
 * the empty placeholder and 6 for a traffic row. onCreateViewHolder inflates the holder for a
 * type, and onBindViewHolder fills it from the entry's data and wires its taps, which all leave
 * through dispatchItemClick to clickListener. A long press on an event starts a drag through
 * dragHelper. moveItem and removeItem, the ItemTouchAdapter methods, reorder or drop entries and
 * notify the view. showEmptyState swaps everything for one placeholder row, and getEventInfos and
 * getPoiEventInfos read events back out in list order.
 */
package com.torbelio.android.plan.adapter.main;

import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.callback.OnItemLongClickListener;
import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.VibratorUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PoiTrafficType;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.drag.ItemTouchAdapter;
import com.torbelio.android.plan.view.drag.ItemTouchViewHolder;
import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.listener.OnPhotoItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能:日程列表适配器
 */
public final class PlanOneDayRecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    /**
     * Every entry pairs row data with a row type that getItemViewType returns as is. Types 1 and 4
     * carry an EventInfo, type 6 a PoiTrafficType, and type 5 a plain Object. The list is public,
     * so callers fill it directly.
     */
    public List<ItemObjBean>          items            = new ArrayList<>();
    /**
     * Receives every row tap as position, clicked view and row data via dispatchItemClick; null
     * means taps are ignored.
     */
    public OnItemViewClickTListener           clickListener;
    /**
     * Raw-typed listener used only by note rows on a long press, with the note's current position
     * and EventInfo.
     */
    public OnItemLongClickListener       longClickListener;
    /** Told of a row swiped away (removeItem), with the row's data. */
    public OnItemLongClickListener<Object> itemSwipeListener;
    /**
     * Only event rows read this: the event at position itemTotal - 1 hides its traffic strip. It
     * is set from outside; at the default of 0 no position matches.
     */
    public int                        itemTotal        = 0;
    /**
     * Gets the index and photo list reported by a note row's ShowPhotoView, together with that
     * view.
     */
    public OnItemViewClickTListener<List<String>> photoClickListener;
    /**
     * Asked to start dragging an event row when it is long-pressed and the network is up.
     */
    final OnStartDragListener dragHelper;
    /**
     * Set by showEmptyState; picks the network-error picture over the empty-day picture for the
     * placeholder row.
     */
    boolean netErrorShown         = false;
    /**
     * Fixed at construction; shows or hides the hotel-deal image on hotel events (event type 2)
     * and on the no-hotel row.
     */
    private boolean hotelDealVisible    = false;

    public PlanOneDayRecyclerListAdapter(OnStartDragListener dragHelper, boolean hotelDealVisible) {
        this.dragHelper = dragHelper;
        this.hotelDealVisible = hotelDealVisible;
    }

    /**
     * Drops all rows and leaves a single type-5 entry, so the list shows only the placeholder,
     * with its picture chosen by netError. The method itself makes no notify call.
     */
    public final void showEmptyState(boolean netError) {
        items.clear();
        netErrorShown = netError;
        items.add(new ItemObjBean(new Object(), 5));
    }

    /**
     * Inflates the layout for the row type without attaching it to the parent, since RecyclerView
     * attaches it. It then wraps the view in the matching holder, whose constructor binds its
     * views through ButterKnife.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder = null;
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (type) {
            case 1:
                final View rowItemView1 = inflater.inflate(R.layout.recycler_item_oneday_poi, viewGroup, false);
                holder = new EventViewHolder(rowItemView1);
                break;
            case 2:
                final View rowItemView2 = inflater.inflate(R.layout.recycler_item_oneday_nohotel, viewGroup, false);
                holder = new NoHotelViewHotler(rowItemView2);
                break;
            case 3:
                final View rowItemView3 = inflater.inflate(R.layout.recycler_item_oneday_note_title, viewGroup, false);
                holder = new NoteTitleViewHotler(rowItemView3);
                break;
            case 4:
                final View rowItemView4 = inflater.inflate(R.layout.recycler_item_oneday_note, viewGroup, false);
                holder = new NoteViewHotler(rowItemView4);
                break;
            case 5:
                final View rowItemView5 = inflater.inflate(R.layout.recycler_item_oneday_empty, viewGroup, false);
                holder = new EmptyViewHotler(rowItemView5);
                break;
            case 6:
                final View rowItemView6 = inflater.inflate(R.layout.recycler_item_oneday_poi_traffic, viewGroup, false);
                holder = new EventTrafficViewHolder(rowItemView6);
                break;
            // Any other type leaves holder null.
            default:
                break;
        }
        return holder;
    }

    /**
     * Holds a note row. Its text, photo strip and bottom spacer are set per bind in
     * onBindViewHolder case 4.
     */
    class NoteViewHotler extends RecyclerView.ViewHolder {

        @Bind(R.id.rlNoteMain)
        View                rlNoteMain;
        @Bind(R.id.tvStr1)
        LanTingXiHeiTextView tvNote;
        @Bind(R.id.spv)
        ShowPhotoView       spv;
        @Bind(R.id.bottomSpace)
        View                bottomSpace;

        public NoteViewHotler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Below API 21 the container gets a plain white background at construction.
            if (Build.VERSION.SDK_INT < 21) {
                rlNoteMain.setBackgroundColor(rlNoteMain.getContext().getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Holds the note title row. onBindViewHolder has no case for type 3, so its text is never set
     * there.
     */
    class NoteTitleViewHotler extends RecyclerView.ViewHolder {

        @Bind(R.id.tvStr1)
        LanTingXiHeiTextView tvNote;

        public NoteTitleViewHotler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the row shown in place of a hotel; taps on its container report null data.
     */
    class NoHotelViewHotler extends RecyclerView.ViewHolder {

        @Bind(R.id.rlNoHotelMain)
        View       rlNoHotelMain;
        @Bind(R.id.ivHotelDeal)
        ImageView  ivHotelDeal;

        public NoHotelViewHotler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Below API 21 the container uses the rounded white selector drawable instead of its
            // layout background.
            if (Build.VERSION.SDK_INT < 21) {
                rlNoHotelMain.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }
        }
    }

    /**
     * Holds the placeholder row that showEmptyState creates.
     */
    class EmptyViewHotler extends RecyclerView.ViewHolder {

        @Bind(R.id.ivTrip)
        ImageView        ivTrip;

        public EmptyViewHotler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row listeners read the row's position when tapped, as moveItem and removeItem only send move
     * and remove notifications. The empty placeholder's listener captures position as of this bind;
     * it is always the only row.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemObjBean objBean;
        final EventInfo eventInfo;
        // The holder's view type came from getItemViewType for this position, so each cast below
        // matches the holder that onCreateViewHolder made for it.
        switch (holder.getItemViewType()) {
            case 1:
                final EventViewHolder eventHolder = (EventViewHolder) holder;
                objBean = items.get(position);
                eventInfo = (EventInfo) objBean.getObjData();
                // If the entry has no EventInfo, the holder keeps whatever a previous row left in
                // its views.
                if (eventInfo != null) {

                    // A long press first checks the network: if it is broken, a toast is shown and
                    // no drag starts; otherwise dragHelper begins dragging this holder.
                    eventHolder.rlPoi.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            QyerApplication.getContext();
                            if (NetworkUtils.isNetworkBroken()) {
                                ToastUtil.showToast(R.string.error_no_network);
                            } else {
                                dragHelper.onStartDrag(eventHolder);
                            }
                            // Returns false, so the long press is not reported as consumed.
                            return false;
                        }
                    });

                    eventHolder.rlPoi.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dispatchItemClick(eventHolder.getAdapterPosition(), v, eventInfo);
                        }
                    });

                    // A tap on the traffic strip sends the same position and data as a tap on the
                    // event itself; only the view v differs.
                    eventHolder.llPoiTraffic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dispatchItemClick(eventHolder.getAdapterPosition(), v, eventInfo);
                        }
                    });
                    // Holders are reused across rows, so the traffic text, the traffic icon and
                    // tvStr2's side drawable are reset first. The type cases then overwrite them,
                    // and the discount icon reappears only when case 1 adds it again.
                    eventHolder.tvEventTraffic.setText(R.string.txt_no_traffic);
                    eventHolder.ivEventTraffic.setImageResource(R.drawable.ic_otherplan_poitraffic_qita);
                    eventHolder.tvStr2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    // Only event types 1, 2 and 3 have a case. Any other type keeps just the reset
                    // values above and the traffic strip visibility set below.
                    switch (eventInfo.getType()) {
                        case 1:
                            ViewUtil.goneView(eventHolder.tvStr1);
                            ViewUtil.showView(eventHolder.tvStr2);
                            ViewUtil.showView(eventHolder.flPhoto);
                            ViewUtil.goneView(eventHolder.ivHoteldeal);
                            // The English name line shows only when the name is non-empty and
                            // isEqualsName is false, which keeps a name from appearing twice.
                            if (!StringUtils.isEmpty(eventInfo.getEn_name()) && !eventInfo.isEqualsName()) {
                                ViewUtil.showView(eventHolder.tvStr3);
                                eventHolder.tvStr3.setText(eventInfo.getEn_name());
                            } else {
                                ViewUtil.goneView(eventHolder.tvStr3);
                            }
                            eventHolder.ivPoiPhoto.setImageURI(eventInfo.getPicUri());
                            eventHolder.ivLogo.setBackgroundResource(eventInfo.getOtherPlanPoiTypeRes());
                            eventHolder.tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
                            eventHolder.ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());
                            eventHolder.tvStr2.setText(eventInfo.getCn_name());
                            // Puts the discount drawable at the right end of the name when the
                            // event has a last-minute offer.
                            if (eventInfo.isHaveLastminute()) {
                                eventHolder.tvStr2.setCompoundDrawablesWithIntrinsicBounds(null, null, eventHolder.tvStr2.getContext().getResources().getDrawable(R.drawable.ic_discount), null);
                            }
                            if (eventInfo.isHaveTag(false)) {
                                ViewUtil.showView(eventHolder.ivTag);
                            } else {
                                ViewUtil.goneView(eventHolder.ivTag);
                            }
                            // The price row needs both isLastminute and a non-empty price; if
                            // either is missing, llPrice is hidden, and otherwise it shows
                            // getFormatPriceQi.
                            if (eventInfo.isLastminute()) {
                                if (StringUtils.isEmpty(eventInfo.getPrice())) {
                                    ViewUtil.goneView(eventHolder.llPrice);
                                } else {
                                    ViewUtil.showView(eventHolder.llPrice);
                                    eventHolder.tvPrice.setText(eventInfo.getFormatPriceQi());
                                }
                            } else {
                                ViewUtil.goneView(eventHolder.llPrice);
                            }
                            break;
                        // Hotel events use a fixed hotel logo, never show a price, and show the
                        // hotel-deal image only when hotelDealVisible is set.
                        case 2:
                            ViewUtil.goneView(eventHolder.tvStr1);
                            ViewUtil.showView(eventHolder.tvStr2);
                            ViewUtil.showView(eventHolder.flPhoto);
                            ViewUtil.goneView(eventHolder.llPrice);
                            if (!StringUtils.isEmpty(eventInfo.getEn_name()) && !eventInfo.isEqualsName()) {
                                ViewUtil.showView(eventHolder.tvStr3);
                                eventHolder.tvStr3.setText(eventInfo.getEn_name());
                            } else {
                                ViewUtil.goneView(eventHolder.tvStr3);
                            }
                            if (hotelDealVisible) {
                                ViewUtil.showView(eventHolder.ivHoteldeal);
                            } else {
                                ViewUtil.goneView(eventHolder.ivHoteldeal);
                            }
                            eventHolder.ivPoiPhoto.setImageURI(eventInfo.getPicUri());
                            eventHolder.ivLogo.setBackgroundResource(R.drawable.ic_otherplan_hotel);
                            eventHolder.tvStr2.setText(eventInfo.getCn_name());
                            eventHolder.tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
                            eventHolder.ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());
                            if (eventInfo.isHaveTag(false)) {
                                ViewUtil.showView(eventHolder.ivTag);
                            } else {
                                ViewUtil.goneView(eventHolder.ivTag);
                            }
                            break;
                        // Traffic events hide the photo and price and fill all three text lines: a
                        // time in tvStr1, the traffic number in tvStr2 and the place name in
                        // tvStr3. Unlike the other two types, they call isHaveTag with true.
                        case 3:
                            ViewUtil.showView(eventHolder.tvStr1);
                            ViewUtil.showView(eventHolder.tvStr2);
                            ViewUtil.showView(eventHolder.tvStr3);
                            ViewUtil.goneView(eventHolder.flPhoto);
                            ViewUtil.goneView(eventHolder.llPrice);
                            // The place name gets the POI name in brackets when there is one, so
                            // Cn_name "A" with Poi_name "B" shows "A(B)", and with an empty
                            // Poi_name just "A".
                            if (StringUtils.isEmpty(eventInfo.getPoi_name())) {
                                eventHolder.tvStr3.setText(eventInfo.getCn_name());
                            } else {
                                eventHolder.tvStr3.setText(eventInfo.getCn_name() + "(" + eventInfo.getPoi_name() + ")");
                            }
                            // An empty traffic number hides tvStr2 entirely instead of showing a
                            // blank line.
                            if (StringUtils.isEmpty(eventInfo.getTraffic_number())) {
                                ViewUtil.goneView(eventHolder.tvStr2);
                            } else {
                                ViewUtil.showView(eventHolder.tvStr2);
                                eventHolder.tvStr2.setText(eventInfo.getTraffic_numberStr());
                            }
                            eventHolder.ivLogo.setBackgroundResource(eventInfo.getTripTypeBackRes());
                            // The time line shows the start time when isTrafficStart is true, and
                            // the end time otherwise.
                            if (eventInfo.isTrafficStart()) {
                                eventHolder.tvStr1.setText(eventInfo.getTrafficStartTimeStr());
                            } else {
                                eventHolder.tvStr1.setText(eventInfo.getTrafficEndTimeStr());
                            }
                            eventHolder.tvEventTraffic.setText(eventInfo.getTrafficTypeStr());
                            eventHolder.ivEventTraffic.setImageResource(eventInfo.getTrafficPicResId());
                            if (eventInfo.isHaveTag(true)) {
                                ViewUtil.showView(eventHolder.ivTag);
                            } else {
                                ViewUtil.goneView(eventHolder.ivTag);
                            }
                            break;
                    }

                    // The last event has no traffic row below it
                    if (position == (itemTotal - 1)) {
                        // With itemTotal at 6, only the event at position 5 hides its traffic
                        // strip and every other event shows it. The check uses the bound position,
                        // not the adapter position.
                        ViewUtil.goneView(eventHolder.llPoiTraffic);
                    } else {
                        ViewUtil.showView(eventHolder.llPoiTraffic);
                    }
                }
                break;
            case 2:
                NoHotelViewHotler noHotelViewHotler = (NoHotelViewHotler) holder;
                // Taps on the no-hotel container report the current adapter position with null
                // data.
                noHotelViewHotler.rlNoHotelMain.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dispatchItemClick(noHotelViewHotler.getAdapterPosition(), v, null);
                    }
                });
                if (hotelDealVisible) {
                    ViewUtil.showView(noHotelViewHotler.ivHotelDeal);
                } else {
                    ViewUtil.goneView(noHotelViewHotler.ivHotelDeal);
                }
                break;
            case 4:
                final NoteViewHotler noteViewHotler = (NoteViewHotler) holder;
                objBean = items.get(position);
                eventInfo = (EventInfo) objBean.getObjData();

                if (eventInfo != null) {
                    // A long press on a note vibrates, via VibratorUtil.vibrate(30), then hands
                    // longClickListener the note's current position and EventInfo.
                    noteViewHotler.rlNoteMain.setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            VibratorUtil.vibrate(30);
                            if (longClickListener != null) {
                                longClickListener.onItemLongClick(noteViewHotler.getAdapterPosition(), eventInfo);
                            }
                            // Returning true marks the long press as handled.
                            return true;
                        }
                    });

                    noteViewHotler.rlNoteMain.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dispatchItemClick(noteViewHotler.getAdapterPosition(), v, eventInfo);
                        }
                    });

                    // Inside onPhotosChanged, position is the callback's own argument and hides
                    // the row's position; photoClickListener receives that value, the
                    // ShowPhotoView and the photo list.
                    noteViewHotler.spv.setOnItemClickListener(new OnPhotoItemClickListener() {

                        @Override
                        public void onPhotosChanged(List<String> vo, int position) {
                            if (photoClickListener != null) {
                                photoClickListener.onItemViewClick(position, noteViewHotler.spv, vo);
                            }
                        }

                        @Override
                        public void onPhotoReset() {
                        }
                    });

                    // An empty message shows the txt_no_title string in trans_black_26; otherwise
                    // the message shows in trans_black_87. Both branches set the color, because a
                    // reused holder would otherwise keep the last one.
                    if (StringUtils.isEmpty(eventInfo.getMessage())) {
                        noteViewHotler.tvNote.setTextColor(noteViewHotler.tvNote.getContext().getResources().getColor(R.color.trans_black_26));
                        noteViewHotler.tvNote.setText(R.string.txt_no_title);
                    } else {
                        noteViewHotler.tvNote.setTextColor(noteViewHotler.tvNote.getContext().getResources().getColor(R.color.trans_black_87));
                        noteViewHotler.tvNote.setText(eventInfo.getMessage());
                    }

                    // Whether the photo strip shows depends on getTextsimages, but the URIs handed
                    // to it come from getTextsimages1080.
                    if (CollectionUtil.isEmpty(eventInfo.getTextsimages())) {
                        ViewUtil.goneView(noteViewHotler.spv);
                    } else {
                        ViewUtil.showView(noteViewHotler.spv);
                        noteViewHotler.spv.setPhotoUris(eventInfo.getTextsimages1080());
                    }

                    // The spacer shows only on the last row of the whole list, measured by
                    // items.size() and not by itemTotal. With 7 entries, only a note at position 6
                    // gets it.
                    if (position == (items.size() - 1)) {
                        ViewUtil.showView(noteViewHotler.bottomSpace);
                    } else {
                        ViewUtil.goneView(noteViewHotler.bottomSpace);
                    }
                }
                break;
            case 5:
                EmptyViewHotler emptyViewHotler = (EmptyViewHotler) holder;
                emptyViewHotler.ivTrip.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dispatchItemClick(position, v, null);
                    }
                });
                // The picture follows netErrorShown as set by the last showEmptyState call.
                if (netErrorShown) {
                    emptyViewHotler.ivTrip.setImageResource(R.drawable.ic_net_error);
                } else {
                    emptyViewHotler.ivTrip.setImageResource(R.drawable.ic_oneday_null);
                }
                break;
            case 6:
                EventTrafficViewHolder trafficViewHolder = (EventTrafficViewHolder) holder;
                objBean = items.get(position);
                // Traffic rows carry a PoiTrafficType rather than an EventInfo; null data leaves
                // the holder as it was.
                final PoiTrafficType poiTraffic = (PoiTrafficType) objBean.getObjData();
                if (poiTraffic != null) {
                    // Reads the getTrafficTypeStr2 and getTrafficPicResId2 variants, not the
                    // accessors event rows use.
                    trafficViewHolder.tvEventTraffic.setText(poiTraffic.getTrafficTypeStr2());
                    trafficViewHolder.ivEventTraffic.setImageResource(poiTraffic.getTrafficPicResId2());

                    trafficViewHolder.llPoiTraffic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A tap on the strip passes the PoiTrafficType itself as the row data.
                            dispatchItemClick(trafficViewHolder.getAdapterPosition(), v, poiTraffic);
                        }
                    });
                }
                break;
            // Note title rows (type 3) land here along with any unknown type, so their views keep
            // what the layout or a previous bind set.
            default:
                break;
        }
    }

    /**
     * Removes a swiped row only when 0 < position < getItemCount(), so position 0 is never
     * removed. With 4 rows, removeItem(0) and removeItem(4) do nothing, while removeItem(2)
     * reports the row, removes it and shifts the last row up to position 2.
     */
    @Override
    public final void removeItem(int position) {
        if (position < getItemCount() && position > 0) {
            if (itemSwipeListener != null) {
                // The listener runs before the removal, while items.get(position) still returns
                // the swiped row.
                itemSwipeListener.onItemLongClick(position, items.get(position).getObjData());
            }
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Swaps the two entries and always returns true. For neighbouring positions this equals a
     * move, as in [A,B,C] with 0 to 1 giving [B,A,C]. An index outside the list makes
     * Collections.swap throw IndexOutOfBoundsException.
     */
    @Override
    public final boolean moveItem(int fromPosition, int toPosition) {
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * Counts every entry, whatever its type.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Returns the entry's objType. When the list is empty or the entry is null, it falls back to
     * 4, the note type.
     */
    @Override
    public final int getItemViewType(int position) {
        if (CollectionUtil.isNotEmpty(items)) {
            ItemObjBean bean = items.get(position);
            if (bean != null) {
                return bean.getObjType();
            }
        }
        return 4;
    }

    /**
     * Collects the EventInfo of every event (type 1) and note (type 4) entry, in list order. It
     * yields an empty list when there are none.
     */
    public final List<EventInfo> getEventInfos() {
        List<EventInfo> list = new ArrayList<EventInfo>();
        for (int i = 0; i < items.size(); i++) {
            ItemObjBean bean = items.get(i);
            if (bean.getObjType() == 1 || bean.getObjType() == 4) {
                list.add((EventInfo) bean.getObjData());
            }
        }
        return list;
    }

    /**
     * Same walk as getEventInfos, but keeps only type-1 event entries.
     */
    public final List<EventInfo> getPoiEventInfos() {
        List<EventInfo> list = new ArrayList<EventInfo>();
        for (int i = 0; i < items.size(); i++) {
            ItemObjBean bean = items.get(i);
            if (bean.getObjType() == 1) {
                list.add((EventInfo) bean.getObjData());
            }
        }
        return list;
    }

    /**
     * Returns the entry's data as an EventInfo, or null when the data is null. The entry's data
     * must be an EventInfo: the placeholder's plain Object fails the cast with ClassCastException,
     * and an index outside the list throws IndexOutOfBoundsException.
     */
    public final EventInfo getEventInfo(int pos) {
        ItemObjBean bean = items.get(pos);
        if (bean.getObjData() != null) {
            return (EventInfo) bean.getObjData();
        }
        return null;
    }

    /**
     * Single exit for row taps. It passes the position, the tapped view and the row data (an
     * EventInfo, a PoiTrafficType or null) to clickListener, and does nothing if none is set.
     */
    protected final void dispatchItemClick(int position, View v, Object objData) {
        if (clickListener != null) {
            clickListener.onItemViewClick(position, v, objData);
        }
    }

    /**
     * Holds an event row. Its fields are shown or hidden per event type in onBindViewHolder, and
     * as an ItemTouchViewHolder it tints its container on the highlight callbacks.
     */
    class EventViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        @Bind(R.id.tvStr1)
        LanTingXiHeiTextView  tvStr1;
        @Bind(R.id.tvStr2)
        LanTingXiHeiTextView  tvStr2;
        @Bind(R.id.tvStr3)
        LanTingXiHeiTextView  tvStr3;
        @Bind(R.id.ivLogo)
        ImageView        ivLogo;
        @Bind(R.id.ivPoiPhoto)
        SimpleDraweeView ivPoiPhoto;
        @Bind(R.id.ivPoiTraffic)
        ImageView        ivEventTraffic;
        @Bind(R.id.ivTag)
        ImageView        ivTag;
        @Bind(R.id.tvPoiTraffic)
        TextView         tvEventTraffic;
        @Bind(R.id.rlPoi)
        RelativeLayout   rlPoi;
        @Bind(R.id.llPoiTraffic)
        LinearLayout     llPoiTraffic;
        @Bind(R.id.rlMain)
        View             rlMain;
        @Bind(R.id.flPhoto)
        View             flPhoto;
        @Bind(R.id.ivHotelDeal)
        ImageView        ivHoteldeal;
        @Bind(R.id.llPrice)
        LinearLayout     llPrice;
        @Bind(R.id.tvPrice)
        TextView         tvPrice;

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Below API 21 the container starts with a plain white background.
            if (Build.VERSION.SDK_INT < 21) {
                rlMain.setBackgroundColor(rlMain.getContext().getResources().getColor(R.color.white));
            }
        }

        /**
         * Tints the container with white_7f; clearHighlight sets it back to plain white.
         */
        @Override
        public void highlight() {
            rlMain.setBackgroundColor(rlMain.getContext().getResources().getColor(R.color.white_7f));
        }

        @Override
        public void clearHighlight() {
            rlMain.setBackgroundColor(rlMain.getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Holds a standalone traffic row; only its traffic text, icon and strip click are set in
     * onBindViewHolder case 6.
     */
    class EventTrafficViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ivPoiTraffic)
        ImageView    ivEventTraffic;
        @Bind(R.id.tvPoiTraffic)
        TextView     tvEventTraffic;
        @Bind(R.id.llPoiTraffic)
        LinearLayout llPoiTraffic;
        @Bind(R.id.rlMain)
        View         rlMain;

        public EventTrafficViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
