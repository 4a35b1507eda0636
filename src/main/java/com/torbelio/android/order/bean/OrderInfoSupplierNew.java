package com.torbelio.android.order.bean;

/**
 * The supplier that fulfils an order, with its service phone.
 */
public class OrderInfoSupplierNew {

    private String id = "";
    private String name = "";
    private String tel = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
