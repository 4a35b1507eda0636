/*
 * Connects ToolBoxAddPlanTogetherActivity to its layout. It fills the activity's QR image field
 * and attaches a listener to each of the five share views, and each listener forwards to
 * onItemClick. unbind undoes this: it nulls the field, removes every listener and drops every
 * reference.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.FrescoImageView;
import com.torbelio.android.plan.R;

public class ToolBoxAddPlanTogetherActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and the null value is how a second unbind is detected.
   */
  private ToolBoxAddPlanTogetherActivity target;

  /**
   * The views are kept only so unbind can detach their listeners.
   */
  private View tvQyerFans;

  private View tvQQ;

  private View tvCopyLink;

  private View tvWX;

  private View tvEmail;

  public ToolBoxAddPlanTogetherActivity_ViewBinding(ToolBoxAddPlanTogetherActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ToolBoxAddPlanTogetherActivity_ViewBinding(final ToolBoxAddPlanTogetherActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout, with the quoted text naming
    // the field or method.
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.ivQCode, "field 'mIvCode'", FrescoImageView.class);
    view = Utils.findRequiredView(source, R.id.tvQyerFans, "method 'onItemClick'");
    tvQyerFans = view;
    // The debouncing listener ignores rapid repeated clicks, so one tap opens a single screen or
    // share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "method 'onItemClick'");
    tvQQ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopyLink, "method 'onItemClick'");
    tvCopyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWX, "method 'onItemClick'");
    tvWX = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEmail, "method 'onItemClick'");
    tvEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolBoxAddPlanTogetherActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCode = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    tvQyerFans.setOnClickListener(null);
    tvQyerFans = null;
    tvQQ.setOnClickListener(null);
    tvQQ = null;
    tvCopyLink.setOnClickListener(null);
    tvCopyLink = null;
    tvWX.setOnClickListener(null);
    tvWX = null;
    tvEmail.setOnClickListener(null);
    tvEmail = null;
  }
}
