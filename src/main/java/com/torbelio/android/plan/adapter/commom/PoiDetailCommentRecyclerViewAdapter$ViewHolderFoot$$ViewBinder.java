/*
 * Fills the footer holder's two fields from its item view and clears them again on unbind.
 * findRequiredView fails when an id is absent, naming the field in its message, and castView
 * converts the found view to the field's declared type.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailCommentRecyclerViewAdapter$ViewHolderFoot$$ViewBinder<T extends PoiDetailCommentRecyclerViewAdapter$ViewHolderFoot>
        implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        // mLoadMore goes through castView because its field is a TextView, while viewGray stays a
        // plain View and only needs a direct cast.
        target.mLoadMore = finder.castView((View) finder.findRequiredView(source, R.id.btnLoadMore,
                "field 'mLoadMore'"), R.id.btnLoadMore, "field 'mLoadMore'");
        target.viewGray = (View) finder.findRequiredView(source, R.id.viewGray, "field 'viewGray'");
    }

    @Override
    public void unbind(T target) {
        target.mLoadMore = null;
        target.viewGray = null;
    }
}
