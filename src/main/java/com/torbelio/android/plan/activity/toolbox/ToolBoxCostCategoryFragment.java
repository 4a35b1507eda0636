/*
 * Shows a plan's expenses grouped by category in a foldable list, and lets the user edit or delete
 * them. The owning activity, which must be a ToolBoxCostActivity, passes the full cost list to
 * setData. setData groups it into headers, each followed by its costs, inside mData, the list
 * handed to the adapter. Tapping a header folds or unfolds the rows right after it, and tapping a
 * cost opens the editor. A long press asks for confirmation and sends a delete request, and the
 * cost list that comes back is passed to the activity's dealWithData.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.adapter.toolbox.CostCateAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostCate;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱-记账-按照分类查看
 */
public class ToolBoxCostCategoryFragment extends QyerFragment {

    /**
     * Bound from R.id.rv in the layout that onActivityCreated sets, and set back to null by the
     * binding's unbind.
     */
    @BindView(R.id.rv)
    RecyclerView           mRecyclerView;

    /**
     * Flat row list: each category header is followed directly by its costs, and one item built
     * with no arguments comes last. The fold handler depends on this order.
     */
    private List<ItemObjBean>      mData = new ArrayList<>();
    private CostCateAdapter mAdapter;
    private CurrencyService mCurrencyService;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.item_toolbox_cost);
    }

    @Override protected void initData() {
        // Casts the host activity, so this fragment works only inside ToolBoxCostActivity; any
        // other host throws ClassCastException here.
        mCurrencyService = ((ToolBoxCostActivity) getActivity()).getCurrencyService();
        mAdapter = new CostCateAdapter(getActivity());
        // The adapter is given mData itself, and setData later refills this same list in place
        // instead of assigning a new one.
        mAdapter.setData(mData);
        setListener();
    }

    @Override protected void initContentView() {
        // Uses mAdapter, so initData must already have created it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showDeleteDialog(final Cost item){
        // The dialog title depends only on the cost's isupdatetype: 0 picks the first message and
        // any other value picks the second.
        String title = item.getIsupdatetype() == 0 ?
            getString(R.string.dialog_title_cost_delete_alart1): getString(R.string.dialog_title_cost_delete_alart2);
        BaseDialog dialog = DialogUtil.getCommonConfirmDialog(getActivity(),title, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                onUmengEvent("cost_delete");
                executeDelete(item);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sends the delete request with the user token, the cost id converted to a string and the
     * activity's plan id. The reply is parsed as a list of Cost.
     */
    private void executeDelete(Cost item){
        executeHttpTask(0,
            ToolHttpUtil.delCost(QyerApplication.getUserManager().getUserToken(),item.getId()+""
                ,((ToolBoxCostActivity)getActivity()).getPlanId()),
            new QyerJsonListener<List<Cost>>(Cost.class) {
                @Override public void onTaskPre() {
                    showLoadingDialog();
                }

                // A non-null list is handed to the activity and a success toast is shown. A null
                // result shows nothing, but it still closes the loading dialog.
                @Override public void onTaskResult(List<Cost> result) {
                    if(result != null){
                        ((ToolBoxCostActivity)getActivity()).dealWithData(result);
                        showToast(R.string.success_delete);
                    }
                    dismissLoadingDialog();
                }

                @Override public void onTaskFailed(int errorType, String errorMsg) {
                    // Error type 100 with a non-empty message shows the permission tip. Any other
                    // failure, including type 100 with an empty message, shows the generic delete
                    // error.
                    if(errorType == 100 && !TextUtil.isEmpty(errorMsg)){
                        showToast(R.string.tips_plan_permissions);
                    }else {
                        showToast(R.string.error_delete);
                    }
                    dismissLoadingDialog();
                }
            });
    }

    /**
     * Groups costs by type in first-seen order, then flattens the groups into mData. For each
     * cost, a group's total adds what findSpendByNames returns for that cost's currency and counts
     * × spend. Example: A (type 1, 2 × 20), B (type 2), C (type 1, 1 × 5). This gives groups [1:
     * A, C] and [2: B], where type 1's total sums the values returned for 40 and 5. mData becomes
     * header1, A, C, header2, B, then the empty item.
     */
    public void setData(List<Cost> result, CurrencyService currencyService) {
        List<CostCate> costCates = new ArrayList<>();
        for (Cost cost : result) {
            boolean isExist = false;
            // Linear search over the groups built so far, so each cost checks the existing groups
            // in turn until a type matches.
            for (CostCate costCate : costCates) {
                if (costCate.getType() == cost.getType()) {
                    isExist = true;
                    costCate.getCosts().add(cost);
                    double money = currencyService.findSpendByNames(cost.getCurrency(), cost.getCounts() * cost.getSpend());
                    costCate.setCateSpend(NumberUtil.doubleSum(costCate.getCateSpend(), money));
                    break;
                }
            }
            if (!isExist) {
                CostCate costCate = new CostCate();
                double money = currencyService.findSpendByNames(cost.getCurrency(), cost.getCounts() * cost.getSpend());
                costCate.setCateSpend(money);
                costCate.setType(cost.getType());
                List<Cost> costs = new ArrayList<>();
                costs.add(cost);
                costCate.setCosts(costs);
                costCates.add(costCate);
            }
        }
        // mData is rebuilt from scratch on every call, so an empty result leaves only the trailing
        // item.
        mData.clear();
        for (int i = 0; i < costCates.size(); i++) {
            CostCate costCate = costCates.get(i);
            mData.add(new ItemObjBean(costCate,10));

            // Only the first category and its costs are set to shown. Later groups keep whatever
            // show flags their objects already hold.
            if (i == 0) {
                costCate.setShow(true);
            }

            for (int j = 0; j < costCate.getCosts().size(); j++) {
                Cost cost = costCate.getCosts().get(j);
                if (i == 0) {
                    cost.setCateShow(true);
                }
                mData.add(new ItemObjBean(cost,11));
            }
        }
        // Appended after all groups, even when result is empty.
        mData.add(new ItemObjBean());
        // setData may run before initData creates the adapter. mData is still filled, and initData
        // then hands that same list to the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Branches on the adapter's view type for the tapped row, and any other type does
                // nothing.
                int viewType = mAdapter.getItemViewType(position);
                if (viewType == 1) {
                    Cost cost = mAdapter.getItem(position);
                    // getItem can return null, and then the tap is ignored.
                    if(cost == null) return;
                    onUmengEvent("cost_edit");
                    ToolBoxCostEditActivity.startActivityForResult(getActivity(), cost,
                            ((ToolBoxCostActivity) getActivity()).mPlan, 0);
                } else if (viewType == 0) {
                    // Folds or unfolds a header: it flips the header's show flag, copies the new
                    // flag to each of its costs, and refreshes the header plus the next
                    // getCosts().size() rows. That range is correct only because setData puts the
                    // costs right after their header. Example: a header at 3 with two costs
                    // refreshes rows 3, 4 and 5.
                    CostCate costCate = mAdapter.getData().get(position).getCostCate();
                    costCate.setShow(!costCate.isShow());
                    mAdapter.notifyItemChanged(position);
                    int indext = 1;
                    for (Cost cost : costCate.getCosts()) {
                        cost.setCateShow(costCate.isShow());
                        mAdapter.notifyItemChanged(position + indext);
                        indext += 1;
                    }
                    onUmengEvent("cost_catalog_fold");
                }
            }
        });

        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override public void onItemViewLongClick(int position, View view) {
                // Stops when the user-manager check returns true, before any item lookup.
                if(QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) return;
                // Rows that yield no Cost return null here, so a long press on them opens nothing.
                Cost cost = mAdapter.getItem(position);
                if (cost == null) {
                    return;
                }
                showDeleteDialog(cost);
            }
        });
    }

    /**
     * Creates the fragment through Fragment.instantiate with an empty argument Bundle and casts
     * the result.
     */
    public static ToolBoxCostCategoryFragment instantiate(FragmentActivity activity) {
        return (ToolBoxCostCategoryFragment) Fragment.instantiate(activity,
                ToolBoxCostCategoryFragment.class.getName(), new Bundle());
    }
}
