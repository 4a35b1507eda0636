/*
 * Pages image URLs in an endless loop, building one picture page per position with an optional
 * cover overlay. With two or more images getCount reports Integer.MAX_VALUE, and getItem folds
 * each page position back onto the real list through getLoopCount; with fewer than two the real
 * count is used. Clicks on the page or its cover report the real index. Raw touches are forwarded
 * to an optional outside listener.
 */
package com.torbelio.android.plan.adapter.main;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class ViewPagerPicAdapter extends ExPagerAdapter<String> implements IconPagerAdapter {
    private boolean isShowCover = false;
    private View.OnTouchListener mOnTouchListener;

    @Override
    protected View getItem(ViewGroup container, int position) {
        // 调整真实的position
        final int realPositon = position % getLoopCount();
        String bean = getItem(realPositon);

        View view = ViewUtil.inflateLayout(R.layout.item_viewpager_pic);
        SimpleDraweeView photoView = view.findViewById(R.id.ivViewPagerItem);
        View coverView = view.findViewById(R.id.viewCover);
        if (isShowCover) {
            coverView.setVisibility(View.VISIBLE);
        } else {
            coverView.setVisibility(View.GONE);
        }
        // An empty URL leaves the picture unset.
        if (TextUtil.isNotEmpty(bean)) {
            photoView.setImageURI(Uri.parse(bean));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackItemViewClick(realPositon, v);
            }
        });
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackItemViewClick(realPositon, v);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mOnTouchListener != null) {
                    mOnTouchListener.onTouch(v, event);
                }
                // Returning false leaves the event unconsumed, so clicks still reach the click
                // listeners.
                return false;
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consumes long presses, so a long press does not also fire the click callback.
                return true;
            }
        });

        return view;
    }

    public void setOnViewTouchListener(View.OnTouchListener l) {
        mOnTouchListener = l;
    }

    @Override
    public boolean isLoop() {
        return true;
    }

    @Override
    public int getCount() {
        // With 0 or 1 image the real count is returned, so a single picture is not scrolled
        // endlessly.
        if (super.getCount() < 2) {
            return super.getCount();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public int getLoopCount() {
        return super.getCount();
    }

    public void setIsshowCover(boolean isshowCover) {
        this.isShowCover = isshowCover;
    }

    @Override
    public int getIconResId(int index) {
        // Every indicator dot uses the same selector drawable.
        return R.drawable.zbtn_guide_radio_selector;
    }
}
