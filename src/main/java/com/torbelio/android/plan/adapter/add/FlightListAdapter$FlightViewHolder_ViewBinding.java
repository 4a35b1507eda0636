/*
 * Copies the departure and arrival time, city and place views, plus the row's root view, from a
 * flight row into a FlightListAdapter.FlightViewHolder. unbind sets them back to null.
 */
package com.torbelio.android.plan.adapter.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class FlightListAdapter$FlightViewHolder_ViewBinding implements Unbinder {
  private FlightListAdapter.FlightViewHolder target;

  public FlightListAdapter$FlightViewHolder_ViewBinding(
      FlightListAdapter.FlightViewHolder target, View source) {
    this.target = target;

    // All six text fields must be LanTingXiHeiTextView instances in the row layout. Otherwise the
    // typed lookup fails when the holder is bound.
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tvFromTime, "field 'tvFromTime'", LanTingXiHeiTextView.class);
    target.tvFromCity = Utils.findRequiredViewAsType(source, R.id.tvFromCity, "field 'tvFromCity'", LanTingXiHeiTextView.class);
    target.tvFromPoi = Utils.findRequiredViewAsType(source, R.id.tvFromPoi, "field 'tvFromPoi'", LanTingXiHeiTextView.class);
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tvToTime, "field 'tvToTime'", LanTingXiHeiTextView.class);
    target.tvToCity = Utils.findRequiredViewAsType(source, R.id.tvToCity, "field 'tvToCity'", LanTingXiHeiTextView.class);
    target.tvToPoi = Utils.findRequiredViewAsType(source, R.id.tvToPoi, "field 'tvToPoi'", LanTingXiHeiTextView.class);
    // rlRoot is looked up without a type check because the holder only sets its background.
    target.rlRoot = Utils.findRequiredView(source, R.id.rlRoot, "field 'rlRoot'");
  }

  @Override
  public void unbind() {
    FlightListAdapter.FlightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.tvFromTime = null;
    target.tvFromCity = null;
    target.tvFromPoi = null;
    target.tvToTime = null;
    target.tvToCity = null;
    target.tvToPoi = null;
    target.rlRoot = null;
  }
}
