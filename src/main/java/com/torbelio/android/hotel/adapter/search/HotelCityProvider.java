package com.torbelio.android.hotel.adapter.search;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.search.SearchItem;
import com.torbelio.android.hotel.view.AutoChangeLineViewGroup;

/**
 * A row of keyword chips (hot cities, recent searches) in the hotel search list; a chip tap goes
 * to the adapter's child click listener with the chip as the view (its text is the keyword).
 */
public class HotelCityProvider extends BaseItemProvider<SearchItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return SearchItem.TYPE_CHIPS;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_search_chips;
    }

    @Override
    public void convert(final BaseViewHolder helper, final SearchItem data, final int position) {
        AutoChangeLineViewGroup chips = helper.getView(R.id.autoVSubItemDiv);
        chips.removeAllViews();
        for (String keyword : data.getEntry()) {
            View chip = LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.qh_item_search_hothistory_grid_subitem, chips, false);
            ((TextView) chip.findViewById(R.id.tvSubItem)).setText(keyword);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (helper.getAdapter() != null && helper.getAdapter().getOnItemChildClickListener() != null) {
                        helper.getAdapter().getOnItemChildClickListener().onItemChildClick(helper.getAdapter(), v, position, data);
                    }
                }
            });
            chips.addView(chip);
        }
    }
}
