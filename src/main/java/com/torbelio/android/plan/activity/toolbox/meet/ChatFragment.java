/*
 * Shows one conversation's messages under each sender's name and sends typed text through the chat
 * client. The list is filled from the base class's conversation when the view is built, and again
 * after each send succeeds; the send callback makes its view changes through a post on the input
 * box. Names come from the app's user info when the user is known, otherwise the raw user name is
 * shown.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UserInfoManager;

/**
 * The chat with one user (the "userId" argument): the conversation's messages, each under the
 * name of who wrote it, and a box whose text the chat client sends. An empty text is not sent.
 */
public class ChatFragment extends EaseChatFragment {

    /**
     * Created once with the fragment; showMessages refills it from the conversation.
     */
    private final MessageAdapter adapter = new MessageAdapter();
    private EditText etMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meet_chat, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(nameOf(toChatUsername));
        ((ListView) view.findViewById(R.id.lvMessage)).setAdapter(adapter);
        etMessage = view.findViewById(R.id.etMessage);
        view.findViewById(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so a text of only spaces counts as empty.
                send(etMessage.getText().toString().trim());
            }
        });
        showMessages();
        return view;
    }

    private void send(String content) {
        if (content.isEmpty()) {
            ToastUtil.showToast(R.string.meet_chat_empty_message);
            return;
        }
        // Addressed to the user this chat was opened with.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // The chat client reports on its own thread; the box and the list change on the main one.
                etMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        // The box is cleared only after success, so a failed send keeps the text
                        // for another try.
                        etMessage.setText("");
                        showMessages();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                // Only a message is shown; the text stays in the box.
                ToastUtil.showToast(R.string.send_failed);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The outcome arrives later through the callback set above.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    private void showMessages() {
        // With no conversation yet, the list keeps what it already showed.
        EMConversation conversation = getConversation();
        if (conversation != null) {
            adapter.setData(conversation.getAllMessages());
            adapter.notifyDataSetChanged();
        }
    }

    /** The contact's name of a chat user, else the user name itself. */
    private static String nameOf(String username) {
        EaseUser user = UserInfoManager.getUser(username);
        // A known contact shows its nick; an unknown user shows the raw user name.
        return user == null ? username : user.getNick();
    }

    /** A message's row: who wrote it and the text. */
    private static class MessageAdapter extends ExAdapter<EMMessage> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new ExViewHolderBase() {
                private TextView tvName;
                private TextView tvMessage;

                @Override
                public int getConvertViewRid() {
                    return R.layout.item_meet_chat_message;
                }

                @Override
                public void initConvertView(View convertView) {
                    tvName = convertView.findViewById(R.id.tvName);
                    tvMessage = convertView.findViewById(R.id.tvMessage);
                }

                @Override
                public void invalidateConvertView() {
                    EMMessage message = getItem(mPosition);
                    tvName.setText(nameOf(message.getFrom()));
                    // A message whose body is not text shows an empty text under the sender's
                    // name.
                    tvMessage.setText(message.getBody() instanceof EMTextMessageBody
                            ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
                }
            };
        }
    }
}
