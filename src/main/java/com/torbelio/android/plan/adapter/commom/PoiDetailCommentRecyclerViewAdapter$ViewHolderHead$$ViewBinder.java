/*
 * Binds the header holder's twelve fields to views inside the header item view and sets them to
 * null on unbind. Each field is looked up once with findRequiredView, which fails with the quoted
 * field name in its message when the id is missing from the layout. Typed fields such as
 * RatingBar, SimpleDraweeView, ShowPhotoView and LanTingXiHeiTextView pass through castView, which
 * checks the view against the field's type. Plain View fields take a direct cast instead.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torbelio.android.plan.R;

public class PoiDetailCommentRecyclerViewAdapter$ViewHolderHead$$ViewBinder<T extends PoiDetailCommentRecyclerViewAdapter$ViewHolderHead>
        implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The four container fields llEmpty, rlUserComment, llEmptyView and llCommentCount are
        // declared as plain View. The adapter only toggles them or gives them click listeners, so
        // no narrower type is needed.
        target.mEmptyCommentView = (View) finder.findRequiredView(source, R.id.llEmpty,
                "field 'mEmptyCommentView'");
        target.mEmptyRating = finder.castView((View) finder.findRequiredView(source,
                R.id.ratingEmptyView, "field 'mEmptyRating'"), R.id.ratingEmptyView,
                "field 'mEmptyRating'");
        target.mUserCommentView = (View) finder.findRequiredView(source, R.id.rlUserComment,
                "field 'mUserCommentView'");
        target.mUserAvatar = finder.castView((View) finder.findRequiredView(source,
                R.id.userAvatar, "field 'mUserAvatar'"), R.id.userAvatar, "field 'mUserAvatar'");
        target.mUserName = finder.castView((View) finder.findRequiredView(source, R.id.userName,
                "field 'mUserName'"), R.id.userName, "field 'mUserName'");
        target.mUserRating = finder.castView((View) finder.findRequiredView(source,
                R.id.userRating, "field 'mUserRating'"), R.id.userRating, "field 'mUserRating'");
        target.mUserComment = finder.castView((View) finder.findRequiredView(source,
                R.id.userComment, "field 'mUserComment'"), R.id.userComment, "field 'mUserComment'");
        target.mUserPhoto = finder.castView((View) finder.findRequiredView(source, R.id.userPhoto,
                "field 'mUserPhoto'"), R.id.userPhoto, "field 'mUserPhoto'");
        target.mUserCommentDate = finder.castView((View) finder.findRequiredView(source,
                R.id.userCommentDate, "field 'mUserCommentDate'"), R.id.userCommentDate,
                "field 'mUserCommentDate'");
        target.mLlEmptyView = (View) finder.findRequiredView(source, R.id.llEmptyView,
                "field 'mLlEmptyView'");
        target.mLlCommentCount = (View) finder.findRequiredView(source, R.id.llCommentCount,
                "field 'mLlCommentCount'");
        // The binder refers to both the field and the id by their exact spelling, so renaming
        // either one means changing this line too.
        target.mTvCommentCounttTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.tvCommentCounttTitle, "field 'mTvCommentCounttTitle'"),
                R.id.tvCommentCounttTitle, "field 'mTvCommentCounttTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mEmptyCommentView = null;
        target.mEmptyRating = null;
        target.mUserCommentView = null;
        target.mUserAvatar = null;
        target.mUserName = null;
        target.mUserRating = null;
        target.mUserComment = null;
        target.mUserPhoto = null;
        target.mUserCommentDate = null;
        target.mLlEmptyView = null;
        target.mLlCommentCount = null;
        target.mTvCommentCounttTitle = null;
    }
}
