/*
 * Holds one deal row: text views for the title, view count and two prices, a Fresco
 * SimpleDraweeView for the picture, and the root view that the adapter gives a click listener.
 * ButterKnife fills every field in the constructor.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

class PoiDetailDealRecyclerViewAdapter$ViewHolderItem extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvViews)
        TextView tvViews;
        @Bind(R.id.ivPic)
        SimpleDraweeView ivPic;
        @Bind(R.id.tvListPrice)
        TextView tvListPrice;
        @Bind(R.id.tvBuyPrice)
        TextView tvBuyPrice;
        @Bind(R.id.llRoot)
        View viewClick;

        public PoiDetailDealRecyclerViewAdapter$ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
