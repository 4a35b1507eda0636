/*
 * Binds each view of the cost-editing layout to a field of the activity, and later clears those
 * fields again. bind looks up every id with findRequiredView. Views with a specific widget type
 * are passed through castView before they are stored, and plain View fields take the found view as
 * it is. unbind sets every field that bind assigned back to null. bind needs a source whose
 * hierarchy already holds the inflated layout, and it has to run before the activity reads any of
 * these fields.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

/**
 * The generic bound lets the same binder serve ToolBoxCostEditActivity and any subclass of it,
 * because only the fields declared there are touched.
 */
public class ToolBoxCostEditActivity$$ViewBinder<T extends ToolBoxCostEditActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails as soon as an id is absent from the source, so any layout change that
     * removes one of these ids breaks binding for the whole screen. The quoted field description
     * is used only in that failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is fetched and cast in two separate steps, so the same id, for example
        // scrollView, is passed both times.
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney'");
        target.etMoney = finder.castView(view, R.id.etMoney, "field 'etMoney'");
        view = finder.findRequiredView(source, R.id.etCount, "field 'etCount'");
        target.etCount = finder.castView(view, R.id.etCount, "field 'etCount'");
        view = finder.findRequiredView(source, R.id.rgType, "field 'rgType'");
        target.rgType = finder.castView(view, R.id.rgType, "field 'rgType'");
        view = finder.findRequiredView(source, R.id.tvCurrency, "field 'tvCurrency'");
        target.tvCurrency = finder.castView(view, R.id.tvCurrency, "field 'tvCurrency'");
        view = finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
        target.tvRate = finder.castView(view, R.id.tvRate, "field 'tvRate'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvAddRemark, "field 'tvAddRemark'");
        target.tvAddRemark = finder.castView(view, R.id.tvAddRemark, "field 'tvAddRemark'");
        view = finder.findRequiredView(source, R.id.tvPayMode, "field 'tvPayMode'");
        target.tvPayMode = finder.castView(view, R.id.tvPayMode, "field 'tvPayMode'");
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        // This field and the other row containers are declared as plain View, so no cast is needed
        // and the found view is assigned directly.
        view = finder.findRequiredView(source, R.id.rlName, "field 'rlName'");
        target.rlName = view;
        view = finder.findRequiredView(source, R.id.rlRemark, "field 'rlRemark'");
        target.rlRemark = view;
        view = finder.findRequiredView(source, R.id.rlPayMode, "field 'rlPayMode'");
        target.rlPayMode = view;
        view = finder.findRequiredView(source, R.id.rlDate, "field 'rlDate'");
        target.rlDate = view;
        view = finder.findRequiredView(source, R.id.viewBg, "field 'viewBg'");
        target.viewBg = view;
        view = finder.findRequiredView(source, R.id.rlPayerDiv, "field 'rlPayerDiv'");
        target.rlPayerDiv = view;
        view = finder.findRequiredView(source, R.id.rlPayerTitle, "field 'rlPayerTitle'");
        target.rlPayerTitle = view;
        view = finder.findRequiredView(source, R.id.switchPayer, "field 'switchPayer'");
        target.switchPayer = finder.castView(view, R.id.switchPayer, "field 'switchPayer'");
        view = finder.findRequiredView(source, R.id.rlPayer, "field 'rlPayer'");
        target.rlPayer = view;
        view = finder.findRequiredView(source, R.id.ivPayerIcon, "field 'ivPayerIcon'");
        target.ivPayerIcon = finder.castView(view, R.id.ivPayerIcon, "field 'ivPayerIcon'");
        view = finder.findRequiredView(source, R.id.tvPayer, "field 'tvPayer'");
        target.tvPayer = finder.castView(view, R.id.tvPayer, "field 'tvPayer'");
        view = finder.findRequiredView(source, R.id.lvMember, "field 'lvMember'");
        target.lvMember = finder.castView(view, R.id.lvMember, "field 'lvMember'");
        view = finder.findRequiredView(source, R.id.rlAddTogether, "field 'rlAddTogether'");
        target.rlAddTogether = view;
        view = finder.findRequiredView(source, R.id.llMembers, "field 'llMembers'");
        target.llMembers = view;
        // The field name differs from the layout id here: the id uploadView fills mUploadView.
        // Renaming either one means editing both arguments.
        view = finder.findRequiredView(source, R.id.uploadView, "field 'mUploadView'");
        target.mUploadView = finder.castView(view, R.id.uploadView, "field 'mUploadView'");
    }

    /**
     * This list must name every field assigned in bind. Any field left out keeps its view, and
     * through it the old layout, alive after unbinding.
     */
    @Override public void unbind(T target) {
        target.scrollView = null;
        target.etMoney = null;
        target.etCount = null;
        target.rgType = null;
        target.tvCurrency = null;
        target.tvRate = null;
        target.tvName = null;
        target.tvAddRemark = null;
        target.tvPayMode = null;
        target.tvDate = null;
        target.rlName = null;
        target.rlRemark = null;
        target.rlPayMode = null;
        target.rlDate = null;
        target.viewBg = null;
        target.rlPayerDiv = null;
        target.rlPayerTitle = null;
        target.switchPayer = null;
        target.rlPayer = null;
        target.ivPayerIcon = null;
        target.tvPayer = null;
        target.lvMember = null;
        target.rlAddTogether = null;
        target.llMembers = null;
        target.mUploadView = null;
    }
}
