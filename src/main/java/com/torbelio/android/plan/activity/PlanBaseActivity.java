package com.torbelio.android.plan.activity;

import android.os.Bundle;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.httptask.response.QyerResponse;

import org.apache.http.Header;

import java.util.List;

/**
 * Base of the older plan screens: the QyerActionBarActivity frame, the way the screen comes in
 * (setAnimationWhat, before onCreate) and requests whose reply text the screen parses itself
 * (onHttpTaskResponse, on the worker thread) before it handles the result (onHttpTaskSuccess)
 * or the failure (onHttpTaskFailed: the HTTP code, or the status of a QyerResponse that is not a
 * success).
 */
public abstract class PlanBaseActivity extends QyerActionBarActivity {

    /** The screen comes in fading (1) or sliding from the side (2); 0 leaves the system's. */
    private int mAnimationWhat;
    /** Whether it also leaves the same way. */
    private boolean mAnimateFinish;

    protected void setAnimationWhat(int what, boolean animateFinish) {
        mAnimationWhat = what;
        mAnimateFinish = animateFinish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAnimationWhat == 1) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (mAnimationWhat == 2) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (mAnimateFinish && mAnimationWhat != 0) {
            overridePendingTransition(android.R.anim.fade_in, mAnimationWhat == 1 ? android.R.anim.fade_out : android.R.anim.slide_out_right);
        }
    }

    /**
     * Sends the request; the reply goes through onHttpTaskResponse, then onHttpTaskSuccess or
     * onHttpTaskFailed under the same task id.
     */
    public boolean executeHttpTask(final int taskId, HttpTaskParams params) {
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
