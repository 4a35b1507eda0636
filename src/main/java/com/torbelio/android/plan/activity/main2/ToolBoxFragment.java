/*
 * Shows a plan's tools as a three-item grid and starts the matching screen when an item is tapped.
 * initData builds the items and the adapter and reads the user and plan ids. initContentView
 * attaches the adapter, registers this fragment for item clicks and hides the floating button.
 * onViewClick then dispatches on each item's icon resource id. The host activity must be a
 * PlanDetailActivity, since it is cast to one for the plan id and the loaded plan.
 */
package com.torbelio.android.plan.activity.main2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ListUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.fab.FloatingActionButton;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.activity.more.user.LoginFragmentActivity;
import com.torbelio.android.plan.adapter.main.ToolBoxAdapter;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.ToolItem;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxFragment extends BaseContentFragment implements OnItemViewClickListener {

    @Bind(R.id.gvToolBox)
    GridView                 mGvtoolBox;
    @Bind(R.id.floatingActionButton)
    FloatingActionButton     mFab;

    private ToolBoxAdapter   adapter;
    private List<ToolItem>   items;
    private String           planId;
    private String           userId;

    public static ToolBoxFragment newInstance(FragmentActivity fm) {
        // Created through instantiate with an empty argument bundle.
        return (ToolBoxFragment) instantiate(fm, ToolBoxFragment.class.getName(), new Bundle());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_toolbox);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result, including the login started for the share tool, refreshes userId
        // so that a new login is picked up.
        userId = QyerApplication.getUserManager().getUserId();
    }

    @Override
    protected void initData() {
        userId = QyerApplication.getUserManager().getUserId();
        planId = ((PlanDetailActivity) getActivity()).getPlanId();

        adapter = new ToolBoxAdapter();
        // Each item's icon resource id also serves as its key in onViewClick.
        ToolItem spendingItem = new ToolItem();
        spendingItem.setName(getString(R.string.spending));
        spendingItem.setIconRecId(R.drawable.ic_kit_cost);

        ToolItem inventoryItem = new ToolItem();
        inventoryItem.setName(getString(R.string.listItem));
        inventoryItem.setIconRecId(R.drawable.ic_kit_list);

        ToolItem shareItem = new ToolItem();
        shareItem.setName(getString(R.string.together));
        shareItem.setIconRecId(R.drawable.ic_kit_share);

        // The list order here is the grid order: spending, list, together.
        items = new ArrayList<>();
        items.add(spendingItem);
        items.add(inventoryItem);
        items.add(shareItem);
        adapter.setData(items);
    }

    @Override
    protected void initContentView() {
        mGvtoolBox.setAdapter(adapter);
        adapter.setOnItemViewClickListener(this);
        ViewUtil.goneView(mFab);
    }

    @Override
    public void onViewClick(int position, View view) {
        ToolItem item = adapter.getItem(position);
        if (item != null) {
            // Dispatch is by icon id, so changing an item's icon in initData also requires
            // changing its case here.
            switch (item.getIconRecId()) {
                case R.drawable.ic_edit_more:
                    ToolBoxExchangeActivity.start(getActivity());
                    break;
                case R.drawable.ic_kit_cost:
                    Plan plan = ((PlanDetailActivity) getActivity()).plan;
                    // The spending tool needs the plan and at least one day loaded; otherwise a
                    // toast asks the user to try again.
                    if (plan == null || ListUtil.isEmpty(plan.getListOneDay())) {
                        showToast("未加载完，请稍后再点击尝试");
                        return;
                    }
                    onUmengEvent("planoverview_tool_cost");
                    ToolBoxCostActivity.start(getActivity(), plan, userId);
                    break;
                case R.drawable.ic_kit_list:
                    onUmengEvent("planoverview_tool_checklist");
                    ToolBoxInventoryActivity.start(getActivity(), planId, userId);
                    break;
                case R.drawable.ic_kit_share:
                    onUmengEvent("planoverview_tool_together");
                    Plan togetherPlan = ((PlanDetailActivity) getActivity()).plan;
                    // A null plan does nothing beyond the event already recorded. A logged-out
                    // user is sent to login with request code 0, and its result refreshes userId
                    // in onActivityResult.
                    if (togetherPlan != null) {
                        if(QyerApplication.getUserManager().isLogin()){
                            PlanTogetherActivity.start(getActivity(), togetherPlan);
                        }else {
                            LoginFragmentActivity.startActivityForResultByLogin(getActivity(), this, 0);
                        }
                    }
                    break;
                default:

            }
        }
    }
}
