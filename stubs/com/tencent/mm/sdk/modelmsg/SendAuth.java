/*
 * Stand-in for the old WeChat SDK sign-in request (com.tencent.mm.sdk.modelmsg.SendAuth); the old
 * SDK is not served.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {

        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {

        public String code;
    }
}
