package com.torbelio.android.order.event;

/**
 * The order was paid (or left): the order form closes.
 */
public class OrderPayCloseEvent {
}
