package com.rentalor.zsns.activity;

/**
 * Tells the screen that asked for a Weibo/Qzone authorisation or share how it ended. The SNS
 * screens clear the listener when they close. Codes: -1 no network, -2/-5 the share request
 * failed, -3 the authorisation page gave no token, -4 the Weibo client's sign-in failed; a Weibo
 * share error passes Weibo's own error_code.
 */
public class AuthResultNotifier {

    public interface Listener {

        void onSuccess();

        /** The authorisation failed. */
        void onFailure(int code);

        /** The share failed. */
        void onError(int code);
    }

    public static Listener listener;

    public static void notifySuccess() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public static void notifyFailure(int code) {
        if (listener != null) {
            listener.onFailure(code);
        }
    }

    public static void notifyError(int code) {
        if (listener != null) {
            listener.onError(code);
        }
    }
}
