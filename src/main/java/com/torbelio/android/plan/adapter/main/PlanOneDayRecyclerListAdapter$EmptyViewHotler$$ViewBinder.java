/*
 * Looks up the ivTrip image in the empty-state row's view and stores it on the holder, then clears
 * it on unbind. A layout without that id makes findRequiredView fail rather than leave a null
 * field.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class PlanOneDayRecyclerListAdapter$EmptyViewHotler$$ViewBinder<T extends PlanOneDayRecyclerListAdapter.EmptyViewHotler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivTrip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTrip, "field 'ivTrip'"), R.id.ivTrip, "field 'ivTrip'");
    }

    @Override
    public void unbind(T target) {
        target.ivTrip = null;
    }
}
