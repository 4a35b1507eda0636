/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMMessage (the IM service is not
 * on this machine): one chat message kept in memory by the stand-in chat manager.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.UUID;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    private final String msgId = UUID.randomUUID().toString();
    private final Direct direct;
    private final EMMessageBody body;
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private Status status = Status.CREATE;
    private EMCallBack statusCallback;

    EMMessage(Direct direct, EMMessageBody body) {
        this.direct = direct;
        this.body = body;
    }

    /** A text message from the logged-in user to the given user. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage(Direct.SEND, new EMTextMessageBody(content));
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Direct direct() {
        return direct;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public Status status() {
        return status;
    }

    void setStatus(Status status) {
        this.status = status;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    /** The other side of the chat: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
