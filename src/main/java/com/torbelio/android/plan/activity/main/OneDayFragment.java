/*
 * Shows one day of a plan as a draggable list. On start it reads the cached day from the local
 * database, then fetches the day from the server when online. Each cached or server day goes
 * through updateOneDay, which rebuilds the adapter's typed rows, and each server result is saved
 * back to the cache. A drag that changes position sends the new order to the server and moves the
 * row back if the request fails; other drops can ask to delete the event. Clicks open detail or
 * edit screens, or offer a map route. The host must be a OneDayActivity: it supplies mPlan, and
 * only the page matching its mCurrentPosition updates the host's title bar.
 */
package com.torbelio.android.plan.activity.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.rentalor.http.task.listener.HttpTaskCallback;
import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.callback.OnItemLongClickListener;
import com.rentalor.database.DataBaseListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.JsonUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.ExSwipeRefreshLayout;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.TrafficEditActivity;
import com.torbelio.android.plan.activity.base.BaseFragment;
import com.torbelio.android.plan.activity.common.AirBnbDetailActivity;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.common.NoteEditActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.common.QyerListPhotoViewActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.adapter.main.PlanOneDayRecyclerListAdapter;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PoiTrafficType;
import com.torbelio.android.plan.bean.SortEvent;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.request.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.dao.OneDayDao;
import com.torbelio.android.plan.data.cache.PlanDataCache;
import com.torbelio.android.plan.manager.plan.PlanManager;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.view.drag.ItemDragHelperCallback;
import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

public class OneDayFragment extends BaseFragment implements OnStartDragListener {

	/** 本地数据库存储: planId + dayId */
	OneDayDao					database;

	/**
	 * Starts as the day passed in the arguments and is replaced by each non-null cached or server
	 * day, whose id is first forced back to dayId.
	 */
	OneDay								oneDay				= null;
	String								dayId				= "";
	String								planId				= "";
	/**
	 * This day's page position in the host: 0 marks the first day, which never shows previous-day
	 * traffic, and a match with the host's mCurrentPosition makes this fragment the one that
	 * drives the host's title bar.
	 */
	int									dayIndex			= -1;	;

	PlanOneDayRecyclerListAdapter				adapter;
	private boolean								activityOpen		= false;
	/**
	 * On the last day no "no hotel" row is added, even when the day has no hotel.
	 */
	boolean										isLastDay			= false;

	@Bind(R.id.recyclerview)
	RecyclerView								mRecyclerView;
	@Bind(R.id.swipeRefreshLayout)
	ExSwipeRefreshLayout						mSwipeRefreshLayout;

	private ItemTouchHelper								itemTouchHelper;
	private ItemDragHelperCallback									dragCallback;

	private static String				KEY_DAY				= "one_day";
	private static String				KEY_POSITION		= "position";
	private static String				KEY_IS_LAST_DAY		= "is_lastday";
	private static String				KEY_ACTIVITY_OPEN	= "activity_open";

	/**
	 * Holds the most recently built confirm dialog so that a later click or onStop can dismiss it;
	 * each new dialog replaces the reference.
	 */
	private ConfirmDialog dialog = null;

	/**
	 * Packs the day, its page position and both flags into the arguments that initData reads back;
	 * initData calls getId on the day, so a null day fails there.
	 */
	public static OneDayFragment newInstance(OneDay oneDay, int position, boolean activityOpen, boolean is_lastDay) {
		OneDayFragment fragment = new OneDayFragment();
		Bundle args = new Bundle();
		args.putSerializable(KEY_DAY, oneDay);
		args.putInt(KEY_POSITION, position);
		args.putBoolean(KEY_ACTIVITY_OPEN, activityOpen);
		args.putBoolean(KEY_IS_LAST_DAY, is_lastDay);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_one_day2);
	}

	/**
	 * Reads the arguments, takes the plan id from the host's mPlan, then reads the cached day off
	 * the main thread. Whether or not the cache held the day, an online device goes on to
	 * refreshSelected, which only fetches for the current page.
	 */
	@Override
	protected final void initData() {
		Bundle args = getArguments();
		oneDay = (OneDay) args.getSerializable(KEY_DAY);
		dayIndex = args.getInt(KEY_POSITION);
		activityOpen = args.getBoolean(KEY_ACTIVITY_OPEN);
		isLastDay = args.getBoolean(KEY_IS_LAST_DAY);
		dayId = oneDay.getId();
		planId = ((OneDayActivity) getActivity()).mPlan.getId();

		database = new OneDayDao();

		executeDataBaseTask(273, new DataBaseListener<OneDay>() {
			@Override
			public void onPre() {

			}

			@Override
			public void onSuccess(OneDay day) {
				updateOneDay(day);
				if (NetworkUtil.isNetworkAvailable()) {
					refreshSelected();
				} else if (day == null) {
					adapter.showEmptyState(true);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFaild() {
				// A failed cache read falls back the same way as a missing cache.
				if (NetworkUtil.isNetworkAvailable()) {
					refreshSelected();
				} else {
					adapter.showEmptyState(true);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public OneDay onDoInBackground() {
				return database.queryOneDay(planId, oneDay);
			}
		});
	}

	/**
	 * Pull-to-refresh reloads from the server when online; offline it stops the spinner at once
	 * and shows a toast, so the indicator never stays spinning.
	 */
	@Override
	protected final void initViews() {
		mSwipeRefreshLayout.setColorSchemeResources(R.color.three_title_progress_def);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (NetworkUtil.isNetworkAvailable()) {
					requestDayData();
				} else {
					hideLoading();
					showToast(R.string.error_no_network);
					if (mSwipeRefreshLayout != null) {
						mSwipeRefreshLayout.setRefreshing(false);
					}
				}
			}
		});

		adapter = new PlanOneDayRecyclerListAdapter(this, activityOpen);
		// The list has a fixed size and a vertical linear layout, with reordering handled by an
		// ItemTouchHelper built on the adapter.
		mRecyclerView.setHasFixedSize(true);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(adapter);
		dragCallback = new ItemDragHelperCallback(adapter);
		// Runs when a drag ends, with the start and end positions and a trash flag. It first
		// re-enables pull-to-refresh, which onStartDrag turned off.
		dragCallback.moveListener = (from, to, isDropInTrash) -> {
			if (mSwipeRefreshLayout != null) {
				mSwipeRefreshLayout.setCanRefresh(true);
			}
			// Task 546 is this class's day request, and task 1092 is shared by the sort and delete
			// requests; while either is running the drop sends nothing.
			if (isHttpTaskRunning(546) || isHttpTaskRunning(1092)) {
				return;
			}
			// A drop back at its start position, not flagged as a trash drop, asks whether to
			// delete the event. With the flag set and equal positions, neither branch runs.
			if (from == to && !isDropInTrash) {
				if (NetworkUtil.isNetworkAvailable()) {

					try {
						EventInfo eventInfo = adapter.getEventInfo(from);

						if (eventInfo != null && getActivity() != null) {
							String id;
							// Traffic events are deleted by their pair id and use a different
							// confirm message; every other event is deleted by its own id.
							if (eventInfo.isTraffic()) {
								id = eventInfo.getPair_id() + "";
							} else {
								id = eventInfo.getId() + "";
							}
							BaseDialog.OnClickListener listener;
							if (eventInfo.isTraffic()) {
								listener = new BaseDialog.OnClickListener() {
									@Override
									public void onClick(BaseDialog confirmDialog) {
										deleteEvent(id);
										confirmDialog.dismiss();
									}
								};
								dialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dialog_content_delete_link_traffic), listener);
							} else {
								listener = new BaseDialog.OnClickListener() {
									@Override
									public void onClick(BaseDialog confirmDialog) {
										deleteEvent(id);
										confirmDialog.dismiss();
									}
								};
								dialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dlalog_content_delete), listener);
							}

							dialog.show();
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				} else {
					showToast(R.string.error_no_network);
				}
			} else if (from != to) {
				trackEvent("Dailyview_switchmanually");
				if (adapter != null) {
					List<EventInfo> eventInfoList = adapter.getPoiEventInfos();
					List<SortEvent> sortEventList = new ArrayList<SortEvent>();
					sortEventList.add(new SortEvent(dayId, eventInfoList));
					String sort_list_json = JsonUtil.toJson(sortEventList);
					executeHttpTask(1092, PlanHttpUtil.sortEventsRequest(planId, sort_list_json), new HttpTaskCallback(String.class) {
						@Override
						public void onTaskResult(Object data) {
							showToast(R.string.success_eidt);
							adapter.notifyDataSetChanged();

							requestDayData();
							PlanDataCache.markPlanChanged();
							PlanManager.notifyPlanChanged();
						}

						@Override
						public void onTaskPre() {
							super.onTaskPre();
							if (mSwipeRefreshLayout != null) {
								mSwipeRefreshLayout.setRefreshing(true);
							}
						}

						@Override
						public void onTaskFailed(int errorCode, String errorBody) {
							if (mSwipeRefreshLayout != null) {
								mSwipeRefreshLayout.setRefreshing(false);
							}
							// Error code 100 with a body shows the server's text and reloads the
							// day instead of undoing the move locally.
							if (errorCode == 100 && !TextUtil.isEmpty(errorBody)) {
								showToastText(errorBody);
								requestDayData();
							} else {
								// Undoes the move: for from 1 and to 3, the row at index 3 is
								// removed and put back at index 1, which restores the earlier
								// order, and notifyItemMoved(3, 1) animates it back.
								adapter.items.add(from, adapter.items.remove(to));
								adapter.notifyItemMoved(to, from);
								showToast(R.string.error_eidt);
							}
						}
					});
				}
			}
		};

		itemTouchHelper = new ItemTouchHelper(dragCallback);
		itemTouchHelper.attachToRecyclerView(mRecyclerView);

		// Dispatches by the kind of view tapped: the ImageView retries or adds content, a
		// LinearLayout offers a route, and any other view opens the item's screen.
		adapter.clickListener = (position, view, data) -> {

			// Any dialog still showing is dismissed before a tap acts.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}

			if (view instanceof ImageView) {
				// The ImageView's tag must hold a Boolean: true means the last load failed, so the
				// tap retries it; false opens the host's add-content dialog.
				boolean isFailedRequest = (boolean) view.getTag();
				if (isFailedRequest) {
					requestDayData();
				} else {
					((OneDayActivity) getActivity()).showAddContentDialog();
				}

			} else if (view instanceof LinearLayout) {

				// Offers a route from this event to the event in the next row, only when both have
				// non-zero coordinates; any exception during the lookup is caught and no dialog
				// appears.
				if (data instanceof EventInfo) {
					EventInfo info = (EventInfo) data;
					trackEvent("Dailyview_route");
					try {
						EventInfo nextInfo = adapter.getEventInfo(position + 1);

						if (info != null && nextInfo != null && !nextInfo.isZero() && !info.isZero()) {
							double startLat = info.getLat();
							double startLng = info.getLng();
							double endLat = nextInfo.getLat();
							double endLng = nextInfo.getLng();

							navigateToMap(startLat, startLng, endLat, endLng);

						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (data instanceof PoiTrafficType) {
					PoiTrafficType trafficType = (PoiTrafficType) data;
					// When either end of a traffic leg has zero coordinates, a web page opens
					// instead of the map route.
					if (trafficType.isStartZero() || trafficType.isEndZero()) {
						WebBrowserActivity.startActivity(getActivity(), "http://m.planner.example/plan/active/article/?id=49");
					} else {
						navigateToMap(trafficType.start_lat, trafficType.start_lng, trafficType.end_lat, trafficType.end_lng);
					}
				}
			} else {
				// With null data the tap opens the host's add-hotel screen.
				if (data == null) {
					((OneDayActivity) getActivity()).openAddHotelActivty();
				} else if (data instanceof EventInfo) {
					// The kinds are tested in this order, so the first matching kind decides which
					// screen opens.
					EventInfo eventInfo = (EventInfo) data;
					if (eventInfo.isNote()) {
						trackEvent("Dailyview_notes");
						NoteEditActivity.startActivity(getActivity(), planId, eventInfo.toPlanNote(), dayId);

					} else if (eventInfo.isHotel()) {
						trackEvent("Dailyview_hotel");
						HotelDetailActivity.startHotelDetailFromOneDay(getActivity(), planId, eventInfo.toPlanHotel(), new HotelDetailParamsHelper());

					} else if (eventInfo.isAirbnb()) {
						AirBnbDetailActivity.startAirBnbDetailFromOneDay(getActivity(), planId, eventInfo.toPlanHotel());

					} else if (eventInfo.isPoi()) {
						trackEvent("Dailyview_poiDetail");
						PoiDetailActivity.startPoiDetailActivityFromOneDay(getActivity(), eventInfo.toPlanPoi(), planId);

					} else if (eventInfo.isTraffic()) {
						trackEvent("Dailyview_transposition");
						TrafficEditActivity.startTrafficActivity(getActivity(), ((OneDayActivity) getActivity()).mPlan, oneDay, eventInfo.toTraffic());
					}
				}
			}

		};
		// Long press confirms and then deletes by the event's own id. When
		// noAuthorNoEditPlanBackToast returns true, the press does nothing further.
		adapter.longClickListener = new OnItemLongClickListener() {

			@Override
			public void onItemLongClick(int position, Object data) {
				EventInfo eventInfo = (EventInfo) data;
				if (eventInfo != null) {
					if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
						return;
					}
					dialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dlalog_content_delete), confirmDialog -> {
						deleteEvent(eventInfo.getId() + "");
						confirmDialog.dismiss();
					});

					dialog.show();
				}

			}
		};

		// The photo list is cast to ArrayList and opened in the viewer at the tapped index.
		adapter.photoClickListener = new OnItemViewClickTListener<List<String>>() {

			@Override
			public void onItemViewClick(int position, View view, List<String> info) {
				ArrayList<String> myphotopathlist = (ArrayList<String>) info;

				QyerListPhotoViewActivity.startListPhotoViewActivity(getActivity(), myphotopathlist, position);
			}
		};

	}

	/**
	 * Pull-to-refresh is switched off for the length of the drag, so a vertical drag cannot start
	 * a refresh; moveListener switches it back on.
	 */
	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
		itemTouchHelper.startDrag(viewHolder);
		mSwipeRefreshLayout.setCanRefresh(false);
	}

	/**
	 * Asks for confirmation before handing both points to MapUtils.startGoogleMap.
	 */
	private void navigateToMap(double startLat, double startLng, double endLat, double endLng) {
		BaseDialog.OnClickListener listener = new BaseDialog.OnClickListener() {
			@Override
			public void onClick(BaseDialog confirmDialog) {
				MapUtils.startGoogleMap(getActivity(), startLat, startLng, endLat, endLng);
				confirmDialog.dismiss();
			}
		};
		dialog = DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.tips_to_googlemap), listener);
		dialog.show();
	}

	/**
	 * Runs under task id 1092, the same id the sort request uses, so the drag guard also ignores
	 * drops while a delete is in flight. On success the day is reloaded and the plan is marked
	 * changed; error 100 with a body shows a permission toast, and any other failure shows a
	 * generic one.
	 */
	private void deleteEvent(String eventId) {
		trackEvent("Dailyview_deleteevent");
		executeHttpTask(1092, PlanHttpUtil.deleteEventRequest(planId, dayId, eventId), new HttpTaskCallback(String.class) {
			@Override
			public void onTaskResult(Object data) {
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
				requestDayData();
				PlanDataCache.markPlanChanged();
				PlanManager.notifyPlanChanged();
				showToast(R.string.success_delete);
			}

			@Override
			public void onTaskPre() {
				super.onTaskPre();
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(true);
				}
			}

			@Override
			public void onTaskFailed(int errorCode, String errorBody) {
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
				if (errorCode == 100 && !TextUtil.isEmpty(errorBody)) {
					showToast(R.string.tips_plan_permissions);
				} else {
					showToast(R.string.error_delete);
				}
			}
		});
	}

	/**
	 * Rebuilds all rows from a day, unless the activity is gone or the day is null. Example: day
	 * index 2 with previous traffic, events [POI A, traffic B, note N], not the last day, gives
	 * rows 6, 1(A), 1(B), then itemTotal = 3, then 2, 3 and 4(N), for 7 rows in all.
	 */
	private void updateOneDay(OneDay day) {
		if (getActivity() != null && !getActivity().isFinishing() && day != null) {
			// The loaded copy takes this fragment's dayId, so later requests keep using the same
			// day.
			day.setId(dayId);
			oneDay = day;
			List<EventInfo> eventInfoList = day.getEventInfoList();
			PoiTrafficType previousTraffic = day.previous_traffic;
			boolean isFirstDay = dayIndex == 0;
			if (CollectionUtil.isEmpty(eventInfoList)) {
				// An empty event list switches the adapter to its empty state with false and skips
				// the rebuild below.
				adapter.showEmptyState(false);
			} else {
				adapter.items.clear();
				// item types: 6 previous traffic, 1 event, 2 shown when the day has no hotel, 3 note header, 4 note
				if (previousTraffic != null && !isFirstDay) {
					adapter.items.add(new ItemObjBean(previousTraffic, 6));
				}
				List<EventInfo> noteList = new ArrayList<>();
				boolean hasNoHotel = true;
				for (int i = 0; i < eventInfoList.size(); i++) {
					EventInfo info = eventInfoList.get(i);
					// Traffic, POI and hotel or Airbnb events all become type-1 rows, kept in the
					// day's order; notes are collected so they can be listed at the end.
					if (info.isTraffic()) {
						adapter.items.add(new ItemObjBean(info, 1));
					} else if (info.isPoi()) {
						adapter.items.add(new ItemObjBean(info, 1));
					} else if (info.isHotelAirBnb()) {
						adapter.items.add(new ItemObjBean(info, 1));
						hasNoHotel = false;
					} else if (info.isNote()) {
						noteList.add(info);
					}
				}
				// itemTotal counts the previous-traffic row and the event rows only, not the
				// placeholder or note rows added after it.
				adapter.itemTotal = adapter.items.size();
				if (hasNoHotel && !isLastDay) {
					adapter.items.add(new ItemObjBean(new Object(), 2));
				}
				if (noteList.size() > 0) {
					adapter.items.add(new ItemObjBean(new Object(), 3));
					for (int i = 0; i < noteList.size(); i++) {
						adapter.items.add(new ItemObjBean(noteList.get(i), 4));
					}
				}
			}
			adapter.notifyDataSetChanged();
			// Only the page the host is showing pushes the day to the host's title bar and data.
			if (dayIndex == ((OneDayActivity) getActivity()).mCurrentPosition) {
				((OneDayActivity) getActivity()).inviteTitleBar(day);
				((OneDayActivity) getActivity()).inviteRefresData(day);
			}
		}
	}

	/**
	 * Returns when the activity is gone or finishing. Only the current page updates the host and
	 * fetches from the server; other pages keep what they have.
	 */
	public final void refreshSelected() {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		if (dayIndex == ((OneDayActivity) getActivity()).mCurrentPosition) {
			((OneDayActivity) getActivity()).inviteTitleBar(oneDay);
			((OneDayActivity) getActivity()).inviteRefresData(oneDay);
			requestDayData();
		}
	}

	/**
	 * Does nothing offline or while another day request (546) is running, so repeated pulls and
	 * calls do not stack requests.
	 */
	public final void requestDayData() {
		if (NetworkUtil.isNetworkUnavailable()) {
			return;
		}
		if (isHttpTaskRunning(546)) {
			return;
		}
		executeHttpTask(546, PlanHttpUtil.oneDayDetailRequest(planId, dayId), new HttpTaskCallback(OneDay.class) {
			@Override
			public final void onTaskPre() {
				// The spinner appears only while the list has no events, and it is posted to the
				// UI thread.
				if (adapter != null && CollectionUtil.isEmpty(adapter.getEventInfos())) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mSwipeRefreshLayout != null) {
								mSwipeRefreshLayout.setRefreshing(true);
							}
						}
					});
				}
			}

			@Override
			public final void onTaskFailed(int errorCode, String errorBody) {
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
				// A failed load shows the empty state only when nothing is on screen; rows that
				// are already shown stay.
				if (adapter != null && CollectionUtil.isEmpty(adapter.getEventInfos())) {
					adapter.showEmptyState(true);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onTaskResult(Object data) {
				OneDay result = (OneDay) data;
				// The list is updated first, then a non-null day is written to the cache in the
				// background, and the result of that write is ignored.
				updateOneDay(result);
				if (result != null) {
					executeDataBaseTask(1365, new DataBaseListener<Object>() {
						@Override
						public void onSuccess(Object saved) {}

						@Override
						public Object onDoInBackground() {
							return database.saveOneDay(planId, result);
						}

						@Override
						public void onPre() {}

						@Override
						public void onFaild() {}
					});
				}
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from an opened screen only redraws the current rows and does not reload the
		// day.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Any dialog still showing is closed when the fragment stops and its reference is dropped.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}

	}

	@Override
	public void onDestroy() {
		// Clears the fragment's references to its data, adapter, drag helper and list.
		// mSwipeRefreshLayout is not cleared here, and the callbacks check it for null before use.
		oneDay = null;
		dayId = null;
		planId = null;
		dayIndex = -1;
		dragCallback = null;
		adapter = null;
		itemTouchHelper = null;
		mRecyclerView = null;
		super.onDestroy();
	}

	/**
	 * Static callback that holds its fragment as an explicit field. On success it reloads the day
	 * and shows a success toast, but unlike deleteEvent's callback it does not mark the plan
	 * changed.
	 */
	static final class DeleteTrafficCallback extends HttpTaskCallback {
		final OneDayFragment fragment;

		DeleteTrafficCallback(OneDayFragment fragment, Class<String> clz) {
			super(clz);
			this.fragment = fragment;
		}

		@Override
		public void onTaskResult(Object data) {
			fragment.requestDayData();
			fragment.showToast(R.string.success_delete);
			if (fragment.mSwipeRefreshLayout != null) {
				fragment.mSwipeRefreshLayout.setRefreshing(false);
			}
		}

		@Override
		public void onTaskPre() {
			super.onTaskPre();
			if (fragment.mSwipeRefreshLayout != null) {
				fragment.mSwipeRefreshLayout.setRefreshing(true);
			}
		}

		@Override
		public void onTaskFailed(int errorCode, String errorBody) {
			if (fragment.mSwipeRefreshLayout != null) {
				fragment.mSwipeRefreshLayout.setRefreshing(false);
			}
			// Error 100 with a body is reported as a plan-permission problem, and any other
			// failure as a generic delete error.
			if (errorCode == 100 && !TextUtil.isEmpty(errorBody)) {
				fragment.showToast(R.string.tips_plan_permissions);
			} else {
				fragment.showToast(R.string.error_delete);
			}
		}
	}
}
