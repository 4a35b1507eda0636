/*
 * Shows one rented lodging's details in a RecyclerView as a base-info row followed by a blank
 * footer. setData turns a PlanHotel into these two rows, and getItemViewType reads each row's
 * stored type. onCreateViewHolder builds the matching holder, and onBindViewHolder fills the base
 * row from the hotel: remark, spend, note, booking number, photos, room facts, address and a
 * static map image. Clicks on the base row go to one OnItemViewClickTListener with a TYPE_CLICK
 * string tag, or with the photo url list for photo taps.
 */
package com.torbelio.android.plan.adapter.commom;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.httptask.httputils.MapHttpUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;

public class AirBnbDetailRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tags passed as the object argument of the click listener so the receiver can tell which view
     * was tapped. They are compared as strings, so each value must stay distinct.
     */
    public static final String TYPE_CLICK_NET = "click_net";
    public static final String TYPE_CLICK_NAVIGATE = "click_map_navigate";
    public static final String TYPE_CLICK_UBER = "click_map_uber";
    public static final String TYPE_CLICK_WAYCARD = "click_map_waycard";
    public static final String TYPE_CLICK_MORE_COMMINT = "TYPE_CLICK_MORE_COMMINT";
    public static final String TYPE_CLICK_PHONE = "click_phone";
    public static final String TYPE_CLICK_ADDRESS = "click_address";
    public static final String TYPE_CLICK_MAP = "click_map";
    public static final String TYPE_CLICK_NOTE = "click_note";
    public static final String TYPE_CLICK_NOTE_ADD = "click_note_add";
    public static final String TYPE_CLICK_ERROR = "click_error";

    /**
     * Row view types stored in each ItemObjBean; setData only ever creates TYPE_BASE and TYPE_FOOT
     * rows.
     */
    private static final int TYPE_BASE = 1;
    private static final int TYPE_COMMINT_MINE = 2;
    private static final int TYPE_COMMINT_TITLE = 3;
    private static final int TYPE_COMMINT_ITEM = 4;
    private static final int TYPE_COMMINT_MORE = 5;
    private static final int TYPE_FOOT = 12;


    /**
     * Rows in display order, each pairing a data object with its view type.
     */
    private List<ItemObjBean> mDataList = new ArrayList<>();
    private OnItemViewClickTListener mOnItemViewClickTListener;
    /**
     * 0 and non-zero values pick different layouts for a hotel without a remark in
     * onBindViewHolderBase.
     */
    private int mFromType = 0;

    /**
     * Replaces the rows with exactly two: the hotel's base row and a footer with null data. It
     * does not notify the RecyclerView, so the caller must refresh the adapter afterwards.
     */
    public void setData(PlanHotel planHotel, int fromType) {
        if (CollectionUtil.isEmpty(mDataList)) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mFromType = fromType;
        mDataList.add(new ItemObjBean(planHotel, TYPE_BASE));
        mDataList.add(new ItemObjBean(null, TYPE_FOOT));
    }

    /**
     * Builds holders for the two types setData produces. The footer is a blank space view 156 dp
     * tall, wrapped in PoiDetailRcyAdapter's footer holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_BASE:
                view = layoutInflater.inflate(R.layout.item_airbnb_detail_base, parent, false);
                viewHolder = new ViewHolderBaseInfo(view);
                break;


            case TYPE_FOOT:
                viewHolder = new PoiDetailRcyAdapter.ViewHolderFoot(ViewUtil.inflateSpaceViewBydp(156));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only base rows carry data; the footer needs no binding.
        int type = viewHolder.getItemViewType();
        switch (type) {
            case TYPE_BASE:
                onBindViewHolderBase((ViewHolderBaseInfo) viewHolder, position);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The view type comes from the row itself. It falls back to the footer type when the list is
     * empty or the row is null.
     */
    @Override
    public int getItemViewType(int position) {
        if (CollectionUtil.isNotEmpty(mDataList)) {
            ItemObjBean itemObjBean = getItem(position);
            if (itemObjBean != null) {
                return itemObjBean.getObjType();
            }
        }
        return TYPE_FOOT;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public ItemObjBean getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * Holders are reused, so every optional row is shown or hidden explicitly on each bind instead
     * of relying on the layout's default visibility.
     */
    public void onBindViewHolderBase(final ViewHolderBaseInfo holder, int position) {
        final PlanHotel planhotel = (PlanHotel) getItem(position).getObjData();
        if (planhotel == null) {
            return;
        }

        if (planhotel.isHaveRemark()) {
            if (planhotel.isHaveRemark()) {
                ViewUtil.showView(holder.llRemark);
                ViewUtil.goneView(holder.tvAddRemark);
                // The spend row is hidden only when the spend string is exactly "0.00". Otherwise
                // it reads as price times count equals total: currency EUR, spend 120.00, count 3
                // and total 360.00 give "EUR  120.00 x 3 = EUR  360.00".
                if (planhotel.getSpend().equals("0.00")) {
                    ViewUtil.goneView(holder.llSpend);
                } else {
                    ViewUtil.showView(holder.llSpend);
                    String spendTotal = planhotel.getCurrencyStr() + "  " + planhotel.getSpend() + " x " + planhotel.getCounts() + " = " + planhotel.getCurrencyStr() + "  " + planhotel.getTotal();
                    holder.tvSpend.setText(spendTotal);
                }

                // A note still equal to the localized please-input prompt counts as no note and
                // hides the row.
                if (planhotel.getNoteStr().equals(ResLoader.getStringById(R.string.txt_please_input))) {
                    ViewUtil.goneView(holder.rlNote);
                } else {
                    ViewUtil.showView(holder.rlNote);
                    holder.tvNote.setText(planhotel.getNoteStr());
                }
                if (TextUtil.isEmpty(planhotel.getBooking_number())) {
                    ViewUtil.goneView(holder.rlBookNumber);
                } else {
                    ViewUtil.showView(holder.rlBookNumber);
                    holder.tvBookNum.setText(planhotel.getBooking_number());
                }

                if (CollectionUtil.isEmpty(planhotel.getPiclist())) {
                    ViewUtil.goneView(holder.spvPhoto);
                } else {
                    ViewUtil.showView(holder.spvPhoto);
                    // Photos are shown from the big-size urls that UrlUtil builds from the picture
                    // list.
                    holder.spvPhoto.setPhotoUris(UrlUtil.getPicUrlByBig(planhotel.getPiclist()));
                }
            }
        } else {
            // With no remark, a non-zero mFromType hides the whole remark block. With 0, the block
            // keeps its visibility but its rows are hidden and the add-remark prompt takes their
            // place.
            if (mFromType != 0) {
                ViewUtil.goneView(holder.llRemark);
            } else {
                ViewUtil.goneView(holder.rlNote);
                ViewUtil.goneView(holder.llSpend);
                ViewUtil.goneView(holder.rlBookNumber);
                ViewUtil.goneView(holder.spvPhoto);
                ViewUtil.showView(holder.tvAddRemark);
            }
        }

        // The four room facts come from the hotel's AirBnbDetail and are set on every bind with no
        // empty check.
        holder.tvRoomType.setText(planhotel.getAirBnbDetail().room_type_format);
        holder.tvRoomNum.setText(planhotel.getAirBnbDetail().getRoomNum());
        holder.tvMaxPeo.setText(planhotel.getAirBnbDetail().getPersionNum());
        holder.tvBedNum.setText(planhotel.getAirBnbDetail().getBedNum());

        // Visibility depends on the detail's address field, while the text shown comes from the
        // hotel's own getAddress.
        if (TextUtil.isEmpty(planhotel.getAirBnbDetail().address)) {
            ViewUtil.goneView(holder.rlAddress);
        } else {
            ViewUtil.showView(holder.rlAddress);
            holder.tvAddress.setText(planhotel.getAddress());
        }


        // When isZero is true the map row is hidden. Otherwise MapHttpUtil builds a static map url
        // from the hotel's latitude and longitude, and it is loaded into the drawee view by Uri.
        if (planhotel.isZero()) {
            ViewUtil.goneView(holder.rlMaphaveLatLng);
        } else {
            ViewUtil.showView(holder.rlMaphaveLatLng);

            String mapUrlStr = MapHttpUtil.getMapImage4NoStar(15, 800, 360, 149,
                    planhotel.getLat(), planhotel.getLng());
            Uri mapUri = Uri.parse(mapUrlStr);
            holder.ivMap.setImageURI(mapUri);
        }
    }


    /**
     * Fills an intro holder from the hotel's hotel_detail. The facility row is hidden when the
     * facility name is empty, and the description text is always set.
     */
    private void onBindViewHolderIntro(ViewHolderIntro holder, int position) {
        final PlanHotel planhotel = (PlanHotel) getItem(position).getObjData();
        if (planhotel == null) {
            return;
        }
        if (TextUtil.isEmpty(planhotel.getHotel_detail().getFacility_name())) {
            ViewUtil.goneView(holder.llFacility);
        } else {
            holder.tvFacility.setText(planhotel.getHotel_detail().getFacility_name());
            ViewUtil.showView(holder.llFacility);
        }
        holder.tvPoiDescribe.setText(planhotel.getHotel_detail().getDescription());
    }

    public void setOnItemViewClickTListener(OnItemViewClickTListener onItemViewClickTListener) {
        mOnItemViewClickTListener = onItemViewClickTListener;
    }

    /**
     * Forwards a click to the listener when one is set; with none set, clicks are dropped.
     */
    protected void callbackOnItemViewClickListener
            (int position, View view, Object object) {
        if (mOnItemViewClickTListener != null) {
            mOnItemViewClickTListener.onItemViewClick(position, view, object);
        }
    }

    class ViewHolderBaseInfo extends RecyclerView.ViewHolder {
        @BindView(R.id.llRemark)
        View llRemark;
        @BindView(R.id.llSpend)
        View llSpend;
        @BindView(R.id.tvSpend)
        LanTingXiHeiTextView tvSpend;
        @BindView(R.id.rlNote)
        View rlNote;
        @BindView(R.id.tvNote)
        LanTingXiHeiTextView tvNote;
        @BindView(R.id.rlBookNumber)
        View rlBookNumber;
        @BindView(R.id.tvBookNum)
        LanTingXiHeiTextView tvBookNum;
        @BindView(R.id.spvPhoto)
        ShowPhotoView spvPhoto;
        @BindView(R.id.tvAddRemark)
        LanTingXiHeiTextView tvAddRemark;
        @BindView(R.id.tvRoomType)
        LanTingXiHeiTextView tvRoomType;
        @BindView(R.id.tvRoomNum)
        LanTingXiHeiTextView tvRoomNum;
        @BindView(R.id.tvMaxPeo)
        LanTingXiHeiTextView tvMaxPeo;
        @BindView(R.id.tvBedNum)
        LanTingXiHeiTextView tvBedNum;
        @BindView(R.id.tvAddress)
        LanTingXiHeiTextView tvAddress;
        @BindView(R.id.llBaseInfo)
        View llBaseInfo;
        @BindView(R.id.llRoomType)
        View llRoomType;
        @BindView(R.id.llRoomNum)
        View llRoomNum;
        @BindView(R.id.rlMaxPeo)
        View rlMaxPeo;
        @BindView(R.id.rlBedNum)
        View rlBedNum;
        @BindView(R.id.rlAddress)
        View rlAddress;
        @BindView(R.id.rlMaphaveLatLng)
        View rlMaphaveLatLng;
        @BindView(R.id.ivMap)
        SimpleDraweeView ivMap;


        @BindView(R.id.tvUber)
        View tvUber;
        @BindView(R.id.flNavigate)
        View flNavigate;
        @BindView(R.id.flWayCard)
        View flWayCard;

        public ViewHolderBaseInfo(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);


            // Each click reports the holder's current adapter position, the clicked view and a
            // TYPE_CLICK tag. The address row and its text both send TYPE_CLICK_ADDRESS.
            llRemark.setOnClickListener(v -> {
                callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NOTE);
            });
            tvAddRemark.setOnClickListener(v -> {
                callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NOTE_ADD);
            });
            spvPhoto.setOnItemClickListener(new UploadView.OnItemClickListener() {
                // Photo taps report the tapped photo's index in the url list as the position, a
                // null view, and the url list as the object instead of a tag.
                @Override
                public void onPhotoClick(List<String> urls, int position) {
                    callbackOnItemViewClickListener(position, null, urls);
                }

                // Tapping add does nothing here.
                @Override
                public void onAddClick() {
                }
            });
            rlAddress.setOnClickListener(v -> {
                callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_ADDRESS);
            });
            tvAddress.setOnClickListener(v -> {
                callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_ADDRESS);
            });
            ivMap.setOnClickListener(v -> {
                callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_MAP);
            });
            tvUber.setOnClickListener(v -> {
                callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_UBER);
            });
            flNavigate.setOnClickListener(v -> {
                callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NAVIGATE);
            });
            flWayCard.setOnClickListener(v -> {
                callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_WAYCARD);
            });
        }

    }

    /**
     * Holds an intro row's facility and description views, which are bound in the constructor.
     */
    class ViewHolderIntro extends RecyclerView.ViewHolder {
        @BindView(R.id.llFacility)
        View llFacility;
        @BindView(R.id.llPoiDescribe)
        View llPoiDescribe;
        @BindView(R.id.tvFacility)
        TextView tvFacility;
        @BindView(R.id.tvPoiDescribe)
        TextView tvPoiDescribe;

        public ViewHolderIntro(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
