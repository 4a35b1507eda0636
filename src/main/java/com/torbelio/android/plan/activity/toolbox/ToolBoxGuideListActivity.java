/*
 * Lists the guides for a plan's countries as one flat list: a header row for each country followed
 * by one row per guide pack. The plan arrives as the "plan" extra set by startActivity, and its
 * country ids and id build the request. invalidateContent hands a non-empty result to handleData,
 * which flattens it into the adapter. A tap on a header folds or unfolds that country's packs, and
 * a tap on a guide in a pack opens its catalogue.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameVActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.adapter.toolbox.GuideListAdapter;
import com.torbelio.android.plan.bean.GuideCountry;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.rentalor.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地列表
 */
public class ToolBoxGuideListActivity extends QyerHttpFrameVActivity<List<GuideCountry>> {

    private Plan mPlan;
    private RecyclerView mRecyclerView;
    private GuideListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The recycler view is built here and used as the whole content view, so initContentView
        // can only configure it once it exists.
        mRecyclerView = ViewUtil.getRecyclerView(this, R.id.recyclerview);
        setContentView(mRecyclerView);
        // Starts the request described by getHttpParamsOnFrameExecute; the result comes back
        // through invalidateContent.
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        mPlan = (Plan) getIntent().getSerializableExtra("plan");
        if (mPlan == null) {
            finish();
        }

        mAdapter = new GuideListAdapter(this);
        // The row's type number picks the action. Type 1 is a country header and every other type
        // is a pack row, matching the numbers handleData assigns.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                if (mAdapter.getData().get(position).getObjType() == 1) {
                    onTitleClick(position);
                } else {
                    onItemClick(position, v);
                }
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle(R.string.guide);
        setStatusBarColorResource(R.color.statusbar_bg_guide);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_guide);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item does anything, but true is returned for every item this method
        // receives.
        if (item.getItemId() == R.id.search) {
            onUmengEvent("guide_search");
            SearchAllInActivity.startSearchGuide(this, mPlan.getId());
        }
        return true;
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // This image is shown when invalidateContent reports no data.
        setDisabledImageResId(R.drawable.ic_kit_guide_empty);
    }

    @Override
    protected boolean invalidateContent(List<GuideCountry> data) {
        // A null or empty result leaves the adapter's earlier rows as they were and reports
        // failure, so the empty image appears.
        if (CollectionUtil.isNotEmpty(data)) {
            handleData(data);
        }
        return CollectionUtil.isNotEmpty(data);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(ToolHttpUtil.getGuideList(mPlan.getCountryids(), mPlan.getId()), GuideCountry.class);
    }

    private void onTitleClick(int position) {
        // Headers with no packs are ignored. For others the flag is flipped on the country and
        // copied to each pack. This relies on handleData placing the packs directly after their
        // header. Example: a header at row 3 with 2 packs refreshes rows 3, 4 and 5.
        GuideCountry guideCountry = (GuideCountry) mAdapter.getData().get(position).getObjData();
        if (guideCountry == null || CollectionUtil.isEmpty(guideCountry.getPack())) {
            return;
        }
        guideCountry.setShow(!guideCountry.isShow());
        if (guideCountry.isShow()) {
            onUmengEvent("guide_unfold");
        } else {
            onUmengEvent("guide_fold");
        }
        mAdapter.notifyItemChanged(position);
        for (int i = 0; i < guideCountry.getPack().size(); i++) {
            guideCountry.getPack().get(i).setShow(guideCountry.isShow());
            mAdapter.notifyItemChanged(position + 1 + i);
        }
    }

    private void onItemClick(int position, View v) {
        // Pack rows with an empty guide list do nothing. Otherwise the tapped view's tag holds, as
        // a string, the index of the chosen guide within this pack's list, and the second argument
        // to parseInt is 0.
        GuideCountry.GuidePack guideIntroList = (GuideCountry.GuidePack) mAdapter.getData()
                .get(position).getObjData();
        if (guideIntroList == null || CollectionUtil.isEmpty(guideIntroList.getPackList())) {
            return;
        }
        onUmengEvent("guide_clickguide");
        GuideCountry.GuideIntro guideIntro = guideIntroList.getPackList()
                .get(NumberUtil.parseInt((String) v.getTag(), 0));
        ToolBoxGuideCatalogueActivity.startActivity(this, guideIntro.getId(), mPlan.getId());
    }

    private void handleData(List<GuideCountry> guideList) {
        // Each country first gets packGuide() called, then adds a type-1 row followed by a type-2
        // row per pack. Example: country A with 2 packs and B with 1 gives rows A, A1, A2, B, B1.
        List<ItemObjBean> data = new ArrayList<ItemObjBean>();
        for (GuideCountry guideCountry : guideList) {
            guideCountry.packGuide();
            data.add(new ItemObjBean(guideCountry, 1));
            for (GuideCountry.GuidePack pack : guideCountry.getPack()) {
                data.add(new ItemObjBean(pack, 2));
            }
        }

        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The plan is stored under "plan", the key initData reads back with getSerializableExtra.
     */
    public static void startActivity(Activity mActivity, Plan plan) {
        Intent intent = new Intent(mActivity, ToolBoxGuideListActivity.class);
        intent.putExtra("plan", plan);
        mActivity.startActivity(intent);
    }
}
