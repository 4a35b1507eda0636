/*
 * Binds CustomLatLngActivity's map, search field, spinner and clear icon from its layout by id,
 * and sends clicks on the clear icon to doClearTxt through a debouncing listener. unbind nulls
 * those fields and detaches the listener; it throws if called a second time.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torbelio.android.plan.R;

public class CustomLatLngActivity_ViewBinding implements Unbinder {
  private CustomLatLngActivity target;

  private View ivCloseView;

  public CustomLatLngActivity_ViewBinding(CustomLatLngActivity target) {
    // Looks up the views from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CustomLatLngActivity_ViewBinding(final CustomLatLngActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mAppCompatACTextView = Utils.findRequiredViewAsType(source, R.id.atv, "field 'mAppCompatACTextView'", AppCompatAutoCompleteTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbSearch, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // findRequiredView throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'doClearTxt'");
    target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClearTxt();
      }
    });
  }

  @Override
  public void unbind() {
    CustomLatLngActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mAppCompatACTextView = null;
    target.mProgressBar = null;
    target.mIvClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
