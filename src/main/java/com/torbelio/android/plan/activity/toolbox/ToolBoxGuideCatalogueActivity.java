/*
 * Shows a guide's table of contents as a list and opens the reader screen from it. The catalogue
 * for the "id" extra is fetched as a list of GuideCatalogue. handleData flattens it into chapter
 * rows (type 1), each followed by its child rows (type 2), and keeps the unflattened list for the
 * reader. Tapping a chapter that has children toggles the display flag of it and its children.
 * Tapping a chapter without children, or tapping a child, opens ToolBoxGuideDetailActivity with
 * the whole catalogue, the tapped item and the plan id.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameVActivity;
import com.torbelio.android.plan.adapter.toolbox.GuideCatalogueAdapter;
import com.torbelio.android.plan.bean.GuideCatalogue;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.rentalor.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxGuideCatalogueActivity extends QyerHttpFrameVActivity<List<GuideCatalogue>> {

    /**
     * Not used on this screen. It is only passed through to the reader.
     */
    private String mPlanId;
    private RecyclerView mRecyclerView;

    private GuideCatalogueAdapter mAdapter;

    /**
     * Identifies the guide whose catalogue is requested in getHttpParamsOnFrameExecute.
     */
    private String mId;
    /**
     * The nested list as received, not the flattened rows, so the reader can rebuild its own page
     * order from it.
     */
    private List<GuideCatalogue> mCataloguelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The RecyclerView built here is the whole content view, so no layout file is inflated.
        mRecyclerView = ViewUtil.getRecyclerView(this, R.id.rv);
        setContentView(mRecyclerView);
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        mPlanId = getIntent().getStringExtra("planId");

        mAdapter = new GuideCatalogueAdapter(this);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Row types come from handleData: 1 for a chapter, 2 for a child.
                if (mAdapter.getData().get(position).getObjType() == 1){
                    onTitleClick(position);
                }else {
                    onItemClick(position);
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
    protected void initContentView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected boolean invalidateContent(List<GuideCatalogue> list) {
        // A null or empty result leaves the adapter untouched and returns false. A non-empty one
        // is flattened and returns true.
        if (CollectionUtil.isNotEmpty(list)) {
            handleData(list);
        }
        return CollectionUtil.isNotEmpty(list);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... args) {
        // Builds the request for this guide's catalogue, with GuideCatalogue.class given as the
        // type of its elements.
        return new HttpFrameParams(ToolHttpUtil.getGuideCatalogue(mId), GuideCatalogue.class);
    }



    private void onTitleClick(int position) {
        GuideCatalogue item = (GuideCatalogue) mAdapter.getData().get(position).getObjData();
        if (item == null)
            return;

        // A chapter without children opens directly, as a child row does.
        if (item.getHaschild() == 0) {
            startGuideDetailActivity(item);
        } else {
            // Expand or collapse the chapter together with its children
            item.setShow(!item.isShow());
            // Flips the flag on the chapter and copies it to each child, then redraws them. The
            // rows stay in the list; only their flags change.
            mAdapter.notifyItemChanged(position);
            // Child rows sit right after their chapter because handleData adds them in that order.
            // For example, a chapter at row 4 with 3 children redraws rows 4, 5, 6 and 7.
            for (int i = 0; i < item.getChild().size(); i++) {
                item.getChild().get(i).setShow(item.isShow());
                mAdapter.notifyItemChanged(i + 1 + position);
            }
        }
    }


    private void onItemClick(int position) {
        GuideCatalogue item = (GuideCatalogue) mAdapter.getData().get(position).getObjData();
        if (item == null)
            return;
        startGuideDetailActivity(item);
    }

    private void handleData(List<GuideCatalogue> result) {
        mCataloguelist = result;
        List<ItemObjBean> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            GuideCatalogue item = result.get(i);
            // Chapters are numbered from 1 in list order. Children get no number.
            item.setTitleNumber(i + 1);
            list.add(new ItemObjBean(item, 1));
            for (GuideCatalogue item1 : item.getChild()) {
                list.add(new ItemObjBean(item1, 2));
            }
        }
        mAdapter.setData(list);
        // A full refresh is used because the whole row list is replaced.
        mAdapter.notifyDataSetChanged();

    }

    private void startGuideDetailActivity(GuideCatalogue item) {
        onUmengEvent("oneguide_catalog");
        // Sends the full nested catalogue, not the rows, along with the tapped item.
        ToolBoxGuideDetailActivity.startActivity(this, mCataloguelist, item, mPlanId);
    }

    /**
     * The "id" and "planId" extras set here are the ones read in initData.
     */
    public static void startActivity(Activity activity, String id, String planId) {
        Intent intent = new Intent(activity, ToolBoxGuideCatalogueActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("planId", planId);
        activity.startActivity(intent);
    }

}
