/*
 * Removes the tapped city from the activity's picked list, then updates the options menu, the
 * picked-cities row and the count text.
 */
package com.torbelio.android.plan.activity.create;

import android.view.View;
import android.widget.AdapterView;

/** A city tapped in the picked-cities row is taken back. */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	private final CreateDestFragmentActivity activity;

	CityItemClickListener(CreateDestFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row position indexes selectedCities directly, so the row must list the cities in the
		// same order as that list.
		activity.selectedCities.remove(position);
		activity.hasSelectedCities = !activity.selectedCities.isEmpty();
		activity.invalidateOptionsMenu();
		activity.refreshCityList();
		activity.cityCountText.setText(activity.selectedCities.size() + "个城市");
		// Calling addCity with null only redraws the country's city rows, so the removed city no
		// longer shows as picked there.
		activity.destFragment.addCity(null);
	}
}
