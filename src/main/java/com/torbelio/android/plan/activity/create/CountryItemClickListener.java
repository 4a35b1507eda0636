package com.torbelio.android.plan.activity.create;

import android.view.View;
import android.widget.AdapterView;

/** A continent tapped in the destination screen's country picker shows its countries. */
class CountryItemClickListener implements AdapterView.OnItemClickListener {

	private final CreateDestFragmentActivity activity;

	CountryItemClickListener(CreateDestFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.countryPopup.showContinent(position);
	}
}
