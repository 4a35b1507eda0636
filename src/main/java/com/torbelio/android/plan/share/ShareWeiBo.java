/*
 * Shares text, an image and a link to Weibo through a short-lived activity. The static share
 * method checks that the Weibo client is installed, then starts this activity with the three
 * values as intent extras. onCreate reads them back, installs the SDK with its auth info,
 * registers the share handler and builds and sends the message on a worker thread. The Weibo
 * client returns its result as a new intent, which onNewIntent passes to the handler together with
 * this activity as the callback. The success, cancel and fail callbacks each show a toast and
 * finish the activity.
 */
package com.torbelio.android.plan.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.util.ResLoader;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 分享到新浪微博
 */
public class ShareWeiBo extends Activity implements WbShareCallback {

	public static void share(Activity context, String text, String linkUrl, String imgUrl) {
		// A null caller is ignored without any toast.
		if (context == null)
			return;
		// The activity starts only when the Weibo package is installed; otherwise the user sees a
		// toast and nothing is shared.
		if (DeviceUtil.hasApp("com.sina.weibo")) {
			Intent intent = new Intent(context, ShareWeiBo.class);
			// text is stored as the shared text and linkUrl as the link; onCreate reads them back
			// under these same keys.
			intent.putExtra("text", text);
			intent.putExtra("link", linkUrl);
			intent.putExtra("img", imgUrl);
			context.startActivity(intent);
		} else {
			ToastUtil.showToast("您还没有安装微博客户端");
		}
	}

	/**
	 * These constants are only compared with mShareType in sendMessage, where SHARE_CLIENT turns
	 * into true for the boolean argument of shareMessage.
	 */
	public static final int SHARE_CLIENT = 1;
	public static final int SHARE_ALL_IN_ONE = 2;

	public static final String KEY_SHARE_TYPE = "key_share_type";

	private WbShareHandler shareHandler;
	private Oauth2AccessToken accessToken;

	private int mShareType = SHARE_CLIENT;
	private String mContent = "";// 分享内容
	private String mLinkUrl = "";// 分享链接
	private String mImageUrl = "";// 分享图片Url

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContent = getIntent().getStringExtra("text");
		mLinkUrl = getIntent().getStringExtra("link");
		mImageUrl = getIntent().getStringExtra("img");

		// The handler must exist before onNewIntent can run, because onNewIntent passes the result
		// to it.
		shareHandler = new WbShareHandler(this);
		String appkey = "YOUR_WEIBO_APP_KEY";
		String redirectUrl = "http://sns.whalecloud.com/sina2/callback";
		String scope = "email,direct_messages_read,direct_messages_write,"
				+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
				+ "follow_app_official_microblog,invitation_write";
		// The SDK is installed with this auth info before the handler is registered and before any
		// message is sent.
		WbSdk.install(this, new AuthInfo(this, appkey, redirectUrl, scope));

		shareHandler.registerApp();
		// Text and image presence are decided here from the extras; the link is checked later,
		// inside the worker thread.
		sendMessage(TextUtil.isNotEmpty(mContent), TextUtil.isNotEmpty(mImageUrl));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		shareHandler.doResultIntent(intent, this);
	}

	public void onWbShareSuccess() {
		ToastUtil.showToast(R.string.toast_share_succeed);
		finish();
	}

	public void onWbShareCancel() {
		ToastUtil.showToast("分享取消");
		finish();
	}

	public void onWbShareFail() {
		ToastUtil.showToast(R.string.toast_share_failed);
		finish();
	}

	/**
	 * Uses a plain thread because building the image object may load the picture from its URL;
	 * each part is attached only when its source value is non-empty.
	 */
	private void sendMessage(final boolean hasText, final boolean hasImage) {
		new Thread() {
			public void run() {
				WeiboMultiMessage message = new WeiboMultiMessage();
				if (hasText) {
					message.textObject = getTextObj();
				}
				if (hasImage) {
					message.imageObject = getImageObj(R.drawable.bg_to_share, mImageUrl);
				}
				if (TextUtil.isNotEmpty(mLinkUrl)) {
					message.mediaObject = getWebpageObj();
				}
				shareHandler.shareMessage(message, mShareType == SHARE_CLIENT);
			}
		}.start();
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		textObject.text = mContent;
		return textObject;
	}

	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	private ImageObject getImageObj(int resid, String imgUrl) {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(getThumbData(R.drawable.bg_to_share, mImageUrl));
		return imageObject;
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 * 
	 * @return 多媒体（网页）消息对象。
	 */
	private WebpageObject getWebpageObj() {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh GUID for each call identifies the webpage object.
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = ResLoader.getStringById(R.string.txt_weibo_share_web_link_title);
		// The description reuses the title string resource.
		mediaObject.description = ResLoader.getStringById(R.string.txt_weibo_share_web_link_title);
		ImageObject mImgObj = new ImageObject();
		// The thumbnail is loaded in the background: an empty URL, or a load that returns null,
		// falls back to the bg_to_share drawable. setThumbImage runs on the main thread in
		// onPostExecute, after this method has already returned the object.
		new AsyncTask<String, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(String... params) {
				return TextUtil.isEmpty(mImageUrl) ? null : ImageUtil.loadBitmapFast(Uri.parse(mImageUrl), 2500);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				if (result == null) {
					result = BitmapFactory.decodeResource(getResources(), R.drawable.bg_to_share);
				}
				mediaObject.setThumbImage(result);
			}
		}.execute(new String[] { mImageUrl });
		mediaObject.actionUrl = mLinkUrl;
		return mediaObject;
	}

	/**
	 * An empty URL decodes the given drawable resource; otherwise the bitmap is loaded from the
	 * parsed URI with 777600 passed to ImageUtil.loadBitmap.
	 */
	private Bitmap getThumbData(int resid, String imgUrl) {
		if (TextUtil.isEmpty(imgUrl)) {
			return BitmapFactory.decodeResource(getResources(), resid);
		} else {
			return ImageUtil.loadBitmap(Uri.parse(imgUrl), 777600);
		}
	}
}
