/*
 * Second step of trip creation: the user chooses destination cities and passes them, with the
 * start time, to the sort step. A country list is fetched once by HTTP task 256, and a made-up
 * "热门" continent holding one placeholder country with id -100 is put at the front of the
 * continents shown in the popup. Picking a country switches the container from HotCountryFragment
 * to DestFragment, and the menu's map item appears. Chosen cities gather in selectedCities, which
 * is the list the bottom horizontal list shows. Back from a country view returns to the hot list,
 * and back from the hot list closes the screen.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.NetUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.torbelio.android.plan.activity.map.QyerMapActivity;
import com.torbelio.android.plan.adapter.create.CityListAdapter;
import com.torbelio.android.plan.adapter.create.CountryListAdapter;
import com.torbelio.android.plan.adapter.create.DestListAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Continent;
import com.torbelio.android.plan.bean.ContinentCategory;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.httptask.request.CountryCategoryRequest;
import com.torbelio.android.plan.httptask.response.CountryCategoryResponse;
import com.torbelio.android.plan.parser.CountryCategoryParser;
import com.torbelio.android.plan.view.CountryPopupWindow;
import com.torbelio.android.plan.view.CreateDestTopBarView;
import com.torbelio.android.plan.view.HListView.HorizontalListView;
import com.torbelio.android.plan.view.TopBarClickListener;

import java.util.ArrayList;
import java.util.List;

/* 创建行程 选择目的地 */
public class CreateDestFragmentActivity extends PlanBaseActivity {

	/**
	 * Created at field initialisation with this activity, before any view exists.
	 */
	private TopBarClickListener  topBarListener      = new TopBarClickAdapter(this);
	/* 计划地点List */
	public List<City>                     selectedCities         = new ArrayList<City>();
	/* 是否已经选择过城市 */
	public boolean                      hasSelectedCities      = false;

	/* topBarView */
	CreateDestTopBarView         topBarView;
	/* 显示通知国家条 */
	CountryPopupWindow           countryPopup;

	// 地点选择
	private HotCountryFragment   hotCountryFragment;
	/* 热门国家响应 */
	CountryCategoryResponse      countryResponse;
	ArrayList<Continent>         continentList;
	private LinearLayout         bottomLayout;
	HorizontalListView           cityListView;
	private CityListAdapter      cityAdapter;
	private Country              selectedCountry;
	/* 城市头部 */
	public TextView              cityCountText;
	/* listView下阴影处理 */
	View                         shadowView;
	/* 是否显示地图 */
	boolean                      showMapOption      = false;
	/**
	 * Created fresh in initContentView; it holds the current country id and its own city list,
	 * which the map item reads.
	 */
	public DestFragment             destFragment;

	public static void start(Activity activity, long startTime) {
		Intent intent = new Intent(activity, CreateDestFragmentActivity.class);
		intent.putExtra("key_startTime", startTime);
		activity.startActivityForResult(intent, 17);
	}

	/* 显示国家选择弹窗 */
	static void showCountryPopup(CreateDestFragmentActivity activity) {
		// Shows the popup with whatever continentList currently holds, so it has content only
		// after the country request has succeeded.
		activity.shadowView.setVisibility(View.VISIBLE);
		activity.countryPopup.setContinents(activity.continentList);
		activity.countryPopup.showAsDropDown(activity.topBarView);
		CreateDestTopBarView topBar = activity.topBarView;
		Drawable drawable = topBar.titleText.getContext().getResources().getDrawable(R.drawable.ic_arrow_up);
		// setCompoundDrawables draws using the drawable's own bounds, so they must be set first or
		// the arrow is not drawn at its size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		topBar.titleText.setCompoundDrawables(null, null, drawable, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(2, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_dest);
	}

	/**
	 * 跳转界面
	 * @param requestCode 指定请求代码
	 * @param resultCode 指定返回代码
	 * @param data 带回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 18 is the sort step's request code; its success is passed up to the date step, which
			// then closes as well.
			case 18:
				if (resultCode == RESULT_OK) {
					setResult(RESULT_OK, null);
					finish();
				}
				break;
			case 49:
				// Result 66 carries a single country, which is then marked in the popup and opened
				// like a popup choice.
				if (resultCode == 66) {
					Country startCountry = (Country) data.getSerializableExtra("ex_key_start_country");
					countryPopup.setSelectedCountry(startCountry, continentList);
					selectCountry(startCountry);
				}
				else if (resultCode == 67) {
					// Result 67 replaces selectedCities with the returned list. Each city is also
					// passed to destFragment.addCity, so both views show the new set.
					List<City> cities = (List<City>) data.getSerializableExtra("ex_key_selected_city_list");
					selectedCities.clear();
					selectedCities.addAll(cities);
					for (City city : cities) {
						destFragment.addCity(city);
					}
					refreshCityList();
					hasSelectedCities = true;
					// Re-runs onPrepareOptionsMenu so the next icon switches to its enabled form.
					invalidateOptionsMenu();
					cityCountText.setText(selectedCities.size() + "个城市");
				}
				break;
			case 274:
				if (resultCode == RESULT_OK) {
					List<City> city = (List<City>) data.getSerializableExtra("BACK_CITY_LIST");
					if (city != null) {
						// Returned cities are appended to the current ones, but only the first
						// element is handed to destFragment.
						selectedCities.addAll(city);
						destFragment.addCity(city.get(0));
					}
					refreshCityList();
					cityCountText.setText(selectedCities.size() + "个城市");
					hasSelectedCities = true;
					invalidateOptionsMenu();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem openMapItem = menu.findItem(R.id.openMap);
		MenuItem nextProcessItem = menu.findItem(R.id.nextProcess);
		// Runs again after each invalidateOptionsMenu. The map item is visible only while a
		// country's cities are shown, which showMapOption tracks.
		if (showMapOption) {
			openMapItem.setIcon(R.drawable.ic_map);
			openMapItem.setVisible(true);
		}
		else {
			openMapItem.setVisible(false);
		}
		// Only the icon changes; the item stays clickable, and onOptionsItemSelected checks
		// selectedCities itself.
		if (hasSelectedCities ) {
			nextProcessItem.setIcon(R.drawable.ic_next_process);
		}
		else {
			nextProcessItem.setIcon(R.drawable.ic_next_process_disable);
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_create_dest, menu);
		return true;
	}

	/* 地图点击事件实现 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.openMap:
				onUmengEvent("Choosedestination_map");
				QyerMapActivity.startCityListMap(this, destFragment.getCityList(), topBarView.getDestTitle());
				break;
			case R.id.nextProcess:
				if (!isFinishing()) {
					// Defaults to 0 if the date step sent no time; the value is passed through
					// unchanged.
					long startTime = getIntent().getLongExtra("key_startTime", 0);
					if (!selectedCities.isEmpty()) {
						// 跳转到行程排序界面
						onUmengEvent("choosedestination_next");
						CreatePlanSortFragmentActivity.start(this, startTime, selectedCities);
					}
				}
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	protected void initContentView() {
		topBarView = (CreateDestTopBarView) findViewById(R.id.inAddDestTopBarView);
		topBarView.setOnTopBarViewClick(topBarListener);

		countryPopup = new CountryPopupWindow(this);
		countryPopup.continentListView.setOnItemClickListener(new CountryItemClickListener(this));
		countryPopup.setOnDismissListener(new PopupDismissListener(this));

		bottomLayout = (LinearLayout) findViewById(R.id.llBottom);
		cityListView = (HorizontalListView) findViewById(R.id.horiListView);
		cityCountText = (TextView) findViewById(R.id.tvDestCityCount);
		cityAdapter = new CityListAdapter();
		cityAdapter.setData(selectedCities);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new CityItemClickListener(this));

		shadowView = findViewById(R.id.vAddDestShadow);
		shadowView.setVisibility(View.GONE);

		hotCountryFragment = new HotCountryFragment();
		destFragment = new DestFragment();
		loadHotDestinations();
	}

	@Override
	protected void initTitleView() {
		getToolbar().setTitle("选择目的地");
		setSupportActionBar(getToolbar());
		addTitleLeftBackView(new BackClickListener2(this));
		findViewById(R.id.vFirstProgress).setSelected(true);
		findViewById(R.id.vSecondProgress).setSelected(true);
	}

	/**
	 * Matches by id with equals, not by object identity, so a separate instance of an already
	 * chosen city counts as contained. The loop does not stop at the first match.
	 */
	public final boolean containsCity(City city) {
		boolean contains = false;
		for (City calCity : selectedCities) {
			if (calCity.getId().equals(city.getId())) {
				contains = true;
			}
		}
		return contains;
	}

	public final void refreshCityList() {
		cityAdapter.notifyDataSetChanged();
		// ScrollRunnable is posted to the list's queue to run about 50 ms later rather than during
		// this call.
		cityListView.postDelayed(new ScrollRunnable(this), 50);
		// The bottom bar is shown only while at least one city is chosen.
		if (cityAdapter.getCount() > 0) {
			showView(bottomLayout);
		}
		else {
			goneView(bottomLayout);
		}
	}

	/**
	 * 加载目的地
	 */
	public final void loadHotDestinations() {
		// Passing null switches to the hot fragment but leaves its current list in place.
		showCountries(null);
		if (NetUtil.isNetworkUnavailable()) {
			ToastUtil.showToast(R.string.error_no_network);
		}
		else {
			// Resets the popup's highlighted entries to position 0, the made-up "热门" continent and
			// its single country.
			countryPopup.selectedContinentPosition = 0;
			countryPopup.selectedCountryPosition = 0;
			countryPopup.selectedTitle = "热门";
			countryPopup.continentAdapter.notifyDataSetChanged();
			countryPopup.countryAdapter.notifyDataSetChanged();
			topBarView.setDestTitle("热门");
			// The request is only sent while the hot list is empty, so returning here after a
			// successful load does not fetch again.
			if (hotCountryFragment.countries == null || hotCountryFragment.countries.size() == 0) {
				executeHttpTask(256, CountryCategoryRequest.create());
			}
		}
	}

	@Override
	public Object onHttpTaskResponse(int taskId, String response) {
		Object object = null;
		switch (taskId) {
			case 256:
				// Only task 256 is parsed; any other id yields null.
				object = CountryCategoryParser.parseCountryCategory(response);
				break;
		}
		return object;
	}

	@Override
	public void onHttpTaskSuccess(int taskId, Object bindingResult) {
		// continentList ends up with the made-up hot continent at index 0 and the server's
		// continents after it. For example, 5 server continents give a list of 6.
		countryResponse = (CountryCategoryResponse) bindingResult;
		ContinentCategory continentCategory = countryResponse.getCountryCategory().getContinentCategory();
		// 热门国家
		Continent hotContinent = new Continent();
		hotContinent.setCname("热门");

		Country hotCountry = new Country();
		hotCountry.setCn_name("全部热门国家和地区");
		hotCountry.setId(-100);
		ArrayList<Country> list = new ArrayList<Country>();
		list.add(hotCountry);
		hotContinent.setCountryList(list);

		continentList = new ArrayList<Continent>();
		continentList.add(0, hotContinent);
		continentList.addAll(continentCategory.getContinentList());
		showCountries(countryResponse.getCountryCategory().getHotCountryCategory().getHotCountryList());
	}

	@Override
	public void onHttpTaskFailed(int taskid, int statusCode) {
		super.onHttpTaskFailed(taskid, statusCode);
		// continentList keeps its previous value; only the hot fragment is told to show its
		// failure state.
		countryResponse = null;
		hotCountryFragment.showLoadFailed();
	}

	private void showCountries(List<Country> list) {
		// Leaving a country view hides the map item, and dispatchKeyEvent then treats back as
		// closing the screen.
		showMapOption = false;
		invalidateOptionsMenu();
		showFragment(hotCountryFragment);
		if (list != null) {
			hotCountryFragment.countries = list;
			((CountryListAdapter) hotCountryFragment.adapter).clear();
			((CountryListAdapter) hotCountryFragment.adapter).setData(list);
			((CountryListAdapter) hotCountryFragment.adapter).notifyDataSetChanged();
			// The fragment's view may not exist yet. In that case only its data is set, and it is
			// drawn when the view is created.
			if (hotCountryFragment.getView() != null) {
				hotCountryFragment.refreshView();
			}
		}
	}

	/**
	 * 显示所选国家的目的地
	 * @param country 选中的国家
	 */
	public final void selectCountry(Country country) {
		// Entering a country view makes back return to the hot list instead of closing.
		showMapOption = true;
		invalidateOptionsMenu();
		selectedCountry = country;
		topBarView.setDestTitle(country.getName());
		showFragment(destFragment);
		int countryId = country.getId();
		// Data is cleared and reloaded only when the country id changes, so reopening the same
		// country keeps its loaded list.
		if (destFragment.countryId != countryId) {
			destFragment.countryId = countryId;
			if (destFragment.adapter != null) {
				((DestListAdapter) destFragment.adapter).clear();
				((DestListAdapter) destFragment.adapter).notifyDataSetChanged();
			}
			destFragment.needRefresh = true;
			// When the fragment is not yet attached, only needRefresh is set and loadData is not
			// called here.
			if (destFragment.getActivity() != null) {
				destFragment.loadData();
			}
		}
	}

	private void showFragment(Fragment fragment) {
		if (!fragment.isAdded()) {
			addFragment(R.id.flAddDestContainer, fragment);
		}
		switchFragment(fragment);
	}

	@Override
	protected void initData() {
	}

	/**
	 * 监控回退键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-up event is consumed, and the default back handling never runs for it. The
		// key-down event still goes to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (!showMapOption) {
				finish();
			}
			else {
				loadHotDestinations();
			}
			return true;
		}
		else {
			return super.dispatchKeyEvent(event);
		}
	}

	/**
	 * Neither writes to outState nor calls super, so no view or fragment state is saved for a
	 * restore.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

}
