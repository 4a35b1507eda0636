/*
 * Lists a plan's costs in a RecyclerView grouped by pay mode. groupCostsByPayMode flattens the
 * grouped costs into the items list that the CostWayAdapter reads, then refreshes the adapter if
 * it exists. The adapter's listeners are built around this fragment. showDeleteDialog shows a
 * confirmation dialog, and deleteCost sends the HTTP delete, which needs the host activity to be a
 * ToolBoxCostActivity so it can read planId.
 */
package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.rentalor.util.NumberUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.adapter.main.CostWayAdapter;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostCate;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.httptask.request.CostHttpUtil;
import com.torbelio.android.plan.manager.database.currency.CurrencyConverter;
import com.torbelio.android.plan.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostWayFragment  extends BaseContentFragment{



    @Bind(R.id.rv)
    RecyclerView mRecyclerView;

    private List<ItemObjBean> items = new ArrayList<ItemObjBean>();
    CostWayAdapter adapter;

    static void deleteCost(ToolBoxCostWayFragment fragment, Cost cost) {
        // Uses request id 0, the current user token, the cost id as a string and the host's
        // planId; under any other activity type the cast throws ClassCastException.
        fragment.executeHttpTask(0,
                CostHttpUtil.deleteCost(QyerApplication.getUserManager().getUserToken(), "" + cost.getId(),
                        ((ToolBoxCostActivity) fragment.getActivity()).planId),
                new CostWayDeleteCallback(fragment, Cost.class));
    }

    static void showDeleteDialog(ToolBoxCostWayFragment fragment, Cost cost) {
        // Uses the first message when getIsupdatetype() returns 0 and the second for any other
        // value.
        String message = cost.getIsupdatetype() == 0
                ? "\u5220\u9664\u6b64\u9879\u8bdd\u8d39\uff0c\u884c\u7a0b\u4e2d\u8bb0\u5f55\u82b1\u8d39\u4e5f\u4f1a\u540c\u6b65\u5220\u9664\uff0c\u786e\u5b9a\u5220\u9664\u5417\uff1f"
                : "\u786e\u5b9a\u5220\u9664\u6240\u9009\u82b1\u8d39\u5417\uff1f";
        DialogUtil.createConfirmDialog(fragment.getActivity(), message,
                new CostWayDeleteConfirmListener(fragment, cost)).show();
    }


    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.item_toolbox_cost);
    }



    @Override
    protected void initData() {
        adapter = new CostWayAdapter(getActivity());
        adapter.costListener = new CostWayAdapterCostListener(this);
        adapter.deleteListener = new CostWayAdapterDeleteListener(this);
        // Hands over the list object itself, so later groupCostsByPayMode calls change what this
        // adapter shows.
        adapter.items = items;
    }


    @Override
    protected void initContentView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
    }

    public static ToolBoxCostWayFragment newInstance(FragmentActivity activity) {
        return (ToolBoxCostWayFragment) Fragment.instantiate(activity,
                ToolBoxCostWayFragment.class.getName(), new Bundle());
    }






    /**
     * 按消费方式归组，首组标记为显示
     * @param costs 花费列表
     * @param exchangeMap 汇率换算
     */
    public final void groupCostsByPayMode(final List<Cost> costs , final CurrencyConverter exchangeMap) {

        // Groups keep the order in which each pay mode first appears in costs; each cost finds its
        // group by a linear search, and findDay here tracks a pay-mode match.
        List<CostCate> cates = new ArrayList<CostCate>();
        for (Cost c : costs) {
            boolean findDay = false;
            for (CostCate cate : cates) {
                if (cate.getPay_mode() == c.getPay_mode()) {
                    cate.getCosts().add(c);
                    // Adds counts times spend, converted from the cost's currency, to the group
                    // total. Example: mode 1 (3 x 4), mode 2, mode 1 (1 x 8) give two groups, the
                    // mode-1 total being convert(12) plus convert(8).
                    cate.setCateSpend(NumberUtil.add(cate.getCateSpend(), exchangeMap.convert(c.getCurrency(), c.getCounts() * c.getSpend())));
                    findDay = true;
                    break;
                }
            }
            if (!findDay) {
                CostCate cate = new CostCate();
                // Unlike the day grouping, a new group stores only its pay mode and total, with no
                // date.
                cate.setCateSpend(exchangeMap.convert(c.getCurrency(), c.getCounts() * c.getSpend()));
                cate.setPay_mode(c.getPay_mode());

                List<Cost> list = new ArrayList<Cost>();
                list.add(c);
                cate.setCosts(list);
                cates.add(cate);
            }
        }


        // Rebuilds items as each group wrapped with type 10, followed by its costs wrapped with
        // type 11; the example above yields group 1, its two costs, group 2, its cost.
        items.clear();
        for(int i = 0;i < cates.size();i ++ ){
            CostCate cate = cates.get(i);
            // Only the first group and its costs get their flags set, here through setWayShow; no
            // flag is reset.
            if(i == 0){
                cate.setShow(true);
            }
            items.add(new ItemObjBean(cate,10));
            for(int j = 0;j < cate.getCosts().size();j ++ ){
                Cost cost = cate.getCosts().get(j);
                if(i == 0){
                    cost.setWayShow(true);
                }
                items.add(new ItemObjBean(cost,11));
            }
        }
        // A no-argument item always ends the list, so items is never empty after this call, even
        // for empty costs.
        items.add(new ItemObjBean());

        // adapter stays null until initData runs; items is still filled, so a later adapter shows
        // it.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }
}
