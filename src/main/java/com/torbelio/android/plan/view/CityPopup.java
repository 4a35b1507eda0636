package com.torbelio.android.plan.view;

import android.content.Context;

import com.torbelio.android.plan.bean.TitleCategoryItem;

import java.util.List;

/**
 * The older add-hotel screen's name for the title bar's drop-down (FilterPopupWindow): cities,
 * sort orders and filters, the chosen city, and the pick listener.
 */
public class CityPopup extends FilterPopupWindow {

    public CityPopup(Context context) {
        super(context);
    }

    public void setItems(List<TitleCategoryItem> cities, List<TitleCategoryItem> sorts, List<TitleCategoryItem> filters) {
        setData(cities, sorts, filters);
    }

    public void selectCity(int position) {
        setCityPosition(position);
    }

    public void setOnItemPickListener(OnFilterItemClickListener listener) {
        setOnFilterItemClickListener(listener);
    }
}
