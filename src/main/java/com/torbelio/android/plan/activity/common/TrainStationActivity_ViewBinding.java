/*
 * Copies five views of TrainStationActivity's layout into the activity's fields: the app bar, the
 * toolbar, two text inputs and a RecyclerView. unbind() sets those fields to null again. The
 * one-argument constructor looks the views up under the window's decor view. Each lookup throws if
 * its id is missing or the view has a different type. unbind() may run only once per binding.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.plan.R;

public class TrainStationActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the activity's fields; it becomes null there, which is how a second
   * unbind() is detected.
   */
  private TrainStationActivity target;

  public TrainStationActivity_ViewBinding(TrainStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainStationActivity_ViewBinding(TrainStationActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.edtStart = Utils.findRequiredViewAsType(source, R.id.edtStart, "field 'edtStart'", EditText.class);
    target.edtEnd = Utils.findRequiredViewAsType(source, R.id.edtEnd, "field 'edtEnd'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrainStationActivity target = this.target;
    // A repeated unbind() fails here instead of silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.mToolbar = null;
    target.edtStart = null;
    target.edtEnd = null;
    target.mRecyclerView = null;
  }
}
