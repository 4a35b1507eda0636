/*
 * Binds the note title row's single text view to the holder's tvNote field and clears it on
 * unbind.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanOneDayRecyclerListAdapter$NoteTitleViewHotler$$ViewBinder<T extends PlanOneDayRecyclerListAdapter.NoteTitleViewHotler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // tvNote is read from R.id.tvStr1, the id the event row binds as tvStr1, and it must be a
        // LanTingXiHeiTextView.
        target.tvNote = (LanTingXiHeiTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStr1, "field 'tvNote'"), R.id.tvStr1, "field 'tvNote'");
    }

    @Override
    public void unbind(T target) {
        target.tvNote = null;
    }
}
