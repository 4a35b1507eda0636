/*
 * Stand-in for the old WeChat SDK reply base (com.tencent.mm.sdk.modelbase.BaseResp); the old SDK
 * is not served.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String openId;

    public interface ErrCode {
        int ERR_OK = 0;
    }
}
