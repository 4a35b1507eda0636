/*
 * Holds the views of one row of up to two places: a left and a right cell, each with an image, a
 * status text and a name, plus a divider and two tap areas. The constructor only binds the fields.
 * The adapter's bindNextItem fills them and attaches click listeners on every bind, so this class
 * keeps no state of its own.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

class PoiDetailBaseRecyclerViewAdapter$ViewHolderNext extends RecyclerView.ViewHolder {

    @Bind(R.id.rlLeft)
    View rlLeft;
    @Bind(R.id.rlRight)
    View rlRight;
    @Bind(R.id.asyImageViewLeft)
    SimpleDraweeView ivLeft;
    @Bind(R.id.asyImageViewRight)
    SimpleDraweeView ivRight;
    @Bind(R.id.tvPoiGoingLeft)
    LanTingXiHeiTextView tvPoiGoingLeft;
    @Bind(R.id.tvPoiGoingRight)
    LanTingXiHeiTextView tvPoiGoingRight;
    @Bind(R.id.tvPoiNameLeft)
    LanTingXiHeiTextView tvPoiNameLeft;
    @Bind(R.id.tvPoiNameRight)
    LanTingXiHeiTextView tvPoiNameRight;
    @Bind(R.id.vBottom)
    View vBottom;
    @Bind(R.id.viewLeftClick)
    View viewLeftClick;
    @Bind(R.id.viewRightClick)
    View viewRightClick;

    public PoiDetailBaseRecyclerViewAdapter$ViewHolderNext(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
