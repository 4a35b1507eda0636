/*
 * Connects PlanShakeOptResultActivity's annotated view fields and its two button handlers to the
 * inflated layout. bind looks up each id in source, casts the view to the field's type and assigns
 * it to target. It then wires tvAdopt to OnAdoptclick and tvNoAdopt to OnNoAdoptclick through
 * debounced listeners. unbind sets the twelve view fields back to null; the buttons have no fields
 * and keep their listeners.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.torbelio.android.plan.R;

public class PlanShakeOptResultActivity$$ViewBinder<T extends PlanShakeOptResultActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Any id missing from source makes findRequiredView throw with the quoted description, so
     * binding stops there and later fields stay unassigned.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.llTip = finder.castView(finder.findRequiredView(source, R.id.llTip, "field 'llTip'"), R.id.llTip, "field 'llTip'");
        target.ivShake = finder.castView(finder.findRequiredView(source, R.id.ivShake, "field 'ivShake'"), R.id.ivShake, "field 'ivShake'");
        target.rlProgress = finder.castView(finder.findRequiredView(source, R.id.rlProgress, "field 'rlProgress'"), R.id.rlProgress, "field 'rlProgress'");
        target.llResult = finder.castView(finder.findRequiredView(source, R.id.llResult, "field 'llResult'"), R.id.llResult, "field 'llResult'");
        target.ivPlanAir = finder.castView(finder.findRequiredView(source, R.id.ivPlanAir, "field 'ivPlanAir'"), R.id.ivPlanAir, "field 'ivPlanAir'");
        target.tvDiffDistance = finder.castView(finder.findRequiredView(source, R.id.tvDiffDistance, "field 'tvDiffDistance'"), R.id.tvDiffDistance, "field 'tvDiffDistance'");
        target.ivAfOpt = finder.castView(finder.findRequiredView(source, R.id.ivAfOpt, "field 'ivAfOpt'"), R.id.ivAfOpt, "field 'ivAfOpt'");
        target.ivBfOpt = finder.castView(finder.findRequiredView(source, R.id.ivBfOpt, "field 'ivBfOpt'"), R.id.ivBfOpt, "field 'ivBfOpt'");
        target.ivPlanBgCloud = finder.castView(finder.findRequiredView(source, R.id.ivPlanBgCloud, "field 'ivPlanBgCloud'"), R.id.ivPlanBgCloud, "field 'ivPlanBgCloud'");
        target.ivPlanFgCloud = finder.castView(finder.findRequiredView(source, R.id.ivPlanFgCloud, "field 'ivPlanFgCloud'"), R.id.ivPlanFgCloud, "field 'ivPlanFgCloud'");
        target.tvTipAfOpt = finder.castView(finder.findRequiredView(source, R.id.tvTipAfOpt, "field 'tvTipAfOpt'"), R.id.tvTipAfOpt, "field 'tvTipAfOpt'");
        target.tvTipBfOpt = finder.castView(finder.findRequiredView(source, R.id.tvTipBfOpt, "field 'tvTipBfOpt'"), R.id.tvTipBfOpt, "field 'tvTipBfOpt'");
        
        // Both buttons are looked up only to receive listeners; the activity has no fields for
        // them.
        view = finder.findRequiredView(source, R.id.tvAdopt, "method 'OnAdoptclick'");
        // Debouncing drops a repeated tap that arrives before the first is handled, so a double
        // tap does not send the adopt request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnAdoptclick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvNoAdopt, "method 'OnNoAdoptclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.OnNoAdoptclick();
            }
        });
    }

    /**
     * Only view fields are cleared; the listeners on tvAdopt and tvNoAdopt remain.
     */
    public void unbind(T target) {
        target.llTip = null;
        target.ivShake = null;
        target.rlProgress = null;
        target.llResult = null;
        target.ivPlanAir = null;
        target.tvDiffDistance = null;
        target.ivAfOpt = null;
        target.ivBfOpt = null;
        target.ivPlanBgCloud = null;
        target.ivPlanFgCloud = null;
        target.tvTipAfOpt = null;
        target.tvTipBfOpt = null;
    }
}
