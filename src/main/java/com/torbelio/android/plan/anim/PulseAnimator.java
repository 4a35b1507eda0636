/*
 * Two scale animators play together, so width and height change in step; going 1 to 1.1 to 1, a
 * 100px view peaks at 110px.
 */
package com.torbelio.android.plan.anim;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Grows the view by a tenth and back.
 */
public class PulseAnimator extends Animator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleY", 1, 1.1f, 1),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 1.1f, 1));
    }
}
