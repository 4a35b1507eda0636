/*
 * Binds AddRecommendCityWalkFragment's list, refresh layout and status views from a given root
 * view to its fields. unbind clears them and may run only once.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class AddRecommendCityWalkFragment_ViewBinding implements Unbinder {
  private AddRecommendCityWalkFragment target;

  /**
   * Only a two-argument form exists; source is the fragment's root view to search.
   */
  public AddRecommendCityWalkFragment_ViewBinding(AddRecommendCityWalkFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The two status containers are bound as plain View, since only their visibility is changed.
    target.mRlEmptyStatus = Utils.findRequiredView(source, R.id.rlEmptyStatus, "field 'mRlEmptyStatus'");
    target.mRlNetStatus = Utils.findRequiredView(source, R.id.rlNetStatus, "field 'mRlNetStatus'");
    target.mIvNetStatus = Utils.findRequiredViewAsType(source, R.id.ivNetStatus, "field 'mIvNetStatus'", ImageView.class);
    target.mIvEmptyStatus = Utils.findRequiredViewAsType(source, R.id.ivEmptyStatus, "field 'mIvEmptyStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddRecommendCityWalkFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mRlEmptyStatus = null;
    target.mRlNetStatus = null;
    target.mIvNetStatus = null;
    target.mIvEmptyStatus = null;
  }
}
