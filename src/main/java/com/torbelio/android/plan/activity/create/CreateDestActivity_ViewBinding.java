/*
 * Finds CreateDestActivity's views by id in a layout tree and stores them in its fields, attaching
 * to the floating action button a click handler that forwards to the activity's onClick. unbind
 * clears the fields and detaches that handler, and may run only once.
 */
package com.torbelio.android.plan.activity.create;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.CustomViewPager;

public class CreateDestActivity_ViewBinding implements Unbinder {
  private CreateDestActivity target;

  /**
   * Kept so unbind can still remove the click listener from the button after the activity's field
   * has been cleared.
   */
  private View fabSearchView;

  public CreateDestActivity_ViewBinding(CreateDestActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateDestActivity_ViewBinding(CreateDestActivity target, View source) {
    this.target = target;

    View view;
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mVpContent'", CustomViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRcyViewCitys = Utils.findRequiredViewAsType(source, R.id.citys, "field 'mRcyViewCitys'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvContTitle, "field 'mTvTitle'", TextView.class);
    target.mViewSelect = Utils.findRequiredView(source, R.id.llCitySelect, "field 'mViewSelect'");
    // The button is looked up once and cast separately because the same view both fills mFabSearch
    // and receives the listener; a missing id or a wrong type throws here.
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "field 'mFabSearch' and method 'onClick'");
    target.mFabSearch = Utils.castView(view, R.id.floatingActionButton, "field 'mFabSearch'", FloatingActionButton.class);
    fabSearchView = view;
    // The debouncing listener drops rapid repeat clicks, so quick repeated taps do not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAbLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAbLayout'", AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    CreateDestActivity target = this.target;
    // Unbinding works once: target is nulled before the fields are cleared, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mToolbar = null;
    target.mRcyViewCitys = null;
    target.mTvTitle = null;
    target.mViewSelect = null;
    target.mFabSearch = null;
    target.mAbLayout = null;
    target.mCollapsingToolbarLayout = null;

    fabSearchView.setOnClickListener(null);
    fabSearchView = null;

  }
}
