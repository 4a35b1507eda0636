package com.torbelio.android.plan.adapter.add;

import com.torbelio.android.plan.adapter.search.AddSearchPoiAdapter;

/**
 * The older traffic screen's name for the list of places a search found (AddSearchPoiAdapter).
 */
public class PoiAddAdapter extends AddSearchPoiAdapter {
}
