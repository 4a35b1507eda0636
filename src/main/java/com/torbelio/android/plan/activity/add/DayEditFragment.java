/*
 * Keeps a local copy of the plan's days, loaded by task 1, and pages through them with prev and
 * next. Deleting a row takes the event out of the shown day's event list and records it in removed
 * under that day's id. Nothing is sent until checkPendingChange, which turns each day with a
 * record into a SortEvent and posts them all as JSON by task 2. currentIndex is shared by the
 * buttons, refreshDay and remove, so a deletion always acts on the day last shown. Success clears
 * the records and pendingChange; failure keeps them, so a later check sends them again.
 */
package com.torbelio.android.plan.activity.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.main.PlanShakeOptResultActivity;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.OneDaySortResponse;
import com.torbelio.android.plan.bean.SortEvent;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The day tab of the older edit screen (EditPlanFragmentActivity): one day of the plan at a time
 * (plan/event/sort_list) with its events; an event is taken off by its "删除", and "优化行程" opens
 * the shake optimisation of the day, whose adopted day the screen hands back through dayList and
 * refreshDay. The removals are sent (plan/event/sort) when the screen asks through
 * checkPendingChange, as it closes.
 */
public class DayEditFragment extends QyerFragment {

    /**
     * Starts empty so the buttons and refreshDay do nothing before the load answers; the answer
     * replaces it whole.
     */
    public List<OneDay> dayList = new ArrayList<>();
    /**
     * Index into dayList of the shown day; it survives a reload and is clamped into range there.
     */
    public int currentIndex;
    /** Events were taken off and that is not saved yet. */
    public boolean pendingChange;
    private String planId;
    /**
     * Removed events per day id, gathered across days and deletions until a send succeeds.
     */
    private final Map<String, List<EventInfo>> removed = new HashMap<>();
    private TextView titleView;
    private ExAdapter<EventInfo> adapter;

    @Override
    protected void initData() {
        // The plan id keys both server calls.
        planId = getArguments().getString("ex_key_plan_id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_day_edit);
    }

    @Override
    protected void initContentView() {
        titleView = (TextView) findViewById(R.id.tvDayTitle);
        findViewById(R.id.tvDayPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first day; there is no wrap-around.
                if (currentIndex > 0) {
                    refreshDay(currentIndex - 1);
                }
            }
        });
        findViewById(R.id.tvDayNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last day; with no days size() - 1 is -1, so nothing happens.
                if (currentIndex < dayList.size() - 1) {
                    refreshDay(currentIndex + 1);
                }
            }
        });
        findViewById(R.id.tvDayOptimize).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded because get(0) on an empty list would throw.
                if (!dayList.isEmpty()) {
                    PlanShakeOptResultActivity.start(getActivity(), dayList.get(currentIndex), planId, false);
                }
            }
        });
        adapter = new ExAdapter<EventInfo>() {
            @Override
            protected ExViewHolder getViewHolder(int position) {
                return new EventHolder();
            }
        };
        ((ListView) findViewById(R.id.lvDayEvents)).setAdapter(adapter);
        executeHttpTask(1, PlanHttpUtil.getEventSortList(planId), new QyerJsonListener<OneDaySortResponse>(OneDaySortResponse.class) {
            @Override
            public void onTaskResult(OneDaySortResponse result) {
                dayList = result.getList();
                // Clamps the old index into range, e.g. index 4 with 3 days gives min(4, 2) = 2;
                // with no days max(-1, 0) = 0 and refreshDay returns early.
                refreshDay(Math.min(currentIndex, Math.max(dayList.size() - 1, 0)));
            }

            @Override
            public void onTaskFailed(int code, String info) {
                showToast(info);
            }
        });
    }

    /** Shows the day at this index. */
    public void refreshDay(int index) {
        // Stored before the empty check, so the index is set even when nothing can be shown.
        currentIndex = index;
        if (dayList.isEmpty()) {
            return;
        }
        OneDay day = dayList.get(index);
        titleView.setText(day.getTitleStr4OneDay(index) + "  " + day.getStrCitys());
        // A day without events shows an empty list instead of handing null to the adapter.
        adapter.setData(day.getEventInfoList() == null ? new ArrayList<EventInfo>() : day.getEventInfoList());
        adapter.notifyDataSetChanged();
    }

    /** The shown day was changed elsewhere (an adopted optimisation): the plan is to be reloaded. */
    public void notifyDataChanged() {
        ((EditPlanFragmentActivity) getActivity()).needRefresh = true;
        // Only the rows are redrawn; the day title is left as it was.
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes the event at the tapped row out of the shown day and records it for sending, e.g.
     * deleting row 0 twice on day D leaves removed[D] holding the first two events in order.
     */
    final void remove(int position) {
        OneDay day = dayList.get(currentIndex);
        EventInfo event = day.getEventInfoList().remove(position);
        List<EventInfo> gone = removed.get(day.getOneday_id());
        // A day's record list is made on its first deletion, so every key in removed has at least
        // one removal.
        if (gone == null) {
            gone = new ArrayList<>();
            removed.put(day.getOneday_id(), gone);
        }
        gone.add(event);
        pendingChange = true;
        adapter.notifyDataSetChanged();
    }

    /** Sends the removals of each day; the callback hears the outcome. */
    public final void checkPendingChange(final CityEditFragment.CheckCallback callback) {
        // Only days with a record are sent; with no removals the request is still made with an
        // empty list.
        List<SortEvent> sortEvents = new ArrayList<>();
        for (OneDay day : dayList) {
            if (removed.containsKey(day.getOneday_id())) {
                // Each entry carries the day's remaining events together with the ones taken off
                // it.
                sortEvents.add(new SortEvent(day.getOneday_id(), day.getEventInfoList(), removed.get(day.getOneday_id())));
            }
        }
        executeHttpTask(2, PlanHttpUtil.getOneDayEventSort(planId, GsonUtils.toJson(sortEvents)), new QyerJsonListener<String>(String.class) {
            @Override
            public void onTaskResult(String result) {
                // Records are dropped only on success.
                removed.clear();
                pendingChange = false;
                // Success reports code 0; failure passes the server's code on to the caller.
                callback.onChecked(true, 0);
            }

            @Override
            public void onTaskFailed(int code, String info) {
                callback.onChecked(false, code);
            }
        });
    }

    /**
     * One row per event: its name and a delete action.
     */
    private class EventHolder extends ExViewHolderBase {
        private TextView title;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_edit_sort_row;
        }

        @Override
        public void initConvertView(View convertView) {
            title = (TextView) convertView.findViewById(R.id.tvEditRowTitle);
            TextView action = (TextView) convertView.findViewById(R.id.tvEditRowAction);
            action.setText(R.string.layout_txt_delete);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read at tap time, so the delete hits the row this view shows
                    // then.
                    remove(mPosition);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            title.setText(adapter.getItem(mPosition).getCn_name());
        }
    }
}
