/*
 * Builds ViewPager pages for hotels shown in map mode. Each call to getItem inflates a fresh page
 * and fills it from the HotelDetail at that position: photo, comment count, names, grade, star,
 * price, area and recommendation reason. It also wires a click that reports the position through
 * callbackItemViewClick. Because getItemPosition always answers POSITION_NONE, a data change makes
 * the pager drop every page and build it again through getItem.
 */
package com.torbelio.android.plan.adapter.add;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.SpannableUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.util.ResLoader;

/**
 * @ClassName: AddHotelMapAdapter
 * @Description: 酒店适配器（地图模式）
 */
public class AddHotelMapAdapter extends ExPagerAdapter<HotelDetail> {
    
    @Override
    protected View getItem(ViewGroup container, final int position) {
        // No view is recycled here; each page is inflated anew, so any view left untouched below
        // keeps the layout's defaults.
        View view = ViewUtil.inflateLayout(container.getContext(), R.layout.layout_add_plan_hotel_item_new);
        SimpleDraweeView ivPhoto = (SimpleDraweeView) view.findViewById(R.id.ivPhoto);
        TextView tvHotelGrade = (TextView) view.findViewById(R.id.tvGrade);
        TextView tvHotelStar = (TextView) view.findViewById(R.id.tvStar);
        TextView tvHotelPrice = (TextView) view.findViewById(R.id.tvHotelPrice);
        TextView tvHotelEnName = (TextView) view.findViewById(R.id.tvHotelEnName);
        TextView tvHotelCnName = (TextView) view.findViewById(R.id.tvHotelCnName);
        TextView tvAreaName = (TextView) view.findViewById(R.id.tvAreaName);
        TextView tvHotelRecReason = (TextView) view.findViewById(R.id.tvHotelRecReason);
        TextView tvHotelComments = (TextView) view.findViewById(R.id.tvComments);
        ImageView ivRecReason = (ImageView) view.findViewById(R.id.ivRecReason);
        TextView tvQi =  (TextView) view.findViewById(R.id.tvQi);

        HotelDetail item = getItem(position);

        ivPhoto.setImageURI(item.getPicUri());

        // A positive count is joined with a suffix string, so 12 gives 12 followed by the comment
        // suffix; zero or less uses the no-comment string.
        if (item.getComments_total() > 0) {
            tvHotelComments.setText(item.getComments_total() + ResLoader.getStringById(R.string.txt_suffix_comment));
        } else {
            tvHotelComments.setText(R.string.txt_no_comment);
        }

        // The English name is the main line, and the Chinese name appears as a second line only
        // when both exist. With only a Chinese name, it moves into the main line and the second
        // line is hidden. With neither, both keep their layout defaults.
        if (!TextUtils.isEmpty(item.getEn_name())) {
            tvHotelEnName.setText(item.getEn_name());
            if (!TextUtils.isEmpty(item.getCn_name())) {
                tvHotelCnName.setVisibility(View.VISIBLE);
                tvHotelCnName.setText(item.getCn_name());
            } else {
                tvHotelCnName.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(item.getCn_name())) {
            tvHotelEnName.setText(item.getCn_name());
            tvHotelCnName.setVisibility(View.GONE);
        }

        tvHotelGrade.setText(item.getGradeStr());

        if (TextUtils.isEmpty(item.getHotelStarStr())) {
            tvHotelStar.setText(R.string.txt_no_star);
        } else {
            tvHotelStar.setText(item.getHotelStarStr());
        }

        // tvQi appears only beside a real price; a price of 0 or less shows the full-house label
        // in 17dp grey and hides it.
        if (item.getPrice() > 0) {
            tvHotelPrice.setText(item.getPriceStr());
            tvQi.setVisibility(View.VISIBLE);
        } else {
            tvHotelPrice.setText(SpannableUtil.getSpannableTextByDp("满房", 17,
                    tvHotelPrice.getResources().getColor(R.color.black_trans40), true));
            tvQi.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getArea_name())) {
            tvAreaName.setVisibility(View.VISIBLE);
            tvAreaName.setText(item.getArea_name());
        } else {
            tvAreaName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getRecommend_reason())) {
            ivRecReason.setVisibility(View.VISIBLE);
            tvHotelRecReason.setVisibility(View.VISIBLE);
            tvHotelRecReason.setText(ResLoader.getStringById(R.string.txt_recommend_reason) + "："  + item.getRecommend_reason());
        } else {
            tvHotelRecReason.setVisibility(View.GONE);
            // The icon turns INVISIBLE rather than GONE, so it keeps its space while the reason
            // text is removed from layout.
            ivRecReason.setVisibility(View.INVISIBLE);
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
        // POSITION_NONE tells the ViewPager that no old page keeps its place, so
        // notifyDataSetChanged rebuilds all pages instead of keeping stale ones.
        return POSITION_NONE;
    }
}
