/*
 * Connects a DealHeaderInfoViewHolder to its layout. The constructor looks up each view by id in
 * source and stores it in the holder's matching field, and unbind clears those fields again. The
 * holder's fields are usable only after the constructor has run, and unbind may be called only
 * once.
 */
package com.torbelio.android.order.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.order.view.OrderAutoChangeLineViewGroup;
import com.torbelio.order.R;

public class DealHeaderInfoViewHolder_ViewBinding implements Unbinder {
  private DealHeaderInfoViewHolder target;

  public DealHeaderInfoViewHolder_ViewBinding(DealHeaderInfoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails on a missing id or a wrong view type and names the field in its
    // message. A layout missing one of these views therefore fails at binding time rather than
    // later as a null field.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'mIvImg'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
    target.mTvMinPriceGuide = Utils.findRequiredViewAsType(source, R.id.tvMinPriceGuide, "field 'mTvMinPriceGuide'", TextView.class);
    target.mTvDealViews = Utils.findRequiredViewAsType(source, R.id.tvDealViews, "field 'mTvDealViews'", TextView.class);
    target.mTvDealSolds = Utils.findRequiredViewAsType(source, R.id.tvDealSolds, "field 'mTvDealSolds'", TextView.class);
    target.mVgLabels = Utils.findRequiredViewAsType(source, R.id.vgLabels, "field 'mVgLabels'", OrderAutoChangeLineViewGroup.class);
    target.mTvDealId = Utils.findRequiredViewAsType(source, R.id.tvDealId, "field 'mTvDealId'", TextView.class);
    target.mFlImg = Utils.findRequiredViewAsType(source, R.id.flImg, "field 'mFlImg'", FrameLayout.class);
    // mViewBg is kept as a plain View, so no type check is made for it.
    target.mViewBg = Utils.findRequiredView(source, R.id.viewBg, "field 'mViewBg'");
  }

  @Override
  public void unbind() {
    DealHeaderInfoViewHolder target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the bound views after unbinding.
    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvMinPriceGuide = null;
    target.mTvDealViews = null;
    target.mTvDealSolds = null;
    target.mVgLabels = null;
    target.mTvDealId = null;
    target.mFlImg = null;
    target.mViewBg = null;
  }
}
