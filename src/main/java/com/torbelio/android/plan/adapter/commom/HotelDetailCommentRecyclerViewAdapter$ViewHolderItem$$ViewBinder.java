/*
 * Fills the eight view fields of a comment row holder by id on bind and nulls them on unbind. Each
 * view is required, so a row layout missing any of these ids fails at bind time. Views used only
 * as plain View are cast directly; the avatar, texts, star label and photo view also go through
 * castView.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class HotelDetailCommentRecyclerViewAdapter$ViewHolderItem$$ViewBinder<T extends HotelDetailCommentRecyclerViewAdapter.ViewHolderItem>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.mAivUserHead = finder.castView((View) finder.findRequiredView(source,
				R.id.aivUserHead, "field 'mAivUserHead'"), R.id.aivUserHead, "field 'mAivUserHead'");
		target.tvContext = finder.castView((View) finder.findRequiredView(source,
				R.id.tvContext, "field 'tvContext'"), R.id.tvContext, "field 'tvContext'");
		target.tvDateTime = finder.castView((View) finder.findRequiredView(source,
				R.id.tvDateTime, "field 'tvDateTime'"), R.id.tvDateTime, "field 'tvDateTime'");
		target.tvUserName = finder.castView((View) finder.findRequiredView(source,
				R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
		target.tvStar = finder.castView((View) finder.findRequiredView(source, R.id.tvStar,
				"field 'tvStar'"), R.id.tvStar, "field 'tvStar'");
		target.spv = finder.castView((View) finder.findRequiredView(source, R.id.spv,
				"field 'spv'"), R.id.spv, "field 'spv'");
		// The field viewLine is bound from the all-lowercase id viewline; the lookup goes by the
		// id, not by the field name.
		target.viewLine = (View) finder.findRequiredView(source, R.id.viewline, "field 'viewLine'");
		target.rlMain = (View) finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
	}

	/**
	 * Clears exactly the fields bind sets.
	 */
	@Override
	public void unbind(T target) {
		target.mAivUserHead = null;
		target.tvContext = null;
		target.tvDateTime = null;
		target.tvUserName = null;
		target.tvStar = null;
		target.spv = null;
		target.viewLine = null;
		target.rlMain = null;
	}
}
