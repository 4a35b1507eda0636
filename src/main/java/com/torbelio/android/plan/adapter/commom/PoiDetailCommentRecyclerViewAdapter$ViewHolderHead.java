/*
 * Holds the header row, whose single item view contains three alternative areas: an empty-comment
 * prompt with its own RatingBar, the signed-in user's own comment, and a count and score title
 * row. ButterKnife.bind in the constructor fills every field, and the adapter then picks which
 * areas are visible on each bind.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

class PoiDetailCommentRecyclerViewAdapter$ViewHolderHead extends RecyclerView.ViewHolder {

    /**
     * The adapter sets mLlEmptyView's visibility last, from commentCount alone, separately from
     * mEmptyCommentView.
     */
    @Bind(R.id.llEmptyView) View mLlEmptyView;
    @Bind(R.id.llEmpty) View mEmptyCommentView;
    @Bind(R.id.ratingEmptyView) RatingBar mEmptyRating;

    @Bind(R.id.llCommentCount) View mLlCommentCount;
    @Bind(R.id.tvCommentCounttTitle) LanTingXiHeiTextView mTvCommentCounttTitle;
    
    @Bind(R.id.rlUserComment) View mUserCommentView;
    @Bind(R.id.userAvatar) SimpleDraweeView mUserAvatar;
    @Bind(R.id.userName) LanTingXiHeiTextView mUserName;
    @Bind(R.id.userRating) RatingBar mUserRating;
    @Bind(R.id.userComment) LanTingXiHeiTextView mUserComment;
    @Bind(R.id.userPhoto) ShowPhotoView mUserPhoto;
    @Bind(R.id.userCommentDate) LanTingXiHeiTextView mUserCommentDate;

    public PoiDetailCommentRecyclerViewAdapter$ViewHolderHead(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
