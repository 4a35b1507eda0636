/*
 * Butter Knife view binding for OneDayFragment2: the constructor finds the recycler view and the
 * swipe-refresh layout in the given root view and assigns them to the fragment's fields, and
 * unbind() sets those fields back to null so the fragment stops holding the views.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.ExSwipeRefreshLayout;
import com.torbelio.android.plan.R;

public class OneDayFragment2_ViewBinding implements Unbinder {
  private OneDayFragment2 target;

  public OneDayFragment2_ViewBinding(OneDayFragment2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", ExSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OneDayFragment2 target = this.target;
    // A second call to unbind() throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
