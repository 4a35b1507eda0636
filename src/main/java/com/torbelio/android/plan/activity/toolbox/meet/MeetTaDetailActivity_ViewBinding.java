/*
 * Looks up each view of MeetTaDetailActivity by id inside a source view and assigns it to the
 * activity's fields. It also wires tvName, tvLogout and rlmessage to the activity's click methods
 * through debouncing listeners. The one-argument constructor uses the window's decor view as the
 * source, so it must run after the content view is set. unbind clears every field and listener;
 * calling it a second time throws IllegalStateException.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.AutoChangeLineViewGroup;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class MeetTaDetailActivity_ViewBinding implements Unbinder {
  private MeetTaDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View view7f0907d1;

  private View view7f0907c4;

  private View view7f0905b4;

  public MeetTaDetailActivity_ViewBinding(MeetTaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetTaDetailActivity_ViewBinding(final MeetTaDetailActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when the layout lacks the view,
    // instead of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlHeader = Utils.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.aivUserHead = Utils.findRequiredViewAsType(source, R.id.aivUserHead, "field 'aivUserHead'", SimpleDraweeView.class);
    // The view is found once, then cast for the field, kept for unbind and given its listener, so
    // all three uses refer to the same instance.
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'doClick'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    view7f0907d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", LanTingXiHeiTextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", LanTingXiHeiTextView.class);
    target.tvTagText = Utils.findRequiredViewAsType(source, R.id.tvTagText, "field 'tvTagText'", LanTingXiHeiTextView.class);
    target.aclTag = Utils.findRequiredViewAsType(source, R.id.aclTag, "field 'aclTag'", AutoChangeLineViewGroup.class);
    target.tvToPlaceText = Utils.findRequiredViewAsType(source, R.id.tvToPlaceText, "field 'tvToPlaceText'", LanTingXiHeiTextView.class);
    target.aclToPlace = Utils.findRequiredViewAsType(source, R.id.aclToPlace, "field 'aclToPlace'", AutoChangeLineViewGroup.class);
    // tvLogout and rlmessage share the activity's onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = view;
    view7f0907c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlmessage, "field 'rlmessage' and method 'onClick'");
    target.rlmessage = Utils.castView(view, R.id.rlmessage, "field 'rlmessage'", RelativeLayout.class);
    view7f0905b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    MeetTaDetailActivity target = this.target;
    // A null target means unbind already ran; a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rlHeader = null;
    target.aivUserHead = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvInfo = null;
    target.tvContact = null;
    target.tvTagText = null;
    target.aclTag = null;
    target.tvToPlaceText = null;
    target.aclToPlace = null;
    target.tvLogout = null;
    target.rlmessage = null;
    target.mCollapsingToolbarLayout = null;

    // Listeners are detached so the views no longer call into the released activity.
    view7f0907d1.setOnClickListener(null);
    view7f0907d1 = null;
    view7f0907c4.setOnClickListener(null);
    view7f0907c4 = null;
    view7f0905b4.setOnClickListener(null);
    view7f0905b4 = null;
  }
}
