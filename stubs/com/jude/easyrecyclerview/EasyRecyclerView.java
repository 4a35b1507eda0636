/*
 * Replacement for library com.jude.easyrecyclerview (not served), written from its callers:
 * a RecyclerView inside a SwipeRefreshLayout, with progress, empty and error views that
 * replace the list; the empty view shows by itself when the adapter has no data.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;

/**
 * Builds its views in code: a SwipeRefreshLayout holding the RecyclerView, with progress, empty
 * and error frames stacked above it, each GONE until a show method hides the others. The adapter
 * observer sends every data change through update. update stops the refresh spinner, then shows
 * the empty view when the count is zero or the list otherwise; for a RecyclerArrayAdapter the
 * count is getCount, so headers are not counted. Pull-to-refresh stays disabled until
 * setRefreshListener gets a non-null listener.
 */
public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected FrameLayout mProgressView;
    protected FrameLayout mEmptyView;
    protected FrameLayout mErrorView;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setId(R.id.easy_recycler);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = addStateFrame();
        mEmptyView = addStateFrame();
        mErrorView = addStateFrame();

        int progressRes = 0, emptyRes = 0, errorRes = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
            try {
                progressRes = a.getResourceId(R.styleable.EasyRecyclerView_layout_progress, 0);
                emptyRes = a.getResourceId(R.styleable.EasyRecyclerView_layout_empty, 0);
                errorRes = a.getResourceId(R.styleable.EasyRecyclerView_layout_error, 0);
            } finally {
                a.recycle();
            }
        }
        if (progressRes != 0) {
            setProgressView(progressRes);
        } else {
            // With no layout_progress attribute, the progress frame gets a centred default
            // ProgressBar, so it always has a child and showProgress does not fall back to the
            // list.
            mProgressView.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        if (emptyRes != 0) setEmptyView(emptyRes);
        if (errorRes != 0) setErrorView(errorRes);
        showRecycler();
    }

    private FrameLayout addStateFrame() {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setVisibility(View.GONE);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return frame;
    }

    private static void putView(FrameLayout frame, View view) {
        frame.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frame.addView(view);
        }
    }

    // ---- state views

    private void setProgressView(int res) {
        mProgressView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, mProgressView);
    }

    public void setEmptyView(int res) {
        mEmptyView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, mEmptyView);
    }

    public void setEmptyView(View view) {
        putView(mEmptyView, view);
    }

    public void setErrorView(int res) {
        mErrorView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, mErrorView);
    }

    private void hideAll() {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mPtrLayout.setRefreshing(false);
        mRecycler.setVisibility(View.INVISIBLE);
    }

    /** Shows the error view, or the list when no error view was set. */
    public void showError() {
        if (mErrorView.getChildCount() > 0) {
            hideAll();
            mErrorView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    /** Shows the empty view, or the list when no empty view was set. */
    public void showEmpty() {
        if (mEmptyView.getChildCount() > 0) {
            hideAll();
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showProgress() {
        if (mProgressView.getChildCount() > 0) {
            hideAll();
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            showRecycler();
        }
    }

    public void showRecycler() {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mRecycler.setVisibility(View.VISIBLE);
    }

    /** After a data change: the empty view when there is no data, else the list. */
    private void update() {
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter instanceof RecyclerArrayAdapter
                ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
        mPtrLayout.setRefreshing(false);
        if (count == 0) {
            showEmpty();
        } else {
            showRecycler();
        }
    }

    // ---- adapter and list

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        showRecycler();
    }

    /** Sets the adapter and shows the progress view until data arrives. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        setAdapter(adapter);
        showProgress();
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    // ---- refresh

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mPtrLayout.setEnabled(listener != null);
        mPtrLayout.setOnRefreshListener(listener);
    }

    /** Shows or hides the spinner (after the current layout pass). */
    public void setRefreshing(final boolean isRefreshing) {
        mPtrLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrLayout.setRefreshing(isRefreshing);
            }
        });
    }

    public void setRefreshingColorResources(int... colorRes) {
        int[] colors = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorRes[i]);
        }
        mPtrLayout.setColorSchemeColors(colors);
    }
}
