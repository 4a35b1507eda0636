/*
 * Turns a pick in the popup into new hotel query state on AddHotelFragmentActivity, then reloads
 * the hotels. A city-column pick stores the city id and shows the Chinese name as title one. Any
 * other column stores the order and shows it as title two.
 */
package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.view.FilterPopupWindow;

/** A city or an order picked in AddHotelFragmentActivity's popup: its title shows it, the hotels reload. */
class CityPickListener implements FilterPopupWindow.OnFilterItemClickListener {

    private final AddHotelFragmentActivity activity;

    CityPickListener(AddHotelFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterItemClick(int column, int position) {
        if (column == FilterPopupWindow.COLUMN_CITY) {
            City city = activity.cities.get(position);
            activity.cityId = city.getId();
            activity.threeTitleView.setTitleOne(city.getCn_name());
        } else {
            // The order is the tapped position itself, not an id read from sortItems.
            activity.orderBy = position;
            activity.threeTitleView.setTitleTwo(activity.sortItems.get(position).getName());
        }
        // The star level is passed through unchanged.
        AddHotelFragmentActivity.requestRefresh(activity, activity.cityId, activity.starLevel, activity.orderBy);
    }
}
