/*
 * Connects the activity's mPhotoPager field to the PhotoViewPager with id photoPager: bind finds
 * that required view in source and casts it, and unbind sets the field back to null.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.rentalor.view.PhotoViewPager;
import com.torbelio.android.plan.R;

public class QyerListPhotoViewActivity$$ViewBinder<T extends QyerListPhotoViewActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoPager, "field 'mPhotoPager'");
    target.mPhotoPager = finder.castView(view, R.id.photoPager, "field 'mPhotoPager'");
  }

  @Override public void unbind(T target) {
    target.mPhotoPager = null;
  }
}
