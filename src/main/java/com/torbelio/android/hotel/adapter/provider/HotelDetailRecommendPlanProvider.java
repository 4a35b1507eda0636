/*
 * Binds a room card that sums up a room through its first rate plan. The card shows the cover (or
 * a default cover with a no-picture label), the room name, the info text, at most two policy
 * lines, the price for the selected stay length, and an activity badge or coupon label. Taps on
 * book and price go to the owning adapter's child-click listener. The stay length comes from the
 * first HotelDetailSelectDateEntity in the adapter's data, not from the room, so the price follows
 * whatever date entry is in the same list.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.graphics.Color;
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
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.utils.HotelJumpUtils;
import com.torbelio.android.hotel.utils.PriceReplaceHtml;

import java.util.List;

public class HotelDetailRecommendPlanProvider extends BaseItemProvider<HotelDetailRoomBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return HotelDetailRoomBean.TYPE_RECOMMEND;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_recommend_plan;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailRoomBean item, int position) {
        FrescoImage fivPic = (FrescoImage) helper.getView(R.id.fivPic);

        // An empty cover url loads the default room drawable and shows the no-picture label;
        // setVisible keeps the label's space reserved in both cases.
        if (TextUtil.isNotEmpty(item.getCover())) {
            fivPic.setImageURI(item.getCover());
            helper.setVisible(R.id.tvNoPic, false);
        } else {
            fivPic.setImageURI(R.drawable.bg_default_room_cover);
            helper.setVisible(R.id.tvNoPic, true);
        }

        helper.setText(R.id.tvTitle, item.getName());

        // Only the first rate plan is shown; when there are no rate plans, this bind clears the
        // info, policy and price views and hides the badge views.
        if (CollectionUtil.isNotEmpty(item.getRatePlan())) {
            HotelDetailRatePlan firstRatePlan = item.getRatePlan().get(0);
            setSpannableText(helper.getView(R.id.tvInfoList), firstRatePlan.getInfo_list());
            setPolicyText(helper.getView(R.id.tvPolicyList), firstRatePlan.getPolicy_list());
            helper.setText(R.id.tvPrice, PriceReplaceHtml.getPriceSSB(firstRatePlan.getPrice(),  hotelDays(helper.getAdapter().getData()), false));

            // A coupon counts only when its id is non-empty. When an activity image exists, it is
            // shown at 14dp high and the coupon label is hidden even if a coupon exists. The
            // divider shows when either one exists.
            boolean hasCoupon = firstRatePlan.getCoupon() != null && TextUtil.isNotEmpty(firstRatePlan.getCoupon().getCoupon_id());
            boolean hasActivityImage = TextUtil.isNotEmpty(firstRatePlan.getFirstActivityImageUrl());
            helper.setGone(R.id.tvCoupon, hasCoupon);
            helper.setGone(R.id.fivIcon, hasActivityImage);
            helper.setGone(R.id.flDiv, hasActivityImage || hasCoupon);
            if (hasActivityImage) {
                helper.setGone(R.id.tvCoupon, false);
                ImageUtil.frescoWrapWidth(((FrescoImage) helper.getView(R.id.fivIcon)), firstRatePlan.getFirstActivityImageUrl(), DensityUtil.dip2px(14));
            } else if (hasCoupon) {
                helper.setText(R.id.tvCoupon, firstRatePlan.getCoupon().getText());
            }
        } else {
            setSpannableText(helper.getView(R.id.tvInfoList), null);
            setPolicyText(helper.getView(R.id.tvPolicyList), null);
            helper.setText(R.id.tvPrice, "");
            helper.setGone(R.id.tvCoupon, false);
            helper.setGone(R.id.fivIcon, false);
            helper.setGone(R.id.flDiv, false);
        }

        helper.addOnClickListener(R.id.llBookBtn);
        helper.addOnClickListener(R.id.llPrice);
    }

    /**
     * Appends each entry in its own color, optionally bold, followed by a space. Unlike the rate
     * plan row, an empty list clears the text rather than hiding the view, and no arrow is added.
     */
    private void setSpannableText(TextView textView, List<HotelDetailRatePlan.InfoEntity> textList) {
        if (CollectionUtil.isNotEmpty(textList)) {
            SpannableStringUtils.Builder spannableBuilder = new SpannableStringUtils.Builder();
            for (HotelDetailRatePlan.InfoEntity textItem : textList) {
                spannableBuilder.append(textItem.getText());
                // When Color.parseColor cannot parse the color string, it throws
                // IllegalArgumentException and the black_212121 resource color is used instead.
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

            textView.setText(spannableBuilder.create());
        } else {
            textView.setText("");
        }
    }

    /**
     * Shows at most the first two entries, one per line, with no trailing newline. Three entries
     * give a listSize of 2, so the text is entry0, a newline, then entry1; a single entry gives
     * just entry0.
     */
    private void setPolicyText(TextView textView, List<HotelDetailRatePlan.InfoEntity> textList) {
        if (CollectionUtil.isNotEmpty(textList)) {
            SpannableStringUtils.Builder spannableBuilder = new SpannableStringUtils.Builder();
            int listSize = Math.min(2, CollectionUtil.size(textList));
            for (int i = 0; i < listSize; ++i) {
                HotelDetailRatePlan.InfoEntity textItem = textList.get(i);
                spannableBuilder.append(textItem.getText());
                try {
                    spannableBuilder.setForegroundColor(Color.parseColor(textItem.getColor()));
                } catch (IllegalArgumentException e) {
                    int color = textView.getContext().getResources().getColor(R.color.black_212121);
                    spannableBuilder.setForegroundColor(color);
                }
                if (textItem.isBold()) {
                    spannableBuilder.setBold();
                }
                if (i != listSize - 1) {
                    spannableBuilder.append("\n");
                }
            }
            textView.setText(spannableBuilder.create());
        } else {
            textView.setText("");
        }
    }


	/**
	 * Returns the day count between the start and end times of the first date-selection entry in
	 * the adapter list, or 1 when the list has none.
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
}
