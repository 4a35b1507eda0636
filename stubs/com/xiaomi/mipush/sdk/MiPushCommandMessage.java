/*
 * Stand-in for the Xiaomi push command result (com.xiaomi.mipush.sdk.MiPushCommandMessage); the
 * MiPush SDK is not served.
 */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {

    private String command;
    private long resultCode;
    private String reason;

    public MiPushCommandMessage(String command, long resultCode, String reason) {
        this.command = command;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "command={" + command + "}, resultCode={" + resultCode + "}, reason={" + reason + "}";
    }
}
