package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UserInfoManager;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameXlvFragment;
import com.torbelio.android.plan.adapter.toolbox.MeetTravellerListAdapter;
import com.torbelio.android.plan.bean.MeetTraveller;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.chat.ConversationManager;

import java.util.List;

/**
 * The list of the meet screens. Made by newInstance with a plan (the travellers screen), it pages
 * the travellers the server finds, by the gender and the age ranges the filter sets, and a tap
 * opens the traveller's page. Made without one (the conversations screen), it lists the chat
 * client's conversations, the latest first, and a tap opens the chat.
 */
public class ConversationListFragment extends QyerHttpFrameXlvFragment<List<MeetTraveller>> {

    /** -1 everyone, 1 men, 2 women, 3 men and women. */
    int gender = -1;
    /** The age ranges picked ("0-22,22-30"), empty for every age. */
    String ageRange = "";
    private String planId;

    public static ConversationListFragment newInstance(Activity activity, String planId) {
        ConversationListFragment fragment = new ConversationListFragment();
        Bundle args = new Bundle();
        args.putString("plan_id", planId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentSwipeRefreshLayout();
    }

    @Override
    protected void initData() {
        planId = getArguments() == null ? null : getArguments().getString("plan_id");
    }

    @Override
    protected void initContentView() {
        if (planId != null) {
            final MeetTravellerListAdapter adapter = new MeetTravellerListAdapter(getActivity());
            adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onItemViewClick(int position, View view) {
                    MeetTaDetailActivity.startActivityFromTravellerList(getActivity(), adapter.getItem(position));
                }
            });
            getListView().setAdapter(adapter);
            refreshData();
        } else {
            final ConversationAdapter adapter = new ConversationAdapter();
            adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
                @Override
                public void onItemViewClick(int position, View view) {
                    startActivity(new Intent(getActivity(), MeetChatActivity.class)
                            .putExtra("userId", adapter.getItem(position).conversationId()));
                }
            });
            getListView().setAdapter(adapter);
            getSwipeRefreshLayout().setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat, the conversations show what it added.
        if (planId == null) {
            refresh();
        }
    }

    /** The travellers again from the first page, by the filter as it is now. */
    public void refreshData() {
        executeSwipeRefresh();
    }

    /** The conversations again, as the chat client holds them now. */
    @SuppressWarnings("unchecked")
    public void refresh() {
        List<EMConversation> conversations = new ConversationManager().getConversations();
        ((ExAdapter<EMConversation>) getExAdapter()).setData(conversations);
        getExAdapter().notifyDataSetChanged();
        if (conversations.isEmpty()) {
            showContentDisable();
        } else {
            hideContentDisable();
            showContent();
        }
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int page, int limit) {
        return new HttpFrameParams(ToolHttpUtil.getMeetList(QyerApplication.getUserManager().getUserToken(), planId,
                gender, ageRange, page, limit), MeetTraveller.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return getXListViewHttpParams(1, getPageLimit());
    }

    /** A conversation's row: the other user's name and the last message. */
    static class ConversationAdapter extends ExAdapter<EMConversation> {

        @Override
        protected ExViewHolder getViewHolder(int position) {
            return new ExViewHolderBase() {
                private TextView tvName;
                private TextView tvMessage;

                @Override
                public int getConvertViewRid() {
                    return R.layout.item_meet_conversation;
                }

                @Override
                public void initConvertView(View convertView) {
                    tvName = convertView.findViewById(R.id.tvName);
                    tvMessage = convertView.findViewById(R.id.tvMessage);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callbackOnItemViewClickListener(mPosition, v);
                        }
                    });
                }

                @Override
                public void invalidateConvertView() {
                    EMConversation conversation = getItem(mPosition);
                    EaseUser user = UserInfoManager.getUser(conversation.conversationId());
                    tvName.setText(user == null ? conversation.conversationId() : user.getNick());
                    tvMessage.setText(conversation.getLastMessage() != null
                            && conversation.getLastMessage().getBody() instanceof EMTextMessageBody
                            ? ((EMTextMessageBody) conversation.getLastMessage().getBody()).getMessage() : "");
                }
            };
        }
    }
}
