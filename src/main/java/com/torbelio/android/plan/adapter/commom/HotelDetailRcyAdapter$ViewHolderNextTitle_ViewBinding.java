/*
 * Binds the icon, title text, two spacer views and the title container of a section title row to
 * holder fields, and clears them in unbind. The adapter uses this row as the heading of its
 * comment section.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class HotelDetailRcyAdapter$ViewHolderNextTitle_ViewBinding implements Unbinder {
  private HotelDetailRcyAdapter.ViewHolderNextTitle target;

  public HotelDetailRcyAdapter$ViewHolderNextTitle_ViewBinding(
      HotelDetailRcyAdapter.ViewHolderNextTitle target, View source) {
    this.target = target;

    target.ivNextIcon = Utils.findRequiredViewAsType(source, R.id.ivNextIcon, "field 'ivNextIcon'", ImageView.class);
    target.tvNextTitle = Utils.findRequiredViewAsType(source, R.id.tvNextTitle, "field 'tvNextTitle'", TextView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.viewEmpty2 = Utils.findRequiredView(source, R.id.viewEmpty2, "field 'viewEmpty2'");
    // The id is rlTitle but the field is viewTitle. The view must be a RelativeLayout or the
    // lookup throws when the holder is built.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'viewTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HotelDetailRcyAdapter.ViewHolderNextTitle target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNextIcon = null;
    target.tvNextTitle = null;
    target.viewEmpty = null;
    target.viewEmpty2 = null;
    target.viewTitle = null;
  }
}
