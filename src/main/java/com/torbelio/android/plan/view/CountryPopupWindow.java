/*
 * Shows a two-pane drop-down on the destination screen: continentAdapter lists the continents and
 * countryAdapter the countries of the continent at selectedContinentPosition. The selection lives
 * in three public fields, continent position, country position and selectedTitle, which the
 * adapters read when they draw to colour the chosen rows. setContinents and showContinent fill the
 * right pane. setSelectedCountry only records the positions and refreshes neither list. A country
 * tap records the choice, closes the popup, then calls back into CreateDestFragmentActivity.
 */
package com.torbelio.android.plan.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.create.CreateDestFragmentActivity;
import com.torbelio.android.plan.bean.Continent;
import com.torbelio.android.plan.bean.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * The destination screen's country picker under its top bar: the continents on the left (their
 * taps go to the listener the screen sets on continentListView), the chosen continent's countries
 * on the right. A country's tap shows its cities on the screen; the "all hot countries" entry
 * (id -100) shows the hot countries again.
 */
public class CountryPopupWindow extends PopupWindow {

    public final ListView continentListView;
    /**
     * selectedContinentPosition is read each time a row is drawn, so a highlight only moves once
     * the list is notified.
     */
    public final ExAdapter<Continent> continentAdapter = new NameAdapter<Continent>() {
        @Override
        String nameOf(Continent continent, int position) {
            return continent.getCn_name();
        }

        @Override
        boolean isSelected(int position) {
            return position == selectedContinentPosition;
        }
    };
    public final ExAdapter<Country> countryAdapter = new NameAdapter<Country>() {
        @Override
        String nameOf(Country country, int position) {
            return country.getName();
        }

        @Override
        boolean isSelected(int position) {
            // Both the position and the name must match, so after switching continents the row at
            // the same position is not marked unless its name equals selectedTitle.
            return position == selectedCountryPosition && countryAdapter.getItem(position).getName().equals(selectedTitle);
        }
    };
    public int selectedContinentPosition;
    public int selectedCountryPosition;
    public String selectedTitle = "";

    private final CreateDestFragmentActivity mActivity;
    private List<Continent> mContinents = new ArrayList<>();

    public CountryPopupWindow(CreateDestFragmentActivity activity) {
        super(activity);
        mActivity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        continentListView = new ListView(activity);
        continentListView.setAdapter(continentAdapter);
        // Weights 1 and 2 give the continent pane one third of the width and the country pane two
        // thirds.
        content.addView(continentListView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        ListView countryListView = new ListView(activity);
        countryListView.setAdapter(countryAdapter);
        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Country country = countryAdapter.getItem(position);
                selectedCountryPosition = position;
                selectedTitle = country.getName();
                // The popup closes before the screen reacts, so the popup is already gone while
                // the screen loads what was picked.
                dismiss();
                // -100 is the id of the "all hot countries" entry; it reloads the hot list instead
                // of selecting a country.
                if (country.getId() == -100) {
                    mActivity.loadHotDestinations();
                } else {
                    mActivity.selectCountry(country);
                }
            }
        });
        content.addView(countryListView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2));
        setContentView(content);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // The height is fixed at 320 dp, converted to pixels.
        setHeight(DensityUtil.dip2px(320));
        setFocusable(true);
        // With focus, outside touches and a non-null background, a touch outside or the back key
        // closes the popup.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setContinents(List<Continent> continents) {
        // Null is replaced with an empty list so that the bounds check in showContinent still
        // works.
        mContinents = continents == null ? new ArrayList<Continent>() : continents;
        continentAdapter.setData(mContinents);
        continentAdapter.notifyDataSetChanged();
        // Shows the remembered continent again. If the new list is too short for it, showContinent
        // does nothing and the right pane keeps the old countries.
        showContinent(selectedContinentPosition);
    }

    /** Shows the countries of the continent at that position. */
    public void showContinent(int position) {
        // A position outside the list is ignored and the current selection is kept.
        if (position < 0 || position >= mContinents.size()) {
            return;
        }
        selectedContinentPosition = position;
        countryAdapter.setData(mContinents.get(position).getCountry());
        continentAdapter.notifyDataSetChanged();
        // Both lists are notified because the left pane's highlight moves as well as the right
        // pane's content.
        countryAdapter.notifyDataSetChanged();
    }

    /** Marks the country (found by id among the continents) as the chosen one. */
    public void setSelectedCountry(Country country, List<Continent> continents) {
        if (country == null || continents == null) {
            return;
        }
        // The first country with a matching id wins. Its positions are taken in the list given
        // here, which the adapters later read against the list from setContinents.
        for (int i = 0; i < continents.size(); i++) {
            List<Country> countries = continents.get(i).getCountry();
            for (int j = 0; j < countries.size(); j++) {
                if (countries.get(j).getId() == country.getId()) {
                    selectedContinentPosition = i;
                    selectedCountryPosition = j;
                    selectedTitle = country.getName();
                    return;
                }
            }
        }
    }

    private abstract static class NameAdapter<T> extends ExAdapter<T> {

        /**
         * Subclasses supply each row's text and whether the row is highlighted; the base class
         * builds the row views.
         */
        abstract String nameOf(T item, int position);

        abstract boolean isSelected(int position);

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new ExViewHolderBase() {
                private TextView text;

                @Override
                public int getConvertViewRid() {
                    // The platform's one-line list row, whose TextView is android.R.id.text1.
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public void initConvertView(View convertView) {
                    text = (TextView) convertView.findViewById(android.R.id.text1);
                }

                @Override
                public void invalidateConvertView() {
                    text.setText(nameOf(getItem(mPosition), mPosition));
                    // The chosen row is drawn in toolbar_bg and the others in gray_757575,
                    // recomputed each time the row is bound.
                    text.setTextColor(text.getResources().getColor(isSelected(mPosition) ? R.color.toolbar_bg : R.color.gray_757575));
                }
            };
        }
    }
}
