/*
 * Shows one payer-debtor reconciliation entry in detail and lets the user open or delete the cost
 * shares behind it. The CostBill and Plan arrive as intent extras. initData regroups the bill's
 * member entries into sub-bills keyed by debtor and payer, then flattens them into header rows,
 * each followed by its entries. A tap opens the cost editor and a long tap confirms and sends a
 * delete request. In either case a returned cost list under "listcost" is handed back to the
 * caller with RESULT_OK before this screen finishes.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameLvActivity;
import com.torbelio.android.plan.adapter.toolbox.CostBillDetailAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostBill;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.util.DialogUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostBillDetailActivity extends QyerHttpFrameLvActivity {

    private CostBillDetailAdapter mAdapter;
    /**
     * Flattened rows: each sub-bill (view type 0) is followed directly by its member entries (view
     * type 1). The list is filled once by initBillData.
     */
    private List<ItemObjBean>     mData    = new ArrayList<>();
    /**
     * Set from the intent in initData. initTitleView reads it, so it relies on initData having run
     * first.
     */
    private CostBill              mCostBill;
    private Plan                  mPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
    }

    @Override
    protected void initData() {
        // Keys match those written by startActivityForResult below.
        mCostBill = (CostBill) getIntent().getSerializableExtra("costbill");
        mPlan = (Plan) getIntent().getSerializableExtra("plan");
        initBillData();
        mAdapter = new CostBillDetailAdapter();
        mAdapter.setData(mData);

        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // The row object is read as a member entry. A null object leaves the tap with no
                // effect.
                CostMembersEntity costMembersEntity = (CostMembersEntity) mAdapter.getItem(position).getObjData();
                if (null == costMembersEntity) return;
                onUmengEvent("cost_checking_checklist_detail");
                // Opens the editor for the entry's parent cost with request code 0. Its result
                // comes back through onActivityResult.
                ToolBoxCostEditActivity.startActivityForResult(ToolBoxCostBillDetailActivity.this, costMembersEntity.getCost(), mPlan, 0);
            }
        });
        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int position, View view) {
                CostMembersEntity costMembersEntity = (CostMembersEntity) mAdapter.getItem(position).getObjData();
                if (null == costMembersEntity) return;
                showDeleteDialog(costMembersEntity);
            }
        });
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        // The title is the biller's username, taken from the bill's cost member, followed by a
        // fixed suffix.
        setTitle(mCostBill.getCostMember().getBiller().getUsername() + getString(R.string.txt_related_details));
        setStatusBarColorResource(R.color.red_cost);
        getToolbar().setBackgroundResource(R.color.cost_head);
    }

    @Override
    protected void initContentView() {
        getListView().setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Only a result that carries the updated cost list is forwarded, so the
        // screen behind this one gets the same "listcost" data and this screen closes.
        if (-1 == resultCode && data.hasExtra("listcost")) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Groups the bill's member entries by debtor uid and by the payer of each entry's cost,
     * summing spend after currency conversion by findSpendByNames, then flattens the groups into
     * mData. Example: entries A owes B 10, A owes B 5 and A owes C 8 give groups A→B 15 (two
     * entries) and A→C 8. mData then holds header, entry, entry, header, entry.
     */
    private void initBillData() {
        List<CostBill> billLists = new ArrayList<>();
        CurrencyService currencyService = new CurrencyService();

        for (CostMembersEntity subMemberEntity : mCostBill.getMembersEntities()) {
            boolean changeAmount = false;
            // Linear search: the first group with the same debtor and payer absorbs the entry, and
            // the loop stops there.
            for (CostBill bill : billLists) {
                if (bill.getDebtor().getId().equals(subMemberEntity.getUid()) && bill.getPayer().getId().equals(subMemberEntity.getCost().getPayer().getId())) {
                    bill.setSpend(bill.getSpend() + currencyService.findSpendByNames(subMemberEntity.getCurrency(), subMemberEntity.getSpend()));
                    bill.getMembersEntities().add(subMemberEntity);
                    changeAmount = true;
                    break;
                }
            }

            // No group matched, so the entry starts a new one whose debtor is built from the
            // entry's user fields.
            if (changeAmount) continue;

            CostBill costBill = new CostBill();
            costBill.setPayer(subMemberEntity.getCost().getPayer());
            costBill.setDebtor(new PlanUser(subMemberEntity.getUid(), subMemberEntity.getUsername(), subMemberEntity.getUsericon()));
            costBill.setSpend(currencyService.findSpendByNames(subMemberEntity.getCurrency(), subMemberEntity.getSpend()));
            costBill.getMembersEntities().add(subMemberEntity);

            billLists.add(costBill);
        }
        // Groups keep the order in which each debtor-payer pair first appears, and entries keep
        // their original order within a group.
        for (int i = 0; i < billLists.size(); i++) {
            CostBill bill = billLists.get(i);
            mData.add(new ItemObjBean(bill, 0));
            for (int j = 0; j < bill.getMembersEntities().size(); j++) {
                CostMembersEntity membersEntities = bill.getMembersEntities().get(j);
                mData.add(new ItemObjBean(membersEntities, 1));
            }
        }
    }

    private void showDeleteDialog(final CostMembersEntity costMembersEntity) {
        // The message depends on the entry. If the entry's spend differs from the cost's spend
        // times counts, alart3 is shown. Otherwise isupdatetype 0 shows alart1, and any other
        // value shows alart2. The amounts are compared as decimals, so 1.1 × 3 equals 3.3.
        DialogUtil.getCommonConfirmDialog(ToolBoxCostBillDetailActivity.this, new BigDecimal(String.valueOf(costMembersEntity.getSpend())).compareTo(
            new BigDecimal(String.valueOf(costMembersEntity.getCost().getSpend()))
                .multiply(new BigDecimal(String.valueOf(costMembersEntity.getCost().getCounts())))) != 0 ? getString(R.string.dialog_title_cost_delete_alart3) : costMembersEntity
                .getCost().getIsupdatetype() == 0 ? getString(R.string.dialog_title_cost_delete_alart1) : getString(R.string.dialog_title_cost_delete_alart2), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                onUmengEvent("cost_delete");
                executeDelete(costMembersEntity);
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Deletes this member's share of the cost on the server, identified by user token, cost id,
     * member uid and plan id.
     */
    private void executeDelete(final CostMembersEntity costMembersEntity) {
        executeHttpTask(0, ToolHttpUtil.delMemberCost(QyerApplication.getUserManager().getUserToken(), costMembersEntity.getCost().getId(), costMembersEntity.getUid(), mPlan.getId()), new QyerJsonListener<List<Cost>>(Cost.class) {
            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(List<Cost> data) {
                // A null list leaves the screen open, and only the loading dialog is dismissed.
                if (null != data) {
                    showToast(R.string.success_delete);
                    Intent data2 = new Intent();
                    // Returned under the same key that onActivityResult and the caller check.
                    data2.putExtra("listcost", (Serializable) data);
                    setResult(Activity.RESULT_OK, data2);
                    finish();
                }
                dismissLoadingDialog();
            }

            @Override
            public void onTaskFailed(int httpCode, String errmsg) {
                // HTTP code 100 with a message is reported as a permission problem. Every other
                // failure gets the generic delete error.
                if (100 == httpCode && !TextUtil.isEmpty(errmsg)) {
                    showToast(R.string.tips_plan_permissions);
                } else {
                    showToast(R.string.error_delete);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Extras use the keys read in initData, and the caller receives the result under its own
     * requestCode.
     */
    public static void startActivityForResult(Activity activity, CostBill costBill, Plan plan, int requestCode) {
        Intent intent = new Intent(activity, ToolBoxCostBillDetailActivity.class);
        intent.putExtra("costbill", costBill);
        intent.putExtra("plan", plan);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return null;
    }
}
