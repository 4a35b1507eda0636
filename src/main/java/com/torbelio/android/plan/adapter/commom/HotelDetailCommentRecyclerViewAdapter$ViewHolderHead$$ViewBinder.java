/*
 * Looks up the thirteen views of the comment list's head row by id and stores them in the holder's
 * fields, then nulls the same fields on unbind. Every lookup goes through findRequiredView, so a
 * missing id stops binding with an error that names the field. Fields declared as plain View are
 * cast directly, while typed fields such as the star group and photo view also pass through
 * castView with the same id and field description.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class HotelDetailCommentRecyclerViewAdapter$ViewHolderHead$$ViewBinder<T extends HotelDetailCommentRecyclerViewAdapter.ViewHolderHead>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.vTopMargin = (View) finder.findRequiredView(source, R.id.vTopMargin, "field 'vTopMargin'");
		target.rlUserComment = (View) finder.findRequiredView(source, R.id.rlUserComment, "field 'rlUserComment'");
		target.llMineSendComment = (View) finder.findRequiredView(source, R.id.llMineSendComment, "field 'llMineSendComment'");
		target.mUserAvatar = finder.castView((View) finder.findRequiredView(source,
				R.id.userAvatar, "field 'mUserAvatar'"), R.id.userAvatar, "field 'mUserAvatar'");
		target.mUserName = finder.castView((View) finder.findRequiredView(source,
				R.id.userName, "field 'mUserName'"), R.id.userName, "field 'mUserName'");
		target.tvStar = finder.castView((View) finder.findRequiredView(source, R.id.tvStar,
				"field 'tvStar'"), R.id.tvStar, "field 'tvStar'");
		target.rgStar = finder.castView((View) finder.findRequiredView(source, R.id.rgStar,
				"field 'rgStar'"), R.id.rgStar, "field 'rgStar'");
		target.llMineCommentContent = (View) finder.findRequiredView(source, R.id.llMineCommentContent, "field 'llMineCommentContent'");
		target.tvContent = finder.castView((View) finder.findRequiredView(source,
				R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
		target.spv = finder.castView((View) finder.findRequiredView(source, R.id.spv,
				"field 'spv'"), R.id.spv, "field 'spv'");
		target.tvDateTime = finder.castView((View) finder.findRequiredView(source,
				R.id.tvDateTime, "field 'tvDateTime'"), R.id.tvDateTime, "field 'tvDateTime'");
		// The field carries an m prefix while the id is llCommentCount; the description string
		// names the field, and that name is what an error reports.
		target.mLlCommentCount = (View) finder.findRequiredView(source, R.id.llCommentCount, "field 'mLlCommentCount'");
		target.mTvCommentCounttTitle = finder.castView((View) finder.findRequiredView(source,
				R.id.tvCommentCounttTitle, "field 'mTvCommentCounttTitle'"), R.id.tvCommentCounttTitle, "field 'mTvCommentCounttTitle'");
	}

	/**
	 * Clears exactly the thirteen fields bind set, so a holder kept after unbind no longer
	 * references its views.
	 */
	@Override
	public void unbind(T target) {
		target.vTopMargin = null;
		target.rlUserComment = null;
		target.llMineSendComment = null;
		target.mUserAvatar = null;
		target.mUserName = null;
		target.tvStar = null;
		target.rgStar = null;
		target.llMineCommentContent = null;
		target.tvContent = null;
		target.spv = null;
		target.tvDateTime = null;
		target.mLlCommentCount = null;
		target.mTvCommentCounttTitle = null;
	}
}
