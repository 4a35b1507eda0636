/*
 * Binds PoiDetailActivity's ten view fields by id, searching the given root or the window decor
 * view when only the activity is passed. All lookups are required, so a missing view throws while
 * binding, not on first use. unbind clears target first and then nulls each field; a second call
 * throws IllegalStateException.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.FrescoImageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.R;

public class PoiDetailActivity_ViewBinding implements Unbinder {
  private PoiDetailActivity target;

  public PoiDetailActivity_ViewBinding(PoiDetailActivity target) {
    // Uses the whole window, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PoiDetailActivity_ViewBinding(PoiDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'mTvSubTitle'", TextView.class);
    target.mFabAdd = Utils.findRequiredViewAsType(source, R.id.fabAdd, "field 'mFabAdd'", FloatingActionButton.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.frescoImageView, "field 'mIvCover'", FrescoImageView.class);
    target.mTvPicTotal = Utils.findRequiredViewAsType(source, R.id.tvPicTotal, "field 'mTvPicTotal'", TextView.class);
    target.mRecycv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycv'", RecyclerView.class);
    // The one lookup without a type check, so mllBottomControl accepts any View class.
    target.mllBottomControl = Utils.findRequiredView(source, R.id.llBottomControl, "field 'mllBottomControl'");
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'mTvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiDetailActivity target = this.target;
    // target doubles as the bound flag; null here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCollapsingToolbarLayout = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mFabAdd = null;
    target.mIvCover = null;
    target.mTvPicTotal = null;
    target.mRecycv = null;
    target.mllBottomControl = null;
    target.mTvPrice = null;
  }
}
