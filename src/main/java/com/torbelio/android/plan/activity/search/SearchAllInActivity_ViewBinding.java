/*
 * Binds the search activity's root layout, back button, keyword field and save button by id.
 * Back-button taps reach toFinish through a debouncing listener, which ignores repeat taps until
 * the first is handled. unbind clears those fields and the listener and may run only once.
 */
package com.torbelio.android.plan.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class SearchAllInActivity_ViewBinding implements Unbinder {
  private SearchAllInActivity target;

  private View ibBackClickView;

  /**
   * With no source view given, lookups run against the activity window's decor view, so the
   * content view must be set before binding.
   */
  public SearchAllInActivity_ViewBinding(SearchAllInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllInActivity_ViewBinding(final SearchAllInActivity target, View source) {
    this.target = target;

    View view;
    target.llSearchRoot = Utils.findRequiredViewAsType(source, R.id.llSearchRoot, "field 'llSearchRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "field 'ibBack' and method 'toFinish'");
    target.ibBack = Utils.castView(view, R.id.ibBack, "field 'ibBack'", ImageView.class);
    // The clicked view is kept separately so unbind can still detach its listener after clearing
    // the field.
    ibBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFinish();
      }
    });
    target.editKeyWord = Utils.findRequiredViewAsType(source, R.id.editKeyWord, "field 'editKeyWord'", EditText.class);
    target.ibSave = Utils.findRequiredViewAsType(source, R.id.ibSave, "field 'ibSave'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchAllInActivity target = this.target;
    // Calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchRoot = null;
    target.ibBack = null;
    target.editKeyWord = null;
    target.ibSave = null;

    ibBackClickView.setOnClickListener(null);
    ibBackClickView = null;
  }
}
