/*
 * Finds the views of one comment row inside its root view and stores them in the holder's fields;
 * unbind releases them. It runs when the holder's constructor calls ButterKnife.bind, before any
 * bind method reads these fields.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

public class HotelDetailRcyAdapter$ViewHolderCommentItem_ViewBinding implements Unbinder {
  private HotelDetailRcyAdapter.ViewHolderCommentItem target;

  public HotelDetailRcyAdapter$ViewHolderCommentItem_ViewBinding(
      HotelDetailRcyAdapter.ViewHolderCommentItem target, View source) {
    this.target = target;

    // The id aivUserHead is stored in the field mAivUserHead. The description string names the
    // field, so error messages quote mAivUserHead rather than the id.
    target.mAivUserHead = Utils.findRequiredViewAsType(source, R.id.aivUserHead, "field 'mAivUserHead'", SimpleDraweeView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", LanTingXiHeiTextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", LanTingXiHeiTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", LanTingXiHeiTextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.spv = Utils.findRequiredViewAsType(source, R.id.spv, "field 'spv'", ShowPhotoView.class);
    // The id is the lowercase viewline, while the field is viewLine.
    target.viewLine = Utils.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    target.rlMain = Utils.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
  }

  @Override
  public void unbind() {
    HotelDetailRcyAdapter.ViewHolderCommentItem target = this.target;
    // unbind works once per binding. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAivUserHead = null;
    target.tvContext = null;
    target.tvDateTime = null;
    target.tvUserName = null;
    target.tvStar = null;
    target.spv = null;
    target.viewLine = null;
    target.rlMain = null;
  }
}
