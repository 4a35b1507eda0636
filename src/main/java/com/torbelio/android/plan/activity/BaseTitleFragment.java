package com.torbelio.android.plan.activity;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import org.apache.http.Header;

import androidx.appcompat.widget.Toolbar;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.torbelio.android.plan.activity.aframe.QyerFragment;

/**
 * The older fragments with a title bar of their own (titleBar) above their content: setContentView
 * puts the content under the bar, then initData runs, hideTitleBar lets a fragment shown under its
 * host's bar take its own away, and setupViews sets the content up. executeRequest(code, params)
 * reports each stage of a request to the onHttpTask* hooks with that code, as BaseHttpTaskActivity
 * does for the older screens.
 */
public abstract class BaseTitleFragment extends QyerFragment {

    /** The fragment's own title bar. */
    public static final class TitleBar {

        private final Toolbar titleView;

        TitleBar(Toolbar titleView) {
            this.titleView = titleView;
        }

        public View getTitleView() {
            return titleView;
        }
    }

    protected TitleBar titleBar;

    public void setContentView(View view) {
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(new Toolbar(getActivity()));
        page.addView(titleBar.getTitleView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        page.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setFragmentContentView(page);
    }

    @Override
    protected final void initContentView() {
        hideTitleBar();
        setupViews();
    }

    protected void hideTitleBar() {
    }

    protected abstract void setupViews();

    /** Hooks run after setContentView; the pages here set their title and first load up before. */
    protected void initTitle() {
    }

    protected void loadFirstPage() {
    }

    protected void trackEvent(String event) {
        onUmengEvent(event);
    }

    public boolean executeRequest(final int requestCode, HttpTaskParams params) {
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

    public void cancelRequest(int requestCode) {
        abortHttpTask(requestCode);
    }

    public void onHttpTaskPre(int requestCode) {
    }

    /** The reply text by default; a page parses it into its own result. */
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
}
