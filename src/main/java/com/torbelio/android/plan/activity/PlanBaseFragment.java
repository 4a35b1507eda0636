package com.torbelio.android.plan.activity;

import android.content.Context;
import android.view.View;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.httptask.response.QyerResponse;

import org.apache.http.Header;

import java.util.List;

/**
 * The fragment side of PlanBaseActivity: its host (baseActivity), a content view put in with
 * initView, which runs onPrepareData and then setupListView, and requests told apart by a task id
 * whose reply text the fragment parses itself (onHttpTaskResponse, on the worker thread) before it
 * handles the result (onHttpTaskSuccess) or the failure (onHttpTaskFailed: the HTTP code, or the
 * status of a QyerResponse that is not a success). hideTitleBar is the hook of a fragment that
 * hides its host's title bar.
 */
public abstract class PlanBaseFragment extends QyerFragment {

    protected PlanBaseActivity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        baseActivity = (PlanBaseActivity) context;
    }

    protected void initView(View root) {
        setFragmentContentView(root);
    }

    @Override
    protected final void initData() {
        onPrepareData();
    }

    @Override
    protected final void initContentView() {
        setupListView();
    }

    protected void hideTitleBar() {
    }

    protected abstract void onPrepareData();

    protected abstract void setupListView();

    public boolean sendRequest(final int taskId, HttpTaskParams params) {
        return executeHttpTask(taskId, params, new HttpTaskStringListener<Object>() {
            @Override
            public void onTaskPre() {
                onHttpTaskPre(taskId);
            }

            @Override
            public void onTaskResponseHeader(List<Header> headerList) {
            }

            @Override
            public Object onTaskResponse(String content) {
                return onHttpTaskResponse(taskId, content);
            }

            @Override
            public boolean onTaskSaveCache(Object result) {
                return false;
            }

            @Override
            public void onTaskSuccess(Object result) {
                if (result instanceof QyerResponse && !((QyerResponse) result).isSuccess()) {
                    onHttpTaskFailed(taskId, ((QyerResponse) result).getStatus());
                } else {
                    onHttpTaskSuccess(taskId, result);
                }
            }

            @Override
            public void onTaskFailed(int httpcode) {
                onHttpTaskFailed(taskId, httpcode);
            }

            @Override
            public void onTaskAbort() {
            }
        });
    }

    public void onHttpTaskPre(int taskId) {
    }

    /** The parsed reply; by default the text itself. */
    public Object onHttpTaskResponse(int taskId, String response) {
        return response;
    }

    public void onHttpTaskSuccess(int taskId, Object result) {
    }

    public void onHttpTaskFailed(int taskId, int errorCode) {
    }
}
