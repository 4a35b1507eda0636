/*
 * Moves a view that holds two TabLayouts along with an AppBarLayout and cross-fades the two tab
 * layouts as the bar scrolls away. Because layoutDependsOn names the app bar, the coordinator
 * calls onDependentViewChanged each time the bar moves. The first call records the start
 * positions, travel distance and widths in fields. Each call then maps the bar's Y to the child's
 * Y, a shared left margin and width, and two opposite alphas. The child must contain views with
 * ids tabTitle and tabIcon whose layout params are FrameLayout params.
 */
package com.torbelio.android.plan.view.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.R;

public class TabBehavior extends CoordinatorLayout.Behavior<View> {

    private float mStartYPosition;//起始位置
    /**
     * 1000 marks the end position as not yet captured; shouldInitProperties replaces it with the
     * app bar's first Y.
     */
    private float mEndYPosition = 1000.f;//标签栏结束位置
    /**
     * Start minus end position, computed once and used as the divisor that turns scroll progress
     * into ratios.
     */
    private float mTotalDistance;//一共移动的距离

    /**
     * Screen width and one third of it; the tab width shrinks by up to targetWidth over the full
     * travel.
     */
    private float screenWidth, targetWidth;

    public TabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;//监听AppBarLayout
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Captures the fields on the first call, before any of them is used as a divisor below.
        shouldInitProperties(child, dependency);

        float currentY = dependency.getY();
        // Example: if the first call saw the child at 300 and the bar at 0, the total is 300. A
        // bar Y of -100 puts the child at 200 and gives a changeDistance of 100.
        float currentScrollDistance = mStartYPosition + currentY;
        float changeDistance = mTotalDistance - currentScrollDistance;
        child.setY(currentScrollDistance);

        TabLayout tabLayoutTitle = (TabLayout) child.findViewById(R.id.tabTitle);
        TabLayout tabLayoutLogo = (TabLayout) child.findViewById(R.id.tabIcon);

        // One params object is applied to both tab layouts, so they always share the same margin
        // and width.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tabLayoutTitle.getLayoutParams();
        // With start 300 and change 100, the margin is dip2px(16.67) and the width is screen minus
        // screen/9. The title alpha is 0.667 and the logo alpha is 0.333; at change 300 they reach
        // 0 and 1.
        layoutParams.setMargins(DensityUtil.dip2px(50 / mStartYPosition * changeDistance), 0, 0, 0);
        layoutParams.width = (int) (screenWidth - targetWidth / mTotalDistance * changeDistance);

        tabLayoutTitle.setLayoutParams(layoutParams);
        tabLayoutLogo.setLayoutParams(layoutParams);

        tabLayoutTitle.setAlpha(1 - 1f / mTotalDistance * changeDistance);
        tabLayoutLogo.setAlpha(1f / mTotalDistance * changeDistance);

        return true;
    }

    //初始化位置信息
    private void shouldInitProperties(View child, View dependency) {
        // Zero means unset, so a child that really starts at Y 0 is read again on every call; the
        // value is truncated to whole pixels.
        if (mStartYPosition == 0) mStartYPosition = (int) (child.getY());

        if (mEndYPosition == 1000f) mEndYPosition = (int) (dependency.getY());

        if (mTotalDistance == 0) mTotalDistance = mStartYPosition - mEndYPosition;

        if (screenWidth == 0) screenWidth = DeviceUtil.getScreenWidth();

        if (targetWidth == 0) targetWidth = screenWidth / 3;

    }

}
