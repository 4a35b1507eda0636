/*
 * Applies a pick in AddPoiFragmentActivity's three-column filter popup. The city column sets the
 * city id and name, column 1 the category id and name, and any other column the order id, each
 * shown in its title slot. onFilterSelected then gets all five current values, so columns not
 * touched keep their earlier choice.
 */
package com.torbelio.android.plan.activity.add;

import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.view.FilterPopupWindow;

/**
 * A city, category or order picked in AddPoiFragmentActivity's popup: its title shows it, and the
 * list or map shows the places of the new choice.
 */
class FilterItemListener implements FilterPopupWindow.OnFilterItemClickListener {

    private final AddPoiFragmentActivity activity;

    FilterItemListener(AddPoiFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFilterItemClick(int column, int position) {
        if (column == FilterPopupWindow.COLUMN_CITY) {
            City city = activity.cities.get(position);
            activity.cityId = city.getId();
            activity.cityName = city.getCn_name();
            activity.titleBarView.setTitleOne(activity.cityName);
        } else if (column == 1) {
            activity.category = activity.categoryIds.get(position);
            activity.categoryName = activity.categoryItems.get(position).getName();
            activity.titleBarView.setTitleTwo(activity.categoryName);
        } else {
            activity.orderBy = activity.orderIds.get(position);
            activity.titleBarView.setTitleThree(activity.orderItems.get(position).getName());
        }
        activity.onFilterSelected(activity.cityId, activity.category, activity.orderBy, activity.cityName, activity.categoryName);
    }
}
