/*
 * Fills PoiDetailEditCommentActivity's six @BindView fields from a view tree and clears them again
 * on unbind, following the Butterknife Unbinder pattern. The one-argument constructor uses the
 * activity window's decor view as that tree, so it needs the layout set by setContentView to be in
 * place before it runs.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;

public class PoiDetailEditCommentActivity_ViewBinding implements Unbinder {
  private PoiDetailEditCommentActivity target;

  public PoiDetailEditCommentActivity_ViewBinding(PoiDetailEditCommentActivity target) {
    // Binding against the decor view finds views anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public PoiDetailEditCommentActivity_ViewBinding(PoiDetailEditCommentActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another type; the quoted field text
    // names the field in that error.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_edit, "field 'mRatingBar'", RatingBar.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.uploadView = Utils.findRequiredViewAsType(source, R.id.uploadView, "field 'uploadView'", UploadTaskView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiDetailEditCommentActivity target = this.target;
    // A second unbind is rejected; clearing target first marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.tvComment = null;
    target.etComment = null;
    target.uploadView = null;
    target.tvNumber = null;
    target.tvTips = null;
  }
}
