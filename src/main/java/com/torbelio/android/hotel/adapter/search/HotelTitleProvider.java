/*
 * Binds a section title row of the hotel search list into the hotel list's title layout.
 */
package com.torbelio.android.hotel.adapter.search;

import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.search.SearchItem;

/**
 * A section title of the hotel search list.
 */
public class HotelTitleProvider extends BaseItemProvider<SearchItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return SearchItem.TYPE_TITLE;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_list_title;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchItem data, int position) {
        helper.setText(R.id.tvTitle, data.getName());
        // The layout also has a subtitle, which is emptied on every bind so no stale text shows.
        helper.setText(R.id.tvSubTitle, "");
    }
}
