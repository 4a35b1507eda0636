package com.rentalor.asyncimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rentalor.context.ExApplication;
import com.rentalor.view.FrescoImageView;

import java.io.File;

/**
 * The older screens' image view: the app's Fresco image view with loadImage(url, size, default
 * picture), where size is the most pixels (width x height) the picture is decoded to, and a
 * listener told when the picture shows or fails. Fresco keeps the pictures (isCached,
 * getCacheFile).
 */
public class AsyncImageView extends FrescoImageView {

    public interface AsyncImageListener {

        void onDisplayImageSuccess(View view, String url, Bitmap loadedBitmap);

        void onDisplayImageStateFailed(View view);
    }

    private AsyncImageListener mListener;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes sure the image pipeline is set up (the application does it at its start). */
    public static void prepare() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(ExApplication.getContext());
        }
    }

    /** Whether the picture of the address is on disk already (call off the main thread). */
    public static boolean isCached(String url) {
        return Fresco.getImagePipeline().isInDiskCacheSync(Uri.parse(url));
    }

    /** The file the picture of the address is kept in, or null. */
    public static File getCacheFile(String url) {
        BinaryResource resource = ImagePipelineFactory.getInstance().getMainFileCache()
                .getResource(DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(url), null));
        return resource instanceof FileBinaryResource ? ((FileBinaryResource) resource).getFile() : null;
    }

    public void setAsyncImageListener(AsyncImageListener listener) {
        mListener = listener;
    }

    public void loadImage(String url, int defaultResId) {
        loadImage(url, 0, defaultResId);
    }

    /** The flag and text the share editor passes (false, "") change nothing here. */
    public void loadImage(String url, int size, boolean flag, int defaultResId, String text) {
        loadImage(url, size, defaultResId);
    }

    /**
     * Shows the picture of url, decoded to at most size pixels (0: as it is); the default picture
     * (a resource id; 0 or less: none) shows while it loads, when it fails and for an empty url.
     */
    public void loadImage(final String url, int size, int defaultResId) {
        if (defaultResId > 0) {
            getHierarchy().setPlaceholderImage(defaultResId);
            getHierarchy().setFailureImage(defaultResId);
        }
        if (TextUtils.isEmpty(url)) {
            setController(null);
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (size > 0) {
            request.setResizeOptions(ResizeOptions.forSquareSize((int) Math.sqrt(size)));
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        if (mListener != null) {
                            Bitmap bitmap = imageInfo instanceof CloseableStaticBitmap
                                    ? ((CloseableStaticBitmap) imageInfo).getUnderlyingBitmap() : null;
                            mListener.onDisplayImageSuccess(AsyncImageView.this, url, bitmap);
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        if (mListener != null) {
                            mListener.onDisplayImageStateFailed(AsyncImageView.this);
                        }
                    }
                })
                .build());
    }
}
