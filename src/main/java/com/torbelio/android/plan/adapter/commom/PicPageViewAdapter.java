/*
 * Builds one zoomable PhotoView page per PicBean. A tap on the photo reports the page position
 * through the item click callback.
 */
package com.torbelio.android.plan.adapter.commom;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.photoview2.PhotoView;
import com.rentalor.view.photoview2.PhotoViewAttacher;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PicBean;

public class PicPageViewAdapter extends ExPagerAdapter<PicBean> {

    @Override
    protected View getItem(ViewGroup container, int position) {
        View conventView = ViewUtil.inflateLayout(container.getContext(), R.layout.item_pic_page);
        PhotoView photoView = (PhotoView) conventView.findViewById(R.id.photoView1);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                callbackItemViewClick(position, view);
            }
        });
        PicBean picBean = getItem(position);
        // For a null bean, the page is still returned but shows no image.
        if (picBean != null)
            photoView.setImageUri(picBean.getPicUri());
        return conventView;
    }
}
