package com.torbelio.android.order.bean.deal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A deal's lowest-price offer: whether it is on, its message, and the label of the option (and
 * the option's parent labels, one per level) that carries it.
 */
public class DealLowPrice implements Serializable {

    private int is_enable;
    private String msg = "";
    private LowtaginfoBean lowtaginfo;

    public boolean isEnable() {
        return is_enable == 1;
    }

    public String getMsg() {
        return msg;
    }

    public LowtaginfoBean getLowtaginfo() {
        return lowtaginfo;
    }

    public static class LowtaginfoBean implements Serializable {
        private String lowtagname = "";
        private InfoBean product_info = new InfoBean();
        private List<InfoBean> parent_info = new ArrayList<>();

        public String getLowtagname() {
            return lowtagname;
        }

        public InfoBean getProduct_info() {
            return product_info;
        }

        public List<InfoBean> getParent_info() {
            return parent_info;
        }
    }

    public static class InfoBean implements Serializable {
        private String id = "";
        private String title = "";

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
