/*
 * Stand-in for the one-tap carrier login SDK listener (com.mobile.auth.gatewayauth
 * .TokenResultListener): both calls carry a TokenRet as JSON text.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
