/*
 * Wires a NearbyAdapter.NearbyPoiHolder to the views inside its item layout and later releases
 * them. The constructor looks up each view by id in source and stores it in the matching holder
 * field. unbind nulls those fields and the target, so the holder no longer refers to the views.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class NearbyAdapter$NearbyPoiHolder_ViewBinding implements Unbinder {
    private NearbyAdapter.NearbyPoiHolder target;

    public NearbyAdapter$NearbyPoiHolder_ViewBinding(NearbyAdapter.NearbyPoiHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is missing from the layout or the view
        // is not of the given type, naming the quoted field in the message.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.ivPoiImg = Utils.findRequiredViewAsType(source, R.id.ivPoiImg, "field 'ivPoiImg'", SimpleDraweeView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvStaring = Utils.findRequiredViewAsType(source, R.id.tvStaring, "field 'tvStaring'", RatingView.class);
        target.tvPorpor = Utils.findRequiredViewAsType(source, R.id.tvPorpor, "field 'tvPorpor'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.tvUseInfo = Utils.findRequiredViewAsType(source, R.id.tvUseInfo, "field 'tvUseInfo'", TextView.class);
        target.ivCloseDay = Utils.findRequiredView(source, R.id.ivCloseDay, "field 'ivCloseDay'");
    }

    @Override
    public void unbind() {
        NearbyAdapter.NearbyPoiHolder target = this.target;
        // A second call finds target already null and throws, so unbind works only once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llRoot = null;
        target.ivPoiImg = null;
        target.tvDistance = null;
        target.tvName = null;
        target.tvStaring = null;
        target.tvPorpor = null;
        target.tvDuration = null;
        target.tvUseInfo = null;
        target.ivCloseDay = null;
    }
}
