/*
 * Shows a plan's costs grouped by day in a list whose groups can be folded. setData groups the
 * costs and flattens them into mData: each day's group item, then its cost items, then one empty
 * item at the end. The click handler uses that layout to fold a group by updating the rows right
 * after its header. A tap on a cost opens the edit screen. A long press asks for confirmation and
 * sends a delete request, whose result goes to the host ToolBoxCostActivity. The casts to that
 * host mean the fragment only works inside ToolBoxCostActivity.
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
import com.torbelio.android.plan.adapter.toolbox.CostTimeAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostCate;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostTimeFragment extends QyerFragment {


    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private CostTimeAdapter mAdapter;
    /**
     * Flat display list given to the adapter in initData; setData clears and refills this same
     * list object.
     */
    private List<ItemObjBean> mData = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.item_toolbox_cost);
    }

    @Override
    protected void initData() {
        mAdapter = new CostTimeAdapter(getActivity());
        mAdapter.setData(mData);

        // setListener uses mAdapter, so it must run after the adapter is created.
        setListener();    }

    @Override
    protected void initContentView() {
        // mAdapter comes from initData, which must have run before this.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }


    private void showDeleteDialog(final Cost cost) {
        // The title depends only on isupdatetype: 0 picks the first delete warning, and any other
        // value picks the second.
        String title = "";
        if (cost.getIsupdatetype() == 0) {
            title = getString(R.string.dialog_title_cost_delete_alart1);
        } else {
            title = getString(R.string.dialog_title_cost_delete_alart2);
        }
        // Only the confirm callback starts the delete, and the dialog is closed right after the
        // request is started.
        DialogUtil.getCommonConfirmDialog(getActivity(), title,
                                          new BaseDialog.OnClickListener() {
                                              @Override
                                              public void onClick(BaseDialog dialog) {
                                                  onUmengEvent("cost_delete");
                                                  executeDelete(cost);
                                                  dialog.dismiss();
                                              }
                                          }).show();
    }

    private void executeDelete(final Cost cost) {
        // Sends the user token, the cost id as a string and the host's plan id. The cast requires
        // the fragment to be attached to ToolBoxCostActivity.
        executeHttpTask(0, ToolHttpUtil.delCost(
                QyerApplication.getUserManager().getUserToken(), "" + cost.getId(), ((ToolBoxCostActivity) getActivity()).getPlanId()),
                        new QyerJsonListener<List<Cost>>(Cost.class) {

                            @Override
                            public void onTaskPre() {
                                showLoadingDialog();
                            }

                            @Override
                            public void onTaskResult(List<Cost> result) {
                                // A null result leaves the list as it is and shows no toast. A
                                // non-null result goes to the host's dealWithData, which gets the
                                // server's new cost list.
                                if (result != null) {
                                    ((ToolBoxCostActivity) getActivity()).dealWithData(result);
                                    showToast(R.string.success_delete);
                                }
                                // Runs on both paths, so the loading dialog opened in onTaskPre is
                                // always closed after a result.
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onTaskFailed(int errType, String errMsg) {
                                // Error type 100 with a non-empty message shows the
                                // plan-permission tip; any other failure shows the generic delete
                                // error.
                                if (errType == 100 && !TextUtil.isEmpty(errMsg)) {
                                    showToast(R.string.tips_plan_permissions);
                                } else {
                                    showToast(R.string.error_delete);
                                }

                                dismissLoadingDialog();
                            }
                        });
    }

    /**
     * Groups costs by getDay with a linear search over the groups built so far. Groups keep the
     * order in which each day first appears, and costs keep their input order inside a group.
     * Example: A(day 1), B(day 2), C(day 1) give groups [day 1: A, C] and [day 2: B], and mData
     * becomes [day 1, A, C, day 2, B, empty]. An empty input leaves only the empty item.
     */
    public void setData(List<Cost> data, CurrencyService currencyService) {
        //先对数据进行处理
        List<CostCate> costCates = new ArrayList<>();

        for (Cost cost : data) {
            boolean isNew = true;
            for (CostCate costCate : costCates) {
                if (costCate.getDay() == cost.getDay()) {
                    isNew = false;
                    costCate.getCosts().add(cost);
                    // The cost's amount is counts times spend, converted by findSpendByNames with
                    // its currency and added to the group total with NumberUtil.doubleSum.
                    costCate.setCateSpend(NumberUtil.doubleSum(costCate.getCateSpend(),
                                                               currencyService.findSpendByNames(
                                                                       cost.getCurrency(),
                                                                       cost.getCounts() * cost.getSpend())));
                    break;
                }
            }

            if (isNew) {
                // The first cost of a day creates the group. The group takes its day and
                // format_date from that cost and starts its total with that cost's amount alone.
                CostCate compareCate = new CostCate();
                compareCate.setDay(cost.getDay());
                compareCate.setFormat_date(cost.getFormat_date());
                compareCate.setCateSpend(currencyService.findSpendByNames(
                        cost.getCurrency(),
                        cost.getCounts() * cost.getSpend()));
                List<Cost> costs = new ArrayList<>();
                costs.add(cost);
                compareCate.setCosts(costs);
                costCates.add(compareCate);
            }
        }
        // Cleared only after grouping is done, so the old rows stay in place until the new groups
        // exist.
        mData.clear();
        //重新设置最终的展示数据
        for (int i = 0; i < costCates.size(); i++) {
            CostCate cate = costCates.get(i);
            // Only the first group and its costs are set to shown here; the others keep whatever
            // value they already hold.
            if (i == 0) {
                cate.setShow(true);
            }

            // Groups are wrapped with tag 10 and costs with tag 11, and each group is followed
            // directly by its own costs. The fold handler counts on this.
            mData.add(new ItemObjBean(cate, 10));
            for (int j = 0; j < cate.getCosts().size(); j++) {
                Cost cost = cate.getCosts().get(j);
                if (i == 0) {
                    cost.setTimeShow(true);
                }
                mData.add(new ItemObjBean(cost, 11));
            }

        }
        // 末尾添加一个空项
        mData.add(new ItemObjBean());

        // The null check lets setData run before initData has built the adapter; mData is filled
        // either way.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // View type 1 is handled as a cost row and 0 as a group row; any other view type
                // is ignored.
                int viewType = mAdapter.getItemViewType(position);
                if (viewType == 1) {
                    Cost cost = mAdapter.getItem(position);
                    // getItem can return null, in which case the tap does nothing.
                    if (cost == null) {
                        return;
                    }
                    onUmengEvent("cost_edit");
                    // Passes the host's mPlan, which again requires ToolBoxCostActivity as host.
                    ToolBoxCostEditActivity
                            .startActivityForResult(getActivity(), cost, ((ToolBoxCostActivity) getActivity()).mPlan, 0);
                } else if (viewType == 0) {
                    ItemObjBean itemObjBean = mAdapter.getData().get(position);
                    CostCate costCate = itemObjBean.getCostCate();
                    // Flips the group's state and copies it to every cost in the group. Example: a
                    // header at position 3 with 2 costs notifies positions 3, 4 and 5.
                    costCate.setShow(!costCate.isShow());
                    mAdapter.notifyItemChanged(position);
                    // Starts at 1 because the first cost of the group sits right after its header.
                    int numCost = 1;
                    for (Cost cost : costCate.getCosts()) {
                        cost.setTimeShow(costCate.isShow());
                        mAdapter.notifyItemChanged(position + numCost);
                        numCost += 1;
                    }
                    onUmengEvent("cost_timelist_fold");
                }
            }
        });
        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int position, View view) {
                // When this check returns true, the long press stops here and no delete dialog is
                // shown.
                if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                    return;
                }
                Cost cost = mAdapter.getItem(position);
                if (cost == null) {
                    return;
                }
                showDeleteDialog(cost);
            }
        });
    }


    public static ToolBoxCostTimeFragment instantiate(FragmentActivity activity) {
        // Built through Fragment.instantiate with an empty Bundle, so the fragment gets no
        // arguments.
        return (ToolBoxCostTimeFragment) Fragment.instantiate(activity,
                                                     ToolBoxCostTimeFragment.class
                                                             .getName(),
                                                     new Bundle());
    }

}
