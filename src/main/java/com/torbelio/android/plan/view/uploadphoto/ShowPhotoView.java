/*
 * Shows a read-only horizontal strip of square thumbnails, one per photo path or web address,
 * inside this scrolling view. onFinishInflate creates the inner horizontal row, and setPhotoUris
 * rebuilds one 66dp Fresco view per entry in that row. A tap on a thumbnail reports the whole list
 * and the tapped index to the listener, which uses UploadView's callback type.
 */
package com.torbelio.android.plan.view.uploadphoto;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.utils.FileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelio.android.plan.R;

import java.io.File;
import java.util.List;

/**
 * 功能描述：看图页面
 */
public class ShowPhotoView extends HorizontalScrollView {

    /**
     * Holds the caller's list itself, not a copy, so later changes to it show up in click
     * callbacks.
     */
    private List<String>   mPhotoUris;

    private LinearLayout   mLlPhotoView;

    public final int       DP_66_PX              = DensityUtil.dip2px(66);

    public final int       DP_10_PX              = DensityUtil.dip2px(10);

    /**
     * Set before the item loop, because initItemView compares each index with mCount - 1 to find
     * the last item.
     */
    private int           mCount;

    private UploadView.OnItemClickListener mOnItemClickListener;

    public ShowPhotoView(Context context) {
        super(context);
    }

    public ShowPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The row container is only created here, so setPhotoUris needs the view to have finished
     * inflating first.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }


    private void initView() {
        mLlPhotoView = initLinearLayout();
        addView(mLlPhotoView);
    }

    private LinearLayout initLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams lp;
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(lp);
        return linearLayout;
    }

    /**
     * A null list leaves the current thumbnails as they are; an empty list clears them.
     */
    public void setPhotoUris(List<String> uris) {
        if (uris == null) {
            return;
        }
        mPhotoUris = uris;
        mCount = uris.size();
        mLlPhotoView.removeAllViews();
        for (int i = 0; i < mCount; i++) {
            mLlPhotoView.addView(initItemView(i, DP_66_PX, DP_66_PX));
        }
        requestLayout();
    }

    private SimpleDraweeView initItemView(final int index, int imgW, int imgH) {
        SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
        LinearLayout.LayoutParams llp;
        llp = new LinearLayout.LayoutParams(imgW, imgH);
        // Only the gaps between items get the 10dp margin: with three photos, items 0 and 1 get it
        // and item 2 does not.
        if (index != mCount - 1) {
            llp.rightMargin = DP_10_PX;
        }
        draweeView.setLayoutParams(llp);
        String uri = mPhotoUris.get(index);
        // Any string starting with "http://" or "https://" is loaded as a network URI. Anything else
        // is treated as a local file path. ResizeOptions decodes the image at thumbnail size, not
        // full resolution.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(FileUtils.isHttpUrl(uri) ? Uri.parse(uri) : Uri.fromFile(new File(uri)))
                .setResizeOptions(new ResizeOptions(imgW, imgH)).setAutoRotateEnabled(true).build();
        // setOldController lets Fresco reuse the view's current controller; the gray background
        // fills the square until the image is drawn.
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController());
        controller.setImageRequest(imageRequest);
        AbstractDraweeController build = controller.build();
        draweeView.setBackgroundResource(R.color.gray_fafafa);
        draweeView.setController(build);
        // index is captured for each view, so every thumbnail reports its own position in
        // mPhotoUris.
        draweeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onPhotoClick(mPhotoUris, index);
                }
            }
        });
        return draweeView;
    }

    public void setOnItemClickListener(UploadView.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
