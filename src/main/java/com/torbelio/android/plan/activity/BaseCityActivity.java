package com.torbelio.android.plan.activity;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.rentalor.activity.ExActivityParams;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;

import java.util.List;

import org.apache.http.Header;

/**
 * Base activity for the screens that build their own title bar: a back view and any view
 * added at the toolbar's start.
 */
public abstract class BaseCityActivity extends BaseActivity {

    /**
     * A back arrow that closes the screen.
     */
    protected View getBackView() {
        ImageView back = new ImageView(this);
        back.setImageResource(ExActivityParams.getTitleViewImageClickerBackIconResId());
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return back;
    }

    protected void addTitleLeftView(View view) {
        Toolbar toolbar = getToolbar();
        if (toolbar == null || view == null) {
            return;
        }
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL);
        toolbar.addView(view, 0, lp);
    }

    /**
     * Title in the toolbar's text colour over its background (the framework's defaults).
     */
    protected void initTitleBarStyle() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(ExActivityParams.getTitleViewTextColor());
        }
    }

    // ================= search screens =================

    private LinearLayout mSearchBarContainer;

    /** Builds the search bar (in setupActionBar); the search screens override it. */
    protected void setupSearchBar() {
    }

    /** Shows the screen's first content (in initContent); the search screens override it. */
    protected void refreshContent() {
    }

    @Override
    protected void setupActionBar() {
        setupSearchBar();
    }

    @Override
    protected void initContent() {
        refreshContent();
    }

    /** The row that holds the search bar; setTitleView puts it into the toolbar. */
    protected LinearLayout getSearchBarContainerView() {
        if (mSearchBarContainer == null) {
            mSearchBarContainer = new LinearLayout(this);
            mSearchBarContainer.setOrientation(LinearLayout.HORIZONTAL);
            mSearchBarContainer.setGravity(Gravity.CENTER_VERTICAL);
        }
        return mSearchBarContainer;
    }

    /** Shows the view in the toolbar in place of the title. */
    protected void setTitleView(View view) {
        Toolbar toolbar = getToolbar();
        if (toolbar == null || view == null) {
            return;
        }
        toolbar.setTitle("");
        toolbar.addView(view, new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
    }

    /** The toolbar's back arrow, doing what the listener says. */
    protected void setOnHomeImageViewClickListener(View.OnClickListener listener) {
        addTitleLeftBackView(listener);
    }

    /** Adds the fragment to the search screen's content (its flAddSearchContainer). */
    protected void addFragment(Fragment fragment) {
        addFragment(R.id.flAddSearchContainer, fragment);
    }

    /** Shows the fragment and hides the others. */
    protected void showFragment(Fragment fragment) {
        switchFragment(fragment);
    }

    // ================= older screens: hooks and requests by task code =================

    private final SparseArray<HttpTaskParams> mTaskParams = new SparseArray<HttpTaskParams>();

    @Override
    protected void initData() {
        super.initData();
        readIntentData();
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        initTitleBar();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        initEditText();
    }

    protected void readIntentData() {
    }

    protected void initTitleBar() {
    }

    protected void initEditText() {
    }

    /**
     * Sends the request under the task code: the reply text goes to parseResponse, its result to
     * onTaskSuccess, a failure's code to onTaskFailed.
     */
    public boolean executeHttpTask(final int taskCode, HttpTaskParams params) {
        mTaskParams.put(taskCode, params);
        return executeHttpTask(taskCode, params, new HttpTaskStringListener<Object>() {
            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResponseHeader(List<Header> headerList) {
            }

            @Override
            public Object onTaskResponse(String content) {
                return parseResponse(taskCode, content);
            }

            @Override
            public boolean onTaskSaveCache(Object result) {
                return false;
            }

            @Override
            public void onTaskSuccess(Object result) {
                BaseCityActivity.this.onTaskSuccess(taskCode, result);
            }

            @Override
            public void onTaskFailed(int httpcode) {
                BaseCityActivity.this.onTaskFailed(taskCode, httpcode);
            }

            @Override
            public void onTaskAbort() {
            }
        });
    }

    /** Sends the request last sent under the task code again. */
    public void onRequestRetry(int taskCode) {
        executeHttpTask(taskCode, mTaskParams.get(taskCode));
    }

    public Object parseResponse(int taskCode, String jsonString) {
        return jsonString;
    }

    public void onTaskSuccess(int taskCode, Object object) {
    }

    public void onTaskFailed(int taskCode, int errorType) {
    }
}
