/*
 * Binds the nine views of a two-column POI row to the holder's fields. bind finds each required id
 * in source and casts the two image views and four text views to their field types. rlLeft,
 * rlRight and vBottom stay plain Views, and unbind nulls every field so the holder lets go of the
 * views.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PoiDetailBaseFoodStationAdapter$PoiBaseNextHolder$$ViewBinder<T extends PoiDetailBaseFoodStationAdapter$PoiBaseNextHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when an id is missing, so the
    // row layout must contain all nine ids.
    view = finder.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
    target.rlLeft = view;
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight'");
    target.rlRight = view;
    view = finder.findRequiredView(source, R.id.asyImageViewLeft, "field 'ivLeft'");
    // castView converts the found view to the field's type, here SimpleDraweeView; a view of any
    // other type fails with an error naming the field.
    target.ivLeft = finder.castView(view, R.id.asyImageViewLeft, "field 'ivLeft'");
    view = finder.findRequiredView(source, R.id.asyImageViewRight, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.asyImageViewRight, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tvPoiGoingLeft, "field 'tvPoiGoingLeft'");
    target.tvPoiGoingLeft = finder.castView(view, R.id.tvPoiGoingLeft, "field 'tvPoiGoingLeft'");
    view = finder.findRequiredView(source, R.id.tvPoiGoingRight, "field 'tvPoiGoingRight'");
    target.tvPoiGoingRight = finder.castView(view, R.id.tvPoiGoingRight, "field 'tvPoiGoingRight'");
    view = finder.findRequiredView(source, R.id.tvPoiNameLeft, "field 'tvPoiNameLeft'");
    target.tvPoiNameLeft = finder.castView(view, R.id.tvPoiNameLeft, "field 'tvPoiNameLeft'");
    view = finder.findRequiredView(source, R.id.tvPoiNameRight, "field 'tvPoiNameRight'");
    target.tvPoiNameRight = finder.castView(view, R.id.tvPoiNameRight, "field 'tvPoiNameRight'");
    view = finder.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
    target.vBottom = view;
  }

  @Override public void unbind(T target) {
    target.rlLeft = null;
    target.rlRight = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvPoiGoingLeft = null;
    target.tvPoiGoingRight = null;
    target.tvPoiNameLeft = null;
    target.tvPoiNameRight = null;
    target.vBottom = null;
  }
}
