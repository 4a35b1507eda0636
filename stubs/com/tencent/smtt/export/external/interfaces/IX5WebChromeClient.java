/*
 * Stand-in for the Tencent X5 (TBS) SDK's IX5WebChromeClient (the served TBS jar needs its own
 * native core and Tencent's servers): only the custom-view callback type the code names.
 */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
