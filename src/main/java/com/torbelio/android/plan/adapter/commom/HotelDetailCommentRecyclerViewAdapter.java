/*
 * Feeds a RecyclerView with a comment list made of one head row, one row per comment and, when
 * there are comments, a footer row. The constructor flattens the data into items: the user's own
 * comment (possibly null) at 0, then each comment, then a bare Object as footer marker.
 * getItemViewType reads that shape back, and onCreateViewHolder and onBindViewHolder switch on the
 * type. Head and footer rows read headComment, loggedIn, commentTotal, averageScore and showBottom
 * at bind time, so changing a public field needs a refresh to show. Row listeners hold the adapter
 * and forward taps through the notify methods to the public listener fields, any of which may be
 * left null.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.adapter.OnViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.CommonUtils;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 详情评论列表 Adapter: 头部、评论项、底部加载更多
 */
public final class HotelDetailCommentRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: getItemViewType returns one of these three, and onCreateViewHolder switches
     * on them to pick the layout.
     */
    public static final int VIEW_HEAD   = 0;
    public static final int VIEW_ITEM   = 1;
    public static final int VIEW_FOOTER = 2;
    /** 总评论数 */
    public int commentTotal = 0;
    /** 用户是否登录 */
    private boolean loggedIn = false;
    /** 是否允许评论 */
    private boolean allowReply = false;
    /** 平均评分 */
    private double averageScore = 0;
    /** 当前用户的评论, 显示在头部 */
    public Comment headComment;
    /** 评论列表 */
    public List<Comment> comments;

    /**
     * Flat row model shared by getItemViewType and onBindViewHolder. Index 0 is the head comment,
     * which may be null, followed by the comments in order and then one bare Object as footer
     * marker. With 3 comments it holds 5 entries; with none it holds only the head.
     */
    public List<Object> items = new ArrayList<>();

    /**
     * Receives the send box, the footer's load more and star picks; callers tell them apart by the
     * position and view passed.
     */
    public OnViewClickListener itemClickListener;
    /**
     * Receives photo taps with the tapped index, the photo view and the full photo URL list of
     * that comment.
     */
    public OnItemViewClickTListener<List<String>> photoClickListener;
    /**
     * Receives taps on the user's existing comment in the head.
     */
    public CommentClickListener commentClickListener;
    /**
     * Shows or hides the footer's bottom spacer; it is read at bind time, so a change shows only
     * after the footer is rebound.
     */
    public boolean showBottom = true;


    /**
     * @param comments       评论列表
     * @param commentTotal   点评总数
     * @param averageScore   平均评分
     * @param loggedIn       用户是否登录
     * @param allowReply     是否允许评论
     * @param headComment    当前用户的评论
     */
    public HotelDetailCommentRecyclerViewAdapter(List<Comment> comments, int commentTotal, double averageScore, boolean loggedIn, boolean allowReply, Comment headComment) {
        // Keeps the comments list itself but copies its references into items once. Adding to or
        // removing from comments later does not change the rows, while changing a comment object
        // in place does, which updateComment relies on.
        super();
        this.comments = comments;
        this.commentTotal = commentTotal;
        this.averageScore = averageScore;
        this.loggedIn = loggedIn;
        this.allowReply = allowReply;
        this.headComment = headComment;
        // The head entry is added even when headComment is null, because position 0 is treated as
        // the head by position, not by content.
        this.items.add(headComment);
        if (CollectionUtil.isNotEmpty(this.comments)) {
            for (int i = 0; i < this.comments.size(); i++) {
                items.add(this.comments.get(i));
            }
            // Footer marker: it is not a Comment, so getItemViewType maps it to VIEW_FOOTER.
            // Without comments no footer row exists.
            items.add(new Object());
        }
    }

    /**
     * Head row binding reads the headComment field rather than items[0], so replacing the field
     * and refreshing is enough. The login state is re-read here because the head's layout branches
     * on it.
     */
    public final void setHeadComment(Comment headComment) {
        this.headComment = headComment;
        this.loggedIn = QyerApplication.getUserManager().isLogin();
        notifyDataSetChanged();
    }

    /**
     * Finds the list comment with the same id and copies in the current user, the new content and
     * datetime. The row shows the change because items holds the same objects as comments. A
     * comment with an empty id changes nothing, and each match triggers a full refresh.
     */
    public final void updateComment(Comment comment) {
        if (!TextUtil.isEmpty(comment.getId())) {
            for (Comment oldComment : comments) {
                if (oldComment.getId().equals(comment.getId())) {
                    oldComment.setUser(QyerApplication.getUserManager().getUser());
                    oldComment.setComment(comment.getContent());
                    oldComment.setDatetime(comment.getDatetime());
                    notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type inflates its own layout without attaching it to parent, since RecyclerView
        // attaches rows itself; a type other than the three constants leaves the holder null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_HEAD:
                viewHolder = new ViewHolderHead(inflater.inflate(R.layout.view_head_hotel_detail_comment, parent, false));
                break;
            case VIEW_ITEM:
                viewHolder = new ViewHolderItem(inflater.inflate(R.layout.listview_item_poi_comment, parent, false));
                break;
            case VIEW_FOOTER:
                viewHolder = new ViewHolderFoot(inflater.inflate(R.layout.view_footer_poi_detail_loadmore, parent, false));
                break;
        }
        return viewHolder;
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Comment row: listeners and content are set on every bind because holders are reused for
        // other comments.
        if (holder.getItemViewType() == VIEW_ITEM) {
            final ViewHolderItem viewholder = (ViewHolderItem) holder;
            final Comment comment = (Comment) items.get(position);
            if (comment == null) {
                return;
            }
            // The listener captures this comment, so a tap reports its large photos rather than
            // the thumbnails shown in the strip.
            viewholder.spv.setOnItemClickListener(new PhotoItemClickListener(this, viewholder, comment));
            viewholder.mAivUserHead.setImageURI(comment.getUser().getAvatarUri());
            viewholder.tvContext.setText(comment.getComment());
            viewholder.tvUserName.setText(comment.getUser().getUserName());
            // Datetime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic,
            // e.g. 1,600,000,000 s becomes 1,600,000,000,000 ms, which is beyond the int range.
            viewholder.tvDateTime.setText(DateUtil.formatDate(comment.getDatetime() * 1000L, new SimpleDateFormat("yyyy/MM/dd")));
            // A star of 0 means no rating and hides the label; any other value is shown.
            if (comment.getStar() != 0) {
                ViewUtil.showView(viewholder.tvStar);
                viewholder.tvStar.setText(CommonUtils.getSartString(comment.getStar()));
            } else {
                ViewUtil.goneView(viewholder.tvStar);
            }

            // Rows without pictures hide the photo strip, which otherwise shows thumbnail URLs.
            if (CollectionUtil.isEmpty((Collection) comment.getPiclist())) { // 无图
                ViewUtil.goneView(viewholder.spv);
            } else {
                ViewUtil.showView(viewholder.spv);
                viewholder.spv.setPhotoUris(comment.getPicUrlByThumbnail());
            }

        } else if (holder.getItemViewType() == VIEW_HEAD) {

            // Head row: listeners are recreated on each bind with the current position, which is
            // 0.
            ViewHolderHead viewholder = (ViewHolderHead) holder;
            viewholder.rlUserComment.setOnClickListener(new HeadCommentClickListener(this, position));
            //发送评论
            viewholder.llMineSendComment.setOnClickListener(new SendCommentClickListener(this, position));
            // 评分选择监听
            StarCheckedListener starCheckListener = new StarCheckedListener(this, viewholder);
            viewholder.rgStar.setOnCheckedChangeListener(starCheckListener);
            viewholder.spv.setOnItemClickListener(new HeadPhotoClickListener(this, viewholder));
            // The summary is hidden whenever total <= 0, whatever the average is.
            if (commentTotal <= 0) {
                ViewUtil.goneView(viewholder.mLlCommentCount);
            } else {
                ViewUtil.showView(viewholder.mLlCommentCount);
                // Shows the average, then the total; for example, averageScore 4.5 and
                // commentTotal 12 give "4.5评分 12点评". The average is printed as a float.
                viewholder.mTvCommentCounttTitle.setText((float) averageScore + "评分 " + commentTotal + "点评");
            }
            //用户是否登录,登录显示评论框,没有登录隐藏评论框
            if (!loggedIn) {
                // Signed out: the own-comment block, its star label and the top margin are hidden.
                ViewUtil.goneView(viewholder.tvStar);
                ViewUtil.goneView(viewholder.rlUserComment);
                ViewUtil.goneView(viewholder.vTopMargin);
            } else {
                ViewUtil.showView(viewholder.rlUserComment);
                ViewUtil.showView(viewholder.vTopMargin);
                //用户已评论时显示评论内容, 否则显示发送框
                if (headComment != null && TextUtil.isNotEmpty(headComment.getId())) {
                    // Unlike list rows, the head shows the star only when it is above 0.
                    if (headComment.getStar() > 0) {
                        ViewUtil.showView(viewholder.tvStar);
                        viewholder.tvStar.setText(CommonUtils.getSartString(headComment.getStar()));
                    } else {
                        ViewUtil.goneView(viewholder.tvStar);
                    }
                    viewholder.mUserAvatar.setImageURI(headComment.getUser().getAvatarUri());
                    viewholder.mUserName.setText(headComment.getUser().getUserName());
                    viewholder.tvContent.setText(headComment.getContent());
                    if (headComment.getPiclist() != null && headComment.getPiclist().size() != 0) {
                        ViewUtil.showView(viewholder.spv);
                        // The head shows full picture URLs, not the thumbnails used in list rows.
                        viewholder.spv.setPhotoUris(headComment.getPicUrl());
                    } else {
                        ViewUtil.goneView(viewholder.spv);
                    }
                    viewholder.tvDateTime.setText(DateUtil.formatDate(headComment.getDatetime() * 1000L, new SimpleDateFormat("yyyy/MM/dd")));
                    ViewUtil.goneView(viewholder.llMineSendComment);
                    ViewUtil.showView(viewholder.llMineCommentContent);
                } else { // 显示发送框,不显示内容框
                    // With no posted comment, the avatar and name come from the user manager at
                    // bind time.
                    User user = QyerApplication.getUserManager().getUser();
                    viewholder.mUserAvatar.setImageURI(user.getAvatarUri());
                    viewholder.mUserName.setText(user.getUserName());
                    ViewUtil.showView(viewholder.llMineSendComment);
                    ViewUtil.goneView(viewholder.llMineCommentContent);
                    // The listener is detached before clearCheck so that clearing the group does
                    // not report a star pick; the same listener instance is then reattached.
                    viewholder.rgStar.setOnCheckedChangeListener(null);
                    viewholder.rgStar.clearCheck();
                    viewholder.rgStar.setOnCheckedChangeListener(starCheckListener);
                    ViewUtil.goneView(viewholder.tvStar);
                }
            }

        } else { // 底部
            // Footer row.
            ViewHolderFoot holderFooter = (ViewHolderFoot) holder;
            holderFooter.mLoadMore.setOnClickListener(new LoadMoreClickListener2(this, position));
            // Load more appears only when the total is more than 3: a total of 3 hides it, 4 shows
            // it. The gray divider is hidden in both cases.
            if (commentTotal <= 3) {
                ViewUtil.goneView(holderFooter.mLoadMore);
                ViewUtil.goneView(holderFooter.viewGray);
            } else {
                ViewUtil.showView(holderFooter.mLoadMore);
                ViewUtil.goneView(holderFooter.viewGray);
            }
            if (showBottom) {
                ViewUtil.showView(holderFooter.vBottom);
            } else {
                ViewUtil.goneView(holderFooter.vBottom);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Always at least 1, because the head entry is always present; n comments give n + 2.
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is the head whatever it holds, so a null head comment still gets a head row;
        // later positions are typed by their entry.
        return position == 0 ? VIEW_HEAD : (items.get(position) instanceof Comment ? VIEW_ITEM : VIEW_FOOTER);
    }

    /** 转发评论相关点击给外部监听 */
    void notifyCommentClick(int position) {
        // With no listener set, the tap is dropped.
        if (commentClickListener != null) {
            commentClickListener.onCommentClick(position);
        }
    }

    /**
     * Forwards to the item listener if one is set, otherwise does nothing.
     */
    protected final void notifyItemClick(int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.onViewClick(position, v);
        }
    }

    /**
     * Forwards to the photo listener if one is set, otherwise does nothing.
     */
    protected final void notifyPhotoClick(int position, View v, List<String> photos) {
        if (photoClickListener != null) {
            photoClickListener.onItemViewClick(position, v, photos);
        }
    }

    //=========================================================================================================================
    // ViewHolder
    //=========================================================================================================================
    static class ViewHolderFoot extends RecyclerView.ViewHolder {
        @Bind(R.id.btnLoadMore) TextView mLoadMore;
        @Bind(R.id.viewGray) View        viewGray;
        @Bind(R.id.vBottom) View         vBottom;

        public ViewHolderFoot(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {
        @Bind(R.id.aivUserHead) SimpleDraweeView mAivUserHead;
        @Bind(R.id.tvContext) LanTingXiHeiTextView tvContext;
        @Bind(R.id.tvDateTime) LanTingXiHeiTextView tvDateTime;
        @Bind(R.id.tvUserName) LanTingXiHeiTextView tvUserName;
        @Bind(R.id.tvStar) TextView                 tvStar;
        @Bind(R.id.spv) ShowPhotoView               spv;
        @Bind(R.id.viewline) View                   viewLine;
        @Bind(R.id.rlMain) View                     rlMain;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderHead extends RecyclerView.ViewHolder {
        @Bind(R.id.vTopMargin) View  vTopMargin;
        @Bind(R.id.rlUserComment) View rlUserComment;
        @Bind(R.id.llMineSendComment) View      llMineSendComment;
        @Bind(R.id.userAvatar) SimpleDraweeView mUserAvatar;
        @Bind(R.id.userName) LanTingXiHeiTextView mUserName;
        @Bind(R.id.tvStar) TextView                 tvStar;
        @Bind(R.id.rgStar) RadioGroup               rgStar;
        @Bind(R.id.llMineCommentContent) View   llMineCommentContent;
        @Bind(R.id.tvContent) LanTingXiHeiTextView tvContent;
        @Bind(R.id.spv) ShowPhotoView               spv;
        @Bind(R.id.tvDateTime) LanTingXiHeiTextView tvDateTime;
        @Bind(R.id.llCommentCount) View             mLlCommentCount;
        @Bind(R.id.tvCommentCounttTitle) LanTingXiHeiTextView mTvCommentCounttTitle;

        public ViewHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //=========================================================================================================================
    // Click listeners of the rows
    //=========================================================================================================================

    /** Taps on the user's own comment in the head. */
    public interface CommentClickListener {
        /**
         * The position passed is the head's adapter position.
         */
        void onCommentClick(int position);
    }

    /** A photo of a comment row: the comment's large photos, at the tapped index. */
    static class PhotoItemClickListener implements UploadView.OnItemClickListener {
        private final HotelDetailCommentRecyclerViewAdapter adapter;
        private final ViewHolderItem holder;
        private final Comment comment;

        PhotoItemClickListener(HotelDetailCommentRecyclerViewAdapter adapter, ViewHolderItem holder, Comment comment) {
            this.adapter = adapter;
            this.holder = holder;
            this.comment = comment;
        }

        @Override
        public void onAddClick() {
        }

        @Override
        public void onPhotoClick(List<String> photos, int index) {
            // Ignores the photos passed in and sends the comment's large photo URLs together with
            // the tapped index.
            adapter.notifyPhotoClick(index, holder.spv, comment.getPicUrlByBig());
        }
    }

    /** A photo of the user's own comment in the head. */
    static class HeadPhotoClickListener implements UploadView.OnItemClickListener {
        private final HotelDetailCommentRecyclerViewAdapter adapter;
        private final ViewHolderHead holder;

        HeadPhotoClickListener(HotelDetailCommentRecyclerViewAdapter adapter, ViewHolderHead holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onAddClick() {
        }

        @Override
        public void onPhotoClick(List<String> photos, int index) {
            // Reads headComment at tap time, so it reflects the latest setHeadComment.
            adapter.notifyPhotoClick(index, holder.spv, adapter.headComment.getPicUrl());
        }
    }

    /** The user's own comment in the head. */
    static class HeadCommentClickListener implements View.OnClickListener {
        private final HotelDetailCommentRecyclerViewAdapter adapter;
        private final int position;

        HeadCommentClickListener(HotelDetailCommentRecyclerViewAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Passes the position captured at bind time.
            adapter.notifyCommentClick(position);
        }
    }

    /** The box for writing a comment, and the footer's load more: both go to the item listener. */
    static class SendCommentClickListener implements View.OnClickListener {
        private final HotelDetailCommentRecyclerViewAdapter adapter;
        private final int position;

        SendCommentClickListener(HotelDetailCommentRecyclerViewAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Sends the position captured at bind time: 0 for the send box, or the footer's
            // position for load more.
            adapter.notifyItemClick(position, v);
        }
    }

    /**
     * Behaves the same as the send box listener; only the type differs.
     */
    static class LoadMoreClickListener2 extends SendCommentClickListener {
        LoadMoreClickListener2(HotelDetailCommentRecyclerViewAdapter adapter, int position) {
            super(adapter, position);
        }
    }

    /** A star picked in the head's star group goes to the item listener as the star count (1 to 5). */
    static class StarCheckedListener implements RadioGroup.OnCheckedChangeListener {
        private final HotelDetailCommentRecyclerViewAdapter adapter;
        private final ViewHolderHead holder;

        StarCheckedListener(HotelDetailCommentRecyclerViewAdapter adapter, ViewHolderHead holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The checked id -1 that clearCheck reports finds no view, so nothing is sent.
            View star = group.findViewById(checkedId);
            if (star != null) {
                // The star number is the child's index plus one, so the first button sends 1; the
                // star group is passed as the view.
                adapter.notifyItemClick(group.indexOfChild(star) + 1, holder.rgStar);
            }
        }
    }
}
