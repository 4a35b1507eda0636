/*
 * Lists the member-level cost entries of one CostBill, grouped by who owes and who paid, and lets
 * the user confirm deleting an entry. initData reads the bill and plan from the intent, folds the
 * bill's member entries into groups with summed amounts, then flattens each group into a header
 * row followed by its entry rows for an ItemObjAdapter. showDeleteDialog picks a warning and shows
 * a confirm dialog holding the entry, and requestDeleteCostMember sends the delete request. When a
 * child screen returns OK with a listcost extra, the same intent becomes this activity's result
 * and the screen closes.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.http.params.HttpTaskParams;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseListActivity;
import com.torbelio.android.plan.adapter.main.ItemObjAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostBill;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.httptask.factory.CostHttpTaskFactory;
import com.torbelio.android.plan.manager.database.currency.CurrencyConverter;
import com.torbelio.android.plan.util.DialogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostBillDetailActivity extends BaseListActivity{
	private CostBill bill;
	Plan plan;
	ItemObjAdapter adapter;
	/**
	 * Flat row list built once in initData: group headers and their entries interleaved.
	 */
	private List<ItemObjBean> items = new ArrayList<ItemObjBean>();

	/**
	 * First message when the member's spend differs from cost spend times counts, e.g. 30 against
	 * 45 times 2 = 90; second when they are equal and isupdatetype is 0; third otherwise. Values
	 * pass through String.valueOf into BigDecimal, so the printed double is compared, and
	 * compareTo ignores scale, so 90.0 and 90 count as equal.
	 */
	void showDeleteDialog(CostMembersEntity costMember) {
		String message;
		// the member's share differs from the whole cost when it is split among several members
		if (new BigDecimal(String.valueOf(costMember.getSpend())).compareTo(
				new BigDecimal(String.valueOf(costMember.getCost().getSpend()))
						.multiply(new BigDecimal(String.valueOf(costMember.getCost().getCounts())))) != 0) {
			message = "\u6b64\u6761\u76ee\u4e3a\u591a\u4eba\u5747\u644a\uff0c\u5982\u679c\u5220\u9664\u6b64\u6761\u8bdd\u8d39\uff0c\u5219\u603b\u989d\u5c06\u7531\u5269\u4f59\u6210\u5458\u5747\u644a\uff0c\u662f\u5426\u5220\u9664\uff1f";
		} else if (costMember.getCost().getIsupdatetype() == 0) {
			message = "\u5220\u9664\u6b64\u9879\u8bdd\u8d39\uff0c\u884c\u7a0b\u4e2d\u8bb0\u5f55\u82b1\u8d39\u4e5f\u4f1a\u540c\u6b65\u5220\u9664\uff0c\u786e\u5b9a\u5220\u9664\u5417\uff1f";
		} else {
			message = "\u786e\u5b9a\u5220\u9664\u6240\u9009\u82b1\u8d39\u5417\uff1f";
		}
		// The confirm listener is built with this entry; showDeleteDialog itself sends no request.
		DialogUtil.getConfirmDialog(this, message, new DeleteConfirmListener(this, costMember)).show();
	}

	/**
	 * Uses the logged-in user's token, the cost id, the entry's uid and the plan id, so plan must
	 * be non-null here; the reply is parsed as Cost in DeleteCostCallback.
	 */
	void requestDeleteCostMember(CostMembersEntity costMember) {
		executeHttpTask(0, CostHttpTaskFactory.deleteCostMember(QyerApplication.getUserManager().getOauthToken(),
				costMember.getCost().getId(), costMember.getUid(), plan.getId()), new DeleteCostCallback(this, Cost.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
	}

	@Override
	protected void initData() {
		// bill is dereferenced right away, so the intent must carry costbill.
		bill = (CostBill) getIntent().getSerializableExtra("costbill");
		plan=(Plan) getIntent().getSerializableExtra("plan");
		List<CostBill> bills = new ArrayList<CostBill>();
		CurrencyConverter costConverter = new CurrencyConverter();
		// group the members by debtor and payer
		for (CostMembersEntity costMember : bill.getMembersEntities()) {
			// Linear search over the groups built so far; an entry joins the first group whose
			// debtor id equals its uid and whose payer id equals its cost's payer id.
			boolean isAdd = false;
			for (CostBill iBill : bills) {
				if (iBill.getDebtor().getId().equals(costMember.getUid()) && iBill.getPayer().getId().equals(costMember.getCost().getPayer().getId())) {
					// Amounts are converted to the default currency before summing, so
					// mixed-currency entries add up; e.g. entries of 10 and 5 in the default
					// currency for one pair give one group of 15 holding both.
					iBill.setSpend(iBill.getSpend() + costConverter.convertToDefault(costMember.getCurrency(), costMember.getSpend()));
               	    iBill.getMembersEntities().add(costMember);
               	 isAdd = true;
               	    break;
				}
			}
			if (!isAdd) {
				// The first entry for a pair starts its group, with the debtor built from that
				// entry's uid, username and icon.
				CostBill newBill = new CostBill();
				newBill.setPayer(costMember.getCost().getPayer());
				newBill.setDebtor(new PlanUser(costMember.getUid(), costMember.getUsername(), costMember.getUsericon()));
				newBill.setSpend(costConverter.convertToDefault(costMember.getCurrency(), costMember.getSpend()));
                newBill.getMembersEntities().add(costMember);
				bills.add(newBill);
			}
		}
		CostBill groupBill;
		CostMembersEntity costMembersEntity;
		// Each group becomes a type 0 header row followed by type 1 rows for its entries, with
		// groups in order of their first entry.
		for(int i=0;i<bills.size();i++){
			groupBill=bills.get(i);
			items.add(new ItemObjBean(groupBill,0));
			for(int j=0;j<groupBill.getMembersEntities().size();j++){
				costMembersEntity=groupBill.getMembersEntities().get(j);
				items.add(new ItemObjBean(costMembersEntity, 1));
			}
		}
		adapter=new ItemObjAdapter();
		adapter.setData(items);
		adapter.setOnItemViewClickListener(new ItemClickListener2(this));
		adapter.setOnItemViewLongClickListener(new ItemLongClickListener(this));
	}
	
	public static void start(Activity hostActivity,CostBill bill,Plan plan){
		Intent intent=new Intent(hostActivity,ToolBoxCostBillDetailActivity.class);
		intent.putExtra("costbill", bill);
		intent.putExtra("plan", plan);
		// Started for result with request 0, so the host's onActivityResult receives what this
		// screen passes back.
		hostActivity.startActivityForResult(intent, 0);
	}
	
	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		// Title is the username of the bill's biller followed by a fixed suffix.
		setTitle(bill.getCostMember().getBiller().getUsername()+"相关明细");
		setStatusBarColorResource(R.color.red_cost);
		getToolbar().setBackgroundResource(R.color.cost_head);
	}

	@Override
	protected void initContentView() {
		getListView().setAdapter(adapter);
	}

	@Override
	protected HttpTaskParams getHttpParamsOnFrameExecute(Object... params) {
		return null;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards the child's intent unchanged, keeping the listcost key that
		// ToolBoxCostActivity.onActivityResult reads, and closes this screen.
		if(resultCode==RESULT_OK&&data.hasExtra("listcost")){
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
