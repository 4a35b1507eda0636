package com.torbelio.android.order.bean;

import com.torbelio.android.order.bean.user.UserJsonBean;

/**
 * The answer to an order submit: the new order's id, and for a guest the account the order
 * signed in with its token.
 */
public class OrderInfoAfterPut {

    private String id = "";
    private UserJsonBean loginuserinfo;
    private String access_token = "";

    public String getId() {
        return id;
    }

    public UserJsonBean getLoginuserinfo() {
        return loginuserinfo;
    }

    public String getAccess_token() {
        return access_token;
    }
}
