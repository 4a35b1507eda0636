/*
 * Binds AddPoiNewFragmentActivity's layout views to its fields, one Butter Knife lookup per field.
 * It also routes clicks on the filter button to showFilter. unbind clears the fields and that
 * listener, and may be called only once.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.AddPoiFilterView;

public class AddPoiNewFragmentActivity_ViewBinding implements Unbinder {
  private AddPoiNewFragmentActivity target;

  /**
   * Holds the filter button so unbind can detach its click listener.
   */
  private View view2131296639;

  public AddPoiNewFragmentActivity_ViewBinding(AddPoiNewFragmentActivity target) {
    // Binds against the window's decor view, so the content view must already be set when this is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public AddPoiNewFragmentActivity_ViewBinding(final AddPoiNewFragmentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.fabFilter, "field 'fabFilter' and method 'showFilter'");
    target.fabFilter = Utils.castView(view, R.id.fabFilter, "field 'fabFilter'", FloatingActionButton.class);
    view2131296639 = view;
    // The debouncing listener drops a click that follows another too closely, so showFilter is not
    // fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilter();
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.llFilterView, "field 'mFilterView'", AddPoiFilterView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddPoiNewFragmentActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabFilter = null;
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabs = null;
    target.mFilterView = null;
    target.llEmpty = null;

    // Detaching the listener keeps the button from holding a callback into the released activity.
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
