/*
 * Shows a picture list two per row. The adapter's row count is half the picture count, rounded up,
 * and each row maps its position n to left index 2n and right index 2n+1 in the full data list.
 * When the count is odd, the last row hides its right image. Taps on either image go through a
 * typed listener with the real index and its PicBean, and a top divider shows only on the first
 * row.
 */
package com.torbelio.android.plan.adapter.commom;

import android.os.Build;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PicBean;

import java.util.ArrayList;

public class PicListAdapter extends ExAdapter<PicBean> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new PicListViewHolder();
    }

    class PicListViewHolder extends ExViewHolderBase {

        @BindView(R.id.ivLeftPoiImg)
        SimpleDraweeView ivLeftPoiImg;
        @BindView(R.id.ivRightPoiImg)
        SimpleDraweeView ivRightPoiImg;
        @BindView(R.id.viewTop)
        View viewLineTop;
        @BindView(R.id.viewLeftClick)
        View viewLeftClick;
        @BindView(R.id.viewRightClick)
        View viewRightClick;

        /**
         * These are indexes into the full picture list, not row positions. invalidateConvertView
         * recomputes them before any tap can read them.
         */
        private int mRealLeftPosition;
        private int mRealRightPosition;
        private PicBean mLeftbean;
        private PicBean mRightbean;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The click handlers read the fields at tap time, so a recycled row reports the
            // pictures it currently shows.
            ivLeftPoiImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickTListener(mRealLeftPosition, v, mLeftbean);
                }
            });
            ivRightPoiImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickTListener(mRealRightPosition, v, mRightbean);
                }
            });
        }

        @Override
        public void invalidateConvertView() {
            // For example, row 2 maps to pictures 4 and 5.
            mRealLeftPosition = mPosition * 2;
            mRealRightPosition = mRealLeftPosition + 1;
            //动态隐藏上面的横线
            if (mPosition == 0) {
                ViewUtil.showView(viewLineTop);
            } else {
                ViewUtil.goneView(viewLineTop);
            }
            // 左边的图片
            if (mRealLeftPosition >= 0 && mRealLeftPosition <= getData().size() - 1) {
                PicBean mLeftbean = getData().get(mRealLeftPosition);
                this.mLeftbean = mLeftbean;
                ivLeftPoiImg.setImageURI(mLeftbean.getPicUri());
            }
            // 右边的图
            if (mRealRightPosition >= 0 && mRealRightPosition <= getData().size() - 1) {
                PicBean mRightbean = getData().get(mRealRightPosition);
                this.mRightbean = mRightbean;
                // A null entry in the list also hides the right image.
                if (mRightbean != null) {
                    ViewUtil.showView(ivRightPoiImg);
                    ivRightPoiImg.setImageURI(mRightbean.getPicUri());
                } else {
                    ViewUtil.goneView(ivRightPoiImg);
                }
            } else {
                ViewUtil.goneView(ivRightPoiImg);
            }
            // Only below API 21 are the click overlays given this selector background. On newer
            // versions, the background defined in the layout stays as it is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                viewLeftClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
                viewRightClick.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_poi_list_pic;
        }
    }

    private OnItemViewClickTListener mOnItemViewClickTLisn;

    @Override
    public void setOnItemViewClickTListener(OnItemViewClickTListener onItemViewClickTListener) {
        mOnItemViewClickTLisn = onItemViewClickTListener;
    }

    @Override
    protected void callbackOnItemViewClickTListener(int position, View v, PicBean picBean) {
        if (null != mOnItemViewClickTLisn) {
            mOnItemViewClickTLisn.onItemViewClick(position, v, picBean);
        }
    }

    @Override
    public int getCount() {
        if (getData() == null) {
            return 0;
        } else {
            int totalCount = getData().size();
            // Integer division rounds up here: 7 pictures give (7+1)/2 = 4 rows, and 6 give 3.
            return (totalCount + 1) / 2;
        }
    }

    public ArrayList<PicBean> getDataAList() {
        // This works only when the backing list is an ArrayList; any other list type throws
        // ClassCastException.
        return (ArrayList<PicBean>) getData();
    }

    /**
     * Counts pictures rather than rows, unlike getCount, and requires the data to be set.
     */
    public int getListCount() {
        return getData().size();
    }
}
