/*
 * Connects AppSettingActivity's views and clicks. The constructor finds each required view in
 * source, stores the view in the activity's @BindView field where one exists, and attaches a
 * DebouncingOnClickListener that forwards to target.doClick. The nine clickable rows are also kept
 * in private fields. That way unbind can detach their listeners, including the privacy, agreement
 * and help rows, which have no activity field. unbind undoes the bindings and may be called only
 * once per instance.
 */
package com.torbelio.android.plan.activity.more;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.switchbutton.Switch;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  private View viewCache;
  private View viewCurrency;
  private View viewPush;
  private View viewUpdate;
  private View viewCloseRecommend;
  private View viewTest;
  private View viewPrivacy;
  private View viewAgreement;
  private View viewHelp;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.tvCacheCount = Utils.findRequiredViewAsType(source, R.id.tvCacheCount, "field 'tvCacheCount'", LanTingXiHeiTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", LanTingXiHeiTextView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", LanTingXiHeiTextView.class);
    target.switchPush = Utils.findRequiredViewAsType(source, R.id.switchPush, "field 'switchPush'", Switch.class);
    view = Utils.findRequiredView(source, R.id.rlCache, "field 'rlCache' and method 'doClick'");
    target.rlCache = view;
    viewCache = view;
    // The debouncing listener collapses rapid repeated taps into one doClick, so a row can't be
    // triggered twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCurrency, "field 'rlCurrency' and method 'doClick'");
    target.rlCurrency = view;
    viewCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPushNotify, "field 'rlPush' and method 'doClick'");
    target.rlPush = view;
    viewPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUpdate, "field 'rlUpdate' and method 'doClick'");
    target.rlUpdate = view;
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCloseRecommend, "field 'rlCloseRecommend' and method 'doClick'");
    target.rlCloseRecommend = view;
    viewCloseRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTest, "field 'toTestActivity' and method 'doClick'");
    target.toTestActivity = view;
    viewTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Privacy, agreement and help rows have a click method but no activity field, so only the
    // private reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rlPrivacy, "method 'doClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAgreement, "method 'doClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHelp, "method 'doClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the activity fields, so even a partly finished unbind makes a
    // repeat call fail at the check above.
    this.target = null;

    target.tvCacheCount = null;
    target.tvVersion = null;
    target.tvCurrency = null;
    target.switchPush = null;
    target.rlCache = null;
    target.rlCurrency = null;
    target.rlPush = null;
    target.rlUpdate = null;
    target.rlCloseRecommend = null;
    target.toTestActivity = null;

    // Removing each listener drops the row's reference to a closure that captures the activity;
    // the private fields are nulled afterwards.
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewCurrency.setOnClickListener(null);
    viewCurrency = null;
    viewPush.setOnClickListener(null);
    viewPush = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewCloseRecommend.setOnClickListener(null);
    viewCloseRecommend = null;
    viewTest.setOnClickListener(null);
    viewTest = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
  }
}
