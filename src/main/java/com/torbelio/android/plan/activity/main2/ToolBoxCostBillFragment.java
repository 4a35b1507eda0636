/*
 * Turns a plan's costs into pairwise debts and per-person balances, and shows them in an
 * expandable list with an empty-state fallback. loadCosts first nets each payer/participant pair
 * into one CostBill. It then groups those bills into CostBillMember rows twice: once by payer,
 * adding the spend, and once by debtor, subtracting it on a cloned copy. The result is flattened
 * into items, the same list object that initData hands to the adapter, so refilling it and calling
 * notifyDataSetChanged updates the screen. updateEmptyView relies on the blank item that loadCosts
 * appends at the end.
 */
package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.main.CostBillAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostBill;
import com.torbelio.android.plan.bean.CostBillMember;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.manager.database.currency.CurrencyConverter;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostBillFragment extends BaseContentFragment {

	@Bind(R.id.rv)
	RecyclerView mRecyclerView;

	@Bind(R.id.rlEmptyStatus)
	View         mEmptyView;
	@Bind(R.id.ivEmptyStatus)
	ImageView    ivEmptyStatus;

	/**
	 * Shared by reference as adapter.data; it is cleared and refilled in place, never replaced, so
	 * the adapter keeps seeing the current rows.
	 */
	private List<ItemObjBean> items = new ArrayList<>();
	CostBillAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.item_toolbox_cost);
	}

	@Override
	protected void initData() {
		adapter = new CostBillAdapter(getActivity());
		adapter.data = items;
		adapter.onItemViewClickListener = new BillItemListener(this);
	}

	@Override
	protected void initContentView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(adapter);

		// Runs once the views are bound, so the empty state is correct even if loadCosts ran while
		// mEmptyView was still null.
		updateEmptyView();
	}

	/**
	 * 结算费用
	 */
	public final void loadCosts(List<Cost> costs, CurrencyConverter converter) {
		List<CostBill> costBills = new ArrayList<>();
		for (Cost cost : costs) {

			PlanUser payer = cost.getPayer();
			if (payer == null || TextUtil.isEmpty(payer.getId())) {
				continue;
			}

			if (cost.getMembers().size() == 1 && cost.getMembers().get(0).getUid().equals(payer.getId())) {
				// 只有自己的费用不计入
				continue;
			}

			for (CostMembersEntity member : cost.getMembers()) {
				if (member.getUid().equals(payer.getId())) {
					// 参与人有自己不计入
					continue;
				}

				// Looks for a bill between the same two people in either direction, so each pair
				// ends with one bill. Example: A pays and B's share is 30, giving payer A, debtor
				// B, spend 30. Later B pays and A's share is 10; that hits the second branch and
				// leaves spend 30 - 10 = 20.
				boolean ifAdd = false;
				for (CostBill costBill : costBills) {
					if (costBill.getPayer().getId().equals(payer.getId()) && costBill.getDebtor().getId().equals(member.getUid())) {
						costBill.setSpend(costBill.getSpend() + converter.convert(member.getCurrency(), member.getSpend()));
						member.setCost(cost);
						costBill.getMembersEntities().add(member);
						ifAdd = true;
						break;
					} else if (costBill.getDebtor().getId().equals(payer.getId()) && costBill.getPayer().getId().equals(member.getUid())) {
						costBill.setSpend(costBill.getSpend() - converter.convert(member.getCurrency(), member.getSpend()));
						member.setCost(cost);
						costBill.getMembersEntities().add(member);
						ifAdd = true;
						break;
					}
				}

				if (!ifAdd) {
					CostBill costBill = new CostBill();
					costBill.setPayer(payer);
					PlanUser debtor = new PlanUser(member.getUid(), member.getUsername(), member.getUsericon());
					costBill.setDebtor(debtor);
					costBill.setSpend(converter.convert(member.getCurrency(), member.getSpend()));
					member.setCost(cost);
					costBill.getMembersEntities().add(member);
					costBills.add(costBill);
				}
			}
		}

		// Copies go to the debtor side, so the later setCostMember call can link each copy to its
		// own group instead of overwriting one object.
		List<CostBill> debtBills = new ArrayList<>(costBills.size());
		for (CostBill costBill : costBills) {
			debtBills.add(costBill.clone());
		}

		// 处理owe账单
		List<CostBillMember> costBillMembers = new ArrayList<>();
		// Payer side: each bill's spend is added to its payer's row, with one CostBillMember per
		// payer id.
		for (CostBill costBill : costBills) {
			boolean ifAdd = false;
			for (CostBillMember costBillMember : costBillMembers) {
				if (costBill.getPayer().getId().equals(costBillMember.getBiller().getId())) {
					costBillMember.setSpend(costBillMember.getSpend() + costBill.getSpend());
					costBillMember.getCostBills().add(costBill);
					ifAdd = true;
					break;
				}
			}

			if (!ifAdd) {
				CostBillMember costBillMember = new CostBillMember();
				costBillMember.setSpend(costBill.getSpend());
				costBillMember.setBiller(costBill.getPayer());
				costBillMember.getCostBills().add(costBill);
				costBillMembers.add(costBillMember);
			}
		}

		// Debtor side, using the copies and subtracting. Continuing the example, A's row gets +20
		// and B's row gets -20, so all balances sum to zero.
		for (CostBill costBill : debtBills) {
			boolean ifAdd = false;
			for (CostBillMember costBillMember : costBillMembers) {
				if (costBill.getDebtor().getId().equals(costBillMember.getBiller().getId())) {
					costBillMember.setSpend(costBillMember.getSpend() - costBill.getSpend());
					costBillMember.getCostBills().add(costBill);
					ifAdd = true;
					break;
				}
			}

			if (!ifAdd) {
				CostBillMember costBillMember = new CostBillMember();
				costBillMember.setSpend(-costBill.getSpend());
				costBillMember.setBiller(costBill.getDebtor());
				costBillMember.getCostBills().add(costBill);
				costBillMembers.add(costBillMember);
			}
		}

		// Group rows are tagged 14, and each is followed by its bills, tagged 15.
		items.clear();
		for (int i = 0; i < costBillMembers.size(); i++) {
			CostBillMember costBillMember = costBillMembers.get(i);
			//设置默认第一项的状态为open，其他的collapse
			if (i == 0) {
				costBillMember.setShow(true);
			}
			items.add(new ItemObjBean(costBillMember, 14));

			for (int j = 0; j < costBillMember.getCostBills().size(); j++) {
				CostBill costBill = costBillMember.getCostBills().get(j);
				costBill.setCostMember(costBillMember);
				//设置默认第一项的状态为open，其他的collapse
				if (i == 0) {
					costBill.setShow(true);
				}
				items.add(new ItemObjBean(costBill, 15));
			}
		}
		// This blank item is always appended, so a result with no bills has size 1.
		items.add(new ItemObjBean());
		// adapter is null before initData, but items is the list it will read, so the data is
		// kept.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

		updateEmptyView();
	}

	private void updateEmptyView() {
		if (mEmptyView != null) {
			// A size of 1 means only the blank item is present; for example, every cost was paid
			// only for the payer.
			if (items.size() <= 1) {
				ViewUtil.showView(mEmptyView);
				ViewUtil.goneView(mRecyclerView);
				ivEmptyStatus.setImageResource(R.drawable.ic_kit_cost_reconciliation_empty);
			} else {
				ViewUtil.goneView(mEmptyView);
				ViewUtil.showView(mRecyclerView);
			}
		}
	}

	public static ToolBoxCostBillFragment newInstance(FragmentActivity activity) {
		return (ToolBoxCostBillFragment) Fragment.instantiate(activity, ToolBoxCostBillFragment.class.getName(), new Bundle());
	}
}
