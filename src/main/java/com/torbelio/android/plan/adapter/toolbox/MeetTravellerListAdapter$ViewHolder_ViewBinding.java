/*
 * Binds the nine view fields of a MeetTravellerListAdapter.ViewHolder to views found by id inside
 * a row view, and clears them later. The constructor looks up each id under the source view,
 * checks its type and stores the view on the holder. unbind nulls the same fields so the holder no
 * longer references the views. Only one unbind is allowed per binding, because the target
 * reference is cleared on the first call.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.AutoChangeLineViewGroup;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MeetTravellerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetTravellerListAdapter.ViewHolder target;

  public MeetTravellerListAdapter$ViewHolder_ViewBinding(MeetTravellerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type. The
    // quoted field name goes into that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", LanTingXiHeiTextView.class);
    target.aclTag = Utils.findRequiredViewAsType(source, R.id.aclTag, "field 'aclTag'", AutoChangeLineViewGroup.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.llTips, "field 'llTips'", LinearLayout.class);
    target.tvSameCity = Utils.findRequiredViewAsType(source, R.id.tvSameCity, "field 'tvSameCity'", TextView.class);
    target.tvSamePoi = Utils.findRequiredViewAsType(source, R.id.tvSamePoi, "field 'tvSamePoi'", TextView.class);
    target.tvSameCountry = Utils.findRequiredViewAsType(source, R.id.tvSameCountry, "field 'tvSameCountry'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetTravellerListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvInfo = null;
    target.aclTag = null;
    target.llTips = null;
    target.tvSameCity = null;
    target.tvSamePoi = null;
    target.tvSameCountry = null;
  }
}
