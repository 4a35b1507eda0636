/*
 * Binds views from the hotel list filter layout to fields of a HotelListFilterActivity and sends
 * clicks on seven of them to that activity's single onClick method. The constructor finds each
 * view by id under the source view, casts it to the field's type and stores it on the target. For
 * clickable views it also keeps a private reference, so unbind can remove the listener later.
 * Binding must come first, and unbind may run only once, because a second call throws. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.hotel.R;

public class HotelListFilterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have been cleared.
   */
  private HotelListFilterActivity target;

  /**
   * These references are kept apart from the target's fields so that unbind can still detach
   * listeners after it has nulled those fields.
   */
  private View leftBackView;
  private View tvDestView;
  private View searchLayoutView;
  private View mapChangeIvView;
  private View mapChangeTvView;
  private View liveLayoutView;
  private View ivClearIconView;

  public HotelListFilterActivity_ViewBinding(HotelListFilterActivity target) {
    // If this runs before the activity sets its content view, the ids are not under the decor view
    // and the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public HotelListFilterActivity_ViewBinding(final HotelListFilterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only names the field and method in the error raised when the id is
    // missing from the source.
    view = Utils.findRequiredView(source, R.id.leftBack, "field 'leftBack' and method 'onClick'");
    target.leftBack = Utils.castView(view, R.id.leftBack, "field 'leftBack'", ImageView.class);
    leftBackView = view;
    // The debouncing listener drops rapid repeat clicks before it calls doClick, so a double tap
    // does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views share this one handler, so onClick must tell them apart by the
        // id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDest, "field 'tvDest' and method 'onClick'");
    target.tvDest = Utils.castView(view, R.id.tvDest, "field 'tvDest'", TextView.class);
    tvDestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in one step, and no private reference is kept
    // because unbind has no listener to remove.
    target.inTv = Utils.findRequiredViewAsType(source, R.id.inTv, "field 'inTv'", TextView.class);
    target.outTv = Utils.findRequiredViewAsType(source, R.id.outTv, "field 'outTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'onClick'");
    target.searchLayout = Utils.castView(view, R.id.searchLayout, "field 'searchLayout'", ConstraintLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapChangeIv, "field 'mapChangeIv' and method 'onClick'");
    target.mapChangeIv = Utils.castView(view, R.id.mapChangeIv, "field 'mapChangeIv'", ImageView.class);
    mapChangeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mapChangeTv, "field 'mapChangeTv' and method 'onClick'");
    target.mapChangeTv = Utils.castView(view, R.id.mapChangeTv, "field 'mapChangeTv'", TextView.class);
    mapChangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookups run in this order, so a missing id stops the binding part way and leaves later
    // fields unassigned.
    target.filterWidget = Utils.findRequiredViewAsType(source, R.id.filterWidget, "field 'filterWidget'", FrameLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.liveLayout, "field 'liveLayout' and method 'onClick'");
    target.liveLayout = Utils.castView(view, R.id.liveLayout, "field 'liveLayout'", ConstraintLayout.class);
    liveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchIcon, "field 'ivSearchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivClearIcon, "field 'ivClearIcon' and method 'onClick'");
    target.ivClearIcon = Utils.castView(view, R.id.ivClearIcon, "field 'ivClearIcon'", ImageView.class);
    ivClearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.inDes = Utils.findRequiredViewAsType(source, R.id.inDes, "field 'inDes'", TextView.class);
    target.outDes = Utils.findRequiredViewAsType(source, R.id.outDes, "field 'outDes'", TextView.class);
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotelNameTv, "field 'hotelNameTv'", TextView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    HotelListFilterActivity target = this.target;
    // This guard makes unbind one-shot: the first call nulls target, and any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBack = null;
    target.tvDest = null;
    target.inTv = null;
    target.outTv = null;
    target.searchLayout = null;
    target.mapChangeIv = null;
    target.mapChangeTv = null;
    target.filterWidget = null;
    target.fragment = null;
    target.liveLayout = null;
    target.ivSearchIcon = null;
    target.ivClearIcon = null;
    target.inDes = null;
    target.outDes = null;
    target.hotelNameTv = null;
    target.mapContainer = null;
    target.appbar = null;

    // Each listener captures the activity, so clearing it stops the view from keeping the activity
    // reachable after unbinding.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    tvDestView.setOnClickListener(null);
    tvDestView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    mapChangeIvView.setOnClickListener(null);
    mapChangeIvView = null;
    mapChangeTvView.setOnClickListener(null);
    mapChangeTvView = null;
    liveLayoutView.setOnClickListener(null);
    liveLayoutView = null;
    ivClearIconView.setOnClickListener(null);
    ivClearIconView = null;
  }
}
