/*
 * Shows one plan's days as swipeable pages, one OneDayFragment3 per day, opened at the day chosen
 * in start. initData reads the plan and start index from the intent and fills the shared
 * PlanDataCache, which setCurrentOneDay keeps current and onDestroy empties. The position field
 * links the activity and its pages: page turns set it, and a page updates the title and cache, or
 * reloads, only when its own index matches it. initData must run before initTitleView and
 * initContentView, which read plan and position. Adding goes through one reused dialog, opened by
 * the floating button or, while that button is not shown, by the menu's add item; PlanEvent
 * messages reload the current page or close the screen.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NetworkUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddCityFragmentActivity;
import com.torbelio.android.plan.activity.add.AddHotelFragmentActivity;
import com.torbelio.android.plan.activity.add.AddNoteActivity;
import com.torbelio.android.plan.activity.add.AddPoiFragmentActivity;
import com.torbelio.android.plan.activity.add.AddTrafficActivity;
import com.torbelio.android.plan.activity.add.EditPlanFragmentActivity;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.activity.map.web.MapOneDayWebActivity;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.data.cache.PlanDataCache;
import com.torbelio.android.plan.event.PlanEvent;
import com.torbelio.android.plan.manager.ActivityDetailLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneDayActivity3 extends BaseActivity implements View.OnClickListener
{
	/**
	 * Filled by OneDayActivity3$$ViewBinder from the content view; each id is looked up as a
	 * required view, so the layout must contain all five.
	 */
	@Bind(R.id.collapsing_toolbar)
	CollapsingToolbarLayout	mCollapsingToolbarLayout;
	@Bind(R.id.toolbar)
	Toolbar					mToolbar;
	@Bind(R.id.tvCityStr)
	TextView				mTvCityStr;
	@Bind(R.id.htab_viewpager)
	ViewPager				mViewPager;
	@Bind(R.id.floatingActionButton)
	FloatingActionButton	mFloatingActionButton;

	/**
	 * Built in initContentView from the whole day list; onEventMainThread, the page listener and
	 * the map option cast its pages to OneDayFragment3, and onOptionsItemSelected acts on nothing
	 * while it is still null.
	 */
	OneDayPagerAdapter		pagerAdapter	= null;

	/**
	 * Starts the screen for result with request code 1; the extra keys must match what initData
	 * reads, and position must index plan.getListOneDay().
	 */
	public static void start(Activity context, Plan plan, int position)
	{
		Intent intent = new Intent(context, OneDayActivity3.class);
		intent.putExtra("plan", plan);
		intent.putExtra("position", position);
		context.startActivityForResult(intent, 1);
	}

	public Plan	plan		= null;
	public OneDay	oneDay	= null;			// 当前day
	/**
	 * Index of the page on screen; PageChangeListener updates it, and a page acts on refreshOneDay
	 * or a finished load only when its own index equals it.
	 */
	public int position	= -1;			// 当前显示哪一天
	/**
	 * Handed to AddCityFragmentActivity by AddCityClickListener, which sets it to the current
	 * day's last city id when the day has cities and otherwise leaves whatever it held before,
	 * starting at "-1".
	 */
	String		placeholderId	= "-1";

	private String	oneDayIds	= "";
	private boolean	hasOpenActivity;			// 活动是否开放

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setUseEventBus(true);
		super.onCreate(savedInstanceState);
		setContentViewWithFloatToolbar(R.layout.act_oneday_detail);
	}

	@Override
	protected void initData()
	{
		plan = (Plan) getIntent().getSerializableExtra("plan");
		position = getIntent().getIntExtra("position", -1);

		oneDayIds = plan.getOneDayIds();

		// hasOpenActivity stays false unless an ActivityDetail is loaded and its getIsopen() is
		// exactly 1; it then goes to every page and decides the add dialog's ivHotelDeal view.
		ActivityDetail detail = ActivityDetailLoader.getInstance(this).getActivityDetail();
		if (detail != null && detail.getIsopen() == 1)
		{
			hasOpenActivity = true;
		}
		// 设置缓存
		PlanDataCache cache = QyerApplication.getPlanDataManager();
		// The new ArrayList holds the same OneDay objects, so later changes to the plan's own list
		// do not reach the cache's list; onDestroy resets these three fields.
		ArrayList<OneDay> listOneDay = new ArrayList<>(plan.getListOneDay());
		int currentPosition = position;
		long startTime = plan.getStart_time();
		cache.oneDayList = listOneDay;
		cache.position = currentPosition;
		cache.startTime = startTime;
	}

	@Override
	protected void initTitleView()
	{
		// Any exception in here, for example a position outside the day list, is printed and skips
		// the remaining steps, setSupportActionBar and the back arrow included.
		try
		{
			goneView(getToolbar());
			mToolbar.setTitleTextAppearance(this, R.style.TitleStyle);
			mToolbar.setSubtitleTextAppearance(this, R.style.SubTitleStyle);

			oneDay = plan.getListOneDay().get(position);
			if (oneDay != null)
			{
				showOneDayInfo(oneDay);
				// 设置当前oneday
				setCurrentOneDay(oneDay);
			}

			setSupportActionBar(mToolbar);
			mToolbar.setNavigationIcon(R.drawable.ic_back);
			mToolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	protected void initContentView()
	{
		mFloatingActionButton.setOnClickListener(this);

		// One page per day is created up front, each told its index and whether the activity is
		// open; getItem later returns these same instances.
		List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < plan.getListOneDay().size(); i++)
		{
			fragments.add(OneDayFragment3.newInstance(plan.getListOneDay().get(i), i, hasOpenActivity));
		}
		pagerAdapter = new OneDayPagerAdapter(this, getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(pagerAdapter);
		// Set before the page listener is added, so opening at a page does not count as a page
		// turn; that page's reload comes from its own OneDayLoadCallback instead.
		mViewPager.setCurrentItem(position);
		mViewPager.addOnPageChangeListener(new PageChangeListener(this));

		mFloatingActionButton.addOnLayoutChangeListener(new LayoutChangeListener(this));

		mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
		mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));

		new Handler().postDelayed(new DelayedFabShowTask(this), 500);

	}

	/**
	 * The title is the day's title string plus the date derived from position and the plan's start
	 * time, trimmed so an empty part leaves no stray space; the day's city names go under it.
	 * Pages call this only when their index equals position, so the date fits the day shown. A
	 * null day is ignored.
	 */
	public final void showOneDayInfo(OneDay oneDay)
	{
		if (oneDay != null)
		{
			try
			{
				String title = (oneDay.getTitleStr4OneDay(position) + " " + oneDay.getTitleDate(position, plan.getStart_time())).trim();
				String cityStr = oneDay.getStrCitys();
				mTvCityStr.setText(cityStr);
				mCollapsingToolbarLayout.setTitle(title);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the day as the current one here and, together with position, in the shared cache; the
	 * toolbar text is set separately by showOneDayInfo. A null day changes nothing.
	 */
	public final void setCurrentOneDay(OneDay oneDay)
	{
		if (oneDay != null)
		{
			try
			{
				this.oneDay = oneDay;
				QyerApplication.getPlanDataManager().position = position;
				QyerApplication.getPlanDataManager().currentOneDay = oneDay;
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.floatingActionButton:
				onUmengEvent("Dailyview_add_big");
				showAddDialog();
				break;

			default:
				break;
		}

	}

	/**
	 * Used by the dialog's hotel option and by a page's no-hotel row; it adds to the day currently
	 * held in oneDay.
	 */
	public final void addHotel()
	{
		onUmengEvent("Addsth_addahotelfromlist");
		AddHotelFragmentActivity.launch(this, oneDay, plan.getId());
	}

	/**
	 * Clears what initData and setCurrentOneDay put into the shared cache and drops
	 * PlanDataCache.instance before super.onDestroy; when instance is already null the cache
	 * fields are left as they are.
	 */
	@Override
	protected void onDestroy()
	{
		// 清空缓存
		PlanDataCache cache = QyerApplication.getPlanDataManager();
		if (PlanDataCache.instance != null)
		{
			cache.startTime = 0L;
			cache.position = 0;
			cache.currentOneDay = null;
			cache.oneDayList = null;
			PlanDataCache.instance = null;
		}
		oneDay = null;
		plan = null;
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PlanEvent event)
	{
		switch (event.type)
		{
			// Type 9 stops the current page's running tasks before reloading it, so the new load
			// does not run beside an older one; types 2 and 11 close the screen, and any other
			// type is ignored.
			case 9:
				((OneDayFragment3) pagerAdapter.getItem(position)).abortAllHttpTask();
				((OneDayFragment3) pagerAdapter.getItem(position)).refreshOneDay();
				break;

			case 2:
			case 11:
				finish();
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_activity_oneday, menu);
		return true;
	}

	/**
	 * Starts false, so the menu's add item stays hidden until LayoutChangeListener finds the
	 * floating button not shown; onPrepareOptionsMenu reads it.
	 */
	boolean showAddMenu = false;

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		MenuItem menuItem = menu.findItem(R.id.openAdd);
		if (showAddMenu)
		{
			menuItem.setVisible(true);
		} else
		{
			menuItem.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Returns true for every item, handled or not.
		if (item != null && pagerAdapter != null)
		{
			switch (item.getItemId())
			{
				case R.id.openMap:
					if (!isFinishing() && oneDay != null)
					{
						onUmengEvent("Dailyview_map");
						if (!NetworkUtil.isNetworkAvailable())
						{
							showToast(R.string.error_no_network);
						} else
						{
							OneDayFragment3 fragment = (OneDayFragment3) pagerAdapter.getItem(position);
							// While the page's reload, task 546 as in isRefreshing, is running, a
							// toast asks to wait; otherwise the page adapter's POI events open the
							// map, and an empty list only gives a toast.
							if (fragment.isHttpTaskRunning(546))
							{
								fragment.showToast("正在加载数据，请稍后");
							} else
							{
								List<EventInfo> eventList = fragment.adapter.getPoiEventInfos();
								if (CollectionUtil.isNotEmpty(eventList))
								{
									MapOneDayWebActivity.startActivityFormOneDay(fragment.getActivity(), eventList, fragment.oneDay.getStrDay());
								} else
								{
									fragment.showToast("暂无坐标信息");
								}
							}
						}
					}
					break;

				case R.id.openAdd:
					onUmengEvent("Dailyview_add_little");
					showAddDialog();
					break;

				case R.id.openEdit:
					if (!NetworkUtil.isNetworkAvailable())
					{
						showToast(R.string.error_no_network);
					} else
					{
						// A user who may not edit the plan is stopped here.
						if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast())
						{
							break;
						}
						onUmengEvent("Dailyview_switch");
						EditPlanFragmentActivity.start(this, plan, plan.getId(), oneDayIds, 1);
					}
					break;
			}
		}

		return true;
	}

	/**
	 * Created on the first showAddDialog call that passes the network and rights checks and reused
	 * after; AddOptionClickListener dismisses it before opening an add screen.
	 */
	Dialog	addDialog;

	// 缩放进入动画
	static AnimationSet createShowAnimation()
	{
		AnimationSet set = new AnimationSet(true);
		// Scales from 40% to full size around the view's own centre; with the 100 ms offset and
		// 200 ms duration it ends 300 ms after starting, and fillAfter keeps the full size. Each
		// call makes a new set, so every view animates on its own.
		set.addAnimation(new ScaleAnimation(0.4F, 1.0F, 0.4F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
		set.setFillAfter(true);
		set.setStartOffset(100L);
		set.setDuration(200L);
		return set;
	}

	public final void showAddDialog()
	{
		// Network and edit rights are checked on every call. The dialog itself is built once, so
		// hasOpenActivity is only read at first build.
		if (NetworkUtil.isNetworkUnavailable())
		{
			showToast(R.string.error_no_network);
		} else
		{
			if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast())
			{
				return;
			}
			if (addDialog == null)
			{
				addDialog = new Dialog(this, R.style.app_theme_dialog);
				addDialog.setContentView(R.layout.dialog_plan_add);

				// 添加城市
				View addCityV = addDialog.findViewById(R.id.ibAddCity);
				addCityV.setOnClickListener(new AddCityClickListener(this));

				// 添加交通
				View addTrafficV = addDialog.findViewById(R.id.ibAddTraffic);
				addTrafficV.setOnClickListener(new AddTrafficClickListener(this));

				// 添加poi
				View addPoiV = addDialog.findViewById(R.id.ibAddPoi);
				addPoiV.setOnClickListener(new AddPoiClickListener(this));

				// 添加住宿
				View addHotelV = addDialog.findViewById(R.id.ibAddHotel);
				// The hotel option is a container: the click goes to its inner imbAddHotel, and
				// ivHotelDeal is shown only when hasOpenActivity was true when the dialog was
				// built.
				ImageButton imbAddHotel = (ImageButton) addHotelV.findViewById(R.id.imbAddHotel);
				imbAddHotel.setOnClickListener(new AddHotelClickListener(this));
				ImageView ivHotelDeal = (ImageView) addHotelV.findViewById(R.id.ivHotelDeal);
				if (hasOpenActivity)
				{
					showView(ivHotelDeal);
				} else
				{
					goneView(ivHotelDeal);
				}

				// 添加备注
				View addNoteV = addDialog.findViewById(R.id.ibAddNote);
				addNoteV.setOnClickListener(new AddNoteClickListener(this));

				// The show listener fires on each show, so the five options scale in every time
				// the reused dialog opens.
				addDialog.setOnShowListener(new DialogShowListener(this, addCityV, addTrafficV, addPoiV, addHotelV, addNoteV));
			}
			addDialog.show();
		}
	}

	@Override
	public void onBackPressed()
	{
		// The result is set before leaving so the caller of start receives RESULT_OK for request
		// code 1.
		setResult(Activity.RESULT_OK);
		super.onBackPressed();
		finish();
	}
	/** The day pages, all built up front; getItem hands back the list's own page. */
	static class OneDayPagerAdapter extends FragmentStatePagerAdapter
	{
		final List<Fragment>	fragments;

		OneDayPagerAdapter(OneDayActivity3 activity, FragmentManager fm, List<Fragment> fragments)
		{
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int index)
		{
			return fragments.get(index);
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}
	}

	/** A page turn makes the new page the current day and reloads it. */
	static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener
	{
		final OneDayActivity3	activity;

		PageChangeListener(OneDayActivity3 activity)
		{
			this.activity = activity;
		}

		@Override
		public void onPageSelected(int position)
		{
			if (activity.isFinishing())
			{
				return;
			}
			activity.onUmengEvent("dailyview_pageturning");
			// position is updated first because refreshOneDay compares the page's index to it and
			// does nothing on a mismatch.
			activity.position = position;
			((OneDayFragment3) activity.pagerAdapter.getItem(position)).refreshOneDay();
		}
	}

	/** While the big add button is not shown (the bar collapsed), the small add of the menu is. */
	static class LayoutChangeListener implements View.OnLayoutChangeListener
	{
		final OneDayActivity3	activity;

		LayoutChangeListener(OneDayActivity3 activity)
		{
			this.activity = activity;
		}

		@Override
		public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
		{
			boolean showAddMenu = !v.isShown();
			if (showAddMenu != activity.showAddMenu)
			{
				activity.showAddMenu = showAddMenu;
				activity.invalidateOptionsMenu();
			}
		}
	}

	/** Shows the add button with the scale-in animation once the pages are up. */
	static class DelayedFabShowTask implements Runnable
	{
		final OneDayActivity3	activity;

		DelayedFabShowTask(OneDayActivity3 activity)
		{
			this.activity = activity;
		}

		@Override
		public void run()
		{
			if (!activity.isFinishing() && activity.mFloatingActionButton != null)
			{
				activity.showView(activity.mFloatingActionButton);
				activity.mFloatingActionButton.startAnimation(createShowAnimation());
			}
		}
	}

	/**
	 * Finishes without setting a result, unlike onBackPressed.
	 */
	static class ToolbarBackClickListener implements View.OnClickListener
	{
		final OneDayActivity3	activity;

		ToolbarBackClickListener(OneDayActivity3 activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.finish();
		}
	}

	/** Each option of the add dialog scales in as the dialog shows. */
	static class DialogShowListener implements DialogInterface.OnShowListener
	{
		final View[]	options;

		DialogShowListener(OneDayActivity3 activity, View... options)
		{
			this.options = options;
		}

		@Override
		public void onShow(DialogInterface dialog)
		{
			for (View option : options)
			{
				option.startAnimation(createShowAnimation());
			}
		}
	}

	/** An option of the add dialog: closes the dialog, then opens its add screen for the current day. */
	abstract static class AddOptionClickListener implements View.OnClickListener
	{
		final OneDayActivity3	activity;

		AddOptionClickListener(OneDayActivity3 activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.addDialog.dismiss();
			open(activity.plan.getId());
		}

		abstract void open(String planId);
	}

	static class AddCityClickListener extends AddOptionClickListener
	{
		AddCityClickListener(OneDayActivity3 activity)
		{
			super(activity);
		}

		@Override
		void open(String planId)
		{
			// The new city follows the day's last city; "-1" when the day has none.
			List<City> cities = activity.oneDay.getCitysList();
			if (CollectionUtil.isNotEmpty(cities))
			{
				// For a day with cities A, B and C, index size() - 1 = 2 picks C.
				activity.placeholderId = cities.get(cities.size() - 1).getId();
			}
			activity.onUmengEvent("Addsth_addacity");
			AddCityFragmentActivity.startAddCityFragmentActivityForResult4Add(activity, activity.placeholderId, planId, 1);
		}
	}

	static class AddTrafficClickListener extends AddOptionClickListener
	{
		AddTrafficClickListener(OneDayActivity3 activity)
		{
			super(activity);
		}

		@Override
		void open(String planId)
		{
			activity.onUmengEvent("Addsth_addatransposition");
			AddTrafficActivity.launch(activity, activity.oneDay, planId);
		}
	}

	static class AddPoiClickListener extends AddOptionClickListener
	{
		AddPoiClickListener(OneDayActivity3 activity)
		{
			super(activity);
		}

		@Override
		void open(String planId)
		{
			AddPoiFragmentActivity.launch(activity, activity.oneDay, planId);
		}
	}

	static class AddHotelClickListener extends AddOptionClickListener
	{
		AddHotelClickListener(OneDayActivity3 activity)
		{
			super(activity);
		}

		@Override
		void open(String planId)
		{
			activity.addHotel();
		}
	}

	static class AddNoteClickListener extends AddOptionClickListener
	{
		AddNoteClickListener(OneDayActivity3 activity)
		{
			super(activity);
		}

		@Override
		void open(String planId)
		{
			activity.onUmengEvent("Addsth_addanote");
			Intent intent = new Intent(activity, AddNoteActivity.class);
			// Started with startActivity, so no result comes back to this screen.
			intent.putExtra("PLAN_ID", planId);
			intent.putExtra("ONEDAY", activity.oneDay);
			activity.startActivity(intent);
		}
	}
}
