/*
 * Connects each annotated field of the cost activity to its view under a root view, and unbind
 * nulls every field again. Each view is looked up through the library's required-view helpers,
 * which fail with a message naming the field when an id is absent. The fields flStatus,
 * rlEmptyStatus, rlNetStatus and v are declared as plain View, so they need no cast.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.R;

public class ToolBoxCostActivity_ViewBinding implements Unbinder {
  private ToolBoxCostActivity target;

  public ToolBoxCostActivity_ViewBinding(ToolBoxCostActivity target) {
    // With no root given, the window's decor view is searched, so any view in the window can be
    // bound.
    this(target, target.getWindow().getDecorView());
  }

  public ToolBoxCostActivity_ViewBinding(ToolBoxCostActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvTot = Utils.findRequiredViewAsType(source, R.id.tvTot, "field 'tvTot'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tabTitle, "field 'tabTitle'", TabLayout.class);
    target.tabIcon = Utils.findRequiredViewAsType(source, R.id.tabIcon, "field 'tabIcon'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'mViewPager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.floatingActionButton, "field 'fab'", FloatingActionButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.flStatus = Utils.findRequiredView(source, R.id.flStatus, "field 'flStatus'");
    target.rlEmptyStatus = Utils.findRequiredView(source, R.id.rlEmptyStatus, "field 'rlEmptyStatus'");
    target.rlNetStatus = Utils.findRequiredView(source, R.id.rlNetStatus, "field 'rlNetStatus'");
    target.ivNetStatus = Utils.findRequiredViewAsType(source, R.id.ivNetStatus, "field 'ivNetStatus'", ImageView.class);
    target.ivEmptyStatus = Utils.findRequiredViewAsType(source, R.id.ivEmptyStatus, "field 'ivEmptyStatus'", ImageView.class);
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
  }

  @Override
  public void unbind() {
    ToolBoxCostActivity target = this.target;
    // Unbind works once: the target is cleared before the fields, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTot = null;
    target.tabTitle = null;
    target.tabIcon = null;
    target.mViewPager = null;
    target.fab = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivMore = null;
    target.flStatus = null;
    target.rlEmptyStatus = null;
    target.rlNetStatus = null;
    target.ivNetStatus = null;
    target.ivEmptyStatus = null;
    target.v = null;
  }
}
