/*
 * Shows a plan's cost records in a five-page pager of time, category, member, payment-way and bill
 * fragments, with a header total in the currency from settings. The Plan and token arrive as
 * intent extras set by start and read in initData; onCreate then either shows the empty panel and
 * requests the cost list, or shows the network-error panel when offline. Any cost list handed to
 * showCosts, as onActivityResult does with a child screen's result, has its amounts converted
 * once, is totalled, and is passed with the same converter to every page. The tab labels and both
 * status panels route their clicks to onClick.
 */
package com.torbelio.android.plan.activity.main2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.adapter.ExFragmentPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.fab.FloatingActionButton;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.factory.CostHttpTaskFactory;
import com.torbelio.android.plan.manager.database.currency.CurrencyConverter;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostActivity extends BaseTitleActivity implements View.OnClickListener {

    @Bind(R.id.floatingActionButton)
    FloatingActionButton fab;
    @Bind(R.id.tvTime)
    TextView             tvTime;
    @Bind(R.id.tvCategory)
    TextView             tvCategory;
    @Bind(R.id.tvWay)
    TextView             tvWay;
    @Bind(R.id.tvBill)
    TextView             tvBill;
    @Bind(R.id.tvMember)
    TextView             tvMember;
    @Bind(R.id.tvMoney)
    TextView             tvMoney;
    @Bind(R.id.tvTot)
    TextView             tvTot;
    @Bind(R.id.ivTime)
    ImageView            ivTime;
    @Bind(R.id.ivCategory)
    ImageView            ivCategory;
    @Bind(R.id.ivMember)
    ImageView            ivMember;
    @Bind(R.id.ivWay)
    ImageView            ivWay;
    @Bind(R.id.ivBill)
    ImageView            ivBill;
    @Bind(R.id.vpContent)
    ViewPager            mViewPager;

    @Bind(R.id.tvTitle)
    TextView  tvTitle;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivHelp)
    ImageView ivHelp;
    @Bind(R.id.flStatus)
    View      flStatus;
    @Bind(R.id.rlEmptyStatus)
    View      rlEmptyStatus;
    @Bind(R.id.rlNetStatus)
    View      rlNetStatus;
    @Bind(R.id.ivNetStatus)
    ImageView ivNetStatus;
    @Bind(R.id.ivEmptyStatus)
    ImageView ivEmptyStatus;

    int                    currentTab = 0;
    /**
     * Pager pages created in initContentView; showCosts calls all five, so they must exist before
     * any cost list arrives.
     */
    private ToolBoxCostTimeFragment     timeFragment;
    private ToolBoxCostCategoryFragment categoryFragment;
    private ToolBoxCostWayFragment      wayFragment;
    private ToolBoxCostBillFragment     billFragment;
    private ToolBoxCostMemberFragment   memberFragment;

    /**
     * Null when the launching intent carried no plan; then planId stays null and createCost does
     * nothing.
     */
    public Plan plan;

    private String oauthToken;
    String planId;
    /**
     * Read once when the activity instance is created; every converted amount and the header total
     * on this screen use this code.
     */
    private String currencyCode = QyerApplication.getSettingManager().getCurrencyCode();

    /**
     * One converter, created in initData, is used by showCosts and handed on to every fragment.
     */
    CurrencyConverter costConverter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithFloatToolbar(R.layout.activity_toolbox_cost2);
        // Offline start skips the request entirely; a tap on the net-error panel calls loadCosts
        // as the retry.
        if (DeviceUtil.isNetworkEnable()) {
            // The empty panel is on screen while the request is pending, and showCosts shows it
            // again if the list comes back empty.
            showEmptyState();
            loadCosts();
        } else {
            showNetError();
        }
    }

    @Override
    protected void initData() {
        plan = (Plan) getIntent().getSerializableExtra("plan");
        if (plan != null) {
            planId = plan.getId();
        }
        oauthToken = TextUtil.filterNull(getIntent().getStringExtra("oauthToken"));
        costConverter = new CurrencyConverter();
    }

    private void loadCosts() {
        // Request id 0 with the planId and oauthToken read in initData; the response is parsed as
        // Cost and handled by a CostLoadCallback that holds this activity.
        executeHttpTask(0, CostHttpTaskFactory.getCostList(planId, oauthToken), new CostLoadCallback(this, Cost.class));
    }

    @Override
    protected void initTitleView() {
        // The base toolbar is hidden; the title, back and help views bound from this layout take
        // its place.
        goneView(getToolbar());
        tvTitle.setText("花费");
        ivBack.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        setStatusBarColorResource(R.color.red_cost);
    }

    @Override
    protected void initContentView() {
        ExFragmentPagerAdapter adapter = new ExFragmentPagerAdapter(getSupportFragmentManager());
        adapter.retainFragments = true;
        List<Fragment> viewpagerFragments = new ArrayList<>();
        timeFragment = ToolBoxCostTimeFragment.newInstance(this);
        categoryFragment = ToolBoxCostCategoryFragment.newInstance(this);
        memberFragment = ToolBoxCostMemberFragment.newInstance(this);
        wayFragment = ToolBoxCostWayFragment.newInstance(this);
        billFragment = ToolBoxCostBillFragment.newInstance(this);
        // Add order fixes the page indexes: time 0, category 1, member 2, way 3, bill 4, which
        // onClick and updateTabState both rely on.
        viewpagerFragments.add(timeFragment);
        viewpagerFragments.add(categoryFragment);
        viewpagerFragments.add(memberFragment);
        viewpagerFragments.add(wayFragment);
        viewpagerFragments.add(billFragment);
        adapter.fragments = viewpagerFragments;
        mViewPager.setAdapter(adapter);
        // Gap between pages, 4 dp converted to pixels for the screen density.
        mViewPager.setPageMargin(DensityUtil.dip2px(4.0F));
        mViewPager.setOnPageChangeListener(new PageChangeListener(this));
        // The pager already sits on page 0, so selecting it again does not fire a page-selected
        // callback; tab 0 is therefore highlighted directly on the next line.
        mViewPager.setCurrentItem(0, true);
        updateTabState(0, true);

        //悬浮按钮
        fab.setImageResource(R.drawable.ic_plan_create);
        fab.setOnClickListener(new FabClickListener(this));
        showView(fab);

        tvTime.setOnClickListener(this);
        tvCategory.setOnClickListener(this);
        tvMember.setOnClickListener(this);
        tvWay.setOnClickListener(this);
        tvBill.setOnClickListener(this);
        // Tapping the empty panel starts creating a cost and tapping the net panel retries the
        // load, both through onClick.
        rlEmptyStatus.setOnClickListener(this);
        rlNetStatus.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result carrying data is used; its listcost extra replaces everything on
        // screen, and if that extra is missing showCosts receives null and shows the network-error
        // panel.
        if (resultCode == RESULT_OK && data != null) {
            showCosts((List<Cost>) data.getSerializableExtra("listcost"));
        }

    }

    @Override
    public void onClick(View v) {
        // Tab labels map to the pager indexes set in initContentView.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTime:
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.tvCategory:
                mViewPager.setCurrentItem(1, true);
                break;
            case R.id.tvMember:
                mViewPager.setCurrentItem(2, true);
                break;
            case R.id.tvWay:
                mViewPager.setCurrentItem(3, true);
                break;
            case R.id.tvBill:
                mViewPager.setCurrentItem(4, true);
                break;
            case R.id.rlNetStatus:
                // Retries without rechecking the network; the net panel stays up until showCosts
                // or showEmptyState changes it.
                loadCosts();
                break;
            case R.id.rlEmptyStatus:
                createCost();
                break;
        }
    }

    /**
     * Offline shows a toast and returns; without a plan it returns silently; otherwise it logs the
     * cost_create event and opens ToolBoxCostEditActivity with null as its second argument and
     * this plan.
     */
    final void createCost() {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }
        QyerApplication.getUserManager();
        if (plan != null) {
            onUmengEvent("cost_create");
            ToolBoxCostEditActivity.launch(this, null, plan);
        }
    }

    public final void showCosts(List<Cost> costs) {
        // Null and empty are told apart: null shows the network-error panel, an empty list the
        // empty-state panel, and neither touches the total or the fragments.
        if (costs == null) {
            showNetError();
            return;
        }
        if (costs.size() == 0) {
            showEmptyState();
            return;
        }
        // Each cost's converted amount is spend times counts in the cost's own currency, converted
        // into currencyCode; e.g. spend 12.5 with counts 4 converts 50. Member shares are
        // converted from their own currency without a count factor, and only the per-cost amounts
        // are summed, through NumberUtil.add.
        double totalSpend = 0;
        for (Cost cost : costs) {
            cost.setSpend_currency(costConverter.convert(cost.getCurrency(), currencyCode, cost.getSpend() * cost.getCounts()));
            for (CostMembersEntity costMember : cost.getMembers()) {
                costMember.setSpend_currency(costConverter.convert(costMember.getCurrency(), currencyCode, costMember.getSpend()));
            }
            totalSpend = NumberUtil.add(totalSpend, cost.getSpend_currency());
        }
        tvTot.setText("总金额（" + currencyCode + "）");
        tvMoney.setText(NumberUtil.format(totalSpend));
        // The fragments get the same list after its spend_currency values are set, together with
        // the converter.
        timeFragment.groupCostsByDay(costs, costConverter);
        categoryFragment.loadCosts(costs, costConverter);
        memberFragment.loadCosts(costs, costConverter);
        wayFragment.groupCostsByPayMode(costs, costConverter);
        billFragment.loadCosts(costs, costConverter);
        // Status area and both panels are hidden and the title cleared while the total is shown;
        // showNetError and showEmptyState put the title back.
        goneView(flStatus);
        hideView(rlEmptyStatus);
        hideView(rlNetStatus);
        tvTitle.setText("");
    }

    /**
     * index follows the pager order; a value outside 0 to 4 changes nothing. Selected tabs get
     * white text and the _sel icon, others the trans_white_60 color and the _nor icon.
     */
    private void updateTabState(int index, boolean isSelect) {
        switch (index) {
            case 0:
                setTabTextColor(tvTime, isSelect);
                if (isSelect) {
                    ivTime.setImageResource(R.drawable.ic_actionbar_time_sel);
                } else {
                    ivTime.setImageResource(R.drawable.ic_actionbar_time_nor);
                }
                break;
            case 1:
                setTabTextColor(tvCategory, isSelect);
                if (isSelect) {
                    ivCategory.setImageResource(R.drawable.ic_actionbar_category_sel);
                } else {
                    ivCategory.setImageResource(R.drawable.ic_actionbar_category_nor);
                }
                break;
            case 2:
                setTabTextColor(tvMember, isSelect);
                if (isSelect) {
                    ivMember.setImageResource(R.drawable.ic_actionbar_group_sel);
                } else {
                    ivMember.setImageResource(R.drawable.ic_actionbar_group_nor);
                }
                break;
            case 3:
                setTabTextColor(tvWay, isSelect);
                if (isSelect) {
                    ivWay.setImageResource(R.drawable.ic_actionbar_payment_sel);
                } else {
                    ivWay.setImageResource(R.drawable.ic_actionbar_payment_nor);
                }
                break;
            case 4:
                setTabTextColor(tvBill, isSelect);
                if (isSelect) {
                    ivBill.setImageResource(R.drawable.ic_actionbar_reconciliation_sel);
                } else {
                    ivBill.setImageResource(R.drawable.ic_actionbar_reconciliation_nor);
                }
                break;
        }
    }

    private void setTabTextColor(TextView tv, boolean isSelect) {
        if (isSelect) {
            tv.setTextColor(getResources().getColorStateList(R.color.white));
        } else {
            tv.setTextColor(getResources().getColorStateList(R.color.trans_white_60));
        }
    }

    /**
     * The net and empty panels share flStatus and are shown one at a time: this shows the net
     * panel, hides the empty one and restores the title that showCosts clears.
     */
    final void showNetError() {
        showView(flStatus);
        showView(rlNetStatus);
        hideView(rlEmptyStatus);
        tvTitle.setText("花费");
        ivNetStatus.setImageResource(R.drawable.ic_net_error);
    }

    /**
     * Mirror of showNetError with the two panels swapped.
     */
    private void showEmptyState() {
        showView(flStatus);
        showView(rlEmptyStatus);
        hideView(rlNetStatus);
        tvTitle.setText("花费");
        ivEmptyStatus.setImageResource(R.drawable.ic_cost_empty);
    }

    /**
     * The extra keys here must match the ones initData reads; started with startActivity, so no
     * result returns to hostActivity.
     */
    public static void start(FragmentActivity hostActivity, Plan plan, String oauthToken) {
        Intent intent = new Intent(hostActivity, ToolBoxCostActivity.class);
        intent.putExtra("plan", plan);
        intent.putExtra("oauthToken", oauthToken);
        hostActivity.startActivity(intent);
    }

}
