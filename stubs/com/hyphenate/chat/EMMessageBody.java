/*
 * Stand-in for the Hyphenate (Easemob) IM SDK's com.hyphenate.chat.EMMessageBody: the content of a
 * stand-in message.
 */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
