/*
 * Groups a plan's costs by type into expandable category rows, each followed by its costs, and
 * offers deletion of a cost. loadCosts rebuilds items, the list shared with the adapter, and then
 * notifies the adapter. Two static helpers build the confirmation dialog and the delete request.
 * The host activity must be a ToolBoxCostActivity, because initData and deleteCost cast it to read
 * costConverter and planId.
 */
package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.rentalor.util.MathUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.main.CostCategoryAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostCate;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.httptask.params.CostHttpUtil;
import com.torbelio.android.plan.manager.database.currency.CurrencyConverter;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostCategoryFragment extends BaseContentFragment {

	@Bind(R.id.rv)
	RecyclerView mRecyclerView;

	private List<ItemObjBean>   items = new ArrayList<>();
	CostCategoryAdapter adapter;

	/**
	 * Taken from the host activity in initData.
	 */
	private CurrencyConverter costConverter;

	/**
	 * 删除费用
	 */
	static void deleteCost(ToolBoxCostCategoryFragment fragment, Cost cost) {
		// Sends request id 0 with the user's token, the cost id as a string and the host
		// activity's plan id; CostCategoryDeleteListener handles the reply, typed as Cost.
		fragment.executeHttpTask(0,
				CostHttpUtil.getDeleteCostParams(QyerApplication.getUserManager().getToken(), "" + cost.getId(),
						((ToolBoxCostActivity) fragment.getActivity()).planId),
				new CostCategoryDeleteListener(fragment, Cost.class));
	}

	/**
	 * 弹出删除确认框
	 */
	static void showDeleteDialog(ToolBoxCostCategoryFragment fragment, Cost cost) {
		// An isupdatetype of 0 selects the longer message, which warns that the matching spending
		// record in the itinerary is deleted too.
		String message = cost.getIsupdatetype() == 0
				? "删除此项话费，行程中记录花费也会同步删除，确定删除吗？"
				: "确定删除所选花费吗？";
		DialogUtil.getConfirmDialog(fragment.getActivity(), message, new CostCategoryDeleteDialogListener(fragment, cost)).show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.item_toolbox_cost);
	}

	@Override
	protected void initData() {
		ToolBoxCostActivity activity = (ToolBoxCostActivity) getActivity();
		costConverter = activity.costConverter;

		adapter = new CostCategoryAdapter(getActivity());
		adapter.data = items;
		adapter.onItemViewClickListener = new CostCategoryClickListener(this);
		adapter.onItemViewLongClickListener = new CostCategoryLongClickListener(this);
	}

	@Override
	protected void initContentView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setAdapter(adapter);
	}

	/**
	 * 分类显示费用
	 */
	public final void loadCosts(List<Cost> costs, CurrencyConverter converter) {
		List<CostCate> costCates = new ArrayList<>();
		for (Cost cost : costs) {
			boolean ifAdd = false;
			for (CostCate costCate : costCates) {
				// Costs are matched on type alone, so categories keep the order in which their
				// first cost appears. Each cost adds counts × spend after conversion; for example,
				// 2 at 15 plus 1 at 20 gives convert(30) + convert(20) through MathUtil.add.
				if (costCate.getType() == cost.getType()) {
					costCate.getCosts().add(cost);
					costCate.setCateSpend(MathUtil.add(costCate.getCateSpend(),
							converter.convert(cost.getCurrency(), cost.getCounts() * cost.getSpend())));
					ifAdd = true;
					break;
				}
			}

			if (!ifAdd) {
				CostCate costCate = new CostCate();
				costCate.setCateSpend(converter.convert(cost.getCurrency(), cost.getCounts() * cost.getSpend()));
				costCate.setType(cost.getType());
				List<Cost> costList = new ArrayList<Cost>();
				costList.add(cost);
				costCate.setCosts(costList);
				costCates.add(costCate);
			}

		}
		items.clear();
		for (int i = 0; i < costCates.size(); i++) {
			CostCate costCate = costCates.get(i);
			// Category rows are tagged 10, and their cost rows are tagged 11.
			items.add(new ItemObjBean(costCate, 10));
			//设置默认第一项的状态为open，其他的collapse
			if (i == 0) {
				costCate.setShow(true);
			}
			for (int j = 0; j < costCate.getCosts().size(); j++) {
				Cost cost = costCate.getCosts().get(j);
				//设置默认第一项的状态为open，其他的collapse
				if (i == 0) {
					cost.setCateShow(true);
				}
				items.add(new ItemObjBean(cost, 11));
			}

		}
		// A blank item always ends the list, as in the other cost fragments.
		items.add(new ItemObjBean());
		// adapter is null before initData, but items is the list it later reads, so nothing is
		// lost.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public static ToolBoxCostCategoryFragment newInstance(FragmentActivity activity) {
		return (ToolBoxCostCategoryFragment) Fragment.instantiate(activity, ToolBoxCostCategoryFragment.class.getName(), new Bundle());
	}

}
