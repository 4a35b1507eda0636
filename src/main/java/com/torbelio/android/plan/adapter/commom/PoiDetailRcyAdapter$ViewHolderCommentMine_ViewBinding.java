/*
 * Binds the ten views of the user's own comment block into a ViewHolderCommentMine and releases
 * them in unbind. Two RatingBar fields are cast on lookup, one for the empty prompt and one for
 * the posted comment, so the layout must have a RatingBar at both ids. A missing id throws
 * IllegalStateException during construction, and unbind throws once the bindings are cleared.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

public class PoiDetailRcyAdapter$ViewHolderCommentMine_ViewBinding implements Unbinder {
  private PoiDetailRcyAdapter.ViewHolderCommentMine target;

  public PoiDetailRcyAdapter$ViewHolderCommentMine_ViewBinding(
      PoiDetailRcyAdapter.ViewHolderCommentMine target, View source) {
    this.target = target;

    // Several field names differ from their ids, for example mEmptyCommentView comes from rlEmpty
    // and mUserCommentView from rlUserComment.
    target.mEmptyCommentView = Utils.findRequiredView(source, R.id.rlEmpty, "field 'mEmptyCommentView'");
    target.mEmptyRating = Utils.findRequiredViewAsType(source, R.id.ratingEmptyView, "field 'mEmptyRating'", RatingBar.class);
    target.mUserCommentView = Utils.findRequiredView(source, R.id.rlUserComment, "field 'mUserCommentView'");
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'mUserAvatar'", SimpleDraweeView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", LanTingXiHeiTextView.class);
    target.mUserRating = Utils.findRequiredViewAsType(source, R.id.userRating, "field 'mUserRating'", RatingBar.class);
    target.mUserComment = Utils.findRequiredViewAsType(source, R.id.userComment, "field 'mUserComment'", LanTingXiHeiTextView.class);
    target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.userPhoto, "field 'mUserPhoto'", ShowPhotoView.class);
    target.mUserCommentDate = Utils.findRequiredViewAsType(source, R.id.userCommentDate, "field 'mUserCommentDate'", LanTingXiHeiTextView.class);
    target.mLlEmptyView = Utils.findRequiredView(source, R.id.llEmptyView, "field 'mLlEmptyView'");
  }

  @Override
  public void unbind() {
    PoiDetailRcyAdapter.ViewHolderCommentMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above even though
    // the holder still exists.
    this.target = null;

    target.mEmptyCommentView = null;
    target.mEmptyRating = null;
    target.mUserCommentView = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserRating = null;
    target.mUserComment = null;
    target.mUserPhoto = null;
    target.mUserCommentDate = null;
    target.mLlEmptyView = null;
  }
}
