/*
 * Binds a hotel's basic-info row: the cover image, an expandable description, the Chinese and
 * English names, an optional selection banner and an optional phone button. convert reads
 * everything from the HotelDetailBasicInfo it is given on each bind. The Activity passed to the
 * constructor is used only as the context for the two click actions that leave the row.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.rentalor.util.IntentUtil;
import com.rentalor.view.expandabletextview.ExpandableTextView;
import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.joy.ui.extension.view.fresco.FrescoImage;
import com.joy.ui.utils.DimenCons;
import com.joy.utils.TextUtil;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.HotelDetailSelectionInfo;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

public class HotelBaseProvider extends BaseItemProvider<HotelDetailBasicInfo, BaseViewHolder> {

    /**
     * Set at construction and read by both the selection jump and the phone call, so both click
     * handlers need this Activity when they are tapped.
     */
    Activity mActivity;

    public HotelBaseProvider(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_base_info;
    }

    @Override
    public void convert(BaseViewHolder helper, final HotelDetailBasicInfo data, int position) {

        ((FrescoImage) helper.getView(R.id.fivPic)).setImageURI(data.getCover());
        ((ExpandableTextView) helper.getView(R.id.tvDescription)).updateForRecyclerView(data.getDescription(), null, DimenCons.SCREEN_WIDTH - DimenCons.DP_10 * 3, 0, true);
{
            // Without selection info the banner is set gone; otherwise its label gets a click
            // handler and one of two formatted texts.
            final HotelDetailSelectionInfo.SelectionInfo info = data.getSelectionInfo();
            if (info == null) {
                helper.setGone(R.id.viewSelection, false);
            } else {
                helper.setGone(R.id.viewSelection, true);
                // A tap opens the city's hotel selection only when the city id is non-empty; with
                // a null or empty city id the tap does nothing.
                helper.getView(R.id.tvHotelSelection).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //酒店精选
                        if (!TextUtils.isEmpty(info.getCity_id())) {
                            HotelJumpUtils.goHotelSelectionByCity(mActivity, info.getSelection_id(), info.getCity_id() , "");
                        }
                    }
                });
                // When display_no is set, the format also takes the hotel's rank, which gives text
                // like the example below; without it only the city name and title are filled in.
                if (info.isDisplay_no()) {
                    //入选第26家，全球“最会吃”酒店精选
                    helper.setText(R.id.tvHotelSelection, helper.itemView.getContext().getString(R.string.qh_fmt_hotel_selection_sort, info.getCity_cnname(), info.getTitle(), info.getHotel_sort()));
                } else {
                    helper.setText(R.id.tvHotelSelection, helper.itemView.getContext().getString(R.string.qh_fmt_hotel_selection, info.getCity_cnname(), info.getTitle()));
                }
            }
        }
        // The phone button is shown and wired only when the number is non-empty; the handler reads
        // data.getPhone() from the bound item when it is tapped.
        if (TextUtil.isNotEmpty(data.getPhone())) {
            helper.setGone(R.id.ivPhone, true);
            helper.getView(R.id.ivPhone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtil.toPhoneCall(mActivity, data.getPhone());
                }
            });
        } else {
            helper.setGone(R.id.ivPhone, false);
        }
        helper.setText(R.id.tvCnName, data.getCn_name());
        helper.setText(R.id.tvEnName, data.getEn_name());
    }
}
