/*
 * Shows one list page per distinct city of the OneDay passed in the intent, so the user can pick
 * POIs to add to that day of a plan. initData reads the extras, fills mCityList and seeds
 * mHasCheckedPoi from the application's current OneDay. initContentView then builds the pager from
 * mCityList, so it depends on initData having run first. Beside the pager are a filter in an
 * END-side drawer, a map and search menu, and an event bus subscription. The drawer submits
 * filters to the visible page. The subscription marks newly added POIs as checked.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.adapter.ExFragmentStateFixedPagerAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PoiAddFilter;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.AddPoiFilterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: POI添加主页
 */
public class AddPoiNewFragmentActivity extends QyerActionBarActivity {

	@BindView(R.id.fabFilter)
	FloatingActionButton				fabFilter;
	@BindView(R.id.drawer)
	DrawerLayout						mDrawerLayout;
	@BindView(R.id.toolbar)
	Toolbar								mToolbar;
	@BindView(R.id.viewPager)
	ViewPager							mViewPager;
	@BindView(android.R.id.tabs)
	TabLayout							mTabs;
	@BindView(R.id.llFilterView)
	AddPoiFilterView					mFilterView;
	@BindView(R.id.llEmpty)
	LinearLayout						llEmpty;

	public static final int				REQUEST_CODE		= 291;
	/**
	 * Argument key under which each page fragment gets its city id.
	 */
	public static final String			EX_KEY_CITY_ID		= "ex_key_city_id";

	private ExFragmentStateFixedPagerAdapter	mViewPagerAdapter	= null;
	/**
	 * Index i is both pager page i and tab i, because initContentView builds pages in this list's
	 * order; getCurrentCity relies on that.
	 */
	private List<City>					mCityList			= new ArrayList<City>();
	public static final String			EX_KEY_PLAN_ID		= "ex_key_plan_id";
	public static final String			EX_KEY_ONE_DAY		= "ex_key_one_day";
	private String						mPlanId;
	private OneDay						mOneDay;
	/**
	 * Last filter submitted for the visible page. Closing the drawer redraws the filter view from
	 * it, and a page change resets it.
	 */
	private PoiAddFilter				mCurrentFilter		= new PoiAddFilter();

	/**
	 * 已经添加的poi数据 pid
	 */
	public ArrayList<String>			mHasCheckedPoi		= new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Turns on event bus use, which onEventMainThread needs to receive ObjEvent. It is set
		// before super.onCreate runs.
		setUseEventBus(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_poi_new_activity);
		setElevationShow(false);
	}

	@Override
	protected void initData() {
		mPlanId = getIntent().getStringExtra(EX_KEY_PLAN_ID);
		// The OneDay extra is required: if it is absent, mOneDay is null and the next line throws
		// NullPointerException.
		mOneDay = (OneDay) getIntent().getSerializableExtra(EX_KEY_ONE_DAY);
		mCityList.addAll(mOneDay.getNoRepeatCityList());
		// Reversed, so tabs appear in the opposite order to getNoRepeatCityList.
		Collections.reverse(mCityList);
		// With false, this copies the pid of every POI event already in the application's current
		// OneDay.
		refreshAdapterCheckedData(false);
	}

	protected void initTitleView() {
		try {
			// Hides the inherited toolbar and makes the layout's own mToolbar the action bar. Any
			// exception is printed and swallowed.
			goneView(getToolbar());
			mToolbar.setTitle(ResLoader.getStringById(R.string.activity_title_add_poi));
			mToolbar.setTitleTextAppearance(this, R.style.TitleStyle);
			mToolbar.setSubtitleTextAppearance(this, R.style.SubTitleStyle);
			setSupportActionBar(mToolbar);
			mToolbar.setNavigationIcon(R.drawable.ic_back);
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onUmengEvent("Addapoifromlist2_back");
					finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_add_hotel, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The map entry needs a current city, so it is hidden when there are no pages.
		MenuItem item = menu.findItem(R.id.openMap);
		if (mCityList.size() > 0) {
			item.setVisible(true);
		} else {
			item.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// Menu clicks do nothing until initContentView has created the adapter. Exceptions are
			// swallowed, and true is returned either way.
			if (null != item && null != mViewPagerAdapter) {

				switch (item.getItemId()) {
					case R.id.openMap:
						onUmengEvent("Addapoifromlist2_map");
						// The page's POI list may be null if the adapter yields no fragment.
						AddPoiMapActivity.startActivity4AddPoiList(this, mPlanId, mOneDay, getCurrentCity().getId(), getCurrentPagePois());
						break;
					case R.id.search:
						onUmengEvent("Addapoifromlist2_search");
						if (!isFinishing()) {
							SearchAllInActivity.startAddSearchCityFragmentActivity(this, mPlanId, getCurrentCity().getId(), getCurrentCity().getName(),
									SearchType.ADD_POI);
						}
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@OnClick(R.id.fabFilter)
	void showFilter() {
		onUmengEvent("Addapoifromlist2_filter");
		openFilter();
	}

	@Override
	protected void initContentView() {
		mViewPagerAdapter = new ExFragmentStateFixedPagerAdapter(getSupportFragmentManager());
		mViewPagerAdapter.setFragmentItemDestoryEnable(false);
		ArrayList<Fragment> fragmentList = new ArrayList<>();
		ArrayList<String> titleList = new ArrayList<String>();
		if (null != mCityList) {
			// One fragment per city, each given the city id, the plan id and the whole OneDay; the
			// city name becomes the tab title.
			for (City cityBean : mCityList) {
				AddPoiNewFragment fragment = new AddPoiNewFragment();
				Bundle args = new Bundle();
				args.putString(EX_KEY_CITY_ID, cityBean.getId());
				args.putString(EX_KEY_PLAN_ID, mPlanId);
				args.putSerializable(EX_KEY_ONE_DAY, mOneDay);
				fragment.setArguments(args);
				fragmentList.add(fragment);
				titleList.add(cityBean.getName());
			}
		}
		mViewPagerAdapter.setFragments(fragmentList);
		mViewPagerAdapter.setListTitle(titleList);
		mViewPager.setAdapter(mViewPagerAdapter);

		// With no cities, the pager gives way to the empty view. The filter button's anchor is
		// cleared before it is hidden, and the drawer is locked closed so it cannot be swiped
		// open.
		if (mCityList.size() == 0) {
			goneView(mViewPager);
			showView(llEmpty);

			CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) fabFilter.getLayoutParams();
			lp.setAnchorId(View.NO_ID);
			fabFilter.setLayoutParams(lp);

			fabFilter.setVisibility(View.GONE);
			mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		} else {
			// Tabs are wired only when at least one page exists.
			mTabs.setupWithViewPager(mViewPager);
		}

		mFilterView.setOnSubmitClick(new AddPoiFilterView.OnSubmitclick() {
			@Override
			public void onSubmit(PoiAddFilter filter) {
				// 通知刷新
				AddPoiNewFragment fragment = (AddPoiNewFragment) mViewPagerAdapter.getItem(mViewPager.getCurrentItem());
				// The filter reloads the visible page only, and is saved only if that page exists.
				// The drawer closes in every case.
				if (null != fragment) {
					fragment.loadList(filter);
					mCurrentFilter = filter.deepClone();
				}
				closeFilter();
			}
		});

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Switching cities clears both the saved filter and the filter view, so a filter
				// never carries over to another page; the new page is not reloaded here.
				mCurrentFilter.reset();
				mFilterView.reset();
				onUmengEvent("Addapoifromlist2_titlebarcity");
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {

			}

			@Override
			public void onDrawerClosed(View drawerView) {
				// Redrawing from mCurrentFilter drops edits made without submitting. After a
				// submit this also runs, because closeFilter closes the drawer.
				if (mCurrentFilter != null) {
					mFilterView.refreshViewByFilter(mCurrentFilter);
				}
				onUmengEvent("Addahotelfromlist2_filter_cancel");
			}

			@Override
			public void onDrawerStateChanged(int newState) {

			}
		});
	}

	private void closeFilter() {
		if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
			mDrawerLayout.closeDrawer(GravityCompat.END);
		}
	}

	private void openFilter() {
		if (!mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
			mDrawerLayout.openDrawer(GravityCompat.END);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open filter drawer first and leaves the activity only when the drawer is
		// shut.
		if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
			mDrawerLayout.closeDrawer(GravityCompat.END);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Passes only the OneDay and plan id; initData requires the OneDay.
	 */
	public static void startActivity(Activity activity, OneDay oneDay, String planId) {
		Intent intent = new Intent(activity, AddPoiNewFragmentActivity.class);
		intent.putExtra(EX_KEY_ONE_DAY, oneDay);
		intent.putExtra(EX_KEY_PLAN_ID, planId);
		activity.startActivity(intent);
	}

	public City getCurrentCity() {
		// Returns a fresh City rather than indexing an empty list.
		if (mCityList.size() == 0) {
			return new City();
		}
		return mCityList.get(mViewPager.getCurrentItem());
	}

	// 获取当前的poi list
	public List<PoiDetail> getCurrentPagePois() {
		// Returns null when the adapter has no fragment for the current position.
		AddPoiNewFragment fragment = (AddPoiNewFragment) mViewPagerAdapter.getItem(mViewPager.getCurrentItem());
		if (null != fragment) {
			return fragment.getPoiList();
		}
		return null;
	}

	public void refreshAdapterCheckedData(boolean isNewPoi) {
		// Precondition: the application's OneDay is non-null and has at least one event, because
		// only the last event's pid is appended; an empty list throws here.
		if (isNewPoi) {
			List<EventInfo> eventList = QyerApplication.getOneDayManager().getOneDay().getPoiEvents();
			mHasCheckedPoi.add(eventList.get(eventList.size() - 1).getPid());
			return;
		}
		// Duplicates are not filtered, so a pid can appear more than once.
		if (QyerApplication.getOneDayManager().getOneDay() != null) {
			List<EventInfo> eventList = QyerApplication.getOneDayManager().getOneDay().getPoiEvents();
			if (eventList != null && eventList.size() > 0) {
				for (EventInfo info : eventList) {
					mHasCheckedPoi.add(info.getPid());
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ObjEvent event) {
		// Only ON_ADD_POI_SUCCESS is handled; event.msg must be the added pid as a String. The
		// whole checked list is handed to the visible page only.
		switch (event.type) {
			case ObjEvent.ON_ADD_POI_SUCCESS:
				String qypoiId = (String) event.msg;
				mHasCheckedPoi.add(qypoiId);
				((AddPoiNewFragment) mViewPagerAdapter.getItem(mViewPager.getCurrentItem())).refreshAdapter(mHasCheckedPoi);
				break;
		}
	}
}
