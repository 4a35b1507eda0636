/*
 * Shows a plan's expenses grouped by the member who shares in them, as foldable groups, and lets
 * the user edit or delete a member's share. The owning ToolBoxCostActivity calls setData with the
 * full cost list. setData walks each cost's members, links each member back to its cost, and
 * groups them by username into mData, the list given to the adapter. Tapping a header folds its
 * group, and tapping a member opens the editor for the linked cost. A long press confirms and
 * sends a per-member delete, and the cost list that comes back goes to the activity.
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
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.adapter.toolbox.CostMemberAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostMember;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.util.DialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱-记账-按照成员查看
 */
public class ToolBoxCostMemberFragment extends QyerFragment {

    @BindView(R.id.rv)
    RecyclerView           mRecyclerView;

    /**
     * Flat rows: each member header is followed directly by that user's entries, and one item
     * built with no arguments comes last. Fold handling relies on this order.
     */
    private List<ItemObjBean> mData = new ArrayList<>();
    private CostMemberAdapter mAdapter;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.item_toolbox_cost);
    }

    @Override protected void initData() {
        mAdapter = new CostMemberAdapter(getActivity());
        // mData itself goes to the adapter, and setData refills it in place.
        mAdapter.setData(mData);
        setListener();
    }

    @Override protected void initContentView() {
        // Needs the mAdapter that initData creates.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showDeleteDialog(final CostMembersEntity item){
        // Compares the member's spend with the cost's spend × counts using BigDecimal values built
        // from String.valueOf. This way the comparison uses the printed digits rather than binary
        // doubles, and compareTo ignores scale (30.0 equals 30.00). Example: a cost of 15 × 2 = 30
        // with member spend 30 falls through to the isupdatetype check, where 0 gives the first
        // title and any other value the second. A member spend of 10 differs and gives the third
        // title.
        String title = new BigDecimal(String.valueOf(item.getSpend())).compareTo(
            new BigDecimal(String.valueOf(item.getCost().getSpend()))
                .multiply(new BigDecimal(String.valueOf(item.getCost().getCounts())))) != 0 ?
            getString(R.string.dialog_title_cost_delete_alart3) : item.getCost().getIsupdatetype() == 0 ?
            getString(R.string.dialog_title_cost_delete_alart1): getString(R.string.dialog_title_cost_delete_alart2);
        BaseDialog dialog = DialogUtil.getCommonConfirmDialog(getActivity(),title, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                executeDelete(item);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Deletes one member's share by sending the user token, the linked cost's id, the member's uid
     * and the activity's plan id. The reply is read as a list of Cost.
     */
    private void executeDelete(CostMembersEntity item){
        executeHttpTask(0,
            ToolHttpUtil.delMemberCost(QyerApplication.getUserManager().getUserToken(),item.getCost().getId(),item.getUid()
                ,((ToolBoxCostActivity)getActivity()).getPlanId()),
            new QyerJsonListener<List<Cost>>(Cost.class) {
                @Override public void onTaskPre() {
                    showLoadingDialog();
                }

                @Override public void onTaskResult(List<Cost> result) {
                    // A non-null reply goes to the activity and shows the success toast. A null
                    // reply only closes the loading dialog.
                    if(result != null){
                        ((ToolBoxCostActivity)getActivity()).dealWithData(result);
                        showToast(R.string.success_delete);
                    }
                    dismissLoadingDialog();
                }

                @Override public void onTaskFailed(int errorType, String errorMsg) {
                    // Type 100 with a non-empty message shows the permission tip, and every other
                    // failure shows the generic delete error.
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
     * Groups entries by username in first-seen order across all costs, and costs with no members
     * add nothing. Each member is linked to its cost with setCost, which the click handlers need
     * later. For each entry, a group's total adds what findSpendByNames returns for the member's
     * currency and spend. Example: cost X with users P and Q, then cost Y with P, gives groups P
     * [X share, Y share] and Q [X share].
     */
    public void setData(List<Cost> result, CurrencyService currencyService) {
        List<CostMember> costCates = new ArrayList<>();
        for (Cost cost : result) {
            List<CostMembersEntity> membersEntities = cost.getMembers();
            if (CollectionUtil.isEmpty(membersEntities)) {
                continue;
            }
            for (CostMembersEntity member : membersEntities) {
                member.setCost(cost);
                boolean isExist = false;
                for (CostMember costCate : costCates) {
                    // Matches on the username string alone, so members with equal usernames share
                    // one group.
                    if (costCate.getName().equals(member.getUsername())) {
                        isExist = true;
                        double money = currencyService.findSpendByNames(member.getCurrency(),member.getSpend());
                        costCate.setCateSpend(NumberUtil.doubleSum(costCate.getCateSpend(), money));
                        costCate.getMembers().add(member);
                        break;
                    }
                }
                if (!isExist) {
                    CostMember costCate = new CostMember();
                    double money = currencyService.findSpendByNames(member.getCurrency(),member.getSpend());
                    costCate.setCateSpend(money);
                    costCate.setName(member.getUsername());
                    costCate.setUsericon(member.getUsericon());

                    List<CostMembersEntity> mems = new ArrayList<>();
                    mems.add(member);

                    costCate.setMembers(mems);
                    costCates.add(costCate);
                }
            }
        }
        // mData is cleared and rebuilt on every call, so an empty list leaves just the trailing
        // item.
        mData.clear();
        for (int i = 0; i < costCates.size(); i++) {
            CostMember costCate = costCates.get(i);

            // Only the first group and its entries are marked shown. Other groups keep the flags
            // their objects already hold.
            if (i == 0) {
                costCate.setShow(true);
            }
            mData.add(new ItemObjBean(costCate,12));
            for (int j = 0; j < costCate.getMembers().size(); j++) {
                CostMembersEntity member = costCate.getMembers().get(j);
                if (i == 0) {
                    member.setShow(true);
                }
                mData.add(new ItemObjBean(member,13));
            }
        }
        // Always appended last, even when no group was built.
        mData.add(new ItemObjBean());
        // The adapter is null before initData runs. mData is still filled, and initData then hands
        // it over.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                int viewType = mAdapter.getItemViewType(position);
                if (viewType == 1) {
                    CostMembersEntity membersEntity = mAdapter.getItem(position);
                    // Needs the cost link set in setData, so entries without it are ignored.
                    if(membersEntity == null || membersEntity.getCost() == null) return;
                    onUmengEvent("cost_edit");
                    ToolBoxCostEditActivity.startActivityForResult(getActivity(), membersEntity.getCost(),
                            ((ToolBoxCostActivity) getActivity()).mPlan, 0);
                } else if (viewType == 0) {
                    // Folding flips the header's flag, copies it to each entry, and refreshes the
                    // header and the next getMembers().size() rows, which setData placed right
                    // after it. Example: a header at 0 with three entries refreshes rows 0 to 3.
                    CostMember costMember = mAdapter.getData().get(position).getCostMember();
                    costMember.setShow(!costMember.isShow());
                    mAdapter.notifyItemChanged(position);
                    int indext = 1;
                    for (CostMembersEntity costMembersEntity : costMember.getMembers()) {
                        costMembersEntity.setShow(costMember.isShow());
                        mAdapter.notifyItemChanged(position + indext);
                        indext += 1;
                    }
                    onUmengEvent("cost_companion_fold");
                }
            }
        });

        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override public void onItemViewLongClick(int position, View view) {
                // Stops when the user-manager check returns true, before any item lookup.
                if(QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) return;
                CostMembersEntity membersEntity = mAdapter.getItem(position);
                // Delete needs the linked cost, so entries without one are ignored.
                if(membersEntity == null || membersEntity.getCost() == null) return;
                showDeleteDialog(membersEntity);
            }
        });
    }

    /**
     * Created through Fragment.instantiate with an empty Bundle, then cast.
     */
    public static ToolBoxCostMemberFragment instantiate(FragmentActivity activity) {
        return (ToolBoxCostMemberFragment) Fragment.instantiate(activity,
                ToolBoxCostMemberFragment.class.getName(), new Bundle());
    }
}
