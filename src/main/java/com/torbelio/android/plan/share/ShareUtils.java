/*
 * Routes shares to platform helpers. ShareToWXFriends and ShareToQQ forward a ShareBean that is
 * already filled. share(...) builds a ShareBean from a deal's head info, then dispatches on
 * ShareItem to WeChat, Moments, QQ, QQ Zone, Weibo, copy link, browser or the system share sheet.
 * share never sets content, so targets that take content receive null.
 */
package com.torbelio.android.plan.share;

import android.app.Activity;

import com.rentalor.util.LogMgr;
import com.joy.share.ShareItem;
import com.joy.share.ShareUtil;
import com.joy.utils.ParamsUtil;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.httputils.BaseHttpUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class ShareUtils implements Consts {

    public static void ShareToWXFriends(Activity activity, ShareBean shareBean) {
        // Besides the bean's image URL, a drawable resource id is passed to the WeChat helper.
        ShareWeixin.shareWeixinFriend(activity, "YOUR_WECHAT_APP_ID", R.drawable.bg_p9_cover_def_small, shareBean.getImageUrl(), shareBean.getLinkUrl(), shareBean.getTitle(), shareBean.getContent());
    }

    public static void ShareToQQ(Activity activity, ShareBean shareBean){
        // false sends the image under imageUrl. The listener only logs completion and errors, and
        // does nothing on cancel.
        ShareQQzone.shareToQQ(activity, shareBean.getTitle(), shareBean.getContent(), shareBean.getLinkUrl(), shareBean.getImageUrl(), false, new IUiListener() {
            @Override
            public void onComplete(Object o){
                LogMgr.i("onComplete :" + o.toString());
            }
            @Override
            public void onError(UiError uiError){
                LogMgr.e("onError  : " + uiError.errorMessage + "  ;   " + uiError.errorDetail);
            }
            @Override
            public void onCancel(){
            }
        });
    }

    public static void share(Activity activity, ShareItem.DEFAULT shareItem, DealDetail dealDetail) {
        // A null deal returns without sharing. The head info itself is not checked.
        if (dealDetail == null) {
            return;
        }
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(dealDetail.getHead_info().getTitle());
        shareBean.setLinkUrl(String.format("https://z.travelplan.example/deal/%s?%s", dealDetail.getHead_info().getId(), ParamsUtil.createUrl(BaseHttpUtil.getDefaultParams())));
        // Goes through setImageUrl, so a pic without an "http" prefix gets "http:" added, and a
        // null pic throws.
        shareBean.setImageUrl(dealDetail.getHead_info().getPic());

        switch (shareItem) {
            case WECHAT:
                ShareWeixin.shareWeixinFriend(activity, "YOUR_WECHAT_APP_ID", R.drawable.bg_p9_cover_def_small, shareBean.getImageUrl(), shareBean.getLinkUrl(), shareBean.getTitle(), shareBean.getContent());
                break;
            case WECHAT_MOMENTS:
                ShareWeixin.shareWeixinQuan(activity, "YOUR_WECHAT_APP_ID", R.drawable.bg_p9_cover_def_small, shareBean.getImageUrl(), shareBean.getLinkUrl(), shareBean.getTitle(), shareBean.getContent());
                break;
            case QQ:
                ShareToQQ(activity,shareBean);
                break;
            case QQ_ZONE:
                // QQ Zone uses ShareDialog's callback rather than the logging listener used for
                // QQ.
                ShareQQzone.shareQQZone(activity, shareBean.getTitle(), shareBean.getContent(), shareBean.getLinkUrl(), shareBean.getImageUrl(), false, new ShareDialog.QQzoneSareCallBack());
                break;
            case WEIBO:
                ShareWeiBo.share(activity, shareBean.getTitle(), shareBean.getLinkUrl(), shareBean.getImageUrl());
                break;
            case COPY_LINK:
                ShareUtil.copyUrl(activity, shareBean.getLinkUrl());
                break;
            case BROWSER:
                ShareUtil.openBrowser(activity,shareBean.getLinkUrl());
                break;
            case MORE:
                ShareSystemUtil.showSystemShare(activity, shareBean.getLinkUrl(), shareBean.getTitle());
                break;
            // Any other ShareItem value does nothing.
            default:break;
        }
    }
}
