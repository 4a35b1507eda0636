/*
 * Gives screens a base fragment whose view is a FrameLayout painted with the page background
 * colour; subclasses place their layout in it and fill it through initData and initContentView.
 * Network and database work go through per-fragment executors keyed by task id. New tasks are
 * refused once the host activity is gone or finishing, and all tasks are aborted at onPause when
 * the host is finishing, and again at onDestroy. When enabled with setUseEventBus, the fragment is
 * registered on the default EventBus in onStart and unregistered in onDestroyView.
 */
package com.rentalor.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.rentalor.database.DataBaseListener;
import com.rentalor.database.DataBaseTaskExecuter;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment of the framework. Its view is an empty FrameLayout; the subclass puts its layout
 * in with setFragmentContentView (usually from onActivityCreated), which binds the views and runs
 * initData and initContentView. Owns lazily created network and database task executors.
 */
public abstract class ExxFragment extends Fragment {

    /**
     * Set in onCreateView and null before it, which is why setFragmentContentView can only run
     * after the view is created.
     */
    private FrameLayout mFrameView;
    /**
     * Read in onStart and onDestroyView, so set it before the fragment starts (for example in
     * onCreate) for registration to happen.
     */
    private boolean isUseEventBus = false;
    /**
     * Both executors stay null until the first accepted execute call; the running and abort
     * methods below treat null as having no tasks.
     */
    private HttpTaskExecuter mHttpTaskExecuter; // 网络任务执行器
    private DataBaseTaskExecuter mDataBaseTaskExecuter; // 数据库任务执行器

    /**
     * 初始化数据.
     */
    protected abstract void initData();

    /**
     * 初始化内容区域.
     */
    protected abstract void initContentView();

    /**
     * 创建FrameView
     */
    protected FrameLayout onCreateFragmentFrameView() {
        return new FrameLayout(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFrameView = onCreateFragmentFrameView();
        // getBackgroundResId gives a colour resource id, so it is resolved to a colour value with
        // the inflater's context before being applied.
        mFrameView.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), ExActivityParams.getBackgroundResId()));
        return mFrameView;
    }

    /**
     * 设置内容
     *
     * @param layoutResID 内容
     */
    protected void setFragmentContentView(int layoutResID) {
        // Inflated with no parent, so the root's layout_ attributes are dropped; the View overload
        // adds it with MATCH_PARENT in both directions instead.
        setFragmentContentView(getActivity().getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * 设置内容. Valid once onCreateView has run; binding comes first so initData and
     * initContentView see the bound fields.
     *
     * @param view 内容
     */
    protected void setFragmentContentView(View view) {
        ButterKnife.bind(this, view);
        // Each call adds another child on top of earlier ones and runs both init hooks again.
        mFrameView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initData();
        initContentView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment comes back to the foreground, while unregistration
        // waits for onDestroyView, so the isRegistered check stops EventBus from rejecting a
        // second register of the same subscriber.
        if (isUseEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tasks are aborted once the host is finishing; a plain pause leaves them running.
        if (isActivityFinishing()) {
            abortAllHttpTask();
            abortAllDataBaseTask();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering with the view means a back-stack fragment gets no events while its views
        // are gone; onStart registers it again when it returns.
        if (isUseEventBus && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Results of a destroyed fragment have no views left to update.
        abortAllHttpTask();
        abortAllDataBaseTask();
    }

    protected void setUseEventBus(boolean useEventBus) {
        isUseEventBus = useEventBus;
    }

    /**
     * 如果当前fragment的activity为空或者finishing,则返回true
     */
    protected boolean isActivityFinishing() {
        // A null activity means the fragment is detached; in both cases the execute methods return
        // false and start nothing.
        return getActivity() == null || getActivity().isFinishing();
    }

    // ===============================友盟统计==========================================

    protected void onUmengEvent(String event) {
        MobclickAgent.onEvent(getActivity(), event);
    }

    protected void onUmengEvent(String event, String value) {
        MobclickAgent.onEvent(getActivity(), event, value);
    }

    protected void onUmengException(String throwable) {
        MobclickAgent.reportError(getActivity(), throwable);
    }

    protected void onUmengException(Throwable throwable) {
        MobclickAgent.reportError(getActivity(), throwable);
    }

    // =================Toast========================================

    protected void showToast(int resId) {
        // Any Throwable from showing the toast is caught and ignored, so a toast call never throws
        // into the caller.
        try {
            ToastUtil.showToast(resId);
        } catch (Throwable e) {
        }
    }

    protected void showToast(String text) {
        try {
            if (TextUtil.isNotEmpty(text)) {
                ToastUtil.showToast(text);
            }
        } catch (Throwable e) {
        }
    }

    // =================数据库相关=============================================

    protected boolean executeDataBaseTask(final int taskId, DataBaseListener<?> listener) {
        // Refused before the executor is even created; otherwise the executor's own result is
        // returned.
        if (isActivityFinishing()) {
            return false;
        }
        if (mDataBaseTaskExecuter == null) {
            mDataBaseTaskExecuter = new DataBaseTaskExecuter();
        }
        return mDataBaseTaskExecuter.executeDataBaseTask(taskId, listener);
    }

    protected boolean isDataBaseTaskRunning(final int taskId) {
        // False when no database task was ever started, since the executor does not exist yet.
        return mDataBaseTaskExecuter != null && mDataBaseTaskExecuter.isHttpTaskRunning(taskId);
    }

    protected void abortDataBaseTask(final int taskId) {
        if (mDataBaseTaskExecuter != null) {
            mDataBaseTaskExecuter.abortHttpTask(taskId);
        }
    }

    protected void abortAllDataBaseTask() {
        if (mDataBaseTaskExecuter != null) {
            mDataBaseTaskExecuter.abortAllHttpTask();
        }
    }

    // ===================网络请求===========================================

    // 执行一个新的任务, 不读缓存.
    public boolean executeHttpTask(final int taskId, HttpTaskParams params, HttpTaskStringListener<?> listener) {
        return executeHttpTask(taskId, params, false, listener);
    }

    // 执行一个新的任务, 读取缓存.
    public boolean executeHttpTaskCache(final int taskId, HttpTaskParams params, HttpTaskStringListener<?> listener) {
        // With the cache flag the executor calls HttpTask.executeCache instead of execute.
        return executeHttpTask(taskId, params, true, listener);
    }

    /**
     * Returns false when the host is gone, when params is null, or when taskId already has a
     * running task; for example, starting task 3 twice before the first reply makes the second
     * call return false and leaves the first running.
     */
    private boolean executeHttpTask(final int taskId, HttpTaskParams params, boolean isCache, HttpTaskStringListener<?> listener) {
        if (isActivityFinishing()) {
            return false;
        }
        if (mHttpTaskExecuter == null) {
            mHttpTaskExecuter = new HttpTaskExecuter();
        }
        return mHttpTaskExecuter.executeHttpTask(taskId, params, isCache, listener);
    }

    public boolean isHttpTaskRunning(final int taskId) {
        return mHttpTaskExecuter != null && mHttpTaskExecuter.isHttpTaskRunning(taskId);
    }

    public void abortHttpTask(final int taskId) {
        if (mHttpTaskExecuter != null) {
            // The executor frees the id before aborting, so a new task can reuse it at once.
            mHttpTaskExecuter.abortHttpTask(taskId);
        }
    }

    public void abortAllHttpTask() {
        if (mHttpTaskExecuter != null) {
            mHttpTaskExecuter.abortAllHttpTask();
        }
    }

    // ===================view 显示隐藏相关===================================================

    protected void showView(View view) {
        // These view helpers forward unchanged to ViewUtil.
        ViewUtil.showView(view);
    }

    protected void hideView(View view) {
        ViewUtil.hideView(view);
    }

    protected void goneView(View view) {
        ViewUtil.goneView(view);
    }

    protected void showImageView(ImageView imageView, int resId) {
        ViewUtil.showImageView(imageView, resId);
    }

    protected void showImageView(ImageView imageView, Drawable drawable) {
        ViewUtil.showImageView(imageView, drawable);
    }

    protected void hideImageView(ImageView imageView) {
        ViewUtil.hideImageView(imageView);
    }

    protected void goneImageView(ImageView imageView) {
        ViewUtil.goneImageView(imageView);
    }
}
