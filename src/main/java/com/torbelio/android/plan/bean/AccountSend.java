package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * Answer of the account checks and code sends (user name check, send SMS/email code, bind
 * mobile): type tells the case ("0" = not usable, "1" = sent/ok ...), msg the text to show, code
 * the security code where the server hands one back, and for a bind the user and whether the
 * mobile is now bound.
 */
public class AccountSend implements Serializable {

    private static final long serialVersionUID = 1L;

    private String type = "";
    private String msg = "";
    private String code = "";
    private String user_id = "";
    private boolean mobile_status;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isMobile_status() {
        return mobile_status;
    }
}
