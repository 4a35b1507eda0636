/*
 * Stand-in for the EaseUI kit's com.hyphenate.easeui.ui.EaseChatFragment (the served ease-im-kit
 * 3.9.2 moved it): a plain androidx Fragment for the chat with the user named by the "userId"
 * argument. It sends text through the stand-in chat manager, which keeps the conversation on this
 * machine; back closes the hosting activity, as the kit's fragment does.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class EaseChatFragment extends Fragment {

    public static final String EXTRA_USER_ID = "userId";

    protected String toChatUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args == null ? null : args.getString(EXTRA_USER_ID);
        EMConversation conversation = getConversation();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    /** The conversation with the chat user, or null before the first message. */
    protected EMConversation getConversation() {
        return toChatUsername == null ? null : EMClient.getInstance().chatManager().getConversation(toChatUsername);
    }

    protected void sendTextMessage(String content) {
        if (toChatUsername == null || content == null || content.isEmpty()) return;
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
