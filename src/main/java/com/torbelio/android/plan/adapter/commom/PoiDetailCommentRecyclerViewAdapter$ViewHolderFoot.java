/*
 * Holds the footer row of the comment list. Its constructor calls ButterKnife.bind, which fills
 * the load-more text and the gray view through the matching binder.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

class PoiDetailCommentRecyclerViewAdapter$ViewHolderFoot extends RecyclerView.ViewHolder {

    /**
     * These fields stay package-private so the binder in the same package can assign them.
     */
    @Bind(R.id.btnLoadMore) TextView mLoadMore;
    @Bind(R.id.viewGray) View viewGray;

    public PoiDetailCommentRecyclerViewAdapter$ViewHolderFoot(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
