package com.torbelio.android.plan.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.torbelio.android.plan.bean.City;

/**
 * The start, return or place city search of the created-plan search screen before a keyword is
 * typed: the hot departure cities; a tapped one is the answer.
 */
public class CitySearchFragment extends CreateSearchRecommendFragment {

	@Override
	protected void initContentView() {
		super.initContentView();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (item instanceof City) {
					((CreateSearchDestFragmentActivity) getActivity()).finishWithStartEndCity((City) item);
				}
			}
		});
	}
}
