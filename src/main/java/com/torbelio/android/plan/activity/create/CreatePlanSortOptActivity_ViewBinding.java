/*
 * Binds CreatePlanSortOptActivity's views and click handlers from a root view. The one-argument
 * constructor uses the activity window's decor view as that root. Ten views are stored in the
 * activity's fields, and four clickable views get debounced listeners. rlRoot calls
 * onClickOutside, and tvNext, tvNotAdpt and tvDoAdpt call onClickView. unbind works once; it
 * clears the fields and detaches every listener.
 */
package com.torbelio.android.plan.activity.create;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torbelio.android.plan.R;

public class CreatePlanSortOptActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which marks the binding as already
     * cleared.
     */
    private CreatePlanSortOptActivity target;

    private View view2131297660;
    private View view2131298099;
    private View view2131298268;
    private View view2131298276;

    /**
     * Binding against the decor view means every id must exist somewhere in the window's view
     * tree.
     */
    public CreatePlanSortOptActivity_ViewBinding(CreatePlanSortOptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any missing id or mismatched type throws from Utils, with the quoted description naming the
     * field in the error.
     */
    public CreatePlanSortOptActivity_ViewBinding(final CreatePlanSortOptActivity target, View source) {
        this.target = target;

        View view;
        target.llLocOpt = Utils.findRequiredViewAsType(source, R.id.llLocOpt, "field 'llLocOpt'", LinearLayout.class);
        target.llOptReslut = Utils.findRequiredViewAsType(source, R.id.llOptResult, "field 'llOptReslut'", LinearLayout.class);
        target.edtStartLoc = Utils.findRequiredViewAsType(source, R.id.edtStartLoc, "field 'edtStartLoc'", EditText.class);
        target.edtEndLoc = Utils.findRequiredViewAsType(source, R.id.edtEndLoc, "field 'edtEndLoc'", EditText.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvCitys = Utils.findRequiredViewAsType(source, R.id.tvCitys, "field 'tvCitys'", TextView.class);
        target.beforMapView = Utils.findRequiredViewAsType(source, R.id.beforMapView, "field 'beforMapView'", MapView.class);
        target.afterMapView = Utils.findRequiredViewAsType(source, R.id.afterMapView, "field 'afterMapView'", MapView.class);
        target.srlCity = Utils.findRequiredViewAsType(source, R.id.srlCity, "field 'srlCity'", ScrollView.class);
        // ivShadow is bound as a plain View, so no type cast is checked for it.
        target.ivShadow = Utils.findRequiredView(source, R.id.ivShadow, "field 'ivShadow'");
        view = Utils.findRequiredView(source, R.id.rlRoot, "method 'onClickOutside'");
        view2131297660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOutside();
            }
        });
        // The three buttons share onClickView, which sends each one to the activity's id switch in
        // onClick.
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'onClickView'");
        view2131298268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNotAdpt, "method 'onClickView'");
        view2131298276 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDoAdpt, "method 'onClickView'");
        view2131298099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreatePlanSortOptActivity target = this.target;
        // A repeated unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, reading these activity fields gives null.
        target.llLocOpt = null;
        target.llOptReslut = null;
        target.edtStartLoc = null;
        target.edtEndLoc = null;
        target.tvDistance = null;
        target.tvCitys = null;
        target.beforMapView = null;
        target.afterMapView = null;
        target.srlCity = null;
        target.ivShadow = null;

        // The listeners are removed so that the views no longer keep the activity reachable
        // through them.
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131298268.setOnClickListener(null);
        view2131298268 = null;
        view2131298276.setOnClickListener(null);
        view2131298276 = null;
        view2131298099.setOnClickListener(null);
        view2131298099 = null;
    }
}
