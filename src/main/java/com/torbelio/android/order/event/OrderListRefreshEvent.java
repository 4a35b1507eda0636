package com.torbelio.android.order.event;

/**
 * An order changed (e.g. it was paid): order lists reload.
 */
public class OrderListRefreshEvent {
}
