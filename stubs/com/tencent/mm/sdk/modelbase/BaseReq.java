/*
 * Stand-in for the old WeChat SDK request base (com.tencent.mm.sdk.modelbase.BaseReq); the old
 * SDK is not served.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
