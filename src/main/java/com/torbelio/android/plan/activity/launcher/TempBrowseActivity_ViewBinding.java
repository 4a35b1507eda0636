/*
 * Connects TempBrowseActivity's recycler view field to its layout view, using the window's decor
 * view when no root is given; unbind clears the field and fails on a second call.
 */
package com.torbelio.android.plan.activity.launcher;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbelio.android.plan.R;

public class TempBrowseActivity_ViewBinding implements Unbinder {
  private TempBrowseActivity target;

  public TempBrowseActivity_ViewBinding(TempBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TempBrowseActivity_ViewBinding(TempBrowseActivity target, View source) {
    this.target = target;

    // The lookup is required, so a missing view or one of another type throws instead of leaving
    // the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    TempBrowseActivity target = this.target;
    // Throws on a repeated unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
