/*
 * Plays one Techniques animation on a view through a fluent chain. with() makes an
 * AnimationComposer that holds the technique's Animator and collects the settings. playOn() copies
 * those settings into a YoYo, applies them to the Animator, starts it, and returns a YoYoString.
 * The composer, the YoYo and the handle all hold that one Animator, so the handle queries and
 * cancels exactly the animation that was started. Listeners are kept in the order added and are
 * all attached before the animation starts.
 */
package com.torbelio.android.plan.util.anim;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.torbelio.android.plan.anim.Animator;
import com.torbelio.android.plan.anim.Techniques;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a {@link Techniques} animation on a view:
 * YoYo.with(Techniques.Pulse).duration(700).interpolate(...).playOn(view).
 */
public class YoYo {

    private final Animator animator;
    private final long duration;
    private final long delay;
    private final Interpolator interpolator;
    private final List<AnimatorListener> callbacks;
    private final View target;

    private YoYo(AnimationComposer composer) {
        animator = composer.animator;
        duration = composer.duration;
        delay = composer.delay;
        interpolator = composer.interpolator;
        // The composer's list is taken as is, not copied; it is read only once, in play(), so
        // listeners added to the composer after playOn have no effect.
        callbacks = composer.callbacks;
        target = composer.target;
    }

    public static AnimationComposer with(Techniques techniques) {
        return new AnimationComposer(techniques);
    }

    public static final class AnimationComposer {

        private final List<AnimatorListener> callbacks = new ArrayList<>();
        private final Animator animator;
        /**
         * Until duration() or delay() is called, the animation uses Animator.DURATION and starts
         * with no delay.
         */
        private long duration = Animator.DURATION;
        private long delay = 0;
        /**
         * Stays null unless interpolate() is called; play() then leaves the Animator's own
         * interpolator in place.
         */
        private Interpolator interpolator;
        private View target;

        private AnimationComposer(Techniques techniques) {
            this.animator = techniques.getAnimator();
        }

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer delay(long delay) {
            this.delay = delay;
            return this;
        }

        public AnimationComposer interpolate(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public AnimationComposer withListener(AnimatorListener listener) {
            callbacks.add(listener);
            return this;
        }

        public YoYoString playOn(View target) {
            // The target has to be stored before new YoYo(this), because the constructor copies
            // it. play() runs inside this call, so the animation is already started when the
            // handle is returned.
            this.target = target;
            return new YoYoString(new YoYo(this).play(), target);
        }
    }

    /** Handle on a playing animation. */
    public static final class YoYoString {

        private final Animator animator;
        private final View target;

        private YoYoString(Animator animator, View target) {
            this.animator = animator;
            this.target = target;
        }

        public boolean isStarted() {
            return animator.isStarted();
        }

        public boolean isRunning() {
            return animator.isRunning();
        }

        /** Stops the animation; with reset the view goes back to its plain state. */
        public void stop(boolean reset) {
            // The animation is cancelled first, so no later frame can overwrite the state that
            // reset() restores.
            animator.cancel();
            if (reset) {
                animator.reset(target);
            }
        }
    }

    private Animator play() {
        // Every setting is applied before animate(), because the start delay and listeners must be
        // in place when the animation starts.
        animator.setTarget(target);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.setStartDelay(delay);
        for (AnimatorListener callback : callbacks) {
            animator.addAnimatorListener(callback);
        }
        // The same Animator is returned so that YoYoString can query and cancel it.
        animator.animate();
        return animator;
    }
}
