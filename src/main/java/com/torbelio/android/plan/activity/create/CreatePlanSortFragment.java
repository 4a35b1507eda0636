/*
 * Builds the screen where a user orders the cities of a new trip, sets the departure and return
 * cities and dates, sees the route on a Baidu map, and submits the trip. Times are Unix seconds.
 * Each edit (drag, delete, date change, add, reorder from the optimize screen) recomputes every
 * city's start and end in a chain. The edit then deep-copies the result into a snapshot list,
 * whose gaps between neighbours are reused by the next edit. On submit, createSubmitJson turns the
 * start city, the ordered cities and the return city into a JSON array of days, and doCreate sends
 * it and opens the created plan.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.google.gson.Gson;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddCityFragmentActivity;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.map.MapOverlaysFactory;
import com.torbelio.android.plan.activity.map.web.MapWebBean;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.adapter.create.CreatePlanSortAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.CityData;
import com.torbelio.android.plan.bean.CreatePlanDefaultTime;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.dslv.DragSortController;
import com.torbelio.android.plan.view.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Fragment for ordering trip cities and editing departure and return data; the hosting activity
 * must be a CreatePlanSortActivity, since initData and initAdapterCityDatas cast to it.
 */
public class CreatePlanSortFragment extends QyerFragment implements OnClickListener {

	@BindView(R.id.lvPlanSort)
	DragSortListView		mListView;
	@BindView(R.id.tvStartCity)
	TextView				tvStartCity;
	@BindView(R.id.tvStartTime)
	TextView				tvStartTime;
	@BindView(R.id.tvBackCity)
	TextView				tvBackCity;
	@BindView(R.id.tvBackTime)
	TextView				tvBackTime;
	@BindView(R.id.tvOpt)
	TextView				tvOpt;
	@BindView(R.id.rlWebMapView)
	RelativeLayout			rlWebMapView;
	@BindView(R.id.mapView)
	MapView					mMapView;	// 百度地图

	private BaiduMap		mBaiduMap;					// 地图工具类
	private View			mFootAddCityView;
	/**
	 * Working list of cities in trip order, each carrying its stay days and computed start and end
	 * times.
	 */
	private List<CityData>	mSortCityDataList		= new ArrayList<>();
	/**
	 * Deep-copied snapshot of the last settled city order, refreshed at the end of each edit;
	 * edits read the gaps between its neighbouring entries so those gaps carry over to the new
	 * order.
	 */
	private List<CityData>	mSortCityOriginalList	= new ArrayList<>();
	/**
	 * Start city, ordered cities and return city for one submit; rebuilt on each call to
	 * createSubmitJson.
	 */
	private List<CityData>	mSubmitCityDataList		= new ArrayList<>();
	private Dialog			chooseModeDialog;
	private Dialog			tipsDialog;
	private CreatePlanSortAdapter mSortAdapter;
	private City			mStartCity;
	private City			mEndCity;
	private CityData		mStartCityData;
	private CityData		mEndCityData;
	/**
	 * Plan start in seconds taken from the host activity or the start date picker; 0 means the
	 * user picked no date, which isPlanHasStartTime checks.
	 */
	private long			mPlanStartTime;
	/**
	 * Plan end in seconds from the host activity; only a value above 0 is used, to stretch stays
	 * and to set the return date.
	 */
	private long			mPlanEndTIme;
	/**
	 * True once initAdapterCityDatas spread extra days over the cities, so
	 * refreshEndCityTime(true) shows the plan's own end date instead of the last city's end.
	 */
	private boolean			isPlanDaysMoreRecommendDay;
	private Dialog			dialog;
	private AnimationDrawable animationDrawable;

	/**
	 * Routes the bound header and footer views into the shared onClick switch.
	 */
	@OnClick({R.id.tvStartCity, R.id.tvStartTip, R.id.tvStartTime, R.id.tvBackTip, R.id.tvBackCity, R.id.tvBackTime, R.id.tvOpt, R.id.tvFinish})
	void onItemViewClick(View view) {
		onClick(view);
	}

	@OnClick({R.id.tvBack})
	void backFinish() {
		getActivity().finish();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_create_plan_sort);
	}

	@Override
	public void onResume() {
		// The MapView is forwarded each lifecycle step so the map pauses, resumes and frees its
		// resources with the fragment.
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		mMapView.onDestroy();
		super.onDestroyView();
	}

	@Override
	protected void initData() {
		// Order matters: the plan times must be read before initStartEndCityData, whose
		// createStartCityData uses them. The start city data must exist before
		// initAdapterCityDatas, which chains the first city from its start. The list must be
		// filled before refreshEndCityTime(true), which reads its last entry.
		mSortAdapter = new CreatePlanSortAdapter(getActivity());
		mPlanStartTime = ((CreatePlanSortActivity) getActivity()).getmStartTime();
		mPlanEndTIme = ((CreatePlanSortActivity) getActivity()).getmEndTime();
		mSortAdapter.setPlanStartTime(mPlanStartTime);
		initStartEndCityData();// 初始化起点终点城市
		initAdapterCityDatas();// 初始化adapter的list
		refreshStartEndCityName();// 显示起点终点城市名称
		refreshEndCityTime(true);// 初始化返回城市时间
		refreshStartCityTime();// 初始化出发城市时间
	}

	@Override
	protected void initContentView() {
		initWebMap();
		// Full-screen dialog shown by dofinish; the two options call doCreate with smart or manual
		// mode, and a tap on the background just closes it.
		chooseModeDialog = new Dialog(getActivity(), R.style.fullscreendialog);
		View rootView = View.inflate(getActivity(), R.layout.layout_dialog_create_plan_choose_mode, null);
		chooseModeDialog.setContentView(rootView);
		rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		setParams(chooseModeDialog.getWindow().getAttributes());

		chooseModeDialog.findViewById(R.id.llCreateSmart).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				doCreate(true);
				chooseModeDialog.dismiss();
			}
		});

		chooseModeDialog.findViewById(R.id.llCreateManaul).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				doCreate(false);
				chooseModeDialog.dismiss();
			}
		});

		chooseModeDialog.findViewById(R.id.llModeBg).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				chooseModeDialog.dismiss();
			}
		});

		// Footer row of the list that opens the add-city screen, passing the id of the current
		// last city.
		mFootAddCityView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_foot_create_plan_add_city, null);
		mFootAddCityView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AddCityFragmentActivity.startAddCityFragmentActivityForResult4CreateLast(getActivity(), mSortCityDataList.get(mSortCityDataList.size() - 1).getCity_id());
			}
		});

		// Drags start only from the row's handle view, and removal by gesture is turned off, so
		// deletes come only through the adapter's delete listener.
		DragSortController controller = buildController(mListView);
		mListView.setFloatViewManager(controller);
		mListView.setOnTouchListener(controller);
		mListView.setDragEnabled(true);
		mListView.setDropListener(new DragSortListView.DropListener() {

			@Override
			public void drop(int from, int to, Point point) {
				// Drop handler. A row dragged upward takes the start time of the row it lands on.
				// Rows from the lower of the two indices down are then re-chained: index 0 takes
				// the snapshot's first start, and any other row starts at its predecessor's end
				// plus the gap the snapshot held at that slot. Example: if snapshot slot 2 started
				// 86400 s after slot 1 ended, the row now at slot 2 starts one day after the new
				// slot 1 ends.
				if (from == to) {
					return;
				}
				if (from > to) {//从下面拖到上面
					CityData fromData = new CityData();
					fromData.copyCityData(mSortAdapter.getItem(from));
					CityData startData = mSortAdapter.getItem(to);
					mSortAdapter.remove(from);
					fromData.setStartTime(startData.getStartTime());
					fromData.setEndTime(fromData.getEndTimeByStrAndStayDas());
					// 重新插入
					mSortAdapter.insert(to, fromData);
				} else if (from < to) {//从上面拖到下面
					CityData fromData = new CityData();
					fromData.copyCityData(mSortAdapter.getItem(from));
					mSortAdapter.remove(from);
					// 重新插入
					mSortAdapter.insert(to, fromData);
				}

				// Re-chaining begins at the smaller index, because rows above both indices are
				// unchanged.
				if (from > to) {
					from = to;
				}
				for (int i = from; i < mSortAdapter.getData().size(); i++) {
					CityData sData = mSortAdapter.getData().get(i);
					if (i == 0) {
						sData.setStartTime(mSortCityOriginalList.get(i).getStartTime());
					} else {
						sData.setStartTime(mSortAdapter.getData().get(i - 1).getEndTime()
							+ (mSortCityOriginalList.get(i).getStartTime() - mSortCityOriginalList.get(i - 1).getEndTime()));
					}
					sData.setEndTime(sData.getEndTimeByStrAndStayDas());
				}

				mSortAdapter.notifyDataSetChanged();
				refreshMapData();
				refreshEndCityTime(false);
				// Refreshing the snapshot last makes the next edit read gaps from this new order.
				copyCityDataList(mSortCityDataList, mSortCityOriginalList);
			}
		});

		// 删除条目
		mSortAdapter.setOnItemDeleteListener(new CreatePlanSortAdapter.OnItemDeteListener() {

			@Override
			public void onDelete(int position) {
				// The deleted city's successor inherits its start time. Each later row i is still
				// at its old index, but ends up at i-1 after removal, so it takes the snapshot gap
				// between indices i-2 and i-1, the gap of the slot it moves into.
				CityData delData = mSortAdapter.getItem(position);
				// Deleting the last row needs no re-chaining, since no city follows it.
				if (position != mSortAdapter.getData().size() - 1) {
					CityData nextData = mSortAdapter.getData().get(position + 1);
					nextData.setStartTime(delData.getStartTime());
					nextData.setEndTime(nextData.getEndTimeByStrAndStayDas());

					for (int i = position + 2; i < mSortAdapter.getData().size(); i++) {
						CityData sData = mSortAdapter.getData().get(i);
						sData.setStartTime(mSortAdapter.getData().get(i - 1).getEndTime()
							+ (mSortCityOriginalList.get(i - 1).getStartTime() - mSortCityOriginalList.get(i - 2).getEndTime()));
						sData.setEndTime(sData.getEndTimeByStrAndStayDas());
					}
					mSortAdapter.remove(position);
					mSortAdapter.notifyDataSetChanged();
				} else if (position == mSortAdapter.getData().size() - 1) {
					//最后一个直接删除就可以了
					mSortAdapter.remove(position);
				}
				// The return time only moves later here, so deleting cities never pulls the return
				// date earlier.
				refreshEndCityTime(false);
				mSortAdapter.notifyDataSetChanged();
				copyCityDataList(mSortCityDataList, mSortCityOriginalList);
				refreshMapData();
				// The optimize entry is offered only while more than 3 cities remain, matching
				// initAdapterCityDatas and addNewCity.
				tvOpt.setVisibility(mSortAdapter.getData().size() > 3 ? View.VISIBLE : View.GONE);
			}
		});

		//编辑结束时间
		mSortAdapter.setOnItemEndTimeChangedListener(new CreatePlanSortAdapter.OnItemEndTimeChangedListener() {

			@Override
			public void onChanged(int position, CityData currentData) {
				// A later end time only pushes following cities forward where they would overlap:
				// a city is moved only if its predecessor now ends after it starts, and no city is
				// moved earlier.
				if (position != mSortAdapter.getData().size() - 1) {
					CityData nextData = mSortAdapter.getData().get(position + 1);
					// The cascade starts only when the edited city now ends after the next one
					// starts; otherwise the following cities keep their times.
					if (currentData.getEndTime() > nextData.getStartTime()) {
						nextData.setStartTime(currentData.getEndTime());
						nextData.setEndTime(nextData.getEndTimeByStrAndStayDas());

						for (int i = position + 2; i < mSortAdapter.getData().size(); i++) {
							CityData sData = mSortAdapter.getData().get(i);
							// 如果前面的结束时间大于后面的开始时间
							if (mSortAdapter.getData().get(i - 1).getEndTime() > sData.getStartTime()) {
								sData.setStartTime(mSortAdapter.getData().get(i - 1).getEndTime());
								sData.setEndTime(sData.getEndTimeByStrAndStayDas());
							}
						}
					}
					refreshEndCityTime(false);
				} else if (position == mSortAdapter.getData().size() - 1) {
					refreshEndCityTime(false);//最后一个只用显示返回时间
				}
				mSortAdapter.notifyDataSetChanged();
				copyCityDataList(mSortCityDataList, mSortCityOriginalList);
			}
		});

		// 开始时间
		mSortAdapter.setOnItemStartTimeChangedListener(new CreatePlanSortAdapter.OnItemStartTimeChangedListener() {

			@Override
			public void onChanged(int position, CityData currentData) {
				// Same overlap rule as the end-time listener, starting from the row right after
				// the edited one.
				if (position == mSortAdapter.getData().size() - 1) {
					refreshEndCityTime(false);//最后一个只用显示返回时间
				} else {
					CityData nextData = mSortAdapter.getData().get(position + 1);
					// 当前的结束时间大于下一个开始时间
					if (currentData.getEndTime() > nextData.getStartTime()) {
						for (int i = position + 1; i < mSortAdapter.getData().size(); i++) {
							CityData sData = mSortAdapter.getData().get(i);
							if (mSortAdapter.getData().get(i - 1).getEndTime() > sData.getStartTime()) {
								sData.setStartTime(mSortAdapter.getData().get(i - 1).getEndTime());
								sData.setEndTime(sData.getEndTimeByStrAndStayDas());
							}
						}
					}
					refreshEndCityTime(false);
				}
				mSortAdapter.notifyDataSetChanged();
				copyCityDataList(mSortCityDataList, mSortCityOriginalList);
			}
		});

		// The footer must be added before setAdapter for it to show on this list.
		mListView.addFooterView(mFootAddCityView);
		mListView.setAdapter(mSortAdapter);
	}

	/**初始化地图*/
	private void initWebMap() {
		// 初始化地图
		mBaiduMap = mMapView.getMap();
		// 设置地图加载完成监听
		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

			@Override
			public void onMapLoaded() {
				// Markers and the login hint wait for the map to finish loading, since
				// refreshMapData draws overlays and moves the camera.
				refreshMapData();
				showLoginTips();
			}
		});
	}

	// 刷新地图相关数据
	private void refreshMapData() {
		// Converts each city into a map point that carries its list position, clears all old
		// overlays, draws a connecting line when at least two points exist, then adds markers and
		// animates the camera to fit all points.
		if (CollectionUtil.isEmpty(mSortCityDataList)) {
			return;
		}
		List<MapWebBean> cityLatLngList = new ArrayList<>();
		MapWebBean mapWebBean;
		CityData cityData;
		for (int i = 0; i < mSortCityDataList.size(); i++) {
			mapWebBean = new MapWebBean();
			cityData = mSortCityDataList.get(i);
			mapWebBean.setId(cityData.getCity_id());
			mapWebBean.setLat(cityData.getLat());
			mapWebBean.setLng(cityData.getLng());
			mapWebBean.setCn_name(cityData.getName());
			mapWebBean.setPosition(i);
			cityLatLngList.add(mapWebBean);
		}

		// 先清空地图数据，再添加
		mBaiduMap.clear();
		if (CollectionUtil.isEmpty(cityLatLngList)) {
			return;
		}

		// 添加数据
		if (CollectionUtil.size(cityLatLngList) > 1) {
			OverlayOptions lineOverlayOptionsTemp = MapOverlaysFactory.createLineOverlayOption(cityLatLngList);
			if (lineOverlayOptionsTemp != null) {
				mBaiduMap.addOverlay(lineOverlayOptionsTemp);
			}
		}
		mBaiduMap.addOverlays(MapOverlaysFactory.createMarkerOverlayOptions(cityLatLngList));
		mBaiduMap.animateMapStatus(MapOverlaysFactory.setBounds(cityLatLngList));
	}

	/**
	 * A missing city becomes a placeholder with id "-1", which refreshStartEndCityName shows as
	 * the choose-city prompt and dofinish rejects; the placeholder is also saved to preferences
	 * through the setters.
	 */
	private void initStartEndCityData() {
		City startCity = getStartCity();
		if (startCity == null) {
			startCity = new City();
			startCity.setId("-1");
		}
		setStartCity(startCity);
		City endCity = getEndCity();
		if (endCity == null) {
			endCity = new City();
			endCity.setId("-1");
		}
		setEndCity(endCity);
	}

	/**
	 * Builds one entry per city chosen in the host activity, using the recommended stay days. The
	 * first city starts at the departure time and each next city starts when the previous one
	 * ends. The stay days are summed for the check against the plan's end date.
	 */
	private void initAdapterCityDatas() {
		List<City> mSelectedCitys = ((CreatePlanSortActivity) getActivity()).getmSelectedCitys();
		if (CollectionUtil.isEmpty(mSelectedCitys)) {
			return;
		}
		tvOpt.setVisibility(mSelectedCitys.size() > 3 ? View.VISIBLE : View.GONE);
		int days = 0;
		for (int i = 0; i < mSelectedCitys.size(); i++) {
			City city = mSelectedCitys.get(i);
			CityData cityData = new CityData();
			cityData.setAddIndex(i);
			cityData.setCity_id(city.getId());
			cityData.setName(city.getName());
			cityData.setLng(city.getLng());
			cityData.setLat(city.getLat());
			cityData.setStay_days((int) city.getRecommend_days());
			if (i == 0) {
				cityData.setStartTime(mStartCityData.getStartTime());
			} else {
				cityData.setStartTime(mSortCityDataList.get(i - 1).getEndTime());
			}
			cityData.setEndTime(cityData.getEndTimeByStrAndStayDas());
			mSortCityDataList.add(cityData);
			days += cityData.getStay_days();
		}

		// Adds one day to the summed stays, then compares with the day count between plan start
		// and end.
		if (mPlanEndTIme > 0) {
			days = days + 1;//默认加一天
			int planDays = DateUtil.getDiffDays(mPlanStartTime, mPlanEndTIme);
			// Extra days go to cities from the front, one per city per pass, until flagDays are
			// used, and the times are re-chained as they go. Example: 3 cities and flagDays 5
			// gives +1,+1,+1 on the first pass and +1,+1 on the second, so the stays grow by 2, 2
			// and 1; later passes only re-chain.
			if (planDays > days) {
				isPlanDaysMoreRecommendDay = true;
				int flagDays = planDays - days;
				int increaseDays = 0;
				for (int i = 0; i < flagDays; i++) {
					for (int j = 0; j < mSortCityDataList.size(); j++) {
						CityData sData = mSortCityDataList.get(j);
						if (increaseDays < flagDays) {
							sData.setStay_days(sData.getStay_days() + 1);
							increaseDays++;
						}
						if (j != 0) {
							sData.setStartTime(mSortCityDataList.get(j - 1).getEndTime());
						}
						sData.setEndTime(sData.getEndTimeByStrAndStayDas());
					}
				}
			} else {
				// When the plan span is not longer than the stays plus one, the stays are left as
				// recommended and the user is told the dates were adjusted.
				showToast("出行日期过短 已自动调整");
			}
		}

		// The first snapshot is taken here, before any edit can read gaps from it.
		copyCityDataList(mSortCityDataList, mSortCityOriginalList);
		mSortAdapter.setData(mSortCityDataList);
	}

	/**初始化drag&control*/
	public DragSortController buildController(DragSortListView dslv) {
		// The drag handle is the row's ivCreateSort view; sorting is on and removal is off.
		DragSortController controller = new DragSortController(dslv);
		controller.setDragHandleId(R.id.ivCreateSort);
		controller.setRemoveEnabled(false);
		controller.setSortEnabled(true);
		controller.setDragInitMode(0);
		controller.setRemoveMode(1);
		return controller;
	}

	@Override
	public void onClick(View clickView) {

		switch (clickView.getId()) {
			case R.id.tvStartCity:
			case R.id.tvStartTip://出发城市
				// The two search calls differ only by the numeric code passed on to the search
				// screen.
				searchStartOrEndCity(48);
				break;

			case R.id.tvBackCity:
			case R.id.tvBackTip://返回城市
				searchStartOrEndCity(41);
				break;

			case R.id.tvStartTime://出发时间
				showModifyStartEndDateDialog(true);
				break;

			case R.id.tvBackTime://返回时间
				showModifyStartEndDateDialog(false);
				break;

			case R.id.tvOpt://优化行程
				// The optimize screen is refused for trips longer than 50 days, the same limit
				// dofinish applies.
				if (getTotalDays() > 50) {
					showToast(R.string.error_create_days_limit);
					return;
				}
				CreatePlanSortOptActivity.StartActivity(getActivity(), mSortCityDataList);
				break;

			case R.id.tvFinish://开始创建   生成行程
				dofinish();
				break;
		}
	}

	/**提示用户登录*/
	private void showLoginTips() {
		// Shown only to users who are not logged in; the dialog is built once and reused, and it
		// is not shown again while already visible.
		if (QyerApplication.getUserManager().isLogin()) {
			return;
		}
		if (tipsDialog == null) {
			tipsDialog = DialogUtil.getCommonConfirmDialog(getContext(),
				"为了防止您误删了自己的行程，或想找回已经删掉了的行程，建议您先登录",
				"温馨小提示", "取消", "登录", new BaseDialog.OnClickListener() {

					@Override
					public void onClick(BaseDialog dialog) {
						dialog.dismiss();
					}
				}, new BaseDialog.OnClickListener() {

					@Override
					public void onClick(BaseDialog dialog) {
						LoginActivityNew.startActivityForResultByLogin(getActivity(), 0);
						dialog.dismiss();
					}
				});
		}
		if (!tipsDialog.isShowing()) {
			tipsDialog.show();
		}
	}

	/**开始创建    生成行程*/
	private void dofinish() {
		// Checks run in order: departure city, return city, at least one city, then the 50-day
		// limit. Only when all pass is the mode dialog shown, and the request itself starts from
		// its buttons.
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (mStartCity == null || mStartCity.getId().equals("-1")) {
			showToast(R.string.tips_create_no_select_from_city);
			return;
		}
		if (mEndCity == null || mEndCity.getId().equals("-1")) {
			showToast(R.string.tips_create_no_select_back_city);
			return;
		}
		if (mSortAdapter.getData().size() < 1) {
			showToast(R.string.tips_create_no_select_city);
			return;
		}
		if (getTotalDays() > 50) {
			showToast(R.string.error_create_days_limit);
			return;
		}
		chooseModeDialog.show();
	}

	/**修改时间弹窗*/
	private void showModifyStartEndDateDialog(final boolean isModifyStartDate){
		// With a user-chosen start, a date picker opens on the current departure or return date.
		// Without one, the departure date cannot be changed, and the return date comes from a list
		// of default choices.
		if (isPlanHasStartTime()) {
			String init_date;
			if (isModifyStartDate) {
				init_date = TimeUtil.getSimpleTime(mStartCityData.getStartTime() * 1000);
			} else {
				init_date = TimeUtil.getSimpleTime(mEndCityData.getEndTime() * 1000);
			}
			try {
				// The formatted time is split on "-" into year, month and day; a parse failure is
				// caught and only logged, so no picker appears.
				int year = Integer.parseInt(init_date.split("-")[0]);
				int month = Integer.parseInt(init_date.split("-")[1]);
				int day = Integer.parseInt(init_date.split("-")[2]);
				DatePickerDialog mDataPickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						onDateSetChanged(isModifyStartDate,year,monthOfYear,dayOfMonth,-1);
					}
				}, year, month - 1, day);
				mDataPickerDialog.setCancelable(false);
				mDataPickerDialog.setCanceledOnTouchOutside(true);
				mDataPickerDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			if(isModifyStartDate){
				return;
			}
			DialogUtil.getCommonListViewDialog(getActivity(), ResLoader.getStringById(R.string.dialog_tltle_choose_date), DateUtil.getCreatePlanDefaultDateArray(), new ListDialog.OnDialogItemClickListener() {

				@Override
				public void onDialogItemClick(Dialog dialog, int position) {
					// -1 for year, month and day marks this as a list choice, so onDateSetChanged
					// uses the position instead.
					onDateSetChanged(isModifyStartDate,-1,-1,-1,position);
					dialog.dismiss();
				}
			}).show();
		}
	}

	/**
	 * Converts the chosen date to seconds at local midnight, or a list position to a default time.
	 * For the return date it rejects times before the last city ends. For the departure date it
	 * shifts the whole chain.
	 */
	private void onDateSetChanged(boolean isModifyStartDate,int year, int month, int day, int position) {
		try {
			long timeSeconds=-1;
			if(year!=-1&&month!=-1&&day!=-1) {//day
				Calendar calendar = Calendar.getInstance();
				// Year, month and day are set, and the time of day is reset to the start of the day.
				calendar.set(year, month, day, 0, 0, 0);
				calendar.set(Calendar.MILLISECOND, 0);
				timeSeconds = calendar.getTime().getTime() / 1000;
			}else{//position
				timeSeconds = CreatePlanDefaultTime.getDetailTimeByDays(position);
			}
			if(!isModifyStartDate){
				// A return date earlier than the last city's end is refused with a toast; equal to
				// the current return time does nothing.
				if(timeSeconds!=mEndCityData.getEndTime()){
					if(timeSeconds<mSortAdapter.getData().get(mSortAdapter.getData().size()-1).getEndTime()){
						ToastUtil.showToast(ResLoader.getStringById(R.string.error_create_plan_date_error));
						return;
					}
					mEndCityData.setEndTime(timeSeconds);
					mEndCityData.setStartTime(mEndCityData.getEndTime());
					if(!isPlanHasStartTime()){
						tvBackTime.setText(CreatePlanDefaultTime.formatTime(mEndCityData.getEndTime()));
					}else{
						tvBackTime.setText(DateUtil.getFormatDateByUnixTime(mEndCityData.getEndTime()));
					}

				}
			}else{
				// Choosing the current departure time, or the first city's start, changes nothing.
				if(timeSeconds==mStartCityData.getStartTime()||timeSeconds==mSortAdapter.getData().get(0).getStartTime()){
					return;
				}
				CityData sData = mSortAdapter.getData().get(0);
				// Nights between the old departure and the first city's snapshot start; this must
				// be read before the departure is overwritten. Example: a first city one night
				// after departure keeps starting one day (86400 s) after the new departure.
				long startDiffNumberDays = DateUtil.getDiffNights(mStartCityData.getStartTime(), mSortCityOriginalList.get(0).getStartTime());
				mStartCityData.setStartTime(timeSeconds);
				// Setting the plan start makes isPlanHasStartTime true from now on for any
				// non-zero choice, switching the labels to the normal date format.
				mPlanStartTime = timeSeconds;//拿到计划开始时间
				sData.setStartTime(timeSeconds + startDiffNumberDays * DateUtil.ONE_DAY_SECONDS);
				sData.setEndTime(sData.getEndTimeByStrAndStayDas());
				for (int i = 1; i < mSortAdapter.getData().size(); i++) {
					CityData sData1 = mSortAdapter.getData().get(i);
					// Each later city keeps its snapshot gap to its predecessor, counted in whole
					// nights and applied as multiples of one day.
					long numberDays1 = DateUtil.getDiffNights(mSortCityOriginalList.get(i - 1).getEndTime(), mSortCityOriginalList.get(i).getStartTime());
					sData1.setStartTime(mSortAdapter.getData().get(i - 1).getEndTime() + numberDays1 * DateUtil.ONE_DAY_SECONDS);
					sData1.setEndTime(sData1.getEndTimeByStrAndStayDas());
				}
				mSortAdapter.setPlanStartTime(mStartCityData.getStartTime());
				mSortAdapter.notifyDataSetChanged();
				refreshStartCityTime();
				refreshEndCityTime(false);
				copyCityDataList(mSortAdapter.getData(), mSortCityOriginalList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 添加城市
	public void addNewCity(City city) {
		CityData cityData = new CityData();
		cityData.setAddIndex(mSortCityDataList.size());
		cityData.setCity_id(city.getId());
		cityData.setName(city.getName());
		cityData.setLng(city.getLng());
		cityData.setLat(city.getLat());
		cityData.setStay_days((int) city.getRecommend_days());
		cityData.setStartTime(mSortCityDataList.get(mSortCityDataList.size() - 1).getEndTime());
		cityData.setEndTime(cityData.getEndTimeByStrAndStayDas());
		mSortCityDataList.add(cityData);

		mSortAdapter.setData(mSortCityDataList);
		mSortAdapter.notifyDataSetChanged();
		// The return date is moved only when the new city ends after it.
		if (cityData.getEndTime() > mEndCityData.getEndTime()) {//当前的结束时间大于返回城市的结束时间
			refreshEndCityTime(false);//刷新返回城市的时间
		}
		copyCityDataList(mSortAdapter.getData(), mSortCityOriginalList);
		refreshMapData();
		tvOpt.setVisibility(mSortAdapter.getData().size() > 3 ? View.VISIBLE : View.GONE);
	}

	/** 更新List */
	public void updateNewCitys(List<CityData> sortCityDatas) {
		// Rebuilds the list from the order returned by the optimize screen. An entry with an index
		// other than -1 takes the full data of that current city, so its stay days are kept. An
		// entry with index -1 is treated as new and given 1 stay day.
		if (CollectionUtil.isEmpty(sortCityDatas)) {
			return;
		}

		for (int i = 0; i < sortCityDatas.size(); i++) {
			CityData data = sortCityDatas.get(i);
			if (data.getIndex() != -1) {
				data.copyCityData(mSortCityDataList.get(data.getIndex()));
			} else {
				data.setStay_days(1);
			}
		}

		// Re-chains the new order. The first entry keeps the original first start. Existing cities
		// keep the gap their slot had in the snapshot, when the snapshot has that slot. Other
		// cities start right after their predecessor.
		for (int i = 0; i < sortCityDatas.size(); i++) {
			CityData cityData = sortCityDatas.get(i);
			if (i == 0) {
				cityData.setStartTime(mSortCityOriginalList.get(i).getStartTime());
			} else {
				if (cityData.getIndex() != -1 && i < mSortCityOriginalList.size()) {
					cityData.setStartTime(sortCityDatas.get(i - 1).getEndTime()
						+ (mSortCityOriginalList.get(i).getStartTime() - mSortCityOriginalList.get(i - 1).getEndTime()));
				} else {
					cityData.setStartTime(sortCityDatas.get(i - 1).getEndTime());
				}
			}
			cityData.setEndTime(cityData.getEndTimeByStrAndStayDas());
		}
		// The rebuilt entries are deep-copied into the working list before it is handed back to
		// the adapter, then the map, return date and snapshot follow.
		mSortAdapter.clear();
		copyCityDataList(sortCityDatas, mSortCityDataList);
		mSortAdapter.setData(mSortCityDataList);
		mSortAdapter.notifyDataSetChanged();

		// 刷新地图
		refreshMapData();
		refreshEndCityTime(false);
		copyCityDataList(mSortCityDataList, mSortCityOriginalList);
	}

	/**
	 * Also saves the city's name and id to shared preferences and rebuilds the departure data, so
	 * a later getStartCity can restore it.
	 */
	public void setStartCity(City city) {
		mStartCity = city;
		QyerApplication.getCommonPrefs().saveAddress(city.getName(), city.getId());
		createStartCityData();
	}

	public void setEndCity(City city) {
		mEndCity = city;
		QyerApplication.getCommonPrefs().saveAddressEndCityName(city.getName(), city.getId());
		createEndCityData();
	}

	/**
	 * Lazily restores the departure city from preferences; returns null when none is stored and
	 * none was set.
	 */
	public City getStartCity() {
		if (mStartCity == null) {
			Address address = QyerApplication.getCommonPrefs().getAddress();
			if (!address.isEmptyStartCity()) {
				mStartCity = new City();
				String name = address.getStartCityName();
				String startId = address.getStartCityId();
				mStartCity.setId(startId);
				mStartCity.setCn_name(name);
			}
		}
		return mStartCity;
	}

	public City getEndCity() {
		if (mEndCity == null) {
			Address address = QyerApplication.getCommonPrefs().getAddress();
			if (!address.isEmptyEndCity()) {
				mEndCity = new City();
				String name = address.getEndCityName();
				String startId = address.getEndCityId();
				mEndCity.setId(startId);
				mEndCity.setCn_name(name);
			}
		}
		return mEndCity;
	}

	/**
	 * The departure is a point in time: start and end are equal, taken from the plan start or,
	 * without one, a default time. An empty city id is sent as "0".
	 */
	private void createStartCityData() {
		if (getStartCity() == null) {
			return;
		}
		mStartCityData = new CityData();
		mStartCityData.setName(getStartCity().getName());
		if (getStartCity().getId().isEmpty()) {
			mStartCityData.setCity_id("0");
		} else {
			mStartCityData.setCity_id(getStartCity().getId());
		}
		mStartCityData.setType(20);
		if (isPlanHasStartTime()) {
			mStartCityData.setStartTime(mPlanStartTime);
			mStartCityData.setEndTime(mPlanStartTime);
		} else {
			mStartCityData.setStartTime(CreatePlanDefaultTime.getDefaultDateUnixTime());
			mStartCityData.setEndTime(mStartCityData.getStartTime());
		}
	}

	/**
	 * Only the name, id and type are set here; times are filled in by refreshEndCityTime.
	 */
	private void createEndCityData() {
		if (getEndCity() == null) {
			return;
		}
		mEndCityData = new CityData();
		mEndCityData.setName(getEndCity().getName());
		if (getEndCity().getId().isEmpty()) {
			mEndCityData.setCity_id("0");
		} else {
			mEndCityData.setCity_id(getEndCity().getId());
		}
		mEndCityData.setType(21);
	}

	/**刷新首尾城市名字*/
	public void refreshStartEndCityName() {
		// A "-1" placeholder shows the choose-city prompt instead of a name.
		if (getStartCity() == null || getEndCity() == null) {
			return;
		}
		if (getStartCity().getId().equals("-1")) {
			tvStartCity.setText(getString(R.string.txt_choose_city));
		} else {
			tvStartCity.setText(mStartCityData.getName());
		}
		if (getEndCity().getId().equals("-1")) {
			tvBackCity.setText(getString(R.string.txt_choose_city));
		} else {
			tvBackCity.setText(mEndCityData.getName());
		}
	}

	/**刷新出发时间*/
	private void refreshStartCityTime() {
		// Keeps the departure's end equal to its start, then formats it as a real date or as a
		// default time label depending on isPlanHasStartTime.
		if (mStartCityData != null) {
			mStartCityData.setEndTime(mStartCityData.getStartTime());
			if (isPlanHasStartTime()) {
				tvStartTime.setText(DateUtil.getFormatDateByUnixTime(mStartCityData.getStartTime()));
			} else {
				tvStartTime.setText(CreatePlanDefaultTime.formatTime(mStartCityData.getStartTime()));
			}
		}
	}

	/**
	 * With true (used once, from initData) the return time is set outright: to the plan end when
	 * extra days were spread, else to the last city's end. With false it only moves later, up to
	 * the last city's end, so a return date the user set later is kept. Start is then set equal to
	 * end.
	 */
	private void refreshEndCityTime(boolean isFromOptPlan) {
		if (mEndCityData != null) {
			if (isFromOptPlan) {
				if (mPlanEndTIme > 0 && isPlanDaysMoreRecommendDay) {
					mEndCityData.setEndTime(mPlanEndTIme);
				} else {
					mEndCityData.setEndTime(mSortCityDataList.get(mSortCityDataList.size() - 1).getEndTime());
				}
			} else {
				if (mSortCityDataList.get(mSortCityDataList.size() - 1).getEndTime() > mEndCityData.getEndTime()) {
					mEndCityData.setEndTime(mSortCityDataList.get(mSortCityDataList.size() - 1).getEndTime());
				}
			}
			mEndCityData.setStartTime(mEndCityData.getEndTime());

			if (isPlanHasStartTime()) {
				tvBackTime.setText(DateUtil.getFormatDateByUnixTime(mEndCityData.getEndTime()));
			} else {
				tvBackTime.setText(CreatePlanDefaultTime.formatTime(mEndCityData.getEndTime()));
			}
		}
	}

	/** 创建提交生成行程的json,通过JSONArray生成 */
	private String createSubmitJson() {
		// startCity
		CityData startCity = new CityData();
		startCity.copyCityData(mStartCityData);

		// endCity
		CityData endCity = new CityData();
		endCity.copyCityData(mEndCityData);

		mSubmitCityDataList.clear();
		mSubmitCityDataList.add(0, startCity);// 添加起点
		mSubmitCityDataList.addAll(mSortCityDataList);// 添加列表多天路线数据
		mSubmitCityDataList.add(endCity);// 添加结束点
		new Gson();

		// Output is an array of days, each day an array of city JSON objects; an empty inner array
		// is a day with no city.
		JSONArray days = new JSONArray();
		CityData currentData;
		CityData prevData;
		CityData nextData;
		for (int i = 0; i < mSubmitCityDataList.size(); i++) {
			currentData = mSubmitCityDataList.get(i);
			// The first day holds the departure alone, or the departure plus the first city when
			// that city starts at the exact departure time.
			if (i == 0) {//第一天
				nextData = mSubmitCityDataList.get(i + 1);
				JSONArray jsonArray = new JSONArray();
				if (nextData.getStartTime() == currentData.getEndTime()) {
					jsonArray.put(currentData.toJson());
					jsonArray.put(nextData.toJson());
				} else {
					jsonArray.put(currentData.toJson());
				}
				days.put(jsonArray);
			} else if (i + 1 < mSubmitCityDataList.size()) {//中间
				prevData = mSubmitCityDataList.get(i - 1);
				nextData = mSubmitCityDataList.get(i + 1);
				CityData temp = currentData;

				// When a city does not start at the previous end, empty days are added for the
				// nights between them minus one.
				if (temp.getStartTime() != prevData.getEndTime()) {//当前的开始时间 !=上一个的结束时间
					long emptyDays = DateUtil.getDiffNights(prevData.getEndTime(), temp.getStartTime());
					for (int j = 0; j < emptyDays - 1; j++) {
						days.put(new JSONArray());
					}
				}

				// numberDays is the night count between the next entry's start and this city's
				// end; 0 means the next entry begins the same day this one ends.
				long numberDays = DateUtil.getDiffNights(nextData.getStartTime(), temp.getEndTime());

				if (numberDays == 0) {//下一个城市与当前城市同一天
					long designDays = 1;
					// The number of single-city days written is 1, unless overridden by the stay
					// from start and end. The stay minus one is used when (start - previous end) /
					// 1000 is zero. For the second-to-last entry, the full stay is used only when
					// it is non-zero. A final day then pairs this city with the next entry, or,
					// for a zero stay, the next entry joins the last day already written.
					if (i == mSubmitCityDataList.size() - 2) {//到达倒数第二个了
						long diff = temp.getStartTime() - prevData.getEndTime();
						long numberDaysTemp = diff / 1000;
						if (numberDaysTemp == 0) {
							designDays = temp.getStayDasByStartTimeAndEndTime() - 1;
						} else {
							if (temp.getStayDasByStartTimeAndEndTime() != 0) {
								designDays = temp.getStayDasByStartTimeAndEndTime();// 当前到达天数
							}
						}
					} else {//中间的城市
						long diff = temp.getStartTime() - prevData.getEndTime();
						if ((diff / 1000) == 0) {
							designDays = temp.getStayDasByStartTimeAndEndTime() - 1;// 当前到达天数-1
						} else {
							designDays = temp.getStayDasByStartTimeAndEndTime();// 当前到达天数
						}
					}

					for (int j = 0; j < designDays; j++) {
						JSONArray dayArray = new JSONArray();
						dayArray.put(temp.toJson());
						days.put(dayArray);
					}
					if (temp.getStayDasByStartTimeAndEndTime() == 0) {
						try {
							((JSONArray) days.get(days.length() - 1)).put(nextData.toJson());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						JSONArray day = new JSONArray();
						day.put(temp.toJson());
						day.put(nextData.toJson());
						days.put(day);
					}
				} else {

					// A city with zero stay days that starts apart from the previous end gets one
					// day of its own. Otherwise it gets one day per night of its stay.
					if (temp.getStay_days() == 0 && (temp.getStartTime() - prevData.getEndTime()) / 1000 != 0) {
						JSONArray preDay = new JSONArray();
						preDay.put(temp.toJson());
						days.put(preDay);
					} else {
						for (int j = 0; j < temp.getStayDasByStartTimeAndEndTime(); j++) {
							JSONArray night = new JSONArray();
							night.put(temp.toJson());
							days.put(night);
						}
					}

					// 与上一个城市之间隔了夜晚时，再补一天当前城市
					if (temp.getStayDasByStartTimeAndEndTime() != 0) {
						long diff = DateUtil.getDiffNights(prevData.getEndTime(), temp.getStartTime());
						if (diff > 0) {
							JSONArray lastDays = new JSONArray();
							lastDays.put(temp.toJson());
							days.put(lastDays);
						}
					}
				}
			} else {//到达目的地
				// For the return city, empty days fill all but one of the nights after the last
				// city, then a final day holds the return city; with no nights between them
				// nothing is added.
				prevData = mSubmitCityDataList.get(i - 1);
				CityData temp = currentData;
				long diff = DateUtil.getDiffNights(prevData.getEndTime(), temp.getEndTime());
				if (diff != 0) {
					long emptyDays = DateUtil.getDiffNights(prevData.getEndTime(), temp.getEndTime());
					for (int k = 0; k < emptyDays - 1; k++) {
						days.put(new JSONArray());
					}
					JSONArray lastDays = new JSONArray();
					lastDays.put(temp.toJson());
					days.put(lastDays);
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		sb.append(days.toString());
		return "" + sb;
	}

	/**
	 * 生成行程
	 * 
	 * @param isSmart
	 *            true:快速创建 false:手动编辑
	 */
	private void doCreate(final boolean isSmart) {
		// Builds the request from the day JSON, the mode flag and the plan start. On success it
		// opens the new plan, posts an ObjEvent, sets RESULT_OK and closes the host activity. On
		// failure it only shows a toast, so the user stays on this screen.
		final boolean isSmartCreate = isSmart;
		String createJson = createSubmitJson();
		com.rentalor.http.params.HttpTaskParams url = PlanHttpUtil.getCreatePlan(createJson, isSmart, mPlanStartTime);
		executeHttpTask(1, url, new QyerJsonListener<Plan>(Plan.class) {

			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showCreatingDialog(isSmartCreate);
			}

			@Override
			public void onTaskResult(Plan result) {
				dismissCreatingDialog(isSmartCreate);
				// The fragment may have been detached while the request ran.
				if (getActivity() == null) {
					return;
				}
				// Users who are not logged in have the new plan id saved locally.
				if (QyerApplication.getUserManager().isNotLogin() && result != null) {//未登录  行程id存起来
					QyerApplication.getCommonPrefs().saveCreatePlanIds(result.getId());
				}
				if (result != null) {
					PlanDetailActivity.startActivity(getActivity(), result);
					EventBus.getDefault().post(new ObjEvent(5));
				}
				// The host activity is closed with RESULT_OK even when the parsed result is null.
				getActivity().setResult(Activity.RESULT_OK, null);
				getActivity().finish();
			}

			@Override
			public void onTaskFailed(int errorCode, String msg) {
				dismissCreatingDialog(isSmartCreate);
				showToast("创建失败 " + msg);
			}
		});
	}

	/**
	 * Smart mode shows a full-screen looping frame animation; manual mode uses the shared loading
	 * dialog.
	 */
	private void showCreatingDialog(boolean isSmart) {
		if (isSmart) {
			dialog = new Dialog(getActivity(), R.style.fullscreendialog);
			View rootView = View.inflate(getActivity(), R.layout.layout_dialog_create_plan, null);
			dialog.setContentView(rootView);
			rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
			setParams(dialog.getWindow().getAttributes());

			ImageView imageView = (ImageView) dialog.findViewById(R.id.ivCreatingGif);
			imageView.setBackgroundResource(R.drawable.creating_plan_gif);
			imageView.setVisibility(View.VISIBLE);
			animationDrawable = (AnimationDrawable) imageView.getBackground();
			animationDrawable.start();
			animationDrawable.setOneShot(false);
			dialog.show();
		} else {
			showLoadingDialogNoOutSide();
		}
	}

	/**
	 * Sizes the dialog window to the full screen width and height reported by DeviceUtil.
	 */
	private void setParams(WindowManager.LayoutParams wl) {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		wl.height = DeviceUtil.getScreenHeight();
		wl.width = DeviceUtil.getScreenWidth();
	}

	private void dismissCreatingDialog(boolean isSmart) {
		if (isSmart) {
			// Stops the animation and closes only a dialog that is still showing on an activity
			// that is not finishing.
			if (dialog != null && dialog.isShowing() && !getActivity().isFinishing()) {
				animationDrawable.stop();
				dialog.dismiss();
			}
		} else {
			dismissLoadingDialog();
		}
	}

	/** 行程总天数 */
	public long getTotalDays() {
		// Counts days inclusively from departure to return, truncating partial days. Example:
		// 172800 s between them gives 2 days, plus 1 = 3.
		long allDays = (mEndCityData.getEndTime() - mStartCityData.getStartTime());
		long days = TimeUnit.DAYS.convert(allDays * 1000, TimeUnit.MILLISECONDS);
		days += 1;
		return days;
	}

	/** 从带过来的时间是否是用户选择的  还是默认时间(显示是默认时间)*/
	private boolean isPlanHasStartTime() {
		return mPlanStartTime == 0 ? false : true;
	}

	/** 搜索起点终点城市 */
	private void searchStartOrEndCity(int from) {
		SearchAllInActivity.startCreateSearchDestFragmentActivityForResult4StartEndCity(getActivity(), from);
	}

	/**
	* 复制CityData的List数据至另一个List中
	* @param srcCityDataList
	* @param dstCityDatalist
	*/
	public void copyCityDataList(List<CityData> srcCityDataList, List<CityData> dstCityDatalist) {
		// Clears the destination, then adds a fresh copy of each source entry, so edits to one
		// list do not reach the other.
		dstCityDatalist.clear();
		for (CityData src : srcCityDataList) {
			CityData dst = new CityData();
			dst.copyCityData(src);
			dstCityDatalist.add(dst);
		}
	}
}
