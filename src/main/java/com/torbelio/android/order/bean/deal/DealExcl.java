/*
 * Holds the DealDetail.AppExclBean entries of the exclusive-offers row; the list has no default
 * and may be null.
 */
package com.torbelio.android.order.bean.deal;

import java.util.List;

/**
 * The exclusive-offers row of a deal's header.
 */
public class DealExcl {

    private List<DealDetail.AppExclBean> appExcl;

    public List<DealDetail.AppExclBean> getAppExcl() {
        return appExcl;
    }

    public void setAppExcl(List<DealDetail.AppExclBean> appExcl) {
        this.appExcl = appExcl;
    }
}
