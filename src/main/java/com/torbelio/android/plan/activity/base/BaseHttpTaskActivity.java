package com.torbelio.android.plan.activity.base;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;

import java.util.List;

import org.apache.http.Header;

/**
 * The older screens' base for requests told apart by a request code: executeHttpTask(code,
 * params) reports each stage to onHttpTaskPre, onHttpTaskResponse (parse the reply text),
 * onHttpTaskSaveCache, onHttpTaskSuccess and onHttpTaskFailed with that code. invalidateContent
 * and getHttpTaskParams are the hooks of a screen that shows one request's result.
 */
public abstract class BaseHttpTaskActivity extends BaseTitleActivity {

    public boolean executeHttpTask(final int requestCode, HttpTaskParams params) {
        return executeHttpTask(requestCode, params, new HttpTaskStringListener<Object>() {
            @Override
            public void onTaskPre() {
                onHttpTaskPre(requestCode);
            }

            @Override
            public void onTaskResponseHeader(List<Header> headerList) {
            }

            @Override
            public Object onTaskResponse(String content) {
                return onHttpTaskResponse(requestCode, content);
            }

            @Override
            public boolean onTaskSaveCache(Object result) {
                return onHttpTaskSaveCache(requestCode, result);
            }

            @Override
            public void onTaskSuccess(Object result) {
                onHttpTaskSuccess(requestCode, result);
            }

            @Override
            public void onTaskFailed(int httpcode) {
                onHttpTaskFailed(requestCode, httpcode);
            }

            @Override
            public void onTaskAbort() {
            }
        });
    }

    public void onHttpTaskPre(int requestCode) {
    }

    /** The reply text by default; a screen parses it into its own result. */
    public Object onHttpTaskResponse(int requestCode, String content) {
        return content;
    }

    public boolean onHttpTaskSaveCache(int requestCode, Object result) {
        return false;
    }

    public void onHttpTaskSuccess(int requestCode, Object result) {
    }

    public void onHttpTaskFailed(int requestCode, int errorCode) {
    }

    protected boolean invalidateContent(Object result) {
        return false;
    }

    protected HttpTaskParams getHttpTaskParams() {
        return null;
    }
}
