/*
 * Copies the views of the cost screen's layout into the matching fields of a ToolBoxCostActivity
 * and clears them again. bind asks the Finder for each required view by resource id within source,
 * casts it to the field's declared type and stores it on target; unbind sets the same fields back
 * to null. Both methods cover the same list of fields, so a field added to one belongs in the
 * other as well.
 */
package com.torbelio.android.plan.activity.main2;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.rentalor.view.fab.FloatingActionButton;
import com.torbelio.android.plan.R;

public class ToolBoxCostActivity$$ViewBinder<T extends ToolBoxCostActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries each found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView fails at bind time if the id is absent from source, and the quoted text
        // names the field in that error, so a layout missing any of these ids stops binding
        // instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        // castView checks the found view against the field type; a layout that declares tvTime as
        // an incompatible widget class fails here with the same field description.
        target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
        target.tvCategory = (TextView) finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
        view = (View) finder.findRequiredView(source, R.id.tvWay, "field 'tvWay'");
        target.tvWay = (TextView) finder.castView(view, R.id.tvWay, "field 'tvWay'");
        view = (View) finder.findRequiredView(source, R.id.tvBill, "field 'tvBill'");
        target.tvBill = (TextView) finder.castView(view, R.id.tvBill, "field 'tvBill'");
        view = (View) finder.findRequiredView(source, R.id.tvMember, "field 'tvMember'");
        target.tvMember = (TextView) finder.castView(view, R.id.tvMember, "field 'tvMember'");
        view = (View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.tvTot, "field 'tvTot'");
        target.tvTot = (TextView) finder.castView(view, R.id.tvTot, "field 'tvTot'");
        view = (View) finder.findRequiredView(source, R.id.ivTime, "field 'ivTime'");
        target.ivTime = (ImageView) finder.castView(view, R.id.ivTime, "field 'ivTime'");
        view = (View) finder.findRequiredView(source, R.id.ivCategory, "field 'ivCategory'");
        target.ivCategory = (ImageView) finder.castView(view, R.id.ivCategory, "field 'ivCategory'");
        view = (View) finder.findRequiredView(source, R.id.ivMember, "field 'ivMember'");
        target.ivMember = (ImageView) finder.castView(view, R.id.ivMember, "field 'ivMember'");
        view = (View) finder.findRequiredView(source, R.id.ivWay, "field 'ivWay'");
        target.ivWay = (ImageView) finder.castView(view, R.id.ivWay, "field 'ivWay'");
        view = (View) finder.findRequiredView(source, R.id.ivBill, "field 'ivBill'");
        target.ivBill = (ImageView) finder.castView(view, R.id.ivBill, "field 'ivBill'");
        // The id and the field name differ here: the pager is looked up as vpContent but reported
        // as mViewPager, because the description follows the field rather than the id.
        view = (View) finder.findRequiredView(source, R.id.vpContent, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.vpContent, "field 'mViewPager'");
        // Same split as the pager: id floatingActionButton, field fab.
        view = (View) finder.findRequiredView(source, R.id.floatingActionButton, "field 'fab'");
        target.fab = (FloatingActionButton) finder.castView(view, R.id.floatingActionButton, "field 'fab'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp'");
        target.ivHelp = (ImageView) finder.castView(view, R.id.ivHelp, "field 'ivHelp'");
        // The three status containers are typed View on the target, so the found view is assigned
        // without castView and any widget class is accepted.
        view = (View) finder.findRequiredView(source, R.id.flStatus, "field 'flStatus'");
        target.flStatus = view;
        view = (View) finder.findRequiredView(source, R.id.rlEmptyStatus, "field 'rlEmptyStatus'");
        target.rlEmptyStatus = view;
        view = (View) finder.findRequiredView(source, R.id.rlNetStatus, "field 'rlNetStatus'");
        target.rlNetStatus = view;
        view = (View) finder.findRequiredView(source, R.id.ivNetStatus, "field 'ivNetStatus'");
        target.ivNetStatus = (ImageView) finder.castView(view, R.id.ivNetStatus, "field 'ivNetStatus'");
        view = (View) finder.findRequiredView(source, R.id.ivEmptyStatus, "field 'ivEmptyStatus'");
        target.ivEmptyStatus = (ImageView) finder.castView(view, R.id.ivEmptyStatus, "field 'ivEmptyStatus'");
    }

    /**
     * Drops every reference that bind set, so the activity stops holding its views; any of these
     * fields read after unbinding is null.
     */
    @Override public void unbind(T target) {
        target.tvTime = null;
        target.tvCategory = null;
        target.tvWay = null;
        target.tvBill = null;
        target.tvMember = null;
        target.tvMoney = null;
        target.tvTot = null;
        target.ivTime = null;
        target.ivCategory = null;
        target.ivMember = null;
        target.ivWay = null;
        target.ivBill = null;
        target.mViewPager = null;
        target.fab = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivHelp = null;
        target.flStatus = null;
        target.rlEmptyStatus = null;
        target.rlNetStatus = null;
        target.ivNetStatus = null;
        target.ivEmptyStatus = null;
    }
}
