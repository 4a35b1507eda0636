/*
 * Finds the views of the user's own comment row and stores them in holder fields: the empty prompt
 * with its rating bar, the filled comment panel with avatar, name, rating, text, photos and date,
 * and a placeholder view. unbind releases them. It runs from ButterKnife.bind in the holder's
 * constructor, so the fields are set before any bind method uses them.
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

public class HotelDetailRcyAdapter$ViewHolderCommentMine_ViewBinding implements Unbinder {
  private HotelDetailRcyAdapter.ViewHolderCommentMine target;

  public HotelDetailRcyAdapter$ViewHolderCommentMine_ViewBinding(
      HotelDetailRcyAdapter.ViewHolderCommentMine target, View source) {
    this.target = target;

    // Several fields are named differently from their ids: rlEmpty goes to mEmptyCommentView,
    // ratingEmptyView to mEmptyRating, and rlUserComment to mUserCommentView.
    target.mEmptyCommentView = Utils.findRequiredView(source, R.id.rlEmpty, "field 'mEmptyCommentView'");
    // Both rating views must be RatingBar instances, because the adapter sets ratings and a change
    // listener on them. Any other class fails this lookup when the holder is built.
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
    HotelDetailRcyAdapter.ViewHolderCommentMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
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
