/*
 * Abstract base for screens built on the RxLifecycle AppCompat activity. setContentView binds
 * ButterKnife, attaches the view and then runs the subclass hooks initData, initTitleView and
 * initContentView in that order. Subclasses can opt into EventBus registration, which is tied to
 * onCreate and onDestroy. They can also collect Rx subscriptions into one lazily created
 * CompositeSubscription that onDestroy unsubscribes. The rest are thin helpers for Umeng
 * analytics, toasts, view visibility, fragment transactions, the toolbar action bar and the status
 * bar colour; switchFragment keeps the last shown fragment in a field so the next switch can hide
 * it.
 */
package com.torbelio.android.plan.activity.aframe;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class RxBaseActivity extends RxAppCompatActivity {

    /**
     * Read in onCreate and again in onDestroy, so setUseEventBus(true) must run before
     * super.onCreate for the activity to be registered, and the value should not change
     * afterwards.
     */
    private boolean isUseEventBus = false;                                  // 是否使用事件Bus   默认false
    /**
     * Created lazily by addSubscription or getCompositeSubscription; it stays null if neither is
     * called, which onDestroy allows for.
     */
    private CompositeSubscription mCompositeSubscription;                   //订阅
    /**
     * Set only by switchFragment; addFragment and replaceFragment leave it unchanged.
     */
    private Fragment mCurrentFragment;                                      //当前主要的Fragment

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUseEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with a null parent, so its root gets no parent layout params, and
        // it is routed through setContentView(View) so layout IDs get the same binding and init
        // hooks.
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * 引入使用ButterKnife
     */
    @Override
    public void setContentView(View view) {
        // Binding happens before the init hooks run, so ButterKnife-annotated fields are ready
        // inside initData, initTitleView and initContentView.
        ButterKnife.bind(this, view);
        super.setContentView(view);
        // The three hooks run on every setContentView call, so calling it twice runs them all
        // again.
        initData();
        initTitleView();
        initContentView();
    }

    public void setContentViewWithToolBar(int layoutResID) {

    }

    protected abstract void initData();

    protected abstract void initTitleView();

    protected abstract void initContentView();

    protected void setUseEventBus(boolean useEventBus) {
        isUseEventBus = useEventBus;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (isUseEventBus) {
            // Unregisters before super.onDestroy, mirroring the registration done in onCreate
            // under the same flag.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (mCompositeSubscription != null) {
            // Unsubscribes every subscription collected via addSubscription; in RxJava 1 an
            // unsubscribed CompositeSubscription also unsubscribes anything added to it later.
            mCompositeSubscription.unsubscribe();
        }
    }

    protected void onUmengEvent(String event) {
        MobclickAgent.onEvent(this, event);
    }

    protected void onUmengEvent(String event, String value) {
        MobclickAgent.onEvent(this, event, value);
    }


    protected void onUmengException(String string) {
        MobclickAgent.reportError(this, string);
    }

    protected void onUmengException(Throwable throwable) {
        MobclickAgent.reportError(this, throwable);
    }

    // ---------------------------- show/hide view / gone -------------------------------

    protected void showToast(int resId) {
        // Any Throwable from ToastUtil is swallowed, so a failed toast never interrupts the
        // caller.
        try {
            ToastUtil.showToast(resId);
        } catch (Throwable ex) {

        }
    }

    protected void showToast(String text) {
        try {
            // Text that TextUtil.isNotEmpty rejects shows no toast.
            if (TextUtil.isNotEmpty(text)) {
                ToastUtil.showToast(text);
            }
        } catch (Throwable ex) {

        }
    }

    protected void showView(View view) {
        ViewUtil.showView(view);
    }

    protected void hideView(View view) {
        ViewUtil.hideView(view);
    }

    protected void goneView(View view) {
        ViewUtil.goneView(view);
    }

    protected void showImageView(ImageView view, int id) {
        ViewUtil.showImageView(view, id);
    }

    protected void showImageView(ImageView view, Drawable drawable) {
        ViewUtil.showImageView(view, drawable);
    }

    protected void hideImageView(ImageView view) {
        ViewUtil.hideImageView(view);
    }

    protected void goneImageView(ImageView view) {
        ViewUtil.goneImageView(view);
    }

    //-----------------------------  fragment 操作 --------------------------------

    protected void switchFragment(Fragment fragment) {
        if (fragment == null) return;
        // show only changes visibility, so the fragment must already be added, for example via
        // addFragment. With A current and B hidden, switching to B shows B and hides A in one
        // transaction; switching to B again while it is visible commits nothing.
        if (!fragment.isVisible()) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(fragment);
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.commit();
        }
        // Also recorded when the target is already visible: this is the fragment hidden on the
        // next switch.
        this.mCurrentFragment = fragment;
    }

    protected void addFragment(int contentId, Fragment fragment) {
        if (fragment == null) return;
        // Skipping an already added fragment avoids the FragmentManager error for adding the same
        // instance twice; commit schedules the transaction rather than running it at once.
        if (!fragment.isAdded()) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(contentId, fragment).commit();
        }
    }

    protected void addFragment(int contentId, Fragment fragment, String tag) {
        if (fragment == null) return;
        if (!fragment.isAdded()) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(contentId, fragment, tag).commit();
        }
    }

    protected void addFragmentWithAnimation(int contentId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        if (fragment == null) {
            return;
        }
        // Unlike addFragment, no isAdded check is made here, so the caller must pass a fragment
        // that is not yet added.
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        transaction.add(contentId, fragment).commit();
    }

    protected void addFragmentWithAnimation(int contentId, Fragment fragment, String tag, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        transaction.add(contentId, fragment, tag).commit();
    }

    protected Fragment findFragmentByTag(String tag) {
        // A null tag returns null without asking the FragmentManager.
        if (tag == null) {
            return null;
        }
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected void replaceFragment(int contentId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Replace removes the fragments currently in contentId before adding this one;
        // mCurrentFragment is not updated.
        transaction.replace(contentId, fragment).commit();
    }

    protected void replaceFragment(int contentId, Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(contentId, fragment, tag).commit();
    }

    // Subscription相关
    public void addSubscription(Subscription s) {
        // The lazy creation is shared with getCompositeSubscription, so both methods act on the
        // same instance.
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }

        this.mCompositeSubscription.add(s);
    }

    public CompositeSubscription getCompositeSubscription() {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        return this.mCompositeSubscription;
    }


    protected ActionBar supportActionBar(Toolbar toolbar) {
        // After setSupportActionBar the toolbar acts as the action bar. If getSupportActionBar
        // still yields null, null is returned and the up arrow is not enabled.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        return actionBar;
    }


    /**
     * 修改statusbar颜色
     *
     * @param color
     */
    public void setStatusBarColor(int color) {
        // Below API 21 both status bar methods do nothing. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // needed for the window to paint the colour that is set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 修改statusbar颜色
     *
     * @param colorResId
     */
    public void setStatusBarColorResource(int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Same as setStatusBarColor, after resolving colorResId to a colour value.
            getWindow().setStatusBarColor(getResources().getColor(colorResId));
        }
    }


}
