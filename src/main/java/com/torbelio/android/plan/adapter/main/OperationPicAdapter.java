/*
 * Feeds a looping view pager of PlanLibrary.OperationEntity banners and gives every page the same
 * indicator icon. With two or more entries, getCount reports Integer.MAX_VALUE pages, and getItem
 * folds each page index back into the real list by taking it modulo getLoopCount, so paging looks
 * endless. Each page is inflated anew. Title, subtitle and tag appear only when not blank, and the
 * ad marker appears only for ads. Taps go to the base item click callback with the real index.
 */
package com.torbelio.android.plan.adapter.main;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PlanLibrary;

public class OperationPicAdapter extends ExPagerAdapter<PlanLibrary.OperationEntity> implements IconPagerAdapter {

    @Override
    protected View getItem(ViewGroup container, int position) {
        // For example, with 3 entries page 7 maps to entry 7 % 3 = 1. With no entries getCount is
        // 0, so no page is requested and this modulo by zero is not reached.
        position = position % getLoopCount();
        final PlanLibrary.OperationEntity operationEntity = getItem(position);
        View convertView = ViewUtil.inflateLayout(container.getContext(), R.layout.item_vp_operation);
        SimpleDraweeView ivPhoto = (SimpleDraweeView) convertView.findViewById(R.id.ivPhoto);
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        TextView tvSubtitle = (TextView) convertView.findViewById(R.id.tvSubtitle);
        TextView tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
        ImageView ivAdTag = (ImageView) convertView.findViewById(R.id.ivAdTag);

        ivPhoto.setImageURI(Uri.parse(operationEntity.getPicpath()));
        if (TextUtil.isEmptyTrim(operationEntity.getTitle())) {
            ViewUtil.goneView(tvName);
        } else {
            ViewUtil.showView(tvName);
            tvName.setText(operationEntity.getTitle());
        }
        if (TextUtil.isEmptyTrim(operationEntity.getSubtitle())) {
            ViewUtil.goneView(tvSubtitle);
        } else {
            ViewUtil.showView(tvSubtitle);
            tvSubtitle.setText(operationEntity.getSubtitle());
        }
        if (TextUtil.isEmptyTrim(operationEntity.getTag())) {
            ViewUtil.goneView(tvLabel);
        } else {
            ViewUtil.showView(tvLabel);
            tvLabel.setText(operationEntity.getTag());
        }
        if (operationEntity.isAd()) {
            ViewUtil.showView(ivAdTag);
        } else {
            ViewUtil.goneView(ivAdTag);
        }

        // The lambda needs an effectively final copy, because position was reassigned above.
        final int finalPosition = position;
        convertView.setOnClickListener((View v) -> callbackItemViewClick(finalPosition, v));
        return convertView;
    }

    @Override
    public int getCount() {
        // With one entry or none the pager is not made endless, so a single banner does not scroll
        // into copies of itself.
        if (super.getCount() < 2) {
            return super.getCount();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * This is the real entry count that getItem uses to fold page indexes.
     */
    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    @Override
    public boolean isLoop() {
        return true;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // changed entries are redrawn.
        return POSITION_NONE;
    }

    @Override
    public int getIconResId(int index) {
        return R.drawable.zbtn_guide_radio_selector;
    }
}
