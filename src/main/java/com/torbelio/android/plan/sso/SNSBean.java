package com.torbelio.android.plan.sso;

import java.io.Serializable;

/**
 * A third-party (Weibo, WeChat, QQ) account after its sign-in: the type sent to the server
 * ("weibo", "weixin", "qq"), the token, the account's id and name. Travels in Intents
 * (UpdateNameActivity edits the name after a name clash).
 */
public class SNSBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String snsType;
    private String snsTokean;
    private String snsUserId;
    private String snsName;
    private String refreshToken;

    public String getSnsType() {
        return snsType;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    public String getSnsTokean() {
        return snsTokean;
    }

    public void setSnsTokean(String snsTokean) {
        this.snsTokean = snsTokean;
    }

    public String getSnsUserId() {
        return snsUserId;
    }

    public void setSnsUserId(String snsUserId) {
        this.snsUserId = snsUserId;
    }

    public String getSnsName() {
        return snsName;
    }

    public void setSnsName(String snsName) {
        this.snsName = snsName;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
