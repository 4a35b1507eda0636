/*
 * Binds the plan list fragment's list, progress bar and retry image to their views by id, and
 * nulls all three on reset. The retry image is looked up once and serves both as the field and as
 * the view that gets a click listener built from this injector and the target, matching the
 * @OnClick on refreshLoad.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;

public class PlanOtherListFragment$$ViewInjector<T extends PlanOtherListFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        target.xListView = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.xListView, "field 'xListView'"), R.id.xListView, "field 'xListView'");
        target.pbLoadding = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.pbLoading, "field 'pbLoadding'"), R.id.pbLoading, "field 'pbLoadding'");
        // Looked up only once, so the field and the click listener refer to the same view.
        View view = (View) finder.findRequiredView(source, R.id.ivTrip, "field 'ivTrip' and method 'refreshLoad'");
        target.ivTrip = (ImageView) finder.castView(view, R.id.ivTrip, "field 'ivTrip'");
        view.setOnClickListener(new RefreshClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.xListView = null;
        target.pbLoadding = null;
        target.ivTrip = null;
    }
}
