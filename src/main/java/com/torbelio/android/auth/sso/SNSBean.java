package com.torbelio.android.auth.sso;

import java.io.Serializable;

/**
 * A third-party (Weibo, WeChat, QQ) account handed back with a failed account task.
 */
public class SNSBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
