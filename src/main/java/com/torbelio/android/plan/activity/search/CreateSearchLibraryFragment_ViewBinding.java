/*
 * Binds the search-library fragment's views from a root view by assigning the list, progress bar,
 * image and no-result text to its fields by id. Taps on the image reach refreshLoad through a
 * debouncing listener. unbind clears those fields and the listener and may run only once.
 */
package com.torbelio.android.plan.activity.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;

public class CreateSearchLibraryFragment_ViewBinding implements Unbinder {
  private CreateSearchLibraryFragment target;

  private View ivTripClickView;

  public CreateSearchLibraryFragment_ViewBinding(final CreateSearchLibraryFragment target, View source) {
    this.target = target;

    View view;
    target.xListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'xListView'", XListView.class);
    target.pbLoadding = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoadding'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivTrip, "field 'ivTrip' and method 'refreshLoad'");
    target.ivTrip = Utils.castView(view, R.id.ivTrip, "field 'ivTrip'", ImageView.class);
    ivTripClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before the pending one is handled,
    // so rapid taps don't start several refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshLoad();
      }
    });
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tvNoResult, "field 'tvNoResult'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateSearchLibraryFragment target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xListView = null;
    target.pbLoadding = null;
    target.ivTrip = null;
    target.tvNoResult = null;

    // The listener is removed from the kept view so the view no longer refers to the fragment.
    ivTripClickView.setOnClickListener(null);
    ivTripClickView = null;
  }
}
