/*
 * Shows a recycler list of users, each with an add button, and keeps mHasAddUsers as the list of
 * users already added. Two users count as the same when their ids are equal. The isSelected flag
 * on each PlanUser sets the button's label and color. addTogetherUser, delTogetherUser and setData
 * keep that flag in step with mHasAddUsers, and the first two call notifyDataSetChanged so the
 * rows redraw. Button taps go to the listener set through setOnItemAddBtnClickListener, with the
 * row's adapter position.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝，一起去userlist
 */

public class PlanFansAdapter extends RecyclerArrayAdapter<PlanUser> {
    /**
     * This field is public and can be replaced through setHasAddUsers. If it is set to null,
     * addTogetherUser does nothing, while isTogetherByUser and setData with a non-empty list throw
     * when they iterate over it.
     */
    public List<PlanUser> mHasAddUsers = new ArrayList<>();

    private OnItemViewClickListener mOnItemAddBtnClickLisn;
    private Context mContext;

    public PlanFansAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(parent);
    }

    public void setOnItemAddBtnClickListener(OnItemViewClickListener mOnItemAddBtnClickLisn) {
        this.mOnItemAddBtnClickLisn = mOnItemAddBtnClickLisn;
    }

    /**
     * A linear scan by id that checks membership in mHasAddUsers, not the user's isSelected flag.
     */
    public boolean isTogetherByUser(PlanUser user) {
        for (PlanUser item : mHasAddUsers) {
            if (item.getId().equals(user.getId())) {
                return true;
            }
        }
        return false;
    }



    /**
     * The given list is stored without copying, so later add and remove calls also change the
     * caller's list.
     */
    public void setHasAddUsers(List<PlanUser> hasAddUsers) {
        this.mHasAddUsers = hasAddUsers;
        notifyDataSetChanged();
    }

    /**
     * There is no duplicate check, so adding a user whose id is already present stores it twice.
     */
    public void addTogetherUser(PlanUser user) {
        if (mHasAddUsers != null) {
            user.isSelected = true;
            mHasAddUsers.add(user);
            notifyDataSetChanged();
        }
    }

    public void delTogetherUser(PlanUser user) {
        user.isSelected = false;
        if (!CollectionUtil.isEmpty(mHasAddUsers)){
            // The loop runs backward so that removing index i does not shift entries still to be
            // checked. Every entry with the same id is removed, including duplicates.
            for (int i = mHasAddUsers.size() - 1; i >= 0; i--) {
                PlanUser planUser = mHasAddUsers.get(i);
                if (planUser.getId().equals(user.getId())) {
                    mHasAddUsers.remove(i);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Marks incoming users that are already in mHasAddUsers as selected before appending them, so
     * their rows show 已添加 from the start. For example, if mHasAddUsers holds id 7 and the new page
     * also has id 7, that user's flag is set to true. Flags are only set here, never cleared.
     */
    public void setData(List<PlanUser> users) {
        if (!CollectionUtil.isEmpty(users)) {
            for (PlanUser hasAdd : mHasAddUsers) {
                for (PlanUser planUser : users) {
                    if (hasAdd.getId().equals(planUser.getId())) {
                        planUser.isSelected = true;
                    }
                }
            }
        }
        addAll(users);
    }

    class UserHolder extends BaseViewHolder<PlanUser> {
        @BindView(R.id.ivUserPhoto)
        SimpleDraweeView ivUserPhoto;
        @BindView(R.id.tvUserName)
        TextView        tvUserName;
        @BindView(R.id.tvUserStatus)
        TextView        tvUserStatus;
        @BindView(R.id.tvControl)
        TextView        tvControl;

        public UserHolder(ViewGroup root) {
            super(root, R.layout.listview_item_together_fans);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setData(final PlanUser data) {
            super.setData(data);
            ivUserPhoto.setImageURI(data.getAvatarUri());
            tvUserName.setText(data.getUsername());
            tvUserStatus.setText(data.getPlannum() + "篇行程，" + data.getFansnum() + "个粉丝");
            // A new listener is set on each bind. getAdapterPosition is read at tap time, so it
            // matches the row's current position.
            tvControl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemAddBtnClickLisn != null) {
                        mOnItemAddBtnClickLisn.onItemViewClick(getAdapterPosition(), v);
                    }
                }
            });

            // Selected users show '已添加' in grey with no icon. Others show '添加' with the add icon
            // on the left.
            if (data.isSelected) {
                tvControl.setText("已添加");
                tvControl.setTextColor(ResLoader.getColorById(R.color.trans_black_26));
                tvControl.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                tvControl.setText("添加");
                tvControl.setTextColor(ResLoader.getColorById(R.color.toolbar_bg_together));
                tvControl.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_add_together), null, null, null);
            }
        }
    }
}
