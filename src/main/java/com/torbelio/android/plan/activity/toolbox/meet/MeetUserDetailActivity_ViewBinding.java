/*
 * Binds the views of a MeetUserDetailActivity layout to the activity's fields and sends clicks on
 * eight views to the activity's single onClick method, then undoes all of this in unbind. The
 * constructor looks up each required view by id under the source view and casts it where a typed
 * field needs it. It keeps every clickable view in its own field so unbind can later detach that
 * view's listener. unbind is meant to run once after construction; a second call throws.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.AutoChangeLineViewGroup;

public class MeetUserDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null is also the
     * marker that the bindings are already cleared.
     */
    private MeetUserDetailActivity target;

    /**
     * Each of these fields holds one clickable view found in the constructor. They are kept only
     * so unbind can remove the listener and drop the reference.
     */
    private View view2131690307;
    private View view2131690308;
    private View view2131690310;
    private View view2131690312;
    private View view2131690315;
    private View view2131690318;
    private View view2131690320;
    private View view2131690323;

    public MeetUserDetailActivity_ViewBinding(MeetUserDetailActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout.
        // The content view must already be set; otherwise the required lookups fail and throw.
        this(target, target.getWindow().getDecorView());
    }

    public MeetUserDetailActivity_ViewBinding(final MeetUserDetailActivity target, View source) {
        this.target = target;

        View view;
        // aivUserHead is both a bound field and a click target, so the raw view is fetched once,
        // cast for the field and also stored for listener cleanup. The description string only
        // appears in the exception message when the id is absent.
        view = Utils.findRequiredView(source, R.id.aivUserHead, "field 'aivUserHead' and method 'onClick'");
        target.aivUserHead = Utils.castView(view, R.id.aivUserHead, "field 'aivUserHead'", SimpleDraweeView.class);
        view2131690307 = view;
        // The debouncing listener ignores a click posted before an earlier click has finished
        // being handled, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These lookups are display-only and register no listener, so nothing is stored for
        // unbind. Field names and ids differ here: tvText1 feeds mTvUsername, and tv_name feeds
        // mTvName.
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'mTvUsername'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
        target.tvContact = Utils.findRequiredViewAsType(source, R.id.tvContact, "field 'tvContact'", TextView.class);
        target.mAclCountry = Utils.findRequiredViewAsType(source, R.id.aclToPlace, "field 'mAclCountry'", AutoChangeLineViewGroup.class);
        target.mTvToPlace = Utils.findRequiredViewAsType(source, R.id.tvToPlaceText, "field 'mTvToPlace'", TextView.class);
        target.mAclTag = Utils.findRequiredViewAsType(source, R.id.aclTag, "field 'mAclTag'", AutoChangeLineViewGroup.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tvTagText, "field 'mTvTag'", TextView.class);
        // This row and the rows below are bound only for clicks. They all share target.onClick, so
        // that method must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick'");
        view2131690308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlSex, "method 'onClick'");
        view2131690310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBirth, "method 'onClick'");
        view2131690312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPlace, "method 'onClick'");
        view2131690315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlContact, "method 'onClick'");
        view2131690318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlTag, "method 'onClick'");
        view2131690320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlToPlace, "method 'onClick'");
        view2131690323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MeetUserDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.aivUserHead = null;
        target.mTvUsername = null;
        target.mTvName = null;
        target.tvSex = null;
        target.tvPlace = null;
        target.tvBirth = null;
        target.tvContact = null;
        target.mAclCountry = null;
        target.mTvToPlace = null;
        target.mAclTag = null;
        target.mTvTag = null;

        // Each listener captures target, so removing the listeners breaks the reference chain from
        // the views back to the activity.
        view2131690307.setOnClickListener(null);
        view2131690307 = null;
        view2131690308.setOnClickListener(null);
        view2131690308 = null;
        view2131690310.setOnClickListener(null);
        view2131690310 = null;
        view2131690312.setOnClickListener(null);
        view2131690312 = null;
        view2131690315.setOnClickListener(null);
        view2131690315 = null;
        view2131690318.setOnClickListener(null);
        view2131690318 = null;
        view2131690320.setOnClickListener(null);
        view2131690320 = null;
        view2131690323.setOnClickListener(null);
        view2131690323 = null;
    }
}
