/*
 * Shows one hotel's detail screen as a RecyclerView list of typed rows built from a PlanHotel.
 * setData flattens the hotel into mDataList as ItemObjBean rows tagged with a view type.
 * getItemViewType reads that tag, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder sends each holder to its bind method. The grade, comment count, login state and
 * custom-hotel flag are captured in setData and read later during binding. Clicks leave through
 * one item-view listener whose data argument tells their kinds apart; rating changes use a
 * separate listener.
 */
package com.torbelio.android.plan.adapter.commom;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.httptask.httputils.MapHttpUtil;
import com.torbelio.android.plan.util.CommonUtils;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Click kinds sent as the data argument of onItemViewClick, so the listener can tell which
     * base-row view was tapped. Photo clicks send a photo list instead, and the my-comment panel
     * sends the comment itself.
     */
    public static final String TYPE_CLICK_MAP = "click_map";
    public static final String TYPE_CLICK_NAVIGATE = "click_map_navigate";
    public static final String TYPE_CLICK_UBER = "click_map_uber";
    public static final String TYPE_CLICK_WAYCARD = "click_map_waycard";
    public static final String TYPE_CLICK_NOTE = "click_note";
    public static final String TYPE_CLICK_NOTE_ADD = "click_note_add";
    public static final String TYPE_CLICK_ADDRESS = "click_address";
    public static final String TYPE_CLICK_PHONE = "click_phone";
    /**
     * Sent by the load-more footer. Its value is the constant's own name, unlike the lowercase
     * values above.
     */
    public static final String TYPE_CLICK_MORE_COMMINT = "TYPE_CLICK_MORE_COMMINT";

    /**
     * Row view types, stored in each ItemObjBean and returned from getItemViewType. Every value
     * produced there needs a case in onCreateViewHolder, which otherwise returns null.
     */
    private static final int TYPE_BASE            = 1;

    private static final int TYPE_COMMINT_MINE    = 2;
    private static final int TYPE_COMMINT_TITLE   = 3;
    private static final int TYPE_COMMINT_ITEM    = 4;
    private static final int TYPE_COMMINT_MORE    = 5;

    /**
     * Used for the bottom spacer row, and as the fallback type when no row is found.
     */
    private static final int TYPE_FOOT            = 12;
    private static final int TYPE_INTRO           = 13;

    /**
     * Rows in display order: BASE; then, for hotels that are not custom, COMMINT_MINE and, if
     * there are comments, TITLE, one ITEM per comment and possibly MORE; then INTRO and FOOT.
     */
    private List<ItemObjBean> mDataList = new ArrayList<>();

    private OnItemViewClickTListener mOnItemViewClickTListener;

    /**
     * Typed with PoiDetailRcyAdapter's listener interface, not the one nested in this class.
     */
    private PoiDetailRcyAdapter.OnRatingBarViewChangeListener mOnRatingBarViewChangeListener;

    /**
     * Source kind passed to setData. With 0, a hotel without a remark gets the add-remark button;
     * any other value hides the whole remark block.
     */
    private int           mFromType       = 0;

    /**
     * Snapshot taken in setData. A later login or logout shows only after setData runs again.
     */
    private boolean       isLogin         = false;
    private boolean       isCustomHotel   = false;
    /**
     * Hotel grade and total comment count, shown in the comment title row. A count of zero or less
     * also reveals the empty placeholder in the my-comment row.
     */
    private double        mGrade          = 0.0f;
    private int           mCount          = 0;

    /**
     * Rebuilds all rows from planHotel without notifying the RecyclerView, so the caller must
     * refresh the adapter afterwards. Example: a hotel that is not custom and has three comments
     * gives BASE, COMMINT_MINE, COMMINT_TITLE, three COMMINT_ITEM, COMMINT_MORE, INTRO and FOOT,
     * which is nine rows. A custom hotel gives BASE, INTRO and FOOT only. planHotel and its hotel
     * detail are dereferenced directly, so both must be non-null.
     */
    public void setData(PlanHotel planHotel, int fromType) {
        // A null or empty list is replaced with a fresh ArrayList; a filled one is cleared in
        // place.
        if (CollectionUtil.isEmpty(mDataList)) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mFromType = fromType;
        mDataList.add(new ItemObjBean(planHotel, TYPE_BASE));
        mGrade = planHotel.getHotel_detail().getGrade();
        mCount = planHotel.getHotel_detail().getComments_total();
        // Read before any row is bound. onBindViewHolderCommentMine decides which panel to show
        // from this value.
        isLogin = QyerApplication.getUserManager().isLogin();
        isCustomHotel = planHotel.isCustomHotel();
        // getScore supplies the user's own comment, passed in as mineCom; the comment list follows
        // it.
        setData4CommentMine(planHotel.getHotel_detail().getScore(), isCustomHotel, planHotel.getHotel_detail().getComments());
        mDataList.add(new ItemObjBean(planHotel, TYPE_INTRO));
        mDataList.add(new ItemObjBean(null, TYPE_FOOT));
    }

    /**
     * Adds the my-comment row even when mineCom is null, so signed-out users and users without a
     * comment still see the rating prompt. Custom hotels get neither this row nor the comment
     * list.
     */
    private void setData4CommentMine(Comment mineCom, boolean isCustomHotel, List<Comment> comments) {
        if (isCustomHotel) {
            return;
        }
        if (mineCom == null) {
            mDataList.add(new ItemObjBean(null, TYPE_COMMINT_MINE));
        } else {
            mDataList.add(new ItemObjBean(mineCom, TYPE_COMMINT_MINE));
        }
        setData4CommentList(comments);
    }

    /**
     * The title row appears only when there is at least one comment, and the more row only when
     * there are three or more. Exactly two comments give a title and two items, with no more row.
     */
    private void setData4CommentList(List<Comment> comments) {
        if (CollectionUtil.isNotEmpty(comments)) {
            //添加评论标题
            mDataList.add(new ItemObjBean(null, TYPE_COMMINT_TITLE));
            for (Comment comment : comments) {
                mDataList.add(new ItemObjBean(comment, TYPE_COMMINT_ITEM));
            }
            if (CollectionUtil.size(comments) > 2) { //只有当评论大于2条的时候才有查看更多
                mDataList.add(new ItemObjBean(null, TYPE_COMMINT_MORE));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type with no case. RecyclerView rejects a null holder, so every
        // new type needs a case here.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_BASE:
                holder = new ViewHolderBaseInfo(layoutInflater.inflate(R.layout.item_hotel_detail_base, parent, false));
                break;
            case TYPE_COMMINT_MINE:
                holder = new ViewHolderCommentMine(layoutInflater.inflate(R.layout.view_head_poi_detail_comment, parent, false));
                break;
            case TYPE_COMMINT_ITEM:
                holder = new ViewHolderCommentItem(layoutInflater.inflate(R.layout.listview_item_poi_comment, parent, false));
                break;
            case TYPE_COMMINT_TITLE:
                holder = new ViewHolderNextTitle(layoutInflater.inflate(R.layout.item_poi_base_title, parent, false));
                break;
            case TYPE_COMMINT_MORE:
                holder = new ViewHolderCommentMore(layoutInflater.inflate(R.layout.view_footer_poi_detail_loadmore, parent, false));
                break;

            case TYPE_FOOT:
                // The footer is a spacer view built by ViewUtil with the argument 56, not an
                // inflated layout.
                holder = new PoiDetailRcyAdapter.ViewHolderFoot(ViewUtil.inflateSpaceViewBydp(56));
                break;
            case TYPE_INTRO:
                holder = new ViewHolderIntro(layoutInflater.inflate(R.layout.item_hotel_recommendinfo, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TYPE_FOOT has no case because the spacer row has nothing to bind.
        switch (holder.getItemViewType()) {
            case TYPE_BASE:
                onBindViewHolderBase((ViewHolderBaseInfo) holder, position);
                break;
            case TYPE_COMMINT_MINE:
                onBindViewHolderCommentMine((ViewHolderCommentMine) holder, position);
                break;
            case TYPE_COMMINT_TITLE:
                onBindViewHolderCommintTitle((ViewHolderNextTitle) holder, position);
                break;
            case TYPE_COMMINT_ITEM:
                onBindViewHolderCommentItem((ViewHolderCommentItem) holder, position);
                break;
            case TYPE_COMMINT_MORE:
                onBindViewHolderCommentMore((ViewHolderCommentMore) holder, position);
                break;
            case TYPE_INTRO:
                onBindViewHolderIntro((ViewHolderIntro) holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to TYPE_FOOT only when the list is empty or holds a null row; setData never
        // adds a null row.
        if (CollectionUtil.isNotEmpty(mDataList)) {
            ItemObjBean itemObjBean = getItem(position);
            if (itemObjBean != null) {
                return itemObjBean.getObjType();
            }
        }
        return TYPE_FOOT;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside mDataList, as List.get does.
     */
    public ItemObjBean getItem(int position) {
        return mDataList.get(position);
    }

    class ViewHolderBaseInfo extends RecyclerView.ViewHolder {
        @BindView(R.id.llRemark)        View llRemark;
        @BindView(R.id.llSpend)         View llSpend;
        @BindView(R.id.tvSpend)         LanTingXiHeiTextView tvSpend;
        @BindView(R.id.rlNote)          View rlNote;
        @BindView(R.id.tvNote)          LanTingXiHeiTextView tvNote;
        @BindView(R.id.rlBookNumber)    View rlBookNumber;
        @BindView(R.id.tvBookNum)       LanTingXiHeiTextView tvBookNum;
        @BindView(R.id.spvPhoto)        ShowPhotoView spvPhoto;
        @BindView(R.id.tvAddRemark)     LanTingXiHeiTextView tvAddRemark;
        @BindView(R.id.tvDistance)      LanTingXiHeiTextView tvDistance;
        @BindView(R.id.tvHeat)          LanTingXiHeiTextView tvHeat;
        @BindView(R.id.tvStaring)       LanTingXiHeiTextView tvStaring;
        @BindView(R.id.tvAddress)       LanTingXiHeiTextView tvAddress;

        @BindView(R.id.llBaseInfo)      View llBaseInfo;
        @BindView(R.id.llStar)          View llStar;
        @BindView(R.id.rlAddress)       View rlAddress;
        @BindView(R.id.rlDistance)      View rlDistance;
        @BindView(R.id.llHeat)          View llHeat;
        @BindView(R.id.rlMaphaveLatLng) View rlMaphaveLatLng;

        @BindView(R.id.ivMap)           SimpleDraweeView ivMap;

        @BindView(R.id.tvUber)          View tvUber;

        @BindView(R.id.flNavigate)      View flNavigate;
        @BindView(R.id.flWayCard)       View flWayCard;
        @BindView(R.id.tvRecommendReason)       TextView tvRecommendReason;
        @BindView(R.id.llRecommendReason) View llRecommendReason;


        public ViewHolderBaseInfo(View itemView) {
            super(itemView);
            // Must run before the listeners below, because they are attached to the bound fields.
            ButterKnife.bind(this, itemView);

            // Listeners are set once per holder and read getAdapterPosition at click time, so a
            // recycled holder reports the row it currently shows. During a pending layout change
            // that call can return RecyclerView.NO_POSITION.
            llRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NOTE);
                }
            });
            tvAddRemark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NOTE_ADD);
                }
            });
            spvPhoto.setOnItemClickListener(new UploadView.OnItemClickListener() {
                @Override
                public void onAddClick() {

                }

                @Override
                public void onPhotoClick(List<String> photolist, int position) {
                    // Here position is the index of the tapped photo inside spvPhoto, not the
                    // adapter position. The view is null and the data is the photo list.
                    callbackOnItemViewClickListener(position, null, photolist);
                }
            });
            // The address row and its text both report TYPE_CLICK_ADDRESS, so the listener cannot
            // tell them apart.
            rlAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_ADDRESS);
                }
            });
            tvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_ADDRESS);
                }
            });
            ivMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_MAP);
                }
            });

            tvUber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_UBER);
                }
            });
            flNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NAVIGATE);
                }
            });
            flWayCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_WAYCARD);
                }
            });


        }

    }

    /**
     * Fills the remark block, star text, address, distance, heat, map and recommendation from the
     * PlanHotel at position. A null hotel returns early and leaves the holder as it was.
     */
    public void onBindViewHolderBase(ViewHolderBaseInfo holder, int position) {
        final PlanHotel planHotel = (PlanHotel) getItem(position).getObjData();

        if (planHotel == null) {
            return;
        }

        if (planHotel.isHaveRemark()) {//如果有备注信息
            ViewUtil.showView(holder.llRemark);
            ViewUtil.goneView(holder.tvAddRemark);

            // Spend is compared as text, so only the exact string "0.00" hides the spend line.
            // Example: currency "$", spend "100.00", count 2 and total "200.00" give "$  100.00 x
            // 2 = $  200.00".
            if (planHotel.getSpend().equals("0.00")) {
                ViewUtil.goneView(holder.llSpend);
            } else {
                ViewUtil.showView(holder.llSpend);
                holder.tvSpend.setText(planHotel.getCurrencyStr() + "  " + planHotel.getSpend() + " x " + planHotel.getCounts() + " = "
                        + planHotel.getCurrencyStr() + "  " + planHotel.getTotal());
            }
            // A note equal to the please-input hint string counts as no note, which hides the note
            // row.
            if (planHotel.getNoteStr().equals(ResLoader.getStringById(R.string.txt_please_input))) {
                ViewUtil.goneView(holder.rlNote);
            } else {
                ViewUtil.showView(holder.rlNote);
                holder.tvNote.setText(planHotel.getNoteStr());
            }
            if (TextUtil.isEmpty(planHotel.getBooking_number())) {
                ViewUtil.goneView(holder.rlBookNumber);
            } else {
                ViewUtil.showView(holder.rlBookNumber);
                holder.tvBookNum.setText(planHotel.getBooking_number());
            }

            if (CollectionUtil.isEmpty(planHotel.getPiclist())) {
                ViewUtil.goneView(holder.spvPhoto);
            } else {
                ViewUtil.showView(holder.spvPhoto);
                holder.spvPhoto.setPhotoUris(UrlUtil.getPicUrlByBig(planHotel.getPiclist()));
            }
        } else {
            // With fromType 0, each remark part is hidden and the add-remark button is shown. Any
            // other source hides the whole remark block.
            if (mFromType == 0) {
                ViewUtil.goneView(holder.rlNote);
                ViewUtil.goneView(holder.llSpend);
                ViewUtil.goneView(holder.rlBookNumber);
                ViewUtil.goneView(holder.spvPhoto);
                ViewUtil.showView(holder.tvAddRemark);
            } else {
                //两者都没有的时候
                ViewUtil.goneView(holder.llRemark);
            }
        }

        holder.tvStaring.setText(planHotel.getHotel_detail().getHotelStarStr());
        //如果没有自定义地址,判断经纬度是不是0
        if (TextUtil.isEmpty(planHotel.getAddress())) {
            // With no address and zero coordinates, the row shows the custom-coordinates hint.
            // With real coordinates it shows their text but leaves rlAddress visibility as the
            // layout or an earlier bind set it.
            if (planHotel.isZero()) {
                ViewUtil.showView(holder.rlAddress);
                holder.tvAddress.setText(R.string.hint_custom_latlng);
            } else {
                holder.tvAddress.setText(planHotel.getLatLngStr());
            }
        } else {
            ViewUtil.showView(holder.rlAddress);
            holder.tvAddress.setText(planHotel.getAddress());
        }

        // The distance row shows only when the distance words list is non-empty; the displayed
        // text comes from getDistanceStr.
        if (CollectionUtil.isNotEmpty(planHotel.getHotel_detail().getDistance_words())) {
            holder.tvDistance.setText(planHotel.getHotel_detail().getDistanceStr());
            ViewUtil.showView(holder.rlDistance);
        } else {
            ViewUtil.goneView(holder.rlDistance);
        }

        holder.tvHeat.setText(planHotel.getHotel_detail().getHeatStr());

        if (planHotel.isZero()) {// 没有经纬度
            ViewUtil.goneView(holder.rlMaphaveLatLng);
        } else {
            ViewUtil.showView(holder.rlMaphaveLatLng);

            // Prefers the map URL from the hotel detail. Without one, MapHttpUtil builds a static
            // map URL from the hotel's coordinates and fixed arguments.
            if (TextUtils.isEmpty(planHotel.getHotel_detail().getMapUrl())) {
                String url = MapHttpUtil.getMapImage4NoStar(11, 800, 360, 149, planHotel.getLat(), planHotel.getLng());
                holder.ivMap.setImageURI(Uri.parse(url));
            } else {
                holder.ivMap.setImageURI(planHotel.getHotel_detail().getMapUrl());
            }
        }

        // The recommendation section is hidden when the reason is empty and shown with its text
        // otherwise.
        if (TextUtil.isEmpty(planHotel.getHotel_detail().getRecommend_reason())) {
            ViewUtil.goneView(holder.llRecommendReason);
        } else {
            holder.tvRecommendReason.setText(planHotel.getHotel_detail().getRecommend_reason());
            ViewUtil.showView(holder.llRecommendReason);
        }
    }


    ///////////////////////////////////////我的点评
    class ViewHolderCommentMine extends RecyclerView.ViewHolder {
        @BindView(R.id.rlEmpty)           View                mEmptyCommentView;
        @BindView(R.id.ratingEmptyView)   RatingBar           mEmptyRating;
        @BindView(R.id.rlUserComment)     View                mUserCommentView;
        @BindView(R.id.userAvatar)        SimpleDraweeView    mUserAvatar;
        @BindView(R.id.userName)          LanTingXiHeiTextView              mUserName;
        @BindView(R.id.userRating)        RatingBar           mUserRating;
        @BindView(R.id.userComment)       LanTingXiHeiTextView              mUserComment;
        @BindView(R.id.userPhoto)         ShowPhotoView       mUserPhoto;
        @BindView(R.id.userCommentDate)   LanTingXiHeiTextView              mUserCommentDate;
        @BindView(R.id.llEmptyView)       View                mLlEmptyView;

        public ViewHolderCommentMine(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds the user's own comment row. Listeners are set again on every bind because they capture
     * this bind's position and comment; mMineCom is null when the user has no comment.
     */
    public void onBindViewHolderCommentMine(ViewHolderCommentMine holder, final int position) {
        final Comment mMineCom = (Comment) getItem(position).getObjData();
        //点击编辑框或者点击发表
        holder.mUserCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackOnItemViewClickListener(position, v, mMineCom);
            }
        });
        holder.mEmptyCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty prompt reports the empty rating bar as the view and null as the data,
                // so the listener can read the rating chosen so far.
                callbackOnItemViewClickListener(position, holder.mEmptyRating, null);
            }
        });
        // Reset with no change listener attached, so a recycled holder never shows an earlier
        // rating and the reset does not reach the rating listener.
        holder.mEmptyRating.setOnRatingBarChangeListener(null);
        holder.mEmptyRating.setRating(0.0f);
        holder.mEmptyRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                callbackOnRatingBarViewChangeListener(ratingBar, rating);
            }
        });
        //点击图片
        holder.mUserPhoto.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {
            }

            @Override
            public void onPhotoClick(List<String> photolist, int position) {
                callbackOnItemViewClickListener(position, holder.mUserPhoto, photolist);
            }
        });

        // Chooses one of three states. A custom hotel hides both the prompt and the comment panel.
        // A signed-out user, or a comment that is missing or has no id, gets the rating prompt.
        // Otherwise the user's comment is shown.
        if (isCustomHotel) {
            ViewUtil.goneView(holder.mEmptyCommentView);
            ViewUtil.goneView(holder.mUserCommentView);
            ViewUtil.showView(holder.mLlEmptyView);
        } else if (!isLogin) {
            // 没有登录,显示空评论 (评分,评论)
            ViewUtil.showView(holder.mEmptyCommentView);
            ViewUtil.goneView(holder.mUserCommentView);
        } else {
            // 登录后
            if (mMineCom == null || TextUtil.isEmpty(mMineCom.getId())) {
                holder.mEmptyRating.setRating(0.0f);
                ViewUtil.showView(holder.mEmptyCommentView);
                ViewUtil.goneView(holder.mUserCommentView);

            } else {
                // 登录后有评论,显示评论view
                holder.mUserRating.setRating(mMineCom.getStar());
                holder.mUserAvatar.setImageURI(mMineCom.getUser().getAvatarUri());
                holder.mUserName.setText(mMineCom.getUser().getUserName());
                holder.mUserComment.setText(mMineCom.getContent());
                if (CollectionUtil.isEmpty(mMineCom.getPiclist())) {
                    ViewUtil.goneView(holder.mUserPhoto);
                } else {
                    ViewUtil.showView(holder.mUserPhoto);
                    holder.mUserPhoto.setPhotoUris(mMineCom.getPicUrl());
                }
                // The comment's Unix time is formatted as yyyy-MM-dd through DateUtil.
                holder.mUserCommentDate.setText(
                        DateUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy-MM-dd", mMineCom.getDatetime()));

                ViewUtil.goneView(holder.mEmptyCommentView);
                ViewUtil.showView(holder.mUserCommentView);
            }
        }
        // Runs after every branch above, so the placeholder's visibility depends only on the
        // comment count, overriding the custom-hotel branch.
        if (mCount <= 0) {
            ViewUtil.showView(holder.mLlEmptyView);
        } else {
            ViewUtil.goneView(holder.mLlEmptyView);
        }
    }

    ///////////////////////////////////////评论部分
    class ViewHolderNextTitle extends RecyclerView.ViewHolder {
        @BindView(R.id.viewEmpty)       View                viewEmpty;
        @BindView(R.id.viewEmpty2)      View                viewEmpty2;
        @BindView(R.id.ivNextIcon)      ImageView           ivNextIcon;
        @BindView(R.id.tvNextTitle)     TextView            tvNextTitle;
        @BindView(R.id.rlTitle)         RelativeLayout      viewTitle;

        public ViewHolderNextTitle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The title joins the grade, a resource string, a space, the count and another resource
     * string. Example: mGrade 4.5 and mCount 12 give "4.5", then the txt_no_grade text, then "
     * 12", then the txt_comment text. mGrade is a double, so a zero grade prints as "0.0".
     */
    private void onBindViewHolderCommintTitle(ViewHolderNextTitle holder, int position) {
        ViewUtil.showView(holder.viewEmpty2);
        holder.tvNextTitle.setText(mGrade + ResLoader.getStringById(R.string.txt_no_grade) + " " + mCount
                                   + ResLoader.getStringById(R.string.txt_comment));
        holder.ivNextIcon.setImageResource(R.drawable.ic_poi_details_comment);
    }

    class ViewHolderCommentItem extends RecyclerView.ViewHolder {
        @BindView(R.id.aivUserHead)     SimpleDraweeView    mAivUserHead;
        @BindView(R.id.tvUserName)      LanTingXiHeiTextView              tvUserName;
        @BindView(R.id.tvStar)          TextView            tvStar;
        @BindView(R.id.tvDateTime)      LanTingXiHeiTextView              tvDateTime;
        @BindView(R.id.tvContext)       LanTingXiHeiTextView              tvContext;
        @BindView(R.id.viewline)        View                viewLine;
        @BindView(R.id.rlMain)          View                rlMain;
        @BindView(R.id.spv)             ShowPhotoView       spv;

        public ViewHolderCommentItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds one comment row. A null comment returns early and leaves whatever the recycled holder
     * showed before.
     */
    public void onBindViewHolderCommentItem(final ViewHolderCommentItem holder, final int position) {
        final Comment comment = (Comment) getItem(position).getObjData();
        if (comment == null) {
            return;
        }
        holder.spv.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onPhotoClick(List<String> photolist, int position) {
                // The inner position is the tapped photo's index. The data sent is
                // comment.getPicUrl(), not the photolist argument.
                callbackOnItemViewClickListener(position, holder.spv, comment.getPicUrl());
            }
        });

        holder.mAivUserHead.setImageURI(comment.getUser().getAvatarUri());
        holder.tvContext.setText(comment.getComment());
        holder.tvUserName.setText(comment.getUser().getUserName());
        holder.tvDateTime.setText(DateUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy-MM-dd", comment.getDatetime()));

        // A star value of 0 hides the star text; any other value is formatted by
        // CommonUtils.getSartString.
        if (comment.getStar() != 0) {
            ViewUtil.showView(holder.tvStar);
            holder.tvStar.setText(CommonUtils.getSartString(comment.getStar()));
        } else {
            ViewUtil.goneView(holder.tvStar);
        }
        if (CollectionUtil.isEmpty(comment.getPiclist())) {
            ViewUtil.goneView(holder.spv);
        } else {
            ViewUtil.showView(holder.spv);
            holder.spv.setPhotoUris(comment.getPicUrl());
        }
    }

    ///////////////////////////////////////更多评论
    class ViewHolderCommentMore extends RecyclerView.ViewHolder {
        @BindView(R.id.btnLoadMore)     TextView mLoadMore;

        public ViewHolderCommentMore(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The click is rebound on each bind so it reports this bind's position, with
     * TYPE_CLICK_MORE_COMMINT as the data.
     */
    private void onBindViewHolderCommentMore(ViewHolderCommentMore holder, final int position) {
        holder.mLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackOnItemViewClickListener(position, v, TYPE_CLICK_MORE_COMMINT);
            }
        });
    }

    ///////////////////////////////////////简介
    class ViewHolderIntro extends RecyclerView.ViewHolder {
        @BindView(R.id.tvFacility)      TextView tvFacility;
        @BindView(R.id.llFacility)      View     llFacility;
        @BindView(R.id.llPoiDescribe)   View     llPoiDescribe;
        @BindView(R.id.tvPoiDescribe)   TextView tvPoiDescribe;

        public ViewHolderIntro(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The facility section is hidden when the facility name is empty. The description is always
     * set, even when it is empty.
     */
    private void onBindViewHolderIntro(ViewHolderIntro holder, final int position) {
        final PlanHotel planHotel = (PlanHotel) getItem(position).getObjData();
        if (planHotel == null) {
            return;
        }
        if (TextUtil.isEmpty(planHotel.getHotel_detail().getFacility_name())) {
            ViewUtil.goneView(holder.llFacility);
        } else {
            holder.tvFacility.setText(planHotel.getHotel_detail().getFacility_name());
            ViewUtil.showView(holder.llFacility);
        }
        holder.tvPoiDescribe.setText(planHotel.getHotel_detail().getDescription());
    }

    ///////////////////////////////////////点击事件回调
    public void setOnItemViewClickTListener(OnItemViewClickTListener onItemViewClickTListener) {
        mOnItemViewClickTListener = onItemViewClickTListener;
    }

    /**
     * Every row click passes through here. Clicks are dropped while no listener is set.
     */
    protected void callbackOnItemViewClickListener(int position, View view, Object data) {
        if (mOnItemViewClickTListener != null) {
            mOnItemViewClickTListener.onItemViewClick(position, view, data);
        }
    }


    public void setRatingBarViewChageListener(PoiDetailRcyAdapter.OnRatingBarViewChangeListener onRatingBarViewChangeListener) {
        mOnRatingBarViewChangeListener = onRatingBarViewChangeListener;
    }

    /**
     * Not the type used by the field and setter above, which take PoiDetailRcyAdapter's listener.
     */
    public interface OnRatingBarViewChangeListener{
        void onRatingChanged(RatingBar ratingBar, float rating);
    }

    /**
     * Forwards only the bar and the rating. RatingBar's fromUser flag is not passed on, so the
     * listener cannot tell user changes from setRating calls, and nothing is delivered while no
     * listener is set.
     */
    private void callbackOnRatingBarViewChangeListener(RatingBar ratingBar,  float rating) {
        if (mOnRatingBarViewChangeListener != null) {
            mOnRatingBarViewChangeListener.onRatingChanged(ratingBar, rating);
        }
    }

}
