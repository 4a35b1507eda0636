/*
 * Lists one day's events on one page of OneDayActivity3 and handles reordering by drag, deletion,
 * opening an event and routes between neighbouring events. initData loads the day through a cached
 * request; OneDayLoadCallback shows it and, for the page on screen, refreshOneDay fetches it again
 * as task 546 through OneDayRefreshCallback. onOneDayLoaded turns each result into adapter rows
 * and, for the current page, hands the day to the activity's title and shared cache. Deletions
 * come from a drop, a long press or a swipe, each after a confirm dialog.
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

import butterknife.Bind;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.callback.OnItemLongClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.JsonUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.TrafficEditActivity;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.activity.common.AirBnbDetailActivity;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.activity.common.NoteEditActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.adapter.main.PlanOneDayRecyclerListAdapter;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.SortEvent;
import com.torbelio.android.plan.data.cache.PlanDataCache;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.view.drag.ItemDragHelperCallback;
import com.torbelio.android.plan.view.dragablerecyler.OnStartDragListener;

import java.util.ArrayList;
import java.util.List;

public class OneDayFragment3 extends BaseContentFragment implements OnStartDragListener
{
	@Bind(R.id.recyclerview)
	RecyclerView	mRecyclerView;

	/**
	 * Built in initContentView; the activity's map option reads getPoiEventInfos from it, and its
	 * items list holds the rows onOneDayLoaded builds.
	 */
	PlanOneDayRecyclerListAdapter								adapter;
	private static String	ARG_ONE_DAY			= "one_day";
	private static String	ARG_POSITION		= "position";
	private static String	ARG_ACTIVITY_OPEN	= "activity_open";

	/**
	 * position is this page's index in the activity's pager; refreshOneDay and onOneDayLoaded
	 * compare it with the activity's position.
	 */
	public static OneDayFragment3 newInstance(OneDay oneDay, int position, boolean activityOpen)
	{
		OneDayFragment3 fragment = new OneDayFragment3();
		Bundle args = new Bundle();
		args.putSerializable(ARG_ONE_DAY, oneDay);
		args.putInt(ARG_POSITION, position);
		args.putBoolean(ARG_ACTIVITY_OPEN, activityOpen);
		fragment.setArguments(args);
		return fragment;
	}

	private boolean	activityOpen	= false;

	OneDay	oneDay	= null;
	/**
	 * Set once in initData, used by every request and written onto each loaded result.
	 */
	String	oneDayId	= "";
	/**
	 * Holds the host activity's plan.getId(); it is the first argument of every request here and
	 * the plan id given to detail screens.
	 */
	String	activityId	= "";
	int position	= -1;

	/**
	 * The latest confirm dialog shown; onStop dismisses it if it is showing.
	 */
	ConfirmDialog	confirmDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_one_day2);
	}
	
	@Override
	protected void initData()
	{
		Bundle bundle = getArguments();
		oneDay = (OneDay) bundle.getSerializable(ARG_ONE_DAY);
		position = bundle.getInt(ARG_POSITION);
		activityOpen = bundle.getBoolean(ARG_ACTIVITY_OPEN);

		oneDayId = oneDay.getId();
		// The host must be OneDayActivity3 with its plan already set, and the arguments must come
		// from newInstance.
		activityId = ((OneDayActivity3) getActivity()).plan.getId();
		// Loads with task id 273 through executeHttpTaskCache; OneDayLoadCallback takes over from
		// there.
		executeHttpTaskCache(273, PlanHttpUtil.getOneDayDetail(activityId, oneDayId), new OneDayLoadCallback(this, OneDay.class));
	}

	@Override
	protected void initContentView()
	{
		adapter = new PlanOneDayRecyclerListAdapter(this, activityOpen);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		// 实例化事件监听类并初始化ItemTouchHelper对象
		dragCallback = new ItemDragHelperCallback(adapter);
		dragCallback.moveListener = new DragCallbackListener(this);
		// The drag callback works on the adapter's rows, its moveListener receives the drops, and
		// the same helper serves onStartDrag.
		itemTouchHelper = new ItemTouchHelper(dragCallback);

		// 将ItemTouchHelper绑定到RecyclerView
		itemTouchHelper.attachToRecyclerView(mRecyclerView);
		
		// 设置Item点击，长按等监听类
		adapter.clickListener = new AdapterItemClickListener(this);
		adapter.itemSwipeListener = new AdapterItemSwipeListener(this);
		adapter.longClickListener = new AdapterItemLongPressListener(this);
	}

	/** 拖动监听 */
	private ItemTouchHelper itemTouchHelper;
	private ItemDragHelperCallback dragCallback;
    /**
     * Starts a drag of the given row; itemTouchHelper is null until initContentView has run.
     */
    @Override
    public final void onStartDrag(RecyclerView.ViewHolder holder)
    {
		itemTouchHelper.startDrag(holder);
    }

	// 查看相邻两个事件之间的路线
	void showRouteDialog(int index, EventInfo info)
	{
		onUmengEvent("Dailyview_route");
		try
		{
			// index is the clicked adapter row and the route goes to the next row. Clicking row 0
			// pairs it with row 1; if row 1 is the no-hotel or notes-header row, its new Object()
			// fails the cast and the catch ends the call without a dialog, as it does past the
			// last row. A null event or isZero() on either one also shows nothing.
			ItemObjBean bean = adapter.items.get(index + 1);
			EventInfo nextInfo;
			if (bean.getObjData() != null)
			{
				nextInfo = (EventInfo) bean.getObjData();
			} else
			{
				nextInfo = null;
			}
			if (info != null && nextInfo != null && !nextInfo.isZero() && !info.isZero())
			{
				confirmDialog = DialogUtil.getCommonConfirmDialog(getActivity(), "打开Google地图查看路线?", new RouteConfirmListener(this, info, nextInfo));
				confirmDialog.show();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 用加载到的数据刷新列表
	void onOneDayLoaded(OneDay result)
	{
		if (getActivity() != null && !getActivity().isFinishing() && result != null)
		{
			// The loaded day takes this page's id, and oneDay then points at it, so later index
			// lookups use the loaded list.
			result.setId(oneDayId);
			oneDay = result;
			PlanOneDayRecyclerListAdapter listAdapter = adapter;
			List eventInfoList = result.getEventInfoList();
			if (CollectionUtil.isEmpty(eventInfoList))
			{
				// An empty day goes to showEmptyState(false) without rebuilding rows;
				// showLoadError passes true.
				listAdapter.showEmptyState(false);
			} else
			{
				listAdapter.items.clear();
				List notes = new ArrayList<>();
				boolean noHotel = true;
				// Traffic, POI and hotel events keep the server order as type 1 rows; notes are
				// held back, and an event of none of these kinds gets no row.
				for (int i = 0; i < eventInfoList.size(); i++)
				{
					EventInfo info = (EventInfo) eventInfoList.get(i);
					if (info.isTraffic())
					{
						listAdapter.items.add(new ItemObjBean(info, 1));
					} else if (info.isPoi())
					{
						listAdapter.items.add(new ItemObjBean(info, 1));
					} else if (info.isHotel())
					{
						listAdapter.items.add(new ItemObjBean(info, 1));
						noHotel = false;
					} else if (info.isNote())
					{
						notes.add(info);
					}
				}
				// itemTotal counts only the type 1 rows, set before the extra rows. For example,
				// two POIs, one traffic and two notes with no hotel give itemTotal 3, then a type
				// 2 no-hotel row, a type 3 header and two type 4 note rows: seven rows in all.
				listAdapter.itemTotal = listAdapter.items.size();
				if (noHotel)
				{
					listAdapter.items.add(new ItemObjBean(new Object(), 2));
				}
				if (notes.size() > 0)
				{
					listAdapter.items.add(new ItemObjBean(new Object(), 3));
					for (int i = 0; i < notes.size(); i++)
					{
						listAdapter.items.add(new ItemObjBean(notes.get(i), 4));
					}
				}
			}
			adapter.notifyDataSetChanged();
			// Only the page on screen pushes its day into the activity, so a neighbouring page
			// finishing its load does not replace the shown title.
			if (position == ((OneDayActivity3) getActivity()).position)
			{
				((OneDayActivity3) getActivity()).setCurrentOneDay(result);
				((OneDayActivity3) getActivity()).showOneDayInfo(result);
			}
		}
	}

	/**
	 * Task 546 is the server reload from loadOneDay; the activity's map option checks the same id.
	 */
	boolean isRefreshing()
	{
		return isHttpTaskRunning(546);
	}

	// 保存手动调整后的顺序
	void saveEventOrder()
	{
		onUmengEvent("Dailyview_switchmanually");
		// The adapter's current POI event order, after the drag, goes out as a one-entry SortEvent
		// list for this day in JSON; task id 1092 is what DragCallbackListener checks so a second
		// save does not start while one runs.
		List<EventInfo> eventList = adapter.getPoiEventInfos();
		List sortEvents = new ArrayList<>();
		sortEvents.add(new SortEvent(oneDayId, eventList));
		String json = JsonUtil.toJson(sortEvents);
		executeHttpTask(1092, PlanHttpUtil.getOneDayEventSort(activityId, json), new SortEventsCallback(this, String.class));
	}

	void deleteEvent(String eventId)
	{
		onUmengEvent("Dailyview_deleteevent");
		executeHttpTask(273, PlanHttpUtil.getDeleteOnedayEvent(activityId, oneDayId, eventId), new DeleteEventCallback(this, String.class));
	}

	void showLoadError()
	{
		adapter.showEmptyState(true);
		adapter.notifyDataSetChanged();
	}

	/**
	 * index refers to oneDay.getEventInfoList(), not to adapter rows; the drag, long-press and
	 * swipe handlers convert with indexOf before calling.
	 */
	void confirmDeleteEvent(int index)
	{
		if (NetworkUtil.isNetworkAvailable())
		{
			EventInfo info = (EventInfo) oneDay.getEventInfoList().get(index);
			if (info != null && getActivity() != null)
			{
				String eventId;
				// Traffic is deleted by its pair id and with its own warning text; every other
				// event by its own id.
				if (info.isTraffic())
				{
					eventId = "" + info.getPair_id();
				} else
				{
					eventId = "" + info.getId();
				}
				if (info.isTraffic())
				{
					confirmDialog = DialogUtil.getCommonConfirmDialog(getActivity(), "此项交通为联程交通，确定删除？", new DeleteTrafficConfirmListener(this, eventId));
					confirmDialog.show();
				} else
				{
					confirmDialog = DialogUtil.getCommonConfirmDialog(getActivity(), "确定删除？", new DeleteEventConfirmListener(this, eventId));
					confirmDialog.show();
				}
			}
		} else
		{
			showToast(R.string.error_no_network);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only redraws the list from the rows it already holds; nothing is reloaded here.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Running requests are aborted through abortAllHttpTask, and an open confirm dialog is
		// dismissed and dropped when the page stops.
		abortAllHttpTask();
		if (confirmDialog != null && confirmDialog.isShowing())
		{
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}

	public final void refreshOneDay()
	{
		// Does nothing for a page other than the one on screen; the held day is shown at once,
		// then loadOneDay fetches it again.
		if (getActivity() != null && !getActivity().isFinishing() && position == ((OneDayActivity3) getActivity()).position)
		{
			((OneDayActivity3) getActivity()).setCurrentOneDay(oneDay);
			((OneDayActivity3) getActivity()).showOneDayInfo(oneDay);
			loadOneDay();
		}
	}

	final void loadOneDay()
	{

		// Uses executeHttpTask, unlike the cached load in initData; OneDayRefreshCallback handles
		// the answer.
		executeHttpTask(546, PlanHttpUtil.getOneDayDetail(activityId, oneDayId), new OneDayRefreshCallback(this, OneDay.class));
	}
	/**
	 * The day's stored copy: the list shows it, then the current page reloads the day from the
	 * server. With no stored copy and no network the net-error row shows.
	 */
	static class OneDayLoadCallback extends QyerJsonListener<OneDay>
	{
		final OneDayFragment3	fragment;

		OneDayLoadCallback(OneDayFragment3 fragment, Class<OneDay> clazz)
		{
			super(clazz);
			this.fragment = fragment;
		}

		@Override
		public void onTaskResult(OneDay result)
		{
			fragment.onOneDayLoaded(result);
			fragment.refreshOneDay();
		}

		@Override
		public void onTaskFailed(int errType, String errMsg)
		{
			if (NetworkUtil.isNetworkAvailable())
			{
				// A failure while online still tries the server reload.
				fragment.refreshOneDay();
			} else
			{
				fragment.showLoadError();
			}
		}
	}

	/** The day from the server; a failed reload keeps the events shown, only an empty list turns into the net-error row. */
	static class OneDayRefreshCallback extends OneDayLoadCallback
	{
		OneDayRefreshCallback(OneDayFragment3 fragment, Class<OneDay> clazz)
		{
			super(fragment, clazz);
		}

		@Override
		public void onTaskResult(OneDay result)
		{
			// refreshOneDay is not called here, unlike in the parent, so a reload does not start
			// another reload.
			fragment.onOneDayLoaded(result);
		}

		@Override
		public void onTaskFailed(int errType, String errMsg)
		{
			if (CollectionUtil.isEmpty(fragment.adapter.getEventInfos()))
			{
				fragment.showLoadError();
			}
		}
	}

	/** The stored order: a toast, and the day reloaded (on failure too, so the list shows the server's order). */
	static class SortEventsCallback extends QyerJsonListener<String>
	{
		final OneDayFragment3	fragment;

		SortEventsCallback(OneDayFragment3 fragment, Class<String> clazz)
		{
			super(clazz);
			this.fragment = fragment;
		}

		@Override
		public void onTaskResult(String result)
		{
			fragment.showToast(R.string.success_eidt);
			// Only a stored order marks the plan as changed.
			PlanDataCache.markPlanChanged();
			fragment.loadOneDay();
		}

		@Override
		public void onTaskFailed(int errType, String errMsg)
		{
			fragment.showToast(R.string.error_eidt);
			fragment.loadOneDay();
		}
	}

	/**
	 * A deletion toasts, marks the plan changed and reloads the day; a failure only toasts, with
	 * R.string.tips_plan_permissions when errType is 100 and a message came back.
	 */
	static class DeleteEventCallback extends QyerJsonListener<String>
	{
		final OneDayFragment3	fragment;

		DeleteEventCallback(OneDayFragment3 fragment, Class<String> clazz)
		{
			super(clazz);
			this.fragment = fragment;
		}

		@Override
		public void onTaskResult(String result)
		{
			fragment.showToast(R.string.success_delete);
			PlanDataCache.markPlanChanged();
			fragment.loadOneDay();
		}

		@Override
		public void onTaskFailed(int errType, String errMsg)
		{
			if (errType == 100 && !TextUtil.isEmpty(errMsg))
			{
				fragment.showToast(R.string.tips_plan_permissions);
			} else
			{
				fragment.showToast(R.string.error_delete);
			}
		}
	}

	/**
	 * A row dropped elsewhere stores the new order; one let go where it was picked up asks to
	 * delete it. Drops are ignored while the day reloads or an order is being stored.
	 */
	static class DragCallbackListener implements ItemDragHelperCallback.OnDropListener
	{
		final OneDayFragment3	fragment;

		DragCallbackListener(OneDayFragment3 fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onDrop(int from, int to, boolean isDropInTrash)
		{
			if (fragment.isRefreshing() || fragment.isHttpTaskRunning(1092))
			{
				return;
			}
			if (from != to)
			{
				fragment.saveEventOrder();
			} else if (!isDropInTrash)
			{
				// from is an adapter row; indexOf turns that row's event into its place in
				// oneDay's list, which confirmDeleteEvent indexes.
				fragment.confirmDeleteEvent(fragment.oneDay.getEventInfoList().indexOf(fragment.adapter.getEventInfo(from)));
			}
		}
	}

	/**
	 * The empty day's image opens the add dialog, a route row the route to the next event, the
	 * no-hotel row the hotel adding, an event its detail screen.
	 */
	static class AdapterItemClickListener implements OnItemViewClickTListener<Object>
	{
		final OneDayFragment3	fragment;

		AdapterItemClickListener(OneDayFragment3 fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onItemViewClick(int position, View view, Object data)
		{
			OneDayActivity3 activity = (OneDayActivity3) fragment.getActivity();
			if (activity == null)
			{
				return;
			}
			// The view's class is tested before the data, so any ImageView opens the add dialog
			// and any LinearLayout asks for a route, whatever row they belong to.
			if (view instanceof ImageView)
			{
				activity.showAddDialog();
			} else if (view instanceof LinearLayout)
			{
				fragment.showRouteDialog(position, data instanceof EventInfo ? (EventInfo) data : null);
			} else if (data == null)
			{
				activity.addHotel();
			} else if (data instanceof EventInfo)
			{
				EventInfo info = (EventInfo) data;
				String planId = fragment.activityId;
				// isHotel is tested before isAirbnb, so an event that answers true to both opens
				// the hotel screen.
				if (info.isNote())
				{
					NoteEditActivity.startActivity(activity, planId, info.toPlanNote(), fragment.oneDayId);
				} else if (info.isHotel())
				{
					HotelDetailActivity.startHotelDetailFromOneDay(activity, planId, info.toPlanHotel(), new HotelDetailParamsHelper());
				} else if (info.isAirbnb())
				{
					AirBnbDetailActivity.startAirBnbDetailFromOneDay(activity, planId, info.toPlanHotel());
				} else if (info.isPoi())
				{
					PoiDetailActivity.startPoiDetailActivityFromOneDay(activity, info.toPlanPoi(), planId);
				} else if (info.isTraffic())
				{
					TrafficEditActivity.startTrafficActivity(activity, activity.plan, fragment.oneDay, info.toTraffic());
				}
			}
		}
	}

	/** A long-pressed note asks to be deleted. */
	static class AdapterItemLongPressListener implements OnItemLongClickListener<Object>
	{
		final OneDayFragment3	fragment;

		AdapterItemLongPressListener(OneDayFragment3 fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onItemLongClick(int position, Object data)
		{
			if (data instanceof EventInfo)
			{
				// The pressed row's EventInfo came from oneDay's event list in onOneDayLoaded;
				// indexOf turns it back into the position confirmDeleteEvent expects.
				fragment.confirmDeleteEvent(fragment.oneDay.getEventInfoList().indexOf(data));
			}
		}
	}

	/** A row swiped away asks to be deleted, as a long press does. */
	static class AdapterItemSwipeListener extends AdapterItemLongPressListener
	{
		AdapterItemSwipeListener(OneDayFragment3 fragment)
		{
			super(fragment);
		}
	}

	/** Opens the route between the two events in Google Maps. */
	static class RouteConfirmListener implements BaseDialog.OnClickListener
	{
		final OneDayFragment3	fragment;
		final EventInfo			from;
		final EventInfo			to;

		RouteConfirmListener(OneDayFragment3 fragment, EventInfo from, EventInfo to)
		{
			this.fragment = fragment;
			this.from = from;
			this.to = to;
		}

		@Override
		public void onClick(BaseDialog dialog)
		{
			MapUtils.startGoogleMap(fragment.getActivity(), from.getLat(), from.getLng(), to.getLat(), to.getLng());
			dialog.dismiss();
		}
	}

	/**
	 * Confirming deletes the event by the id chosen in confirmDeleteEvent, then closes the dialog.
	 */
	static class DeleteEventConfirmListener implements BaseDialog.OnClickListener
	{
		final OneDayFragment3	fragment;
		final String			eventId;

		DeleteEventConfirmListener(OneDayFragment3 fragment, String eventId)
		{
			this.fragment = fragment;
			this.eventId = eventId;
		}

		@Override
		public void onClick(BaseDialog dialog)
		{
			fragment.deleteEvent(eventId);
			dialog.dismiss();
		}
	}

	/** A traffic is deleted the same way, by its pair id. */
	static class DeleteTrafficConfirmListener extends DeleteEventConfirmListener
	{
		DeleteTrafficConfirmListener(OneDayFragment3 fragment, String pairId)
		{
			super(fragment, pairId);
		}
	}
}
