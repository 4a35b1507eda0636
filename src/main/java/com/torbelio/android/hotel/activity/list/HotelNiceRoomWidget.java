/*
 * Builds the nice-room block from one HotelNiceRoom: a title, one tab per price filter and one
 * clickable line per hotel. The widget wraps an inflated view and finds its three children once.
 * invalidate rebuilds the rows on each call. Clicks go to whatever listener is set at click time,
 * so setListener may come before or after invalidate.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;

/**
 * Fills the "nice rooms" row of the hotel list: its title, one tab per price range and one line
 * per hotel of the chosen range.
 */
public class HotelNiceRoomWidget {

    /**
     * Each callback carries the tapped item and its index in the list it came from, either the
     * filter list or the hotel list.
     */
    public interface HotelNiceRoomFilterClickListener {
        void onFilterClick(HotelNiceRoom.FiltersBean filtersBean, int position);

        void onNiceRoomItemClick(HotelSubItem hotelSubItem, int position);
    }

    private final View contentView;
    private final TextView tvTitle;
    private final LinearLayout llFilters;
    private final LinearLayout llHotels;
    private HotelNiceRoomFilterClickListener listener;

    public HotelNiceRoomWidget(View contentView) {
        this.contentView = contentView;
        tvTitle = contentView.findViewById(R.id.tvNiceRoomTitle);
        llFilters = contentView.findViewById(R.id.llNiceRoomFilters);
        llHotels = contentView.findViewById(R.id.llNiceRoomHotels);
    }

    public View getContentView() {
        return contentView;
    }

    public void setListener(HotelNiceRoomFilterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both containers are emptied first, so repeated calls never stack rows. A null block leaves
     * them empty but keeps the title that was set last.
     */
    public void invalidate(HotelNiceRoom niceRoom) {
        llFilters.removeAllViews();
        llHotels.removeAllViews();
        if (niceRoom == null) {
            return;
        }
        tvTitle.setText(niceRoom.getTitle());
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        for (int i = 0; i < niceRoom.getFilters().size(); i++) {
            final HotelNiceRoom.FiltersBean filter = niceRoom.getFilters().get(i);
            // Each pass captures its own final filter and index for the click, so the third tab
            // reports position 2.
            final int position = i;
            TextView tab = (TextView) inflater.inflate(R.layout.qh_item_hotel_nice_room_text, llFilters, false);
            tab.setText(filter.getName());
            // The tab's selected state mirrors the filter's selected flag, so the highlighted
            // range follows the data passed in, not the last tap.
            tab.setSelected(filter.isSelected());
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFilterClick(filter, position);
                    }
                }
            });
            llFilters.addView(tab);
        }
        for (int i = 0; i < niceRoom.getHotellist().size(); i++) {
            final HotelSubItem hotel = niceRoom.getHotellist().get(i);
            final int position = i;
            // Hotel lines use the same item layout as the tabs, so their width is forced to fill
            // the row.
            TextView line = (TextView) inflater.inflate(R.layout.qh_item_hotel_nice_room_text, llHotels, false);
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The text is the name, two spaces, then the price text built for this view's context.
            line.setText(hotel.getName() + "  " + hotel.getPriceSSB(contentView.getContext()));
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNiceRoomItemClick(hotel, position);
                    }
                }
            });
            llHotels.addView(line);
        }
    }
}
