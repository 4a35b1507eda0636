/*
 * Holds the header row of the deal list, which the adapter uses to show loading progress or an
 * empty state, or to hide the header root entirely. ButterKnife fills its three view fields in the
 * constructor.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torbelio.android.plan.R;

class PoiDetailDealRecyclerViewAdapter$ViewHolderHead extends RecyclerView.ViewHolder {
        @Bind(R.id.pbLoading)
        ProgressBar pbLoading;
        @Bind(R.id.llEmpty)
        LinearLayout llEmpty;
        @Bind(R.id.lldealHead)
        View llHeadView;
        public PoiDetailDealRecyclerViewAdapter$ViewHolderHead(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
