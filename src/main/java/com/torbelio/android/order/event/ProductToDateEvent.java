package com.torbelio.android.order.event;

import com.torbelio.android.order.bean.OrderProductsLabel;

/**
 * A bookable (last-level) option was chosen; the order screens go on with it.
 */
public class ProductToDateEvent {

    private OrderProductsLabel labelInfo;

    public OrderProductsLabel getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(OrderProductsLabel labelInfo) {
        this.labelInfo = labelInfo;
    }
}
