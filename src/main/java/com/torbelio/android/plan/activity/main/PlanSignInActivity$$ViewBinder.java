/*
 * Copies the six views that PlanSignInActivity marks with @Bind from the layout into its fields,
 * and clears them again on unbind. bind looks up each view by id through the Finder as a required
 * view. castView converts it to the field's type, while rlShare and rlSignText stay plain Views
 * and need no cast. The quoted field name labels any lookup failure.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;
import com.tencent.smtt.sdk.WebView;

public class PlanSignInActivity$$ViewBinder<T extends PlanSignInActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivlogo, "field 'ivlogo'");
    target.ivlogo = finder.castView(view, R.id.ivlogo, "field 'ivlogo'");
    view = finder.findRequiredView(source, R.id.ivSnapshot, "field 'ivSnapshot'");
    target.ivSnapshot = finder.castView(view, R.id.ivSnapshot, "field 'ivSnapshot'");
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tvText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.rlShare, "field 'rlShare'");
    target.rlShare = view;
    view = finder.findRequiredView(source, R.id.rlSignInText, "field 'rlSignText'");
    target.rlSignText = view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  /**
   * Nulls every field that bind sets, so the activity stops holding the views after unbinding;
   * this list has to match bind whenever a binding changes.
   */
  @Override public void unbind(T target) {
    target.ivlogo = null;
    target.ivSnapshot = null;
    target.tvText = null;
    target.rlShare = null;
    target.rlSignText = null;
    target.mWebView = null;
  }
}
