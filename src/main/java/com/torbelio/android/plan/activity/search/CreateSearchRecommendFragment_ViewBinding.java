/*
 * Binds the recommend fragment's list view by id into mListView; unbind clears that field once and
 * throws IllegalStateException on a repeat call.
 */
package com.torbelio.android.plan.activity.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;

public class CreateSearchRecommendFragment_ViewBinding implements Unbinder {
  private CreateSearchRecommendFragment target;

  public CreateSearchRecommendFragment_ViewBinding(CreateSearchRecommendFragment target, View source) {
    this.target = target;


    target.mListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mListView'", XListView.class);
  }

  @Override
  public void unbind() {
    CreateSearchRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mListView = null;
  }
}
