/*
 * Binds a collapsible room type header: the cover (or a default cover), the name, an optional
 * description, the room's minimum price and an up or down arrow. The item's expanded flag hides
 * the price and flips the arrow.
 */
package com.torbelio.android.hotel.adapter.provider;

import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.joy.ui.extension.view.fresco.FrescoImage;
import com.joy.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.hotel.HotelDetailRoomBean;
import com.torbelio.android.hotel.utils.PriceReplaceHtml;

public class HotelDetailRoomTypeProvider extends BaseItemProvider<HotelDetailRoomBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return HotelDetailRoomBean.TYPE_ROOM;
    }

    @Override
    public int layout() {
        return R.layout.item_hotel_detail_room_type;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelDetailRoomBean item, int position) {
        FrescoImage fivPic = (FrescoImage) helper.getView(R.id.fivPic);

        if (TextUtil.isNotEmpty(item.getCover())) {
            fivPic.setImageURI(item.getCover());
            helper.setVisible(R.id.tvNoPic, false);
        } else {
            fivPic.setImageURI(R.drawable.bg_default_room_cover);
            helper.setVisible(R.id.tvNoPic, true);
        }

        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvDescription, item.getDetail_desc());
        boolean isHasDescription = TextUtil.isNotEmpty(item.getDetail_desc());
        // The text is set before the visibility check, so an empty description both clears the
        // view and sets it gone.
        helper.setGone(R.id.tvDescription, isHasDescription);

        // While the item is expanded, the price is replaced by four spaces instead of hiding the
        // view.
        helper.setText(R.id.tvPrice, item.isExpanded() ? "    " : PriceReplaceHtml.getPriceSSB(item.getMin_price()));

        // Both the cover and the no-picture label are child click targets, so a tap reaches the
        // adapter whether or not a cover exists.
        helper.addOnClickListener(R.id.fivPic);
        helper.addOnClickListener(R.id.tvNoPic);

        helper.setImageResource(R.id.ivArrow, item.isExpanded() ? R.drawable.ic_arrow_up_gray : R.drawable.ic_arrow_down_gray);

    }
}
