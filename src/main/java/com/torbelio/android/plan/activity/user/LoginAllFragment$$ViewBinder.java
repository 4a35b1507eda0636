/*
 * Generated ButterKnife binder for LoginAllFragment. bind looks up the pager, the two tab
 * containers and the two tab labels in the source view and assigns them to the fragment's fields.
 * unbind clears the same five fields. Every lookup is required, so a missing id or a view of
 * another type fails with an error naming the field.
 */
package com.torbelio.android.plan.activity.user;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

/**
 * The type parameter lets one binder serve subclasses of LoginAllFragment, since it only touches
 * fields declared there.
 */
public class LoginAllFragment$$ViewBinder<T extends LoginAllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.vpContent, "field 'vpContent'");
    target.vpContent = (ViewPager) finder.castView(view, R.id.vpContent, "field 'vpContent'");
    view = (View) finder.findRequiredView(source, R.id.rlAcount, "field 'rlAcount'");
    target.rlAcount = (RelativeLayout) finder.castView(view, R.id.rlAcount, "field 'rlAcount'");
    view = (View) finder.findRequiredView(source, R.id.rlmessage, "field 'rlmessage'");
    target.rlmessage = (RelativeLayout) finder.castView(view, R.id.rlmessage, "field 'rlmessage'");
    view = (View) finder.findRequiredView(source, R.id.tvAccount, "field 'tvAccount'");
    target.tvAccount = (TextView) finder.castView(view, R.id.tvAccount, "field 'tvAccount'");
    view = (View) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
    target.tvMessage = (TextView) finder.castView(view, R.id.tvMessage, "field 'tvMessage'");
  }

  @Override public void unbind(T target) {
    target.vpContent = null;
    target.rlAcount = null;
    target.rlmessage = null;
    target.tvAccount = null;
    target.tvMessage = null;
  }
}
