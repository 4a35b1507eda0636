/*
 * Connects EditPlanShakeOptResultActivity's annotated fields to views in its layout and routes the
 * accept and reject buttons to the activity's click methods. The constructor finds each required
 * view and stores it into the activity's fields. unbind later clears those fields and listeners
 * and may run only once per binding. The place-name views and the switch are not handled here; the
 * activity looks them up itself.
 */
package com.torbelio.android.plan.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

/**
 * activity EditPlanShakeOptResultActivity
 */
public class EditPlanShakeOptResultActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private EditPlanShakeOptResultActivity target;

    private View tvAdoptView;
    private View tvNoAdoptView;

    public EditPlanShakeOptResultActivity_ViewBinding(EditPlanShakeOptResultActivity target) {
        // Binds an activity against its whole window, so the lookup ids can be anywhere in the
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public EditPlanShakeOptResultActivity_ViewBinding(final EditPlanShakeOptResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception naming the field when the id is missing or has
        // another view type, so layout and fields must match.
        target.llTip = Utils.findRequiredViewAsType(source, R.id.llTip, "field 'llTip'", LinearLayout.class);
        target.ivShake = Utils.findRequiredViewAsType(source, R.id.ivShake, "field 'ivShake'", ImageView.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", LinearLayout.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
        target.ivPlanAir = Utils.findRequiredViewAsType(source, R.id.ivPlanAir, "field 'ivPlanAir'", ImageView.class);
        target.tvDiffDistance = Utils.findRequiredViewAsType(source, R.id.tvDiffDistance, "field 'tvDiffDistance'", TextView.class);
        target.ivAfOpt = Utils.findRequiredViewAsType(source, R.id.ivAfOpt, "field 'ivAfOpt'", SimpleDraweeView.class);
        target.ivBfOpt = Utils.findRequiredViewAsType(source, R.id.ivBfOpt, "field 'ivBfOpt'", SimpleDraweeView.class);
        target.mapViewAfOpt = Utils.findRequiredViewAsType(source, R.id.mapViewAfOpt, "field 'mapViewAfOpt'", MapView.class);
        target.mapViewBfOpt = Utils.findRequiredViewAsType(source, R.id.mapViewBfOpt, "field 'mapViewBfOpt'", MapView.class);
        target.ivPlanBgCloud = Utils.findRequiredViewAsType(source, R.id.ivPlanBgCloud, "field 'ivPlanBgCloud'", ImageView.class);
        target.ivPlanFgCloud = Utils.findRequiredViewAsType(source, R.id.ivPlanFgCloud, "field 'ivPlanFgCloud'", ImageView.class);
        target.tvTipAfOpt = Utils.findRequiredViewAsType(source, R.id.tvTipAfOpt, "field 'tvTipAfOpt'", TextView.class);
        target.tvTipBfOpt = Utils.findRequiredViewAsType(source, R.id.tvTipBfOpt, "field 'tvTipBfOpt'", TextView.class);
        // The button views are kept only so unbind can detach their click listeners.
        view = Utils.findRequiredView(source, R.id.tvAdopt, "method 'OnAdoptclick'");
        tvAdoptView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, which keeps a double tap from
        // starting two adopt requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnAdoptclick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvNoAdopt, "method 'OnNoAdoptclick'");
        tvNoAdoptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnNoAdoptclick();
            }
        });
    }

    @Override
    public void unbind() {
        EditPlanShakeOptResultActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llTip = null;
        target.ivShake = null;
        target.rlProgress = null;
        target.llResult = null;
        target.ivPlanAir = null;
        target.tvDiffDistance = null;
        target.ivAfOpt = null;
        target.ivBfOpt = null;
        target.mapViewAfOpt = null;
        target.mapViewBfOpt = null;
        target.ivPlanBgCloud = null;
        target.ivPlanFgCloud = null;
        target.tvTipAfOpt = null;
        target.tvTipBfOpt = null;

        // Removes the click listeners so the buttons no longer call back into the activity after
        // unbinding.
        tvAdoptView.setOnClickListener(null);
        tvAdoptView = null;
        tvNoAdoptView.setOnClickListener(null);
        tvNoAdoptView = null;
    }
}
