package com.torbelio.android.plan.activity.add;

import android.os.Bundle;
import android.widget.ListView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.adapter.add.AddHotelAdapter;
import com.torbelio.android.plan.bean.HotelAddFilter;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel list of the older add-hotel screen: the hotels of a city for a star level, order and
 * filter, a page at a time; a hotel opens its detail to be added. The host changes the query in
 * the fields and calls loadHotels.
 */
public class HotelListFragment extends QyerFragment {

    public final ArrayList<HotelDetail> hotelList = new ArrayList<>();
    public AddHotelAdapter adapter;
    public String cityId;
    public int star;
    public int orderBy;
    public HotelAddFilter filter = new HotelAddFilter();
    /** The next answer replaces the list instead of adding a page to it. */
    public boolean isRefresh;
    public int page = 1;
    private String mPlanId;
    private ListView list;

    @Override
    protected void initData() {
        Bundle args = getArguments();
        cityId = args.getString("ex_key_city_id");
        star = args.getInt("ex_key_star");
        orderBy = args.getInt("ex_key_order_by");
        mPlanId = args.getString("ex_key_plan_id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = new ListView(getActivity());
        setFragmentContentView(list);
    }

    @Override
    protected void initContentView() {
        adapter = new AddHotelAdapter();
        adapter.setOnItemViewClickListener((position, view) ->
                HotelDetailActivity.startAddHotelActivityFromAdd(getActivity(), mPlanId, adapter.getItem(position), 999));
        list.setAdapter(adapter);
        isRefresh = true;
        loadHotels(1, page);
    }

    /** Loads the page of hotels for the current query under the task id what. */
    public void loadHotels(int what, int page) {
        filter.setQyerStar(star);
        filter.setOrderBy(orderBy);
        executeHttpTask(what, CommonHttpUtil.getHotelList(getActivity(), cityId, page, filter),
                new QyerJsonListener<List<HotelDetail>>(HotelDetail.class) {
                    @Override
                    public void onTaskResult(List<HotelDetail> result) {
                        if (isRefresh) {
                            hotelList.clear();
                            isRefresh = false;
                        }
                        hotelList.addAll(result);
                        adapter.setData(hotelList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onTaskFailed(int code, String info) {
                        showToast(info);
                    }
                });
    }
}
