/*
 * Base activity that wraps each subclass layout in a shared frame holding a Toolbar, a shadow view
 * and a content FrameLayout. Once the frame is installed, it runs the subclass hooks initData,
 * initTitleView and initContentView in that order. Every setContentView variant funnels into
 * setRootView, which fills the view fields that the toolbar, status bar and view helpers read
 * later, so those helpers need a content view set first. Database and HTTP work goes through
 * executors that are created on first use, refuse new tasks while the activity is finishing, and
 * are aborted in onPause when it finishes. It also wraps toasts, analytics events, optional
 * EventBus registration and fragment transactions.
 */
package com.rentalor.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.rentalor.database.DataBaseListener;
import com.rentalor.database.DataBaseTaskExecuter;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.lib2.R;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses supply the three init hooks, which are called from setRootView and not from onCreate,
 * so they run only once a content view is set and run again on every later setContentView call.
 */
public abstract class ExxActionBarActivity extends AppCompatActivity {

    /**
     * Holds the subclass view; null until setRootView runs, as are the other view fields.
     */
    private FrameLayout mFlContentView;// 内容区域
    private View mLlExMain; // 主页面
    private Toolbar mToolbar;
    /**
     * Read in onCreate and onDestroy; false means no EventBus registration at all.
     */
    private boolean isUseEventBus = false;
    /**
     * Sticky flag: a value passed to a setContentView overload stays in force for later calls that
     * do not pass one.
     */
    private boolean isUseDefaultBgColor = true;

    /**
     * Both executors are created on first use, so the query and abort methods treat null as
     * meaning no tasks.
     */
    private DataBaseTaskExecuter mDataBaseTaskExecuter; // 数据库任务执行器
    private HttpTaskExecuter mHttpTaskExecuter; // 网络任务执行器
    private View mToolBarShadow;
    /**
     * Last fragment passed to switchFragment; it is the one hidden on the next switch.
     */
    private Fragment mCurrentFragment;

    /**
     * 初始化数据.
     */
    protected abstract void initData();

    /**
     * 初始化标题栏.
     */
    protected abstract void initTitleView();

    /**
     * 初始化内容区域.
     */
    protected abstract void initContentView();

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root's own layout_ attributes are dropped and it
        // gets the FrameLayout's default params when added in setRootView.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // The non-floating frame keeps its shadow and takes the toolbar background from
        // ExActivityParams.
        setRootView(view, false);
    }

    public void setContentViewWithBgColor(View view, boolean isUseDefaultBgColor) {
        this.isUseDefaultBgColor = isUseDefaultBgColor;
        setContentView(view);
    }

    public void setContentView(int layoutResID, boolean isUseDefaultBgColor) {
        this.isUseDefaultBgColor = isUseDefaultBgColor;
        setContentView(layoutResID);
    }

    /**
     * 设置Toolbar浮动的布局
     *
     * @param layoutResID
     */
    public void setContentViewWithFloatToolbar(int layoutResID) {
        // Floating variant: the toolbar is made transparent and its shadow is removed.
        setRootView(getLayoutInflater().inflate(layoutResID, null), true);
    }

    /**
     * 设置Toolbar浮动的View
     *
     * @param view
     */
    public void setContentViewWithFloatToolbar(View view) {
        setRootView(view, true);
    }

    /**
     * Chooses between the float and normal frame layouts, moves the given view into the content
     * FrameLayout and installs the frame as the real content view. ButterKnife binds against
     * rootView after the child is added, so bound fields can come from both the frame and the
     * subclass layout.
     */
    private void setRootView(View view, boolean isFloatToolbar) {
        View rootView = null;
        if (isFloatToolbar) {
            rootView = View.inflate(this, R.layout.activity_ex_actionbar_float, null);
        } else {
            rootView = View.inflate(this, R.layout.activity_ex_actionbar, null);
        }
        mLlExMain = rootView.findViewById(R.id.llExMain);
        mToolbar = (Toolbar) rootView.findViewById(R.id.toolbar_actionbar);
        mToolBarShadow = rootView.findViewById(R.id.toolBarShadow);

        mFlContentView = (FrameLayout) rootView.findViewById(R.id.flContentView);
        // The view must not already have a parent, or addView throws.
        mFlContentView.addView(view);
        if (isUseDefaultBgColor) {
            mLlExMain.setBackgroundColor(getResources().getColor(ExActivityParams.getBackgroundResId()));
        }

        // Needed on API 21 and up for later setStatusBarColor calls to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            // 默认沉浸式状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        if (isFloatToolbar) {
            // 透明背景
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            // 隐藏标题下的阴影
            goneView(mToolBarShadow);
        } else {
            // 标题背景设置
            if (ExActivityParams.getToolbarBgColor() != 0) {
                // A zero value from ExActivityParams means no color is configured, so the frame
                // layout's own toolbar background stays.
                mToolbar.setBackgroundColor(ExActivityParams.getToolbarBgColor());
            }
        }

        // 标题文本设置
        mToolbar.setTitleTextColor(ExActivityParams.getTitleViewTextColor());
        mToolbar.setSubtitleTextColor(ExActivityParams.getTitleViewSubTextColor());
        ButterKnife.bind(this, rootView);
        super.setContentView(rootView);
        // The hooks run after binding and after super.setContentView, so all three can use bound
        // fields and the installed frame; the order data, title, content is fixed here.
        initData();
        initTitleView();
        initContentView();
    }

    // ===============================友盟统计==========================================

    @Override
    protected void onResume() {
        super.onResume();
        UmengAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAgent.onPause(this);
        // Tasks are aborted only when the activity is finishing, not on an ordinary pause, so work
        // keeps running while another activity covers this one.
        if (this.isFinishing()) {
            abortAllHttpTask();
            abortAllDataBaseTask();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag must already be true at this point to register.
        if (isUseEventBus)
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, using the same flag as onCreate.
        if (isUseEventBus)
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Null until a content view has been set; setElevationShow and setToolBarLogo have the same
     * precondition.
     */
    protected Toolbar getToolbar() {
        return mToolbar;
    }

    protected void setElevationShow(boolean isShow) {
        if (isShow) {
            ViewUtil.showView(mToolBarShadow);
        } else {
            goneView(mToolBarShadow);
        }
    }

    /**
     * Takes effect only if called before super.onCreate reaches the flag check, for example at the
     * start of the subclass onCreate.
     */
    protected void setUseEventBus(boolean isUseEventBus) {
        this.isUseEventBus = isUseEventBus;
    }

    protected void setToolBarLogo(int resId) {
        mToolbar.setLogo(resId);
    }

    /**
     * 配置标题栏左边的返回按钮
     */
    protected void addTitleLeftBackView() {
        // Makes the toolbar the support action bar on every call, then replaces its navigation
        // icon with the configured back icon; the default click finishes the activity.
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(ExActivityParams.getTitleViewImageClickerBackIconResId());
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void addTitleLeftBackView(OnClickListener listener) {
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(ExActivityParams.getTitleViewImageClickerBackIconResId());
        mToolbar.setNavigationOnClickListener(listener);
    }

    /**
     * The ImageView only loads the drawable and is not placed in any layout, so the returned view
     * is not the button the toolbar shows. With imgResId 0 it has no image, getDrawable returns
     * null and the toolbar receives a null navigation icon.
     */
    protected ImageView addTitleLeftBackView(int imgResId, OnClickListener listener) {
        setSupportActionBar(mToolbar);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (imgResId != 0) {
            imageView.setImageResource(imgResId);
        }
        mToolbar.setNavigationIcon(imageView.getDrawable());
        mToolbar.setNavigationOnClickListener(listener);
        return imageView;
    }

    protected void onUmengEvent(String event) {
        MobclickAgent.onEvent(this, event);
    }

    protected void onUmengEvent(String event, String milestone) {
        MobclickAgent.onEvent(this, event, milestone);
    }

    protected void onUmengException(String throwable) {
        MobclickAgent.reportError(this, throwable);
    }

    protected void onUmengException(Throwable throwable) {
        MobclickAgent.reportError(this, throwable);
    }

    // =================Toast========================================
    protected void showToast(int msgResId) {
        // Any Throwable from ToastUtil is swallowed so a toast never breaks the caller.
        try {
            ToastUtil.showToast(msgResId);
        } catch (Throwable e) {
        }
    }

    protected void showToast(String msg) {
        try {
            // Text that TextUtil reports as empty shows nothing.
            if (TextUtil.isNotEmpty(msg))
                ToastUtil.showToast(msg);
        } catch (Throwable e) {
        }
    }

    // =================数据库相关=============================================
    // 执行数据库任务
    protected boolean executeDataBaseTask(final int taskId, DataBaseListener<?> listener) {
        // Refuses new work while finishing, since onPause aborts everything at that point; false
        // tells the caller nothing was started.
        if (isFinishing())
            return false;
        if (mDataBaseTaskExecuter == null)
            mDataBaseTaskExecuter = new DataBaseTaskExecuter();
        return mDataBaseTaskExecuter.executeDataBaseTask(taskId, listener);
    }

    // 查询一个数据库任务是否正在执行
    protected boolean isDataBaseTaskRunning(final int taskId) {
        // False when no task was ever started, because the executor does not yet exist.
        return mDataBaseTaskExecuter != null && mDataBaseTaskExecuter.isHttpTaskRunning(taskId);
    }

    // 终止某个数据库任务
    public void abortDataBaseTask(final int taskId) {
        if (mDataBaseTaskExecuter != null)
            mDataBaseTaskExecuter.abortHttpTask(taskId);
    }

    // 终止所有数据库任务
    public void abortAllDataBaseTask() {
        if (mDataBaseTaskExecuter != null)
            mDataBaseTaskExecuter.abortAllHttpTask();
    }

    // ===================网络请求===========================================
    // 执行一个新的任务, 不支持缓存.
    public boolean executeHttpTask(final int taskId, HttpTaskParams params, HttpTaskStringListener<?> listener) {
        return executeHttpTask(taskId, params, false, listener);
    }

    // 执行一个新的任务, 支持缓存.
    public boolean executeHttpTaskCache(final int taskId, HttpTaskParams params, HttpTaskStringListener<?> listener) {
        return executeHttpTask(taskId, params, true, listener);
    }

    /**
     * Shared path for both public variants; isCache is the only difference between them.
     */
    private boolean executeHttpTask(final int taskId, HttpTaskParams params, final boolean isCache, HttpTaskStringListener<?> listener) {
        if (isFinishing())
            return false;
        if (mHttpTaskExecuter == null)
            mHttpTaskExecuter = new HttpTaskExecuter();
        return mHttpTaskExecuter.executeHttpTask(taskId, params, isCache, listener);
    }

    // 查询一个需求是否正在执行
    public boolean isHttpTaskRunning(final int taskId) {
        return mHttpTaskExecuter != null && mHttpTaskExecuter.isHttpTaskRunning(taskId);
    }

    // 终止某个需求
    public void abortHttpTask(final int taskId) {
        if (mHttpTaskExecuter != null)
            mHttpTaskExecuter.abortHttpTask(taskId);
    }

    // 终止所有在执行需求
    public void abortAllHttpTask() {
        if (mHttpTaskExecuter != null)
            mHttpTaskExecuter.abortAllHttpTask();
    }

    // ================透明状态栏====================================================

    public void setStatusBarColor(int color) {
        // Acts only on API 21 and up; the system bar flag is added again in case setRootView has
        // not run.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Resolves the resource to a color first; below API 21 nothing happens.
     */
    public void setStatusBarColorResource(int colorResId) {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(colorResId));
        }
    }

    /**
     *设置状态栏透明.
     *
     * @param on
     */
    public boolean setStatusBarTranslucent(boolean on, boolean forceToUse) {
        // Returns false below KitKat. On API 19 and 20 the flags change only when forceToUse is
        // true; from Lollipop on they always change. For example, on API 19 with forceToUse false
        // nothing happens and false is returned; true means the flags were changed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            return false;
        try {
            if (forceToUse || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                if (on) {
                    getWindow().addFlags(bits);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    getWindow().clearFlags(bits);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            // Failures are printed only in debug builds and are reported as false.
            if (LogMgr.isDebug())
                e.printStackTrace();
            return false;
        }
        return true;
    }

    public int getStatusBarHeight() {
        return DeviceUtil.getStatusBarHeight();
    }

    public FrameLayout getFlContentView() {
        return mFlContentView;
    }

    /**
     * Returns the frame's main view, not the window's root view.
     */
    public View getRootView() {
        return mLlExMain;
    }

    /**
     * Resolves actionBarSize from the theme and converts it to pixels; returns 0 if the theme has
     * no value. For example, 56dp at density 2.0 gives 112.
     */
    public int getToolBarHeight() {
        int actionBarSize = 0;
        TypedValue typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarSize = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
        return actionBarSize;
    }

    // ===================view 显示隐藏相关===================================================

    protected void showView(View view) {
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

    // =================Fragment相关==========================================
    protected void switchFragment(Fragment fragment) {
        // Returns early for null, for a fragment that is already visible, or for the current one.
        // A non-null fragment is still recorded as current, so one made visible elsewhere becomes
        // the fragment hidden on the next switch.
        if (fragment == null
                || (fragment != null && (fragment.isVisible()) || fragment == mCurrentFragment)) {
            if (fragment != null) {
                mCurrentFragment = fragment;
            }
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Only shows and hides; the fragment must already have been added, for example through
        // addFragment.
        transaction.show(fragment);
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        transaction.commit();
        // commit only schedules the transaction, but mCurrentFragment is updated at once, so a
        // second switch before it runs compares against the new fragment.
        mCurrentFragment = fragment;
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        // Skips null and fragments already added, so calling this twice with the same instance
        // adds it once.
        if (fragment == null || fragment.isAdded())
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment).commit();
    }

    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        if (fragment == null || fragment.isAdded())
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment, tag).commit();
    }

    protected void addFragmentWithAnimation(int containerViewId,
                                            Fragment fragment,
                                            int enter,
                                            int exit,
                                            int popEnter,
                                            int popExit) {
        // Unlike addFragment, only null is skipped here; an already added fragment is passed on to
        // the transaction.
        if (fragment == null)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The animations are set before add, so they apply to this add operation.
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        transaction.add(containerViewId, fragment).commit();
    }

    protected void addFragmentWithAnimation(int containerViewId,
                                            Fragment fragment,
                                            String tag,
                                            int enter,
                                            int exit,
                                            int popEnter,
                                            int popExit) {
        if (fragment == null)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        transaction.add(containerViewId, fragment, tag).commit();
    }

    protected Fragment findFragmentByTag(String tag) {
        // A null tag returns null without touching the fragment manager.
        if (tag == null)
            return null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.findFragmentByTag(tag);
    }

    protected void replaceFragment(int contentId, Fragment fragment) {
        if (fragment == null)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Removes the fragments added to this container before adding the new one.
        transaction.replace(contentId, fragment).commit();
    }

    protected void replaceFragment(int contentId, Fragment fragment, String tag) {
        if (fragment == null)
            return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(contentId, fragment, tag).commit();
    }
}
