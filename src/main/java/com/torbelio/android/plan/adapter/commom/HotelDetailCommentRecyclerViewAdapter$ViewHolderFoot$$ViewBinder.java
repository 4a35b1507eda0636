/*
 * Binds the footer holder's load-more text, gray divider and bottom spacer from their layout ids,
 * and clears the same three fields on unbind. Each lookup is required, so a footer layout that
 * lacks one of these ids fails during binding instead of leaving a field null.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

public class HotelDetailCommentRecyclerViewAdapter$ViewHolderFoot$$ViewBinder<T extends HotelDetailCommentRecyclerViewAdapter.ViewHolderFoot>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.mLoadMore = finder.castView((View) finder.findRequiredView(source,
				R.id.btnLoadMore, "field 'mLoadMore'"), R.id.btnLoadMore, "field 'mLoadMore'");
		target.viewGray = (View) finder.findRequiredView(source, R.id.viewGray, "field 'viewGray'");
		target.vBottom = (View) finder.findRequiredView(source, R.id.vBottom, "field 'vBottom'");
	}

	@Override
	public void unbind(T target) {
		target.mLoadMore = null;
		target.viewGray = null;
		target.vBottom = null;
	}
}
