package com.torbelio.android.plan.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Fades the view out while it sinks by a quarter of its height.
 */
public class FadeOutDownAnimator extends Animator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0),
                ObjectAnimator.ofFloat(target, "translationY", 0, target.getHeight() / 4f));
    }
}
