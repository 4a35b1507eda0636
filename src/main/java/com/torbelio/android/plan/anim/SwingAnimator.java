package com.torbelio.android.plan.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Swings the view left and right, dying away.
 */
public class SwingAnimator extends Animator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "rotation", 0, 10, -10, 6, -6, 3, -3, 0));
    }
}
