/*
 * Shows a paged list of deals for one city in a pull-to-refresh recycler, under a collapsing app
 * bar that holds a type filter, a more-filters control and a sort-order control. initFragment
 * packs the arguments, initData reads them back, and initContentView wires the views and starts
 * the first load when a PlanDeal was passed in. onRefresh, load-more, loadDataByCityId and
 * loadDataByFilter all end in loadData, which builds the request from the shared fields mCityId,
 * mCurrentDealType, mOrderby, mCurrentMoreFilter and mCurrentPage. A refresh resets the page to 1
 * and replaces the list, while load-more appends the next page. Filter-bar taps go through a
 * Handler so the app bar can collapse first, and choices from the filter screen return through
 * onActivityResult and trigger a reload.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddHotelNewFragmentActivity;
import com.torbelio.android.plan.activity.add.AddToPlanChooseDayActivity;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.activity.common.DealDetailWebActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.adapter.main.PlanDealAdapter;
import com.torbelio.android.plan.adapter.main.SpinnerAdapter;
import com.torbelio.android.plan.bean.DealDetail;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanDeal;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the pull-to-refresh listener and as the click listener; the ButterKnife handler
 * forwards to the same onClick switch.
 */
public class DealListFragment extends QyerFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.tvTypeFilter)
    TextView              tvTypeFilter;
    @BindView(R.id.tvMoreFilter)
    TextView              tvMoreFilter;
    @BindView(R.id.tvOrderFilter)
    TextView              tvOrderFilter;
    @BindView(R.id.recyclerview)
    EasyRecyclerView      mRecyclerView;

    @BindView(R.id.appBarLayout)
    AppBarLayout          mAppBarLayout;
    @BindView(R.id.filterToolBar)
    Toolbar               mFilterToolbar;

    @BindView(R.id.llAd)
    View                  llAd;
    @BindView(R.id.ivAdTag)
    View                  ivAdTag;
    @BindView(R.id.ivAd)
    SimpleDraweeView      ivAd;
    @BindView(R.id.mTypeToolbar)
    Toolbar               mTypeToolbar;

    private RecyclerView.LayoutManager                mLayoutManager;
    /**
     * Selected deal type, where null means all types.
     */
    private PlanDeal.DealFilterItem                   mCurrentDealType;
    /**
     * Extra filters from the filter screen; loadDataByFilter can replace this with another list or
     * with null.
     */
    private ArrayList<PlanDeal.DealFilterItem>        mCurrentMoreFilter = new ArrayList<>();

    /**
     * Sort code: 0 composite, 1 sales, 2 price low to high, 3 price high to low. The popup menu
     * and the label switch in loadDataByFilter both use these codes.
     */
    private int                       mOrderby;
    private String                    mCityId;
    /**
     * Last response, or the PlanDeal passed as an argument; onClick does nothing while it is null,
     * and the Handler reads its type and filter lists.
     */
    private PlanDeal                  mPlanDeal;
    private String                    mPlanId;
    private PlanDealAdapter           mPlanDealAdapter;

    /**
     * Passed to executeHttpTask and switched on in onTaskResult to choose between replacing the
     * list and appending to it.
     */
    public static final int HTTP_TASK_WHAT_PULL_LOAD_REFRESH = 0x001;
    public static final int HTTP_TASK_WHAT_PULL_LOAD_MORE    = 0x002;
    /**
     * Next page to request. For example, a refresh requests page 1 and sets this to 2, so the
     * first load-more requests page 2.
     */
    private             int mCurrentPage                     = 1;
    /**
     * App bar height captured in initContentView so setDealControlLayoutVisible(true) can restore
     * it after it was set to 0.
     */
    private             int mAppBarHight                     = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_plan_deal_list);
    }

    @Override
    public void onRefresh() {
        // A pull-down keeps the current city, type, order and filters; only the page is reset.
        loadData(HTTP_TASK_WHAT_PULL_LOAD_REFRESH, true);
    }


    @OnClick({R.id.rlSpinner1, R.id.rlSpinner2, R.id.rlSpinner3, R.id.cvWifi, R.id.cvTrafficTickets, R.id.cvPoiTickets,
            R.id.cvHotel, R.id.cvVisa, R.id.cvSafe, R.id.cvPlay, R.id.cvDayTour, R.id.cvDeepPlay, R.id.llAd
    })
    void onClickType(View v) {
        // Sends the bound ids through the shared onClick, so they pass through its null-data and
        // empty-city guard.
        onClick(v);
    }


    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Reads the keys written by initFragment, so the fragment must be created there; with no
        // arguments, getArguments returns null and these calls fail.
        mCurrentDealType = (PlanDeal.DealFilterItem) bundle.getSerializable("type");
        mCityId = bundle.getString("cityId");
        mPlanDeal = (PlanDeal) bundle.getSerializable("plandeal");
        mPlanId = bundle.getString("planId");
    }

    @Override
    protected void initContentView() {
        // Read before any setDealControlLayoutVisible(false) call, which would set the height to
        // 0.
        mAppBarHight = mAppBarLayout.getLayoutParams().height;
        //排序弹出菜单
        mOrderPopMenu = new PopupMenu(tvOrderFilter.getContext(), tvOrderFilter);
        //加载menu布局
        mOrderPopMenu.inflate(R.menu.menu_deal_list_order);
        //menu项的点击事件
        mOrderPopMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // Maps each menu item to a sort code (all 0, sales 1, low price 2, high price 3)
                // and reloads, keeping the current type and extra filters.
                switch (item.getItemId()) {
                    case R.id.order_by_all:
                        onUmengEvent("purchase_rank_multiple");
                        loadDataByFilter(mCityId, 0, mCurrentDealType, mCurrentMoreFilter);
                        break;
                    case R.id.order_by_price_gao:
                        onUmengEvent("purchase_rank_priceflashback");
                        loadDataByFilter(mCityId, 3, mCurrentDealType, mCurrentMoreFilter);
                        break;
                    case R.id.order_by_price_di:
                        onUmengEvent("purchase_rank_pricepositive");
                        loadDataByFilter(mCityId, 2, mCurrentDealType, mCurrentMoreFilter);
                        break;
                    case R.id.order_by_sales:
                        onUmengEvent("purchase_rank_sales");
                        loadDataByFilter(mCityId, 1, mCurrentDealType, mCurrentMoreFilter);
                        break;
                    default:
                        break;
                }
                // Every item click is consumed, including unknown ids.
                return true;
            }
        });


        // verticalOffset is 0 when the bar is fully expanded and becomes more negative as it
        // collapses.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //当AppBarLayout的可见高度+y坐标值==0的时候，说明AppBarLayout完整显示在界面上
                scrollTypeToolBar((verticalOffset + mFilterToolbar.getY()) == 0);
                //只有AppBarLayout完全展开时才允许下拉刷新
                mRecyclerView.getSwipeToRefresh().setEnabled(verticalOffset == 0);
            }
        });

        // Inflated with no parent because the recycler attaches it as its empty view.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_mineplan, null);
        emptyView.findViewById(R.id.ivEmpty).setBackgroundResource(R.drawable.ic_deal_empty);
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Assigns the field inside the call, so later listeners and loadData share this same
        // adapter.
        mRecyclerView.setAdapterWithProgress(mPlanDealAdapter = new PlanDealAdapter(getActivity()));
        mPlanDealAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Negative positions are ignored before getItem is called.
                if (position < 0) {
                    return;
                }

                onUmengEvent("purchase_item");
                DealDetail dealDetail = mPlanDealAdapter.getItem(position);
                DealDetailWebActivity.startActivity(getActivity(), dealDetail.getUrl());
            }
        });
        mPlanDealAdapter.setOnItemViewPhtoClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // A tap on an item's photo hands the plan id and that deal to the choose-day
                // screen.
                AddToPlanChooseDayActivity.StartAddToPlanChooseDayActivityFromDeal(getActivity(), mPlanId, mPlanDealAdapter.getItem(position));
            }
        });

        mPlanDealAdapter.setNoMore(R.layout.view_nomore);
        // onMoreShow runs when the load-more footer comes into view and requests the next page
        // without the refresh spinner; tapping the footer does nothing.
        mPlanDealAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                loadData(HTTP_TASK_WHAT_PULL_LOAD_MORE, false);

            }

            @Override
            public void onMoreClick() {
            }
        });

        // Footer of blank space, full width and 56dp high, so the last item can scroll clear of
        // the bottom.
        mPlanDealAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // 底部留出56dp空白
                return ViewUtil.inflateSpaceView(-1, DensityUtil.dip2px(56));
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        mRecyclerView.setRefreshListener(this);
        mLayoutManager = mRecyclerView.getRecyclerView().getLayoutManager();
        if (getActivity() instanceof PlanDealListActivity) {
            //在PlanDealListActivity中不显示类型工具栏
            mTypeToolbar.setVisibility(View.GONE);
        }

        // The first load runs only when a PlanDeal argument was supplied, using sort code 0 and
        // the type argument.
        if (null != mPlanDeal) {
            loadDataByFilter(mCityId, 0, mCurrentDealType, mCurrentMoreFilter);
        }
    }


    /**
     * An empty city shows a toast, and a city equal to the current one does nothing. Otherwise the
     * city is stored and the list is refreshed with the existing type, order and filters.
     */
    public void loadDataByCityId(String cityId) {
        if (TextUtil.isEmpty(cityId)) {
            showToast(R.string.error_param_error_no_city);
            return;
        }
        if (!TextUtil.isEmpty(mCityId) && mCityId.equals(cityId)) {
            return;
        }
        mCityId = cityId;
        loadData(HTTP_TASK_WHAT_PULL_LOAD_REFRESH, true);
    }

    /**
     * The network, city and attached-activity checks run before any field is written, so a
     * rejected call keeps the previous filters and labels.
     */
    public void loadDataByFilter(String cityId, int orderBy, PlanDeal.DealFilterItem dealType, ArrayList<PlanDeal.DealFilterItem> dealFilterItems) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.no_network);
            return;
        }

        if (TextUtil.isEmpty(cityId)) {
            showToast(R.string.error_param_error_no_city);
            return;
        }

        if (null == getActivity()) {
            return;
        }

        mCityId = cityId;
        mOrderby = orderBy;
        mCurrentDealType = dealType;
        mCurrentMoreFilter = dealFilterItems;

        // With no type selected, the label shows the fixed all-types text.
        if (null != mCurrentDealType) {
            tvTypeFilter.setText(mCurrentDealType.getName());
        } else {
            tvTypeFilter.setText("全部类型");
        }

        // Any code outside 0 to 3 leaves the order label as it was.
        switch (mOrderby) {
            case 0://综合排序
                tvOrderFilter.setText(ResLoader.getStringById(R.string.txt_order_composite));
                break;
            case 1://销量由高到低
                tvOrderFilter.setText(ResLoader.getStringById(R.string.txt_order_by_sales));
                break;
            case 2://价格由低到高
                tvOrderFilter.setText(ResLoader.getStringById(R.string.txt_order_price_asc));
                break;
            case 3://价格由高到低
                tvOrderFilter.setText(ResLoader.getStringById(R.string.txt_order_price_des));
                break;
            default:
        }

        loadData(HTTP_TASK_WHAT_PULL_LOAD_REFRESH, true);

    }

    /**
     * Load-more never shows the refresh spinner, so both early exits stop the spinner only when
     * isRefresh is true.
     */
    private void loadData(final int httpTask, final boolean isRefresh) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            if (isRefresh) {
                mRecyclerView.setRefreshing(false);
            }
            return;
        }

        if (TextUtil.isEmpty(mCityId)) {
            showToast(R.string.error_param_error_no_city);
            if (isRefresh) {
                mRecyclerView.setRefreshing(false);
            }
            return;
        }

        // Reset before the request is built, so a refresh always asks for page 1.
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // The request uses the field values at the moment of this call; filter changes made while
        // it is running apply only to the next load.
        executeHttpTask(httpTask, CommonHttpUtil.getDealList(mCityId, mCurrentDealType, mOrderby, mCurrentMoreFilter, mCurrentPage), new QyerJsonListener<PlanDeal>(PlanDeal.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                mRecyclerView.setRefreshing(isRefresh);
            }

            @Override
            public void onTaskResult(PlanDeal result) {
                // Advances after every successful result, even an empty page.
                mCurrentPage++;
                mPlanDeal = result;
                mRecyclerView.setRefreshing(false);

                switch (httpTask) {
                    case HTTP_TASK_WHAT_PULL_LOAD_REFRESH:


                        // When a refresh returns no items, the adapter is not cleared and the
                        // empty view is shown instead.
                        if (CollectionUtil.size(result.getList()) > 0) {
                            mPlanDealAdapter.clear();
                            mPlanDealAdapter.addAll(result.getList());
                            // When hosted in PlanDetailActivity, a refresh that returns items also
                            // asks its bottom navigation to restore itself.
                            if (getActivity() instanceof PlanDetailActivity) {
                                ((PlanDetailActivity) getActivity()).mBottomNavigation.restoreBottomNavigation(true);
                            }
                            mRecyclerView.scrollToPosition(0);
                        } else {
                            mRecyclerView.showEmpty();
                        }


                        // The ad row appears only when the response has an ad with a non-empty
                        // target URL; this is the URL the llAd click opens.
                        if (null != result.getAd() && !TextUtils.isEmpty(result.getAd().getTarget_url())) {
                            ViewUtil.showView(llAd);
                            ivAd.setImageURI(result.getAd().getContent_url());
                            if (result.getAd().isAdTag()) {
                                ViewUtil.showView(ivAdTag);
                            } else {
                                ViewUtil.goneView(ivAdTag);
                            }
                        } else {
                            ViewUtil.goneView(llAd);
                        }


                        // When the response has no extra filters, the more-filters label is dimmed
                        // and its arrow removed. Tapping it then only shows a toast from the
                        // Handler.
                        if (mPlanDeal.isFiltersEmpty()) {
                            tvMoreFilter.setTextColor(ResLoader.getColorById(R.color.trans_black_26));
                            tvMoreFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        } else {
                            tvMoreFilter.setTextColor(ResLoader.getColorById(R.color.trans_black_87));
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_down);
                            tvMoreFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }


                        break;

                    case HTTP_TASK_WHAT_PULL_LOAD_MORE:
                        // Load-more appends the page's items after the existing ones.
                        mPlanDealAdapter.addAll(result.getList());
                        break;

                    default:
                        break;
                }

                // Fewer than 20 items marks the last page, on refresh and load-more alike. For
                // example, a page of 13 stops more, while exactly 20 keeps the footer and allows
                // another request.
                if (CollectionUtil.size(result.getList()) < 20) {
                    mPlanDealAdapter.stopMore();
                }

            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                // The page counter does not advance here, so the next attempt asks for the same
                // page. After a failed refresh with an empty adapter the empty view is shown; a
                // failed load-more pauses the footer.
                showToast(R.string.error_data_exception);
                if (isRefresh) {
                    mRecyclerView.setRefreshing(false);
                    if (mPlanDealAdapter.getAllData().size() == 0) {
                        mRecyclerView.showEmpty();
                    }
                } else {
                    mPlanDealAdapter.pauseMore();
                }
            }
        });
    }

    private PopupMenu mOrderPopMenu;

    /**
     * Clears only the city and sort code, leaving the type and extra filters. After this, loadData
     * refuses to run until a city is set, and loadDataByCityId accepts any non-empty city.
     */
    public void resetFilters() {
        mCityId = "";
        mOrderby = 0;
    }

    /**
     * Writes the keys that initData reads; the Bundle is attached through Fragment.instantiate.
     */
    public static DealListFragment initFragment(FragmentActivity fragmentActivity, PlanDeal.DealFilterItem dealType, String cityId, PlanDeal planDeal, String planId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", dealType);
        bundle.putString("cityId", cityId);
        bundle.putString("planId", planId);
        bundle.putSerializable("plandeal", planDeal);

        return (DealListFragment) Fragment.instantiate(fragmentActivity, DealListFragment.class.getName(), bundle);
    }


    private boolean isShowTypeArea = true;


    @Override
    public void onClick(View v) {
        // Until a response or PlanDeal argument is present and a city is set, the filter bar and
        // category cards ignore taps.
        if (null == mPlanDeal || TextUtils.isEmpty(mCityId)) {
            return;
        }

        switch (v.getId()) {
            case R.id.rlSpinner1:
            case R.id.rlSpinner2:
            case R.id.rlSpinner3:
                // The clicked view id becomes the message what that the Handler switches on.
                onClickFilterBar(v.getId());
                break;
            case R.id.cvWifi:
                onUmengEvent("purchase_WiFiorsimcard");
                // Each category card opens a new deal list for the same city and plan. It passes a
                // fixed id and label as the type, and null for extra filters.
                PlanDealListActivity.startPlanDetailListActivity(getActivity(), mCityId, mPlanDeal, (new PlanDeal()).new DealFilterItem("163", "WIFI/电话卡"), null, mPlanId);
                break;
            case R.id.cvTrafficTickets:
                PlanDealListActivity.startPlanDetailListActivity(getActivity(), mCityId, mPlanDeal, (new PlanDeal()).new DealFilterItem("175", ResLoader.getStringById(R.string.txt_traffic_tickets)), null, mPlanId);
                break;
            case R.id.cvPoiTickets:
                PlanDealListActivity.startPlanDetailListActivity(getActivity(), mCityId, mPlanDeal, (new PlanDeal()).new DealFilterItem("160", ResLoader.getStringById(R.string.txt_poi_tickets)), null, mPlanId);
                break;
            case R.id.cvHotel:
                // Assumes the host is PlanDetailActivity and casts it to read the plan. It builds
                // a day from the plan's city list and start time, and seeds the day manager at
                // position 0 before opening the hotel screen.
                if (null == getActivity()) {
                    return;
                }

                OneDay oneDay = new OneDay();
                Plan plan = ((PlanDetailActivity) getActivity()).mPlan;
                oneDay.setCitysList(plan.getNoCustomAndNoRepeatCityList());

                QyerApplication.getOneDayManager().setListOneDaysAndPositionAndStartTime(plan.getListOneDay(), 0, plan.getStart_time());
                oneDay.setStartTime(plan.getStart_time());

                AddHotelNewFragmentActivity.StartActivityFromDeal(getActivity(), oneDay, ((PlanDetailActivity) getActivity()).getPlanId(), mCityId);
                break;
            case R.id.cvVisa:
                onUmengEvent("purchase_passport");
                PlanDealListActivity.startPlanDetailListActivity(getActivity(), mCityId, mPlanDeal, (new PlanDeal()).new DealFilterItem("149", "签证"), null, mPlanId);

                break;
            case R.id.cvSafe:
                // Opens the PlanDeal's getBxurl link in the in-app browser.
                WebBrowserActivity.startWebBrowserActivity(getActivity(), mPlanDeal.getBxurl(), true, false);
                break;
            case R.id.cvPlay:
                onUmengEvent("purchase_insurance");
                PlanDealListActivity.startPlanDetailListActivity(getActivity(), mCityId, mPlanDeal, (new PlanDeal()).new DealFilterItem("173", "当地游"), null, mPlanId);
                break;
            case R.id.cvDayTour:
                PlanDealListActivity.startPlanDetailListActivity(getActivity(), mCityId, mPlanDeal, (new PlanDeal()).new DealFilterItem("209", ResLoader.getStringById(R.string.txt_day_tour)), null, mPlanId);
                break;
            case R.id.cvDeepPlay:
                PlanDealListActivity.startPlanDetailListActivity(getActivity(), mCityId, mPlanDeal, (new PlanDeal()).new DealFilterItem("210", ResLoader.getStringById(R.string.txt_deep_play)), null, mPlanId);
                break;
            case R.id.llAd:
                // This row is visible only when the target URL is non-empty, as set in
                // onTaskResult.
                WebBrowserActivity.startWebBrowserActivity(getActivity(), mPlanDeal.getAd().getTarget_url());
                break;

            default:
                break;
        }
    }

    /**
     * Runs filter-bar actions after the delay chosen in onClickFilterBar. The first spinner opens
     * the sort popup, and the other two open the filter screen in type or extra-filter mode, each
     * guarded by a toast when its list is empty.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case R.id.rlSpinner1:
                    mOrderPopMenu.show();
                    break;
                case R.id.rlSpinner2:
                    if (CollectionUtil.isEmpty(mPlanDeal.getType())) {
                        showToast("全部类型为空");
                        return;
                    }
                    // Started from this fragment so the result comes back to onActivityResult
                    // below.
                    DealFilterActivity.StartDeailFiterActivity(DealListFragment.this, 1,
                            mPlanDeal, 1, DealFilterActivity.REQUEST_CODE_FILTER_TYPE,
                            mCurrentDealType, mCurrentMoreFilter);
                    break;
                case R.id.rlSpinner3:
                    if (mPlanDeal.isFiltersEmpty()) {
                        showToast("没有更多筛选");
                        return;
                    }
                    DealFilterActivity.StartDeailFiterActivity(DealListFragment.this, 2,
                            mPlanDeal, 2, DealFilterActivity.REQUEST_CODE_FILTER_MORE,
                            mCurrentDealType, mCurrentMoreFilter);
                    break;

            }
        }
    };


    private SpinnerAdapter mOrderSpinerAdapter;


    /**
     * 筛选栏点击事件处理
     *
     * @param position 被点击的筛选项id
     */
    private void onClickFilterBar(int position) {
        // For example, in PlanDetailActivity with the bar not at rest, the bar collapses and the
        // action waits 300ms. In any other case the delay is 0 and the message is handled on the
        // next loop turn.
        long delay = 0;

        //只有滚动在plandetail
        if ((getActivity() instanceof PlanDetailActivity)) {
            //当前滚动距离不是0的时候
            if ((mAppBarLayout.getY() + mFilterToolbar.getY()) != 0) {
                //收起AppBarLayout
                mAppBarLayout.setExpanded(false);

                //延时300ms后执行
                delay = 300;
            }
        }

        mHandler.sendEmptyMessageDelayed(position, delay);
    }

    private void scrollTypeToolBar(boolean isShow) {
        if ((getActivity() instanceof PlanDetailActivity)) {
        }
    }

    /**
     * Hides the controls by setting the app bar height to 0 and restores them with the height
     * captured in initContentView. It does nothing before the views are bound.
     */
    public void setDealControlLayoutVisible(boolean isVisible) {
        if (null != mAppBarLayout) {
            ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();

            if (isVisible) {
                layoutParams.height = mAppBarHight;
            } else {
                layoutParams.height = 0;
            }
            mAppBarLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored and leave the filters unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only the first returned type is used, and an empty list selects all types. The
                // sort code resets to 0 and null is passed for the extra filters.
                case 100:
                    List<PlanDeal.DealFilterItem> mTypes;
                    mTypes = (List<PlanDeal.DealFilterItem>) data.getExtras().get("type");
                    //这里传入空或者 size为0，类型全清空
                    if (CollectionUtil.isEmpty(mTypes)) {
                        mCurrentDealType = null;
                    } else {
                        mCurrentDealType = mTypes.get(0);
                    }
                    loadDataByFilter(mCityId, 0, mCurrentDealType, null);
                    break;
                // An empty result clears the current extra-filter list, while a non-empty one
                // replaces it. The reload resets the sort code to 0 and keeps the current type.
                case 101:
                    ArrayList<PlanDeal.DealFilterItem> mmoreFilter;
                    mmoreFilter = (ArrayList<PlanDeal.DealFilterItem>) data.getExtras().get("filters");
                    if (CollectionUtil.isEmpty(mmoreFilter)) {
                        if (mCurrentMoreFilter != null) {
                            mCurrentMoreFilter.clear();
                        }
                    } else {
                        mCurrentMoreFilter = mmoreFilter;
                    }
                    loadDataByFilter(mCityId, 0, mCurrentDealType, mmoreFilter);
                    break;
            }
        }
    }
}
