/*
 * Connects the three view fields of NoteEditActivity to views found by id. The one-argument
 * constructor searches the activity's decor view, and the two-argument one searches any given
 * root. unbind clears those fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;

public class NoteEditActivity_ViewBinding implements Unbinder {
  private NoteEditActivity target;

  public NoteEditActivity_ViewBinding(NoteEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteEditActivity_ViewBinding(NoteEditActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when a required view is missing or
    // has another type.
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", EditText.class);
    target.uploadView = Utils.findRequiredViewAsType(source, R.id.uploadView, "field 'uploadView'", UploadTaskView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNote = null;
    target.uploadView = null;
    target.tvNumber = null;
  }
}
