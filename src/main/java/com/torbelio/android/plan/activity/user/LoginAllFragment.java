/*
 * Shows account login and message login as two pages of a ViewPager, with two tab labels above
 * them, and also offers Weibo, WeChat and web login entry points. Tab clicks and page changes both
 * pass through updateTabColors, so the highlighted label follows the current page. Swipes and tab
 * clicks that change the page also record a tracking event. Request 17 results are forwarded to
 * the message page. The third-party logins report through a LoginManager.LoginCallback, where a
 * cancel calls onLoginFinished so the host LoginFragmentActivity can request login again.
 */
package com.torbelio.android.plan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.adapter.FragmentListPagerAdapter;
import com.rentalor.context.ExApplication;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseFragment;
import com.torbelio.android.plan.manager.user.LoginManager;
import com.torbelio.android.plan.manager.user.WeiboLoginListener;
import com.torbelio.android.plan.manager.user.WeixinLoginListener;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.sso.SNSBean;
import com.torbelio.android.plan.sso.weibo.WeiBossoManager;
import com.torbelio.android.plan.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有登录方式的Fragment
 */

public class LoginAllFragment extends BaseFragment {

    @Bind(R.id.vpContent)
    ViewPager vpContent;
    @Bind(R.id.rlAcount)
    RelativeLayout rlAcount;
    @Bind(R.id.rlmessage)
    RelativeLayout rlmessage;
    @Bind(R.id.tvAccount)
    TextView tvAccount;
    @Bind(R.id.tvMessage)
    TextView tvMessage;
    /**
     * Created in setupViewPager and filled in initContent, which dereferences it, so
     * setupViewPager has to run first.
     */
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Kept apart from the page list so onActivityResult can reach the message page directly. It
     * stays null until initContent runs.
     */
    private BaseFragment messageFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.fragment_account_login_all);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 17 is handled here; every other result stops after the super call.
        switch (requestCode) {
            case 17:
                messageFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected final void setupViewPager() {
        // Uses the child fragment manager, so the page fragments belong to this fragment rather
        // than to the host activity.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager());
        pagerAdapter.init();
    }

    @Override
    protected final void initContent() {
        tvAccount.setText(R.string.account_account_login);
        tvMessage.setText(R.string.account_message_login);
        rlmessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                vpContent.setCurrentItem(1, true);
                updateTabColors(1);
            }
        });
        rlAcount.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                vpContent.setCurrentItem(0, true);
                updateTabColors(0);
            }
        });
        // Starts with the account tab highlighted, which matches the pager's initial item 0.
        updateTabColors(0);
        List fragmentList = new ArrayList<>();
        messageFragment = LoginMessageFragment.newInstance(getActivity());
        // The add order fixes the page indices that the tab listeners and updateTabColors rely on:
        // 0 is account login and 1 is message login.
        fragmentList.add(LoginAccountFragment.newInstance(getActivity()));
        fragmentList.add(messageFragment);
        pagerAdapter.setFragments(fragmentList);
        vpContent.setAdapter(pagerAdapter);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(int position) {
                // ViewPager also reports this when a tab click's setCurrentItem changes the page,
                // so tab clicks that switch pages are tracked as well as swipes.
                updateTabColors(position);
                // 账号登录
                if (position == 0) {
                    trackEvent("overall_login_ID");
                } else {
                    trackEvent("overall_login_message");
                }
            }
        });
    }

    /**
     * Any position other than 0 counts as the message tab. For position 1, the message label turns
     * white and the account label switches to trans_40_white.
     */
    final void updateTabColors(int position) {
        if (position == 0) {
            tvAccount.setTextColor(getResources().getColorStateList(R.color.white));
            tvMessage.setTextColor(getResources().getColorStateList(R.color.trans_40_white));
        } else {
            tvAccount.setTextColor(getResources().getColorStateList(R.color.trans_40_white));
            tvMessage.setTextColor(getResources().getColorStateList(R.color.white));
        }
    }

    /**
     * Starts Weibo SSO, with WeiboLoginListener wrapping the callback below. A cancel returns to the
     * host's login flow. A result only shows a toast.
     */
    public final void loginWeibo() {
        UserManager userManager = QyerApplication.getUserManager();
        LoginManager.LoginCallback callback = new LoginManager.LoginCallback() {

            @Override
            public final void onCancel() {
                onLoginFinished();
            }

            @Override
            public final void onResult(String errInfo, int resultCode, SNSBean snsBean) {
                // An empty error string falls back to the generic login-failed text; otherwise the
                // returned text is shown as it is.
                if (StringUtils.isEmpty(errInfo)) {
                    showToastRes(R.string.toast_Login_faild);
                } else {
                    showToast(errInfo);
                }
            }

            @Override
            public final void onStart() {
            }
        };
        LoginManager loginManager = userManager.loginManager;
        // Weibo SSO authorization; the outcome is reported through the callback
        WeiBossoManager.authorize(loginManager.context, "YOUR_WEIBO_APP_KEY",
                "http://sns.whalecloud.com/sina2/callback",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write",
                new WeiboLoginListener(loginManager, callback));
    }

    /**
     * The finishing check keeps the cast and the requestLogin call away from an activity that is
     * closing. The host must be a LoginFragmentActivity, or the cast throws.
     */
    public final void onLoginFinished() {
        if (!isActivityFinishing()) {
            ((LoginFragmentActivity) getActivity()).requestLogin();
        }
    }

    /**
     * This is started through the host activity, so the result for request 2 goes to the
     * activity's onActivityResult, not to this fragment's.
     */
    public final void loginByWeb() {
        Intent intent = new Intent(getActivity(), LoginByWebActivity.class);
        intent.putExtra("login_type", 1);
        getActivity().startActivityForResult(intent, 2);
    }

    public final void loginByWechat() {

        // The network is checked before the WeChat API is created, so an offline tap only shows a
        // toast.
        if (NetworkUtils.isNetworkDisable()) {
            ToastUtils.show(R.string.error_no_network);
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(ExApplication.getContext(), "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Authorization is only requested when the WeChat app is installed; otherwise a tip
            // toast is shown.
            boolean installed = api.isWXAppInstalled();
            if (installed) {
                UserManager userManager = QyerApplication.getUserManager();
                LoginManager.LoginCallback callback = new LoginManager.LoginCallback() {

                    @Override
                    public final void onStart() {
                        showLoading();
                    }

                    @Override
                    public final void onCancel() {
                        hideLoading();
                        onLoginFinished();
                    }

                    @Override
                    public final void onResult(String errInfo, int resultCode, SNSBean snsBean) {
                        hideLoading();
                        // Result code 20325 with a non-null bean opens UpdateNameActivity through
                        // the host activity with request 4. The toast below is still shown in this
                        // case too.
                        if (resultCode == 20325 && snsBean != null) {
                            Intent intent = new Intent(getActivity(), UpdateNameActivity.class);
                            intent.putExtra("intent_snsbean", snsBean);
                            getActivity().startActivityForResult(intent, 4);
                        }
                        if (StringUtils.isEmpty(errInfo)) {
                            showToastRes(R.string.toast_Login_faild);
                        } else {
                            showToast(errInfo);
                        }
                    }
                };
                LoginManager loginManager = userManager.loginManager;
                // WXEntryActivity forwards the WeChat auth response to this callback
                WXEntryActivity.setAuthCallback(new WeixinLoginListener(loginManager, callback));
                // The callback is set before sendReq, so a listener is in place when the auth
                // response comes back.
                SendAuth.Req req = new SendAuth.Req();
                // Asks for the user-info scope. The state is a fixed value sent with the request.
                req.scope = "snsapi_userinfo";
                req.state = "tripapp";
                api.sendReq(req);
            } else {
                showToastRes(R.string.tips_not_install_wechat);
            }
        }
    }

    /**
     * The argument is only used as the Context for Fragment.instantiate. The new fragment gets an
     * empty argument Bundle.
     */
    public static LoginAllFragment newInstance(FragmentActivity manager) {
        return (LoginAllFragment) Fragment.instantiate(manager, LoginAllFragment.class.getName(),
                new Bundle());
    }
}
