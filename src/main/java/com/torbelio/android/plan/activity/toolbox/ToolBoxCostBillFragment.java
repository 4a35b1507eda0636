/*
 * Builds a per-person reconciliation of a plan's costs, showing who owes whom, netted and grouped
 * by person. setData turns the cost list into payer-to-debtor bills, folding the opposite
 * direction into the same bill. It then groups the bills into person rows whose balance is what
 * others owe that person minus what they owe. The rows are flattened into mData as each person row
 * followed by its bills, plus a trailing empty item, and the RecyclerView adapter renders that
 * list. Tapping a person folds or unfolds its bills, and tapping a bill opens
 * ToolBoxCostBillDetailActivity.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.adapter.toolbox.CostBillAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostBill;
import com.torbelio.android.plan.bean.CostBillMember;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.manager.database.services.CurrencyService;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostBillFragment extends QyerFragment {
    @BindView(R.id.rv) RecyclerView  mRecyclerView;
    @BindView(R.id.rlEmptyStatus) View mEmptyView;
    @BindView(R.id.ivEmptyStatus) ImageView ivEmptyStatus;
    private CostBillAdapter          mAdapter;
    /**
     * Shared with the adapter by reference in initData, so setData refills it in place and then
     * notifies the adapter.
     */
    private List<ItemObjBean>        mData = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.item_toolbox_cost);
    }

    @Override
    protected void initData() {
        mAdapter = new CostBillAdapter(getActivity());
        mAdapter.setData(mData);
        setListener();
    }

    @Override
    protected void initContentView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // mData may still be empty here, so the empty state shows until setData fills it.
        showEmptyView();
    }

    private void setListener() {

        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Bill rows open the detail screen, and person rows toggle folding.
                int itemType = mAdapter.getItemViewType(position);
                if (itemType == 1) {
                    CostBill costBill = mAdapter.getItem(position);
                    onUmengEvent("cost_checking_checklist");
                    // The host activity must be a ToolBoxCostActivity, since its mPlan is read
                    // through a cast. Request code is 0.
                    ToolBoxCostBillDetailActivity.startActivityForResult(getActivity(), costBill, ((ToolBoxCostActivity) getActivity()).mPlan, 0);
                } else if (itemType == 0) {
                    CostBillMember costBillMember = mAdapter.getData().get(position).getCostBillMember();
                    costBillMember.setShow(!costBillMember.isShow());
                    mAdapter.notifyItemChanged(position);
                    // A person's bills sit directly after its row in mData, at positions
                    // position+1 through position+n. Each one is set to the person's new
                    // visibility and refreshed.
                    int k = 1;
                    for (CostBill tempBill : costBillMember.getCostBills()) {
                        tempBill.setShow(costBillMember.isShow());
                        mAdapter.notifyItemChanged(position + k);
                        k++;
                    }
                    onUmengEvent("cost_checking_fold");
                }
            }
        });


    }


    /**
     * Rebuilds the whole list from scratch on each call. It modifies the passed member entities:
     * each gets setCost(cost), so the detail screen can reach the parent cost and its payer.
     */
    public void setData(List<Cost> data, CurrencyService currencyService) {
        List<CostBill> billLists = new ArrayList<>();

        for (Cost cost : data) {
            PlanUser payer = cost.getPayer();
            if (payer == null || TextUtil.isEmpty(payer.getId())) //没有付款人
                continue;
            if (cost.getMembers().size() == 1 && cost.getMembers().get(0).getUid().equals(payer.getId())) //没有分摊
                continue;
            // The payer's own share is skipped. Every other member starts or adds to a bill from
            // the payer to that member, in converted currency.
            for (CostMembersEntity subMemberEntity : cost.getMembers()) {

                boolean changeAmount = false;
                if (subMemberEntity.getUid().equals(payer.getId())) {
                    continue;
                }

                // Example: cost 1, paid by A with B owing 10, creates bill A→B 10. Cost 2, paid by
                // B with A owing 4, hits the reverse branch and leaves A→B at 6. A result below
                // zero means the debtor is the one owed, while payer and debtor stay as first
                // created.
                for (CostBill bill : billLists) {
                    if (bill.getPayer().getId().equals(payer.getId()) && bill.getDebtor().getId().equals(subMemberEntity.getUid())) {
                        double amount = currencyService.findSpendByNames(subMemberEntity.getCurrency(), subMemberEntity.getSpend());
                        bill.setSpend(bill.getSpend() + amount);
                        subMemberEntity.setCost(cost);
                        bill.getMembersEntities().add(subMemberEntity);
                        changeAmount = true;
                        break;
                    } else if (bill.getDebtor().getId().equals(payer.getId()) && bill.getPayer().getId().equals(subMemberEntity.getUid())) {
                        double amount = currencyService.findSpendByNames(subMemberEntity.getCurrency(), subMemberEntity.getSpend());
                        bill.setSpend(bill.getSpend() - amount);
                        subMemberEntity.setCost(cost);
                        bill.getMembersEntities().add(subMemberEntity);
                        changeAmount = true;
                        break;
                    }
                }
                // No bill exists in either direction for this pair, so a new one starts.
                if (changeAmount)
                    continue;


                CostBill costBill = new CostBill();
                costBill.setPayer(payer);
                costBill.setDebtor(new PlanUser(subMemberEntity.getUid(), subMemberEntity.getUsername(), subMemberEntity.getUsericon()));
                double amount = currencyService.findSpendByNames(subMemberEntity.getCurrency(), subMemberEntity.getSpend());
                costBill.setSpend(amount);
                subMemberEntity.setCost(cost);
                costBill.getMembersEntities().add(subMemberEntity);
                billLists.add(costBill);

            }

        }


        // Each bill is listed twice: the original under its payer and a copy under its debtor, so
        // both people's rows show it. Copies are needed because each listed bill later gets its
        // own setCostMember and show flag.
        List<CostBill> debtorCostBills = new ArrayList<>(billLists.size());
        for (CostBill costBill : billLists) {
            debtorCostBills.add(costBill.clone());
        }


        List<CostBillMember> costBillMembers = new ArrayList<>();
        // The first pass credits each payer with the bills owed to them.
        for (CostBill costBill : billLists) {
            boolean changeAmount = false;
            for (CostBillMember member : costBillMembers) {
                if (costBill.getPayer().getId().equals(member.getBiller().getId())) {
                    member.setSpend(member.getSpend() + costBill.getSpend());
                    member.getCostBills().add(costBill);
                    changeAmount = true;
                    break;
                }
            }
            if (changeAmount) continue;

            CostBillMember costBillMember = new CostBillMember();
            costBillMember.setSpend(costBill.getSpend());
            costBillMember.setBiller(costBill.getPayer());
            costBillMember.getCostBills().add(costBill);
            costBillMembers.add(costBillMember);

        }

        // The second pass debits each debtor, and a debtor with no row yet gets one with a
        // negative balance. Example: A pays 30 split evenly with B and C. A ends at +20 holding
        // bills A→B and A→C, while B and C each end at -10 holding one copy.
        for (CostBill debtorCostBill : debtorCostBills) {
            boolean changeAmount = false;
            for (CostBillMember member : costBillMembers) {
                if (debtorCostBill.getDebtor().getId().equals(member.getBiller().getId())) {
                    member.setSpend(member.getSpend() - debtorCostBill.getSpend());
                    member.getCostBills().add(debtorCostBill);
                    changeAmount = true;
                    break;
                }
            }
            if (changeAmount) continue;
            CostBillMember costBillMember = new CostBillMember();
            costBillMember.setSpend(-debtorCostBill.getSpend());
            costBillMember.setBiller(debtorCostBill.getDebtor());
            costBillMember.getCostBills().add(debtorCostBill);
            costBillMembers.add(costBillMember);
        }


        mData.clear();

        for (int i = 0; i < costBillMembers.size(); i++) {
            CostBillMember costBillMember = costBillMembers.get(i);
            // Only the first person starts expanded, along with its bills.
            if (i == 0) {
                costBillMember.setShow(true);
            }
            // Person rows use view type 14 and bills use 15. Each bill is linked back to the
            // person row it sits under.
            mData.add(new ItemObjBean(costBillMember, 14));
            for (int j = 0; j < costBillMember.getCostBills().size(); j++) {
                CostBill tempBill = costBillMember.getCostBills().get(j);
                tempBill.setCostMember(costBillMember);
                if (i == 0) {
                    tempBill.setShow(true);
                }

                mData.add(new ItemObjBean(tempBill, 15));
            }
        }


        // This trailing empty item is always appended, so a list holding only this item counts as
        // empty in showEmptyView.
        mData.add(new ItemObjBean());

        // The adapter may not exist yet if setData runs before initData.
        if (null != mAdapter) mAdapter.notifyDataSetChanged();

        showEmptyView();
    }

    private void showEmptyView() {
        // Views may not be bound yet when setData runs first.
        if (null == mEmptyView) return;
        if (mData.size() <= 1) {
            ViewUtil.showView(mEmptyView);
            ViewUtil.goneView(mRecyclerView);
            ivEmptyStatus.setImageResource(R.drawable.ic_kit_cost_reconciliation_empty);
        } else {
            ViewUtil.goneView(mEmptyView);
            ViewUtil.showView(mRecyclerView);
        }
    }

    /**
     * Creates the fragment with an empty argument bundle. All content arrives later through
     * setData.
     */
    public static ToolBoxCostBillFragment instantiate(FragmentActivity activity) {
        return (ToolBoxCostBillFragment) Fragment.instantiate(activity, ToolBoxCostBillFragment.class.getName(), new Bundle());
    }
}
