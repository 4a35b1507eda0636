/*
 * Fills the route activity's toolbar, pager and tab fields from a view tree by id, and clears them
 * again on unbind. The three ids must exist in the layout, because each lookup is a required one.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.R;

public class AddRecommendRouteFragmentActivity_ViewBinding implements Unbinder {
    private AddRecommendRouteFragmentActivity target;

    public AddRecommendRouteFragmentActivity_ViewBinding(AddRecommendRouteFragmentActivity target) {
        // With no view given, the activity window's decor view is used as the root, so the whole
        // content tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    public AddRecommendRouteFragmentActivity_ViewBinding(AddRecommendRouteFragmentActivity target, View source) {
        this.target = target;

        // Each call finds the view by id and casts it to the field's type. The quoted text names
        // the field in the error raised when the view is absent.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mTabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'mTabs'", TabLayout.class);
    }

    @Override
    public void unbind() {
        AddRecommendRouteFragmentActivity target = this.target;
        // Unbind works only once; a second call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mViewPager = null;
        target.mTabs = null;
    }
}
