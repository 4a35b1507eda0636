/*
 * Fills the traffic row holder's four view fields from its item view and nulls them on unbind, so
 * the holder stops referencing those views. Each lookup fails, naming the quoted field, if the
 * layout lacks the id.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class PlanOneDayRecyclerListAdapter$EventTrafficViewHolder$$ViewBinder<T extends PlanOneDayRecyclerListAdapter.EventTrafficViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field names differ from the ids: ivEventTraffic is read from R.id.ivPoiTraffic, and
        // tvEventTraffic from R.id.tvPoiTraffic.
        target.ivEventTraffic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPoiTraffic, "field 'ivEventTraffic'"), R.id.ivPoiTraffic, "field 'ivEventTraffic'");
        target.tvEventTraffic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPoiTraffic, "field 'tvEventTraffic'"), R.id.tvPoiTraffic, "field 'tvEventTraffic'");
        target.llPoiTraffic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPoiTraffic, "field 'llPoiTraffic'"), R.id.llPoiTraffic, "field 'llPoiTraffic'");
        // rlMain is stored as a plain View, so no cast is needed.
        target.rlMain = (View) finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
    }

    @Override
    public void unbind(T target) {
        target.ivEventTraffic = null;
        target.tvEventTraffic = null;
        target.llPoiTraffic = null;
        target.rlMain = null;
    }
}
