/*
 * Holds the footer row of the deal list. Its constructor asks ButterKnife to fill mLoadMore from
 * the row view, so the field is ready once the holder exists.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

class PoiDetailDealRecyclerViewAdapter$ViewHolderFoot extends RecyclerView.ViewHolder {
        @Bind(R.id.btnLoadMore)
        TextView mLoadMore;

        public  PoiDetailDealRecyclerViewAdapter$ViewHolderFoot(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
