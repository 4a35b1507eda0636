/*
 * Binds the five views of the hotel comment edit screen onto the activity's fields by resource id,
 * and clears them again on unbind. Each lookup is required, so a layout that lacks one of these
 * ids, or holds a view of another type under it, fails at bind time.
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

public class HotelDetailEditCommentActivity_ViewBinding implements Unbinder {
  private HotelDetailEditCommentActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  public HotelDetailEditCommentActivity_ViewBinding(HotelDetailEditCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotelDetailEditCommentActivity_ViewBinding(HotelDetailEditCommentActivity target,
      View source) {
    this.target = target;

    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
    target.uploadView = Utils.findRequiredViewAsType(source, R.id.uploadView, "field 'uploadView'", UploadTaskView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar_comment_edit, "field 'mRatingBar'", RatingBar.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelDetailEditCommentActivity target = this.target;
    // Nulling target before the fields makes a second unbind fail here, so the fields are cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.uploadView = null;
    target.tvNumber = null;
    target.mRatingBar = null;
    target.tvComment = null;
  }
}
