/*
 * Binds AddNearbyPoiActivity's list view and back button to the inflated layout, and clears the
 * list reference on unbind.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class AddNearbyPoiActivity$$ViewBinder<T extends AddNearbyPoiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xListView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.xListView, "field 'mListView'");
    // Only this view's click listener is set here, and unbind does not remove it.
    view = finder.findRequiredView(source, R.id.ibBackToMain, "method 'onBackClick'");
    view.setOnClickListener(
      new BackClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
