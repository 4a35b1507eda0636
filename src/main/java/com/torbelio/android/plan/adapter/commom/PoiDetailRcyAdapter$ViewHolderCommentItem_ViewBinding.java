/*
 * Fills the eight view fields of a ViewHolderCommentItem from one inflated comment row and clears
 * them again in unbind. Each lookup throws IllegalStateException when its id is absent or the view
 * has the wrong class, and unbind throws if it runs after the bindings were already cleared.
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

public class PoiDetailRcyAdapter$ViewHolderCommentItem_ViewBinding implements Unbinder {
  private PoiDetailRcyAdapter.ViewHolderCommentItem target;

  public PoiDetailRcyAdapter$ViewHolderCommentItem_ViewBinding(
      PoiDetailRcyAdapter.ViewHolderCommentItem target, View source) {
    this.target = target;

    target.mAivUserHead = Utils.findRequiredViewAsType(source, R.id.aivUserHead, "field 'mAivUserHead'", SimpleDraweeView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", LanTingXiHeiTextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", LanTingXiHeiTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", LanTingXiHeiTextView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
    target.spv = Utils.findRequiredViewAsType(source, R.id.spv, "field 'spv'", ShowPhotoView.class);
    // viewLine is read from the lower-case id viewline. The id must match the layout's spelling,
    // not the field's.
    target.viewLine = Utils.findRequiredView(source, R.id.viewline, "field 'viewLine'");
    target.rlMain = Utils.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
  }

  @Override
  public void unbind() {
    PoiDetailRcyAdapter.ViewHolderCommentItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eight fields the constructor set, so the holder keeps no view references.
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
