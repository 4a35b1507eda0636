/*
 * Runs the account network requests (password login, registration and third-party OAuth login) and
 * saves the returned user into UserPrefs. Each request method builds an HttpTask. Its
 * QyerJsonListener turns the task's pre, result and failure callbacks into AccountListener calls,
 * and stores result.newUserInstance() before reporting success. Weibo, QQ and WeChat sign-in first
 * get an SNSBean through an SSO callback and hand it to doOauthLogin. All request methods share
 * mHttpTask, so only one request runs at a time.
 */
package com.torbelio.android.plan.manager.user;

import android.app.Activity;
import android.content.Context;

import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.MD5Util;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.prefs.UserPrefs;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.sso.SSOListener;
import com.torbelio.android.plan.sso.qq.QQssoManager;
import com.torbelio.android.plan.sso.weibo.WeiBossoManager;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.wxapi.WXEntryActivity;

public class UserAccounter {

    private UserPrefs mUserPrefs;
    private Context mContext;

    public UserAccounter(Context context) {
        mContext = context;
        mUserPrefs = new UserPrefs(context);
    }

    /**
     * The task in flight, or null when idle. Every request method returns early while it is set,
     * and each listener resets it when the task ends so the next request can start.
     */
    private HttpTask mHttpTask;

    /**
     * The request signature comes from MD5Util.getAccountS over userName and pwd, and type goes to
     * MoreHttpUtil.getLogin as is. A call made while another task runs is dropped, and lisn hears
     * nothing.
     */
    public void loginQyer(final String userName, final String pwd, int type, final AccountListener lisn) {
        if (mHttpTask != null) return;
        mHttpTask = new HttpTask(MoreHttpUtil.getLogin(userName, pwd, type, MD5Util.getAccountS(userName, pwd)));

        mHttpTask.setListener(new QyerJsonListener<UserJsonBean>(UserJsonBean.class) {

            @Override
            public void onTaskPre() {
                if (null != lisn) {
                    lisn.onAccountTaskPre();
                }
            }

            @Override
            public void onTaskResult(UserJsonBean result) {
                // The user is stored before success is reported, so a listener that reads
                // UserPrefs in onAccountTaskSuccess already sees the new account.
                mUserPrefs.setUserInfo(result.newUserInstance());
                if (null != lisn) {
                    lisn.onAccountTaskSuccess();
                }

                mHttpTask = null;
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                if (null != lisn) {
                    // A null message becomes non-null through TextUtil.filterNull. The code is
                    // always -8 with no SNSBean, whatever errorType the task reported.
                    errorMsg = TextUtil.filterNull(errorMsg);
                    lisn.onAccountTaskFailed(errorMsg, -8, null);
                }

                // Cleared even when lisn is null; otherwise every later request would hit the
                // early return.
                mHttpTask = null;

            }
        });

        mHttpTask.execute();

    }

    public void registerQyer(final String userName, final String pwd, String uid, final AccountListener lisn) {
        if (mHttpTask != null) return;

        // Same flow as loginQyer, but the signature is computed from pwd and uid, not from
        // userName and pwd.
        mHttpTask = new HttpTask(MoreHttpUtil.getRegist(userName, pwd, uid, MD5Util.getAccountS(pwd, uid)));
        mHttpTask.setListener(new QyerJsonListener<UserJsonBean>(UserJsonBean.class) {

            @Override
            public void onTaskPre() {
                if (null != lisn) {
                    lisn.onAccountTaskPre();
                }
            }

            @Override
            public void onTaskResult(UserJsonBean result) {
                mUserPrefs.setUserInfo(result.newUserInstance());
                if (null != lisn) {
                    lisn.onAccountTaskSuccess();
                }

                mHttpTask = null;
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                if (null != lisn) {
                    errorMsg = TextUtil.filterNull(errorMsg);
                    lisn.onAccountTaskFailed(errorMsg, -8, null);
                }
                mHttpTask = null;
            }
        });
        mHttpTask.execute();

    }

    /*****
     * 登录分享授权
     *
     */
    public void loginByWeiBo(final AccountListener lisn) {

        // Starts Weibo SSO with the app key, redirect URL and scope list. On success the SNSBean
        // reaches doOauthLogin only when lisn is non-null, so with a null listener no server login
        // runs.
        WeiBossoManager.startSinaSSO(mContext, "YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback",
                "email,direct_messages_read,direct_messages_write," + "friendships_groups_read,friendships_groups_write,"
                        + "statuses_to_me_read," + "follow_app_official_microblog,"
                        + "invitation_write", new SSOListener() {

                    @Override
                    public void onSSOSuccess(SNSBean snsBean) {
                        if (null != snsBean) {
                            if (null != lisn)
                                doOauthLogin(snsBean, lisn);
                        } else {
                            // A null bean goes through onSSOFailed, so the listener sees the same
                            // -8 failure as an SSO error.
                            onSSOFailed("SNSBean = null");
                        }
                        WeiBossoManager.mWeiBossoManager.finish();
                    }

                    @Override
                    public void onSSOFailed(String msg) {
                        if (null != lisn)
                            lisn.onAccountTaskFailed(msg, -8, null);
                        if (null != WeiBossoManager.mWeiBossoManager)
                            WeiBossoManager.mWeiBossoManager.finish();
                    }
                });
    }

    public void loginByQQ(Activity activity, final AccountListener lisn) {
        // Unlike the Weibo path, doOauthLogin runs here even with a null lisn. It skips the
        // listener calls in that case, so the server login still happens.
        QQssoManager.getInstance(activity).InitQqSSO("YOUR_QQ_APP_ID", new SSOListener() {

            @Override
            public void onSSOSuccess(SNSBean snsBean) {
                if (null != snsBean) {

                    doOauthLogin(snsBean, lisn);
                } else {
                    onSSOFailed(ResLoader.getStringById(R.string.tips_qq_login_error));
                }
            }

            @Override
            public void onSSOFailed(String msg) {
                if (null != lisn)
                    lisn.onAccountTaskFailed(msg, -8, null);
            }
        });
    }

    /**
     * Exchanges a third-party SNSBean for an account through MoreHttpUtil.getOauth. It shares
     * mHttpTask with the password flows, so an SSO result that arrives while a login or
     * registration runs is ignored.
     */
    public void doOauthLogin(final SNSBean snsBean, final AccountListener lisn) {
        if (mHttpTask != null) return;
        mHttpTask = new HttpTask(MoreHttpUtil.getOauth(snsBean));

        mHttpTask.setListener(new QyerJsonListener<UserJsonBean>(UserJsonBean.class) {
            @Override
            public void onTaskPre() {
                if (null != lisn)
                    lisn.onAccountTaskPre();
            }

            @Override
            public void onTaskResult(UserJsonBean result) {
                mUserPrefs.setUserInfo(result.newUserInstance());
                if (null != lisn)
                    lisn.onAccountTaskSuccess();
                mHttpTask = null;
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                if (null != lisn) {
                    // Only for ERROR_AUTHORIZE_NAME is the SNSBean returned with the failure. In
                    // every case the task's own errorType is forwarded instead of -8.
                    if (errorType == QyerJsonListener.ERROR_AUTHORIZE_NAME) {
                        lisn.onAccountTaskFailed(errorMsg, errorType, snsBean);
                    } else {
                        lisn.onAccountTaskFailed(errorMsg, errorType, null);
                    }

                }
                mHttpTask = null;
            }
        });

        mHttpTask.execute();

    }

    /**
     * Callback contract for all flows. onAccountTaskPre fires when an HTTP task starts, followed
     * by success or failure. SSO failures call only onAccountTaskFailed, with code -8.
     */
    public interface AccountListener {
        public void onAccountTaskPre();

        public void onAccountTaskSuccess();

        public void onAccountTaskFailed(final String msg, int code, final SNSBean bean);

    }

    /**
     * Clears the field right after abort, so the next request method no longer returns early. Does
     * nothing when idle.
     */
    public void abortQyerAccountIfRunning() {
        if (mHttpTask != null) {
            mHttpTask.abort();
            mHttpTask = null;
        }

    }

    public UserPrefs getUserPrefs() {
        return mUserPrefs;
    }

    /**
     * The screen sends the WeChat request; the reply (WXEntryActivity) logs in with its account.
     */
    public void loginByWeiXin(final AccountListener listener) {
        // The later SSO success hands its SNSBean straight to doOauthLogin.
        WXEntryActivity.setAuthCallback(new SSOListener() {

            @Override
            public void onSSOSuccess(SNSBean snsBean) {
                doOauthLogin(snsBean, listener);
            }

            @Override
            public void onSSOFailed(String msg) {
                if (null != listener)
                    listener.onAccountTaskFailed(msg, -8, null);
            }
        });
    }

}
