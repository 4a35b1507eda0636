package com.torbelio.android.plan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.sso.SSOListener;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens with its reply to a sign-in request (WeChat requires this name in the
 * app's wxapi package). The reply goes to the callback set before the request: an authorised one
 * as the WeChat account (the reply's code as its token, its openId as its id and name), a refused
 * or cancelled one as a failure.
 */
public class WXEntryActivity extends Activity {

    private static SSOListener sAuthCallback;

    public static void setAuthCallback(SSOListener callback) {
        sAuthCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }
            @Override
            public void onResp(BaseResp resp) {
                SSOListener callback = sAuthCallback;
                sAuthCallback = null;
                if (callback == null) {
                    return;
                }
                if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
                    SNSBean bean = new SNSBean();
                    bean.setSnsType("weixin");
                    bean.setSnsTokean(((SendAuth.Resp) resp).code);
                    bean.setSnsUserId(resp.openId);
                    bean.setSnsName(resp.openId);
                    callback.onSSOSuccess(bean);
                } else {
                    callback.onSSOFailed(resp.errStr);
                }
            }
        });
        finish();
    }
}
