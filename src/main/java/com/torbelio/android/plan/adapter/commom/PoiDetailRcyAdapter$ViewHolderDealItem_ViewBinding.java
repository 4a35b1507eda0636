/*
 * Binds the title, view count, picture, two price texts and the clickable root of one deal row
 * into a ViewHolderDealItem, then nulls all six in unbind. A missing id or wrong view class throws
 * IllegalStateException during construction.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class PoiDetailRcyAdapter$ViewHolderDealItem_ViewBinding implements Unbinder {
  private PoiDetailRcyAdapter.ViewHolderDealItem target;

  public PoiDetailRcyAdapter$ViewHolderDealItem_ViewBinding(
      PoiDetailRcyAdapter.ViewHolderDealItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, R.id.tvViews, "field 'tvViews'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SimpleDraweeView.class);
    target.tvListPrice = Utils.findRequiredViewAsType(source, R.id.tvListPrice, "field 'tvListPrice'", TextView.class);
    target.tvBuyPrice = Utils.findRequiredViewAsType(source, R.id.tvBuyPrice, "field 'tvBuyPrice'", TextView.class);
    // viewClick is taken from the id llRoot, so the row's root view must carry that id. It is a
    // plain View because it only receives a click listener.
    target.viewClick = Utils.findRequiredView(source, R.id.llRoot, "field 'viewClick'");
  }

  @Override
  public void unbind() {
    PoiDetailRcyAdapter.ViewHolderDealItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvViews = null;
    target.ivPic = null;
    target.tvListPrice = null;
    target.tvBuyPrice = null;
    target.viewClick = null;
  }
}
