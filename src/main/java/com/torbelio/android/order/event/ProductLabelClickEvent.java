/*
 * Carries a tapped picker option together with the view that shows it. Both are fixed at
 * construction, so receivers can read the option's data and update that same view.
 */
package com.torbelio.android.order.event;

import com.torbelio.android.order.activity.widgets.select.ProductLabelView;
import com.torbelio.android.order.bean.OrderProductsLabel;

/**
 * An option of the picker was tapped.
 */
public class ProductLabelClickEvent {

    private final OrderProductsLabel labelInfo;
    private final ProductLabelView labelView;

    public ProductLabelClickEvent(OrderProductsLabel labelInfo, ProductLabelView labelView) {
        this.labelInfo = labelInfo;
        this.labelView = labelView;
    }

    public OrderProductsLabel getLabelInfo() {
        return labelInfo;
    }

    public ProductLabelView getLabelView() {
        return labelView;
    }
}
