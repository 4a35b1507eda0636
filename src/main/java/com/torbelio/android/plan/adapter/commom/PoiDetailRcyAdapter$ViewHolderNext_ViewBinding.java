/*
 * Binds both halves of a two-column place row into a ViewHolderNext. Each side has a container, an
 * image, two text lines and a click area, and there is one shared bottom spacer, vBottom. unbind
 * nulls all eleven fields. Because the left and right fields come in matching pairs, a layout
 * change on one side needs the same change on the other, or construction throws
 * IllegalStateException.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PoiDetailRcyAdapter$ViewHolderNext_ViewBinding implements Unbinder {
  private PoiDetailRcyAdapter.ViewHolderNext target;

  public PoiDetailRcyAdapter$ViewHolderNext_ViewBinding(PoiDetailRcyAdapter.ViewHolderNext target,
      View source) {
    this.target = target;

    target.rlLeft = Utils.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
    target.rlRight = Utils.findRequiredView(source, R.id.rlRight, "field 'rlRight'");
    // The images come from asyImageViewLeft and asyImageViewRight, ids that do not match the field
    // names ivLeft and ivRight.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.asyImageViewLeft, "field 'ivLeft'", SimpleDraweeView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.asyImageViewRight, "field 'ivRight'", SimpleDraweeView.class);
    target.tvPoiGoingLeft = Utils.findRequiredViewAsType(source, R.id.tvPoiGoingLeft, "field 'tvPoiGoingLeft'", LanTingXiHeiTextView.class);
    target.tvPoiGoingRight = Utils.findRequiredViewAsType(source, R.id.tvPoiGoingRight, "field 'tvPoiGoingRight'", LanTingXiHeiTextView.class);
    target.tvPoiNameLeft = Utils.findRequiredViewAsType(source, R.id.tvPoiNameLeft, "field 'tvPoiNameLeft'", LanTingXiHeiTextView.class);
    target.tvPoiNameRight = Utils.findRequiredViewAsType(source, R.id.tvPoiNameRight, "field 'tvPoiNameRight'", LanTingXiHeiTextView.class);
    target.vBottom = Utils.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
    target.viewLeftClick = Utils.findRequiredView(source, R.id.viewLeftClick, "field 'viewLeftClick'");
    target.viewRightClick = Utils.findRequiredView(source, R.id.viewRightClick, "field 'viewRightClick'");
  }

  @Override
  public void unbind() {
    PoiDetailRcyAdapter.ViewHolderNext target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eleven fields the constructor set, left and right alike.
    target.rlLeft = null;
    target.rlRight = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvPoiGoingLeft = null;
    target.tvPoiGoingRight = null;
    target.tvPoiNameLeft = null;
    target.tvPoiNameRight = null;
    target.vBottom = null;
    target.viewLeftClick = null;
    target.viewRightClick = null;
  }
}
