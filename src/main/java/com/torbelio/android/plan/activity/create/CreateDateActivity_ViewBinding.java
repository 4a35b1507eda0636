/*
 * Wires a CreateDateActivity's calendar picker, app bar, toolbar and two day text fields to views
 * found in a layout tree, and clears those fields again when unbound.
 */
package com.torbelio.android.plan.activity.create;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.library.calendar.CalendarPickerView;
import com.torbelio.android.plan.R;

public class CreateDateActivity_ViewBinding implements Unbinder {
  private CreateDateActivity target;

  /**
   * With no explicit root, the window's decor view is searched, so the activity's content view
   * must already be set when this runs.
   */
  public CreateDateActivity_ViewBinding(CreateDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateDateActivity_ViewBinding(CreateDateActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout missing any
    // of these five ids fails here.
    target.calendarPickerView = Utils.findRequiredViewAsType(source, R.id.calendar_view,
        "field 'calendarPickerView'", CalendarPickerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.edtGoDay = Utils.findRequiredViewAsType(source, R.id.edtGoDay, "field 'edtGoDay'", EditText.class);
    target.edtBackDay = Utils.findRequiredViewAsType(source, R.id.edtBackDay, "field 'edtBackDay'", EditText.class);
  }

  @Override
  public void unbind() {
    CreateDateActivity target = this.target;
    // Unbinding works once: target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarPickerView = null;
    target.appBarLayout = null;
    target.mToolbar = null;
    target.edtGoDay = null;
    target.edtBackDay = null;
  }
}
