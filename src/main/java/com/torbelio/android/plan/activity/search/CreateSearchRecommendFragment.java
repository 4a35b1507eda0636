/*
 * Shows a fixed list of six hot cities under a title header, with paging and pull-to-refresh
 * turned off. The search type is read from the fragment arguments in initData and chooses the
 * adapter in initContentView, so initData must run first. A tapped city is handed back to the
 * hosting SearchAllInActivity.
 */
package com.torbelio.android.plan.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.adapter.create.HotStartCityAdapter;
import com.torbelio.android.plan.bean.City;

import java.util.ArrayList;
import java.util.List;

public class CreateSearchRecommendFragment extends QyerFragment {

	@BindView(R.id.xListView) XListView mListView;
	private SearchType mSearchType;
	private HotStartCityAdapter mAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.activity_more_help);
	}

	@Override
	protected void initData() {
		// If the key is absent, mSearchType is null and the switch in initContentView throws
		// NullPointerException.
		mSearchType = (SearchType) getArguments().getSerializable("ex_key_search_type");
	}

	@Override
	protected void initContentView() {
		// Only the three city types assign mAdapter, and the lines below need it set.
		switch (mSearchType) {
			case PLACE_CITY:
			case START_CITY:
			case END_CITY:
				mAdapter = new HotStartCityAdapter();
				break;
		}
		View titleView = View.inflate(getActivity(), R.layout.layout_hot_start_city_title, null);
		mListView.addHeaderView(titleView);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mAdapter.setData(createRecommendCityList());
		mAdapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// skip the list's own header and the title header
				position -= 2;
				// A tap on either header leaves a negative index and is ignored. For example, the
				// first city at list position 2 becomes item 0.
				if (position >= 0) {
					City item = mAdapter.getItem(position);
					((SearchAllInActivity) getActivity()).addStartOrEndCityAddBack(item);
				}
			}
		});
	}

	/**
	 * Builds the cities in display order, each with recommend days of 0; the last one takes its
	 * country label from its own resource rather than the shared country string.
	 */
	private List<City> createRecommendCityList() {
		City beijingCity = new City();
		beijingCity.setId("11593");
		beijingCity.setCn_name(getString(R.string.txt_city_beijing));
		beijingCity.setRecommend_days(0.0);
		beijingCity.setCountryname(getString(R.string.txt_country_china));
		City shanghaiCity = new City();
		shanghaiCity.setId("11595");
		shanghaiCity.setCn_name(getString(R.string.txt_city_shanghai));
		shanghaiCity.setRecommend_days(0.0);
		shanghaiCity.setCountryname(getString(R.string.txt_country_china));

		City guangzhou = new City();
		guangzhou.setId("11808");
		guangzhou.setCn_name(getString(R.string.txt_city_guangzhou));

		guangzhou.setCountryname(getString(R.string.txt_country_china));

		guangzhou.setRecommend_days(0.0);
		City chengdu = new City();
		chengdu.setId("11800");
		chengdu.setCn_name(getString(R.string.txt_city_chengdu));
		chengdu.setCountryname(getString(R.string.txt_country_china));
		chengdu.setRecommend_days(0.0);
		City shenzhen = new City();
		shenzhen.setId("12189");
		shenzhen.setCn_name(getString(R.string.txt_city_shenzhen));
		shenzhen.setCountryname(getString(R.string.txt_country_china));
		shenzhen.setRecommend_days(0.0);
		City hongkong = new City();
		hongkong.setId("50");
		hongkong.setCn_name(getString(R.string.txt_city_hongkong));
		hongkong.setCountryname(getString(R.string.txt_city_hongkong_aa));
		hongkong.setRecommend_days(0.0);
		List<City> cityList = new ArrayList<>();
		cityList.add(beijingCity);
		cityList.add(shanghaiCity);
		cityList.add(guangzhou);
		cityList.add(chengdu);
		cityList.add(shenzhen);
		cityList.add(hongkong);
		return cityList;
	}
}
