/*
 * Shows Video items in a recycler list as cards with cover, avatar, like count and icon, title and
 * optional address. Every Video item maps to TYPE_VIDEO, and OnCreateViewHolder builds a
 * VideoListHolder for that type, whose fields are bound by ButterKnife from the item layout.
 * setData fills a holder for one video and routes a tap on the card to the listener held by the
 * adapter, passing the cover view and the video.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Video;

import java.security.InvalidParameterException;

public class VideoListAdapter extends RecyclerArrayAdapter<Video> {
    public static final int TYPE_INVALID = -1;
    public static final int TYPE_VIDEO = 1;

    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        // Any item that is not a Video yields TYPE_INVALID, which OnCreateViewHolder rejects with
        // an exception.
        Object o = getItem(position);

        if (o instanceof Video) {
            return TYPE_VIDEO;
        }

        return TYPE_INVALID;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_VIDEO:
                return new VideoListHolder(parent);
            default:
                // Only TYPE_VIDEO has a holder; any other view type ends here.
                throw new InvalidParameterException();
        }
    }

    /******************************** item View点击监听 ****************************************/

    private OnItemViewClickTListener<Video> mOnItemViewClickTLisn;


    public void setOnItemViewClickTListener(OnItemViewClickTListener l) {
        mOnItemViewClickTLisn = l;
    }

    /**
     * No-op when no listener is set.
     */
    protected void callbackOnItemViewClickTListener(int position, View v, Video t) {
        if (mOnItemViewClickTLisn != null) {
            mOnItemViewClickTLisn.onItemViewClick(position, v, t);
        }
    }

    class VideoListHolder extends BaseViewHolder<Video> {
        @BindView(R.id.ivPhoto)
        SimpleDraweeView ivPhoto;
        @BindView(R.id.ivAvater)
        SimpleDraweeView ivAvater;
        @BindView(R.id.tvLikeNum)
        TextView tvLikeNum;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.cvRoot)
        View rootView;



        public VideoListHolder(ViewGroup parent) {
            super(parent, R.layout.item_main_video);
            // Must follow super so itemView exists; it fills the @BindView fields below.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final Video plan) {
            super.setData(plan);
            ivPhoto.setImageURI(plan.cover);
            ivAvater.setImageURI(plan.user.getAvatarUri());
            if (plan.isLiked()) {
                Drawable nav_not_up = ContextCompat.getDrawable(tvLikeNum.getContext(), R.drawable.ic_video_like_sel);
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set to its minimum size first.
                nav_not_up.setBounds(0, 0, nav_not_up.getMinimumWidth(), nav_not_up.getMinimumHeight());
                tvLikeNum.setCompoundDrawables(nav_not_up, null, null, null);
            } else {
                Drawable nav_not_up = ContextCompat.getDrawable(tvLikeNum.getContext(), R.drawable.ic_video_like_nor);
                nav_not_up.setBounds(0, 0, nav_not_up.getMinimumWidth(), nav_not_up.getMinimumHeight());
                tvLikeNum.setCompoundDrawables(nav_not_up, null, null, null);
            }
            // Appending "" turns the count into text; passing the int itself would make setText
            // look it up as a string resource id.
            tvLikeNum.setText(plan.like_num + "");
            tvTitle.setText(plan.title);
            // An empty position hides the address line.
            if (TextUtil.isEmpty(plan.position)) {
                ViewUtil.goneView(tvAddress);
            } else {
                ViewUtil.showView(tvAddress);
                tvAddress.setText(plan.position);
            }
            // The listener is replaced on each bind so it captures the current video;
            // getDataPosition is read only when the tap happens.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickTListener(getDataPosition(), ivPhoto, plan);
                }
            });
        }
    }

}
