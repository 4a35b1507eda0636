/*
 * Turns a drawable id into a URI a drawee can load, and loads a network image into a
 * SimpleDraweeView at a reduced decode size.
 */
package com.torbelio.android.order.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco helpers of the order module.
 */
public class FrescoUtil {

    /**
     * android.resource://package/id of a drawable, for a drawee.
     */
    public static Uri getUriFromResource(Context context, int resId) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.getPackageName())
                .appendPath(String.valueOf(resId))
                .build();
    }

    /**
     * Loads url into the view, decoded at about width x height pixels.
     */
    public static void resize(SimpleDraweeView view, String url, int width, int height) {
        // A null view is ignored, and a null or empty url clears the view's image instead of
        // loading one.
        if (view == null) {
            return;
        }
        if (url == null || url.length() == 0) {
            view.setImageURI((Uri) null);
            return;
        }
        // ResizeOptions lets the pipeline decode the picture near width x height rather than at
        // full size, which keeps memory use down for large images.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the view's current controller lets Fresco reuse it rather than build a new one
        // for every load.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();
        view.setController(controller);
    }
}
