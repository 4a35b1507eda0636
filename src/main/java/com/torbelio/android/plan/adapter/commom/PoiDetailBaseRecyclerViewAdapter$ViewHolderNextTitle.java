/*
 * Holds the icon, title and two spacer views of a section title row. The constructor only binds
 * them, and the adapter sets the text, the icon and viewEmpty2's visibility for each row type.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

class PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle extends RecyclerView.ViewHolder {

    @Bind(R.id.ivNextIcon)
    ImageView ivNextIcon;
    @Bind(R.id.tvNextTitle)
    TextView tvNextTitle;
    @Bind(R.id.viewEmpty)
    View viewEmpty;
    @Bind(R.id.viewEmpty2)
    View viewEmpty2;

    public PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
