package com.torbelio.android.plan.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;

import java.util.List;

import org.apache.http.Header;

/**
 * Base of the older screens that handle their requests by task id: executeHttpTask(what, params)
 * hands the reply text to onHttpTaskResponse to parse, then the result to onHttpTaskSuccess, or
 * the failure code to onHttpTaskFailed.
 */
public abstract class BaseHttpActivity extends QyerActionBarActivity {

    /** setAnimationWhat: the screen slides up when it opens and down when it closes. */
    public static final int ANIMATION_SLIDE_UP = 1;

    private int mAnimationWhat;
    private boolean mAnimateFinish = true;

    /** Chooses how the screen opens and closes; call it before super.onCreate. */
    protected void setAnimationWhat(int what) {
        mAnimationWhat = what;
    }

    /** As setAnimationWhat(int); 2 slides the screen in from the side; it leaves animated only when animateFinish. */
    protected void setAnimationWhat(int what, boolean animateFinish) {
        mAnimationWhat = what;
        mAnimateFinish = animateFinish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAnimationWhat == ANIMATION_SLIDE_UP) {
            overridePendingTransition(R.anim.qyorder_zslide_in_up, 0);
        } else if (mAnimationWhat == 2) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (mAnimationWhat == ANIMATION_SLIDE_UP && mAnimateFinish) {
            overridePendingTransition(0, R.anim.qyorder_zslide_out_down);
        }
    }

    /** A text button at the right end of the toolbar. */
    protected TextView addTitleRightTextView(CharSequence text, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(24, 0, 24, 0);
        view.setOnClickListener(listener);
        getToolbar().addView(view, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.END));
        return view;
    }

    public boolean executeHttpTask(final int what, HttpTaskParams params) {
        return executeHttpTask(what, params, new HttpTaskStringListener<Object>() {
            @Override
            public void onTaskPre() {
                onHttpTaskPre(what);
            }

            @Override
            public void onTaskResponseHeader(List<Header> headerList) {
            }

            @Override
            public Object onTaskResponse(String content) {
                return onHttpTaskResponse(what, content);
            }

            @Override
            public boolean onTaskSaveCache(Object result) {
                return false;
            }

            @Override
            public void onTaskSuccess(Object result) {
                onHttpTaskSuccess(what, result);
            }

            @Override
            public void onTaskFailed(int httpcode) {
                onHttpTaskFailed(what, httpcode);
            }

            @Override
            public void onTaskAbort() {
            }
        });
    }

    public void onHttpTaskPre(int what) {
    }

    /** Parses the reply text of the task; the text itself by default. */
    public Object onHttpTaskResponse(int what, String response) {
        return response;
    }

    public void onHttpTaskSuccess(int what, Object result) {
    }

    public void onHttpTaskFailed(int what, int errorType) {
    }
}
