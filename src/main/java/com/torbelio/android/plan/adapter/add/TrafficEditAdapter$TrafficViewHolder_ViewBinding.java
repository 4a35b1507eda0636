/*
 * Connects each widget field of a TrafficEditAdapter.TrafficViewHolder to the matching view in an
 * inflated item layout, and later releases those references. The constructor looks up every id
 * under the given source view and assigns the result straight into the holder's package-visible
 * fields, so the holder can use them as soon as construction returns. unbind detaches the holder
 * once and nulls every field the constructor filled; a second call throws. ButterKnife.bind,
 * called in the holder's initConvertView, finds this class by its name, which is the holder's
 * binary name followed by _ViewBinding.
 */
package com.torbelio.android.plan.adapter.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class TrafficEditAdapter$TrafficViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private TrafficEditAdapter.TrafficViewHolder target;

  /**
   * Each lookup searches source's view tree by id, and findRequiredViewAsType also casts to the
   * given class. Either lookup throws IllegalStateException naming the quoted field when the id is
   * absent, and the typed form also throws when the view is of another type. The first failing
   * lookup therefore stops binding, and the fields assigned before it stay set.
   */
  public TrafficEditAdapter$TrafficViewHolder_ViewBinding(TrafficEditAdapter.TrafficViewHolder target, View source) {
    this.target = target;

    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", LanTingXiHeiTextView.class);
    // Bound without a cast because the holder declares this field as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", LanTingXiHeiTextView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.ivSetting, "field 'ivSetting'", ImageView.class);
    target.tvTrafficMode = Utils.findRequiredViewAsType(source, R.id.tvTrafficMode, "field 'tvTrafficMode'", LanTingXiHeiTextView.class);
    target.tvTrafficNumber = Utils.findRequiredViewAsType(source, R.id.tvTrafficNumber, "field 'tvTrafficNumber'", LanTingXiHeiTextView.class);
    target.tvFromCityName = Utils.findRequiredViewAsType(source, R.id.tvFromCityName, "field 'tvFromCityName'", LanTingXiHeiTextView.class);
    target.tvFromCity = Utils.findRequiredViewAsType(source, R.id.tvFromCity, "field 'tvFromCity'", LanTingXiHeiTextView.class);
    // The city containers are RelativeLayouts, while the POI, date and time containers are
    // LinearLayouts; these classes must match what the layout inflates, or the cast fails.
    target.llFromCityDiv = Utils.findRequiredViewAsType(source, R.id.llFromCityDiv, "field 'llFromCityDiv'", RelativeLayout.class);
    target.tvFromPoiName = Utils.findRequiredViewAsType(source, R.id.tvFromPoiName, "field 'tvFromPoiName'", LanTingXiHeiTextView.class);
    target.tvFromPoi = Utils.findRequiredViewAsType(source, R.id.tvFromPoi, "field 'tvFromPoi'", LanTingXiHeiTextView.class);
    target.llFromPoiDiv = Utils.findRequiredViewAsType(source, R.id.llFromPoiDiv, "field 'llFromPoiDiv'", LinearLayout.class);
    target.tvToCityName = Utils.findRequiredViewAsType(source, R.id.tvToCityName, "field 'tvToCityName'", LanTingXiHeiTextView.class);
    target.tvToCity = Utils.findRequiredViewAsType(source, R.id.tvToCity, "field 'tvToCity'", LanTingXiHeiTextView.class);
    target.llToCityDiv = Utils.findRequiredViewAsType(source, R.id.llToCityDiv, "field 'llToCityDiv'", RelativeLayout.class);
    target.tvToPoiName = Utils.findRequiredViewAsType(source, R.id.tvToPoiName, "field 'tvToPoiName'", LanTingXiHeiTextView.class);
    target.tvToPoi = Utils.findRequiredViewAsType(source, R.id.tvToPoi, "field 'tvToPoi'", LanTingXiHeiTextView.class);
    target.llToPoiDiv = Utils.findRequiredViewAsType(source, R.id.llToPoiDiv, "field 'llToPoiDiv'", LinearLayout.class);
    target.tvFromDateName = Utils.findRequiredViewAsType(source, R.id.tvFromDateName, "field 'tvFromDateName'", LanTingXiHeiTextView.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tvFromDate, "field 'tvFromDate'", LanTingXiHeiTextView.class);
    target.llFromDateDiv = Utils.findRequiredViewAsType(source, R.id.llFromDateDiv, "field 'llFromDateDiv'", LinearLayout.class);
    target.tvFromTimeName = Utils.findRequiredViewAsType(source, R.id.tvFromTimeName, "field 'tvFromTimeName'", LanTingXiHeiTextView.class);
    target.tvFromTime = Utils.findRequiredViewAsType(source, R.id.tvFromTime, "field 'tvFromTime'", LanTingXiHeiTextView.class);
    target.llFromTimeDiv = Utils.findRequiredViewAsType(source, R.id.llFromTimeDiv, "field 'llFromTimeDiv'", LinearLayout.class);
    target.tvToDateName = Utils.findRequiredViewAsType(source, R.id.tvToDateName, "field 'tvToDateName'", LanTingXiHeiTextView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tvToDate, "field 'tvToDate'", LanTingXiHeiTextView.class);
    target.llToDateDiv = Utils.findRequiredViewAsType(source, R.id.llToDateDiv, "field 'llToDateDiv'", LinearLayout.class);
    target.tvToTimeName = Utils.findRequiredViewAsType(source, R.id.tvToTimeName, "field 'tvToTimeName'", LanTingXiHeiTextView.class);
    target.tvToTime = Utils.findRequiredViewAsType(source, R.id.tvToTime, "field 'tvToTime'", LanTingXiHeiTextView.class);
    target.llToTimeDiv = Utils.findRequiredViewAsType(source, R.id.llToTimeDiv, "field 'llToTimeDiv'", LinearLayout.class);
    // The custom-address containers, like the divider view, are declared only as View, so any view
    // type with this id is accepted.
    target.rlCustomAddressFrom = Utils.findRequiredView(source, R.id.rlCustomAddressFrom, "field 'rlCustomAddressFrom'");
    target.tvCustomFromLatLng = Utils.findRequiredViewAsType(source, R.id.tvCustomFromLatLng, "field 'tvCustomFromLatLng'", LanTingXiHeiTextView.class);
    target.rlCustomAddressTo = Utils.findRequiredView(source, R.id.rlCustomAddressTo, "field 'rlCustomAddressTo'");
    target.tvCustomToLatLng = Utils.findRequiredViewAsType(source, R.id.tvCustomToLatLng, "field 'tvCustomToLatLng'", LanTingXiHeiTextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local first so the field can be cleared before the holder's views are
    // released; the null check makes unbinding a one-time operation.
    TrafficEditAdapter.TrafficViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference taken in the constructor, in the same order, so these holder fields no
    // longer point at the item's views.
    target.tvTips = null;
    target.view = null;
    target.tvTitle = null;
    target.ivSetting = null;
    target.tvTrafficMode = null;
    target.tvTrafficNumber = null;
    target.tvFromCityName = null;
    target.tvFromCity = null;
    target.llFromCityDiv = null;
    target.tvFromPoiName = null;
    target.tvFromPoi = null;
    target.llFromPoiDiv = null;
    target.tvToCityName = null;
    target.tvToCity = null;
    target.llToCityDiv = null;
    target.tvToPoiName = null;
    target.tvToPoi = null;
    target.llToPoiDiv = null;
    target.tvFromDateName = null;
    target.tvFromDate = null;
    target.llFromDateDiv = null;
    target.tvFromTimeName = null;
    target.tvFromTime = null;
    target.llFromTimeDiv = null;
    target.tvToDateName = null;
    target.tvToDate = null;
    target.llToDateDiv = null;
    target.tvToTimeName = null;
    target.tvToTime = null;
    target.llToTimeDiv = null;
    target.rlCustomAddressFrom = null;
    target.tvCustomFromLatLng = null;
    target.rlCustomAddressTo = null;
    target.tvCustomToLatLng = null;
  }
}
