/*
 * Holds a comment row: avatar, user name, text, star label, date, photo strip, divider and root
 * view. ButterKnife.bind fills all of them from the row layout, and the adapter then populates
 * them for each Comment.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;

class PoiDetailCommentRecyclerViewAdapter$ViewHolderItem extends RecyclerView.ViewHolder {

    @Bind(R.id.aivUserHead) SimpleDraweeView mAivUserHead;
    @Bind(R.id.tvContext) LanTingXiHeiTextView tvContext;
    @Bind(R.id.tvUserName) LanTingXiHeiTextView tvUserName;
    /**
     * tvStar is a plain TextView, unlike the other text fields, and the adapter hides it when a
     * comment has no star.
     */
    @Bind(R.id.tvStar) TextView tvStar;
    @Bind(R.id.tvDateTime) LanTingXiHeiTextView tvDateTime;
    @Bind(R.id.spv) ShowPhotoView spv;
    @Bind(R.id.viewline) View viewLine;
    @Bind(R.id.rlMain) View rlMain;

    public PoiDetailCommentRecyclerViewAdapter$ViewHolderItem(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
