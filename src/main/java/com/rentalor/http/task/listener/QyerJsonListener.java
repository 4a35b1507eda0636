/*
 * Parses responses shaped as a JSON object with status, info and data into a QyerResponse, then
 * routes it to the subclass's onTaskResult or onTaskFailed. Headers handed to onTaskResponseHeader
 * are kept and attached to the next response parsed, so that callback must come first for them to
 * appear. Failures with a recognized login or phone-binding code are also broadcast through the
 * application context so other parts of the app can react.
 */
package com.rentalor.http.task.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.rentalor.context.ExApplication;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.LogMgr;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 处理Qyer的json jsonparser也放在这个里。使用泛型处理。
 * 
 * @param <T>
 */
public abstract class QyerJsonListener<T> implements HttpTaskStringListener<QyerResponse<T>> {

    private List<Header> mHeaderList;

    /**
     * 用户未登陆的广播
     */
    public static final String LOGIN_FAIL_ACTION      = "com.torbelio.android.lib.httptask.loginaction";
    // 用户token过期的 服务器返回码 按照之前的定义 还是算成登陆失败
    public static final int    ERROR_USER_TOKEN_EXPIRED  = 20004;
    // scope错误，需要重新授权。
    public static final int    ERROR_USER_SCOPE_ERROR    = 20005;
    // token找不到--未登录
    public static final int    ERROR_USER_TOKEN_NOT_FIND = 20003;
    // 用户密码错误，未登陆
    public static final int    ERROR_USER_PASSWORD       = 20323;
    // 用户禁止访问，未登陆
    public static final int    ERROR_USER_FORBID         = 20324;
    // 授权名错误，未登陆
    public static final int    ERROR_AUTHORIZE_NAME      = 20325;
    // 账号安全异常，未登陆
    public static final int    ERROR_ACCOUNT_SECURITY    = 20326;

    /**
     * 手机注册之后，半途中断的情况，当用户请求登陆之后，服务器判断这个用户没有绑定手机
     */
    public static final int    ERROR_USER_NEED_BIND_PHONE  = 2469999;
    /**
     * 用户登陆之后，需要重新绑定手机的广播
     */
    public static final String USER_NEED_BIND_PHONE_ACTION = "com.torbelio.android.lib.httptask.userneedbindphoneaction";

    protected Class<?> mClazz;

    public QyerJsonListener(Class<?> clazz) {
        mClazz = clazz;
    }

    @Override
    public void onTaskPre() {}

    @Override
    public boolean onTaskSaveCache(QyerResponse<T> result) {
        return false;
    }

    @Override
    public void onTaskResponseHeader(List<Header> headerList) {
        mHeaderList = headerList;
    }

    @Override
    @SuppressWarnings("unchecked")
    public QyerResponse<T> onTaskResponse(String content) {
        QyerResponse<T> qyerResult = new QyerResponse<T>();
        qyerResult.setHeaderList(mHeaderList);
        // Empty content is marked parse-broken rather than read as a server status.
        if (TextUtils.isEmpty(content)) {
            qyerResult.setParseBrokenStatus();
            return qyerResult;
        }
        try {
            JSONObject result = new JSONObject(content);
            if (LogMgr.isDebug()) {
                LogMgr.d(result.toString());
            }
            // getInt and getString throw if status or info is missing, which lands in the catch
            // and marks the response parse-broken.
            int statusCode = result.getInt("status");
            qyerResult.setStatus(statusCode);
            qyerResult.setInfo(result.getString("info"));
            // 尝试解析data
            if (qyerResult.isSuccess()) {
                long startTime = System.currentTimeMillis();
                String dataStr = result.getString("data").toString();
                // An empty data string yields a new instance from mClazz's no-argument
                // constructor; a string starting with [ is parsed as a list of mClazz, and
                // anything else as one mClazz object.
                if (TextUtils.isEmpty(dataStr)) {
                    qyerResult.setData((T) mClazz.newInstance());
                } else if (dataStr.startsWith("[")) {
                    qyerResult.setData((T) GsonUtils.getListFromJSON(dataStr, mClazz));
                } else {
                    qyerResult.setData((T) GsonUtils.fromJson(dataStr, mClazz));
                }
                LogMgr.i("QyerJsonListener json Parse Time :" + (System.currentTimeMillis() - startTime));
            }
        } catch (Exception e) {
            qyerResult.setParseBrokenStatus();
            if (LogMgr.isDebug()) {
                LogMgr.e("onTaskResponse :  " + "onTaskResponse:" + e.getMessage());
                e.printStackTrace();
            }
        }
        return qyerResult;
    }

    @Override
    public void onTaskSuccess(QyerResponse<T> qyerResult) {
        // Three outcomes: a successful status with data goes to onTaskResult, a parse-broken
        // response reports -9, and any other response is handled as a server failure code.
        if (qyerResult.isSuccess() && qyerResult.getData() != null) {
            try {
                onTaskResult(qyerResult.getData());
            } catch (ClassCastException e) {
                if (LogMgr.isDebug()) {
                    LogMgr.e("QyerJsonListener : " + "onTaskResult ClassCastException: " + e.getMessage());
                }
                onTaskFailed(-9, "");
            }
        } else if (qyerResult.isParseBroken()) {
            onTaskFailed(-9, "");
        } else {
            // The broadcast goes out before the subclass's onTaskFailed; for example, status 20004
            // sends LOGIN_FAIL_ACTION and then calls onTaskFailed(20004, info).
            handleFailedCode(qyerResult.getStatus(), qyerResult.getInfo());
            onTaskFailed(qyerResult.getStatus(), qyerResult.getInfo());
        }
    }

    @Override
    public void onTaskFailed(int httpcode) {
        onTaskFailed(httpcode, "");
    }

    /**
     * 统一处理code的方法，发广播，给apk维护一个共同的定义
     * 
     * @param failedCode
     */
    public static boolean handleFailedCode(int failedCode, String info) {
        // Returns true only when a broadcast was sent. Token not found, token expired, wrong
        // password and forbidden codes send LOGIN_FAIL_ACTION, and the bind-phone code sends
        // USER_NEED_BIND_PHONE_ACTION. The scope, authorize-name and account-security codes are
        // not matched and return false like any other code. Both intents carry failedCode and msg
        // extras.
        switch (failedCode) {
            case ERROR_USER_TOKEN_NOT_FIND:
            case ERROR_USER_TOKEN_EXPIRED:
            case ERROR_USER_PASSWORD:
            case ERROR_USER_FORBID:
                Intent intent = new Intent();
                intent.putExtra("failedCode", failedCode);
                intent.putExtra("msg", info);
                intent.setAction(LOGIN_FAIL_ACTION);
                ExApplication.getContext().sendBroadcast(intent);
                return true;
            case ERROR_USER_NEED_BIND_PHONE:
                Intent bindPhoneIntent = new Intent();
                bindPhoneIntent.putExtra("failedCode", failedCode);
                bindPhoneIntent.putExtra("msg", info);
                bindPhoneIntent.setAction(USER_NEED_BIND_PHONE_ACTION);
                ExApplication.getContext().sendBroadcast(bindPhoneIntent);
                return true;
            default:
                return false;
        }
    }

    public abstract void onTaskResult(T data);

    public abstract void onTaskFailed(int httpcode, String info);

    @Override
    public void onTaskAbort() {}

}
