/*
 * Shows a dialog of share targets and, when one is tapped, rewrites the caller's ShareBean with a
 * link and text for that target and for the screen the share came from, then hands it to a share
 * helper or a system chooser. The constructor inflates the layout, onDialogCreate installs it and
 * wires the rows, and clickView sends each row to one share method that switches on mShareFrom.
 * Every path edits the same mShareBean in place, so a title, link or text set by one tap is still
 * there on the next tap. When the system country is not CN, show closes the dialog at once and
 * opens the system share chooser instead.
 */
package com.torbelio.android.plan.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.share.ShareConsts;
import com.torbelio.android.plan.share.ShareQQzone;
import com.torbelio.android.plan.share.ShareWeiBo;
import com.torbelio.android.plan.share.ShareWeixin;
import com.torbelio.android.plan.util.ResLoader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享Dialog
 * 1、分享到新浪微博 <br>
 * 2、分享到QQ <br>
 * 3、分享到微信好友 or 微信朋友圈 <br>
 * 4、更多 <br>
 */
public class ShareDialog extends BaseDialog implements View.OnClickListener, Consts {

    /**
     * App id passed to the WeChat SDK registration and to every ShareWeixin call in this dialog.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * Copied into the bean only on the plan branch of the WeChat session share, just before
     * ShareWeixin.sendWeixinSession reads it back.
     */
    private static final String WX_MINI_PROGRAM_ID = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * Activity the share helpers run against and the one that starts the chooser intents.
     */
    private Activity mAct;
    private LinearLayout mLlWeibo;
    private LinearLayout mLlWeixin, mLlWeixinFriend;
    private LinearLayout mLlQQ;
    private LinearLayout mLlMore;
    /**
     * Root of the inflated layout; the five share rows are looked up inside it in initView.
     */
    private LinearLayout  mContentView;

    private IWXAPI wxapi;
    /**
     * Share data from the caller. The share methods overwrite its title, link, content and image
     * URL in place; they do not work on a copy.
     */
    private ShareBean mShareBean;
    /**
     * Picks the branch in each share switch. It must not be null, because a switch on a null enum
     * throws NullPointerException. SHARE_FROM_PLAN_DETAIL and SHARE_FROM_PLAN_OTHER have no case
     * in any switch, so they reach default. The Weibo, system-chooser and WeChat moments paths
     * still share the bean unchanged; the QQ and WeChat friend paths share nothing.
     */
    private ShareFromTagEnum mShareFrom;
    /**
     * Optional. Called with this dialog after a row starts a share; a null value is skipped.
     */
    private BaseDialog.OnClickListener mShareBtnLisn;

    /**
     * 分享来源
     */
    public enum ShareFromTagEnum {
        // 计划
        SHARE_FROM_PLAN, SHARE_FROM_PLAN_DETAIL, SHARE_FROM_PLAN_OTHER,
        // 应用
        SHARE_FROM_APP,
        // POI详情
        SHARE_FROM_POI,
        //webview
        SHARE_FROM_WEB,
        // Hotel
        SHARE_FROM_HOTEL,
        // 签到
        SHARE_FROM_SIGNIN,;
    }

    /**
     * Inflates the layout here, with no parent, so the rows exist before onDialogCreate installs
     * the view.
     */
    public ShareDialog(Activity act, ShareFromTagEnum shareFrom, ShareBean shareBean) {
        super(act, R.style.app_theme_dialog);
        mAct = act;
        mContentView = (LinearLayout) act.getLayoutInflater().inflate(R.layout.dialog_share, null);
        mShareFrom = shareFrom;
        mShareBean = shareBean;
        // Lets a tap outside the dialog dismiss it without sharing.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Sets none of the fields that the share methods and onDialogCreate read; only the Activity
     * constructor fills them.
     */
    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * Leaves mShareBtnLisn null, so no listener is told about taps from a dialog opened this way.
     */
    public static void showShareDialog(Activity act, ShareFromTagEnum shareFrom, ShareBean shareBean) {
        new ShareDialog(act, shareFrom, shareBean).show();
    }

    @Override
    protected void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        // mContentView was inflated in the constructor, so the rows are installed before initView
        // searches it.
        setContentView(mContentView);
        regToWx();
        initView();
    }

    private void initView() {
        mLlWeibo = (LinearLayout) mContentView.findViewById(R.id.mLlSina);
        mLlWeixin = (LinearLayout) mContentView.findViewById(R.id.mLlWeixin);
        mLlWeixinFriend = (LinearLayout) mContentView.findViewById(R.id.mLWeixinFriend);
        mLlQQ = (LinearLayout) mContentView.findViewById(R.id.mLlQQ);
        mLlMore = (LinearLayout) mContentView.findViewById(R.id.mLlMore);

        mLlWeibo.setOnClickListener(this);
        mLlWeixin.setOnClickListener(this);
        mLlWeixinFriend.setOnClickListener(this);
        mLlMore.setOnClickListener(this);
        mLlQQ.setOnClickListener(this);
    }

    /**
     * Creates the WeChat API object for this Activity and registers WX_APP_ID with it each time
     * the dialog is created.
     */
    private void regToWx() {
        wxapi = WXAPIFactory.createWXAPI(mAct, WX_APP_ID, true);
        wxapi.registerApp(WX_APP_ID);
    }

    @SuppressWarnings("unused")
    private String buildTransaction(final String type) {
        // Makes a unique-ish transaction tag from the current time. For example, type "img" gives
        // "img" followed by the milliseconds; a null type gives the milliseconds alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        clickView(v);
    }

    /**
     * Rows are matched by reference against the views found in initView. The listener is notified
     * after the share call returns, which may be before the target app finishes.
     */
    private void clickView(View view) {
        if (view == mLlWeibo) {
            doShareToWeiBo();
            if (mShareBtnLisn != null)
                mShareBtnLisn.onClick(this);
        } else if (view == mLlWeixin) {
            // The mLlWeixin row runs the WeChat session path (doSendWxMessageToFriend).
            doSendWxMessageToFriend(1, R.drawable.ic_launcher);
            if (mShareBtnLisn != null)
                mShareBtnLisn.onClick(this);
        } else if (view == mLlWeixinFriend) {
            // The mLlWeixinFriend row runs the WeChat moments path (doSendWxMessageToWxQuan),
            // which is different from the row above.
            doSendWxMessageToWxQuan(0, R.drawable.ic_launcher);
            if (mShareBtnLisn != null)
                mShareBtnLisn.onClick(this);
        } else if (view == mLlQQ) {
            // Only this row checks that a package is installed first. If the check fails, a toast
            // is shown and mShareBtnLisn is not called.
            if (DeviceUtil.hasApp("com.tencent.mobileqq")) {
                doShareToQQ();
                if (mShareBtnLisn != null)
                    mShareBtnLisn.onClick(this);
            } else {
                ToastUtil.show("需要安装QQ");
            }
        } else if (view == mLlMore) {
            doShareMore();
            if (mShareBtnLisn != null)
                mShareBtnLisn.onClick(this);
        }
    }

    /**
     * 分享到新浪
     */
    private void doShareToWeiBo() {
        // Each case builds the Weibo text with the link inside it. The link is set first, so
        // getLinkUrl in the format call already returns the Weibo URL.
        switch (mShareFrom) {
            case SHARE_FROM_PLAN: {
                if (mShareBean.isMyPlan()) {
                    mShareBean.setLinkUrl(ShareConsts.get_myPlan_url_2Weibo(mShareBean.getPid()));
                    mShareBean.setContent(ResLoader.getStringById(R.string.share_my_plan_2_weibo, mShareBean.getTitle(), mShareBean.getLinkUrl()));
                } else {
                    mShareBean.setLinkUrl(ShareConsts.get_appPlan_url_2Weibo(mShareBean.getPid()));
                    // Plans from others also put the total-day string into the text, between the
                    // title and the link.
                    mShareBean.setContent(ResLoader.getStringById(R.string.share_other_plan_2_weibo, mShareBean.getTitle(), mShareBean.getTotalDayStr(),
                            mShareBean.getLinkUrl()));
                }
            }
            break;

            case SHARE_FROM_APP:
                mShareBean.setLinkUrl(ShareConsts.get_app_url_2Weibo());
                mShareBean.setContent(ResLoader.getStringById(R.string.share_planapp_2_weibo, mShareBean.getLinkUrl()));
                break;

            case SHARE_FROM_POI: {
                mShareBean.setLinkUrl(ShareConsts.get_poi_url_2Weibo(mShareBean.getPid()));
                mShareBean.setContent(ResLoader.getStringById(R.string.share_poi_2_weibo, mShareBean.getTitle(), mShareBean.getLinkUrl()));
            }
            break;
            case SHARE_FROM_WEB: {
                // Wraps the page's existing link, so the URL the bean arrived with is the input
                // here.
                mShareBean.setLinkUrl(ShareConsts.get_web_url_2Weibo(mShareBean.getLinkUrl()));
                mShareBean.setContent(mShareBean.getTitle() + " " + mShareBean.getLinkUrl());
            }
            break;
            case SHARE_FROM_HOTEL:
                // Hotel shares keep the link the bean arrived with and only build the text around
                // it.
                mShareBean.setContent(ResLoader.getStringById(R.string.share_hotel_2_weibo, mShareBean.getTitle(), mShareBean.getLinkUrl()));
                break;
            case SHARE_FROM_SIGNIN:
                mShareBean.setContent(ResLoader.getStringById(R.string.share_signin_2_message));
                break;
            default:
                break;
        }
        // Runs for every source, including default, so an unhandled source posts whatever content
        // and link the bean already holds.
        ShareWeiBo.share(mAct, mShareBean.getContent(), mShareBean.getLinkUrl(), mShareBean.getImageUrl());
    }

    /**
     * 分享到QQ
     */
    private void doShareToQQ() {
        // Unlike Weibo, each QQ case makes its own shareToQQ call. default therefore shares
        // nothing.
        switch (mShareFrom) {
            case SHARE_FROM_APP:
                mShareBean.setLinkUrl(ShareConsts.get_app_url_2Qzone());
                mShareBean.setContent(ResLoader.getStringById(R.string.share_planapp_2_qqzone));
                ShareQQzone.shareToQQ(mAct, mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getLinkUrl(),
                        mShareBean.getImageUrl(), false, new QQzoneSareCallBack());
                break;
            case SHARE_FROM_PLAN: {
                if (mShareBean.isMyPlan()) {
                    mShareBean.setLinkUrl(ShareConsts.get_myPlan_url_2Qzone(mShareBean.getPid()));
                    mShareBean.setContent(ResLoader.getStringById(R.string.share_my_plan_2_qqzone, mShareBean.getTitle(), mShareBean.getCitysStr(), mShareBean.getTotalDayStr(),
                            mShareBean.getLinkUrl()));
                } else {
                    mShareBean.setLinkUrl(ShareConsts.get_appPlan_url_2Qzone(mShareBean.getPid()));
                    mShareBean.setContent(ResLoader.getStringById(R.string.share_other_plan_2_qqzone, mShareBean.getTitle(), mShareBean.getCitysStr(),
                            mShareBean.getTotalDayStr(), mShareBean.getLinkUrl()));
                }
                ShareQQzone.shareToQQ(mAct, mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getLinkUrl(),
                        mShareBean.getImageUrl(), false, new QQzoneSareCallBack());

            }
            break;

            case SHARE_FROM_POI: {
                // The title becomes the app name before the content is built, so the content's
                // title argument is the app name, not the place name.
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
                mShareBean.setLinkUrl(ShareConsts.get_poi_url_2Qzone(mShareBean.getPid()));
                // Uses the Weibo string resource for the QQ text as well.
                mShareBean.setContent(ResLoader.getStringById(R.string.share_poi_2_weibo, mShareBean.getTitle(), mShareBean.getLinkUrl()));
                ShareQQzone.shareToQQ(mAct, mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getLinkUrl(),
                        mShareBean.getImageUrl(), false, new QQzoneSareCallBack());
            }
            break;
            case SHARE_FROM_WEB: {
                mShareBean.setLinkUrl(ShareConsts.get_web_url_2Qzone(mShareBean.getLinkUrl()));
                // The title moves into the content only when no content was given. For example,
                // title "Menu" with empty content is sent as title app name and content "Menu".
                // Non-empty content leaves both fields as they were.
                if (TextUtil.isEmpty(mShareBean.getContent())) {
                    mShareBean.setContent(mShareBean.getTitle());
                    mShareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
                }
                ShareQQzone.shareToQQ(mAct, mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getLinkUrl(),
                        mShareBean.getImageUrl(), false, new QQzoneSareCallBack());
            }
            break;
            case SHARE_FROM_HOTEL:
                // As with POI, the replaced title is the one formatted into the hotel text on the
                // next line.
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
                mShareBean.setContent(ResLoader.getStringById(R.string.share_hotel_2_weibo, mShareBean.getTitle(), mShareBean.getLinkUrl()));
                ShareQQzone.shareToQQ(mAct, mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getLinkUrl(),
                        mShareBean.getImageUrl(), false, new QQzoneSareCallBack());
                break;
            case SHARE_FROM_SIGNIN:
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
                mShareBean.setContent(ResLoader.getStringById(R.string.share_signin_2_qqzone));
                ShareQQzone.shareToQQ(mAct, mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getLinkUrl(),
                        mShareBean.getImageUrl(), false, new QQzoneSareCallBack());
                break;
            default:
                break;
        }
    }

    /**
     * System share path, used by the "more" row and by show outside CN. Cases only fill link and
     * content; the text intent at the end sends just the content, which already includes the link
     * where one is added.
     */
    private void doShareMore() {
        switch (mShareFrom) {
            case SHARE_FROM_APP:
                mShareBean.setLinkUrl(ShareConsts.get_app_url_2Message());
                mShareBean.setContent(ResLoader.getStringById(R.string.share_planapp_2_message));
                break;
            case SHARE_FROM_PLAN: {
                if (mShareBean.isMyPlan()) {
                    mShareBean.setLinkUrl(ShareConsts.get_myPlan_url_2Message(mShareBean.getPid()));
                    mShareBean.setContent(ResLoader.getStringById(R.string.share_my_plan_2_message, mShareBean.getTitle(), mShareBean.getLinkUrl()));
                } else {
                    mShareBean.setLinkUrl(ShareConsts.get_appPlan_url_2Message(mShareBean.getPid()));
                    mShareBean.setContent(ResLoader.getStringById(R.string.share_other_plan_2_message, mShareBean.getTitle(), mShareBean.getLinkUrl()));
                }
                break;
            }
            case SHARE_FROM_POI: {
                mShareBean.setLinkUrl(ShareConsts.get_poi_url_2Message(mShareBean.getPid()));
                mShareBean.setContent(ResLoader.getStringById(R.string.share_poi_2_weibo, mShareBean.getTitle(), mShareBean.getLinkUrl()));
            }
            break;
            case SHARE_FROM_WEB: {
                mShareBean.setLinkUrl(ShareConsts.get_web_url_2Message(mShareBean.getLinkUrl()));
                mShareBean.setContent(mShareBean.getTitle() + " " + mShareBean.getLinkUrl());
            }
            break;
            case SHARE_FROM_HOTEL:
                // Reassigns the link to itself, so the hotel text uses the link the bean arrived
                // with.
                mShareBean.setLinkUrl(mShareBean.getLinkUrl());
                mShareBean.setContent(mShareBean.getTitle() + " " +mShareBean.getLinkUrl());
                break;
            case SHARE_FROM_SIGNIN: {
                mShareBean.setLinkUrl(mShareBean.getLinkUrl());
                mShareBean.setContent(ResLoader.getStringById(R.string.share_signin_2_message));
                // With an image URI, sends the image stream plus an "sms_body" extra and returns,
                // skipping the plain-text chooser below. Without one, it falls through to a
                // text-only share.
                if (mShareBean.getImageUri() != null) {
                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, mShareBean.getImageUri());
                    intent.putExtra("sms_body", mShareBean.getContent());
                    intent.setType("image/*");
                    mAct.startActivity(Intent.createChooser(intent, ResLoader.getStringById(R.string.txt_more)));
                    return;
                }
            }
            break;
            default:
                break;
        }
        // Reached by every case except a sign-in with an image, including default, which sends the
        // bean's current content.
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_TEXT, mShareBean.getContent());
        mAct.startActivity(Intent.createChooser(intent, ResLoader.getStringById(R.string.txt_more)));
    }

    /**
     * 发送内容到微信朋友
     */
    private void doSendWxMessageToFriend(int shareType, int thumbId) {
        // Every case except default makes its own WeChat call here, so an unhandled source sends
        // nothing.
        switch (mShareFrom) {
            case SHARE_FROM_PLAN: {
                if (mShareBean.isMyPlan()) {
                    mShareBean.setLinkUrl(ShareConsts.get_myPlan_url_2Weixin(mShareBean.getPid()));
                    mShareBean.setContent(ResLoader.getStringById(R.string.share_my_plan_2_weixin, mShareBean.getTitle()));
                } else {
                    mShareBean.setLinkUrl(ShareConsts.get_appPlan_url_2Weixin(mShareBean.getPid()));
                    mShareBean.setContent(ResLoader.getStringById(R.string.share_other_plan_2_weixin, mShareBean.getTitle()));
                }
                // Only plan shares go out as a mini-program session message, using the id set here
                // and the bean's mini-program path.
                mShareBean.setMiniProgramId(WX_MINI_PROGRAM_ID);
                ShareWeixin.sendWeixinSession(mAct, WX_APP_ID, mShareBean.getMiniProgramId(), mShareBean.getMiniProgramPath(), R.drawable.bg_p9_cover_def_small, mShareBean.getImageUrl(), mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getContent());
            }
            break;
            case SHARE_FROM_APP:
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
                mShareBean.setLinkUrl(ShareConsts.get_app_url_2Weixin());
                mShareBean.setContent(ResLoader.getStringById(R.string.share_planapp_2_weixin));
                // Clears the image URL, so ShareWeixin gets an empty string next to the drawable
                // resource passed with it.
                mShareBean.setImageUrl("");
                ShareWeixin.shareWeixinFriend(mAct, WX_APP_ID, R.drawable.bg_p9_cover_def_small, mShareBean.getImageUrl(),
                        mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getContent());
                break;
            case SHARE_FROM_POI: {
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
                mShareBean.setLinkUrl(ShareConsts.get_poi_url_2Weixin(mShareBean.getPid()));
                // Formatted after the title was replaced, so it carries the app name.
                mShareBean.setContent(ResLoader.getStringById(R.string.share_poi_2_weixin_f, mShareBean.getTitle()));
                mShareBean.setImageUrl("");
                ShareWeixin.shareWeixinFriend(mAct, WX_APP_ID, R.drawable.bg_p9_cover_def_small, mShareBean.getImageUrl(),
                        mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getContent());
            }
            break;
            case SHARE_FROM_WEB: {
                mShareBean.setLinkUrl(ShareConsts.get_web_url_2Weixin(mShareBean.getLinkUrl()));
                // Same swap as the QQ web case; the image URL is cleared only when the content was
                // empty.
                if (TextUtil.isEmpty(mShareBean.getContent())) {
                    mShareBean.setContent(mShareBean.getTitle());
                    mShareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
                    mShareBean.setImageUrl("");
                }
                ShareWeixin.shareWeixinFriend(mAct, WX_APP_ID, R.drawable.bg_p9_cover_def_small, mShareBean.getImageUrl(),
                        mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getContent());
            }
            break;
            case SHARE_FROM_HOTEL:
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
                mShareBean.setContent(ResLoader.getStringById(R.string.share_hotel_2_weixin, mShareBean.getTitle()));
                ShareWeixin.shareWeixinFriend(mAct, WX_APP_ID, R.drawable.bg_p9_cover_def_small, mShareBean.getImageUrl(),
                        mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getContent());
                break;
            case SHARE_FROM_SIGNIN:
                // Sign-in sends only the picture; no title, link or text goes to WeChat.
                ShareWeixin.sharePicToWeixinFriend(mAct, WX_APP_ID, mShareBean.getImageUrl());
                break;
            default:
                break;
        }

    }

    /**
     * 发送内容到微信朋友圈
     */
    private void doSendWxMessageToWxQuan(int shareType, int thumbId) {
        // Moments show only a title line, so most cases fold their text into the title. The single
        // shareWeixinQuan call after the switch then sends the result, also for default.
        switch (mShareFrom) {
            case SHARE_FROM_PLAN: {
                // Held before the title is overwritten so the format gets the plan's own name.
                // Because the bean is edited in place, a second tap formats the already formatted
                // title again.
                String titleTmp = mShareBean.getTitle();
                if (mShareBean.isMyPlan()) {
                    mShareBean.setLinkUrl(ShareConsts.get_myPlan_url_2WeixinQuan(mShareBean.getPid()));
                    mShareBean.setTitle(ResLoader.getStringById(R.string.share_my_plan_2_weixinquan, titleTmp));
                } else {
                    mShareBean.setLinkUrl(ShareConsts.get_appPlan_url_2WeixinQuan(mShareBean.getPid()));
                    mShareBean.setTitle(ResLoader.getStringById(R.string.share_other_plan_2_weixinquan, titleTmp));
                }
                mShareBean.setImageUrl("");
            }
            break;

            case SHARE_FROM_APP:
                mShareBean.setLinkUrl(ShareConsts.get_app_url_2WeixinQuan());
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_planapp_2_weixinquan));
                mShareBean.setImageUrl("");
                break;

            case SHARE_FROM_POI: {
                mShareBean.setLinkUrl(ShareConsts.get_poi_url_2WeixinQuan(mShareBean.getPid()));
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_poi_2_weixin, mShareBean.getTitle()));
                // Sets the image URL to its current value; the image passes through unchanged.
                mShareBean.setImageUrl(mShareBean.getImageUrl());
            }
            break;
            case SHARE_FROM_WEB: {
                mShareBean.setLinkUrl(ShareConsts.get_web_url_2WeixinQuan(mShareBean.getLinkUrl()));
                // Copies the title into the content and leaves the title as it was.
                mShareBean.setContent(mShareBean.getTitle());
            }
            break;
            case SHARE_FROM_HOTEL:
                mShareBean.setLinkUrl(mShareBean.getLinkUrl());
                mShareBean.setTitle(ResLoader.getStringById(R.string.share_hotel_2_weixin, mShareBean.getTitle()));
                mShareBean.setImageUrl(mShareBean.getImageUrl());
                break;
            case SHARE_FROM_SIGNIN:
                // Returns so the sign-in picture is not sent again by the link share after the
                // switch.
                ShareWeixin.sharePicToWeixinQuan(mAct, WX_APP_ID, mShareBean.getImageUrl());
                return;
            default:
                break;
        }

        ShareWeixin.shareWeixinQuan(mAct, WX_APP_ID, R.drawable.bg_p9_cover_def_small, mShareBean.getImageUrl(),
                mShareBean.getLinkUrl(), mShareBean.getTitle(), mShareBean.getContent());
    }

    /**
     * What a screen hears of a share made from the dialog.
     */
    public interface IShareDialog {
        void onShareSuc();

        void onShareFail();
    }

    /**
     * 将分享的Btn点击事件通知给在每个页面的mainlistener
     */
    public void setShareClickListener(BaseDialog.OnClickListener shareBtnLisn) {
        this.mShareBtnLisn = shareBtnLisn;
    }

    @Override
    public void show() {
        super.show();
        // Checks the device's system country rather than the app language. Any value other than
        // exactly "CN", including null, takes the chooser route.
        if (!"CN".equals(DeviceUtil.getSystemCountry())) {
            // Closed right after showing, so the user sees only the system chooser that
            // doShareMore opens.
            dismiss();
            doShareMore();
        }
    };

    /**
     * Static, so it holds no reference to the dialog and only writes QQ results to the log.
     */
    public static class QQzoneSareCallBack implements IUiListener {

        @Override
        public void onError(UiError e) {
            // Logs the SDK's message and detail; nothing is shown to the user.
            LogMgr.e("onError  : " + e.errorMessage + "  ;   " + e.errorDetail);
        }

        @Override
        public void onComplete(Object o) {
            // Logs the response object's text on success.
            LogMgr.i("onComplete :" + o.toString());
        }

        @Override
        public void onCancel() {}
    }

}
