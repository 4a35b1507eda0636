/*
 * Binds PicPageViewActivity's five view fields by resource id, searching the given root or, by
 * default, the activity's window decor view. Every lookup is required, so a missing id or wrong
 * view type fails at bind time rather than on first use. unbind nulls the same fields and clears
 * target, so a second call throws IllegalStateException.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.PhotoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class PicPageViewActivity_ViewBinding implements Unbinder {
  private PicPageViewActivity target;

  public PicPageViewActivity_ViewBinding(PicPageViewActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PicPageViewActivity_ViewBinding(PicPageViewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mPhotoPager = Utils.findRequiredViewAsType(source, R.id.photoPager, "field 'mPhotoPager'", PhotoViewPager.class);
    target.ivUserHeadIcon = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHeadIcon'", SimpleDraweeView.class);
    target.mTvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tvPhotoDesc, "field 'mTvPhotoDesc'", TextView.class);
    target.mRlBottomPanel = Utils.findRequiredViewAsType(source, R.id.llBottomPanel, "field 'mRlBottomPanel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PicPageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPhotoPager = null;
    target.ivUserHeadIcon = null;
    target.mTvPhotoDesc = null;
    target.mRlBottomPanel = null;
  }
}
