/*
 * Provides the ButterKnife view binding for ToolBoxInventoryAddActivity. It looks up etName,
 * tvList and rlBg by id and assigns them to the activity's fields. unbind clears them again, and
 * it throws if called a second time.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class ToolBoxInventoryAddActivity_ViewBinding implements Unbinder {
  private ToolBoxInventoryAddActivity target;

  public ToolBoxInventoryAddActivity_ViewBinding(ToolBoxInventoryAddActivity target) {
    // With only an activity given, the window's decor view is the root used for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ToolBoxInventoryAddActivity_ViewBinding(ToolBoxInventoryAddActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tvList, "field 'tvList'", TextView.class);
    // rlBg is typed View, so it is fetched without a cast.
    target.rlBg = Utils.findRequiredView(source, R.id.rlBg, "field 'rlBg'");
  }

  @Override
  public void unbind() {
    ToolBoxInventoryAddActivity target = this.target;
    // The target is nulled after the first unbind, so a second unbind fails here rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvList = null;
    target.rlBg = null;
  }
}
