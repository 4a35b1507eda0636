package com.torbelio.android.plan.activity.main;

import java.io.Serializable;

/**
 * App function switches from app/function_switchs: the third-party logins the server turns off
 * and the key for one-tap carrier login.
 */
public class FunctionSwitches implements Serializable {

    private static final long serialVersionUID = 1L;

    public String denied_third_party_login = "";
    public String login_key = "";

    public String getDenied_third_party_login() {
        return denied_third_party_login;
    }

    public void setDenied_third_party_login(String denied_third_party_login) {
        this.denied_third_party_login = denied_third_party_login;
    }

    public String getDeniedThirdPartyLogin() {
        return denied_third_party_login;
    }

    public String getLogin_key() {
        return login_key;
    }

    public void setLogin_key(String login_key) {
        this.login_key = login_key;
    }
}
