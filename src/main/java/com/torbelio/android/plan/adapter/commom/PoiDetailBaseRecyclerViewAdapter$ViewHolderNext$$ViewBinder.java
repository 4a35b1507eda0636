/*
 * Fills and clears the view fields of the two-cell row holder through ButterKnife's Finder. Plain
 * View fields take the found view directly. Image and text fields go through castView, which
 * checks the field's type. unbind nulls the same eleven fields that bind sets.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailBaseRecyclerViewAdapter$ViewHolderNext$$ViewBinder<T extends PoiDetailBaseRecyclerViewAdapter$ViewHolderNext> implements ViewBinder<T> {
  /**
   * Each lookup is required, so the layout must contain all eleven ids. A missing id, or a view of
   * the wrong type, throws with the quoted field name.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlLeft, "field 'rlLeft'");
    target.rlLeft = view;
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight'");
    target.rlRight = view;
    // ivLeft and ivRight come from the asyImageViewLeft and asyImageViewRight ids. They are the
    // only fields here whose names differ from their ids.
    view = finder.findRequiredView(source, R.id.asyImageViewLeft, "field 'ivLeft'");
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
    view = finder.findRequiredView(source, R.id.viewLeftClick, "field 'viewLeftClick'");
    target.viewLeftClick = view;
    view = finder.findRequiredView(source, R.id.viewRightClick, "field 'viewRightClick'");
    target.viewRightClick = view;
  }

  /**
   * Drops each view reference that bind set, so the holder keeps none until the next bind.
   */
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
    target.viewLeftClick = null;
    target.viewRightClick = null;
  }
}
