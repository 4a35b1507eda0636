package com.torbelio.android.plan.activity.base;

import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;

import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.HttpTaskCallback;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list screens: the content hooks are initListData then initListView; the data comes
 * from the request that createRequest builds (with the class to parse into), launched with
 * launchHttpTask, and is handed to onDataLoaded; or, for the older screens, from the frame below. A screen without its own layout uses act_base_list (a ListView, getListView()).
 *
 * @param <T> the type of the loaded data
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    private static final int TASK_LIST = 1;
    private static final int TASK_FRAME = 2;

    /**
     * Builds the request and its result class for the given arguments; null when the screen
     * loads nothing.
     */
    protected HttpFrameParams createRequest(Object... params) {
        return null;
    }

    /**
     * Shows the loaded data; returns whether there was any.
     */
    protected boolean onDataLoaded(T data) {
        return data != null;
    }

    protected void initListData() {
    }

    protected void initListView() {
    }

    @Override
    protected void initContentView() {
        initListData();
        initListView();
        super.initContentView();
    }

    /**
     * Puts the plain list layout in as content.
     */
    protected void setContentListView() {
        setContentView(R.layout.act_base_list);
    }

    public ListView getListView() {
        return (ListView) findViewById(R.id.lvBaseList);
    }

    /**
     * Runs the request from createRequest(params), from the cache when isCache is true.
     */
    protected void launchHttpTask(boolean isCache, Object... params) {
        HttpFrameParams request = createRequest(params);
        if (request == null || request.params == null) {
            return;
        }
        HttpTaskCallback<T> callback = new HttpTaskCallback<T>(request.clazz != null ? request.clazz : Object.class) {
            @Override
            public void onPreExecute() {
                showLoading();
            }

            @Override
            public void onSuccess(T data) {
                hideLoading();
                onDataLoaded(data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                hideLoading();
                showToast(msg);
            }
        };
        if (isCache) {
            executeHttpTaskCache(TASK_LIST, request.params, callback);
        } else {
            executeHttpTask(TASK_LIST, request.params, callback);
        }
    }

    // The frame of the older list screens: getHttpParamsOnFrameExecute builds the request of the
    // list, executeFrameRefresh runs it and hands the answer's items (getListOnInvalidateContent)
    // to the list's ExAdapter; an answer with no items shows showContentDisable.

    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return null;
    }

    /** The items of the answer; the answer itself when it is the list. */
    protected List<?> getListOnInvalidateContent(T data) {
        return data instanceof List ? (List<?>) data : null;
    }

    protected void switchLoadingOnFrameRefresh() {
        showLoading();
    }

    protected void showContentDisable() {
    }

    public void executeFrameRefresh() {
        HttpFrameParams request = getHttpParamsOnFrameExecute();
        if (request == null || request.params == null) {
            return;
        }
        abortHttpTask(TASK_FRAME);
        executeHttpTask(TASK_FRAME, request.params, new QyerJsonListener<T>(request.clazz) {
            @Override
            public void onTaskPre() {
                switchLoadingOnFrameRefresh();
            }

            @Override
            public void onTaskResult(T data) {
                hideLoading();
                List<?> items = getListOnInvalidateContent(data);
                Adapter adapter = getListView().getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof ExAdapter) {
                    ((ExAdapter) adapter).setData(items == null ? new ArrayList<>() : new ArrayList<>(items));
                    ((ExAdapter) adapter).notifyDataSetChanged();
                }
                if (items == null || items.isEmpty()) {
                    showContentDisable();
                }
            }

            @Override
            public void onTaskFailed(int code, String info) {
                hideLoading();
                showContentDisable();
            }
        });
    }
}
