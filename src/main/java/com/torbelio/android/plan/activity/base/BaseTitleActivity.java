package com.torbelio.android.plan.activity.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;

/**
 * The older screens' base: a screen with the title bar of QyerActionBarActivity, whose helpers
 * (toasts, loading, showing and hiding views, the back button) its listener classes call from
 * outside, and the open/close animation it asks for with setAnimationWhat.
 */
public abstract class BaseTitleActivity extends QyerActionBarActivity {

    /** Slide in from the right on open, out to the right on close. */
    public static final int ANIMATION_SLIDE = 1;
    /** Rise from the bottom on open, sink on close. */
    public static final int ANIMATION_UP_DOWN = 2;

    /** This screen, as the older screens name it for their dialogs and services. */
    protected final Context mContext = this;

    private int mAnimationWhat;
    private boolean mAnimateOpen = true;

    /** The animation of this screen's open and close; 0 keeps the system's. */
    public void setAnimationWhat(int what) {
        setAnimationWhat(what, true);
    }

    /** As setAnimationWhat(int); with animateOpen false only the close is animated. */
    public void setAnimationWhat(int what, boolean animateOpen) {
        mAnimationWhat = what;
        mAnimateOpen = animateOpen;
        if (animateOpen) {
            overrideTransition(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overrideTransition(false);
    }

    private void overrideTransition(boolean opening) {
        if (mAnimationWhat == ANIMATION_SLIDE) {
            overridePendingTransition(opening ? R.anim.slide_in_left : 0, opening ? 0 : R.anim.slide_out_right);
        } else if (mAnimationWhat == ANIMATION_UP_DOWN) {
            overridePendingTransition(opening ? R.anim.qyorder_zslide_in_up : 0, opening ? 0 : R.anim.qyorder_zslide_out_down);
        }
    }

    @Override
    public Toolbar getToolbar() {
        return super.getToolbar();
    }

    @Override
    public void addTitleLeftBackView() {
        super.addTitleLeftBackView();
    }

    @Override
    public ImageView addTitleLeftBackView(int imgResId, View.OnClickListener listener) {
        return super.addTitleLeftBackView(imgResId, listener);
    }

    @Override
    public void showToast(int msgResId) {
        super.showToast(msgResId);
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void showView(View view) {
        super.showView(view);
    }

    @Override
    public void hideView(View view) {
        super.hideView(view);
    }

    @Override
    public void goneView(View view) {
        super.goneView(view);
    }

    @Override
    public void onUmengEvent(String event) {
        super.onUmengEvent(event);
    }
}
