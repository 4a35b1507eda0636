/*
 * Feeds a grid of gallery images for picking photos, with an optional camera cell in front of
 * them. The images come from setData, which also clears the selection; select toggles one image in
 * or out of it, and setDefaultSelected marks images by path, so it needs setData to run first.
 * When the camera cell is shown, every grid position is shifted by one, and getItem,
 * getItemViewType and getCount keep that shift in step. Each row uses one of two holder classes,
 * both sized to a square of width pixels, and image cells load a downscaled thumbnail through
 * Fresco from the media store.
 */
package com.torbelio.android.plan.activity.more.album;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多图片选择适配器
 */
public class GvImageAdapter extends ExAdapter<GvImage> {

    /**
     * The list view expects view types from 0 up to one less than getViewTypeCount, which is 2, so
     * these values must stay 0 and 1.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_NORMAL = 1;

    /**
     * Last size given to setItemSize; it starts at 0, so a first call with 0 is ignored.
     */
    private int mItemSize;

    /**
     * 显示选择指示器
     **/
    private boolean showSelectIndicator = true;

    private boolean showCamera          = true;
    /**
     * Images shown in the grid; after setData with a non-empty list, this is the caller's list
     * object itself.
     */
    private List<GvImage> mImages = new ArrayList<GvImage>();
    /**
     * Selected images, matched through GvImage.equals, so two objects whose paths differ only in
     * case count as the same image.
     */
    private List<GvImage> mSelectedImages = new ArrayList<GvImage>();

    /**
     * The cell width starts as a third of the screen width, read once when the adapter is created,
     * and setItemSize replaces it. For
     * example, 1080 px gives 360 px cells.
     */
    private int width = Consts.screenWidth / 3;

    private AbsListView.LayoutParams mItemLayoutParams;

    public GvImageAdapter(boolean showCamera) {
        this.showCamera = showCamera;
        mItemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    public void showSelectIndicator(boolean show) {
        showSelectIndicator = show;
    }

    public void setShowCamera(boolean show) {
        // An unchanged value returns without a redraw; a real change redraws, since getCount and
        // every position shift by one.
        if (showCamera == show) return;

        showCamera = show;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Toggles: an image already selected (matched by path) is removed and any other is added, so
     * calling twice with the same image undoes the first call. The count of selected images is not
     * limited here.
     */
    public void select(GvImage image) {
        if (mSelectedImages.contains(image)) {
            mSelectedImages.remove(image);
        } else {
            mSelectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds to the current selection without clearing it; a path with no matching image in the
     * current list is skipped, which is why setData must come first. The grid redraws only when
     * the selection is non-empty afterwards.
     */
    public void setDefaultSelected(ArrayList<String> resultList) {
        for (String path : resultList) {
            GvImage image = getImageByPath(path);
            if (image != null) {
                mSelectedImages.add(image);
            }
        }
        if (mSelectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    /**
     * Linear search by path ignoring case; the first match wins, and null comes back when the list
     * is empty or nothing matches.
     */
    private GvImage getImageByPath(String path) {
        if (mImages != null && mImages.size() > 0) {
            for (GvImage image : mImages) {
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    /**
     * 设置数据集
     *
     * @param images
     */
    @Override
    public void setData(final List<GvImage> images) {
        // Any new data drops the old selection.
        mSelectedImages.clear();

        // A null or empty list keeps the current list object and empties it, so mImages is never
        // null.
        if (images != null && images.size() > 0) {
            mImages = images;
        } else {
            mImages.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置单个图片大小
     *
     * @param size
     */
    public void setItemSize(int size) {
        // Cells are square, and width is the value the holders and showThumb read, so a new size
        // changes both the rows and the thumbnail decode size on the redraw. For example, size 300
        // gives 300 by 300 cells decoded at 150 by 150.
        if (mItemSize == size) return;

        mItemSize = size;
        width = mItemSize;
        mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera shown, only position 0 is the camera cell; every other position, and
        // every position without the camera, is an image cell.
        if (showCamera) {
            if (position == 0) {
                return TYPE_CAMERA;
            }
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {

        // For example, five images with the camera shown give a count of six.
        return showCamera ? mImages.size() + 1 : mImages.size();
    }

    @Override
    public GvImage getItem(int i) {

        // Position 0 with the camera has no image and returns null; other positions step back by
        // one, so position 3 reads mImages index 2.
        if (showCamera) {
            if (i == 0) {
                return null;
            }
            return mImages.get(i - 1);
        } else {
            return mImages.get(i);
        }
    }

    @Override
    public View getView(int i, View cView, ViewGroup viewGroup) {
        ExViewHolder convertViewHolder = null;
        // For a new row, the holder matching the position's type inflates its layout, binds to it
        // and is stored as the view's tag for reuse.
        if (cView == null) {
            convertViewHolder = getViewHolder(i);
            cView = LayoutInflater.from(viewGroup.getContext()).inflate(convertViewHolder.getConvertViewRid(), null);
            convertViewHolder.initConvertView(cView);
            cView.setTag(convertViewHolder);
        } else {
            // The list view recycles views per view type, so a reused view comes from the same
            // type and its tag holds the matching holder class.
            int type = getItemViewType(i);
            switch (type) {
                case TYPE_CAMERA:
                    convertViewHolder = (CameraViewHolder) cView.getTag();
                    break;
                case TYPE_NORMAL:
                    convertViewHolder = (NormalViewHolder) cView.getTag();
                    break;
            }
            // Binding again on reuse finds the views anew and applies the current width, so a
            // changed item size reaches recycled rows too.
            convertViewHolder.initConvertView(cView);
        }
        // Hands the position to the holder so that it draws this row.
        if (convertViewHolder != null) convertViewHolder.invalidateConvertView(i);
        return cView;
    }

    @Override
    protected ExViewHolder getViewHolder(int i) {
        // Picks the holder class from the view type; the default branch is not reached, since
        // getItemViewType returns only the two types.
        int type = getItemViewType(i);
        switch (type) {
            case TYPE_CAMERA:
                return new CameraViewHolder();
            case TYPE_NORMAL:
                return new NormalViewHolder();
            default:
                return null;
        }
    }

    /**
     * Camera cell: a fixed layout with nothing to draw per position.
     */
    class CameraViewHolder extends ExViewHolderBase {


        @BindView(R.id.flCamera)
        View flCamera;

        @Override
        public int getConvertViewRid() {
            return R.layout.gridview_item_camera;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // Each row is made a square of width pixels, overriding the size in the layout.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        }

        @Override
        public void invalidateConvertView() {
        }
    }

    /**
     * Image cell: shows a thumbnail and, when the indicator is enabled, a check mark plus an
     * overlay for the selected state.
     */
    class NormalViewHolder extends ExViewHolderBase {

        @BindView(R.id.image)
        SimpleDraweeView mImageView;

        @BindView(R.id.checkmark)
        ImageView mCheckStatus;

        @BindView(R.id.viewbg)
        View mViewbg;

        @BindView(R.id.flItem)
        View flItem;

        @Override
        public int getConvertViewRid() {
            return R.layout.gridiview_item_image;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
        }

        @Override
        public void invalidateConvertView() {
            // The camera position yields null, so nothing is drawn for it.
            GvImage image = getItem(mPosition);
            if (image == null) return;

            // With the indicator on, a selected image shows the selected mark and the overlay, and
            // any other image shows the unselected mark with the overlay gone; with it off, the
            // mark is hidden.
            if (showSelectIndicator) {
                mCheckStatus.setVisibility(View.VISIBLE);
                if (mSelectedImages.contains(image)) {
                    mCheckStatus.setImageResource(R.drawable.bg_album_selected);
                    mViewbg.setVisibility(View.VISIBLE);

                } else {
                    mCheckStatus.setImageResource(R.drawable.bg_album_unselected);
                    mViewbg.setVisibility(View.GONE);

                }
            } else {
                mCheckStatus.setVisibility(View.GONE);
            }

            // The thumbnail is loaded from the media store entry whose id is photoID, not from the
            // file path.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.photoID);
            showThumb(uri, mImageView);

        }
    }


    public void showThumb(Uri uri, SimpleDraweeView simpleDraweeView) {

        // Decodes at half the cell width on each side, e.g. 180 by 180 for a 360 pixel cell, to
        // save memory.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width / 2, width / 2))
                .build();

        // Passing the old controller lets Fresco reuse it when a row is recycled; the listener is
        // the library's base class, which does nothing by itself.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(simpleDraweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .build();
        simpleDraweeView.setController(controller);

    }

}
