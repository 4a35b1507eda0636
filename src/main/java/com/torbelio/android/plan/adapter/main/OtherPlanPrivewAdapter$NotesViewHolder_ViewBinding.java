/*
 * Looks up the note text, its container and the divider line under one note row, assigns them to a
 * NotesViewHolder, and nulls them in unbind(). Every lookup throws on a missing id, and tvNote and
 * rlNote also throw on a class mismatch; calling unbind() twice throws at the null check.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class OtherPlanPrivewAdapter$NotesViewHolder_ViewBinding implements Unbinder {
  private OtherPlanPrivewAdapter.NotesViewHolder target;

  public OtherPlanPrivewAdapter$NotesViewHolder_ViewBinding(
      OtherPlanPrivewAdapter.NotesViewHolder target, View source) {
    this.target = target;

    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", LanTingXiHeiTextView.class);
    target.rlNote = Utils.findRequiredViewAsType(source, R.id.rlNote, "field 'rlNote'", RelativeLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    OtherPlanPrivewAdapter.NotesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
    target.rlNote = null;
    target.viewLine = null;
  }
}
