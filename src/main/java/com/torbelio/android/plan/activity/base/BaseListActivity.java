package com.torbelio.android.plan.activity.base;

import android.widget.ListView;

import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.HttpTaskCallback;
import com.torbelio.android.plan.R;

/**
 * Base of the list screens: the content hooks are initListData then initListView; the data comes
 * from the request that createRequest builds (with the class to parse into), launched with
 * launchHttpTask, and is handed to onDataLoaded. A screen without its own layout uses act_base_list (a ListView, getListView()).
 *
 * @param <T> the type of the loaded data
 */
public abstract class BaseListActivity<T> extends BaseActivity {

    private static final int TASK_LIST = 1;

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
}
