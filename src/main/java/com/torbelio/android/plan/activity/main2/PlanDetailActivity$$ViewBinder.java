/*
 * Connects a PlanDetailActivity to its views. bind finds each required view by id in source, casts
 * it to the target field's type and stores it, then attaches click listeners to the delete and
 * edit views. unbind sets the same eleven view fields back to null and leaves the two click
 * listeners on their views.
 */
package com.torbelio.android.plan.activity.main2;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PlanDetailActivity$$ViewBinder<T extends PlanDetailActivity> implements ViewBinder<T> {

	@Override
	public void bind(Finder finder, T target, Object source) {
		// findRequiredView fails with the quoted description when the id is absent from source, so
		// a layout missing any of these views stops binding at that line.
		target.mIbBackToMain = finder.castView((View) finder.findRequiredView(source, R.id.ibBackToMain, "field 'mIbBackToMain'"), R.id.ibBackToMain, "field 'mIbBackToMain'");
		target.mIbMore = finder.castView((View) finder.findRequiredView(source, R.id.ibMore, "field 'mIbMore'"), R.id.ibMore, "field 'mIbMore'");
		target.mTvPlanDetail = finder.castView((View) finder.findRequiredView(source, R.id.tvPlanDetail, "field 'mTvPlanDetail'"), R.id.tvPlanDetail, "field 'mTvPlanDetail'");
		target.mTvNearBy = finder.castView((View) finder.findRequiredView(source, R.id.tvNearBy, "field 'mTvNearBy'"), R.id.tvNearBy, "field 'mTvNearBy'");
		target.mTvToolBox = finder.castView((View) finder.findRequiredView(source, R.id.tvToolBox, "field 'mTvToolBox'"), R.id.tvToolBox, "field 'mTvToolBox'");
		target.mLlTitle = finder.castView((View) finder.findRequiredView(source, R.id.llTitle, "field 'mLlTitle'"), R.id.llTitle, "field 'mLlTitle'");
		// The ids do not follow the field names here: the indicator field is bound from upiLine
		// and the pager from vpContent.
		target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.upiLine, "field 'mIndicator'"), R.id.upiLine, "field 'mIndicator'");
		target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.vpContent, "field 'mViewPager'"), R.id.vpContent, "field 'mViewPager'");
		target.rlTabEdit = finder.castView((View) finder.findRequiredView(source, R.id.rlTabEdit, "field 'rlTabEdit'"), R.id.rlTabEdit, "field 'rlTabEdit'");
		target.rlTab = finder.castView((View) finder.findRequiredView(source, R.id.rlTab, "field 'rlTab'"), R.id.rlTab, "field 'rlTab'");
		target.ibExitEdit = finder.castView((View) finder.findRequiredView(source, R.id.ibExitEdit, "field 'ibExitEdit'"), R.id.ibExitEdit, "field 'ibExitEdit'");
		View deletePlanView = finder.findRequiredView(source, R.id.tvDeletePlan, "method 'deletePlan'");
		// Each listener receives both this binder and the target; the description names deletePlan
		// as the method tied to this view.
		deletePlanView.setOnClickListener(new DeletePlanClickListener(this, target));
		View editCityView = finder.findRequiredView(source, R.id.btnEdit, "method 'enterEditCity'");
		editCityView.setOnClickListener(new EditCityClickListener(this, target));
	}

	@Override
	public void unbind(T target) {
		target.mIbBackToMain = null;
		target.mIbMore = null;
		target.mTvPlanDetail = null;
		target.mTvNearBy = null;
		target.mTvToolBox = null;
		target.mLlTitle = null;
		target.mIndicator = null;
		target.mViewPager = null;
		target.rlTabEdit = null;
		target.rlTab = null;
		target.ibExitEdit = null;
	}
}
