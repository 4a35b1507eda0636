/*
 * Hides a floating action button while nested content scrolls forward and shows it again when the
 * content scrolls back, acting as its CoordinatorLayout behavior. onStartNestedScroll accepts
 * vertical nested scrolls so that the coordinator sends later scroll steps to onNestedScroll.
 * onNestedScroll then uses the sign of the consumed vertical distance and the button's current
 * visibility to choose between hiding and showing.
 */
package com.torbelio.android.plan.view.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingActionButtonScrollBehavior extends FloatingActionButton.Behavior {

    // 实现构造函数
    public FloatingActionButtonScrollBehavior(Context context, AttributeSet attrs) {

    }

    /**
     * Accepts the scroll when axes is exactly the vertical flag; any other value, including
     * vertical combined with horizontal, is left to the base behavior.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull FloatingActionButton child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int axes) {
        // 纵向滑动
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull FloatingActionButton child,
                               @NonNull View target, int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive consumed dy hides a visible button, a negative one shows a hidden button, and
        // zero changes nothing.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            // 向下滑动隐藏FAB
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // The button ends INVISIBLE, which keeps its layout space and fails the
                    // VISIBLE check, so a reverse scroll reaches the show branch.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // 向上滑动显示FAB
            child.show();
        }
    }

}
