package com.torbelio.android.plan.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Pops the view: it grows by a third and settles back.
 */
public class PulsePopuAnimator extends Animator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleY", 1, 1.3f, 0.9f, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.3f, 0.9f, 1));
    }
}
