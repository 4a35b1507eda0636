/*
 * Builds its refresh header and load-more footer in code and drives them from touch and scroll
 * callbacks. The header is a row whose layout height follows a downward drag at the top of the
 * list; a release at or past mHeaderHeight locks it there and calls onRefresh until stopRefresh
 * collapses it. The footer's look follows the loading and failed flags through updateFooter, and
 * every load request goes through startLoadMore.
 */
package com.rentalor.view.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torbelio.android.plan.R;

/**
 * A ListView with a pull-to-refresh header and a load-more footer.
 * Pulling the header down past its height and releasing calls onRefresh(false). The footer shows
 * while load more is enabled: with scrollable4Pull on, reaching the last row calls
 * onAutoLoadMore(); a tap on the footer calls onManualLoadMore(). stopRefresh/stopLoadMore end
 * the states; setLoadMoreFailedView shows the retry text.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {

        /** isAutoRefresh is false for a refresh the user pulled. */
        void onRefresh(boolean isAutoRefresh);

        /** Returns whether loading started. */
        boolean onAutoLoadMore();

        /** Returns whether loading started. */
        boolean onManualLoadMore();
    }

    /**
     * Drag distance is halved before it grows the header: a 100 px finger move adds 50 px of
     * header.
     */
    private static final float PULL_RATIO = 2.0f;

    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;

    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    private ProgressBar mHeaderProgress;
    /**
     * Threshold height for a refresh, 56 dp (112 px at a density of 2); the header row itself
     * starts at height 0.
     */
    private int mHeaderHeight;
    private boolean mPullRefreshEnable = true;
    private boolean mRefreshing;
    /**
     * Set only by setGoneHeadView and never cleared, so it keeps pull refresh off even if
     * setPullRefreshEnable(true) is called later.
     */
    private boolean mHeadGone;

    private LinearLayout mFooterView;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private boolean mFooterAdded;
    private boolean mPullLoadEnable;
    private boolean mLoadingMore;
    private boolean mLoadMoreFailed;
    private boolean mScrollable4Pull = true;
    private boolean mAllowUserPullLoad = true;
    /**
     * Headers other than the refresh header, in the order added, so addHeaderViewFirst can take
     * them out and put them back.
     */
    private final java.util.List<View> mUserHeaders = new java.util.ArrayList<View>();

    /**
     * -1 means no previous y is known; the next move then takes its own y as the start, giving a
     * delta of 0.
     */
    private float mLastY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        // This object takes the list's own scroll listener slot; callers' listeners are kept in
        // mScrollListener and forwarded to.
        super.setOnScrollListener(this);
        mHeaderHeight = dp(56);

        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderView.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderView.addView(mHeaderProgress, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mHeaderHint = new TextView(context);
        mHeaderHint.setPadding(dp(8), 0, 0, 0);
        mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        mHeaderView.addView(mHeaderHint);
        // The header starts at height 0 so it takes no space until pulled; this layout height is
        // the value setHeaderHeight changes.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setOrientation(LinearLayout.HORIZONTAL);
        mFooterView.setMinimumHeight(dp(48));
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterProgress = new ProgressBar(context);
        mFooterProgress.setVisibility(View.GONE);
        mFooterView.addView(mFooterProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        mFooterHint = new TextView(context);
        mFooterHint.setPadding(dp(8), 0, 0, 0);
        mFooterView.addView(mFooterHint);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the footer is a manual load, which also serves as the retry after
                // setLoadMoreFailedView.
                startLoadMore(false);
            }
        });
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the adapter, so it stays the last row.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
        updateFooter();
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public boolean isPullRefreshEnable() {
        return mPullRefreshEnable;
    }

    /** Hides the refresh header for good. */
    public void setGoneHeadView() {
        mHeadGone = true;
        mPullRefreshEnable = false;
        setHeaderHeight(0);
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (!enable) {
            // Disabling clears loading and failed, so enabling again starts from the normal hint.
            mLoadingMore = false;
            mLoadMoreFailed = false;
        }
        updateFooter();
    }

    public boolean isPullLoadEnable() {
        return mPullLoadEnable;
    }

    /** Whether paging may turn load more on (read by the list frames); false also turns it off. */
    public void setAllowUsePullLoad(boolean allow) {
        mAllowUserPullLoad = allow;
        if (!allow) {
            setPullLoadEnable(false);
        }
    }

    public boolean getAllowUserPullLoad() {
        return mAllowUserPullLoad;
    }

    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        super.addHeaderView(v, data, isSelectable);
        if (v != mHeaderView) {
            mUserHeaders.add(v);
        }
    }

    @Override
    public boolean removeHeaderView(View v) {
        mUserHeaders.remove(v);
        return super.removeHeaderView(v);
    }

    /**
     * Puts the view in the first row, in place of the refresh header, above the headers added so
     * far: its callers keep pull refresh off and count their data rows from position 1.
     */
    public void addHeaderViewFirst(View view) {
        // A copy is iterated because removeHeaderView removes from mUserHeaders while the loop
        // runs.
        java.util.List<View> others = new java.util.ArrayList<View>(mUserHeaders);
        for (View other : others) {
            removeHeaderView(other);
        }
        // The refresh header is removed and not re-added, so the new view becomes list position 0.
        removeHeaderView(mHeaderView);
        // The one-argument ListView.addHeaderView goes through the three-argument override, so the
        // new view and the re-added ones are tracked in mUserHeaders again.
        addHeaderView(view);
        for (View other : others) {
            addHeaderView(other);
        }
    }

    /** With this on, reaching the last row loads more by itself. */
    public void setScrollable4Pull(boolean scrollable) {
        mScrollable4Pull = scrollable;
    }

    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderProgress.setVisibility(View.GONE);
            mHeaderHint.setText(R.string.xlistview_header_hint_normal);
        }
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
        updateFooter();
    }

    public void setLoadMoreFailedView() {
        mLoadingMore = false;
        // The failed flag stops automatic loading in onScroll until a started load clears it in
        // startLoadMore.
        mLoadMoreFailed = true;
        updateFooter();
    }

    private void updateFooter() {
        if (mFooterView == null) {
            return;
        }
        if (!mPullLoadEnable) {
            mFooterView.setVisibility(View.GONE);
            // Besides GONE, height and minimum height go to 0; the enabled branch below restores
            // WRAP_CONTENT and 48 dp.
            mFooterView.setMinimumHeight(0);
            ViewGroup.LayoutParams lp = mFooterView.getLayoutParams();
            if (lp != null) {
                lp.height = 0;
                mFooterView.setLayoutParams(lp);
            }
            return;
        }
        ViewGroup.LayoutParams lp = mFooterView.getLayoutParams();
        if (lp != null && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFooterView.setLayoutParams(lp);
        }
        mFooterView.setVisibility(View.VISIBLE);
        mFooterView.setMinimumHeight(dp(48));
        if (mLoadingMore) {
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterHint.setText(R.string.xlistview_footer_hint_loading);
        } else if (mLoadMoreFailed) {
            mFooterProgress.setVisibility(View.GONE);
            mFooterHint.setText(R.string.xlistview_footer_hint_failed);
        } else {
            mFooterProgress.setVisibility(View.GONE);
            mFooterHint.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    private void startLoadMore(boolean auto) {
        // Refuses while load more is off, a load or refresh is running, or no listener is set;
        // this also keeps onScroll from firing repeated loads while the footer stays visible.
        if (!mPullLoadEnable || mLoadingMore || mRefreshing || mListener == null) {
            return;
        }
        boolean started = auto ? mListener.onAutoLoadMore() : mListener.onManualLoadMore();
        // Only a started load changes the state; if the listener returns false the footer keeps
        // its hint and another scroll or tap may ask again.
        if (started) {
            mLoadingMore = true;
            mLoadMoreFailed = false;
        }
        updateFooter();
    }

    private void setHeaderHeight(int height) {
        if (height < 0) {
            // Negative heights from upward drags clamp to 0: a 20 px header dragged up 30 px gives
            // 20 + (-15) = 5, and dragged up 50 px gives 0.
            height = 0;
        }
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            mHeaderView.setLayoutParams(lp);
        }
    }

    private int getHeaderHeight() {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        return lp == null ? 0 : lp.height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While refreshing, the header stays at mHeaderHeight and touches go to the list until
        // stopRefresh.
        if (!mPullRefreshEnable || mHeadGone || mRefreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only with the top row in view and a downward move, and once
                // open it also shrinks on upward moves.
                if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // The cast truncates: a 3 px move adds 1 px and a 1 px move adds none, though
                    // mLastY still advances.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / PULL_RATIO));
                    mHeaderHint.setText(getHeaderHeight() >= mHeaderHeight
                            ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
                    // setSelection(0) keeps the list at its top while the header changes height,
                    // and returning true skips the list's own scrolling for this move.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // When another finger goes down or lifts, the tracked y resets so the change of
                // pointer does not count as a jump.
                mLastY = -1;
                break;
            // Up, cancel and any other action end the pull: at or past the threshold the header
            // locks at mHeaderHeight and onRefresh(false) is called, otherwise it collapses.
            default:
                mLastY = -1;
                if (getHeaderHeight() >= mHeaderHeight) {
                    mRefreshing = true;
                    setHeaderHeight(mHeaderHeight);
                    mHeaderProgress.setVisibility(View.VISIBLE);
                    mHeaderHint.setText(R.string.xlistview_header_hint_loading);
                    if (mListener != null) {
                        mListener.onRefresh(false);
                    }
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        // Only content rows count: the header and footer are always in the list.
        int contentCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        // The last row in view means the footer is showing: with 1 header, 1 footer and 20 rows
        // (22 in all), first 15 plus 7 visible reaches 22 and loads. An empty list, a failed last
        // load or scrollable4Pull off skips this.
        if (mScrollable4Pull && mPullLoadEnable && !mLoadMoreFailed && contentCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore(true);
        }
    }
}
