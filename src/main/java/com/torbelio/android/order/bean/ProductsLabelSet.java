package com.torbelio.android.order.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One level of a deal's option picker: its title and its options.
 */
public class ProductsLabelSet implements Serializable {

    private String team_title = "";
    private List<OrderProductsLabel> list = new ArrayList<>();

    public String getTeam_title() {
        return team_title;
    }

    public List<OrderProductsLabel> getList() {
        return list;
    }
}
