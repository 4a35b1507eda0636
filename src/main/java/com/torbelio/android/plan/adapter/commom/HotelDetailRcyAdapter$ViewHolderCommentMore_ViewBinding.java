/*
 * Binds the single load-more text view of the comments footer row into its holder and releases it
 * in unbind, which may run once per binding.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class HotelDetailRcyAdapter$ViewHolderCommentMore_ViewBinding implements Unbinder {
  private HotelDetailRcyAdapter.ViewHolderCommentMore target;

  public HotelDetailRcyAdapter$ViewHolderCommentMore_ViewBinding(
      HotelDetailRcyAdapter.ViewHolderCommentMore target, View source) {
    this.target = target;

    // Fails when the holder is built if btnLoadMore is absent or is not a TextView.
    target.mLoadMore = Utils.findRequiredViewAsType(source, R.id.btnLoadMore, "field 'mLoadMore'", TextView.class);
  }

  @Override
  public void unbind() {
    HotelDetailRcyAdapter.ViewHolderCommentMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadMore = null;
  }
}
