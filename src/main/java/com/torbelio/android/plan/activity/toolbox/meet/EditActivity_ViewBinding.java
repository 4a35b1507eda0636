/*
 * Provides the ButterKnife binding for EditActivity. It looks up four views and assigns them to
 * the activity's fields. tv_confirm gets a click listener that calls the activity's onClick. The
 * tv_confirm view is kept so unbind can remove that listener after nulling the fields. A second
 * unbind throws.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View tvConfirmView;

  public EditActivity_ViewBinding(EditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditActivity_ViewBinding(final EditActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // One lookup serves both the tvConfirm field and the onClick wiring, so the same view gets
    // both.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    EditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.etContent = null;
    target.tvConfirm = null;
    target.tvNotice = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
