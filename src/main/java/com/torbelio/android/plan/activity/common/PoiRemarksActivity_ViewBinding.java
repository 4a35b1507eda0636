/*
 * Binds the views of the POI remarks layout to PoiRemarksActivity fields and sends clicks on seven
 * views to the activity's single doClick method. The constructor finds each view in the source
 * tree and casts the ones the activity keeps as fields. It wraps every clickable view in a
 * DebouncingOnClickListener and also keeps it in a field of this object, so unbind can detach the
 * listener later. unbind works once after construction: it clears target first, so a second call
 * throws.
 */
package com.torbelio.android.plan.activity.common;

import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;

public class PoiRemarksActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and used as the marker of whether the bindings are
     * still live.
     */
    private PoiRemarksActivity target;

    /**
     * Each clickable view is held here only so unbind can remove its listener. The five row views
     * are bound for clicks alone and are not fields of the activity, so these are the only
     * references to them.
     */
    private View view7f0908b0;
    private View view7f090921;
    private View view7f090591;
    private View view7f090520;
    private View view7f090510;
    private View view7f090556;
    private View view7f090553;

    /**
     * Searches the whole window from its decor view, so it must run after setContentView; a
     * required lookup throws when its id is absent.
     */
    public PoiRemarksActivity_ViewBinding(PoiRemarksActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PoiRemarksActivity_ViewBinding(final PoiRemarksActivity target, View source) {
        this.target = target;

        View view;
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", LanTingXiHeiTextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", LanTingXiHeiTextView.class);
        // tvSpend needs both a field and a listener, so it is found once as a plain View, cast,
        // stored, and then given its listener. The description string names both uses for the
        // error message.
        view = Utils.findRequiredView(source, R.id.tvSpend, "field 'tvSpend' and method 'doClick'");
        target.tvSpend = Utils.castView(view, R.id.tvSpend, "field 'tvSpend'", LanTingXiHeiTextView.class);
        view7f0908b0 = view;
        // The debouncing listener drops a click that arrives before clicks are re-enabled on the
        // main thread, so a quick double tap calls doClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view, so the activity's doClick must branch
                // on p0's id to tell the seven views apart.
                target.doClick(p0);
            }
        });
        target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tvCurrency, "field 'tvCurrency'", LanTingXiHeiTextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", LanTingXiHeiTextView.class);
        view = Utils.findRequiredView(source, R.id.tvTxtNote4Edit, "field 'tvTxtNote4Edit' and method 'doClick'");
        target.tvTxtNote4Edit = Utils.castView(view, R.id.tvTxtNote4Edit, "field 'tvTxtNote4Edit'", LanTingXiHeiTextView.class);
        view7f090921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        target.uploadView = Utils.findRequiredViewAsType(source, R.id.uploadView, "field 'uploadView'", UploadTaskView.class);
        target.spPoiCate = Utils.findRequiredViewAsType(source, R.id.spPoiCate, "field 'spPoiCate'", Spinner.class);
        // From here the view is bound only for its click; the local view variable is reused for
        // each one.
        view = Utils.findRequiredView(source, R.id.rlStartTime, "method 'doClick'");
        view7f090591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlEndTime, "method 'doClick'");
        view7f090520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCurrency, "method 'doClick'");
        view7f090510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlNum, "method 'doClick'");
        view7f090556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlNote, "method 'doClick'");
        view7f090553 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PoiRemarksActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest means any repeated unbind hits the guard above.
        this.target = null;

        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvSpend = null;
        target.tvCurrency = null;
        target.tvNum = null;
        target.tvTxtNote4Edit = null;
        target.uploadView = null;
        target.spPoiCate = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable.
        view7f0908b0.setOnClickListener(null);
        view7f0908b0 = null;
        view7f090921.setOnClickListener(null);
        view7f090921 = null;
        view7f090591.setOnClickListener(null);
        view7f090591 = null;
        view7f090520.setOnClickListener(null);
        view7f090520 = null;
        view7f090510.setOnClickListener(null);
        view7f090510 = null;
        view7f090556.setOnClickListener(null);
        view7f090556 = null;
        view7f090553.setOnClickListener(null);
        view7f090553 = null;
    }
}
