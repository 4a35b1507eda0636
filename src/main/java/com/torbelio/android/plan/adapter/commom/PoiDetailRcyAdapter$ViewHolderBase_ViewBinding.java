/*
 * Connects a ViewHolderBase to the views of one inflated base-card layout and later disconnects
 * it. The constructor looks up each view by its id inside source and writes it straight into the
 * matching holder field, and unbind drops every one of those references again. The two calls pair
 * up: the constructor arms the binding by storing target, and unbind disarms it exactly once, so a
 * second unbind fails loudly instead of doing nothing. The holder's fields are only usable between
 * the two calls.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.ExpandableTextView;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

public class PoiDetailRcyAdapter$ViewHolderBase_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set from construction until the first unbind, and the null
   * left afterwards is how unbind detects a repeat call.
   */
  private PoiDetailRcyAdapter.ViewHolderBase target;

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException when source has no
   * view with the id, and the AsType variant also throws when the view is not of the given class.
   * The quoted field text names the field in that message. The layout must therefore contain all
   * forty views listed here before a holder can be built.
   */
  public PoiDetailRcyAdapter$ViewHolderBase_ViewBinding(PoiDetailRcyAdapter.ViewHolderBase target,
      View source) {
    this.target = target;

    // Plain findRequiredView fills the fields typed as View, which are only shown, hidden or given
    // click listeners, so no cast is needed.
    target.llRemark = Utils.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
    target.llRemarkTime = Utils.findRequiredView(source, R.id.llRemarkTime, "field 'llRemarkTime'");
    target.tvRemarkTime = Utils.findRequiredViewAsType(source, R.id.tvRemarkTime, "field 'tvRemarkTime'", LanTingXiHeiTextView.class);
    target.llSpend = Utils.findRequiredView(source, R.id.llSpend, "field 'llSpend'");
    target.tvSpend = Utils.findRequiredViewAsType(source, R.id.tvSpend, "field 'tvSpend'", LanTingXiHeiTextView.class);
    target.rlNote = Utils.findRequiredView(source, R.id.rlNote, "field 'rlNote'");
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", LanTingXiHeiTextView.class);
    target.tvAddRemark = Utils.findRequiredViewAsType(source, R.id.tvAddRemark, "field 'tvAddRemark'", LanTingXiHeiTextView.class);
    // The field name and the id differ here: spv is read from spvPhoto, so renaming either side
    // means changing this line too.
    target.spv = Utils.findRequiredViewAsType(source, R.id.spvPhoto, "field 'spv'", ShowPhotoView.class);
    target.rlBase = Utils.findRequiredView(source, R.id.rlBase, "field 'rlBase'");
    target.llGone = Utils.findRequiredView(source, R.id.llGone, "field 'llGone'");
    target.tvGoneNum = Utils.findRequiredViewAsType(source, R.id.tvGoneNum, "field 'tvGoneNum'", LanTingXiHeiTextView.class);
    target.llPlayTime = Utils.findRequiredView(source, R.id.llPlayTime, "field 'llPlayTime'");
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tvPlayTime, "field 'tvPlayTime'", LanTingXiHeiTextView.class);
    target.rlAddress = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", LanTingXiHeiTextView.class);
    target.rlTickets = Utils.findRequiredView(source, R.id.rlTickets, "field 'rlTickets'");
    target.tvTickets = Utils.findRequiredViewAsType(source, R.id.tvTickets, "field 'tvTickets'", LanTingXiHeiTextView.class);
    target.rlOpenTime = Utils.findRequiredView(source, R.id.rlOpenTime, "field 'rlOpenTime'");
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tvOpenTime, "field 'tvOpenTime'", LanTingXiHeiTextView.class);
    target.rlArrive = Utils.findRequiredView(source, R.id.rlArrive, "field 'rlArrive'");
    target.tvArrive = Utils.findRequiredViewAsType(source, R.id.tvArrive, "field 'tvArrive'", LanTingXiHeiTextView.class);
    target.rlNetUrl = Utils.findRequiredView(source, R.id.rlNetUrl, "field 'rlNetUrl'");
    target.tvNetUrl = Utils.findRequiredViewAsType(source, R.id.tvNetUrl, "field 'tvNetUrl'", LanTingXiHeiTextView.class);
    target.rlCategory = Utils.findRequiredView(source, R.id.rlCategory, "field 'rlCategory'");
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", LanTingXiHeiTextView.class);
    target.rlPhone = Utils.findRequiredView(source, R.id.rlPhone, "field 'rlPhone'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", LanTingXiHeiTextView.class);
    target.rlErrorUpdate = Utils.findRequiredView(source, R.id.rlErrorUpdate, "field 'rlErrorUpdate'");
    target.rlMaphaveLatLng = Utils.findRequiredView(source, R.id.rlMaphaveLatLng, "field 'rlMaphaveLatLng'");
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", SimpleDraweeView.class);
    target.tvUber = Utils.findRequiredView(source, R.id.tvUber, "field 'tvUber'");
    target.flNavigate = Utils.findRequiredView(source, R.id.flNavigate, "field 'flNavigate'");
    target.flWayCard = Utils.findRequiredView(source, R.id.flWayCard, "field 'flWayCard'");
    target.llPoiIntroduction = Utils.findRequiredView(source, R.id.llPoiIntroduction, "field 'llPoiIntroduction'");
    target.tvPoiIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tvPoiIntroductionTitle, "field 'tvPoiIntroductionTitle'", LanTingXiHeiTextView.class);
    // expand_text_view is read from the id tvPoiDescribe, not from an id of its own name.
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.tvPoiDescribe, "field 'expand_text_view'", ExpandableTextView.class);
    // tvDealTipsContent is looked up as a plain TextView, while the text fields around it must be
    // LanTingXiHeiTextView.
    target.tvDealTipsContent = Utils.findRequiredViewAsType(source, R.id.tvDealTipsContent, "field 'tvDealTipsContent'", TextView.class);
    target.llPoiTips = Utils.findRequiredView(source, R.id.llPoiTips, "field 'llPoiTips'");
    target.tvTipsContent = Utils.findRequiredViewAsType(source, R.id.tvTipsContent, "field 'tvTipsContent'", LanTingXiHeiTextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local first so that this.target can be cleared before the fields are
    // nulled.
    PoiDetailRcyAdapter.ViewHolderBase target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the views. This list must match the
    // constructor's list one for one, or a view reference is left behind on the holder.
    target.llRemark = null;
    target.llRemarkTime = null;
    target.tvRemarkTime = null;
    target.llSpend = null;
    target.tvSpend = null;
    target.rlNote = null;
    target.tvNote = null;
    target.tvAddRemark = null;
    target.spv = null;
    target.rlBase = null;
    target.llGone = null;
    target.tvGoneNum = null;
    target.llPlayTime = null;
    target.tvPlayTime = null;
    target.rlAddress = null;
    target.tvAddress = null;
    target.rlTickets = null;
    target.tvTickets = null;
    target.rlOpenTime = null;
    target.tvOpenTime = null;
    target.rlArrive = null;
    target.tvArrive = null;
    target.rlNetUrl = null;
    target.tvNetUrl = null;
    target.rlCategory = null;
    target.tvCategory = null;
    target.rlPhone = null;
    target.tvPhone = null;
    target.rlErrorUpdate = null;
    target.rlMaphaveLatLng = null;
    target.ivMap = null;
    target.tvUber = null;
    target.flNavigate = null;
    target.flWayCard = null;
    target.llPoiIntroduction = null;
    target.tvPoiIntroductionTitle = null;
    target.expand_text_view = null;
    target.tvDealTipsContent = null;
    target.llPoiTips = null;
    target.tvTipsContent = null;
  }
}
