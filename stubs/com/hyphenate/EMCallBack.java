/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.EMCallBack (the served
 * io.hyphenate 3.9.2 moved these classes, and the IM service is not on this machine): the result
 * of a call to the stand-in IM client.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
