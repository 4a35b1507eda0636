package com.torbelio.android.plan.activity.add;

import android.os.Bundle;
import android.widget.ListView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.adapter.add.PoiAddAdapter;
import com.torbelio.android.plan.bean.PoiAddFilter;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The place list of the older add-place screen (AddPoiFragmentActivity): the places of a city for
 * a category and an order (plan/poi/list), a page at a time; a place opens its detail, where it is
 * added to the day. The host changes the query in the fields and calls requestPoiList.
 */
public class PoiListFragment extends QyerFragment {

    /** The places the answers brought for the current query. */
    public final ArrayList<PoiDetail> poiList = new ArrayList<>();
    /** The list this fragment loaded, which the host puts back into dataHolder to redraw it. */
    public List<PoiDetail> localData = poiList;
    /** The rows the list draws. */
    public final DataHolder dataHolder = new DataHolder();
    public PoiAddAdapter adapter;
    public String cityId;
    public String cityName;
    public String categoryName;
    /** A category id; zero or less lists every category. */
    public int category;
    public int orderBy;
    /** The next answer replaces the list instead of adding a page to it. */
    public boolean isRefresh;
    public int page = 1;
    private String mPlanId;
    private ListView list;

    public static class DataHolder {
        public List<PoiDetail> data;
    }

    /** The plan/poi/list request for a city, category and order (3: by distance from the saved place). */
    public static HttpTaskParams listParams(String cityId, int category, int orderBy, int page) {
        PoiAddFilter filter = new PoiAddFilter();
        if (category > 0) {
            filter.setCategoryList(new ArrayList<>(Collections.singletonList(String.valueOf(category))));
        }
        filter.setOrderBy(orderBy);
        double lat = 0;
        double lng = 0;
        if (orderBy == 3) {
            lat = QyerApplication.getCommonPrefs().getAddress().getLat();
            lng = QyerApplication.getCommonPrefs().getAddress().getLng();
        }
        return CommonHttpUtil.getAddPoiList(cityId, filter, page, lat, lng);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        cityId = args.getString("ex_key_city_id");
        category = args.getInt("ex_key_category");
        orderBy = args.getInt("ex_key_order_by");
        cityName = args.getString("ex_key_city_name");
        categoryName = args.getString("ex_key_category_name");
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
        dataHolder.data = localData;
        adapter = new PoiAddAdapter() {
            @Override
            public void notifyDataSetChanged() {
                setData(dataHolder.data);
                super.notifyDataSetChanged();
            }
        };
        list.setOnItemClickListener((parent, view, position, id) ->
                PoiDetailActivity.startPoiDetailActivityForResultFromAdd(getActivity(), adapter.getItem(position), mPlanId, 291));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        isRefresh = true;
        requestPoiList(1, page);
    }

    public void setRefreshFlag(boolean refresh) {
        isRefresh = refresh;
    }

    /** Loads the page of places for the current query under the task id what. */
    public void requestPoiList(int what, int page) {
        executeHttpTask(what, listParams(cityId, category, orderBy, page),
                new QyerJsonListener<List<PoiDetail>>(PoiDetail.class) {
                    @Override
                    public void onTaskResult(List<PoiDetail> result) {
                        if (isRefresh) {
                            poiList.clear();
                            isRefresh = false;
                        }
                        poiList.addAll(result);
                        dataHolder.data = localData;
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onTaskFailed(int code, String info) {
                        showToast(info);
                    }
                });
    }
}
