/*
 * Shows a two-column grid of plan tools, each tile an icon with a label, and opens the matching
 * screen when a tile is tapped. The tiles come from a fixed list built in initResData; tap
 * handling reads that list by position and dispatches on the tile's icon resource id, so the icon
 * doubles as the action key. Five of the seven actions cast the host activity to
 * PlanDetailActivity and read its plan, and four of those stop with a loading tip or silently
 * while that plan is null. Three actions require login and otherwise start the login screen. For
 * logged-in users the fragment also fetches a meet-partners count from the server.
 */
package com.torbelio.android.plan.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddHotelNewFragmentActivity;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.toolbox.PlanTogetherActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxAskActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxCostActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxExchangeActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxGuideListActivity;
import com.torbelio.android.plan.activity.toolbox.ToolBoxInventoryActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.bean.MeetPartnersInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.ToolBoxItem;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.view.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxFragment extends QyerFragment {
    private RecyclerView             mRecyclerView;
    private ToolBoxNewAdapter mToolBoxNewAdapter;
    /**
     * mHasInfo and mCount hold the values of the last meet-partners response; before one arrives
     * they are 1 and -1.
     */
    private int                      mHasInfo   = 1;
    private int                      mCount     = -1;
    /**
     * Backs both the adapter contents and the click lookup, so its order must match what the
     * adapter shows.
     */
    private List<ToolBoxItem>        toolItems = new ArrayList<>();
    /**
     * Read in initData and again on every activity result, then passed to the cost and checklist
     * screens.
     */
    private String                   mOauthToken;
    private String                   mPlanId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mRecyclerView is assigned here, and initContentView configures it.
        setFragmentContentView(mRecyclerView = ViewUtil.getRecyclerView(getActivity(), R.id.recyclerview));
        executeHttpForMeetCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Re-reads the token and refetches the count for any request code and result.
        mOauthToken = QyerApplication.getUserManager().getUserToken();
        executeHttpForMeetCount();
    }

    @Override
    protected void initData() {
        mOauthToken = QyerApplication.getUserManager().getUserToken();
        // The plan id comes from the "planid" argument that instantiate sets.
        mPlanId = getArguments().getString("planid");

        mToolBoxNewAdapter = new ToolBoxNewAdapter(getActivity());
        // Adds a blank footer below the tiles, sized from 56 dp converted to pixels; it needs no
        // binding.
        mToolBoxNewAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                return ViewUtil.inflateSpaceView(-1, DensityUtil.dip2px(56));
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        mToolBoxNewAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks the item up in toolItems rather than in the adapter, then dispatches on
                // its icon id.
                ToolBoxItem toolBoxBean = toolItems.get(position);
                onClick(toolBoxBean.getIconResId());
            }
        });
        // Fills toolItems here; initContentView later copies them into the adapter.
        initResData();
    }

    @Override
    protected void initContentView() {
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(2, 8, true));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Uses the adapter's own span lookup for the 2 columns, so the adapter decides the span of
        // extra views such as the footer.
        gridLayoutManager.setSpanSizeLookup(mToolBoxNewAdapter.obtainGridSpanSizeLookUp(2));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mToolBoxNewAdapter.addAll(toolItems);
        mRecyclerView.setAdapter(mToolBoxNewAdapter);
        refreshMeetNewMsg();
    }

    public void refreshMeetNewMsg(){
    }

    /**
     * Dispatches on the drawable id of a tile. Each case passes its event key to onUmengEvent and
     * then opens its screen, and an unknown id does nothing.
     */
    public void onClick(int res) {
        switch (res) {
            case R.drawable.ic_kit_ask:
                onUmengEvent("tool_ask");
                toAskActivity();
                break;
            case R.drawable.ic_kit_cost:
                onUmengEvent("planoverview_tool_cost");
                toCostActivity();
                break;
            case R.drawable.ic_kit_exchange:
                onUmengEvent("tool_exchangerate");
                openToolBoxExchange();
                break;
            case R.drawable.ic_kit_guide:
                onUmengEvent("tool_guide");
                openToolBoxGuide();
                break;
            case R.drawable.ic_kit_list:
                onUmengEvent("planoverview_tool_checklist");
                openToolBoxInventory();
                break;
            case R.drawable.ic_kit_share:
                onUmengEvent("planoverview_tool_together");
                toPlanTogetherActivity();
                break;
            // The hotel-booking tile needs the host activity and its loaded plan; without either
            // it stops before opening anything.
            case R.drawable.ic_kit_meet:
                if (getActivity() == null) {
                    return;
                }
                onUmengEvent("tool_booking");
                OneDay oneDay = new OneDay();
                Plan mPlan = ((PlanDetailActivity) getActivity()).mPlan;
                if (null == mPlan) {
                    showToast(R.string.tips_data_loadding);
                    return;
                }
                // The day passed on carries the city list from getNoCustomAndNoRepeatCityList. The
                // shared one-day manager is primed with all of the plan's days, position 0 and the
                // plan's start time before the next screen opens.
                oneDay.setCitysList(mPlan.getNoCustomAndNoRepeatCityList());
                QyerApplication.getOneDayManager().setListOneDaysAndPositionAndStartTime(mPlan.getListOneDay(), 0, mPlan.getStart_time());
                AddHotelNewFragmentActivity.startActivity(getActivity(), oneDay,
                    (((PlanDetailActivity) getActivity()).getPlanId()),
                    (null == mPlan.getShared_authorinfo() ? "" : mPlan.shared_authorinfo.getId()));
                break;
            default:
                break;
        }
    }

    /**
     * Requires login: a logged-in user with no loaded plan sees the loading tip, and otherwise the
     * ask screen opens with the plan id. A logged-out user goes to the login screen with request
     * code 0.
     */
    private void toAskActivity() {
        if (QyerApplication.getUserManager().isLogin()) {
            PlanDetailActivity planDetailActivity  = (PlanDetailActivity) getActivity();
            Plan     plan                   = planDetailActivity.mPlan;
            if (null == plan) {
                showToast(R.string.tips_data_loadding);
                return;
            }
            ToolBoxAskActivity.startActivity(getActivity(), plan.getId());
        } else {
            LoginActivityNew.startActivityForResultByLogin(getActivity(), 0);
        }
    }

    /**
     * 指南
     */
    private void openToolBoxGuide() {
        // Requires login, and passes the host's plan as it stands to the guide list.
        if (QyerApplication.getUserManager().isLogin()) {
            PlanDetailActivity planDetailActivity  = (PlanDetailActivity) getActivity();
            Plan     plan                   = planDetailActivity.mPlan;
            ToolBoxGuideListActivity.startActivity(getActivity(), plan);
        } else {
            LoginActivityNew.startActivityForResultByLogin(getActivity(), 0);
        }
    }

    /**
     * 预算
     */
    private void toCostActivity() {
        // Needs a loaded plan with at least one day. There is no login check, and the token passed
        // is the one cached in mOauthToken.
        PlanDetailActivity planDetailActivity  = (PlanDetailActivity) getActivity();
        Plan     plan                   = planDetailActivity.mPlan;
        if (null == plan || CollectionUtil.isEmpty(plan.getListOneDay())) {
            showToast(R.string.tips_data_loadding);
            return;
        }
        ToolBoxCostActivity.startActivity(getActivity(), plan, mOauthToken);
    }

    /**
     * 同行人
     */
    private void toPlanTogetherActivity() {
        // Returns without a message while the plan is not loaded, and only after that checks
        // login.
        PlanDetailActivity planDetailActivity = (PlanDetailActivity) getActivity();
        Plan mPlan = planDetailActivity.mPlan;
        if (null == mPlan) {
            return;
        }
        if (QyerApplication.getUserManager().isLogin()) {
            PlanTogetherActivity.startPlanTogetherActivity(getActivity(), mPlan);
        } else {
            LoginActivityNew.startActivityForResultByLogin(getActivity(), 0);
        }
    }

    /**
     * 清单
     */
    private void openToolBoxInventory() {
        // Uses the argument plan id, so it does not depend on the host's plan.
        ToolBoxInventoryActivity.startActivity(getActivity(), mPlanId, mOauthToken);
    }

    /**
     * 汇率
     */
    private void openToolBoxExchange() {
        ToolBoxExchangeActivity.startActivity(getActivity());
    }

    /**
     * 查看订酒店同行人数量
     */
    private void executeHttpForMeetCount() {
        // Logged-out users skip the request, leaving mHasInfo and mCount as they were.
        if (QyerApplication.getUserManager().isNotLogin()) {
            return;
        }

        executeHttpTask(0,ToolHttpUtil.getMeetPartnersCount(QyerApplication.getUserManager().getUserToken(), mPlanId, QyerApplication.getUserManager().getUserId()), new QyerJsonListener<MeetPartnersInfo>(MeetPartnersInfo.class) {

            @Override
            public void onTaskResult(MeetPartnersInfo result) {
                mHasInfo = result.getHasinfo();
                mCount = result.getCount();
            }

            @Override
            public void onTaskFailed(int erroCode, String errorMsg) {
                // Shows the server's error message as a toast.
                showToast(errorMsg);
            }
        });
    }

    private void initResData() {
        //图片、文字
        toolItems.add(new ToolBoxItem(R.drawable.ic_kit_cost, R.string.spending));
        toolItems.add(new ToolBoxItem(R.drawable.ic_kit_meet, R.string.bookingwhere));
        toolItems.add(new ToolBoxItem(R.drawable.ic_kit_list, R.string.listItem));
        toolItems.add(new ToolBoxItem(R.drawable.ic_kit_guide, R.string.guide));
        toolItems.add(new ToolBoxItem(R.drawable.ic_kit_share, R.string.together));
        toolItems.add(new ToolBoxItem(R.drawable.ic_kit_exchange, R.string.exchange));
        toolItems.add(new ToolBoxItem(R.drawable.ic_kit_ask, R.string.toolbox_ask));
    }

    /**
     * Puts the plan id under "planid", the key initData reads.
     */
    public static ToolBoxFragment instantiate(FragmentActivity context, String planId) {
        Bundle bundle = new Bundle();
        bundle.putString("planid", planId);
        return (ToolBoxFragment) Fragment.instantiate(context, ToolBoxFragment.class.getName(), bundle);
    }

    /**
     * 工具
     */
    class ToolBoxNewAdapter extends RecyclerArrayAdapter<ToolBoxItem> {

        public ToolBoxNewAdapter(Context context) {
            super(context);
        }

        /**
         * Every position gets the same holder type, whatever viewType is.
         */
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new ToolboxViewHolder(parent);
        }

        /**
         * One grid cell; ButterKnife fills its two view fields from the ids in their annotations.
         */
        class ToolboxViewHolder extends BaseViewHolder<ToolBoxItem> {

            @BindView(R.id.ivIcon)
            ImageView mIconView;

            @BindView(R.id.tvName)
            TextView mDescText;

            public ToolboxViewHolder(ViewGroup parent) {
                super(parent, R.layout.item_toolbox);
                // Must run before setData, which uses mIconView and mDescText.
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void setData(ToolBoxItem item) {
                super.setData(item);
                // Both values are resource ids, so the item carries no text of its own.
                mIconView.setImageResource(item.getIconResId());
                mDescText.setText(item.getDescResId());
            }
        }

    }
}
