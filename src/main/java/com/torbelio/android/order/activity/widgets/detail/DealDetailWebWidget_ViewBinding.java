/*
 * Connects DealDetailWebWidget to its layout: the constructor finds the five required views by id
 * and assigns them to the widget's fields, and unbind sets those fields back to null.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.order.R;

public class DealDetailWebWidget_ViewBinding implements Unbinder {
    private DealDetailWebWidget target;

    public DealDetailWebWidget_ViewBinding(DealDetailWebWidget target, View source) {
        this.target = target;

        // Each lookup checks both that the view exists and that it has the expected type; the
        // field name string is used in the error when it fails.
        target.mFlWebview = Utils.findRequiredViewAsType(source, R.id.flWebview, "field 'mFlWebview'", FrameLayout.class);
        target.mFlLoading = Utils.findRequiredViewAsType(source, R.id.flLoading, "field 'mFlLoading'", FrameLayout.class);
        target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'mRlLoading'", RelativeLayout.class);
        target.mFlErrorTips = Utils.findRequiredViewAsType(source, R.id.flErrorTips, "field 'mFlErrorTips'", FrameLayout.class);
        target.mFlBackground = Utils.findRequiredViewAsType(source, R.id.flBackground, "field 'mFlBackground'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DealDetailWebWidget target = this.target;
        // A second unbind throws instead of running quietly, because target is cleared on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlWebview = null;
        target.mFlLoading = null;
        target.mRlLoading = null;
        target.mFlErrorTips = null;
        target.mFlBackground = null;
    }
}
