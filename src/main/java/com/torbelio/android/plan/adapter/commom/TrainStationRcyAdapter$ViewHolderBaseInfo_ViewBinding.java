/*
 * Binds the station number, name, end time and start time texts, plus the clickable row container,
 * of a TrainStationRcyAdapter.ViewHolderBaseInfo. It clears them on unbind, which is allowed only
 * once.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class TrainStationRcyAdapter$ViewHolderBaseInfo_ViewBinding implements Unbinder {
  private TrainStationRcyAdapter.ViewHolderBaseInfo target;

  public TrainStationRcyAdapter$ViewHolderBaseInfo_ViewBinding(TrainStationRcyAdapter.ViewHolderBaseInfo target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    // llMain is looked up as a plain View, so any view class with that id is accepted; only its
    // presence is required.
    target.llMain = Utils.findRequiredView(source, R.id.llMain, "field 'llMain'");
  }

  @Override
  public void unbind() {
    TrainStationRcyAdapter.ViewHolderBaseInfo target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvName = null;
    target.tvEndTime = null;
    target.tvStartTime = null;
    target.llMain = null;
  }
}
