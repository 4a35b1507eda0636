/*
 * Binds the start field, end field and submit view of EditPlanOptLocActivity by id into its
 * fields, and unbind clears them.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class EditPlanOptLocActivity_ViewBinding implements Unbinder {
  private EditPlanOptLocActivity target;

  public EditPlanOptLocActivity_ViewBinding(EditPlanOptLocActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EditPlanOptLocActivity_ViewBinding(EditPlanOptLocActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.edtStartLoc = Utils.findRequiredViewAsType(source, R.id.edtStartLoc, "field 'edtStartLoc'", TextView.class);
    target.edtEndLoc = Utils.findRequiredViewAsType(source, R.id.edtEndLoc, "field 'edtEndLoc'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    EditPlanOptLocActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtStartLoc = null;
    target.edtEndLoc = null;
    target.tvSubmit = null;
  }
}
