/*
 * Binds one bookable rate plan row: three styled text lists, a price for the selected stay length,
 * book and price buttons, and either an activity badge or a coupon label. The stay length is not
 * stored on the item. hotelDays finds it by scanning the adapter's whole data list for the
 * date-selection entry and taking the day difference between its start and end times.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.ImageUtil;
import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.joy.ui.extension.view.fresco.FrescoImage;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.joy.utils.SpannableStringUtils;
import com.joy.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRatePlan;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.PriceReplaceHtml;

import java.util.List;

public class HotelDetailRatePlanProvider extends BaseItemProvider<HotelDetailRatePlan, BaseViewHolder> {

    @Override
    public int viewType() {
        return 17;
    }


    @Override
    public int layout() {
        return R.layout.item_hotel_detail_rate_plan;
    }


    @Override
    public void convert(BaseViewHolder helper, HotelDetailRatePlan item, int position) {
        setSpannableText(helper.getView(R.id.tvInfoList), item.getInfo_list());
        setSpannableText(helper.getView(R.id.tvPolicyList), item.getPolicy_list());
        setSpannableText(helper.getView(R.id.tvRecommendList), item.getRecommend_list());

        // The night count comes from hotelDays, so this price depends on the date entry that sits
        // in the same adapter.
        helper.setText(R.id.tvPrice, PriceReplaceHtml.getPriceSSB(item.getPrice(), hotelDays(helper.getAdapter().getData()), false));

        // Both are child click targets, and the owning adapter's child-click listener decides what
        // a booking tap or a price tap does.
        helper.addOnClickListener(R.id.llBookBtn);
        helper.addOnClickListener(R.id.llPrice);

        // A coupon counts only when its coupon id is non-empty.
        boolean hasCoupon = item.getCoupon() != null && TextUtil.isNotEmpty(item.getCoupon().getCoupon_id());
        boolean hasActivityImage = TextUtil.isNotEmpty(item.getFirstActivityImageUrl());
        helper.setGone(R.id.tvCoupon, hasCoupon);
        helper.setGone(R.id.fivPic, hasActivityImage);
        helper.setGone(R.id.flDiv, hasActivityImage || hasCoupon);
        // The activity image takes priority over the coupon: when both exist, the coupon label is
        // hidden and only the 14dp-high badge shows. The divider shows when either one exists.
        if (hasActivityImage) {
            helper.setGone(R.id.tvCoupon, false);
            ImageUtil.frescoWrapWidth(((FrescoImage) helper.getView(R.id.fivPic)), item.getFirstActivityImageUrl(), DensityUtil.dip2px(14));
        } else if (hasCoupon) {
            helper.setText(R.id.tvCoupon, item.getCoupon().getText());
        }
    }

    /**
     * Returns the day difference of the first HotelDetailSelectDateEntity in the list; when the
     * list is empty or has no such entry, it returns 1.
     */
    private int hotelDays(List dataList) {
        if (CollectionUtil.isNotEmpty(dataList)) {
            for (Object data : dataList) {
                if (data instanceof HotelDetailSelectDateEntity) {
                    HotelDetailSelectDateEntity selectDateEntity = (HotelDetailSelectDateEntity) data;
                    return HotelJumpUtils.getDayDiff(selectDateEntity.getI_startDateInMillis(), selectDateEntity.getI_endDateInMillis());
                }
            }
        }
        return 1;
    }

    /**
     * Joins the entries, each in its own color and optionally bold, with a space after each; the
     * view is set gone when the list is empty.
     */
    private void setSpannableText(TextView textView, List<HotelDetailRatePlan.InfoEntity> textList) {
        if (CollectionUtil.isNotEmpty(textList)) {
            SpannableStringUtils.Builder spannableBuilder = new SpannableStringUtils.Builder();
            for (HotelDetailRatePlan.InfoEntity textItem : textList) {
                spannableBuilder.append(textItem.getText());
                // Color.parseColor throws IllegalArgumentException for a color string it cannot
                // parse, and the black_212121 resource color is used instead.
                try {
                    spannableBuilder.setForegroundColor(Color.parseColor(textItem.getColor()));
                } catch (IllegalArgumentException e) {
                    int color = textView.getContext().getResources().getColor(R.color.black_212121);
                    spannableBuilder.setForegroundColor(color);
                }
                if (textItem.isBold()) {
                    spannableBuilder.setBold();
                }
                spannableBuilder.append(" ");
            }
            // Only the info list gets an extra space and a right-arrow drawable at its end.
            if (textView.getId() == R.id.tvInfoList) {
                spannableBuilder.append(" ");
                spannableBuilder.setResourceId(R.drawable.qh_ic_arrow_black_right, 2);
            }
            textView.setText(spannableBuilder.create());
        }
        textView.setVisibility(CollectionUtil.isNotEmpty(textList) ? View.VISIBLE : View.GONE);
    }
}
