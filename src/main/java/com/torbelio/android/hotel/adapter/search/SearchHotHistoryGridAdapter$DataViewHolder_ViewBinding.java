/*
 * Wires a DataViewHolder to its inflated row. It looks up each required view by id and assigns it
 * to the holder's field, failing fast if a view is missing or has the wrong type. It also routes
 * clicks on the clear-history button to the holder's onClick. unbind() reverses all of this,
 * nulling the fields and detaching the listener, and may be called only once.
 */
package com.torbelio.android.hotel.adapter.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joy.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.view.AutoChangeLineViewGroup;

public class SearchHotHistoryGridAdapter$DataViewHolder_ViewBinding implements Unbinder {
  private SearchHotHistoryGridAdapter.DataViewHolder target;

  /**
   * Kept separately so unbind can remove the click listener after the holder's field has been
   * nulled.
   */
  private View tvClearHistoryView;

  public SearchHotHistoryGridAdapter$DataViewHolder_ViewBinding(SearchHotHistoryGridAdapter.DataViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.fivIcon = Utils.findRequiredViewAsType(source, R.id.fivIcon, "field 'fivIcon'", FrescoImage.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A single lookup serves both the field assignment and the click wiring, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.tvClearHistory, "field 'tvClearHistory' and method 'onClick'");
    target.tvClearHistory = Utils.castView(view, R.id.tvClearHistory, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    // The debouncing listener drops a click that arrives right after another, so rapid taps on
    // clear-history reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlTitleDiv = Utils.findRequiredViewAsType(source, R.id.rlTitleDiv, "field 'rlTitleDiv'", RelativeLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.autoVSubItemDiv = Utils.findRequiredViewAsType(source, R.id.autoVSubItemDiv, "field 'autoVSubItemDiv'", AutoChangeLineViewGroup.class);
  }

  @Override
  public void unbind() {
    SearchHotHistoryGridAdapter.DataViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fivIcon = null;
    target.tvTitle = null;
    target.tvClearHistory = null;
    target.rlTitleDiv = null;
    target.vLine = null;
    target.autoVSubItemDiv = null;

    // Detaching the listener stops it from calling back into a holder whose fields are already
    // null.
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
  }
}
