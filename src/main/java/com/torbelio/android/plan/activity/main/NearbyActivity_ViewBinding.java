/*
 * Connects NearbyActivity's views to its field and click handler. The constructor looks up
 * flContent and the back button in a source view and routes back-button clicks to onBackClick, and
 * unbind drops those references. unbind may run only once per binding.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class NearbyActivity_ViewBinding implements Unbinder {
  private NearbyActivity target;

  private View ibBackToMainView;

  public NearbyActivity_ViewBinding(NearbyActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public NearbyActivity_ViewBinding(final NearbyActivity target, View source) {
    this.target = target;

    View view;
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ibBackToMain, "method 'onBackClick'");
    ibBackToMainView = view;
    // A debouncing listener makes a burst of quick taps reach onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyActivity target = this.target;
    // A null target marks a binding that was already released, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContent = null;

    ibBackToMainView.setOnClickListener(null);
    ibBackToMainView = null;
  }
}
