/*
 * Binds the icon, title text, two spacer views and the title container of the section header into
 * a ViewHolderNextTitle, and nulls them in unbind. One header layout serves the comment, deal,
 * next-stop and food headers, so every id here must exist in that layout.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PoiDetailRcyAdapter$ViewHolderNextTitle_ViewBinding implements Unbinder {
  private PoiDetailRcyAdapter.ViewHolderNextTitle target;

  public PoiDetailRcyAdapter$ViewHolderNextTitle_ViewBinding(
      PoiDetailRcyAdapter.ViewHolderNextTitle target, View source) {
    this.target = target;

    target.ivNextIcon = Utils.findRequiredViewAsType(source, R.id.ivNextIcon, "field 'ivNextIcon'", ImageView.class);
    target.tvNextTitle = Utils.findRequiredViewAsType(source, R.id.tvNextTitle, "field 'tvNextTitle'", TextView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.viewEmpty2 = Utils.findRequiredView(source, R.id.viewEmpty2, "field 'viewEmpty2'");
    // viewTitle is cast to RelativeLayout from rlTitle. Any other container class at that id makes
    // construction throw.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'viewTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PoiDetailRcyAdapter.ViewHolderNextTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNextIcon = null;
    target.tvNextTitle = null;
    target.viewEmpty = null;
    target.viewEmpty2 = null;
    target.viewTitle = null;
  }
}
