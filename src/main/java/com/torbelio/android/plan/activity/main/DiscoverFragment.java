/*
 * Shows a paged, pull-to-refresh list of plan library entries, with an auto-scrolling banner of
 * operation pictures as its list header. initContentView wires the recycler view, the adapter's
 * load-more, no-more and error footers, and the banner header, then starts the first load.
 * doLoadData fetches 20 entries per page on an IO thread and delivers them on the main thread.
 * There the first page replaces the list and later pages are appended. mPage is the shared counter
 * that decides which case applies, and it advances after each successful page. Taps on list items
 * and banner pictures open different screens depending on the entry's class and type.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.RxBaseFragment;
import com.torbelio.android.plan.activity.common.OperationWebActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.adapter.main.DiscoverListAdapter2;
import com.torbelio.android.plan.adapter.main.OperationPicAdapter;
import com.torbelio.android.plan.bean.PlanLibrary;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResultFunc;
import com.torbelio.android.plan.httptask.httpretrofit.PlanService;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DiscoverFragment extends RxBaseFragment implements UmengEvent, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;


    /**
     * Created in initContentView; doLoadData and the click listeners expect it to be set by then.
     */
    private DiscoverListAdapter2 mAdapter = null;
    /**
     * The next page to request, starting at 1. A refresh resets it to 1 and it is incremented only
     * after a page arrives, so a failed request is retried with the same page.
     */
    private int mPage = 1;
    /**
     * The latest request, kept so a refresh or onDestroyView can cancel it.
     */
    private Subscription mSubscription;
    /**
     * Built once in initContentView and returned every time the adapter asks for its header.
     */
    private View mOperationHeaderView;
    private AutoScrollViewPager mOperationPicViewPager;
    private IconPageIndicator mIconPageIndicator;
    private OperationPicAdapter mOperationPicAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
    }

    /**
     * Creates the fragment through Fragment.instantiate with no arguments bundle.
     */
    public static DiscoverFragment instantiate(Activity aty) {
        return (DiscoverFragment) Fragment.instantiate(aty, DiscoverFragment.class.getName(), null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {

        mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapterWithProgress(mAdapter = new DiscoverListAdapter2(getActivity()));

        // Adds a transparent 7 dp gap between items, converted to pixels by DensityUtil, with no
        // side padding.
        DividerDecoration itemDecoration = new DividerDecoration(0, DensityUtil.dip2px(7), 0, 0);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items of three entity classes from the same response share this list, so the
                // item's class picks the action. An item of any other class is ignored.
                Object object = mAdapter.getItem(position);
                if (object instanceof PlanLibrary.BaseEntity) {
                    PlanLibrary.BaseEntity entity = (PlanLibrary.BaseEntity) object;
                    // Type 0 opens a recommended list titled with the entity name, and type 1
                    // searches the library by that name. Any other type does nothing.
                    switch (entity.getType()) {
                        case 0: {
                            onUmengEvent("planlibrary_recommend");
                            PlanOtherListActivity.startActivity(getActivity(), false, "", entity.getName());
                            break;
                        }
                        case 1: {
                            onUmengEvent("category", entity.getName());
                            SearchAllInActivity.startSearchFromLibraby(getActivity(), entity.getName());
                            break;
                        }
                    }
                } else if (object instanceof PlanLibrary.PlanEntity) {
                    onUmengEvent("planlibrary_plan");
                    PlanLibrary.PlanEntity entity = (PlanLibrary.PlanEntity) object;
                    PlanPreviewOtherActivity.startActivity(DiscoverFragment.this.getActivity(), entity.toPlan());

                } else if (object instanceof PlanLibrary.OperationEntity) {
                    PlanLibrary.OperationEntity entity = (PlanLibrary.OperationEntity) object;
                    // The operation type is a string. "1" opens the web page in content along with
                    // its share fields, and any other value opens a plan list keyed by content.
                    if ("1".equals(entity.getType())) {
                        OperationWebActivity.startActivity(DiscoverFragment.this.getActivity(), entity.getContent(), entity.getSharetitle(), entity.getSharecontent(), entity.getSharepicpath(), entity.getPicpath());
                    } else {
                        PlanOtherListActivity.startActivity(DiscoverFragment.this.getActivity(), true, entity.getContent(), "");
                    }
                    // The banner event is logged after either screen has been started.
                    onUmengEvent("banner", entity.getTitle());
                }
            }
        });
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // Both showing and tapping the load-more footer fetch the next page. The swipe spinner is
        // stopped first so it does not run alongside the footer.
        mAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                mRecyclerView.setRefreshing(false);
                doLoadData(false);
            }

            @Override
            public void onMoreClick() {
                mRecyclerView.setRefreshing(false);
                doLoadData(false);
            }
        });
        // Tapping the error footer retries the same page, because a failed request does not
        // advance mPage.
        mAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                doLoadData(false);
            }
        });
        mRecyclerView.setRefreshListener(this);

        mOperationHeaderView = ViewUtil.inflateLayout(getContext(), R.layout.view_head_operation_viewpager);
        mOperationPicViewPager = (AutoScrollViewPager) mOperationHeaderView.findViewById(R.id.viewPager);
        mIconPageIndicator = (IconPageIndicator) mOperationHeaderView.findViewById(R.id.iconPageIndicator);
        mOperationPicAdapter = new OperationPicAdapter();
        mOperationPicAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // position indexes the banner adapter's data, which is the operation list set in
                // getListOnInvalidateContent.
                PlanLibrary.OperationEntity entity = (PlanLibrary.OperationEntity) mOperationPicAdapter.getData().get(position);
                if ("1".equals(entity.getType())) {
                    // Type "1" logs this extra event as well as the shared banner event below, so
                    // one tap produces two events.
                    onUmengEvent("banner1.8.1", entity.getTitle());
                    OperationWebActivity.startActivity(DiscoverFragment.this.getActivity(), entity.getContent(), entity.getSharetitle(), entity.getSharecontent(), entity.getSharepicpath(), entity.getPicpath());
                } else {
                    PlanOtherListActivity.startActivity(DiscoverFragment.this.getActivity(), true, entity.getContent(), "");
                }
                onUmengEvent("banner", entity.getTitle());
            }
        });


        // banner spans the screen width at a 3:2 ratio
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOperationPicViewPager.getLayoutParams();
        layoutParams.width = DeviceUtil.getScreenWidth();
        // The division happens before the multiplication, so the height is a multiple of 2. A 1080
        // px width gives 360 * 2 = 720 px, and a 1081 px width also gives 720 px.
        layoutParams.height = layoutParams.width / 3 * 2;
        mOperationPicViewPager.setLayoutParams(layoutParams);
        mOperationPicViewPager.setAdapter(mOperationPicAdapter);
        // Each page transition takes 2000 ms and a new page is shown every 3000 ms, cycling back
        // to the first page after the last.
        ViewUtil.setViewPagerScrollDuration(mOperationPicViewPager, 2000);
        mOperationPicViewPager.setInterval(3000);
        mOperationPicViewPager.setCycle(true);
        mIconPageIndicator.setIndicatorSpace(DensityUtil.dip2px(3));
        mIconPageIndicator.setViewPager(mOperationPicViewPager);

        // The header always returns the same inflated banner and binds nothing, because
        // getListOnInvalidateContent refreshes the banner directly.
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return mOperationHeaderView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // The first load is a refresh, so mPage starts at 1 and the list is cleared when data
        // arrives.
        doLoadData(true);

    }

    private void doLoadData(final boolean isRefresh) {
        // Without a network connection, the footer is paused and the spinner stopped. mPage stays
        // unchanged, so the next attempt asks for the same page.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            mAdapter.pauseMore();
            setRefresh(false);
            return;
        }
        // Only a refresh cancels the pending request, so a late result from that request cannot
        // land on top of the new page 1.
        if (isRefresh) {
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mPage = 1;
        }

        // Requests page mPage with 20 items. doOnRequest shows the spinner when the first page is
        // requested. The call runs on an IO thread, and its result passes through HttpResultFunc
        // to become a PlanLibrary before the results move to the main thread.
        mSubscription = PlanService.getDiscoverApi().getDiscoverList(mPage, 20).doOnRequest(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (mPage == 1) {
                    setRefresh(true);
                }
            }
        }).subscribeOn(Schedulers.io())
                .map(new HttpResultFunc<PlanLibrary>()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PlanLibrary>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed first page only stops the spinner. A failed later page pauses the
                // load-more footer instead.
                if (mPage == 1) {
                    setRefresh(false);
                } else {
                    mAdapter.pauseMore();
                }
                showToast("onError:" + e.getMessage());
                LogMgr.e("****************************onError:" + e.getMessage());
            }

            @Override
            public void onNext(PlanLibrary datas) {
                LogMgr.e("****************************onNext:");
                // For page 1 the old items are cleared before the new ones are added, which is how
                // a refresh replaces the list.
                if (mPage == 1) {
                    setRefresh(false);
                    mAdapter.clear();
                }
                mAdapter.addAll(getListOnInvalidateContent(datas));
                // This runs only on success; after the first page arrives, page 2 is the next one
                // requested.
                mPage++;
            }
        });
    }

    /**
     * Flattens a response into list items: all base entries first, then all plan entries.
     * Operation entries go to the banner, not the list. An empty response yields an empty list,
     * and the banner keeps its old data when no operations arrive.
     */
    private List<Object> getListOnInvalidateContent(PlanLibrary libary) {
        List<Object> list = new ArrayList<Object>();
        if (CollectionUtil.isNotEmpty(libary.getBase())) {
            list.addAll(libary.getBase());
        }
        if (CollectionUtil.isNotEmpty(libary.getList())) {
            list.addAll(libary.getList());
        }

        if (CollectionUtil.isNotEmpty(libary.getOperation())) {
            mOperationPicAdapter.setData(libary.getOperation());
            mOperationPicAdapter.notifyDataSetChanged();
            mIconPageIndicator.notifyDataSetChanged();
            mOperationPicViewPager.startAutoScroll();
            // With one picture or none the indicator is hidden, since there is nothing to switch
            // between; with two or more it is shown.
            if (libary.getOperation().size() <= 1) {
                goneView(mIconPageIndicator);
            } else {
                showView(mIconPageIndicator);
            }
        }
        return list;
    }


    @Override
    public void onRefresh() {
        doLoadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pager is only assigned in initContentView, so it is null if this runs before that.
        if (mOperationPicViewPager != null) {
            mOperationPicViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mOperationPicViewPager != null) {
            mOperationPicViewPager.startAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending request before the view goes away, so its callbacks do not update
        // the adapter or the recycler view afterwards.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void setRefresh(boolean isRefresh) {
        // Skips the call while the recycler view field is null, since request callbacks can run at
        // any point in the fragment's life.
        if (mRecyclerView == null) {
            return;
        }
        if (isRefresh) {
            mRecyclerView.setRefreshing(true);
        } else {
            mRecyclerView.setRefreshing(false);
        }
    }
}
