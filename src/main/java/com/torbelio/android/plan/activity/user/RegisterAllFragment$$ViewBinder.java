/*
 * Finds the two tab rows, their two labels and the page container of RegisterAllFragment's layout
 * by id, and assigns them to the target's fields. unbind sets the same five fields back to null.
 */
package com.torbelio.android.plan.activity.user;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class RegisterAllFragment$$ViewBinder<T extends RegisterAllFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binding stops at the first required id that is missing from source. castView gives each view
   * the declared type of its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlAcount, "field 'rlAcount'");
    target.rlAcount = finder.castView(view, R.id.rlAcount, "field 'rlAcount'");
    view = finder.findRequiredView(source, R.id.rlmessage, "field 'rlmessage'");
    target.rlmessage = finder.castView(view, R.id.rlmessage, "field 'rlmessage'");
    view = finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.vpContent, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vpContent, "field 'vpContent'");
  }

  /**
   * After this the fragment must not touch its tab views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rlAcount = null;
    target.rlmessage = null;
    target.tvAccount = null;
    target.tvMessage = null;
    target.vpContent = null;
  }
}
