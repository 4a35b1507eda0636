/*
 * Shows one day of a travel plan as a draggable list and keeps it in step with a local cache and
 * the server. The day is first read from the database, then fetched from the network when this
 * fragment is the visible page. Each network result replaces the list, is saved back to the
 * database, and triggers a real-time price request for the day's hotel events. Dragging reorders
 * events, and dropping an item back in place asks to delete it. Clicks open detail, note, map or
 * web screens. The host activity must be a OneDayActivity, since it is cast to one throughout.
 */
package com.torbelio.android.plan.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.adapter.OnItemViewLongClickTListener;
import com.rentalor.database.DataBaseListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.TextUtil;
import com.rentalor.view.ExSwipeRefreshLayout;
import com.joy.utils.VibrateUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.add.PlanMultiRealTimePresenter;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.AirBnbDetailActivity;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.common.NoteEditActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.common.QyerListPhotoViewActivity;
import com.torbelio.android.plan.activity.common.TrafficPriviewActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.map.web.MapOneDayWebActivity;
import com.torbelio.android.plan.adapter.main.PlanOneDayRecyclerListAdapter2;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PoiTrafficType;
import com.torbelio.android.plan.bean.SortEvent;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.services.OnedayService;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;
import com.torbelio.android.plan.view.dragablerecyler.SimpleItemTouchHelperCallback;
import com.torbelio.android.plan.view.dragablerecyler.onSortListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OneDayFragment  -- recyclerview
 */
public class OneDayFragment2 extends QyerFragment implements OnStartDragListener, UmengEvent,
        MultiRealTimePresenter.MultiRealTimeView {

    /**
     * Pull-to-refresh is switched off in onStartDrag and switched back on in onDrop, so a drag
     * gesture is never taken as a refresh.
     */
    @BindView(R.id.swipeRefreshLayout)
    ExSwipeRefreshLayout             mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView                     mRecyclerView;

    /**
     * Created in initContentView. Its event list is what the load, sort, delete and map paths
     * read, so database callbacks that arrive must find it already set.
     */
    private PlanOneDayRecyclerListAdapter2 mRecyclerViewleAdapter;
	private ItemTouchHelper                mItemTouchHelper;
	private SimpleItemTouchHelperCallback  mItemTouchHelperCallback;
	/**
	 * Starts as the day passed in the arguments and is replaced by every non-null result shown
	 * through invalidateViewsByData.
	 */
	private OneDay                         mOneDay                  = null;
	/**
	 * Taken from the argument day once and written back onto each loaded day, so reloaded data
	 * keeps this fragment's id.
	 */
	private String               mOneDayId                      = "";
	private String               mPlanId                        = "";
	/**
	 * These keys are shared by the newInstance arguments and the saved instance state.
	 */
	private static String        KEY_ONE_DAY                    = "one_day";
	private static String        KEY_POSITION                   = "position";
	private static String        KEY_ACTIVITYDEALOPEN           = "activity_open";
	private static String        KEY_ISLASTDAY                  = "is_lastday";

	/**
	 * This fragment's page index. Matching the activity's mCurrentPosition marks it as the visible
	 * page, and 0 marks the first day.
	 */
	private int                  mCurrentPosition4Fragment      = -1;
	/**
	 * Holds one dialog at a time. Each new dialog overwrites it so that item clicks and onPause
	 * can dismiss whichever is showing.
	 */
	private ConfirmDialog mConfirmDialog         = null;
	/**是否打开活动处理功能*/
	private boolean  mActivityDealisOpen =  false ;
    /** 是否是最后一天 **/
    private boolean  mIsLastDay          = false;

	/**
	 * Reads the cached day in doloadDataByCache and writes network results in doSaveOneDayDetail.
	 */
	private OnedayService    mOnedayService;

	// hotel进入telPriceDetail，telPriceDetail使用数据
	private PlanMultiRealTimePresenter  multiRealTimePresenter ;
	/**
	 * Hotel query parameters. The dates come from the day's start time, and hotelId is overwritten
	 * by each hotel click.
	 */
	private HotelDetailParamsHelper mParamsHelper;
	private HashMap<String, HotelDetail> hotelHashMap;

	/**
	 * The day must be non-null, because initData calls getId on it without a check.
	 */
	public static OneDayFragment2 newInstance(OneDay oneDay, int currentPosition, boolean is_activity_open, boolean isLastDay) {
		OneDayFragment2 f = new OneDayFragment2();
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_ONE_DAY, oneDay);
		bundle.putInt(KEY_POSITION, currentPosition);
        bundle.putBoolean(KEY_ACTIVITYDEALOPEN, is_activity_open);
        bundle.putBoolean(KEY_ISLASTDAY, isLastDay);

        f.setArguments(bundle);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_one_day2);
    }

	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		mOneDay = (OneDay) bundle.getSerializable(KEY_ONE_DAY);
		mCurrentPosition4Fragment = bundle.getInt(KEY_POSITION);
        mActivityDealisOpen = bundle.getBoolean(KEY_ACTIVITYDEALOPEN);
        mIsLastDay = bundle.getBoolean(KEY_ISLASTDAY);
        mOneDayId = mOneDay.getId();
        mPlanId = ((OneDayActivity) getActivity()).mPlan.getId();
		mOnedayService = new OnedayService();
		// 混合支持hotel实时数据 初始化
		hotelHashMap = new HashMap<>();
		mParamsHelper = new HotelDetailParamsHelper();
		// When the day has a start time T in seconds, check-in is T formatted as a date and
		// check-out is T + 86400, the following day.
		if (mOneDay.isGetStartTime()) {
			mParamsHelper.setCheckIn(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", mOneDay.getStartTime()));
			mParamsHelper.setCheckOut(DateUtil.getFormatDateByCustomMarkAndUnixTime("yyyy-MM-dd", mOneDay.getStartTime() + 24 * 3600L));
		}
		mParamsHelper.checkDate();

		// The presenter is attached before the cache load starts, so price callbacks have a view
		// to call.
		multiRealTimePresenter = new PlanMultiRealTimePresenter();
		multiRealTimePresenter.attach(this);
		// Starts the chain: cache read, then display, then a network load if online.
		doloadDataByCache();
	}

	@Override
	protected void initContentView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.three_title_progress_def);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh cancels every running HTTP task and stops the spinner at
                // once instead of leaving it spinning.
                if (DeviceUtil.isNetworkEnable()) {
                    doLoadDataByNet(true);
                } else {
                    abortAllHttpTask();
                    showToast(com.torbelio.android.plan.R.string.error_no_network);
                    showSwipeRefreshLayoutRefresh(false);
                }

            }
        });

		mRecyclerViewleAdapter = new PlanOneDayRecyclerListAdapter2(OneDayFragment2.this ,mActivityDealisOpen);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(mRecyclerViewleAdapter);

        // The callback is given the adapter, so item moves during a drag go straight to the
        // adapter's list before the server is told.
        mItemTouchHelperCallback = new SimpleItemTouchHelperCallback(mRecyclerViewleAdapter);
        mItemTouchHelperCallback.setOnSortListener(new onSortListener() {

            @Override
            public void onDrop(int fromPosition, int toPosition, boolean isRemove, RecyclerView.ViewHolder holder) {
                mSwipeRefreshLayout.setCanRefresh(true);
                if (! isHttpTaskRunning(546) && ! isHttpTaskRunning(1092)) {
                    VibrateUtil.vibrate(50);
                    if (fromPosition == toPosition && !isRemove) {
                        doDeleteEvents(fromPosition);
                    } else if(fromPosition!= toPosition ){
                        showSwipeRefreshLayoutRefresh(true);
                        doSortEvents(fromPosition,toPosition);
                    }
                }

            }
        });
        mItemTouchHelper = new ItemTouchHelper(mItemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

        // Dispatches on the clicked view's type first and then on the item object. The shared
        // confirm dialog is closed before anything opens.
        mRecyclerViewleAdapter.setOnItemViewClickTListener(( position,  view,  object) -> {
            if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
            // The adapter must set a Boolean tag on these ImageViews. True reloads from the
            // network, and false opens the activity's add-content dialog.
            if (view instanceof ImageView){  //底部刷新 , 底部加号 , 底部广告
                Boolean refresh = (Boolean) view.getTag();
                if (refresh) {
                    doLoadDataByNet(true);
                } else {
                    ((OneDayActivity) getActivity()).showAddContentDialog();
                }
                return;
            }

            // Route rows with an EventInfo measure from that event to the next one. A
            // PoiTrafficType with either end at zero coordinates opens a web page instead of a
            // map.
            if (view instanceof LinearLayout){    //路线
                if (object instanceof EventInfo) {
                    callbackOnItemClickListener4TrafficType(position, (EventInfo) object);
                } else if (object instanceof PoiTrafficType) {
                    PoiTrafficType bean = (PoiTrafficType) object;
                    boolean isToast = bean.isStartZero() || bean.isEndZero();
                    if (isToast) {
                        WebBrowserActivity.startWebBrowserActivity(getActivity(), "http://m.planner.example/plan/active/article/?id=49");
                    } else {
                        toGoogleMap(bean.start_lat, bean.start_lng, bean.end_lat, bean.end_lng);
                    }
                }
                return;

            }

            // A click with no item object opens adding a hotel.
            if (object == null && getActivity() != null) {
                ((OneDayActivity) getActivity()).openAddHotelActivty();
                return;
            }

            if (object instanceof EventInfo) {

                EventInfo eventInfo = (EventInfo)object;

                if (eventInfo.isNote() ) { //Note

                    onUmengEvent("Dailyview_notes");
                    NoteEditActivity.startActivity(getActivity(), mPlanId, eventInfo.toPlanNote(), mOneDayId);

                } else if (eventInfo.isHotel()) {

                    // Set before either branch so the native detail gets this hotel id. The later
                    // multi-price request also reads the last id stored here.
                    mParamsHelper.setHotelId(eventInfo.getPid());
                    // The lowest-price button opens the event's own href in a web page. Any other
                    // view in the row opens the native hotel detail.
                    if ( view.getId() == com.torbelio.android.plan.R.id.watchLowestPriceTv) {

                        onUmengEvent("Dailyview_hotel", "click new Detail");
                        WebBrowserActivity.startWebBrowserActivity(getActivity(), eventInfo.getHref());

                    } else  {

                        onUmengEvent("Dailyview_hotel", "click old Detail");
                        HotelDetailActivity.startHotelDetailFromOneDay(getActivity(), mPlanId, eventInfo.toPlanHotel(), mParamsHelper);

                    }

                }  else if (eventInfo.isAirbnb()) {

                    AirBnbDetailActivity.startAirBnbDetailFromOneDay(getActivity(), mPlanId, eventInfo.toPlanHotel());

                } else if (eventInfo.isPoi()) {

                    onUmengEvent("Dailyview_poiDetail");
                    PoiDetailActivity.startPoiDetailActivityFromOneDay(getActivity(), eventInfo.toPlanPoi(), mPlanId);

                } else if (eventInfo.isTraffic()) {

                    onUmengEvent("Dailyview_transposition");
                    TrafficPriviewActivity.StartActivity(getActivity(), ((OneDayActivity) getActivity()).mPlan , mOneDay, eventInfo.toTraffic());
                }
            }
        });

        mRecyclerViewleAdapter.setOnItemViewLongClickTListener(new OnItemViewLongClickTListener<EventInfo>() {
			@Override
			public void onItemViewLongClick(int position, View view, final EventInfo eventInfo) {
				// Items without an event, and users the user manager blocks from editing, get no
				// delete prompt.
				if (eventInfo == null) {
					return;
				}

                if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                    return ;
                }

				mConfirmDialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dlalog_content_delete), new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog mDialog) {
						// 删除note
						onUmengEvent("Dailyview_deletenote");

						// Deletion goes by the event's id through the note endpoint.
						doDeleteNoteById(eventInfo.getId());
						mDialog.dismiss();
					}
				});
				mConfirmDialog.show();
			}
		});

        mRecyclerViewleAdapter.setOnItemViewPhotoClickTListener(new OnItemViewClickTListener() {
            @Override
            public void onItemViewClick(int position, View view, Object object) {
                // The adapter must pass the photo list as the object. position is the index of the
                // tapped photo within it.
                QyerListPhotoViewActivity.startListPhotoViewActivity(getActivity(), (ArrayList) object, position);
            }
        });
	}


    /**
     * ItemTouchHelper 开始拖拽，拖拽期间禁止下拉刷新
     * @param viewHolder
     */
	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		mItemTouchHelper.startDrag(viewHolder);
        // onDrop turns refreshing back on.
        mSwipeRefreshLayout.setCanRefresh(false);
	}

    /**
     * Puts the adapter into its empty-trip state. It is used when neither the cache nor the
     * network gave anything to show.
     */
    private void switchFailedTrip() {
        mRecyclerViewleAdapter.setEmptyTrip(true);
        mRecyclerViewleAdapter.notifyDataSetChanged();
    }

	public void toQyerMapActivity (){
		// While the load task 546 runs, the list may be about to change, so the map is refused
		// with a loading tip.
		if (isHttpTaskRunning(546)) {
			showToast(R.string.tips_data_loadding);
		} else {
            if (mRecyclerViewleAdapter != null ) {
                List<EventInfo> list = mRecyclerViewleAdapter.getEventInfoPoiList();
                if (CollectionUtil.isNotEmpty(list)) {
                    // Only the adapter's POI events are sent, together with the day's label. An
                    // empty list gives a no-coordinates tip instead.
                    MapOneDayWebActivity.startActivityFormOneDay(getActivity(), list, mOneDay.getStrDay());
                } else {
                    showToast(R.string.tips_no_latlng);
                }
            }
		}


	}

    /**
     * 点击路线,取出即将代开哪个路线小demo地图
     *
     * @param fromPosition
     */
    private void callbackOnItemClickListener4TrafficType(int fromPosition, EventInfo eventInfo) {

        onUmengEvent("Dailyview_route");
		try {

			EventInfo eventInfoTraffic = mRecyclerViewleAdapter.getEventByPosition(fromPosition + 1);
            // A missing end event or zero coordinates on either end means nothing opens.
            if (eventInfo != null &&eventInfoTraffic != null
					&& !eventInfoTraffic.isZero()
                    && !eventInfo.isZero()) {
                double stlat = eventInfo.getLat();
                double stLng = eventInfo.getLng();
                double endLat = eventInfoTraffic.getLat();
                double endLng = eventInfoTraffic.getLng();
				toGoogleMap(stlat, stLng, endLat, endLng);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

    private void toGoogleMap(final double stlat, final double stLng, final double endLat, final double endLng) {
        // The map opens only after the user confirms. The dialog is stored so onPause can dismiss
        // it.
        mConfirmDialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.tips_to_googlemap), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog mDialog) {
                MapUtils.startGoogleMap(getActivity(), stlat, stLng, endLat, endLng);
                mDialog.dismiss();
            }
        });
        mConfirmDialog.show();
    }

	/*****************************   loadData Method  ***********************************/
	/**
	 * fragment可见时才去加载数据
	 *
	 * @param isLoadCache
	 */

	public void doLoad4Visible(boolean isLoadCache) {
        // Callbacks can arrive after the activity starts finishing, so this returns early when it
        // is gone or closing.
        if (getActivity() == null || getActivity().isFinishing()) return;
		// 通知页面主容器显示
		if ( mCurrentPosition4Fragment == ((OneDayActivity)getActivity()).mCurrentPosition) {
			((OneDayActivity)getActivity()).inviteRefresData(mOneDay);
			((OneDayActivity)getActivity()).inviteTitleBar(mOneDay);

			doLoadDataByNet(isLoadCache);
		}

	}


	private void invalidateViewsByData(OneDay oneday) {
        // A null day is ignored, so the list keeps whatever it showed before.
        if (getActivity() == null || getActivity().isFinishing()) return;
		if (oneday != null) {
			oneday.setId(mOneDayId);
			mOneDay = oneday;
			// 更新adapter
			boolean isFirstDay = mCurrentPosition4Fragment == 0? true: false;
			// Passes the previous day's traffic together with the first-day and last-day flags, so
			// the adapter can decide the rows at the list's edges.
			mRecyclerViewleAdapter.setData(oneday.getEventInfoList(), oneday.previous_traffic, mIsLastDay, isFirstDay);
			mRecyclerViewleAdapter.notifyDataSetChanged();
			// The activity header follows only the visible page, even though every page updates
			// its own list.
			if ( mCurrentPosition4Fragment == ((OneDayActivity)getActivity()).mCurrentPosition ) {
				((OneDayActivity) getActivity()).inviteRefresData(oneday);
				((OneDayActivity) getActivity()).inviteTitleBar(oneday);
			}
		}
	}


	/**
	 * 读取本地缓存
	 */
	private void doloadDataByCache() {
		// Task 273 reads the cached day for this plan on a background thread.
		executeDataBaseTask(273, new DataBaseListener<OneDay>() {
			@Override
			public void onPre() {

			}

			@Override
			public OneDay onDoInBackground() {
				return mOnedayService.findAll(mPlanId, mOneDay);
			}

			@Override
			public void onSuccess(OneDay oneday) {
				invalidateViewsByData(oneday);
				//有数据请求新的，否则显示按钮
				if(DeviceUtil.isNetworkEnable()){
                    doLoad4Visible(false);
                } else {
                    if (oneday == null) {
                        switchFailedTrip();
                    }
				}
			}

			@Override
			public void onFaild() {
				if(DeviceUtil.isNetworkEnable()){
					doLoad4Visible(true);
				}else{
					switchFailedTrip();
				}
			}
		});
	}

	/**
	 * 加载网络数据
	 */
	public void doLoadDataByNet(boolean isLoadDb) {
		// Nothing is sent when the network is off. A second call while task 546 runs is dropped,
		// so loads never overlap.
		if (!DeviceUtil.isNetworkDisable() && !isHttpTaskRunning(546)) {
			executeHttpTask(546, PlanHttpUtil.getOneDayDetail(mPlanId, mOneDayId), new QyerJsonListener<OneDay>(OneDay.class) {

				@Override
				public void onTaskPre() {
					// The spinner is shown only when the list is empty, so an existing list is not
					// covered during a background reload.
					if (mRecyclerViewleAdapter!=null&&CollectionUtil.isEmpty(mRecyclerViewleAdapter.getEventInfoList())) {
						showSwipeRefreshLayoutRefresh(true);
					}
				}

				@Override
				public void onTaskResult(OneDay result) {
					// A null result leaves the list unchanged and is not saved, because both calls
					// ignore null.
					invalidateViewsByData(result);
					// 保存OneDay 缓存到数据库
					doSaveOneDayDetail(result);
					showSwipeRefreshLayoutRefresh(false);

					// 混排酒店实时价格
					final HashMap<String, EventInfo> map = mRecyclerViewleAdapter.getHotelEventMap();
					if (com.joy.utils.CollectionUtil.isNotEmpty(map)) {
						// Joins the map's keys with a trailing comma. For keys a and b this gives
						// "a,b,".
						StringBuilder sb = new StringBuilder();
						for (Map.Entry<String, EventInfo> entry : map.entrySet()) {
							sb.append(entry.getKey()).append(",");
						}
						// The dates and guest counts come from mParamsHelper, and the hotel id is
						// the last one stored by a hotel click.
						Map<String, String> param = HotelHtpUtil.hotelMultiPriceListParams(
								mParamsHelper.hotelId,
								mParamsHelper.checkIn,
								mParamsHelper.checkOut,
								mParamsHelper.adultCount,
								mParamsHelper.childrenCount,
								mParamsHelper.childrenDetail,
								HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_NEADBY);
						multiRealTimePresenter.loadRealTimePrice4Events(map ,param, sb.toString());
					}
				}

				@Override
				public void onTaskFailed(int errType, String errMsg) {
					showSwipeRefreshLayoutRefresh(false);
					// A failure shows the empty state only when nothing is listed yet. Existing
					// rows stay visible.
					if (mRecyclerViewleAdapter!= null&&CollectionUtil.isEmpty(mRecyclerViewleAdapter.getEventInfoList())) {
                        switchFailedTrip();
					}

				}
			});
		}
	}

	/**
	 * Sends the adapter's current POI order, already rearranged by the drag, as one SortEvent in a
	 * list serialized to JSON.
	 */
	private void doSortEvents(final int fromPosition, final int toPosition) {
		onUmengEvent("Dailyview_switchmanually");
		if (mRecyclerViewleAdapter == null) {
			return;
		}
		List<EventInfo> eventIds = mRecyclerViewleAdapter.getEventInfoPoiList();
		List<SortEvent> entity = new ArrayList<>();
		SortEvent sortEvent = new SortEvent(mOneDayId, eventIds);
		entity.add(sortEvent);
		String json = GsonUtils.toJson(entity);
		// This uses the same task id, 1092, as event deletion, so onDrop ignores drops while
		// either is in flight.
		executeHttpTask(1092, PlanHttpUtil.getOneDayEventSort(mPlanId, json), new QyerJsonListener<String>(String.class) {

			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showSwipeRefreshLayoutRefresh(true);
			}

			@Override
			public void onTaskResult(String result) {
				showToast(R.string.success_eidt);
				// After success, the list is redrawn and reloaded from the server, and a broadcast
				// refreshes the plan preview.
				mRecyclerViewleAdapter.notifyDataSetChanged();
				doLoadDataByNet(false);
                //刷新大纲
                QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
			}

			@Override
			public void onTaskFailed(int errType, String errMsg) {
				showSwipeRefreshLayoutRefresh(false);
				if (errType == 100 && !TextUtil.isEmpty(errMsg)) {
					showToast(errMsg);
					// The server text is shown, and the list is reloaded to bring back the
					// server's order.
					doLoadDataByNet(true);
				} else {
					// For any failure other than a type 100 error with a message, the drag is
					// undone by moving the item back, one step at a time from toPosition to
					// fromPosition, so the list data matches the server order again. A type 100
					// error with a message shows the server text and reloads from the network
					// instead.
					int step = toPosition < fromPosition ? 1 : -1;
					// For a drag from 1 to 3, step is -1, so the loop runs onItemMove(3,2) and
					// then onItemMove(2,1), and stops at 1.
					for (int i = toPosition; i != fromPosition; i += step) {
						mRecyclerViewleAdapter.onItemMove(i, i + step);
					}
					showToast(R.string.error_eidt);
				}

			}
		});
	}

	/**
	 * Uses its own task id, 819, so it is not blocked by the drop guard on 546 and 1092.
	 */
	public void doDeleteNoteById(final String noeid) {
		executeHttpTask(819, CommonHttpUtil.delNoteByid(mPlanId, mOneDayId, noeid), new QyerJsonListener<String>(String.class) {
			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showSwipeRefreshLayoutRefresh(true);
			}

			@Override
			public void onTaskResult(String result) {
				// A successful delete reloads the day from the server instead of removing the row
				// locally.
				doLoadDataByNet(true);
				showToast(R.string.success_delete);
				showSwipeRefreshLayoutRefresh(false);
			}

			@Override
			public void onTaskFailed(int errType, String errMsg) {
				showSwipeRefreshLayoutRefresh(false);
				// A type 100 error with a message shows the local permissions text, not the
				// server's message.
				if (errType == 100 && !TextUtil.isEmpty(errMsg)) {
					showToast(R.string.tips_plan_permissions);
				} else {
					showToast(R.string.error_delete);
				}

			}
		});
	}

	/**
	 * Runs only when online. A failed lookup of the event at this position is caught and printed.
	 */
	private void doDeleteEvents(int position) {
		if (DeviceUtil.isNetworkEnable()) {
			try {
				final EventInfo eventInfo = mRecyclerViewleAdapter.getEventByPosition(position);
				if (eventInfo != null && getActivity() != null) {
					String id = "";
					// A traffic event is deleted by its pair id and uses its own confirmation
					// text. Any other event uses its id. Both are turned into strings.
					if (eventInfo.isTraffic()) {
						id = "" + eventInfo.getPair_id();
					} else {
						id = "" + eventInfo.getId();
					}
					final String finalIds = id;
					if (eventInfo.isTraffic()) {
						mConfirmDialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dialog_content_delete_link_traffic), new BaseDialog.OnClickListener() {
							@Override
							public void onClick(BaseDialog mDialog) {
								// 删除行程
								doDeleteEvents(finalIds);
								mDialog.dismiss();
							}
						});
						mConfirmDialog.show();
					} else {
						mConfirmDialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dlalog_content_delete), new BaseDialog.OnClickListener() {
							@Override
							public void onClick(BaseDialog mDialog) {
								// 删除行程
								doDeleteEvents(finalIds);
								mDialog.dismiss();
							}
						});
						mConfirmDialog.show();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			showToast(R.string.error_no_network);
		}
	}

	/**
	 * This overload sends the delete after the user confirms. It shares task id 1092 with sorting.
	 */
	private void doDeleteEvents(final String ids) {
		onUmengEvent("Dailyview_deleteevent");
		executeHttpTask(1092, PlanHttpUtil.getDeleteOnedayEvent(mPlanId, mOneDayId, ids), new QyerJsonListener<String>(String.class) {
			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showSwipeRefreshLayoutRefresh(true);
			}

			@Override
			public void onTaskResult(String result) {
				showSwipeRefreshLayoutRefresh(false);
				// A successful delete reloads the day and sends a broadcast so the plan preview
				// refreshes.
				doLoadDataByNet(true);
				// 更新PlanPreviewActivity
				QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
				showToast(R.string.success_delete);
			}

			@Override
			public void onTaskFailed(int errType, String errMsg) {
				showSwipeRefreshLayoutRefresh(false);
				if (errType == 100 && !TextUtil.isEmpty(errMsg)) {
					showToast(R.string.tips_plan_permissions);
				} else {
					showToast(R.string.error_delete);
				}

			}

		});
	}


	/**
	 * 保存详情数据到数据库
	 * @param oneday
	 */
	private void doSaveOneDayDetail(final OneDay oneday) {
		// A null day is not saved. A save requested while task 1365 is still running is skipped,
		// not queued.
		if (oneday != null && !isDataBaseTaskRunning(1365)) {

			executeDataBaseTask(1365, new DataBaseListener<Boolean>() {
				@Override
				public void onPre() {

				}

				@Override
				public Boolean onDoInBackground() {
					// The save's result is ignored, because both callbacks are empty.
					return mOnedayService.saveOrUpdate(mPlanId, oneday);

				}

				@Override
				public void onSuccess(Boolean result) {

				}

				@Override
				public void onFaild() {
				}

			});
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any return from a started activity only redraws the list. It does not reload data.
		mRecyclerViewleAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The reference is cleared as well, so later checks do not see a dialog that is already
		// closed.
		if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
			mConfirmDialog.dismiss();
			mConfirmDialog = null;
		}
	}

	@Override
	public void onDestroy() {
		// The presenter is detached before the fragment is torn down.
		multiRealTimePresenter.dettach();
		super.onDestroy();
	}

	private void showSwipeRefreshLayoutRefresh(final boolean isShow) {
		// The spinner may be set from async callbacks, so a missing view is tolerated.
		if (mSwipeRefreshLayout != null ) {
			if (isShow) {
				mSwipeRefreshLayout.setRefreshing(true);
			} else {
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}
	}



	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mOneDay != null) {
			outState.putSerializable(KEY_ONE_DAY, mOneDay);
		}
		outState.putInt(KEY_POSITION, mCurrentPosition4Fragment);
		outState.putBoolean(KEY_ISLASTDAY, mIsLastDay);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The restored day replaces the current one only when one was saved.
			if ((OneDay) savedInstanceState.getSerializable(KEY_ONE_DAY) != null) {
				mOneDay = (OneDay) savedInstanceState.getSerializable(KEY_ONE_DAY);
			}
			mCurrentPosition4Fragment = savedInstanceState.getInt(KEY_POSITION);
			mIsLastDay = savedInstanceState.getBoolean(KEY_ISLASTDAY);
		}
	}

	@Override
	public void onLoadMultiRealTimeSuccess() {
		mRecyclerViewleAdapter.notifyItemChanged4HotelPrice();
	}
}
