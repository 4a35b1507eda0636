/*
 * Connects DealTitleWidget's annotated fields to views found in the inflated title layout, and
 * routes clicks on the back, share and three tab views to onWidgetViewClick. The constructor looks
 * up each view by id, casts it to the field's type and, for the clickable ones, keeps a reference
 * so the listener can be removed later. unbind reverses all of this, and may be called only once.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class DealTitleWidget_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already released.
   */
  private DealTitleWidget target;

  private View view2131493047;

  private View view2131493078;

  private View view2131493205;

  private View view2131493193;

  private View view2131493208;

  public DealTitleWidget_ViewBinding(final DealTitleWidget target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no view with this id, so every field is non-null
    // once the constructor returns.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mIvBack' and method 'onWidgetViewClick'");
    target.mIvBack = Utils.castView(view, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    view2131493047 = view;
    // The debouncing listener passes a click through as doClick, and every bound click goes to the
    // same widget method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetViewClick(p0);
      }
    });
    // Views without click handlers are bound by a type-checked lookup and are not kept in their
    // own field here.
    target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.tvProduct, "field 'mTvProduct'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'mTvDetail'", TextView.class);
    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'mTvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'mIvShare' and method 'onWidgetViewClick'");
    target.mIvShare = Utils.castView(view, R.id.ivShare, "field 'mIvShare'", ImageView.class);
    view2131493078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetViewClick(p0);
      }
    });
    // Plain View fields need no cast, so the lookup result is assigned directly.
    target.mViewBottomLine = Utils.findRequiredView(source, R.id.viewBottomLine, "field 'mViewBottomLine'");
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'mRlTitle'", RelativeLayout.class);
    target.mViewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'mViewStatus'");
    target.mLineProduct = Utils.findRequiredView(source, R.id.lineProduct, "field 'mLineProduct'");
    target.mLineDetail = Utils.findRequiredView(source, R.id.lineDetail, "field 'mLineDetail'");
    target.mLineRecommend = Utils.findRequiredView(source, R.id.lineRecommend, "field 'mLineRecommend'");
    view = Utils.findRequiredView(source, R.id.rlProductTab, "field 'mRlProductTab' and method 'onWidgetViewClick'");
    target.mRlProductTab = Utils.castView(view, R.id.rlProductTab, "field 'mRlProductTab'", RelativeLayout.class);
    view2131493205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDetailTab, "field 'mRlDetailTab' and method 'onWidgetViewClick'");
    target.mRlDetailTab = Utils.castView(view, R.id.rlDetailTab, "field 'mRlDetailTab'", RelativeLayout.class);
    view2131493193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlRecommendTab, "field 'mRlRecommendTab' and method 'onWidgetViewClick'");
    target.mRlRecommendTab = Utils.castView(view, R.id.rlRecommendTab, "field 'mRlRecommendTab'", RelativeLayout.class);
    view2131493208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DealTitleWidget target = this.target;
    // A second unbind throws instead of clearing things silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvProduct = null;
    target.mTvDetail = null;
    target.mTvRecommend = null;
    target.mIvShare = null;
    target.mViewBottomLine = null;
    target.mRlTitle = null;
    target.mViewStatus = null;
    target.mLineProduct = null;
    target.mLineDetail = null;
    target.mLineRecommend = null;
    target.mRlProductTab = null;
    target.mRlDetailTab = null;
    target.mRlRecommendTab = null;

    // Removes each click listener so the views no longer point back to the widget through it, then
    // drops the held view.
    view2131493047.setOnClickListener(null);
    view2131493047 = null;
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493205.setOnClickListener(null);
    view2131493205 = null;
    view2131493193.setOnClickListener(null);
    view2131493193 = null;
    view2131493208.setOnClickListener(null);
    view2131493208 = null;
  }
}
