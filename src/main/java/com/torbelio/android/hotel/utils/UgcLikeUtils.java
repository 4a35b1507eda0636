/*
 * Sends a like-state change for one UGC item as a refresh-only GET and gives the user feedback on
 * it. Feedback comes only when the passed status is not "0". The device vibrates before the
 * request, a random toast follows success, and one specific error status code gets its own toast.
 * The base error action runs first for every error.
 */
package com.torbelio.android.hotel.utils;

import com.rentalor.util.ToastUtil;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.utils.RandomUtil;
import com.joy.utils.VibrateUtil;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import rx.functions.Action1;

public class UgcLikeUtils {

    /**
     * Each successful request picks one entry at random, with the array length passed as the
     * bound.
     */
    private static String[] toastTexts = {"谢谢！我也喜欢你😘", "收到你的爱😊", "眼光不错哟😍"};

    public static void executeLikeButtonRefresh(final String ugcId, final String likeStatus) {
        // Status "0" sets isLike, which suppresses the vibration and both toasts; any other value,
        // including null, gets full feedback.
        final boolean isLike = "0".equals(likeStatus);
        if (!isLike) {
            VibrateUtil.vibrate30();
        }
        QyerRequest request = QyerReqFactory.newGet(HotelApi.POST_UGC_ITEM_LIKE, Object.class, HotelHtpUtil.addUgcLike(ugcId, likeStatus));
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object o) {
                                   if (!isLike) {
                                       ToastUtil.showToast(toastTexts[RandomUtil.getRandom(toastTexts.length)]);
                                   }

                               }
                           },
                        new JoyErrorAction() {
                            @Override
                            public void call(JoyError joyError) {
                                // The shared error handling runs before the status-specific toast.
                                super.call(joyError);
                                if (!isLike) {
                                    // already liked
                                    if (joyError.getStatusCode() == 24614009) {
                                        ToastUtil.showToast("已喜欢过这条Biu啦");
                                    }
                                }
                            }
                        });

    }
}
