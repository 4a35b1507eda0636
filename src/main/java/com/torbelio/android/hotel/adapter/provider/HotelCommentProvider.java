/*
 * Binds one hotel comment row: avatar, user name, time, rating, comment text, and a horizontal
 * strip of at most three photos with an "N图" count. The comment text goes to either an expandable
 * view or a plain text view, depending on the constructor flag. The nested RvSubItemAdapter
 * renders the photos, and tapping one opens the full photo list at that position through the
 * router from QyHotelConfig. The most recently bound RecyclerView and its photo adapter are
 * kept in fields; each row's RecyclerView keeps its own photo adapter.
 */
package com.torbelio.android.hotel.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.view.RatingView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.joy.ui.adapter.ExRvAdapter;
import com.joy.ui.adapter.ExRvViewHolder;
import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.joy.ui.extension.view.fresco.FrescoImage;
import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.R2;
import com.torbelio.android.hotel.adapter.base.SpaceItemDecoration;
import com.torbelio.android.hotel.bean.HotelCommentItem;
import com.torbelio.android.hotel.bean.HotelCommentPhoto;

public class HotelCommentProvider extends BaseItemProvider<HotelCommentItem, BaseViewHolder> {

    private RvSubItemAdapter        mAdapter;
    private RecyclerView            mRvSubItem;
    private Activity                mActivity;
    /**
     * True by default; only the two-argument constructor can turn off the expandable view and use
     * the plain TextView instead.
     */
    private boolean                 isEnableExText = true;

    public HotelCommentProvider(Activity activity) {
        mActivity = activity;
    }

    public HotelCommentProvider(Activity mActivity, boolean isEnableExText) {
        this.mActivity = mActivity;
        this.isEnableExText = isEnableExText;
    }

    @Override
    public int viewType() {
        return 9;
    }

    @Override
    public int layout() {
        return R.layout.qh_item_hotel_comment_98;
    }

    @Override
    public void convert(final BaseViewHolder helper, final HotelCommentItem item, int position) {
        // Registers the avatar as a child click target, so the owning adapter's child-click
        // listener receives avatar taps.
        helper.addOnClickListener(R.id.aivUserHead);
        ((FrescoImage) helper.getView(R.id.aivUserHead)).setImageURI(item.getAvatar());
        helper.setText(R.id.tvUserName, item.getUser_name());
        helper.setText(R.id.tvTime, item.getComment_timestr());
        // One of the two comment views is always visible and the other is set gone.
        if (isEnableExText) {
            ((ExpandableTextView) helper.getView(R.id.tvComment)).setContent(item.getComment_content());
            helper.setGone(R.id.tvComment, true);
            helper.setGone(R.id.tvCommentTextView, false);
        } else {
            helper.setText(R.id.tvCommentTextView, item.getComment_content());
            helper.setGone(R.id.tvComment, false);
            helper.setGone(R.id.tvCommentTextView, true);
        }
        ((RatingView) helper.getView(R.id.rvRemarkRating)).setRating(item.getGrade());
        // Counts every photo, not only the three shown: five photos give "5图".
        helper.setText(R.id.tvNumber,  CollectionUtil.size(item.getComment_photos()) + "图");

        // One per photo strip, created on that strip's first bind and reused after that.
        mRvSubItem = helper.getView(R.id.rvSubItem);
        mAdapter = (RvSubItemAdapter) mRvSubItem.getAdapter();
        if (mAdapter == null) {
            mAdapter = new RvSubItemAdapter();
        }
        // Replaced on every bind, before the early return below, so a photo tap opens the photos
        // of the item this row shows.
        mAdapter.setOnItemClickListener((position1, view, item1) -> QyHotelConfig.getQyerRouter().startPhotoLists(mActivity, item.getCommentPhotos(), position1));

        // A null tag marks a RecyclerView that has not been set up yet. The adapter, horizontal
        // layout manager and 9dp spacing decoration are attached only then, because a second
        // decoration would add the spacing again.
        if (mRvSubItem.getTag() == null) {
            mRvSubItem.setAdapter(mAdapter);
            mRvSubItem.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            mRvSubItem.addItemDecoration(new SpaceItemDecoration(0, DensityUtil.dip2px(9), 0));
        }

        // The tag records which comment the strip last showed; rebinding the same item object
        // skips reloading its photos.
        if (item == mRvSubItem.getTag()) {
            return;
        } else {
            mRvSubItem.setTag(item);
        }

        if (CollectionUtil.isNotEmpty(item.getComment_photos())) {
            helper.setGone(R.id.rvSubItem, true);
            // With more than three photos, only the first three go to the strip and the count
            // label is shown; with three or fewer, all are shown and the label is hidden. For
            // example, five photos give subList(0, 3) with "5图" visible.
            if (CollectionUtil.size(item.getComment_photos()) > 3) {
                mRvSubItem.setAdapter(mAdapter);
                mAdapter.setData(item.getComment_photos().subList(0, 3));
                mAdapter.notifyDataSetChanged();
                helper.setGone(R.id.tvNumber, true);
            } else {
                mRvSubItem.setAdapter(mAdapter);
                mAdapter.setData(item.getComment_photos());
                mAdapter.notifyDataSetChanged();
                helper.setGone(R.id.tvNumber, false);
            }
        } else {
            // With no photos, both the strip and the count label are hidden.
            helper.setGone(R.id.rvSubItem, false);
            helper.setGone(R.id.tvNumber, false);
        }
    }

    class RvSubItemAdapter extends ExRvAdapter<RvSubItemAdapter.ViewHolder, HotelCommentPhoto> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(inflateLayout(parent, R.layout.item_common_photo_item));
        }


        class ViewHolder extends ExRvViewHolder<HotelCommentPhoto> {

            @BindView(R2.id.sdvCover)
            FrescoImage sdvCover;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                bindOnClickListener(this, itemView);
                // Each thumbnail is fixed at 104dp by 86dp, whatever size the layout file gives
                // it.
                sdvCover.getLayoutParams().width = DensityUtil.dip2px(104);
                sdvCover.getLayoutParams().height = DensityUtil.dip2px(86);
            }

            @Override
            public void invalidateItemView(int position, HotelCommentPhoto photo) {
                // A null photo leaves the image that was already loaded in place.
                if (photo != null) {
                    sdvCover.setImageURI(photo.getPic());
                }
            }

        }
    }
}
