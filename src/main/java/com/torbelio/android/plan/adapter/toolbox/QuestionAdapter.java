/*
 * RecyclerArrayAdapter over Question items for the Ask screens. OnCreateViewHolder makes one
 * QuestionHolder per created row. The holder inflates item_toolbox_question and caches its three
 * views; setData fills them each time a question is bound.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.rentalor.util.TextUtil;
import com.rentalor.view.FrescoImageView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Question;

/**
 * Questions of the Ask screens: the asker's avatar, the title, and the asker with time and answer
 * count.
 */
public class QuestionAdapter extends RecyclerArrayAdapter<Question> {

    public QuestionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuestionHolder(parent);
    }

    static class QuestionHolder extends BaseViewHolder<Question> {

        private final FrescoImageView mIvAvatar;
        private final TextView mTvTitle;
        private final TextView mTvInfo;

        QuestionHolder(ViewGroup parent) {
            super(parent, R.layout.item_toolbox_question);
            mIvAvatar = $(R.id.ivQuestionAvatar);
            mTvTitle = $(R.id.tvQuestionTitle);
            mTvInfo = $(R.id.tvQuestionInfo);
        }

        @Override
        public void setData(Question question) {
            super.setData(question);
            // An empty avatar string clears the image with a null Uri, so a reused row does not
            // keep the previous asker's picture.
            if (TextUtil.isEmpty(question.avatar)) {
                mIvAvatar.setImageURI((android.net.Uri) null);
            } else {
                mIvAvatar.setImageURI(question.getAvatarUri());
            }
            mTvTitle.setText(question.getTitle());
            // The username, passed through filterNull, is joined to getQuestionInfo's text with no
            // separator added here.
            mTvInfo.setText(TextUtil.filterNull(question.getUsername()) + question.getQuestionInfo());
        }
    }
}
