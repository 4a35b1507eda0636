/*
 * Binds points of interest to list rows for picking places into a plan. The adapter holds the ids
 * of checked places and a weekday, both set from outside, and reads the saved address once in its
 * constructor; each holder takes its coordinates from that address at init. On each bind the
 * holder sets names, comment count, rating, checked state, the day info from the one-day manager,
 * a must-go or hot badge and a closed-day tip. Photo and row clicks are forwarded with mPosition.
 */
package com.torbelio.android.plan.adapter.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;
import java.util.List;

public class AddPoiAdapter extends ExAdapter<PoiDetail> {

    /**
     * Starts as an empty list, so contains() works before setCheckedPlanPoi is ever called.
     */
    private List<String> mCheckPlanPoi = new ArrayList<>();
    private Address      address       = null;
    /**
     * Stays -1 until setWeekDay runs; it is passed to isNotOpen and, plus one, to
     * DateUtil.getWeekCN.
     */
    private int          mWeekDay = -1;

    public AddPoiAdapter() {
        // The address is read only here, when the adapter is built; holders take their coordinates
        // from this reference.
        address = QyerApplication.getCommonPrefs().getAddress();
    }
    /**
     * 传入选择的星期几
     *
     * @param weekDay
     */
    public void setWeekDay(int weekDay) {
        this.mWeekDay = weekDay;
    }

    public void setCheckedPlanPoi(List<String> mCheckPlanPoi) {
        // The list is kept by reference, so later changes to the caller's list show up on the next
        // bind.
        this.mCheckPlanPoi = mCheckPlanPoi;
    }

    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private SimpleDraweeView ivPhoto;
        private ImageView        ivPoiFlag;
        private TextView         tvPoiEnName;
        private TextView         tvPoiCnName;
        private ImageView        ivSelected;
        private TextView         tvDaysSelected;
        private TextView         tvComments;
        private TextView         tvOpenDayTips;
        private View             viewBottom;
        private RatingView       rvRemarkRating;
        private View llRoot;
        private double           phoneLat;
        private double           phoneLon;

        @Override
        public void initConvertView(View convertView) {
            ivPhoto = (SimpleDraweeView) convertView.findViewById(R.id.ivPhoto);
            ivPoiFlag = (ImageView) convertView.findViewById(R.id.ivPoiFlag);
            tvPoiEnName = (TextView) convertView.findViewById(R.id.tvPoiEnName);
            tvPoiCnName = (TextView) convertView.findViewById(R.id.tvPoiCnName);
            ivSelected = (ImageView) convertView.findViewById(R.id.ivSelected);
            tvDaysSelected = (TextView) convertView.findViewById(R.id.tvDaysSelected);
            tvComments = (TextView) convertView.findViewById(R.id.tvComments);
            tvOpenDayTips = (TextView) convertView.findViewById(R.id.tvOpenDayTips);
            viewBottom = convertView.findViewById(R.id.viewBottom);
            rvRemarkRating = (RatingView) convertView.findViewById(R.id.rvRemarkRating);
            llRoot = convertView.findViewById(R.id.llRoot);

            // With no saved address, the coordinates stay at 0.0.
            if (address != null) {
                phoneLat = address.getLat();
                phoneLon = address.getLng();
            }
        }

        @Override
        public void invalidateConvertView() {
            PoiDetail poi = getItem(mPosition);
            if (getData() != null && mPosition == getData().size() - 1) {
                viewBottom.setVisibility(View.VISIBLE);
            } else {
                viewBottom.setVisibility(View.GONE);
            }

            ivPhoto.setImageURI(poi.getBigPicUri());
            // Listeners are created anew on every bind and read mPosition when clicked, so they
            // report the row's current position.
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row view itself is passed, which is the same view the click arrived on.
                    callbackOnItemViewClickListener(mPosition, llRoot);
                }
            });

            // The English name is hidden when it is empty or equal to the Chinese name, so the
            // same name is not printed twice.
            if (TextUtils.isEmpty(poi.getEn_name())) {
                tvPoiEnName.setVisibility(View.GONE);
            } else {
                if (poi.getEn_name().equals(poi.getCn_name())) {
                    tvPoiEnName.setVisibility(View.GONE);
                } else {
                    tvPoiEnName.setVisibility(View.VISIBLE);
                    tvPoiEnName.setText(poi.getEn_name());
                }
            }

            tvPoiCnName.setText(poi.getCn_name());

            if (poi.getComments_total() > 0) {
                tvComments.setText(poi.getComments_total() + ResLoader.getStringById(R.string.txt_suffix_comment));
            } else {
                tvComments.setText(R.string.txt_no_comment);
            }

            // The grade is truncated to int, so 4.7 is shown as a rating of 4.
            rvRemarkRating.setRating((int) poi.getGrade());

            // Matching is by id against the checked list; a duplicate id there gives the same
            // result.
            boolean checked = mCheckPlanPoi.contains(poi.getId());
            ivSelected.setSelected(checked);

            String days = QyerApplication.getOneDayManager().getContainsPoiOneDayInfo(poi.getId());
            if (TextUtils.isEmpty(days)) {
                tvDaysSelected.setVisibility(View.GONE);
            } else {
                tvDaysSelected.setVisibility(View.VISIBLE);
                tvDaysSelected.setText(days);
            }

            int hotnum = poi.getHotnum();
            if (hotnum == 1) {
                ivPoiFlag.setVisibility(View.VISIBLE);
                ivPoiFlag.setImageResource(R.drawable.ic_must_go);
            } else if (hotnum == 2) {
                ivPoiFlag.setVisibility(View.VISIBLE);
                ivPoiFlag.setImageResource(R.drawable.ic_hot);
            } else {
                ivPoiFlag.setVisibility(View.GONE);
            }

            // The tip appears when isNotOpen returns 0 for the weekday. The weekday label is built
            // from mWeekDay + 1, so weekday 2 gives getWeekCN(3), and the default -1 calls it with
            // 0.
            if (poi.isNotOpen(mWeekDay)==0) {
                ViewUtil.showView(tvOpenDayTips);
                tvOpenDayTips.setText(ResLoader.getStringById(R.string.tips_add_poi_close_day, DateUtil.getWeekCN(mWeekDay+1)));
                tvOpenDayTips.setTextColor(tvOpenDayTips.getResources().getColor(R.color.red_map_line));
            } else {
                ViewUtil.goneView(tvOpenDayTips);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_poi;
        }
    }
}
