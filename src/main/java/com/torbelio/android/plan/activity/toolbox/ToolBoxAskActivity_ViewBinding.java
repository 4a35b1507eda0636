/*
 * Connects ToolBoxAskActivity's view fields to views found in its layout and sends clicks on the
 * floating button to doCreat; unbind undoes both.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.R;

public class ToolBoxAskActivity_ViewBinding implements Unbinder {
  private ToolBoxAskActivity target;

  /**
   * Holds the floating button so that unbind can still remove its click listener after the
   * target's fields are set to null.
   */
  private View view2131296727;

  public ToolBoxAskActivity_ViewBinding(ToolBoxAskActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ToolBoxAskActivity_ViewBinding(final ToolBoxAskActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // A single required lookup serves both the field and the click listener; a missing or wrongly
    // typed view throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.floatingActionButton, "field 'mFabButton' and method 'doCreat'");
    target.mFabButton = Utils.castView(view, R.id.floatingActionButton, "field 'mFabButton'", FloatingActionButton.class);
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCreat();
      }
    });
  }

  @Override
  public void unbind() {
    ToolBoxAskActivity target = this.target;
    // target also acts as the bound flag, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFabButton = null;

    view2131296727.setOnClickListener(null);
    view2131296727 = null;
  }
}
