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
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.OneDaySortEvent;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The city tab of the older edit screen (EditPlanFragmentActivity): the plan's days in order, each
 * with its cities; a day moves up a place by its "上移". The new order is sent (plan/city/sort) when
 * the screen asks through checkPendingChange, as it closes.
 */
public class CityEditFragment extends QyerFragment {

    /** Told whether the pending change was saved, and the server's code when it was not. */
    public interface CheckCallback {
        void onChecked(boolean saved, int errorCode);
    }

    /** The day order was changed and is not saved yet. */
    public boolean hasEdited;
    private Plan plan;
    private final List<OneDay> days = new ArrayList<>();
    private ExAdapter<OneDay> adapter;
    private ListView list;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = new ListView(getActivity());
        setFragmentContentView(list);
    }

    @Override
    protected void initData() {
        plan = (Plan) getArguments().getSerializable("key_plan");
        days.addAll(plan.getListOneDay());
    }

    @Override
    protected void initContentView() {
        adapter = new ExAdapter<OneDay>() {
            @Override
            protected ExViewHolder getViewHolder(int position) {
                return new DayHolder();
            }
        };
        adapter.setData(days);
        list.setAdapter(adapter);
    }

    final void moveUp(int position) {
        if (position > 0) {
            days.add(position - 1, days.remove(position));
            hasEdited = true;
            adapter.notifyDataSetChanged();
        }
    }

    /** Sends the day order; the callback hears the outcome. */
    public final void checkPendingChange(final CheckCallback callback) {
        String list = GsonUtils.toJson(new OneDaySortEvent(days, null));
        executeHttpTask(1, PlanHttpUtil.getCityOrOneDaySort(plan.getId(), list), new QyerJsonListener<String>(String.class) {
            @Override
            public void onTaskResult(String result) {
                hasEdited = false;
                plan.setListOneDay(new ArrayList<>(days));
                callback.onChecked(true, 0);
            }

            @Override
            public void onTaskFailed(int code, String info) {
                callback.onChecked(false, code);
            }
        });
    }

    private class DayHolder extends ExViewHolderBase {
        private TextView title;
        private TextView action;

        @Override
        public int getConvertViewRid() {
            return R.layout.item_edit_sort_row;
        }

        @Override
        public void initConvertView(View convertView) {
            title = (TextView) convertView.findViewById(R.id.tvEditRowTitle);
            action = (TextView) convertView.findViewById(R.id.tvEditRowAction);
            action.setText(R.string.txt_edit_move_up);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveUp(mPosition);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            OneDay day = days.get(mPosition);
            title.setText(day.getTitleStr4OneDay(mPosition) + "  " + day.getStrCitys());
            action.setVisibility(mPosition > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
