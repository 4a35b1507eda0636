/*
 * Binds MeetTravellerListActivity's views and click handlers at runtime. bind looks up each
 * required view by id, casts it into the matching field and attaches debouncing listeners that
 * forward clicks to the activity's onClick or showFilter. unbind clears the same nine fields, so
 * the activity must not read them after unbinding.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelio.android.plan.R;

public class MeetTravellerListActivity$$ViewBinder<T extends MeetTravellerListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order. findRequiredView fails at once if an id is missing from the
   * layout, and the description string, such as "field 'mTvNan' and method 'onClick'", is what
   * names the broken binding in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tvUserInfo, "field 'mTvUserInfo'");
    target.mTvUserInfo = finder.castView(view, R.id.tvUserInfo, "field 'mTvUserInfo'");
    view = finder.findRequiredView(source, R.id.tvNan, "field 'mTvNan' and method 'onClick'");
    target.mTvNan = finder.castView(view, R.id.tvNan, "field 'mTvNan'");
    // Every toggle view shares the single onClick handler, which tells the views apart by id. The
    // debouncing wrapper ignores rapid repeat clicks, so a double tap flips a toggle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvNv, "field 'mTvNv' and method 'onClick'");
    target.mTvNv = finder.castView(view, R.id.tvNv, "field 'mTvNv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv22, "field 'mTvAge22' and method 'onClick'");
    target.mTvAge22 = finder.castView(view, R.id.tv22, "field 'mTvAge22'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2230, "field 'mTvAge22To30' and method 'onClick'");
    target.mTvAge22To30 = finder.castView(view, R.id.tv2230, "field 'mTvAge22To30'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3135, "field 'mTvAge31To35' and method 'onClick'");
    target.mTvAge31To35 = finder.castView(view, R.id.tv3135, "field 'mTvAge31To35'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv35, "field 'mTvAge35' and method 'onClick'");
    target.mTvAge35 = finder.castView(view, R.id.tv35, "field 'mTvAge35'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fabFilter, tvClear, tvSubmit and filterLayout get only a listener and no field, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fabFilter, "method 'showFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showFilter();
      }
    });
    view = finder.findRequiredView(source, R.id.tvClear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // filterLayout is routed to onClick even though onClick has no case for its id, so its clicks
    // are consumed with no further effect.
    view = finder.findRequiredView(source, R.id.filterLayout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled. The listeners set in bind stay on the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mTvUserInfo = null;
    target.mTvNan = null;
    target.mTvNv = null;
    target.mTvAge22 = null;
    target.mTvAge22To30 = null;
    target.mTvAge31To35 = null;
    target.mTvAge35 = null;
  }
}
