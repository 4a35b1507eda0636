package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.torbelio.android.hotel.R;

import java.util.List;

/**
 * The filter bar of the hotel list: three tabs (0 places of interest, 1 star and price, 2 sort
 * order), each opening a drop-down list of the city's options. A place goes to the shared view
 * model (the screen applies it); star, price and sort choices go straight into the conditions,
 * which then reload the list.
 */
public class HotelListCommander {

    private final Activity activity;
    private final View filterBarContentView;
    private final TextView[] tabs = new TextView[3];
    private final String[] tabTitles = {"位置区域", "星级价格", "推荐排序"};
    private HotelFilters dataSource;
    private HotelFilterConditions filterConditions;
    private String cityName;
    private PopupWindow popupWindow;
    private int popIndex = -1;

    public HotelListCommander(Activity activity) {
        this.activity = activity;
        filterBarContentView = LayoutInflater.from(activity).inflate(R.layout.qh_widget_hotel_filter_bar, null);
        tabs[0] = filterBarContentView.findViewById(R.id.tvFilterPoi);
        tabs[1] = filterBarContentView.findViewById(R.id.tvFilterStar);
        tabs[2] = filterBarContentView.findViewById(R.id.tvFilterSort);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setText(tabTitles[i]);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOrDismissPop(index);
                }
            });
        }
    }

    public View getFilterBarContentView() {
        return filterBarContentView;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFilterConditions(HotelFilterConditions filterConditions) {
        this.filterConditions = filterConditions;
    }

    public void setDataSource(HotelFilters hotelFilters) {
        dataSource = hotelFilters;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shows the place of interest on the first tab, or the tab's title when none is chosen.
     */
    public void selectPoi(HotelFilters.PoisBean poisBean) {
        tabs[0].setText(poisBean == null ? tabTitles[0] : poisBean.getName());
        tabs[0].setSelected(poisBean != null);
    }

    /**
     * Opens the drop-down of the tab, or closes it when it is already open.
     */
    public void showOrDismissPop(int index) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (popIndex == index) {
                return;
            }
        }
        if (dataSource == null || index < 0 || index >= tabs.length) {
            return;
        }
        popIndex = index;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (index == 0) {
            addOption(list, "不限", null, null, null);
            for (HotelFilters.PoisBean poi : dataSource.getPois()) {
                addOption(list, poi.getName(), poi, null, null);
            }
        } else {
            List<HotelFilters.OptionBean> options = index == 1 ? dataSource.getStar_prices() : dataSource.getOrderby();
            for (HotelFilters.OptionBean option : options) {
                addOption(list, option.getName(), null, option, tabs[index]);
            }
        }
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        if (!activity.isFinishing()) {
            popupWindow.showAsDropDown(filterBarContentView);
        }
    }

    private void addOption(LinearLayout list, String name, final HotelFilters.PoisBean poi, final HotelFilters.OptionBean option, final TextView tab) {
        TextView item = (TextView) LayoutInflater.from(activity).inflate(R.layout.qh_item_hotel_nice_room_text, list, false);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setText(name);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (option == null) {
                    // A place of interest (or none): the screen observes the view model.
                    if (activity instanceof FragmentActivity) {
                        ViewModelProviders.of((FragmentActivity) activity).get(HotelFilterViewModel.class).selectedPoi.setValue(poi);
                    }
                } else if (filterConditions != null) {
                    filterConditions.setFilter(option.getKey(), option.getValue());
                    tab.setText(option.getName());
                    filterConditions.notifyConditionsChanged();
                }
            }
        });
        list.addView(item);
    }

    /**
     * The bar starts no screen of its own, so no result is meant for it; an open drop-down is
     * closed when a screen returns.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
