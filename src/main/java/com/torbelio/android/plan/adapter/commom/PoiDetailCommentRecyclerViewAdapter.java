/*
 * Backs a comment list made of a header row, one row per Comment, and a load-more footer, all kept
 * in a single items list whose order decides each row's type. The constructor builds items once.
 * getItemViewType derives the type from the position and the element's class, onCreateViewHolder
 * inflates one of three layouts for it, and onBindViewHolder fills the matching holder from the
 * adapter's fields. Taps and rating changes reach the host through small listener classes that
 * call dispatchViewClick, dispatchPhotoClick or hostListener, and each of these does nothing while
 * its listener field is null.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.adapter.OnViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.CommonUtils;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 目的地评论适配器
 */
public final class PoiDetailCommentRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** button的点击接口 */
    public OnViewClickListener viewClickListener;
    /** photo的点击接口 */
    public OnItemViewClickTListener<List<String>> photoClickListener;

    /**
     * Receives changes of the header's empty RatingBar. While it is null, rating changes are
     * dropped.
     */
    public HostListener hostListener;

    /** 评论列表的数据源 **/
    public List<Comment> comments;
    /** 用户的评论内容 **/
    public Comment userComment;

    /** 适配器中数据 **/
    public List<Object> items = new ArrayList<Object>();

    /**
     * commentCount drives three things: the header's count row, the empty placeholder (shown when
     * commentCount <= 0) and the footer's load-more button (shown only when commentCount is above
     * 3).
     */
    public int commentCount = 0;
    private boolean loggedIn = false;
    private boolean showEmpty = false;
    /**
     * Printed through a float cast in the count title; for example, 4.5 prints as "4.5".
     */
    private double averageScore = 0;

    /**
     * Builds items once. For two comments the list is [userComment, c1, c2, footer], four entries,
     * where the footer is a bare Object that getItemViewType treats as type 2. With null or empty
     * comments only the header slot is added, so no footer row appears.
     */
    public PoiDetailCommentRecyclerViewAdapter(List<Comment> comments,
            int commentCount, double averageScore, boolean loggedIn,
            boolean showEmpty, Comment userComment) {
        this.comments = comments;
        this.commentCount = commentCount;
        this.averageScore = averageScore;
        this.loggedIn = loggedIn;
        this.showEmpty = showEmpty;
        this.userComment = userComment;
        // Slot 0 is always the header, even when userComment is null; the position check in getItemViewType
        // relies on this.
        items.add(userComment);
        if (CollectionUtil.isNotEmpty(this.comments)) {
            for (int i = 0; i < this.comments.size(); i++) {
                items.add(this.comments.get(i));
            }
            // A plain Object, not a Comment, marks the footer. Any other non-Comment added to
            // items would also render as a footer.
            items.add(new Object());
        }
    }

    /**
     * 更新用户自己的评论
     */
    public final void updateUserComment(Comment userComment) {
        // Only the field changes, not items[0]. This is enough because header binding reads
        // this.userComment rather than the list entry. loggedIn is re-read from the user manager
        // so that a sign-in or sign-out since construction is reflected.
        this.userComment = userComment;
        this.loggedIn = QyerApplication.getUserManager().isLogin();
        notifyDataSetChanged();
    }

    /**
     * 更新某条评论
     */
    public final void updateComment(Comment current){
        // A current with an empty id is ignored. Otherwise each entry in comments with the same id
        // is edited in place, and since these are the same objects held in items, the refresh
        // shows the change without rebuilding the list.
        if(!TextUtil.isEmpty(current.getId())){
            for (Comment comment : comments) {
                if(comment.getId().equals(current.getId())){
                    // The edited comment is attributed to the currently signed-in user, and its
                    // text comes from current's content field.
                    comment.setUser(QyerApplication.getUserManager().getUser());
                    comment.setComment(current.getContent());
                    comment.setDatetime(current.getDatetime());
                    notifyDataSetChanged();
                }
            }
        }
    }

    // 0: 头部, 1: 评论, 2: 加载更多
    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the header whatever items[0] holds, so a null userComment still gives a
        // header row.
        if (position == 0) {
            return 0;
        } else if (items.get(position) instanceof Comment) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
        case 0:
            // Each layout is inflated with attachToRoot set to false because RecyclerView attaches
            // the item view itself.
            View headView = inflater.inflate(R.layout.view_head_poi_detail_comment, parent, false);
            holder = new PoiDetailCommentRecyclerViewAdapter$ViewHolderHead(headView);
            break;

        case 1:
            View itemView = inflater.inflate(R.layout.listview_item_poi_comment, parent, false);
            holder = new PoiDetailCommentRecyclerViewAdapter$ViewHolderItem(itemView);
            break;

        case 2:
            View footView = inflater.inflate(R.layout.view_footer_poi_detail_loadmore, parent, false);
            holder = new PoiDetailCommentRecyclerViewAdapter$ViewHolderFoot(footView);
            break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderold, int position) {
        // Branches on the holder's own view type, which onCreateViewHolder set from
        // getItemViewType for this position.
        if (holderold.getItemViewType() == 1) {
            final PoiDetailCommentRecyclerViewAdapter$ViewHolderItem holder = (PoiDetailCommentRecyclerViewAdapter$ViewHolderItem) holderold;
            Comment comment = (Comment) items.get(position);
            if (null == comment) {
                return;
            }

            // A new listener is created on each bind so that a recycled row reports clicks for the
            // comment it now shows, not the one it held before.
            holder.spv.setOnItemClickListener(new PoiCommentClickListener(this, holder, comment));
            holder.mAivUserHead.setImageURI(comment.getUser().getAvatarUri());
            holder.tvContext.setText(comment.getComment());
            holder.tvUserName.setText(comment.getUser().getUserName());
            // Datetime is in seconds. Multiplying by the long literal 1000L gives milliseconds in
            // long arithmetic; for example, 90 becomes 90000.
            holder.tvDateTime.setText(DateUtil.formatTime(comment.getDatetime() * 1000L, new SimpleDateFormat(
                    "yyyy/MM/dd   HH:mm:ss")));
            // A star of 0 means no rating, so the star label is hidden. Any other value is shown
            // through CommonUtils.getSartString.
            if (comment.getStar() != 0) {
                ViewUtil.showView(holder.tvStar);
                holder.tvStar.setText(CommonUtils.getSartString(comment.getStar()));
            } else {
                ViewUtil.goneView(holder.tvStar);
            }
            
            /** 图片的显示隐藏 **/
            if (CollectionUtil.isEmpty(comment.getPiclist())) {
                ViewUtil.goneView(holder.spv);
            } else {
                ViewUtil.showView(holder.spv);
                holder.spv.setPhotoUris(comment.getPicUrlByThumbnail());
            }

        } else if (holderold.getItemViewType() == 0) {
            final PoiDetailCommentRecyclerViewAdapter$ViewHolderHead holder = (PoiDetailCommentRecyclerViewAdapter$ViewHolderHead) holderold;
            // Both header click listeners carry the header's position, 0. The host tells them
            // apart by the clicked view.
            holder.mEmptyCommentView.setOnClickListener(new EmptyCommentClickListener(this, position));
            holder.mUserCommentView.setOnClickListener(new UserCommentClickListener(this, position));
            // The listener is removed before setRating(0) because RatingBar also notifies its
            // listener on programmatic changes. Without this step, every rebind would report a
            // rating of 0 to hostListener.
            holder.mEmptyRating.setOnRatingBarChangeListener(null);
            holder.mEmptyRating.setRating(0);
            holder.mEmptyRating.setOnRatingBarChangeListener(new RatingChangeListener(this));
            holder.mUserPhoto.setOnItemClickListener(new UserPhotoClickListener(this,holder));
            // showEmpty overrides the rest of the header: the placeholder area is shown, and the
            // user comment, the prompt and the count row are hidden.
            if (showEmpty) {
                ViewUtil.goneView(holder.mEmptyCommentView);
                ViewUtil.goneView(holder.mUserCommentView);
                ViewUtil.showView(holder.mLlEmptyView);
                ViewUtil.goneView(holder.mLlCommentCount);
            } else {
                // The count row is hidden whenever there is no count, whatever the score is.
                if (commentCount <= 0) {
                    ViewUtil.goneView(holder.mLlCommentCount);
                } else {
                    ViewUtil.showView(holder.mLlCommentCount);
                    // With averageScore 4.5 and commentCount 12, the title reads "4.5评分 12点评".
                    holder.mTvCommentCounttTitle.setText((float) averageScore + "评分 " + commentCount + "点评");
                }
                if (comments.size() > 0) {
                    ViewUtil.goneView(holder.mLlEmptyView);
                }
                // The user's own comment is shown only when the user is signed in and the comment
                // has a non-empty id. Otherwise the prompt replaces it, even for a non-null
                // userComment without an id.
                if (loggedIn && null != userComment && TextUtil.isNotEmpty(userComment.getId())) {
                    holder.mUserRating.setRating(userComment.getStar());
                    holder.mUserAvatar.setImageURI(userComment.getUsericonUri());
                    holder.mUserName.setText(userComment.getUsername());
                    holder.mUserComment.setText(userComment.getContent());
                    if (null == userComment.getPiclist() || userComment.getPiclist().size() == 0) {
                        ViewUtil.goneView(holder.mUserPhoto);
                    } else {
                        ViewUtil.showView(holder.mUserPhoto);
                        // The header shows the getPicUrl list, and UserPhotoClickListener passes
                        // the same list on a tap.
                        holder.mUserPhoto.setPhotoUris(userComment.getPicUrl());
                    }
                    // Here the date and time are separated by two spaces, while comment rows use
                    // three.
                    holder.mUserCommentDate.setText(DateUtil.formatTime(userComment.getDatetime() * 1000L, new SimpleDateFormat(
                            "yyyy/MM/dd  HH:mm:ss")));
                    ViewUtil.goneView(holder.mEmptyCommentView);
                    ViewUtil.showView(holder.mUserCommentView);
                } else {
                    ViewUtil.showView(holder.mEmptyCommentView);
                    ViewUtil.goneView(holder.mUserCommentView);
                }
            }

            // Runs after both branches and has the final say on mLlEmptyView: it is shown when
            // commentCount is 0 or less and hidden otherwise, whatever showEmpty or
            // comments.size() set above.
            if (commentCount <= 0) {
                ViewUtil.showView(holder.mLlEmptyView);
            } else {
                ViewUtil.goneView(holder.mLlEmptyView);
            }

        } else {
            PoiDetailCommentRecyclerViewAdapter$ViewHolderFoot holder = (PoiDetailCommentRecyclerViewAdapter$ViewHolderFoot) holderold;
            holder.mLoadMore.setOnClickListener(new LoadMoreClickListener(this, position));
            // Load more appears only when there are more than three comments; commentCount 3 hides
            // it and 4 shows it. viewGray is hidden in both cases.
            if (commentCount <= 3) {
                ViewUtil.goneView(holder.mLoadMore);
                ViewUtil.goneView(holder.viewGray);
            } else {
                ViewUtil.showView(holder.mLoadMore);
                ViewUtil.goneView(holder.viewGray);
            }

        }
    }

    /**
     * Shared by the header and footer click listeners. A null viewClickListener drops the click.
     */
    protected final void dispatchViewClick(int position, View v) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(position, v);
        }
    }

    /**
     * Here position is the index of the tapped photo, not an adapter position.
     */
    protected final void dispatchPhotoClick(int position, View v,
            List<String> s) {
        if (photoClickListener != null) {
            photoClickListener.onItemViewClick(position, v, s);
        }
    }


    /** The host of the list: a star given in the head's empty rating. */
    public interface HostListener {
        void onRatingChanged(RatingBar ratingBar, float rating);
    }

    /** A photo of a comment row: the comment's large photos, at the tapped index. */
    static class PoiCommentClickListener implements UploadView.OnItemClickListener {
        private final PoiDetailCommentRecyclerViewAdapter adapter;
        private final PoiDetailCommentRecyclerViewAdapter$ViewHolderItem holder;
        private final Comment comment;

        PoiCommentClickListener(PoiDetailCommentRecyclerViewAdapter adapter, PoiDetailCommentRecyclerViewAdapter$ViewHolderItem holder,
                Comment comment) {
            this.adapter = adapter;
            this.holder = holder;
            this.comment = comment;
        }

        /**
         * Adding photos has no action in this list; only photo taps are forwarded.
         */
        @Override
        public void onAddClick() {
        }

        @Override
        public void onPhotoClick(List<String> photos, int index) {
            // Passes the comment's large-picture URLs together with the tapped index and the row's
            // photo view.
            adapter.dispatchPhotoClick(index, holder.spv, comment.getPicUrlByBig());
        }
    }

    /** A photo of the user's own comment in the head. */
    static class UserPhotoClickListener implements UploadView.OnItemClickListener {
        private final PoiDetailCommentRecyclerViewAdapter adapter;
        private final PoiDetailCommentRecyclerViewAdapter$ViewHolderHead holder;

        UserPhotoClickListener(PoiDetailCommentRecyclerViewAdapter adapter, PoiDetailCommentRecyclerViewAdapter$ViewHolderHead holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onAddClick() {
        }

        @Override
        public void onPhotoClick(List<String> photos, int index) {
            // Reads adapter.userComment at tap time, so it uses the latest comment set by
            // updateUserComment.
            adapter.dispatchPhotoClick(index, holder.mUserPhoto, adapter.userComment.getPicUrl());
        }
    }

    /** The empty comment prompt, the user's own comment and the footer's load more: the view listener. */
    static class EmptyCommentClickListener implements View.OnClickListener {
        private final PoiDetailCommentRecyclerViewAdapter adapter;
        private final int position;

        EmptyCommentClickListener(PoiDetailCommentRecyclerViewAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.dispatchViewClick(position, v);
        }
    }

    /**
     * Behaves exactly like EmptyCommentClickListener; the separate type only names the view it is
     * attached to.
     */
    static class UserCommentClickListener extends EmptyCommentClickListener {
        UserCommentClickListener(PoiDetailCommentRecyclerViewAdapter adapter, int position) {
            super(adapter, position);
        }
    }

    /**
     * Behaves the same way, carrying the footer's adapter position with the click.
     */
    static class LoadMoreClickListener extends EmptyCommentClickListener {
        LoadMoreClickListener(PoiDetailCommentRecyclerViewAdapter adapter, int position) {
            super(adapter, position);
        }
    }

    /** The head's empty rating: each change goes to the host. */
    static class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
        private final PoiDetailCommentRecyclerViewAdapter adapter;

        RatingChangeListener(PoiDetailCommentRecyclerViewAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // fromUser is not checked, so programmatic changes also reach the host.
            // onBindViewHolder detaches this listener before resetting the rating for that reason.
            if (adapter.hostListener != null) {
                adapter.hostListener.onRatingChanged(ratingBar, rating);
            }
        }
    }
}
