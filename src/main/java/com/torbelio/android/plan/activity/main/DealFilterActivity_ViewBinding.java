/*
 * Binds the five view fields of DealFilterActivity by resource id and clears them again on unbind.
 * The one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each view in source with findRequiredViewAsType, which fails if a view is missing or
 * has the wrong type. unbind may be called once; a second call throws IllegalStateException.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbelio.android.plan.R;

public class DealFilterActivity_ViewBinding implements Unbinder {
  private DealFilterActivity target;

  public DealFilterActivity_ViewBinding(DealFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DealFilterActivity_ViewBinding(DealFilterActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tvAllType, "field 'tvAllType'", TextView.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.llControl, "field 'llControl'", LinearLayout.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tvReset, "field 'tvReset'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    DealFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.tvAllType = null;
    target.llControl = null;
    target.tvReset = null;
    target.tvConfirm = null;
  }
}
