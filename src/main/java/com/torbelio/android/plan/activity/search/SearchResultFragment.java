/*
 * Queries destinations for the current keyword, lists them, and turns a tap into the host
 * activity's answer. The host sets keyword and calls showResults or hideResults; a view built
 * after a keyword was set shows its results at once. Each response is checked against the keyword
 * it was asked for, so a slow answer to an older keyword cannot overwrite newer results.
 */
package com.torbelio.android.plan.activity.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.adapter.search.CreateCountryCitySearAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.response.SearchDestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The created-plan search's answers for the typed keyword: countries, then cities (only cities
 * when a start, return or place city is searched). A tapped country or city is the screen's
 * answer.
 */
public class SearchResultFragment extends Fragment {

	/**
	 * Set from outside; showResults reads it when called and again when its answer arrives.
	 */
	String keyword;

	private final SearchType searchType;
	private final List<ItemObjBean> results = new ArrayList<>();
	private final CreateCountryCitySearAdapter adapter = new CreateCountryCitySearAdapter();
	private ListView list;

	public SearchResultFragment(SearchType searchType) {
		this.searchType = searchType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		list = new ListView(inflater.getContext());
		adapter.setData(results);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A row's object is a Country or a City; pick decides what the tap means.
				pick(results.get(position).getObjData());
			}
		});
		adapter.setOnCityAddButtonCLickListener(new CreateCountryCitySearAdapter.OnCityAddButtonClickLisnter() {
			@Override
			public void onClick(City city, int key) {
				pick(city);
			}
		});
		if (keyword != null && !keyword.isEmpty()) {
			showResults();
		}
		return list;
	}

	public void showResults() {
		final String asked = keyword;
		// An empty type asks for countries and cities, "city" for cities only.
		String type = searchType == SearchType.COUNTRY_CITY_LIST ? "" : "city";
		((CreateSearchDestFragmentActivity) getActivity()).executeHttpTask(0x803, CommonHttpUtil.getDestListByKeyword(asked, type),
				new QyerJsonListener<SearchDestResponse>(SearchDestResponse.class) {
					@Override
					public void onTaskResult(SearchDestResponse result) {
						// Drops the answer if the view is gone or the keyword has changed since
						// the request, such as asked "par" while the field now reads "pari".
						if (list == null || !asked.equals(keyword)) {
							return;
						}
						results.clear();
						for (Country country : result.getCountry()) {
							// 0 marks a country row and 1 a city row for the adapter.
							results.add(new ItemObjBean(country, 0));
						}
						for (City city : result.getCity()) {
							results.add(new ItemObjBean(city, 1));
						}
						adapter.notifyDataSetChanged();
						list.setVisibility(View.VISIBLE);
					}

					// A failure leaves the current list as it was.
					@Override
					public void onTaskFailed(int errorCode, String msg) {
					}
				});
	}

	public void hideResults() {
		results.clear();
		adapter.notifyDataSetChanged();
		if (list != null) {
			list.setVisibility(View.GONE);
		}
	}

	private void pick(Object answer) {
		CreateSearchDestFragmentActivity activity = (CreateSearchDestFragmentActivity) getActivity();
		// A country ends the search as a country; a city ends it as a picked city in the
		// country-city list, and as a start, return or place city otherwise.
		if (answer instanceof Country) {
			activity.finishWithCountry((Country) answer);
		} else if (answer instanceof City && searchType == SearchType.COUNTRY_CITY_LIST) {
			activity.finishWithSelectedCity((City) answer);
		} else if (answer instanceof City) {
			activity.finishWithStartEndCity((City) answer);
		}
	}
}
