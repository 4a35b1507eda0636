/*
 * Connects PlanTogetherActivity's annotated fields to views found under a root view, and routes
 * clicks on fbAddTother to onClickFB through a debouncing listener. unbind clears those fields and
 * the listener, and it can succeed only once.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.Listview.XListView;
import com.rentalor.view.fab.FloatingActionButton;
import com.torbelio.android.plan.R;

public class PlanTogetherActivity_ViewBinding implements Unbinder {
  private PlanTogetherActivity target;

  private View fbAddTotherView;

  public PlanTogetherActivity_ViewBinding(PlanTogetherActivity target) {
    // Binds against the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PlanTogetherActivity_ViewBinding(final PlanTogetherActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, using the quoted
    // description in the message.
    target.mXListView = Utils.findRequiredViewAsType(source, R.id.xListView, "field 'mXListView'", XListView.class);
    target.mBtPlanQuit = Utils.findRequiredViewAsType(source, R.id.btPlanQuit, "field 'mBtPlanQuit'", RelativeLayout.class);
    target.mLlNull = Utils.findRequiredView(source, R.id.llNull, "field 'mLlNull'");
    view = Utils.findRequiredView(source, R.id.fbAddTother, "field 'fbAddTother' and method 'onClickFB'");
    target.fbAddTother = Utils.castView(view, R.id.fbAddTother, "field 'fbAddTother'", FloatingActionButton.class);
    // Kept so unbind can remove the click listener after the target's field is cleared.
    fbAddTotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFB();
      }
    });
  }

  @Override
  public void unbind() {
    PlanTogetherActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXListView = null;
    target.mBtPlanQuit = null;
    target.mLlNull = null;
    target.fbAddTother = null;

    fbAddTotherView.setOnClickListener(null);
    fbAddTotherView = null;
  }
}
