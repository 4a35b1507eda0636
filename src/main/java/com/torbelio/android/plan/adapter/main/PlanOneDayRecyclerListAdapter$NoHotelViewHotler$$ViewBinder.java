/*
 * Binds the no-hotel row's container and hotel-deal image to its holder and nulls both on unbind.
 * onBindViewHolder then sets the container's click and toggles the image.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class PlanOneDayRecyclerListAdapter$NoHotelViewHotler$$ViewBinder<T extends PlanOneDayRecyclerListAdapter.NoHotelViewHotler> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // rlNoHotelMain stays a plain View; only ivHotelDeal is cast, to ImageView.
        target.rlNoHotelMain = (View) finder.findRequiredView(source, R.id.rlNoHotelMain, "field 'rlNoHotelMain'");
        target.ivHotelDeal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivHotelDeal, "field 'ivHotelDeal'"), R.id.ivHotelDeal, "field 'ivHotelDeal'");
    }

    @Override
    public void unbind(T target) {
        target.rlNoHotelMain = null;
        target.ivHotelDeal = null;
    }
}
