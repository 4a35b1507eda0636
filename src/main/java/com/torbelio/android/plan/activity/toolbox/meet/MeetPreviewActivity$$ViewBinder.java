/*
 * Binds MeetPreviewActivity's next-icon view for ButterKnife: bind finds the required view by id
 * and casts it into the target's field, and unbind sets that field back to null.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class MeetPreviewActivity$$ViewBinder<T extends MeetPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id; the description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.ivNextIcon, "field 'mIvNextIcon'");
    target.mIvNextIcon = finder.castView(view, R.id.ivNextIcon, "field 'mIvNextIcon'");
  }

  @Override public void unbind(final T target) {
    target.mIvNextIcon = null;
  }
}
