/*
 * Builds ViewPager pages for places shown in map mode, reusing the list row layout. Each getItem
 * call inflates a fresh page, fills it from the PoiDetail at that position and forwards clicks
 * through callbackItemViewClick; the selection mark is always hidden. Because getItemPosition
 * returns POSITION_NONE, the pager rebuilds all pages after a data change.
 */
package com.torbelio.android.plan.adapter.add;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PoiDetail;

import java.util.ArrayList;

public class AddPoiMapAdapter extends ExPagerAdapter<PoiDetail> {

    private ArrayList<PoiDetail> PoiDetail;

    @Override
    protected View getItem(ViewGroup container, final int position) {
        View view = ViewUtil.inflateLayout(container.getContext(), R.layout.listview_item_poi);
        SimpleDraweeView ivPhoto = (SimpleDraweeView) view.findViewById(R.id.ivPhoto);
        ImageView ivPoiFlag = (ImageView) view.findViewById(R.id.ivPoiFlag);
        TextView tvPoiEnName = (TextView) view.findViewById(R.id.tvPoiEnName);
        TextView tvPoiCnName = (TextView) view.findViewById(R.id.tvPoiCnName);
        ImageView ivSelected = (ImageView) view.findViewById(R.id.ivSelected);
        TextView tvDaysSelected = (TextView) view.findViewById(R.id.tvDaysSelected);
        TextView tvComments = (TextView) view.findViewById(R.id.tvComments);
        View viewBottom = view.findViewById(R.id.viewBottom);
        RatingView rvRemarkRating = (RatingView) view.findViewById(R.id.rvRemarkRating);
        View llRoot = view.findViewById(R.id.llRoot);
        PoiDetail poi = getItem(position);

        // Pages use getPicUri, while the list adapter uses getBigPicUri for the same layout.
        ivPhoto.setImageURI(poi.getPicUri());
        ivSelected.setVisibility(View.GONE);

        // Unlike the list rows, the English name shows here even when it equals the Chinese name.
        if (TextUtils.isEmpty(poi.getEn_name())) {
            tvPoiEnName.setVisibility(View.GONE);
        } else {
            tvPoiEnName.setVisibility(View.VISIBLE);
            tvPoiEnName.setText(poi.getEn_name());
        }

        tvPoiCnName.setText(poi.getCn_name());

        // Play time wins when present; the comment count text appears only when the play time is
        // empty.
        tvComments.setText(TextUtil.isEmpty(poi.getPlayTimeStr()) ? poi.getCommentsTotalStr() : poi.getPlayTimeStr());

        // Truncated to int, so a 4.7 grade is shown as a rating of 4.
        rvRemarkRating.setRating((int) poi.getGrade());

        String days = QyerApplication.getOneDayManager().getContainsPoiOneDayInfo(poi.getId());
        if (TextUtils.isEmpty(days)) {
            tvDaysSelected.setVisibility(View.GONE);
        } else {
            tvDaysSelected.setVisibility(View.VISIBLE);
            tvDaysSelected.setText(days);
        }

        // A hotnum of 1 shows the must-go badge and 2 the hot badge; any other value hides it.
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
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackItemViewClick(position, v);
            }
        });
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged rebuilds them all.
        return POSITION_NONE;
    }
}
