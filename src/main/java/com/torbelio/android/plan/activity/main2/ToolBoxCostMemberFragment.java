/*
 * Groups every participant share of a plan's costs by username into expandable person rows, each
 * followed by that person's shares, and offers deletion of a single share. loadCosts links each
 * share to its cost, sums the converted shares per name, and refills items, which the adapter
 * reads as its data. The delete dialog and the delete request both read entity.getCost(), which
 * loadCosts sets. The host activity must be a ToolBoxCostActivity, because its planId is read
 * through a cast.
 */
package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.MathUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.main.CostMemberAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostMember;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.httptask.params.CostHttpUtil;
import com.torbelio.android.plan.manager.database.currency.CurrencyConverter;
import com.torbelio.android.plan.util.DialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostMemberFragment extends BaseContentFragment {

	@Bind(R.id.rv)
	RecyclerView mRecyclerView;

	private List<ItemObjBean>  items = new ArrayList<>();
	CostMemberAdapter adapter;

	/**
	 * 删除成员的费用
	 */
	static void deleteMemberCost(ToolBoxCostMemberFragment fragment, CostMembersEntity entity) {
		// Deletes one member's share by sending request id 0 with the user's token, the cost id,
		// the member's uid and the plan id; CostMemberDeleteListener handles the reply.
		fragment.executeHttpTask(0,
				CostHttpUtil.getDeleteCostMemberParams(QyerApplication.getUserManager().getToken(), entity.getCost().getId(),
						entity.getUid(), ((ToolBoxCostActivity) fragment.getActivity()).planId),
				new CostMemberDeleteListener(fragment, Cost.class));
	}

	/**
	 * 弹出删除确认框
	 */
	static void showDeleteDialog(ToolBoxCostMemberFragment fragment, CostMembersEntity entity) {
		// Amounts are compared as decimal strings, so binary floating-point error cannot make
		// equal amounts differ. If the share is not spend × counts, the cost was split and the
		// split warning is shown. For example, spend 0.1 × counts 3 is exactly 0.3, so a share of
		// 0.3 falls through to the isupdatetype check, while a share of 0.1 gets the split
		// warning.
		String message = new BigDecimal(String.valueOf(entity.getSpend())).compareTo(
				new BigDecimal(String.valueOf(entity.getCost().getSpend()))
						.multiply(new BigDecimal(String.valueOf(entity.getCost().getCounts())))) != 0
				? "此条目为多人均摊，如果删除此条话费，则总额将由剩余成员均摊，是否删除？"
				: entity.getCost().getIsupdatetype() == 0
				? "删除此项话费，行程中记录花费也会同步删除，确定删除吗？"
				: "确定删除所选花费吗？";
		DialogUtil.getConfirmDialog(fragment.getActivity(), message, new CostMemberDeleteDialogListener(fragment, entity)).show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.item_toolbox_cost);
	}

	@Override
	protected void initData() {
		adapter = new CostMemberAdapter(getActivity());
		adapter.data = items;
		adapter.onItemViewClickListener = new CostMemberClickListener(this);
		adapter.onItemViewLongClickListener = new CostMemberLongClickListener(this);
	}

	@Override
	protected void initContentView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * 显示个人消费
	 */
	public final void loadCosts(List<Cost> costs, CurrencyConverter converter) {
		List<CostMember> costMembers = new ArrayList<>();
		for (Cost cost : costs) {
			// Costs with no members add nothing.
			List<CostMembersEntity> membersEntityList = cost.getMembers();
			if (CollectionUtil.isEmpty(membersEntityList))
				continue;
			for (CostMembersEntity costMembersEntity : membersEntityList) {
				// Set on every share before grouping, so each row can reach its cost id and
				// amounts when deleted.
				costMembersEntity.setCost(cost);

				boolean ifAdd = false;
				for (CostMember costMember : costMembers) {
					// Matching is by username, not uid, so two users with the same name end up in
					// one row.
					if (costMember.getName().equals(costMembersEntity.getUsername())) {
						// 同名成员的消费添加到该成员组
						costMember.setCateSpend(MathUtil.add(costMember.getCateSpend(),
								converter.convert(costMembersEntity.getCurrency(), costMembersEntity.getSpend())));
						costMember.getMembers().add(costMembersEntity);
						ifAdd = true;
						break;
					}
				}

				if (!ifAdd) {
					// 新的成员
					CostMember costMember = new CostMember();
					// The first share fixes the row's name and icon; later shares with that name
					// only add to its total.
					costMember.setCateSpend(converter.convert(costMembersEntity.getCurrency(), costMembersEntity.getSpend()));
					costMember.setName(costMembersEntity.getUsername());
					costMember.setUsericon(costMembersEntity.getUsericon());
					List<CostMembersEntity> costMembersEntities = new ArrayList<CostMembersEntity>();
					costMembersEntities.add(costMembersEntity);
					costMember.setMembers(costMembersEntities);
					costMembers.add(costMember);
				}
			}
		}
		items.clear();
		for (int i = 0; i < costMembers.size(); i++) {
			CostMember costMember = costMembers.get(i);
			//设置默认第一项的状态为open，其他的collapse
			if (i == 0) {
				costMember.setShow(true);
			}
			// Person rows are tagged 12, and share rows are tagged 13.
			items.add(new ItemObjBean(costMember, 12));
			for (int j = 0; j < costMember.getMembers().size(); j++) {
				CostMembersEntity costMembersEntity = costMember.getMembers().get(j);
				//设置默认第一项的状态为open，其他的collapse
				if (i == 0) {
					costMembersEntity.setShow(true);
				}
				items.add(new ItemObjBean(costMembersEntity, 13));
			}
		}
		// This blank item always ends the list; adapter may still be null here if initData has not
		// run.
		items.add(new ItemObjBean());
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public static ToolBoxCostMemberFragment newInstance(FragmentActivity activity) {
		return (ToolBoxCostMemberFragment) Fragment.instantiate(activity, ToolBoxCostMemberFragment.class.getName(), new Bundle());
	}

}
