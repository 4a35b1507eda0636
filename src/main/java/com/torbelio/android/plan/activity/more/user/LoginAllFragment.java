/*
 * Hosts the login screen as a two-page pager, page 0 the account login and page 1 the message
 * login, with two tab rows whose label colors follow the current page. It also carries the social
 * sign-ins the account page calls into: Weibo through the account manager, QQ through a web login
 * activity, and WeChat through the WeChat SDK after a network and install check. The account,
 * Weibo and WeChat logins end in loadMigratePlan on success, which passes control to the hosting
 * LoginFragmentActivity. initData must run before initContentView, which fills the adapter that
 * initData creates.
 */
package com.torbelio.android.plan.activity.more.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.adapter.FragmentViewPagerAdapter;
import com.rentalor.app.AppContext;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.manager.account.AccountTaskListener;
import com.torbelio.android.plan.sso.SNSBean;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class LoginAllFragment extends BaseContentFragment {

    /**
     * Request codes for activities started through the host activity, so their results are
     * delivered to the activity's onActivityResult.
     */
    public static final int REQ_CODE_WEB_LOGIN    = 2;
    public static final int REQ_CODE_UPDATENAME   = 4;
    @Bind(R.id.vpContent)
    ViewPager               vpContent;
    @Bind(R.id.rlAcount)
    RelativeLayout          rlAcount;
    @Bind(R.id.rlmessage)
    RelativeLayout          rlmessage;
    @Bind(R.id.tvAccount)
    TextView                tvAccount;
    @Bind(R.id.tvMessage)
    TextView                tvMessage;

    private FragmentViewPagerAdapter mFragmentViewPagerAdapter;
    private BaseContentFragment mLoginMesasageFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_account_login_all);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the message fragment's search request is forwarded, and forwarding depends on
        // mLoginMesasageFragment having been set in initContentView.
        switch (requestCode) {
            case LoginMessageFragment.REQ_SEARCH_CODE:
                mLoginMesasageFragment.onActivityResult(requestCode, resultCode, data);
                break;

            default:
                break;
        }
    }

    @Override
    protected void initData() {
        mFragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager());
        mFragmentViewPagerAdapter.destroyItemEnabled = false;
    }

    @Override
    protected void initContentView() {
        initTextView();
        List<Fragment> fragmentsList = new ArrayList<Fragment>();
        // The message fragment is kept in a field because onActivityResult forwards to it. The
        // list order fixes the page indices, account at 0 and message at 1, which changeState and
        // the tab clicks rely on.
        mLoginMesasageFragment = LoginMessageFragment.instantiate(getActivity());
        fragmentsList.add(LoginAccountFragment.instantiate(getActivity()));
        fragmentsList.add(mLoginMesasageFragment);
        mFragmentViewPagerAdapter.fragments = fragmentsList;
        vpContent.setAdapter(mFragmentViewPagerAdapter);
        // Swipes, and page changes made through setCurrentItem, reach onPageSelected, which
        // recolors the labels and logs a separate event for each page.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                changeState(position);
                if (position == 0) {
                    onUmengEvent("overall_login_ID");
                } else {
                    onUmengEvent("overall_login_message");

                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    private void initTextView() {
        tvAccount.setText(R.string.account_account_login);
        tvMessage.setText(R.string.account_message_login);
        rlmessage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Switches pages with smooth scrolling and recolors the labels at once rather than
                // waiting for onPageSelected.
                vpContent.setCurrentItem(1, true);
                changeState(1);
            }
        });
        rlAcount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vpContent.setCurrentItem(0, true);
                changeState(0);
            }
        });
        // The account tab starts highlighted to match the pager's initial page 0.
        changeState(0);
    }

    final void changeState(int postion) {
        // Position 0 shows the account label in white and the message label in trans_40_white; any
        // other position swaps the two colors.
        if (postion == 0) {
            tvAccount.setTextColor(getResources().getColorStateList(R.color.white));
            tvMessage.setTextColor(getResources().getColorStateList(R.color.trans_40_white));
        } else {
            tvAccount.setTextColor(getResources().getColorStateList(R.color.trans_40_white));
            tvMessage.setTextColor(getResources().getColorStateList(R.color.white));
        }
    }

    /** 去新浪微薄登陆 */
    public void doWeiBoSSO() {
        // Unlike the WeChat path, no loading dialog is shown; failure shows the server's message
        // or the generic one.
        QyerApplication.getAccountManager().loginByWeibo(new AccountTaskListener() {

            @Override
            public void onAccountTaskPre() {

            }

            @Override
            public void onAccountTaskSuccess() {
                loadMigratePlan();
            }

            @Override
            public void onAccountTaskFailed(String errMsg, int errCode, SNSBean bean) {
                if (TextUtil.isEmpty(errMsg)) {
                    showToast(R.string.toast_Login_faild);
                } else {
                    showToast(errMsg);
                }
            }
        });
    }

    private void doWeiXinSSO() {
        // The same app id is used both to create the API and to register it.
        IWXAPI api = WXAPIFactory.createWXAPI(AppContext.getContext(), "YOUR_WEIXIN_APP_ID", false);
        api.registerApp("YOUR_WEIXIN_APP_ID");
        // Without the WeChat app installed, no request is sent and only a toast appears.
        if (api.isWXAppInstalled()) {
            // The listener is handed to the account manager before the auth request below is sent.
            QyerApplication.getAccountManager().loginByWeixin(new AccountTaskListener() {
                @Override
                public void onAccountTaskPre() {
                    showLoadingDialog();
                }

                @Override
                public void onAccountTaskSuccess() {
                    dismissLoadingDialog();
                    loadMigratePlan();
                }

                @Override
                public void onAccountTaskFailed(String errMsg, int errCode, SNSBean bean) {
                    dismissLoadingDialog();
                    // Error code 20325 with a non-null bean opens the rename screen with that
                    // bean; the failure toast still shows afterwards.
                    if (errCode == 20325 && bean != null) {
                        startUpdateName(bean);
                    }
                    if (TextUtil.isEmpty(errMsg)) {
                        showToast(R.string.toast_Login_faild);
                    } else {
                        showToast(errMsg);
                    }
                }
            });
            SendAuth.Req req = new SendAuth.Req();
            // The auth request asks for the snsapi_userinfo scope and carries "planapp" as its
            // state value.
            req.scope = "snsapi_userinfo";
            req.state = "planapp";
            api.sendReq(req);

        } else {
            showToast("未安装微信");
        }

    }

    public void loadMigratePlan() {
        // The cast requires the host activity to be a LoginFragmentActivity; nothing is called
        // once the activity is finishing.
        if (!isActivityFinishing()) {
            ((LoginFragmentActivity) getActivity()).loadMigratePlan();
        }
    }

    public void startWebLoginActivity(int LOGIN_TYPE) {
        Intent intent = new Intent(getActivity(), LoginByWebActivity.class);
        // The login type chosen by the caller (1 from the account page's QQ button) travels as the
        // login_type extra.
        intent.putExtra("login_type", LOGIN_TYPE);
        getActivity().startActivityForResult(intent, REQ_CODE_WEB_LOGIN);
    }

    public void startLoginWeixin() {
        // With no network, only a toast appears and no WeChat call is made.
        if (NetworkUtil.isNetworkDisabled()) {
            ToastUtil.showToast(R.string.error_no_network);
        } else {
            doWeiXinSSO();

        }
    }

    public void switchAccountLoginFragment() {
        // Moves the pager to the account page; the page listener then recolors the labels.
        vpContent.setCurrentItem(0, true);
    }

    /** 打开改名页面 */
    final void startUpdateName(SNSBean snsBean) {
        Intent intent = new Intent(getActivity(), UpdateNameActivity.class);
        // The SNSBean from the failed WeChat login goes to UpdateNameActivity under
        // intent_snsbean, and the result returns to the activity with code 4.
        intent.putExtra("intent_snsbean", snsBean);
        getActivity().startActivityForResult(intent, REQ_CODE_UPDATENAME);
    }

    public static LoginAllFragment instantiate(FragmentActivity manager) {
        // Built the same way as LoginAccountFragment.instantiate, with an empty argument Bundle.
        return (LoginAllFragment) Fragment.instantiate(manager, LoginAllFragment.class.getName(), new Bundle());
    }

}
