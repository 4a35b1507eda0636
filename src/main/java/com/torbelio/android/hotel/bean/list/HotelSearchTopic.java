package com.torbelio.android.hotel.bean.list;

import com.torbelio.android.hotel.bean.ISearchAllType;
import com.torbelio.android.hotel.bean.selection.HotelSelection;

import java.util.List;

/**
 * Topic row inside the result list: the city's hotel toplists.
 */
public class HotelSearchTopic implements ISearchAllType {

    private List<HotelSelection> selection_list;
    private String cityId;
    private int showCount;

    /**
     * @param showCount how many toplists the row shows at most
     */
    public HotelSearchTopic(List<HotelSelection> selection_list, String cityId, int showCount) {
        this.selection_list = selection_list;
        this.cityId = cityId;
        this.showCount = showCount;
    }

    public List<HotelSelection> getSelection_list() {
        return selection_list;
    }

    public String getCityId() {
        return cityId;
    }

    public int getShowCount() {
        return showCount;
    }

    @Override
    public int getItemIType() {
        return 30;
    }
}
