/*
 * Stand-in for the Umeng push alias tracker's callback (com.umeng.message.UTrack.ICallBack).
 */
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {

        void onMessage(boolean isSuccess, String message);
    }
}
