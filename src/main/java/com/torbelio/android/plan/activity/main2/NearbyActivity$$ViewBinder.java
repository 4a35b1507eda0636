package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelio.android.plan.R;

/**
 * Binds NearbyActivity's content frame and back button. Both views are required, so a layout
 * missing either id fails at bind time.
 */
public class NearbyActivity$$ViewBinder<T extends NearbyActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.ibBackToMain, "method 'onBackClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so finish() is not triggered twice by one
    // double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared here. The click listener stays on the view.
    target.flContent = null;
  }
}
