/*
 * Binds the note row's text, root, title, logo and photo strip onto a NoteViewHotler. unbind nulls
 * them after dropping target, so the holder can be released and a second unbind throws.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

public class PlanOneDayRecyclerListAdapter2$NoteViewHotler_ViewBinding implements Unbinder {
  private PlanOneDayRecyclerListAdapter2.NoteViewHotler target;

  public PlanOneDayRecyclerListAdapter2$NoteViewHotler_ViewBinding(PlanOneDayRecyclerListAdapter2.NoteViewHotler target,
      View source) {
    this.target = target;

    // tvNote uses R.id.tvStr1, and the view with that ID must be a LanTingXiHeiTextView in the
    // note layout.
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvStr1, "field 'tvNote'", LanTingXiHeiTextView.class);
    target.rlNoteMain = Utils.findRequiredView(source, R.id.rlNoteMain, "field 'rlNoteMain'");
    target.tvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tvNoteTitle, "field 'tvNoteTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    // spv is the ShowPhotoView whose photo taps the adapter forwards to its separate photo
    // listener.
    target.spv = Utils.findRequiredViewAsType(source, R.id.spv, "field 'spv'", ShowPhotoView.class);
  }

  @Override
  public void unbind() {
    PlanOneDayRecyclerListAdapter2.NoteViewHotler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNote = null;
    target.rlNoteMain = null;
    target.tvNoteTitle = null;
    target.ivLogo = null;
    target.spv = null;
  }
}
