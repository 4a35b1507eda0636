package com.torbelio.android.plan.activity.create;

import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.view.TopBarClickListener;

/**
 * The destination screen's top bar: the title opens or closes the country picker, the search
 * finds a country or city (its answer comes back under request 49).
 */
class TopBarClickAdapter implements TopBarClickListener {

	private final CreateDestFragmentActivity activity;

	TopBarClickAdapter(CreateDestFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClickDestList() {
		if (activity.countryPopup.isShowing()) {
			activity.countryPopup.dismiss();
		} else if (activity.continentList != null) {
			CreateDestFragmentActivity.showCountryPopup(activity);
		}
	}

	@Override
	public void onClickDestSearch() {
		SearchAllInActivity.StartSearchFromCreateCityAndCountry(activity);
	}
}
