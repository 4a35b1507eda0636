package com.torbelio.android.order.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's price: what is bought, the savings and the total to pay.
 */
public class OrderPriceInfo {

    private List<OrderPrice> buy = new ArrayList<>();
    private List<OrderPrice> price = new ArrayList<>();
    private OrderPrice total = new OrderPrice();

    public List<OrderPrice> getBuy() {
        return buy;
    }

    public List<OrderPrice> getPrice() {
        return price;
    }

    public OrderPrice getTotal() {
        return total == null ? new OrderPrice() : total;
    }
}
