/*
 * Looks up the spend text, the note text and the ShowPhotoView in a traffic-note row and stores
 * them in a TrafficPriviewAdapter.TrafficNoteViewHolder. It clears those fields again on unbind,
 * which may run only once.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

public class TrafficPriviewAdapter$TrafficNoteViewHolder_ViewBinding implements Unbinder {
  private TrafficPriviewAdapter.TrafficNoteViewHolder target;

  public TrafficPriviewAdapter$TrafficNoteViewHolder_ViewBinding(TrafficPriviewAdapter.TrafficNoteViewHolder target,
      View source) {
    this.target = target;

    target.tvSpend = Utils.findRequiredViewAsType(source, R.id.tvSpend, "field 'tvSpend'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    // The photoViews field is bound to the view with id spv. A missing view, or one that is not a
    // ShowPhotoView, makes the lookup throw.
    target.photoViews = Utils.findRequiredViewAsType(source, R.id.spv, "field 'photoViews'", ShowPhotoView.class);
  }

  @Override
  public void unbind() {
    TrafficPriviewAdapter.TrafficNoteViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSpend = null;
    target.tvNote = null;
    target.photoViews = null;
  }
}
