/*
 * Binds one suggestion or history record into a search row: name, description, and an icon chosen
 * by whether the record is a city or a hotel. In AUTO mode the icon and the short divider appear
 * only on the first row, or where the row above is also a result row of a different getType().
 * Consecutive rows of the same kind therefore share one icon at the top of their run. The provider
 * reads that neighbouring item back from the owning adapter, so the position it receives must be
 * an index into that adapter's data.
 */
package com.torbelio.android.hotel.adapter.search;

import android.text.TextUtils;
import android.widget.TextView;

import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.ISearchHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelSearchRecommend;
import com.rentalor.util.ViewUtil;

public class HotelSearchResultProvider extends BaseItemProvider<HotelSearchRecommend, BaseViewHolder> {

    /**
     * Owning adapter, queried for the item just above the current row.
     */
    private HotelSearchRvAdapter hotelSearchRvAdapter;
    private HotelSearchRvAdapter.Type type;

    public HotelSearchResultProvider(HotelSearchRvAdapter hotelSearchRvAdapter, HotelSearchRvAdapter.Type type) {
        this.hotelSearchRvAdapter = hotelSearchRvAdapter;
        this.type = type;
    }

    @Override
    public int viewType() {
        // Matches the item type 4 that is compared when inspecting the previous row, so only
        // result rows are grouped together.
        return 0x04;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_search_auto_item_place;
    }

    @Override
    public void convert(BaseViewHolder helper, HotelSearchRecommend data, int position) {
        if (data == null) {
            return;
        }
        TextView tvName = helper.getView(R.id.tv_item_name);
        TextView tvCountry = helper.getView(R.id.tv_item_country_name);
        tvCountry.setText(data.getDesc());
        helper.setVisible(R.id.view_short_line,false);

        // Neither branch runs for other kinds of record, so the icon background is left as it was.
        if (data.isCity()) {
            helper.setBackgroundRes(R.id.icon, R.drawable.qh_ic_dest_icon);
        } else if (data.isHotel()) {
            helper.setBackgroundRes(R.id.icon, R.drawable.qh_ic_ugc_hotel);
        }
        if (type == HotelSearchRvAdapter.Type.AUTO) {
            if (position == 0) {
                helper.setVisible(R.id.view_shortest_line, false);
                ViewUtil.showView(helper.getView(R.id.icon));
            } else {
                // Only reached when position is greater than zero, so the looked-up index is at
                // least 0.
                ISearchHotelItem iSearchItem = hotelSearchRvAdapter.getItem(position - 1);
                // Example: the row above has type "city" and this row has type "hotel", so a new
                // group starts here and the divider and icon show. If the row above is a title row
                // or has the same type, the icon is hidden.
                if (iSearchItem != null && iSearchItem.getItemIType() == 4 && !TextUtils.equals(((HotelSearchRecommend) iSearchItem).getType(), data.getType())) {
                    helper.setVisible(R.id.view_shortest_line, true);
                    ViewUtil.showView(helper.getView(R.id.icon));
                } else {
                    helper.setVisible(R.id.view_shortest_line, false);
                    ViewUtil.hideView(helper.getView(R.id.icon));
                }
            }
        } else {
            helper.setVisible(R.id.view_shortest_line, false);
            ViewUtil.showView(helper.getView(R.id.icon));
        }

        tvName.setText(data.getName());
    }


}
