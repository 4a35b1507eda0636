package com.torbelio.android.plan.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Fades the view in while it rises from a quarter of its height below.
 */
public class FadeInUpAnimator extends Animator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1),
                ObjectAnimator.ofFloat(target, "translationY", target.getHeight() / 4f, 0));
    }
}
