/*
 * Shows a paged list of plans loaded through MigratePlanRequest, with a progress bar and an image
 * that serves as network-error display and retry button. Request codes separate the cases: 1 is
 * the first load from setupViews, 2 a full reload, 3 a refresh of page 1 that keeps the list
 * visible, and 4 appends a further page. requestPage cancels any pending 2, 3 or 4 before starting
 * a new request. The success and failure callbacks switch on the same codes and fall back to a
 * code 2 reload or to the error image.
 */
package com.torbelio.android.plan.activity.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseTitleFragment;
import com.torbelio.android.plan.adapter.main.PlanListOtherAdapter;
import com.torbelio.android.plan.bean.PlanLibrary.PlanEntity;
import com.torbelio.android.plan.httptask.request.MigratePlanRequest;
import com.torbelio.android.plan.httptask.response.PlanResponse;
import com.torbelio.android.plan.parser.PlanParser;

import java.util.List;

public class PlanOtherListFragment extends BaseTitleFragment {

    @InjectView(R.id.xListView)
    XListView     xListView;
    @InjectView(R.id.pbLoading)
    ProgressBar   pbLoadding;
    @InjectView(R.id.ivTrip)
    ImageView     ivTrip;

    /**
     * Tapping the retry image sets this to 1 and requests page 1 with code 2, and a successful
     * reply raises it to 2; a successful code 1 leaves it at 1 but starts code 3 for page 1, which
     * also raises it to 2.
     */
    int           currentPage = 1;
    PlanListOtherAdapter listAdapter;

    static void showNoNetworkToast() {
        // Any error from the toast is swallowed so it cannot break the caller.
        try {
            ToastUtil.showToast(R.string.error_no_network);
        } catch (Throwable e1) {
        }
    }

    @Override
    public Object onHttpTaskResponse(int what, String json) {
        // Every request code is parsed the same way; debug builds log the raw JSON first.
        if (LogMgr.isDebug()) {
            LogMgr.debug("JsonText   :   what  =   " + what + "  ==;   " + json);
        }
        return PlanParser.parsePlanResponse(json);
    }

    @OnClick(R.id.ivTrip)
    void refreshLoad() {
        // A tap on the retry image restarts at page 1 as a full reload (code 2), with a toast if
        // there is no network.
        currentPage = 1;
        requestPage(true, currentPage, 2);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_list_other_plan, null);
        // Views are bound before setContentView so the fields are assigned when the base class
        // receives the view.
        ButterKnife.inject(this, view);
        super.setContentView(view);
        initTitle();
        loadFirstPage();
    }

    @Override
    protected final void initData() {


    }

    @Override
    protected final void hideTitleBar() {
        titleBar.getTitleView().setVisibility(View.GONE);
    }

    @Override
    protected final void setupViews() {
        listAdapter = new PlanListOtherAdapter(getActivity());
        xListView.setAdapter(listAdapter);
        // Pull-to-refresh stays off until showPlans receives a non-empty list.
        xListView.setPullRefreshEnable(false);
        xListView.setXListViewListener(new PlanListPullListener(this));
        listAdapter.setOnItemViewClickListener(new PlanAdapterListener(this));
        // The first-page request is the only one built with true, and requestPage never cancels
        // its code 1.
        executeRequest(1, MigratePlanRequest.buildRequest(true, 1));
    }

    @Override
    public void onHttpTaskPre(int requestCode) {
        // Codes 1 and 2 swap the list and error image for the progress bar; codes 3 and 4 keep the
        // list on screen while loading.
        switch (requestCode) {
            case 1:
            case 2:
                ViewUtil.goneView(xListView);
                ViewUtil.goneView(ivTrip);
                ViewUtil.showView(pbLoadding);
                break;
        }
    }

    @Override
    public boolean onHttpTaskSaveCache(int requestCode, Object result) {
        // Only successful responses are reported as cacheable; result has to be the PlanResponse
        // produced by onHttpTaskResponse.
        return ((PlanResponse) result).isSuccess();
    }

    @Override
    public void onHttpTaskSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case 1:
                PlanResponse planResponse = (PlanResponse) result;
                if (planResponse.isSuccess()) {
                    showPlans(planResponse.getLibraryList(), false);
                    // An empty successful first load falls back to a code 2 reload when the
                    // network is up; with items, the list shows at once and page 1 is fetched
                    // again with code 3 to refresh it.
                    if (listAdapter.isEmpty()) { //空数据处理
                        if (DeviceUtil.isNetworkEnable()) {
                            requestPage(true, 1, 2);
                        } else {
                            showNetworkError();
                        }
                    } else {
                        showList();
                        //数据成功加载后,再请求数据进行刷新
                        requestPage(true, 1, 3);
                    }
                } else {
                    handleFirstPageFailure();
                }
                break;
            case 2:
                PlanResponse reloadResponse = (PlanResponse) result;
                if (reloadResponse.isSuccess()) {
                    showPlans(reloadResponse.getLibraryList(), false);
                    currentPage++;
                    // For a reload, an empty result shows the error image, just as a failed reload
                    // does.
                    if (listAdapter.isEmpty()) { //空数据处理
                        showNetworkError();
                    } else {
                        showList();
                    }
                } else {
                    showNetworkError();
                }
                break;
            case 3:
                PlanResponse refreshResponse = (PlanResponse) result;
                // A successful refresh replaces the list and stops the pull indicator; on failure
                // the current list stays and only a toast appears.
                if (refreshResponse.isSuccess()) {
                    showPlans(refreshResponse.getLibraryList(), false);
                    currentPage++;
                    if (listAdapter.isEmpty()) { //空数据处理
                        showNetworkError();
                    } else {
                        showList();
                    }
                    if (xListView != null) {
                        xListView.stopRefresh();
                    }
                } else {
                    handleRefreshFailure();
                }
                break;

            case 4:
                PlanResponse moreResponse = (PlanResponse) result;
                if (moreResponse.isSuccess()) {
                    showPlans(moreResponse.getLibraryList(), true);

                    // currentPage advances even when the appended page is empty, in which case
                    // showPlans has already turned load-more off.
                    currentPage++;
                    if (xListView != null) {
                        xListView.stopLoadMore();
                    }
                } else {
                    handleLoadMoreFailure();
                }
                break;

            default:
                break;
        }


    }

    @Override
    public void onHttpTaskFailed(int requestCode, int errorType) {
        // Failures take the same per-code paths as unsuccessful responses in onHttpTaskSuccess.
        switch (requestCode) {
            case 1:
                handleFirstPageFailure();
                break;
            case 2:
                showNetworkError();
                break;
            case 3:
                handleRefreshFailure();
                break;

            case 4:
                handleLoadMoreFailure();
                break;

            default:
                break;
        }
    }


    /**
     * Appends for load-more and replaces otherwise. A replacing load of 12 plans turns on both
     * pull directions; 7 plans keep pull-to-refresh but turn load-more off; an empty list turns
     * both off.
     */
    private void showPlans(List<PlanEntity> planList, boolean isMoreData) {
        if (isMoreData) {
            listAdapter.addAll(planList);
        } else {
            listAdapter.setData(planList);
        }
        listAdapter.notifyDataSetChanged();

        if (isMoreData) {
            if (CollectionUtil.isEmpty(planList)) {
                xListView.setPullLoadEnable(false);
            }
        } else {
            if (listAdapter.isEmpty()) {
                xListView.setPullRefreshEnable(false);
                xListView.setPullLoadEnable(false);
            } else {
                xListView.setPullRefreshEnable(true);
                // 刷新设置loadmore;
                if (listAdapter.getCount() >= 10 && planList.size() >= 10) {
                    xListView.setPullLoadEnable(true);
                } else {
                    xListView.setPullLoadEnable(false);
                }
            }
        }
    }

    /**
     * Returns false without sending anything when the network is down, toasting only if isToast is
     * set; a failing toast is swallowed.
     */
    protected final boolean requestPage(boolean isToast, int page, int requestCode) {
        boolean isNetworkOk = true;
        if (DeviceUtil.isNetworkEnable()) {
            //取消以前发起的请求
            cancelRequest(2);
            cancelRequest(4);
            cancelRequest(3);
            // Pages requested here are built with false, unlike the first-page request in
            // setupViews.
            executeRequest(requestCode, MigratePlanRequest.buildRequest(false, page));
        } else {
            isNetworkOk = false;
            if (isToast) {
                try {
                    ToastUtil.showToast(R.string.error_no_network);
                } catch (Throwable e1) {

                }
            }
        }
        return isNetworkOk;
    }

    private void showList() {
        ViewUtil.goneView(pbLoadding);
        ViewUtil.goneView(ivTrip);
        ViewUtil.showView(xListView);
    }

    /**
     * The error image replaces the list and is also the retry target bound to refreshLoad.
     */
    private void showNetworkError() {
        ViewUtil.goneView(xListView);
        ViewUtil.showImageView(ivTrip, R.drawable.ic_net_error);
        ViewUtil.goneView(pbLoadding);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * The list stays as it was; only the toast and stopping the refresh indicator happen.
     */
    private void handleRefreshFailure() {
        try {
            ToastUtil.showToast(R.string.toast_network_failed_pull);
        } catch (Throwable e1) {
        }
        if (xListView != null) {
            xListView.stopRefresh();
        }
    }

    /**
     * Load-more stays off after a failed page until a replacing load of at least 10 plans turns it
     * back on.
     */
    private void handleLoadMoreFailure() {
        if (xListView != null) {
            xListView.stopLoadMore();
            xListView.setPullLoadEnable(false);
        }
    }

    /**
     * Same fallback as an empty first load: a code 2 reload with network, the error image without.
     */
    private void handleFirstPageFailure() {
        if (DeviceUtil.isNetworkEnable()) {
            requestPage(true, 1, 2);
        }else{
            showNetworkError();
        }
    }
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // When the menu already holds visible items, item 0 is made visible again instead of
        // inflating the search menu a second time.
        if (menu.hasVisibleItems()) {
            menu.getItem(0).setVisible(true);
        } else {
            inflater.inflate(R.menu.menu_fragment_search, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem searchMenu = menu.findItem(R.id.searchPlan);
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null && searchMenu != null) {
                // Search is hidden while the drawer is open; a failed cast or a missing drawer
                // fragment is caught and printed.
                if (mainActivity.menuDrawerFragment.isDrawerOpen()) {
                    searchMenu.setVisible(false);
                } else {
                    searchMenu.setVisible(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.searchPlan:
                trackEvent("planlibrary_search");
                SearchPlanActivity.start(getActivity(), "");
                break;

            default:
                break;
        }
        // Returns true for every item, including ids the switch does not handle.
        return true;
    }
}
