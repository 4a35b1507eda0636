/*
 * Binds the contact edit field of MeetUserContactActivity from a source view, by default the
 * window's decor view. unbind clears the field, and a second unbind throws IllegalStateException.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

public class MeetUserContactActivity_ViewBinding implements Unbinder {
  private MeetUserContactActivity target;

  public MeetUserContactActivity_ViewBinding(MeetUserContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetUserContactActivity_ViewBinding(MeetUserContactActivity target, View source) {
    this.target = target;

    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.etContact, "field 'mEtContact'", LanTingXiHeiEditText.class);
  }

  @Override
  public void unbind() {
    MeetUserContactActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContact = null;
  }
}
