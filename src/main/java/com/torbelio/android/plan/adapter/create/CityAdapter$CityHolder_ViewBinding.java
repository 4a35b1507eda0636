/*
 * Fills the six view fields of a CityAdapter row holder by looking up each id in the row's view,
 * and sets them back to null on unbind. The constructor must run first. Unbind works only once,
 * because it drops its target and a second call throws IllegalStateException.
 */
package com.torbelio.android.plan.adapter.create;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class CityAdapter$CityHolder_ViewBinding implements Unbinder {
  private CityAdapter.CityHolder target;

  public CityAdapter$CityHolder_ViewBinding(CityAdapter.CityHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout or the view is not of
    // the given class, and the message names the field.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.ivCity, "field 'mImageView'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvCityInfo, "field 'mTvInfo'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'mTvTag'", TextView.class);
    target.mRlCityRoot = Utils.findRequiredViewAsType(source, R.id.rlCityRoot, "field 'mRlCityRoot'", RelativeLayout.class);
    target.mRlCityLeft = Utils.findRequiredView(source, R.id.rlCityLeft, "field 'mRlCityLeft'");
  }

  @Override
  public void unbind() {
    CityAdapter.CityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.mImageView = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvTag = null;
    target.mRlCityRoot = null;
    target.mRlCityLeft = null;
  }
}
