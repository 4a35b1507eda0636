/*
 * Builds the sort screen's model from the activity's picked cities and works out every date from
 * the activity's startTime. cityList holds one CityData per city with its stay, with startCityItem
 * and endCityItem on either side. refreshDates chains the times through them and refreshView
 * writes them out, so any change to days, start time or cities needs both, in that order.
 * createPlan turns the same model into one JSON array per day and posts it.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.CityData;
import com.torbelio.android.plan.bean.CreatePlanDefaultTime;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The order-and-days step of the older create screens: the departure city and date on top, the
 * picked cities in order with their days (each at least one, starting where the one before ends),
 * the return city and date below. The start and return city come from the start-city search (the
 * screen's requests 48 and 41) and are kept as the user's address; without a departure date the
 * days count from the default start (D1, D2 ...).
 */
public class PlanSortFragment extends Fragment {

	/**
	 * Departure and return entries, typed 20 and 21 in onCreateView. Each has its start and end
	 * set to the same instant: the trip's start for one, the last city's end for the other.
	 */
	final CityData startCityItem = new CityData();
	final CityData endCityItem = new CityData();
	final List<CityData> cityList = new ArrayList<>();

	private City startCity;
	private City endCity;
	private final ExAdapter<CityData> adapter = new SortAdapter();
	private TextView tvStartCity;
	private TextView tvStartDate;
	private TextView tvEndCity;
	private TextView tvEndDate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_plan_sort, container, false);
		tvStartCity = (TextView) root.findViewById(R.id.tvSortStartCity);
		tvStartDate = (TextView) root.findViewById(R.id.tvSortStartDate);
		tvEndCity = (TextView) root.findViewById(R.id.tvSortEndCity);
		tvEndDate = (TextView) root.findViewById(R.id.tvSortEndDate);
		root.findViewById(R.id.llSortStart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchAllInActivity.startCreateSearchDestFragmentActivityForResult4StartEndCity(getActivity(), SearchAllInActivity.REQUEST_CODE_START_CITY);
			}
		});
		root.findViewById(R.id.llSortEnd).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchAllInActivity.startCreateSearchDestFragmentActivityForResult4StartEndCity(getActivity(), SearchAllInActivity.REQUEST_CODE_END_CITY);
			}
		});
		((ListView) root.findViewById(R.id.lvSortCities)).setAdapter(adapter);
		CreatePlanSortFragmentActivity activity = (CreatePlanSortFragmentActivity) getActivity();
		// The list is filled only while it is empty, so when the same fragment makes its view
		// again it keeps the stays the user already set.
		if (cityList.isEmpty() && activity.cities != null) {
			for (City city : activity.cities) {
				CityData data = new CityData();
				data.setCity_id(city.getId());
				data.setName(city.getName());
				data.setLat(city.getLat());
				data.setLng(city.getLng());
				// Whatever the recommendation, each city starts with at least one day.
				data.setStay_days(Math.max(1, (int) city.getRecommend_days()));
				cityList.add(data);
			}
		}
		adapter.setData(cityList);
		startCityItem.setType(20);
		endCityItem.setType(21);
		fillCityItem(startCityItem, getStartCity());
		fillCityItem(endCityItem, getEndCity());
		refreshDates();
		refreshView();
		return root;
	}

	public void setStartCity(City city) {
		startCity = city;
		// Saved at once, so a later getStartCity that finds no city in memory reads this one back
		// from the prefs.
		QyerApplication.getCommonPrefs().saveAddress(city.getName(), city.getId());
	}

	public void setEndCity(City city) {
		endCity = city;
		QyerApplication.getCommonPrefs().saveAddressEndCityName(city.getName(), city.getId());
	}

	/** The chosen departure city, else the saved one, else one with id "-1" (none yet). */
	public City getStartCity() {
		if (startCity == null) {
			Address address = QyerApplication.getCommonPrefs().getAddress();
			// Only an id and a name are saved, so the rebuilt City carries just those. unchosen
			// marks "no city" with id -1.
			startCity = address.isEmptyStartCity() ? unchosen() : named(address.getStartCityId(), address.getStartCityName());
		}
		return startCity;
	}

	public City getEndCity() {
		if (endCity == null) {
			Address address = QyerApplication.getCommonPrefs().getAddress();
			endCity = address.isEmptyEndCity() ? unchosen() : named(address.getEndCityId(), address.getEndCityName());
		}
		return endCity;
	}

	/** Lays the cities end to end from the departure date; the return is when the last one ends. */
	public void refreshDates() {
		long start = ((CreatePlanSortFragmentActivity) getActivity()).startTime;
		// Without a departure date the default time is used, and dateText then formats every date
		// the default way.
		long time = start > 0 ? start : CreatePlanDefaultTime.getDefaultDateUnixTime();
		startCityItem.setStartTime(time);
		startCityItem.setEndTime(time);
		for (CityData city : cityList) {
			city.setStartTime(time);
			// The start is set first because the end is computed from the city's own data. That
			// end becomes the next city's start, and the last city's end becomes the return date.
			city.setEndTime(city.getEndTimeByStrAndStayDas());
			time = city.getEndTime();
		}
		endCityItem.setStartTime(time);
		endCityItem.setEndTime(time);
	}

	public void refreshView() {
		if (tvStartCity == null) {
			return;
		}
		// Id -1 comes from unchosen() and is shown as the choose-city prompt instead of an empty
		// name.
		tvStartCity.setText(getStartCity().getId().equals("-1") ? getString(R.string.txt_choose_city) : getStartCity().getName());
		tvEndCity.setText(getEndCity().getId().equals("-1") ? getString(R.string.txt_choose_city) : getEndCity().getName());
		tvStartDate.setText(dateText(startCityItem.getStartTime()));
		tvEndDate.setText(dateText(endCityItem.getEndTime()));
		adapter.notifyDataSetChanged();
	}

	/**
	 * Sends the plan: one day per day of each city's stay, the departure city on the first day and
	 * the return city on the last; quick (smart) creating lets the server fill the days. The new
	 * plan opens in plan detail and the create screens close.
	 */
	void createPlan(final boolean smart) {
		final CreatePlanSortFragmentActivity activity = (CreatePlanSortFragmentActivity) getActivity();
		JSONArray days = new JSONArray();
		for (CityData city : cityList) {
			// A stay of n days adds n day arrays holding that city, and only the very first array
			// also gets the departure city. For example, stays 2 and 1 give [[start, A], [A],
			// [B]], and the return city is then added to the last array.
			for (int d = 0; d < city.getStay_days(); d++) {
				JSONArray day = new JSONArray();
				if (days.length() == 0) {
					day.put(startCityItem.toJson());
				}
				day.put(city.toJson());
				days.put(day);
			}
		}
		days.optJSONArray(days.length() - 1).put(endCityItem.toJson());
		// startTime is sent as it stands, so it is 0 when no departure date was set.
		activity.executeHttpTask(1, PlanHttpUtil.getCreatePlan(days.toString(), smart, activity.startTime), new QyerJsonListener<Plan>(Plan.class) {
			@Override
			public void onTaskPre() {
				super.onTaskPre();
				activity.showLoadingDialogNoOutSide();
			}

			@Override
			public void onTaskResult(Plan plan) {
				activity.dismissLoadingDialog();
				if (QyerApplication.getUserManager().isNotLogin()) {
					// When the user is not logged in, the new plan's id is saved in the common
					// prefs.
					QyerApplication.getCommonPrefs().saveCreatePlanIds(plan.getId());
				}
				PlanDetailActivity.startActivity(activity, plan);
				// Posts ObjEvent 5 on the default EventBus; setResult then hands RESULT_OK to the
				// caller before the screen finishes.
				EventBus.getDefault().post(new ObjEvent(5));
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}

			@Override
			public void onTaskFailed(int errorCode, String msg) {
				activity.dismissLoadingDialog();
				ToastUtil.showToast("创建失败 " + msg);
			}
		});
	}

	private String dateText(long time) {
		// The format depends on whether a departure date is set, not on the value passed in, so
		// every date on the screen switches format together.
		return ((CreatePlanSortFragmentActivity) getActivity()).startTime > 0
				? DateUtil.getFormatDateByUnixTime(time) : CreatePlanDefaultTime.formatTime(time);
	}

	private static void fillCityItem(CityData item, City city) {
		item.setCity_id(city.getId());
		item.setName(city.getName());
	}

	private static City unchosen() {
		City city = new City();
		city.setId("-1");
		return city;
	}

	private static City named(String id, String name) {
		City city = new City();
		city.setId(id);
		city.setCn_name(name);
		return city;
	}

	/** A city row: name, dates, and its days with a minus and a plus. */
	private class SortAdapter extends ExAdapter<CityData> {

		@Override
		protected ExViewHolder getViewHolder(int position) {
			return new ExViewHolderBase() {
				private TextView name;
				private TextView dates;
				private TextView days;

				@Override
				public int getConvertViewRid() {
					return R.layout.item_plan_sort_city;
				}

				@Override
				public void initConvertView(View convertView) {
					name = (TextView) convertView.findViewById(R.id.tvSortCityName);
					dates = (TextView) convertView.findViewById(R.id.tvSortCityDates);
					days = (TextView) convertView.findViewById(R.id.tvSortCityDays);
					convertView.findViewById(R.id.tvSortCityMinus).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// mPosition is read when the tap happens, so a recycled row changes
							// the city it currently shows.
							changeDays(getItem(mPosition), -1);
						}
					});
					convertView.findViewById(R.id.tvSortCityPlus).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							changeDays(getItem(mPosition), 1);
						}
					});
				}

				@Override
				public void invalidateConvertView() {
					CityData city = getItem(mPosition);
					name.setText(city.getName());
					dates.setText(dateText(city.getStartTime()) + " - " + dateText(city.getEndTime()));
					days.setText(String.valueOf(city.getStay_days()));
				}
			};
		}

		private void changeDays(CityData city, int change) {
			// A stay never drops below one: a minus on a one-day stay keeps it at one, though the
			// dates and views are still redrawn.
			city.setStay_days(Math.max(1, city.getStay_days() + change));
			refreshDates();
			refreshView();
		}
	}
}
