/*
 * Lets the user choose a cost's payer from the cost's members and returns the choice to the
 * caller. start passes the current payer and the member list as extras and opens this screen with
 * request code 4. initData marks the current payer in the list, and finishWithPayer sends the
 * payer field back under "user" with RESULT_OK.
 */
package com.torbelio.android.plan.activity.main2;

import android.content.Intent;
import android.os.Bundle;

import com.rentalor.http.params.HttpParams;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseListActivity;
import com.torbelio.android.plan.adapter.main.CostPayerAdapter;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.PlanUser;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostPayerListActivity extends BaseListActivity<CostMembersEntity> {

	CostPayerAdapter adapter;
	PlanUser         payer;

	private List<CostMembersEntity> costMembers;

	/**
	 * 返回所选付款人
	 */
	static void finishWithPayer(ToolBoxCostPayerListActivity activity) {
		Intent intent = new Intent();
		intent.putExtra("user", activity.payer);
		activity.setResult(RESULT_OK, intent);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
	}

	@Override
	protected void initData() {
		// A missing payer extra becomes an empty PlanUser, so the id comparison below has an
		// object to read.
		payer = (PlanUser) getIntent().getSerializableExtra("payer");
		if (payer == null) {
			payer = new PlanUser();
		}
		costMembers = (ArrayList<CostMembersEntity>) getIntent().getSerializableExtra("list");
		// Only the first member whose uid equals the payer id is marked; the others keep their
		// flag as received.
		for (CostMembersEntity costMembersEntity : costMembers) {
			if (costMembersEntity.getUid().equals(payer.getId())) {
				costMembersEntity.setPayer(true);
				break;
			}
		}

		adapter = new CostPayerAdapter();
		adapter.setData(costMembers);
		adapter.setOnItemViewClickListener(new PayerItemClickListener(this));
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView(new PayerBackClickListener(this));
		setTitle("选择付款人");
		setStatusBarColorResource(R.color.red_cost);
		getToolbar().setBackgroundResource(R.color.cost_head);
	}

	@Override
	protected HttpParams getHttpParamsOnFrameExecute(Object... params) {
		// No request parameters are built; the list comes only from the intent.
		return null;
	}

	@Override
	protected void initContentView() {
		getListView().setAdapter(adapter);
	}

	public static void start(ToolBoxCostEditActivity activity, PlanUser payer, List<CostMembersEntity> list) {
		Intent intent = new Intent(activity, ToolBoxCostPayerListActivity.class);
		intent.putExtra("payer", payer);
		// Because of this cast, the caller must pass an ArrayList so the list can travel as a
		// Serializable extra.
		intent.putExtra("list", (ArrayList<CostMembersEntity>) list);
		activity.startActivityForResult(intent, 4);
	}
}
