/*
 * Lets the user mark events of one plan day and delete them. initData reads the plan, the day and
 * a preselected index from the launching intent, and initContentView fills the adapter with the
 * day's non-note events, or one placeholder item when there are none. toggleEventSelected flips an
 * event's isSelected flag. deleteSelectedEvents joins the flagged events' ids into a comma string
 * and hands it to a confirmation dialog. requestDeleteEvents sends such a string to the server
 * under request code 273.
 */
package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.BackClickListener;
import com.torbelio.android.plan.activity.base.BaseHttpTaskActivity;
import com.torbelio.android.plan.adapter.main.PlanEditOneDayRecyclerListAdapter;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑1天的界面
 */
public class EditOneDayActivity extends BaseHttpTaskActivity {

	@Bind(R.id.recyclerview)
	RecyclerView							mRecy;
	@Bind(R.id.rlTabEdit)
	View rlTabEdit;
	@Bind(R.id.ibExitEdit)
	View mIbBack;
	@Bind(R.id.tvDeletePlan)
	View mTvDelete;

	PlanEditOneDayRecyclerListAdapter	adapter;

	public Plan							plan;
	String								planId;
	public OneDay							oneDay;
	/**
	 * Index into the day's full event list, notes included, of the event to preselect; it is -1
	 * when the intent has none. For example, with [note, A, B], position 2 preselects B.
	 */
	private int							position;

	/** 删除选中的事件 **/
	void deleteSelectedEvents() {
		// Set once any selected event is traffic, which switches the dialog to the
		// connected-traffic warning.
		boolean hasTraffic = false;
		List<EventInfo> selectedList = new ArrayList<>();
		// Items whose data is not an event are skipped. Only events flagged isSelected are collected.
		for (int i = 0; i < adapter.itemList.size(); i++) {
			Object objData = adapter.itemList.get(i).getObjData();
			EventInfo eventInfo = objData instanceof EventInfo ? (EventInfo) objData : null;
			if (eventInfo != null && eventInfo.isSelected) {
				selectedList.add(eventInfo);
			}
		}
		if (selectedList.size() > 0) {
			// Each id is followed by a comma, so selected ids 7 and 9 give "7,9,".
			String ids = "";
			for (EventInfo eventInfo : selectedList) {
				if (eventInfo.isTraffic()) {
					// 交通使用pair_id
					hasTraffic = true;
					ids = ids + eventInfo.getPair_id() + ",";
					// Skips the plain-id append below, so each selected event adds exactly one
					// value.
					continue;
				}
				ids = ids + eventInfo.getId() + ",";
			}
			if (hasTraffic) {
				DialogUtil.getCommonConfirmDialog(this, "此项交通为联程交通，确定删除？",
						new DeleteConfirmListener(this, ids)).show();
			} else {
				DialogUtil.getCommonConfirmDialog(this, "是否删除？", new DeleteConfirmListener(this, ids)).show();
			}
		} else {
			showToast("请选择需要删除的");
		}
	}

	/** 切换某一项的选中状态 **/
	void toggleEventSelected(int itemPosition) {
		// itemPosition indexes adapter.itemList directly. The flag is changed on the EventInfo
		// itself, so deleteSelectedEvents sees it, and the whole list is redrawn.
		ItemObjBean bean = adapter.itemList.get(itemPosition);
		EventInfo eventInfo;
		if (bean.getObjData() != null) {
			eventInfo = (EventInfo) bean.getObjData();
		} else {
			eventInfo = null;
		}
		if (eventInfo != null) {
			if (eventInfo.isSelected) {
				eventInfo.isSelected = false;
			} else {
				eventInfo.isSelected = true;
			}
		}
		adapter.notifyDataSetChanged();
	}

	/** 请求删除事件，ids以逗号分隔 **/
	void requestDeleteEvents(String ids) {
		// Code 273 tags this request, and DeleteEventsCallback is given String.class as its result
		// type.
		executeHttpTask(273, PlanHttpUtil.getDeleteOnedayEvent(planId, oneDay.getId(), ids),
				new DeleteEventsCallback(this, String.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_one_day);
	}

	@Override
	protected void initData() {
		// Both extras are read without checks: planId comes from plan here, and initContentView
		// reads the day's events.
		plan = (Plan) getIntent().getSerializableExtra("plan");
		oneDay = (OneDay) getIntent().getSerializableExtra("oneday");
		position = getIntent().getIntExtra("position", -1);
		planId = plan.getId();
	}

	@Override
	protected void initTitleView() {
		// The shared toolbar is hidden; back and delete come from views in this layout.
		goneView(getToolbar());
	}

	@Override
	protected void initContentView() {
		mIbBack.setOnClickListener(new BackClickListener(this));
		mTvDelete.setOnClickListener(new DeleteClickListener(this));

		adapter = new PlanEditOneDayRecyclerListAdapter(new EditAdapterListener(this));
		mRecy.setHasFixedSize(true);
		mRecy.setAdapter(adapter);
		mRecy.setLayoutManager(new LinearLayoutManager(this));
		adapter.selectChangeListener = new SelectChangeListener(this);

		List<EventInfo> eventInfoList = oneDay.getEventInfoList();
		if (CollectionUtil.isEmpty(eventInfoList)) {
			// 没有事件时显示空的条目
			adapter.itemList.clear();
			// With no events, hasData is false and a single item of view type 5 wrapping a bare
			// Object is added.
			adapter.hasData = false;
			adapter.itemList.add(new ItemObjBean(new Object(), 5));
		} else {
			adapter.itemList.clear();
			new ArrayList<>();
			for (int i = 0; i < eventInfoList.size(); i++) {
				EventInfo eventInfo = eventInfoList.get(i);
				// Notes are left out of the list, but i still counts them, so position is matched
				// against the original index.
				if (!eventInfo.isNote()) {
					if (i == position) {
						eventInfo.isSelected = true;
					}
					adapter.itemList.add(new ItemObjBean(eventInfo, 1));
				}
			}
			// dataCount holds the number of event items. If every event was a note, the list is
			// empty and is flagged as having no data.
			adapter.dataCount = adapter.itemList.size();
			if (adapter.itemList.isEmpty()) {
				adapter.setEmptyTrip(false);
				adapter.hasData = false;
			}
		}
		adapter.notifyDataSetChanged();

	}

	@Override
	protected final boolean invalidateContent(Object object) {
		return false;
	}

	/**
	 * This screen supplies no load request of its own; its only request is the delete call.
	 */
	@Override
	protected final HttpTaskParams getHttpTaskParams() {
		return null;
	}


}
