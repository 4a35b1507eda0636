package com.torbelio.android.order.adapter.holder;

import com.torbelio.android.order.bean.deal.DealDetail;

/**
 * Taps in the deal header rows, handled by the deal screen.
 */
public interface DealHolderClickActions {

    void onLowPriceClick();

    void onExclItemClick(DealDetail.AppExclBean appExclBean);

    void onDateClick();

    void onCommentClick();

    void onSupplierEntryClick();
}
