/*
 * Binds the map screen's views to the activity's fields and click handlers, and undoes that
 * binding. The constructor looks up each required view by id under the source view, casts it into
 * a target field, and keeps its own reference to every clickable view. Each click listener calls
 * one method on the target. unbind clears the target fields and removes every listener, and a
 * second unbind call throws.
 */
package com.torbelio.android.plan.activity.add;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torbelio.android.plan.R;

public class AddPoiMapActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * cleared.
   */
  private AddPoiMapActivity target;

  private View tvSearchView;
  private View tvEventsView;
  private View iblocationView;
  private View ibBackView;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's layout can be
   * found; the layout must already be inflated, or the required-view lookups throw.
   */
  public AddPoiMapActivity_ViewBinding(AddPoiMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPoiMapActivity_ViewBinding(final AddPoiMapActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // The description string only feeds the error message thrown when the id is absent; this view
    // gets both a field and a click handler.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'mTvSearch' and method 'doSearch'");
    target.mTvSearch = Utils.castView(view, R.id.tvSearch, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one another, so a quick
    // double tap runs doSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEvents, "field 'mTvEvents' and method 'onClick'");
    target.mTvEvents = Utils.castView(view, R.id.tvEvents, "field 'mTvEvents'", TextView.class);
    tvEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the TextView parameter that onClick takes; here that
        // is always the tvEvents view itself.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iblocation, "field 'mIblocation' and method 'doLocation'");
    target.mIblocation = Utils.castView(view, R.id.iblocation, "field 'mIblocation'", ImageButton.class);
    iblocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLocation();
      }
    });
    // ibBack has no field on the target; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'dofinish'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dofinish();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and then nulled before anything else, so a repeated call hits the check
    // and throws instead of clearing twice.
    AddPoiMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mViewPager = null;
    target.mTvSearch = null;
    target.mTvEvents = null;
    target.mIblocation = null;

    // Each listener holds a reference to the target, so removing them keeps the views from holding
    // on to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvEventsView.setOnClickListener(null);
    tvEventsView = null;
    iblocationView.setOnClickListener(null);
    iblocationView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
