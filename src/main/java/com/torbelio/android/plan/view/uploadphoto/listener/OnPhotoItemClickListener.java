package com.torbelio.android.plan.view.uploadphoto.listener;

import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.List;

/**
 * The older name of a photo strip's listener: a tap on a photo (the photos and its index) and a
 * tap on the strip's add cell.
 */
public interface OnPhotoItemClickListener extends UploadView.OnItemClickListener {

    void onPhotosChanged(List<String> photos, int index);

    void onPhotoReset();

    @Override
    default void onPhotoClick(List<String> photos, int index) {
        onPhotosChanged(photos, index);
    }

    @Override
    default void onAddClick() {
        onPhotoReset();
    }
}
