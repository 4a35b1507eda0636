/*
 * Lets the user pick who paid for a cost from a member list passed in by the caller, then returns
 * that choice. startActivity puts the current payer and the members into the intent. initData
 * reads them back, flags the current payer's row and wires the row click, and initContentView
 * attaches the adapter that initData built. A row click finishes with RESULT_OK; the back button
 * finishes with RESULT_CANCELED.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameLvActivity;
import com.torbelio.android.plan.adapter.toolbox.CostPayerAdapter;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.PlanUser;

import java.util.ArrayList;
import java.util.List;

// 付款人选择页面
public class ToolBoxCostPayerListActivity extends QyerHttpFrameLvActivity<CostMembersEntity> {
    private CostPayerAdapter mAdapter;
    private List<CostMembersEntity> mMembersEntities;
    /**
     * One payer object that a row click edits in place and then returns under the "user" extra.
     */
    private PlanUser                mPayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();

    }

    @Override
    protected void initData() {
        // 从上一个页面拿到付款人和成员列表

        mPayer = (PlanUser) getIntent().getSerializableExtra("payer");
        if (mPayer == null) {
            mPayer = new PlanUser();
        }
        mMembersEntities = (ArrayList<CostMembersEntity>) getIntent().getSerializableExtra("list");
        // Only the first member whose uid equals the payer id is flagged, because the loop stops
        // there.
        for (CostMembersEntity data : mMembersEntities) {
            if (data.getUid().equals(mPayer.getId())) {
                data.setPayer(true);
                break;
            }
        }

        mAdapter = new CostPayerAdapter();
        mAdapter.setData(mMembersEntities);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                CostMembersEntity item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                onUmengEvent("costedit_payer_click");
                // Copies only avatar, id and username, so other fields of the incoming payer
                // object are kept.
                mPayer.setAvatar(item.getUsericon());
                mPayer.setId(item.getUid());
                mPayer.setUsername(item.getUsername());
                finishAndResult();
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                onUmengEvent("costedit_payer_back");
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        setTitle(R.string.activity_title_toolbox_payer);
        setStatusBarColorResource(R.color.red_cost);
        getToolbar().setBackgroundResource(R.color.cost_head);
    }

    @Override
    protected void initContentView() {
        // Needs initData to have run first, since mAdapter is created there.
        getListView().setAdapter(mAdapter);

    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return null;
    }

    private void finishAndResult() {
        Intent intent = new Intent();
        intent.putExtra("user", mPayer);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The cast to ArrayList lets the list go in as a Serializable extra, so callers must pass a
     * real ArrayList. The keys "payer" and "list" must match the ones read in initData.
     */
    public static void startActivity(ToolBoxCostEditActivity activity, PlanUser payer, List<CostMembersEntity> list, int requestCode) {
        Intent intent = new Intent(activity, ToolBoxCostPayerListActivity.class);
        intent.putExtra("payer", payer);
        intent.putExtra("list", (ArrayList) list);
        activity.startActivityForResult(intent, requestCode);
    }
}
