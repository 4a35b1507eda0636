/*
 * Replacement for library com.jude.easyrecyclerview (not served), written from its callers:
 * a RecyclerView adapter over a list of items with header/footer views, a load-more footer
 * (more / no-more / error states) and item click listeners.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        /** The more view came into sight: load the next page. */
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_MORE = 1;
    private static final int STATE_PAUSE = 2;
    private static final int STATE_NOMORE = 3;

    protected List<T> mObjects;
    protected final ArrayList<ItemView> headers = new ArrayList<>();
    protected final ArrayList<ItemView> footers = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;
    private final Object mLock = new Object();
    private Context mContext;

    // load-more footer
    private final LoadMoreFooter mFooter = new LoadMoreFooter();
    private int mMoreRes, mNoMoreRes, mErrorRes;
    private OnMoreListener mOnMoreListener;
    private OnErrorListener mOnErrorListener;
    private int mState = STATE_NONE;
    private boolean mMoreShown;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, T[] objects) {
        this(context, new ArrayList<>(Arrays.asList(objects)));
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public int getViewType(int position) {
        return 0;
    }

    // ---- headers / footers

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** Footers added by the caller, plus the load-more footer while it is shown. */
    public int getFooterCount() {
        return footers.size() + (isFooterShown() ? 1 : 0);
    }

    // ---- more / no more / error

    public void setMore(int res, OnMoreListener listener) {
        mMoreRes = res;
        mOnMoreListener = listener;
        if (mState == STATE_NONE) {
            mState = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public void setNoMore(int res) {
        mNoMoreRes = res;
    }

    public void setError(int res, OnErrorListener listener) {
        mErrorRes = res;
        mOnErrorListener = listener;
    }

    /** No more pages: the footer shows the no-more view. */
    public void stopMore() {
        changeState(STATE_NOMORE);
    }

    /** Loading the next page failed: the footer shows the error view until resumed. */
    public void pauseMore() {
        changeState(STATE_PAUSE);
    }

    /** Shows the more view again; it asks for the next page when it comes into sight. */
    public void resumeMore() {
        changeState(STATE_MORE);
    }

    private void changeState(int state) {
        if (mOnMoreListener == null && state == STATE_MORE) {
            return;
        }
        boolean wasShown = isFooterShown();
        mState = state;
        mMoreShown = false;
        if (wasShown && isFooterShown()) {
            notifyItemChanged(headers.size() + mObjects.size());
        } else {
            notifyDataSetChanged();
        }
    }

    private boolean isFooterShown() {
        return mState != STATE_NONE && mObjects.size() > 0 && footerLayout(mState) != 0;
    }

    /** The layout of the footer in this state; 0 for none. */
    private int footerLayout(int state) {
        switch (state) {
            case STATE_MORE:
                return mMoreRes;
            case STATE_PAUSE:
                return mErrorRes;
            case STATE_NOMORE:
                return mNoMoreRes;
            default:
                return 0;
        }
    }

    /** New data arrived: more pages may follow unless none came. */
    private void onDataAdded(int length) {
        if (mOnMoreListener == null) {
            return;
        }
        mState = length == 0 ? STATE_NOMORE : STATE_MORE;
        mMoreShown = false;
    }

    /** The load-more footer: one row whose view follows the current state. */
    private class LoadMoreFooter implements ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            android.widget.FrameLayout frame = new android.widget.FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return frame;
        }

        @Override
        public void onBindView(View footerView) {
            ViewGroup frame = (ViewGroup) footerView;
            frame.removeAllViews();
            int layout = footerLayout(mState);
            if (layout == 0) {
                return;
            }
            frame.addView(LayoutInflater.from(frame.getContext()).inflate(layout, frame, false));
            final int state = mState;
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state == STATE_MORE && mOnMoreListener != null) {
                        mOnMoreListener.onMoreClick();
                    } else if (state == STATE_PAUSE) {
                        if (mOnErrorListener != null) {
                            mOnErrorListener.onErrorClick();
                        }
                    }
                }
            });
            // The callbacks run after this layout pass, so they may change the adapter.
            if (state == STATE_MORE) {
                if (!mMoreShown && mOnMoreListener != null) {
                    mMoreShown = true;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mState == STATE_MORE && mOnMoreListener != null) {
                                mOnMoreListener.onMoreShow();
                            }
                        }
                    });
                }
            } else if (state == STATE_PAUSE) {
                if (mOnErrorListener != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnErrorListener != null) {
                                mOnErrorListener.onErrorShow();
                            }
                        }
                    });
                }
            }
        }
    }

    // ---- data

    public void add(T object) {
        synchronized (mLock) {
            mObjects.add(object);
        }
        onDataAdded(1);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        int length = collection == null ? 0 : collection.size();
        if (length > 0) {
            synchronized (mLock) {
                mObjects.addAll(collection);
            }
        }
        onDataAdded(length);
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        synchronized (mLock) {
            mObjects.add(index, object);
        }
        notifyDataSetChanged();
    }

    public void remove(T object) {
        boolean removed;
        synchronized (mLock) {
            removed = mObjects.remove(object);
        }
        if (removed) notifyDataSetChanged();
    }

    public void remove(int position) {
        synchronized (mLock) {
            mObjects.remove(position);
        }
        notifyDataSetChanged();
    }

    /** Removes every item; load-more starts again with the next data. */
    public void clear() {
        synchronized (mLock) {
            mObjects.clear();
        }
        if (mOnMoreListener != null) {
            mState = STATE_MORE;
            mMoreShown = false;
        }
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** Number of data items (headers and footers left out). */
    public int getCount() {
        return mObjects.size();
    }

    // ---- clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    /** Lets headers and footers span the whole row of a grid. */
    public GridLayoutManager.SpanSizeLookup obtainGridSpanSizeLookUp(final int maxCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int data = position - headers.size();
                return data >= 0 && data < mObjects.size() ? 1 : maxCount;
            }
        };
    }

    // ---- RecyclerView.Adapter

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + getFooterCount();
    }

    private ItemView itemViewAt(int position) {
        if (position < headers.size()) {
            return headers.get(position);
        }
        int i = position - headers.size() - mObjects.size();
        if (i < 0) {
            return null;
        }
        if (isFooterShown()) {
            if (i == 0) {
                return mFooter;
            }
            i--;
        }
        return footers.get(i);
    }

    private ItemView itemViewOfType(int viewType) {
        if (System.identityHashCode(mFooter) == viewType) {
            return mFooter;
        }
        for (ItemView v : headers) {
            if (System.identityHashCode(v) == viewType) return v;
        }
        for (ItemView v : footers) {
            if (System.identityHashCode(v) == viewType) return v;
        }
        return null;
    }

    @Override
    public final int getItemViewType(int position) {
        ItemView itemView = itemViewAt(position);
        if (itemView != null) {
            // View types here are identity hash codes, while the library uses hashCode(); the two
            // differ only for an ItemView that overrides hashCode.
            return System.identityHashCode(itemView);
        }
        return getViewType(position - headers.size());
    }

    private static class StateViewHolder extends BaseViewHolder<Object> {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemView itemView = itemViewOfType(viewType);
        if (itemView != null) {
            View view = itemView.onCreateView(parent);
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            return new StateViewHolder(view);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition() - headers.size();
                    return mItemLongClickListener != null && position >= 0 && position < mObjects.size()
                            && mItemLongClickListener.onItemLongClick(position);
                }
            });
        }
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ItemView itemView = itemViewAt(position);
        if (itemView != null) {
            itemView.onBindView(holder.itemView);
            return;
        }
        holder.setData(getItem(position - headers.size()));
    }
}
