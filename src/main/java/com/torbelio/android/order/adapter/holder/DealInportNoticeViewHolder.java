/*
 * Shows a deal's important notice in a row whose root view is itself the TextView, so the holder
 * writes straight into it.
 */
package com.torbelio.android.order.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.joy.ui.adapter.ExLvViewHolder;
import com.torbelio.android.order.bean.deal.DealDetail;

/**
 * The important-notice row of a deal's header: its text in a TextView.
 */
public class DealInportNoticeViewHolder extends ExLvViewHolder<DealDetail.InportNoticeBean> {

    private final TextView mTextView;

    public DealInportNoticeViewHolder(TextView itemView, Context context) {
        super(itemView);
        mTextView = itemView;
    }

    @Override
    public void invalidateItemView(int position, DealDetail.InportNoticeBean notice) {
        // A null notice clears the text and hides the row. A non-null notice shows the row even
        // when its content is empty.
        mTextView.setText(notice == null ? "" : notice.getContent());
        mTextView.setVisibility(notice == null ? View.GONE : View.VISIBLE);
    }
}
