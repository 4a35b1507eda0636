/*
 * Binds seven text views of the traffic detail layout to TrafficDetail4OtherActivity fields and
 * nulls them in unbind. The one-argument constructor searches the window's decor view, so the
 * content view must be set first. Each lookup throws if its id is missing or the view is not a
 * LanTingXiHeiTextView. unbind clears target first, so a second call throws.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class TrafficDetail4OtherActivity_ViewBinding implements Unbinder {
    private TrafficDetail4OtherActivity target;

    public TrafficDetail4OtherActivity_ViewBinding(TrafficDetail4OtherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrafficDetail4OtherActivity_ViewBinding(TrafficDetail4OtherActivity target, View source) {
        this.target = target;

        // The string argument only names the field in the exception message when the lookup fails.
        target.tvStartCityName = Utils.findRequiredViewAsType(source, R.id.tvStartCityName, "field 'tvStartCityName'", LanTingXiHeiTextView.class);
        target.tvEndCityName = Utils.findRequiredViewAsType(source, R.id.tvEndCityName, "field 'tvEndCityName'", LanTingXiHeiTextView.class);
        target.tvTripMode = Utils.findRequiredViewAsType(source, R.id.tvTripMode, "field 'tvTripMode'", LanTingXiHeiTextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", LanTingXiHeiTextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", LanTingXiHeiTextView.class);
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", LanTingXiHeiTextView.class);
        target.tvFlight = Utils.findRequiredViewAsType(source, R.id.tvFlight, "field 'tvFlight'", LanTingXiHeiTextView.class);
    }

    @Override
    public void unbind() {
        TrafficDetail4OtherActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even while the activity object is still
        // referenced.
        target.tvStartCityName = null;
        target.tvEndCityName = null;
        target.tvTripMode = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvCost = null;
        target.tvFlight = null;
    }
}
