/*
 * Connects an AirBnbDetailRcyAdapter.ViewHolderBaseInfo to its inflated row. The constructor looks
 * up each view in the source view by resource id and stores it in the holder's matching field, and
 * unbind later sets each of those fields back to null. ButterKnife.bind in the holder constructor
 * builds this object before any click listener is attached, so every field is filled by then. Each
 * lookup must find its view; the quoted field name appears in the error the library raises when an
 * id is missing from the layout.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

public class AirBnbDetailRcyAdapter$ViewHolderBaseInfo_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, which marks the binding as cleared.
   */
  private AirBnbDetailRcyAdapter.ViewHolderBaseInfo target;

  public AirBnbDetailRcyAdapter$ViewHolderBaseInfo_ViewBinding(AirBnbDetailRcyAdapter.ViewHolderBaseInfo target,
      View source) {
    this.target = target;

    // Plain View lookups serve rows that are only shown, hidden or clicked. The AsType variants
    // cast to the widget type that the holder field declares, such as LanTingXiHeiTextView, so
    // text can be set on them.
    target.llRemark = Utils.findRequiredView(source, R.id.llRemark, "field 'llRemark'");
    target.llSpend = Utils.findRequiredView(source, R.id.llSpend, "field 'llSpend'");
    target.tvSpend = Utils.findRequiredViewAsType(source, R.id.tvSpend, "field 'tvSpend'", LanTingXiHeiTextView.class);
    target.rlNote = Utils.findRequiredView(source, R.id.rlNote, "field 'rlNote'");
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", LanTingXiHeiTextView.class);
    target.rlBookNumber = Utils.findRequiredView(source, R.id.rlBookNumber, "field 'rlBookNumber'");
    target.tvBookNum = Utils.findRequiredViewAsType(source, R.id.tvBookNum, "field 'tvBookNum'", LanTingXiHeiTextView.class);
    target.spvPhoto = Utils.findRequiredViewAsType(source, R.id.spvPhoto, "field 'spvPhoto'", ShowPhotoView.class);
    target.tvAddRemark = Utils.findRequiredViewAsType(source, R.id.tvAddRemark, "field 'tvAddRemark'", LanTingXiHeiTextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tvRoomType, "field 'tvRoomType'", LanTingXiHeiTextView.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tvRoomNum, "field 'tvRoomNum'", LanTingXiHeiTextView.class);
    target.tvMaxPeo = Utils.findRequiredViewAsType(source, R.id.tvMaxPeo, "field 'tvMaxPeo'", LanTingXiHeiTextView.class);
    target.tvBedNum = Utils.findRequiredViewAsType(source, R.id.tvBedNum, "field 'tvBedNum'", LanTingXiHeiTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", LanTingXiHeiTextView.class);
    target.llBaseInfo = Utils.findRequiredView(source, R.id.llBaseInfo, "field 'llBaseInfo'");
    target.llRoomType = Utils.findRequiredView(source, R.id.llRoomType, "field 'llRoomType'");
    target.llRoomNum = Utils.findRequiredView(source, R.id.llRoomNum, "field 'llRoomNum'");
    target.rlMaxPeo = Utils.findRequiredView(source, R.id.rlMaxPeo, "field 'rlMaxPeo'");
    target.rlBedNum = Utils.findRequiredView(source, R.id.rlBedNum, "field 'rlBedNum'");
    target.rlAddress = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress'");
    target.rlMaphaveLatLng = Utils.findRequiredView(source, R.id.rlMaphaveLatLng, "field 'rlMaphaveLatLng'");
    // Cast to SimpleDraweeView so the adapter can load the static map image by Uri.
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", SimpleDraweeView.class);
    target.tvUber = Utils.findRequiredView(source, R.id.tvUber, "field 'tvUber'");
    target.flNavigate = Utils.findRequiredView(source, R.id.flNavigate, "field 'flNavigate'");
    target.flWayCard = Utils.findRequiredView(source, R.id.flWayCard, "field 'flWayCard'");
  }

  @Override
  public void unbind() {
    AirBnbDetailRcyAdapter.ViewHolderBaseInfo target = this.target;
    // A second unbind throws rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and the fields are then cleared through the local copy.
    this.target = null;

    target.llRemark = null;
    target.llSpend = null;
    target.tvSpend = null;
    target.rlNote = null;
    target.tvNote = null;
    target.rlBookNumber = null;
    target.tvBookNum = null;
    target.spvPhoto = null;
    target.tvAddRemark = null;
    target.tvRoomType = null;
    target.tvRoomNum = null;
    target.tvMaxPeo = null;
    target.tvBedNum = null;
    target.tvAddress = null;
    target.llBaseInfo = null;
    target.llRoomType = null;
    target.llRoomNum = null;
    target.rlMaxPeo = null;
    target.rlBedNum = null;
    target.rlAddress = null;
    target.rlMaphaveLatLng = null;
    target.ivMap = null;
    target.tvUber = null;
    target.flNavigate = null;
    target.flWayCard = null;
  }
}
