/*
 * Fills hotel list rows from HotelDetail items. Each holder finds its views and sets the root
 * click listener once in initConvertView. invalidateConvertView then sets the photo, names, score,
 * star text, nearby-place distance, price and a bottom spacer for the item at mPosition. Both
 * branches of each check write to the same views, so a recycled row keeps nothing from the hotel
 * it showed before.
 */
package com.torbelio.android.plan.adapter.add;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.SpannableUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.util.CommonUtils;

/**
 * @ClassName: AddHotelAdapter
 * @Description: 酒店适配器（列表模式）
 */
public class AddHotelAdapter extends ExAdapter<HotelDetail> {
    @Override
    protected ExViewHolder getViewHolder(int type) {
        return new ViewHolder();
    }

    private class ViewHolder extends ExViewHolderBase {

        private SimpleDraweeView ivPhoto;
        private View             ffStar;
        private TextView         tvGrade;
        private TextView         tvScoreText;
        private TextView         tvStar;
        private View             tvSplit;
        private TextView         tvAreaName;
        private TextView         tvHotelCnName;
        private TextView         tvHotelEnName;
        private TextView         tvHotelPrice;
        private View             viewBottom;
        private View             viewClick;

        @Override
        public void initConvertView(View convertView) {

            ivPhoto = (SimpleDraweeView) convertView.findViewById(R.id.ivPhoto);
            ffStar = convertView.findViewById(R.id.ffStar);
            tvSplit = convertView.findViewById(R.id.tvSplit);
            tvGrade = (TextView) convertView.findViewById(R.id.tvScore);
            tvScoreText = (TextView) convertView.findViewById(R.id.tvScoreText);
            tvStar = (TextView) convertView.findViewById(R.id.tvStarText);
            tvHotelPrice = (TextView) convertView.findViewById(R.id.tvHotelPrice);
            tvHotelEnName = (TextView) convertView.findViewById(R.id.tvHotelEnName);
            tvHotelCnName = (TextView) convertView.findViewById(R.id.tvHotelCnName);
            tvAreaName = (TextView) convertView.findViewById(R.id.tvArea);
            viewBottom = convertView.findViewById(R.id.viewBottom);
            viewClick = convertView.findViewById(R.id.llRoot);

            // The listener reads mPosition at click time, so it follows the row's current binding
            // after recycling.
            viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });

        }

        @Override
        public void invalidateConvertView() {
            HotelDetail item = getItem(mPosition);

            ivPhoto.setImageURI(item.getPicUri());

            tvHotelCnName.setText(item.getName());
            tvHotelEnName.setText(item.getEn_name());

            // A grade of 0 or below counts as unrated: the score is blanked, a fixed no-rating
            // label is shown and the star container is hidden.
            if(item.getGrade() > 0){
                tvGrade.setText(String.valueOf(item.getGrade()));
                tvScoreText.setText(CommonUtils.getStringByGrade(item.getGrade()));
                ffStar.setVisibility(View.VISIBLE);
                tvSplit.setVisibility(View.VISIBLE);
            }else{
                tvGrade.setText("");
                tvScoreText.setText("暂无评分");
                ffStar.setVisibility(View.GONE);
                tvSplit.setVisibility(View.VISIBLE);
            }

            // The tvSplit visibility set in the grade block is overwritten here, so in the end the
            // split shows only when the star description is non-empty.
            if(TextUtil.isNotEmpty(item.getStarDes())){
                tvSplit.setVisibility(View.VISIBLE);
                tvStar.setText(item.getStarDes());
            }else{
                tvSplit.setVisibility(View.GONE);
                tvStar.setText("");
            }

            // The distance text is shown only if the nearby-place list is non-empty and its first
            // entry is non-null with a non-empty name; otherwise the area line is removed from
            // layout.
            if(CollectionUtil.isNotEmpty(item.getNearpoi()) && item.getNearpoi().get(0) != null && TextUtil.isNotEmpty(item.getNearpoi().get(0).getName())){
                tvAreaName.setText(item.getDistancePoiStr());
                ViewUtil.showView(tvAreaName);
            }else{
                ViewUtil.goneView(tvAreaName);
            }
            // The price is cast to int before formatting, which drops the fraction, so 399.8
            // becomes 399. A price of 0 or less shows a full-house label in 17dp grey text
            // instead.
            if (item.getPrice() > 0) {
                tvHotelPrice.setText(HotelDetail.getPriceSSB(String.valueOf((int) item.getPrice())));
            } else {
                tvHotelPrice.setText(SpannableUtil.getSpannableTextByDp("满房", 17,
                        tvHotelPrice.getResources().getColor(R.color.black_trans40), true));
            }

            // The spacer shows only under the last row; with 5 items, only position 4 gets it.
            if (getData() != null && mPosition == getData().size() - 1) {
                viewBottom.setVisibility(View.VISIBLE);
            } else {
                viewBottom.setVisibility(View.GONE);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.layout_add_plan_hotel_item;
        }
    }
}
