/*
 * Lists plan entities loaded over HTTP in a pull-to-refresh list, from one of two sources: a fixed
 * operations list chosen by an id string, or a paged discover list. The isOpertion extra read in
 * initData picks the source. onCreate sets up the list layout and starts the first fetch, whose
 * request comes from getXListViewHttpParams. Each result goes through getListOnInvalidateContent,
 * which wraps the entities in ItemObjBean for DiscoverListAdapter, and tapping an item opens the
 * plan preview for its entity.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameXlvActivity;
import com.torbelio.android.plan.adapter.main.DiscoverListAdapter;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanLibrary;
import com.torbelio.android.plan.httptask.httputils.DiscoverHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通文件列表
 */
public class PlanOtherListActivity extends QyerHttpFrameXlvActivity<List<PlanLibrary.PlanEntity>> {

    private DiscoverListAdapter mAdapter;
    private boolean isOpertion;//是否是显示运营给的数据
    private String ids;//运营的id列表
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        isOpertion = getIntent().getBooleanExtra("isOpertion", false);
        ids = TextUtil.filterNull(getIntent().getStringExtra("ids"));
        title = getIntent().getStringExtra("title");
        mAdapter = new DiscoverListAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int pos, View view) {
                ItemObjBean item = (ItemObjBean) mAdapter.getItem(pos);
                // Items are the ItemObjBean wrappers built in getListOnInvalidateContent, so
                // getObjData returns the original PlanEntity.
                if (item != null) {
                    PlanLibrary.PlanEntity planEntity = (PlanLibrary.PlanEntity) item.getObjData();
                    PlanPreviewOtherActivity.startActivity(PlanOtherListActivity.this, planEntity.toPlan());
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle(R.string.activity_title_editor_recommend);
        }
    }

    @Override
    protected void initContentView() {
        // The operations list comes in one response, so load-more is turned off, while the
        // discover list loads 10 items per page.
        if (isOpertion) {
            getListView().setPullLoadEnable(false);//列表不需要上拉加载
        } else {
            setPageLimit(10);
        }
        getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(16));
        getListView().setAdapter(mAdapter);
        setColorSchemeRes(R.color.three_title_progress_def);
    }


    @Override
    protected List<?> getListOnInvalidateContent(List<PlanLibrary.PlanEntity> planList) {
        // A null or empty response gives an empty list rather than null, and every entity is
        // wrapped with the fixed type 1.
        List<Object> entityList = new ArrayList<Object>();
        if (CollectionUtil.isNotEmpty(planList)) {
            for (int i = 0; i < planList.size(); i++) {
                entityList.add(new ItemObjBean(planList.get(i), 1));
            }
        }
        return entityList;
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int page, int pageLimit) {
        // The operations request ignores page and pageLimit, and the discover request passes only
        // the page number.
        if (isOpertion) {
            return new HttpFrameParams(DiscoverHttpUtil.getOperationList(ids), PlanLibrary.PlanEntity.class);
        } else {
            return new HttpFrameParams(DiscoverHttpUtil.getDiscoverList(page, true), PlanLibrary.PlanEntity.class);
        }
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... obj) {
        // The first load always asks for page 1 with the current page limit, for example 10 for
        // the discover list.
        return getXListViewHttpParams(1, getPageLimit());
    }

    /**
     * The extras use the same keys that initData reads, and an empty or missing title falls back
     * to the default title string in initTitleView.
     */
    public static void startActivity(Activity activity, boolean isOpertion, String ids, String title) {
        Intent intent = new Intent(activity, PlanOtherListActivity.class);
        intent.putExtra("isOpertion", isOpertion);
        intent.putExtra("ids", ids);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
