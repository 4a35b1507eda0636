package com.torbelio.android.order.bean;

import java.io.Serializable;

/**
 * An option of a deal's picker. Options with a child set lead to the next level; a last-level
 * option is a bookable product with its price and stock.
 */
public class OrderProductsLabel implements Serializable {

    private String id = "";
    private String title = "";
    private int level = 1;
    private int is_disabled;
    private String price = "";
    private int stock;
    private String info = "";
    private ProductsLabelSet child;
    private OrderProductsStepDiscount step_discount;
    private transient boolean lastLabel;
    private int book_days;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 1 for the first level.
     */
    public int getLevel() {
        return level;
    }

    public int getIs_disabled() {
        return is_disabled;
    }

    public String getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    public String getInfo() {
        return info;
    }

    public ProductsLabelSet getChild() {
        return child;
    }

    public OrderProductsStepDiscount getStep_discount() {
        return step_discount;
    }

    public boolean isStepDisCount() {
        return step_discount != null && step_discount.getStatus() == OrderProductsStepDiscount.STATUS_RUNNING;
    }

    public boolean isLastLabel() {
        return lastLabel;
    }

    public void setLastLabel(boolean lastLabel) {
        this.lastLabel = lastLabel;
    }

    /**
     * Days ahead a booking must be made.
     */
    public int getBook_days() {
        return book_days;
    }

    public void setBook_days(int book_days) {
        this.book_days = book_days;
    }
}
