/*
 * Shows the photos picked for upload as a row of thumbnails in a scrolling strip, followed by an
 * add button, with at most MAX_COUNT photos. The layout must supply llPhotoDiv, hsvPhotoDiv and
 * ivAddPhoto, which onFinishInflate looks up before any other call. The invalidate overloads
 * rebuild every thumbnail from mPhotoUris: one replaces the list, one appends or replaces by
 * request code, and one shows a fixed-size display-only row. Taps on the add button or on a
 * thumbnail go to OnItemClickListener.
 */
package com.torbelio.android.plan.view.uploadphoto;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.utils.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelio.android.plan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：上传图片
 */
public class UploadView extends LinearLayout {

    /**
     * invalidate(int, ArrayList) reads these request codes to choose between appending a new
     * selection and replacing the list after a viewing screen.
     */
    public static final int   CODE_REQUEST_SELECT_PHOTO = 101;
    public static final int   CODE_REQUEST_SHOW_PHOTO   = 102;

    private ArrayList<String> mPhotoUris;

    private LinearLayout      mLlPhotoDiv;
    private View              mHsvPhotoDiv;

    /**
     * At this count the add button is hidden.
     */
    private static final int  MAX_COUNT                 = 5;

    private View              mIvAddPhoto;

    public final int          SCREEN_WIDTH              = DeviceUtil.getScreenWidth();

    public final int          DP_66_PX                  = DensityUtil.dip2px(66);

    public final int          DP_10_PX                  = DensityUtil.dip2px(10);

    /**
     * Thumbnail count; set it before initItemView runs, since the last item is found by comparing
     * with mCount - 1.
     */
    private int            mCount;

    private OnItemClickListener mOnItemClickListener;

    public UploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mPhotoUris = new ArrayList<>();
        mLlPhotoDiv = (LinearLayout) findViewById(R.id.llPhotoDiv);
        mHsvPhotoDiv = findViewById(R.id.hsvPhotoDiv);

        mIvAddPhoto = findViewById(R.id.ivAddPhoto);
        mIvAddPhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onAddClick();
                }
            }
        });
    }

    public int getPhotoCount() {
        return mCount;
    }


    public boolean hasPhoto() {
        return getPhotoCount() > 0;
    }

    /**
     * Slots left before the limit: with 3 photos shown it returns 2.
     */
    public int getExtraCount() {
        return MAX_COUNT - getPhotoCount();
    }

    /**
     * Returns the field itself, so a caller's edits change what later clicks and uploads see.
     */
    public ArrayList<String> getPhotoUris() {
        return mPhotoUris;
    }

    /**
     * Copies the given paths into mPhotoUris, so the caller's list can change afterwards without
     * affecting the view; null leaves everything as it is.
     */
    public void invalidate(ArrayList<String> uris) {
        if (uris == null) {
            return;
        }
        mPhotoUris.clear();
        mPhotoUris.addAll(uris);

        mLlPhotoDiv.removeAllViews();
        mCount = uris.size();
        for (int i = 0; i < mCount; i++) {
            mLlPhotoDiv.addView(initItemView(i, DP_66_PX, DP_66_PX));
        }
        // Runs after the next layout pass, so mLlPhotoDiv has a measured width. The strip gets
        // weight 1, which caps it so it scrolls, once its width plus this view's left margin
        // reaches the screen width less the right margin and one 66dp slot kept for the add
        // button; otherwise weight 0 lets it wrap. On a 1080px screen at density 3 with no margins
        // the limit is 882px, and five thumbnails take 5*198 + 4*30 = 1110px, so the weight
        // becomes 1.
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHsvPhotoDiv.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layoutParams;
                    params.weight = rlp.leftMargin + mLlPhotoDiv.getWidth() >= SCREEN_WIDTH - rlp.rightMargin - DP_66_PX ? 1 : 0;
                } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) layoutParams;
                    params.weight = rlp.leftMargin + mLlPhotoDiv.getWidth() >= SCREEN_WIDTH - rlp.rightMargin - DP_66_PX ? 1 : 0;
                } else {
                    // With any other parent layout type the strip always takes weight 1.
                    params.weight = 1;
                }
                requestLayout();
            }
        });
        mHsvPhotoDiv.setVisibility(mCount == 0 ? GONE : VISIBLE);
        mIvAddPhoto.setVisibility(mCount >= MAX_COUNT ? GONE : VISIBLE);
        // The 10dp right margin keeps the strip apart from the add button beside it.
        if (mIvAddPhoto.getVisibility() == VISIBLE) {
            ((LinearLayout.LayoutParams) mHsvPhotoDiv.getLayoutParams()).rightMargin = DP_10_PX;
        }
    }

    /**
     * For CODE_REQUEST_SELECT_PHOTO the new paths are appended: two shown plus two selected makes
     * mCount 4. An empty selection changes nothing.
     */
    public void invalidate(int requestCode, ArrayList<String> uris) {
        if (uris == null) {
            return;
        }
        if (requestCode == CODE_REQUEST_SELECT_PHOTO) {
            if (uris.isEmpty()) {
                return;
            } else {
                mCount = mCount + uris.size();
            }
        } else if (requestCode == CODE_REQUEST_SHOW_PHOTO) {
            // The same paths in any order count as no change: a, b against b, a returns here
            // without rebuilding.
            if (uris.containsAll(mPhotoUris) && uris.size() == mPhotoUris.size()) {
                return;
            } else {
                mCount = uris.size();
                mPhotoUris.clear();
            }
        }
        mPhotoUris.addAll(uris);

        mLlPhotoDiv.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            mLlPhotoDiv.addView(initItemView(i, DP_66_PX, DP_66_PX));
        }
        post(() -> {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHsvPhotoDiv.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layoutParams;
                params.weight = rlp.leftMargin + mLlPhotoDiv.getWidth() >= SCREEN_WIDTH - rlp.rightMargin - DP_66_PX ? 1 : 0;
            } else if (layoutParams instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) layoutParams;
                params.weight = rlp.leftMargin + mLlPhotoDiv.getWidth() >= SCREEN_WIDTH - rlp.rightMargin - DP_66_PX ? 1 : 0;
            } else {
                params.weight = 1;
            }
            requestLayout();
        });
        mHsvPhotoDiv.setVisibility(mCount == 0 ? GONE : VISIBLE);
        // Here the add button hides only at exactly MAX_COUNT, while invalidate(ArrayList) hides
        // it at MAX_COUNT or more.
        mIvAddPhoto.setVisibility(mCount == MAX_COUNT ? GONE : VISIBLE);
        if (mIvAddPhoto.getVisibility() == VISIBLE) {
            ((LinearLayout.LayoutParams) mHsvPhotoDiv.getLayoutParams()).rightMargin = DP_10_PX;
        }
    }

    /**
     * Display-only mode: thumbnails use the given size, the add button is hidden, and the strip
     * stays visible with no weight adjustment.
     */
    public void invalidate(ArrayList<String> urls, int width, int height) {
        if (CollectionUtil.isEmpty(urls)) {
            return;
        }
        // Skipped when the same urls, in any order, are already shown.
        if (!CollectionUtil.isEmpty(mPhotoUris) && mPhotoUris.containsAll(urls)
                && urls.size() == mPhotoUris.size()) {
            return;
        }
        mCount = urls.size();

        mPhotoUris.clear();
        mPhotoUris.addAll(urls);

        mLlPhotoDiv.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            mLlPhotoDiv.addView(initItemView(i, width, height));
        }
        mHsvPhotoDiv.setVisibility(VISIBLE);
        mIvAddPhoto.setVisibility(GONE);
    }

    private SimpleDraweeView initItemView(final int index, int imgW, int imgH) {
        SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
        LinearLayout.LayoutParams llp;
        llp = new LinearLayout.LayoutParams(imgW, imgH);
        if (index != mCount - 1) {
            llp.rightMargin = DP_10_PX;
        }
        draweeView.setLayoutParams(llp);
        String uri = mPhotoUris.get(index);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(
                FileUtils.isHttpUrl(uri) ? Uri.parse(uri) : Uri.parse("file://" + uri))
                .setResizeOptions(new ResizeOptions(imgW, imgH))
                .setAutoRotateEnabled(true).build();
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController());
        controller.setImageRequest(imageRequest);
        AbstractDraweeController build = controller.build();
        draweeView.setBackgroundResource(R.color.gray_fafafa);
        draweeView.setController(build);
        // Reports the live mPhotoUris and the index captured when this view was made.
        draweeView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onPhotoClick(mPhotoUris, index);
            }
        });
        return draweeView;
    }

    /**
     * onAddClick fires from the add button; onPhotoClick gets the full list and the tapped
     * position.
     */
    public interface OnItemClickListener {
        void onAddClick();

        void onPhotoClick(List<String> photos, int index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
