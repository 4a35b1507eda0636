/*
 * Finds each view that the hotel base-info row holder needs inside the row's root view and stores
 * it in the holder's fields; unbind later clears those fields. The constructor runs when the
 * holder's constructor calls ButterKnife.bind, so every field is set before the adapter's bind
 * method reads it. unbind drops the holder's references to the row's views and may run only once
 * for each binding. Views that the adapter only shows, hides or clicks are bound as plain View,
 * with no cast.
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

public class HotelDetailRcyAdapter$ViewHolderBaseInfo_ViewBinding implements Unbinder {
  /**
   * Holder that is being filled. It becomes null after unbind, and that null is how a second
   * unbind is detected.
   */
  private HotelDetailRcyAdapter.ViewHolderBaseInfo target;

  /**
   * source is the row's root view. Each lookup throws an exception quoting its field description
   * when the id is absent, so a layout that drops one of these ids fails as soon as the holder is
   * built.
   */
  public HotelDetailRcyAdapter$ViewHolderBaseInfo_ViewBinding(
      HotelDetailRcyAdapter.ViewHolderBaseInfo target, View source) {
    this.target = target;

    target.llRemark = Utils.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
    target.llSpend = Utils.findRequiredView(source, R.id.llSpend, "field 'llSpend'");
    // findRequiredViewAsType also checks the view class. A view at tvSpend that is not a
    // LanTingXiHeiTextView fails here with a described exception instead of a ClassCastException
    // later.
    target.tvSpend = Utils.findRequiredViewAsType(source, R.id.tvSpend, "field 'tvSpend'", LanTingXiHeiTextView.class);
    target.rlNote = Utils.findRequiredView(source, R.id.rlNote, "field 'rlNote'");
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", LanTingXiHeiTextView.class);
    target.rlBookNumber = Utils.findRequiredView(source, R.id.rlBookNumber, "field 'rlBookNumber'");
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tvBookNum, "field 'tvBookNum'", LanTingXiHeiTextView.class);
    target.spvPhoto = Utils.findRequiredViewAsType(source, R.id.spvPhoto, "field 'spvPhoto'", ShowPhotoView.class);
    target.tvAddRemark = Utils.findRequiredViewAsType(source, R.id.tvAddRemark, "field 'tvAddRemark'", LanTingXiHeiTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", LanTingXiHeiTextView.class);
    target.tvHeat = Utils.findRequiredViewAsType(source, R.id.tvHeat, "field 'tvHeat'", LanTingXiHeiTextView.class);
    target.tvStaring = Utils.findRequiredViewAsType(source, R.id.tvStaring, "field 'tvStaring'", LanTingXiHeiTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", LanTingXiHeiTextView.class);
    target.llBaseInfo = Utils.findRequiredView(source, R.id.llBaseInfo, "field 'llBaseInfo'");
    target.llStar = Utils.findRequiredView(source, R.id.llStar, "field 'llStar'");
    target.rlAddress = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlDistance = Utils.findRequiredView(source, R.id.rlDistance, "field 'rlDistance'");
    target.llHeat = Utils.findRequiredView(source, R.id.llHeat, "field 'llHeat'");
    target.rlMaphaveLatLng = Utils.findRequiredView(source, R.id.rlMaphaveLatLng, "field 'rlMaphaveLatLng'");
    // Must be a SimpleDraweeView because the adapter loads the map image into it with setImageURI.
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", SimpleDraweeView.class);
    target.tvUber = Utils.findRequiredView(source, R.id.tvUber, "field 'tvUber'");
    target.flNavigate = Utils.findRequiredView(source, R.id.flNavigate, "field 'flNavigate'");
    target.flWayCard = Utils.findRequiredView(source, R.id.flWayCard, "field 'flWayCard'");
    // Typed as a plain TextView, unlike the other text fields, so any TextView in the layout
    // satisfies this lookup.
    target.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tvRecommendReason, "field 'tvRecommendReason'", TextView.class);
    target.llRecommendReason = Utils.findRequiredView(source, R.id.llRecommendReason, "field 'llRecommendReason'");
  }

  @Override
  public void unbind() {
    HotelDetailRcyAdapter.ViewHolderBaseInfo target = this.target;
    // A second call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call stops at the check above.
    this.target = null;

    // Nulling every field releases the holder's hold on the row's views. The holder must not touch
    // them after this.
    target.llRemark = null;
    target.llSpend = null;
    target.tvSpend = null;
    target.rlNote = null;
    target.tvNote = null;
    target.rlBookNumber = null;
    target.tvBookNum = null;
    target.spvPhoto = null;
    target.tvAddRemark = null;
    target.tvDistance = null;
    target.tvHeat = null;
    target.tvStaring = null;
    target.tvAddress = null;
    target.llBaseInfo = null;
    target.llStar = null;
    target.rlAddress = null;
    target.rlDistance = null;
    target.llHeat = null;
    target.rlMaphaveLatLng = null;
    target.ivMap = null;
    target.tvUber = null;
    target.flNavigate = null;
    target.flWayCard = null;
    target.tvRecommendReason = null;
    target.llRecommendReason = null;
  }
}
