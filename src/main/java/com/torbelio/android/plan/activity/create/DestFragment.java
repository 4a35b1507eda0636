/*
 * Keeps one growing list of a country's cities, filled one page request at a time and shared by
 * reference with the list adapter. The scroll listener asks for the next page once the last row is
 * showing. loadData resets the paging for the current countryId. togglePicked edits the activity's
 * selectedCities and redraws every view that shows them. If needRefresh is true when the view is
 * made, a fresh load starts there.
 */
package com.torbelio.android.plan.activity.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.adapter.create.DestListAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.response.CityResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The cities of the country chosen on the destination screen (countryId), loaded page by page as
 * the list reaches its end. A tap picks the city or, when picked already, takes it back.
 */
public class DestFragment extends Fragment {

	/**
	 * A page shorter than this is taken as the last one: 20 cities leave hasMore true, 13 make it
	 * false.
	 */
	private static final int PAGE_SIZE = 20;

	int countryId;
	boolean needRefresh;
	BaseAdapter adapter;

	private final List<City> cities = new ArrayList<>();
	private int page = 1;
	private boolean hasMore = true;
	/**
	 * True while a page request is out, so scrolling at the end does not send the same page again.
	 */
	private boolean pageLoading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final CreateDestFragmentActivity activity = (CreateDestFragmentActivity) getActivity();
		DestListAdapter destAdapter = new DestListAdapter(new DestListAdapter.PickedCheck() {
			@Override
			public boolean isPicked(City city) {
				return activity.containsCity(city);
			}
		});
		destAdapter.setData(cities);
		adapter = destAdapter;
		ListView list = new ListView(inflater.getContext());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				togglePicked(cities.get(position));
			}
		});
		list.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(android.widget.AbsListView view, int first, int visible, int total) {
				// The total > 0 check stops an empty list from asking before the first page. first
				// + visible >= total means the last row is on screen; for example rows 10 to 19 of
				// 20 give 10 + 10 = 20.
				if (total > 0 && first + visible >= total && hasMore && !needRefresh && !pageLoading) {
					loadPage();
				}
			}
		});
		if (needRefresh) {
			loadData();
		}
		return list;
	}

	/** Loads the country's first page again. */
	public void loadData() {
		needRefresh = false;
		// The list is emptied and the adapter told at once, so the previous country's rows go away
		// before the first new page arrives.
		cities.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		page = 1;
		hasMore = true;
		loadPage();
	}

	/** A city picked elsewhere (the search, the map): its row shows it picked. */
	public void addCity(City city) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public List<City> getCityList() {
		return cities;
	}

	private void loadPage() {
		final CreateDestFragmentActivity activity = (CreateDestFragmentActivity) getActivity();
		// This is the country the request was sent for. If countryId has changed by the time the
		// reply comes back, the reply is ignored, so another country's cities are not added to
		// this list.
		final int loading = countryId;
		pageLoading = true;
		activity.executeHttpTask(0x2440, CommonHttpUtil.getCityList(String.valueOf(countryId), page),
				new QyerJsonListener<CityResponse>(CityResponse.class) {
					@Override
					public void onTaskResult(CityResponse result) {
						if (loading != countryId) {
							return;
						}
						pageLoading = false;
						cities.addAll(result.getCityList());
						hasMore = result.getCityList().size() >= PAGE_SIZE;
						page++;
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onTaskFailed(int errorCode, String msg) {
						pageLoading = false;
						hasMore = false;
					}
				});
	}

	private void togglePicked(City city) {
		CreateDestFragmentActivity activity = (CreateDestFragmentActivity) getActivity();
		// Removal matches by id rather than by object, so a City picked from search or the map is
		// taken back too. Every entry with that id is removed.
		if (activity.containsCity(city)) {
			for (Iterator<City> it = activity.selectedCities.iterator(); it.hasNext(); ) {
				if (it.next().getId().equals(city.getId())) {
					it.remove();
				}
			}
		} else {
			activity.selectedCities.add(city);
		}
		activity.hasSelectedCities = !activity.selectedCities.isEmpty();
		activity.invalidateOptionsMenu();
		activity.refreshCityList();
		activity.cityCountText.setText(activity.selectedCities.size() + "个城市");
		adapter.notifyDataSetChanged();
	}
}
