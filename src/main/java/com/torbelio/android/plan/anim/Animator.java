/*
 * Base for view animations built on one nineoldandroids AnimatorSet per instance. setTarget first
 * resets the view's alpha, scale, translation, rotation and pivot, then lets the subclass add its
 * animators to the set through prepare. start applies the stored duration and plays the set. The
 * duration is kept in a field and applied only at start, while the interpolator, start delay and
 * listeners go straight to the set.
 */
package com.torbelio.android.plan.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * Base of the view animations named by {@link Techniques}: a subclass fills the AnimatorSet for a
 * target view in prepare(); start() plays it with the set duration.
 */
public abstract class Animator {

    public static final long DURATION = 1000;

    /**
     * One set per instance, shared by prepare and by all the setters below.
     */
    private final AnimatorSet mAnimatorSet = new AnimatorSet();
    private long mDuration = DURATION;

    protected abstract void prepare(View target);

    /**
     * reset must run before prepare so the animation starts from the plain state rather than from
     * where an earlier run left the view.
     */
    public Animator setTarget(View target) {
        reset(target);
        prepare(target);
        return this;
    }

    public void animate() {
        start();
    }

    /** Puts the view back to its plain state: opaque, unscaled, unrotated and in place. */
    public void reset(View target) {
        ViewHelper.setAlpha(target, 1);
        ViewHelper.setScaleX(target, 1);
        ViewHelper.setScaleY(target, 1);
        ViewHelper.setTranslationX(target, 0);
        ViewHelper.setTranslationY(target, 0);
        ViewHelper.setRotation(target, 0);
        ViewHelper.setRotationY(target, 0);
        ViewHelper.setRotationX(target, 0);
        // The pivot goes to the centre of the measured size: a 200x80 view pivots at 100,40, and
        // an unmeasured view gets 0,0.
        ViewHelper.setPivotX(target, target.getMeasuredWidth() / 2.0f);
        ViewHelper.setPivotY(target, target.getMeasuredHeight() / 2.0f);
    }

    public void start() {
        // The duration is applied only here, so a setDuration call after start affects only the
        // next start.
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }

    public Animator setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public Animator setStartDelay(long delay) {
        getAnimatorAgent().setStartDelay(delay);
        return this;
    }

    public long getStartDelay() {
        return mAnimatorSet.getStartDelay();
    }

    public Animator addAnimatorListener(com.nineoldandroids.animation.Animator.AnimatorListener l) {
        mAnimatorSet.addListener(l);
        return this;
    }

    public void cancel() {
        mAnimatorSet.cancel();
    }

    public boolean isRunning() {
        return mAnimatorSet.isRunning();
    }

    public boolean isStarted() {
        return mAnimatorSet.isStarted();
    }

    public void removeAnimatorListener(com.nineoldandroids.animation.Animator.AnimatorListener l) {
        mAnimatorSet.removeListener(l);
    }

    public void removeAllListener() {
        mAnimatorSet.removeAllListeners();
    }

    public Animator setInterpolator(Interpolator interpolator) {
        mAnimatorSet.setInterpolator(interpolator);
        return this;
    }

    public long getDuration() {
        return mDuration;
    }

    public AnimatorSet getAnimatorAgent() {
        return mAnimatorSet;
    }
}
