/*
 * Draws one option label of the picker and keeps its selected state. setLabelInfo binds an
 * OrderProductsLabel, sets the text and the disabled look, and clears the selection. Taps go
 * through the rules in the click listener, and the posted ProductLabelClickEvent carries both the
 * label and this view. setIsSelected and setForceRefresh are public, so the selection can also be
 * changed from outside.
 */
package com.torbelio.android.order.activity.widgets.select;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbelio.android.order.bean.OrderProductsLabel;
import com.torbelio.android.order.event.ProductLabelClickEvent;
import com.torbelio.order.R;

import org.greenrobot.eventbus.EventBus;

/**
 * One option of the picker. A tap on an enabled option selects it and posts a
 * ProductLabelClickEvent; tapping the selected option again does nothing unless a refresh was
 * forced (its step discount ended).
 */
public class ProductLabelView extends FrameLayout {

    private final TextView mTvLabel;
    private OrderProductsLabel mLabelInfo;
    private boolean mSelected;
    private boolean mForceRefresh;

    public ProductLabelView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.qyorder_view_product_label, this, true);
        mTvLabel = findViewById(R.id.tvLabel);
        mTvLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when no info is bound or is_disabled == 1.
                if (mLabelInfo == null || mLabelInfo.getIs_disabled() == 1) {
                    return;
                }
                // A re-tap of the selected label posts nothing unless setForceRefresh(true) was
                // called; the flag is consumed here, so only one extra event goes out.
                if (mSelected && !mForceRefresh) {
                    return;
                }
                mForceRefresh = false;
                setIsSelected(true);
                EventBus.getDefault().post(new ProductLabelClickEvent(mLabelInfo, ProductLabelView.this));
            }
        });
    }

    public void setLabelInfo(OrderProductsLabel labelInfo) {
        mLabelInfo = labelInfo;
        // The info is stored before setIsSelected runs below, so that call sees the new disabled
        // state.
        mTvLabel.setText(labelInfo == null ? "" : labelInfo.getTitle());
        boolean disabled = labelInfo != null && labelInfo.getIs_disabled() == 1;
        mTvLabel.setEnabled(!disabled);
        mTvLabel.setTextColor(disabled ? Color.parseColor("#40000000") : Color.parseColor("#DE000000"));
        setIsSelected(false);
    }

    public OrderProductsLabel getLabelInfo() {
        return mLabelInfo;
    }

    public void setIsSelected(boolean selected) {
        mSelected = selected;
        mTvLabel.setSelected(selected);
        mTvLabel.setBackgroundColor(selected ? Color.parseColor("#1A30C078") : Color.parseColor("#FFF5F5F5"));
        // A disabled label keeps the text color set in setLabelInfo; only enabled or unbound
        // labels change color with selection.
        if (mLabelInfo == null || mLabelInfo.getIs_disabled() != 1) {
            mTvLabel.setTextColor(selected ? Color.parseColor("#FF30C078") : Color.parseColor("#DE000000"));
        }
    }

    public void setForceRefresh(boolean forceRefresh) {
        mForceRefresh = forceRefresh;
    }
}
