/*
 * Sends shares to WeChat: a webpage link to a chat or to Moments, a local image to either, or a
 * mini-program card to a chat. Each public method picks a scene constant and delegates to a shared
 * sender. The webpage and image senders first check that the WeChat package is installed, then
 * create an IWXAPI and register it with the given app key. For Moments they stop with a toast when
 * the client's supported API level is below TIMELINE_SUPPORTED_VERSION. Thumbnails are built off
 * the main thread, on plain threads or an RxJava io scheduler, and turned into bytes before
 * sendReq.
 */
package com.torbelio.android.plan.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds no instance state, only static methods and two constants.
 */
public class ShareWeixin {

	/**
	 * 分享到微信好友
	 * 
	 * @param context
	 * @param appkey
	 * @param thumb
	 * @param thumburl
	 * @param webpageurl
	 * @param title
	 * @param desc
	 */
	public static void shareWeixinFriend(Context context, String appkey, int thumb, String thumburl, String webpageurl, String title, String desc) {
		// WXSceneSession sends to a single chat rather than to Moments.
		sendMessageToWx(context, appkey, SendMessageToWX.Req.WXSceneSession, thumb, thumburl, webpageurl, title, desc);
	}

	/**
	 * 微信小程序
	 * 
	 * @param context
	 * @param appkey
	 * @param id
	 * @param path
	 * @param thumb
	 * @param thumburl
	 * @param webpageUrl
	 * @param title
	 * @param desc
	 */
	public static void sendWeixinSession(Context context, String appkey, String id, String path, int thumb, String thumburl, String webpageUrl, String title, String desc) {
		// A non-empty mini-program id selects the mini-program card, which drops the int thumb
		// resource and uses thumburl as its cover. Otherwise this behaves exactly like
		// shareWeixinFriend.
		if (TextUtil.isNotEmpty(id)) {
			sendWxMiniProgram2Session(context, appkey, id, path, webpageUrl, title, desc, thumburl);
		} else {
			sendMessageToWx(context, appkey, SendMessageToWX.Req.WXSceneSession, thumb, thumburl, webpageUrl, title, desc);
		}

	}

	/**
	 * 分享到微信朋友圈
	 * 
	 * @param context
	 * @param appkey
	 * @param thumb
	 * @param thumburl
	 * @param webpageurl
	 * @param title
	 * @param desc
	 */
	public static void shareWeixinQuan(Context context, String appkey, int thumb, String thumburl, String webpageurl, String title, String desc) {
		// WXSceneTimeline targets Moments and is subject to the version check in sendMessageToWx.
		sendMessageToWx(context, appkey, SendMessageToWX.Req.WXSceneTimeline, thumb, thumburl, webpageurl, title, desc);
	}

	/**
	 * From the callers, id is the fallback drawable resource and path is the thumbnail URL.
	 */
	private static void sendMessageToWx(Context context, String appKey, int scene, int id, String path, String webpageurl, String title, String desc) {
		if (DeviceUtil.hasApp("com.tencent.mm")) {

			IWXAPI api = WXAPIFactory.createWXAPI(context, appKey, true);
			// 将AppId注册到微信
			api.registerApp(appKey);

			// Only the Moments scene checks the client's API level. Apart from that check, both
			// branches build the same webpage message.
			if (scene == SendMessageToWX.Req.WXSceneTimeline) {

				int feature = api.getWXAppSupportAPI();

				// If the reported level is below the constant, a toast is shown and nothing is
				// sent.
				if (feature < TIMELINE_SUPPORTED_VERSION) {
					ToastUtil.showToast(R.string.toast_share_weixin_version);
					return;
				}
				WXWebpageObject webpageObject = new WXWebpageObject();
				webpageObject.webpageUrl = webpageurl;
				WXMediaMessage message = new WXMediaMessage(webpageObject);
				message.title = title;
				message.description = desc;
				// The thumbnail bytes are built on a separate thread before sendReq.
				sendInBackground(context, api, message, scene, id, path);
			} else {
				// The chat branch builds the same message without any version check.
				WXWebpageObject webpageObject = new WXWebpageObject();
				webpageObject.webpageUrl = webpageurl;
				WXMediaMessage message = new WXMediaMessage(webpageObject);
				message.title = title;
				message.description = desc;
				sendInBackground(context, api, message, scene, id, path);
			}
		} else {
			ToastUtil.showToast(R.string.toast_share_weixin_not_install);
		}
	}

	/**
	 * Builds the thumbnail off the calling thread, then sends the webpage message.
	 */
	private static void sendInBackground(final Context context, final IWXAPI api, final WXMediaMessage message, final int scene, final int id, final String path) {
		new Thread() {
			@Override
			public void run() {
				// getThumbData may load the image over the network, which is why this runs on its
				// own thread.
				message.thumbData = getThumbData(context, id, path);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction id joins the type label and the current millisecond count. For
				// example, "webpage" at time 12345 gives "webpage12345".
				req.transaction = buildTransaction("webpage");
				req.message = message;
				req.scene = scene;
				api.sendReq(req);
			}
		}.start();
	}

	/**
	 * 分享图片微信好友
	 * 
	 * @param context
	 * @param appkey
	 * @param path
	 */
	public static void sharePicToWeixinFriend(Context context, String appkey, String path) {
		sendPicToWx(context, appkey, SendMessageToWX.Req.WXSceneSession, path);
	}

	/**
	 * 分享图片到微信朋友圈
	 * 
	 * @param context
	 * @param appkey
	 * @param path
	 */
	public static void sharePicToWeixinQuan(Context context, String appkey, String path) {
		sendPicToWx(context, appkey, SendMessageToWX.Req.WXSceneTimeline, path);
	}

	/**
	 * Everything, including API registration, the version check, image loading and scaling, runs
	 * inside the worker thread. Only the install check happens on the calling thread.
	 */
	private static void sendPicToWx(final Context context, final String appKey, final int scene, final String pathName) {
		if (DeviceUtil.hasApp("com.tencent.mm")) {
			new Thread() {
				@Override
				public void run() {
					IWXAPI api = WXAPIFactory.createWXAPI(context, appKey, true);
					// 将AppId注册到微信
					api.registerApp(appKey);
					if (scene == SendMessageToWX.Req.WXSceneTimeline) {
						int feature = api.getWXAppSupportAPI();
						if (feature < TIMELINE_SUPPORTED_VERSION) {
							ToastUtil.showToast(R.string.toast_share_weixin_version);
							return;
						}
						// The full bitmap becomes the image payload and is recycled after the
						// 150x150 thumbnail is scaled from it. The thumbnail itself is recycled
						// inside bmpToByteArray.
						Bitmap bitmap = ImageUtil.loadBitmap(pathName);
						WXImageObject imgObj = new WXImageObject(bitmap);
						WXMediaMessage msg = new WXMediaMessage();
						msg.mediaObject = imgObj;
						Bitmap thumpBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
						bitmap.recycle();
						msg.thumbData = bmpToByteArray(thumpBitmap, true);
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransaction("img");
						req.message = msg;
						req.scene = scene;
						api.sendReq(req);
					} else {
						// The chat branch repeats the Moments steps without the version check.
						Bitmap bitmap = ImageUtil.loadBitmap(pathName);
						WXImageObject imgObj = new WXImageObject(bitmap);
						WXMediaMessage msg = new WXMediaMessage();
						msg.mediaObject = imgObj;
						Bitmap thumpBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
						bitmap.recycle();
						msg.thumbData = bmpToByteArray(thumpBitmap, true);
						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransaction("img");
						req.message = msg;
						req.scene = scene;
						api.sendReq(req);
					}
				}
			}.start();
		} else {
			ToastUtil.showToast(R.string.toast_share_weixin_not_install);
		}
	}

	/**
	 * 返回二进制流
	 * 
	 * @param context
	 * @param resid
	 * @param imgUrl
	 * @return
	 */
	private static byte[] getThumbData(Context context, int resid, String imgUrl) {
		// There are three outcomes. An empty URL gives the resource scaled to a THUMB_SIZE square
		// as PNG. A URL that loads gives compressImage output as JPEG. A URL whose load returns
		// null falls back to the resource path.
		if (TextUtil.isEmpty(imgUrl)) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resid);
			Bitmap thumpBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
			bitmap.recycle();
			return bmpToByteArray(thumpBitmap, true);
		} else {
			Bitmap bitmap = ImageUtil.loadBitmapFast(Uri.parse(imgUrl), 10000);

			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(context.getResources(), resid);
				Bitmap thumpBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
				bitmap.recycle();
				return bmpToByteArray(thumpBitmap, true);
			} else {
				return compressImage(bitmap);
			}
		}
	}

	/**
	 * The first loop pass recompresses at quality 100 and then steps down by 10. The loop stops
	 * once the size in KB, using integer division, is 32 or less, or after quality 0 has been
	 * tried. Example: 33,791 bytes / 1024 = 32 stops the loop, while 33,792 bytes gives 33 and
	 * continues.
	 */
	private static byte[] compressImage(Bitmap bitmap) {

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		while (baos.toByteArray().length / 1024 > 32 && options >= 0) {
			baos.reset();// 重置baos即清空baos
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;// 每次都减少10
		}
		return baos.toByteArray();
	}

	/**
	 * This is the lowest getWXAppSupportAPI value accepted for Moments shares. THUMB_SIZE is the
	 * side in pixels of the square resource thumbnail; the image's aspect ratio is not kept.
	 */
	static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
	static final int THUMB_SIZE = 150;

	/**
	 * The url argument is the cover image. It is loaded and compressed on the io scheduler with a
	 * 128 * 1024 limit, then the message is built and sent on the main thread. Any error in the
	 * chain ends without sending anything.
	 */
	private static void sendWxMiniProgram2Session(final Context context, final String appKey, final String orgId, final String partPath, final String webpageUrl, final String title, final String desc, final String url) {
		Observable.just(url)
				.subscribeOn(Schedulers.io())
				.map(new Func1<String, byte[]>() {
					@Override
					public byte[] call(String s) {
						return ImageUtil.compressBitmapToByteArray(ImageUtil.loadBitmap(url), 128 * 1024);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<byte[]>() {
					@Override
					public void call(byte[] imageData) {
						IWXAPI api = WXAPIFactory.createWXAPI(context, appKey, true);
						api.registerApp(appKey);    //将AppId注册到微信
						WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
						miniProgramObj.webpageUrl = webpageUrl; // 兼容低版本的网页链接
						miniProgramObj.userName = orgId;     // 小程序原始id
						Log.e("----Jdd_miniProgramId", "miniProgramId" + orgId);
						// Debug builds mark the mini program as a preview; other builds keep the
						// object's default type.
						if (LogMgr.isDebug()) {
							miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
						}
						miniProgramObj.path = partPath;            //小程序页面路径
						WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
						msg.title = title;                    // 小程序消息title
						msg.description = desc;               //小程序消息desc
						msg.thumbData = imageData;// 小程序消息封面图片，小于128k

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						req.transaction = buildTransaction("webpage");
						req.message = msg;
						// Mini-program cards always go to a chat, never to Moments.
						req.scene = SendMessageToWX.Req.WXSceneSession;
						api.sendReq(req);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	private static String buildTransaction(final String type) {
		// A null type yields just the millisecond count.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Encodes the bitmap as PNG at quality 100. When needRecycle is true the bitmap is unusable
	 * afterwards, and every caller here passes true.
	 */
	private static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
