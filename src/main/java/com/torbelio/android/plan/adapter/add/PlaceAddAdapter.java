package com.torbelio.android.plan.adapter.add;

import android.app.Activity;

import com.torbelio.android.plan.adapter.search.AddSearchCityAdapter;

/**
 * The older traffic screen's name for the list of cities a search found (AddSearchCityAdapter).
 */
public class PlaceAddAdapter extends AddSearchCityAdapter {

    public PlaceAddAdapter(Activity context) {
        super(context);
    }
}
