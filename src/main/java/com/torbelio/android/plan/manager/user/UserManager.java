/*
 * Process-wide holder of the signed-in user, layered over the auth library's QyerUserManager.
 * Reads go through getUser, which caches a User built from QyerUserManager and rebuilds it while
 * the cached copy has no token. Finishing a login posts a plan migration: success syncs web
 * cookies and posts LOGIN_IN, and failure runs the local logout. Local logout clears the push
 * alias, both preference stores and cookies, then posts LOGIN_OUT. Account-request methods forward
 * to loginManager.mAccounter, and two plan-permission flags are kept in memory for callers.
 */
package com.torbelio.android.plan.manager.user;

import android.app.Activity;
import android.content.Context;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.prefs.UserPrefs;
import com.torbelio.android.plan.util.CookieUtils;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.lib.push.umeng.UmengPush;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class UserManager {

    public static final String INTENT_ACTION_LOGININ = "intent.plan.action.loginin";
    public static final String INTENT_ACTION_LOGINOUT = "intent.plan.action.loginout";

    private UserPrefs mUserPrefs;
    private Context mContext;
    /**
     * Created lazily by getInstance and dropped by releaseInstance.
     */
    private static UserManager mUserManager;
    /**
     * Null after userLogout, and rebuilt on demand by getUser.
     */
    private User cacheUser;
    /**
     * Both flags start true, live only in this instance and change only through their setters. A
     * new instance after releaseInstance starts from true again.
     */
    private boolean isPlanTogetherEdit = true;//计划可共同编辑  true可编辑
    private boolean isPlanAuthor = true;//是否为作者
    /**
     * Built in the constructor from the same context; the login-method wrappers below reach the
     * account requests through it.
     */
    public final LoginManager loginManager;

    private UserManager(Context context) {
        mUserPrefs = new UserPrefs(context);
        this.mContext = context;
        loginManager = new LoginManager(context);
    }

    /**
     * Not synchronized. The context from the first call is kept for the singleton's lifetime, and
     * later arguments are ignored.
     */
    public static UserManager getInstance(Context context) {
        if (mUserManager == null) {
            mUserManager = new UserManager(context);
        }
        return mUserManager;
    }

    /**
     * The next getInstance builds a fresh manager with a new UserPrefs and LoginManager, an empty
     * cache and both flags reset.
     */
    public static void releaseInstance() {
        if (mUserManager != null) {
            mUserManager = null;
        }
    }

    //判断是否登陆
    public boolean isLogin() {
        return getUser().isLogin();
    }

    //判断是否登陆
    public boolean isNotLogin() {
        return !isLogin();
    }

    public String getUserToken() {
        return getUser().getAccessToken();
    }

    public String getUserId() {
        return getUser().getUid();
    }

    public String getUserName() {
        return getUser().getUserName();
    }

    /**
     * Always returns false, whatever the plan or user state.
     */
    public boolean noAuthorNoEditPlanBackToast(){
        return false;
    }

    public User getUser() {
        // Rebuilds whenever the cached user has an empty token, so while logged out every call
        // rereads QyerUserManager. Once a token is present, the cached object is returned without
        // rereading.
        if (cacheUser == null || TextUtil.isEmpty(cacheUser.getAccessToken())) {
            cacheUser = User.newUserInstance(QyerUserManager.getInstance(mContext).getUser());
        }
        return cacheUser;
    }

    public void setUser(User user) {
        // Writes only to this class's UserPrefs and leaves cacheUser as is, so getUser keeps
        // returning the earlier cached user while that user has a token.
        mUserPrefs.setUserInfo(user);
    }

    public void setUserToken(String userToken) {
        mUserPrefs.setUserToken(userToken);
    }

    public void saveAvatar(String url) {
        mUserPrefs.saveAvatar(url);
    }

    public String getAvatar() {
        return getUser().getAvatar();
    }

    public boolean isUserBindPhone(){
        return QyerUserManager.getInstance(mContext).isUserBindPhone();
    }

    public void setUserBindPhone(boolean isBindPhone){
        QyerUserManager.getInstance(mContext).setUserBindPhone( isBindPhone);
    }






    /**
     * 是否是行程作者
     *
     * @return
     */
    public boolean getIsPlanAuthor() {
        return isPlanAuthor;
    }

    public void setIsPlanAuthor(boolean flag) {
        isPlanAuthor = flag;
    }

    public boolean getIsAuthorByPlan(Plan plan) {
        // True only when the plan's shared author id equals the current user id. A null plan or
        // missing author info gives false.
        if (null != plan && plan.getShared_authorinfo() != null) {
            return plan.getShared_authorinfo().getId().equals(getUserId());
        } else {
            return false;
        }
    }

    //===================账户操作==========================

    public void loginIn() {
        // Login completion is left to the migration request, which ends either in the LOGIN_IN
        // event or in a local logout.
        loadMigratePlan();
    }

    private void loginOut() {
        // Runs only for a logged-in user, so repeated calls do nothing. The alias id is read
        // before userLogout clears the cached user.
        if (getUser().isLogin()) {
            UmengPush.deleteAlias(mContext, QyerApplication.getUserManager().getUserId());
            userLogout();
            mUserPrefs.loginOut();
            CookieUtils.removeLocalCookie(mContext);
            // Posted last, after cookies are removed, so listeners see the fully cleared state.
            EventBus.getDefault().post(new ObjEvent(ObjEvent.LOGIN_OUT));
        }
    }


    public void userLogout() {
        // Dropping the cache makes the next getUser rebuild from QyerUserManager after its prefs
        // are logged out.
        cacheUser = null;
        QyerUserManager.getInstance(mContext).getUserPrefs().loginOut();
    }

    public void doLoginOut() {
        // The server logout runs first, and local state is cleared only when it succeeds. On
        // failure the user stays logged in and sees msg, or a fallback string when msg is blank.
        QyerUserManager.getInstance(mContext).logoutQyer(new AccountListener() {
            @Override
            public void onAccountTaskPre() {
            }

            @Override
            public void onAccountTaskSuccess(Object data) {
                loginOut();
            }

            @Override
            public void onAccountTaskFailed(String msg, int errorType, SNSBean bean) {
                if (TextUtil.isEmptyTrim(msg))
                    ToastUtil.showToast(R.string.toast_logout_faild);
                else
                    ToastUtil.showToast(msg);
            }
        });
    }

    public void loadMigratePlan() {
        JoyHttp.getLauncher().launchRefreshOnly(
                QyerReqFactory.newPost("https://open.travelapi.example/plan/route/migrate", Object.class, MoreHttpUtil.migratePlanePost()))
                .subscribe(
                        //成功
                        new Action1<Object>() {
                            @Override
                            public void call(Object obj) {
                                // Saving an empty string clears the stored created-plan ids once
                                // the migrate request succeeds.
                                QyerApplication.getCommonPrefs().saveCreatePlanIds("");
                                ToastUtil.showToast(R.string.toast_login_ok);
                                CookieUtils.synCookies(QyerApplication.getContext());
                                EventBus.getDefault().post(new ObjEvent(ObjEvent.LOGIN_IN));
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                ToastUtil.showToast(R.string.error_sync_plan);
                                // A failed migration runs the local logout, so the login does not
                                // stand without its plans synced.
                                QyerApplication.getUserManager().loginOut();
                            }
                        });

    }

    private void doGetCookie(final Context context) {
        // Fetches the cookie URL for the current token only when the local cookie sync returns
        // false. The success handler does nothing, and an error retries the local sync once.
        if (!CookieUtils.synCookies(context)) {
            String url = UrlUtil.getWebViewCookieUrl(QyerApplication.getUserManager().getUserToken());
            JoyHttp.getLauncher()
                    .launchRefreshOnly(QyerReqFactory.newGet(url, String.class))
                    .subscribe(new Action1<String>() {
                                   @Override
                                   public void call(String result) {
                                   }
                               }, new Action1<Throwable>() {
                                   @Override
                                   public void call(Throwable throwable) {
                                       CookieUtils.synCookies(context);
                                   }
                               }
                    );

        }
    }

    /********
     * 是否为行程共同编辑者
     *
     * @return
     */
    public boolean isPlanTogetherEdit() {
        return isPlanTogetherEdit;
    }

    public void setPlanTogetherEdit(boolean planTogetherEdit) {
        isPlanTogetherEdit = planTogetherEdit;
    }


    public AuthInfoConfig.AuthListener getLoginListener() {
        // Returns a new listener on each call. It maps the auth library's login to loginIn (the
        // migration) and its logout to the local loginOut.
        return new AuthInfoConfig.AuthListener() {
            @Override
            public void onLoginSuccess() {
                loginIn();
            }

            @Override
            public void onLogoutSuccess() {
                loginOut();
            }
        };
    }

    /* 第三方登陆取消授权 */
    public void saveDeniedThirdPartyLogin(String type) {
        QyerUserManager.getInstance(mContext).saveDeniedThirdPartyLogin(type);
    }


    public void doOauthLogin(com.torbelio.android.plan.sso.SNSBean bean, UserAccounter.AccountListener listener) {
    }

    public void loginByQQ(Activity activity, UserAccounter.AccountListener listener) {
    }

    public void loginByWeiXin(UserAccounter.AccountListener listener) {
        // Forwards to loginManager.mAccounter unchanged; so do the Weibo, password and register
        // methods below.
        loginManager.mAccounter.loginByWeiXin(listener);
    }

    public void loginByWeibo(UserAccounter.AccountListener listener) {
        loginManager.mAccounter.loginByWeiBo(listener);
    }

    public void loginQyer(String userName, String pwd, int type, UserAccounter.AccountListener listener) {
        loginManager.mAccounter.loginQyer(userName, pwd, type, listener);
    }

    public void loginQyer(String userName, String pwd, UserAccounter.AccountListener listener) {
    }

    /** Registers by e-mail (userName), username (pwd) and password (uid), the order UserAccounter takes. */
    public void registerQyer(String userName, String pwd, String uid, UserAccounter.AccountListener listener) {
        loginManager.mAccounter.registerQyer(userName, pwd, uid, listener);
    }

    public void login(String userName, String pwd, int type, LoginManager.LoginCallback callback) {
        // Delegates to LoginManager.login, which reports through its own LoginCallback rather than
        // an AccountListener.
        loginManager.login(userName, pwd, type, callback);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * Logs out on this device (no server call): used when the plans could not be synced after a
     * login, or the login screen is left unfinished.
     */
    public void logout() {
        // Same as onPlanSyncFailed; both do nothing when no user is logged in.
        loginOut();
    }

    public void onPlanSyncFailed() {
        loginOut();
    }

    /**
     * A login is complete once the plans are synced: the web views get the session cookies and
     * the app hears ObjEvent(1). The login screens call it under the names below.
     */
    public static void onLoginSuccess() {
        // Unlike the migration success handler, this neither clears the created-plan ids nor shows
        // the login toast.
        CookieUtils.synCookies(QyerApplication.getContext());
        EventBus.getDefault().post(new ObjEvent(ObjEvent.LOGIN_IN));
    }

    public static void notifyLoginSynced() {
        onLoginSuccess();
    }

    public static void notifyLoginSuccess() {
        onLoginSuccess();
    }

    public static void onPlanSyncSuccess() {
        onLoginSuccess();
    }

}
