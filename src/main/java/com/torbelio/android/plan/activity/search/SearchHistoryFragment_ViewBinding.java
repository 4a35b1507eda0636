/*
 * Finds SearchHistoryFragment's list view in the given root view and clears it again on unbind.
 */
package com.torbelio.android.plan.activity.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  public SearchHistoryFragment_ViewBinding(SearchHistoryFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mListView'", XListView.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
