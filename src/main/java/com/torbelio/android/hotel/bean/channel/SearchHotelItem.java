package com.torbelio.android.hotel.bean.channel;

import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.ISearchAllType;

/**
 * A hotel row of the result list.
 */
public class SearchHotelItem extends HotelSubItem implements ISearchAllType {
}
