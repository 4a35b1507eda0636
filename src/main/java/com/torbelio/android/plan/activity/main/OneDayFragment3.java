package com.torbelio.android.plan.activity.main;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.JsonUtil;
import com.rentalor.util.NetworkUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.main.PlanOneDayRecyclerListAdapter;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.SortEvent;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.request.PlanRequests;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.drag.ItemDragCallback;
import com.torbelio.android.plan.view.drag.OnDragStartListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page for a single day. It loads the day's detail, lists its events with drag, swipe and
 * long-press handling, and updates OneDayActivity3 only while it is the current page.
 */
public class OneDayFragment3 extends BaseContentFragment implements OnDragStartListener
{
	@Bind(R.id.recyclerview)
	RecyclerView	mRecyclerView;

	PlanOneDayRecyclerListAdapter								adapter;
	private static String	ARG_ONE_DAY			= "one_day";
	private static String	ARG_POSITION		= "position";
	private static String	ARG_ACTIVITY_OPEN	= "activity_open";

	/**
	 * oneDay must be non-null, because initData reads its id. The values travel in the arguments
	 * Bundle, so they come back when the fragment is recreated.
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
	String	oneDayId	= "";
	String	activityId	= "";
	int position	= -1;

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
		// The host must be an OneDayActivity3 whose plan is set. The first load uses task id 273
		// through the cache path; refreshes use 546 and sorting uses 1092.
		Bundle bundle = getArguments();
		oneDay = (OneDay) bundle.getSerializable(ARG_ONE_DAY);
		position = bundle.getInt(ARG_POSITION);
		activityOpen = bundle.getBoolean(ARG_ACTIVITY_OPEN);

		oneDayId = oneDay.getId();
		activityId = ((OneDayActivity3) getActivity()).plan.getId();
		executeHttpTaskCache(273, PlanRequests.getOneDayDetail(activityId, oneDayId), new OneDayLoadCallback(this, OneDay.class));
	}

	@Override
	protected void initContentView()
	{
		adapter = new PlanOneDayRecyclerListAdapter(this, activityOpen);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(adapter);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		// 实例化事件监听类并初始化ItemTouchHelper对象
		dragCallback = new ItemDragCallback(adapter);
		dragCallback.listener = new DragCallbackListener(this);
		itemTouchHelper = new ItemTouchHelper(dragCallback);

		// 将ItemTouchHelper绑定到RecyclerView
		itemTouchHelper.attachToRecyclerView(mRecyclerView);
		
		// 设置Item点击，长按等监听类
		adapter.itemClickListener = new AdapterItemClickListener(this);
		adapter.itemSwipeListener = new AdapterItemSwipeListener(this);
		adapter.itemLongPressListener = new AdapterItemLongPressListener(this);
	}

	/** 拖动监听 */
	private ItemTouchHelper itemTouchHelper;
	private ItemDragCallback dragCallback;
    @Override
    public final void startDrag(RecyclerView.ViewHolder holder)
    {
		itemTouchHelper.startDrag(holder);
    }

	// 查看相邻两个事件之间的路线
	void showRouteDialog(int index, EventInfo info)
	{
		// The route uses the item at index + 1. A missing next item, or objData that is not an
		// EventInfo, throws and is swallowed. No dialog appears when either event reports isZero.
		onUmengEvent("Dailyview_route");
		try
		{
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
				confirmDialog = DialogUtil.createConfirmDialog(getActivity(), "打开Google地图查看路线?", new RouteConfirmListener(this, info, nextInfo));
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
		// The id from the arguments is written back onto the result before it replaces oneDay.
		if (getActivity() != null && !getActivity().isFinishing() && result != null)
		{
			result.setId(oneDayId);
			oneDay = result;
			PlanOneDayRecyclerListAdapter listAdapter = adapter;
			List eventInfoList = result.getEventInfoList();
			if (CollectionUtil.isEmpty(eventInfoList))
			{
				listAdapter.showEmptyView(false);
			} else
			{
				// Row order: events as type 1 in server order, then a type 2 row when there is no
				// hotel, then a type 3 row followed by one type 4 row per note. For traffic, poi,
				// note this gives types 1, 1, 2, 3, 4.
				listAdapter.items.clear();
				List notes = new ArrayList<>();
				boolean noHotel = true;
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
				// eventCount counts only type 1 rows, 2 in that example.
				listAdapter.eventCount = listAdapter.items.size();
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
			// Only the page at the activity's position pushes its day into the cache and the
			// title.
			if (position == ((OneDayActivity3) getActivity()).position)
			{
				((OneDayActivity3) getActivity()).setCurrentOneDay(result);
				((OneDayActivity3) getActivity()).showOneDayInfo(result);
			}
		}
	}

	boolean isRefreshing()
	{
		return isHttpTaskRunning(546);
	}

	// 保存手动调整后的顺序
	void saveEventOrder()
	{
		// The full current adapter order is sent as one SortEvent inside a JSON array.
		onUmengEvent("Dailyview_switchmanually");
		List<EventInfo> eventList = adapter.getEventList();
		List sortEvents = new ArrayList<>();
		sortEvents.add(new SortEvent(oneDayId, eventList));
		String json = JsonUtil.toJson(sortEvents);
		executeHttpTask(1092, PlanRequests.sortEvents(activityId, json), new SortEventsCallback(this, String.class));
	}

	void deleteEvent(String eventId)
	{
		onUmengEvent("Dailyview_deleteevent");
		executeHttpTask(273, PlanRequests.deleteEvent(activityId, oneDayId, eventId), new DeleteEventCallback(this, String.class));
	}

	void showLoadError()
	{
		adapter.showEmptyView(true);
		adapter.notifyDataSetChanged();
	}

	void confirmDeleteEvent(int index)
	{
		// index points into oneDay.getEventInfoList(), not adapter.items.
		if (NetworkUtil.isNetworkAvailable())
		{
			EventInfo info = (EventInfo) oneDay.getEventInfoList().get(index);
			if (info != null && getActivity() != null)
			{
				String eventId;
				// Traffic is deleted by its pair id, which is why its prompt differs.
				if (info.isTraffic())
				{
					eventId = "" + info.getPair_id();
				} else
				{
					eventId = "" + info.getId();
				}
				if (info.isTraffic())
				{
					confirmDialog = DialogUtil.createConfirmDialog(getActivity(), "此项交通为联程交通，确定删除？", new DeleteTrafficConfirmListener(this, eventId));
					confirmDialog.show();
				} else
				{
					confirmDialog = DialogUtil.createConfirmDialog(getActivity(), "确定删除？", new DeleteEventConfirmListener(this, eventId));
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
		// Every request and result code leads to the same redraw.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStop()
	{
		super.onPause();
		// Pending requests are aborted and an open confirm dialog is dismissed whenever the page
		// stops.
		abortAllHttpTask();
		if (confirmDialog != null && confirmDialog.isShowing())
		{
			confirmDialog.dismiss();
			confirmDialog = null;
		}
	}

	public final void refreshOneDay()
	{
		// Only the current page acts. It pushes its held day first, then reloads it under task id
		// 546.
		if (getActivity() != null && !getActivity().isFinishing() && position == ((OneDayActivity3) getActivity()).position)
		{
			((OneDayActivity3) getActivity()).setCurrentOneDay(oneDay);
			((OneDayActivity3) getActivity()).showOneDayInfo(oneDay);
			loadOneDay();
		}
	}

	final void loadOneDay()
	{

		executeHttpTask(546, PlanRequests.getOneDayDetail(activityId, oneDayId), new OneDayRefreshCallback(this, OneDay.class));
	}
}
