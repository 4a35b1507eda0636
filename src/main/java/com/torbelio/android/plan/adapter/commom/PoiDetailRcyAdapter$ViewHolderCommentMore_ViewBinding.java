/*
 * Binds the load-more button of a ViewHolderCommentMore from the id btnLoadMore as a TextView and
 * nulls it in unbind. A missing id, or a second unbind, throws IllegalStateException.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class PoiDetailRcyAdapter$ViewHolderCommentMore_ViewBinding implements Unbinder {
  private PoiDetailRcyAdapter.ViewHolderCommentMore target;

  public PoiDetailRcyAdapter$ViewHolderCommentMore_ViewBinding(
      PoiDetailRcyAdapter.ViewHolderCommentMore target, View source) {
    this.target = target;

    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.btnLoadMore, "field 'mLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiDetailRcyAdapter.ViewHolderCommentMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadMore = null;
  }
}
