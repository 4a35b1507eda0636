/*
 * Looks up the tvInternet view under a root view and stores it in the activity's mTvInternet
 * field; unbind clears that field and drops the reference to the activity.
 */
package com.torbelio.android.plan.activity.launcher;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class DeepLinksActivity_ViewBinding implements Unbinder {
  private DeepLinksActivity target;

  public DeepLinksActivity_ViewBinding(DeepLinksActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public DeepLinksActivity_ViewBinding(DeepLinksActivity target, View source) {
    this.target = target;

    target.mTvInternet = Utils.findRequiredViewAsType(source, R.id.tvInternet, "field 'mTvInternet'", TextView.class);
  }

  @Override
  public void unbind() {
    DeepLinksActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInternet = null;
  }
}
