/*
 * Turns one PlanPoi into a flat list of typed rows for a RecyclerView that shows a place's detail
 * page. The rows are the base information card, the user's own comment, recent comments with a
 * load-more row, deals, next-stop and food suggestions in pairs, and a bottom spacer. setData
 * builds mDataList as ItemObjBean entries, each pairing a data object with a row type.
 * getItemViewType reads that type back, onCreateViewHolder picks the holder and layout for it, and
 * onBindViewHolder casts the holder and calls the matching binder. Clicks and rating changes are
 * not handled here but forwarded to two listeners set from outside, with a data object that tells
 * the receiver what was tapped.
 */
package com.torbelio.android.plan.adapter.commom;

import android.graphics.Paint;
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
import com.torbelio.android.plan.bean.DealDetail;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.PoiDetailNext;
import com.torbelio.android.plan.httptask.httputils.MapHttpUtil;
import com.torbelio.android.plan.util.CommonUtils;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.ExpandableTextView;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;

/**
 * recycleview封装的adaper
 */
public class PoiDetailRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** 普通条目 */
    private static final int TYPE_BASE = 1;
    /** 评论:我的评论 */
    private static final int TYPE_COMMINT_MINE = TYPE_BASE + 1;
    /** 评论:评论标题 */
    private static final int TYPE_COMMINT_TITLE = TYPE_BASE + 2;
    /** 评论:评论单项 */
    private static final int TYPE_COMMINT_ITEM = TYPE_BASE + 3;
    /** 评论:更多按钮 */
    private static final int TYPE_COMMINT_MORE = TYPE_BASE + 4;
    /** 省钱达人的标题 */
    private static final int TYPE_DEAL_TITLE = TYPE_BASE + 5;
    /** 省钱达人的单项 */
    private static final int TYPE_DEAL_ITEM = TYPE_BASE + 6;
    /** 周边、下一站 title*/
	private static final int TYPE_NEXT_TITLE = TYPE_BASE + 7;
	/** ,周边、下一站*/
	private static final int TYPE_NEXT = TYPE_BASE + 8;
	/** ,美食 title*/
	private static final int TYPE_FOOD_TITLE = TYPE_BASE + 9;
	/** ,美食 */
	private static final int TYPE_FOOD = TYPE_BASE + 10;
	/** ,底部空白 */
	private static final int TYPE_FOOT = TYPE_BASE + 11;
    /** 数据源 */
    private List<ItemObjBean> mDataList = new ArrayList<>();
    //进入此页面的类型（0:正常添加点进来的）
	private int mFromType = 0;
	/**
	 * Read once in setData from the user manager. The own-comment binder relies on this copy, so a
	 * login change is only seen after setData runs again.
	 */
	private boolean isLogin = false;
	/**
	 * True for a custom or last-minute place. setData then leaves out every comment row, and the
	 * own-comment binder uses it to pick the empty layout.
	 */
	private boolean isCustomPoi = false;
	/** poi评论星级 **/
	private double mGrade = 0;
	/** 评论总数 **/
	private int mCount = 0;

    /**
     * Rebuilds the row list in a fixed order: base card, own comment and comment list, deals, next
     * stops, foods, then the footer. The base card is always at position 0 and the footer is last.
     * data and data.getPoiDetail() must be non-null, because both are dereferenced without checks.
     * No notify method is called here, so the caller must refresh an attached RecyclerView
     * afterwards.
     */
    public void setData(PlanPoi data, int fromType) {
        // An empty list is replaced and a filled one is cleared, so mDataList is empty either way
        // before rows are added.
        if (CollectionUtil.isEmpty(mDataList)) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        this.mFromType = fromType;
        mDataList.add(new ItemObjBean(data, TYPE_BASE));
//添加Poi,user
		mGrade = data.getPoiDetail().getGrade();
		// Grade and count are kept in fields because the comment header and own-comment binders
		// read them later, instead of reading the PlanPoi.
		mCount = data.getPoiDetail().getCommentcounts();
		isLogin = QyerApplication.getUserManager().isLogin();
		isCustomPoi = data.isCustomPoi() || data.getPoiDetail().isLastminute();
        // For places that are not custom, an own-comment row is added even when there is no own
        // comment. It then holds null, and the binder shows the empty prompt.
        setData4CommentMine(data.getPoiDetail().getScore(), isCustomPoi || data.getPoiDetail().isLastminute(), data.getPoiDetail().getComments());
        setData4Deal(data.getPoiDetail().discounts);
        setDataNextFoods(data.getPoiDetail().getStations(), data.getPoiDetail().getFoodpoilist());
        mDataList.add(new ItemObjBean(null, TYPE_FOOT));
    }

    /**
     * Adds nothing for a custom place, so such a page has neither an own-comment row nor a comment
     * list. Otherwise it adds exactly one own-comment row, followed by the comment list.
     */
    private void setData4CommentMine(Comment mine, boolean isCustomPoi, List<Comment> comments) {
    	if(isCustomPoi){
    		return;
    	}else{
			if (mine == null) {
				mDataList.add(new ItemObjBean(null, TYPE_COMMINT_MINE));
			} else {
				mDataList.add(new ItemObjBean(mine, TYPE_COMMINT_MINE));
			}
			setData4CommentList(comments);
		}
    }

	/**
	 * Adds a header, one row per comment in the given order, and a load-more row only for more
	 * than 2 comments. For example, 3 comments give a header, 3 items and the more row, while 2
	 * comments give only the header and 2 items. An empty list adds nothing, not even the header.
	 */
	private void setData4CommentList(List<Comment> comments) {
		if (CollectionUtil.isNotEmpty(comments)) {
			mDataList.add(new ItemObjBean(null, TYPE_COMMINT_TITLE));
			for (Comment comment : comments) {
				mDataList.add(new ItemObjBean(comment, TYPE_COMMINT_ITEM));
			}
			if (CollectionUtil.size(comments) > 2) {
				mDataList.add(new ItemObjBean(null, TYPE_COMMINT_MORE));
			}
		}
	}

    /**
     * Adds a deal header and one row per deal in list order, or nothing at all when the list is
     * empty.
     */
    private void setData4Deal(List<DealDetail> commentlist) {
        if (CollectionUtil.isNotEmpty(commentlist)) {
            mDataList.add(new ItemObjBean(null, TYPE_DEAL_TITLE));
            for (DealDetail deal : commentlist) {
                mDataList.add(new ItemObjBean(deal, TYPE_DEAL_ITEM));
            }
        }
    }
    
	/**
	 * Builds next-stop and food rows the same way: a header, then at most two rows of up to two
	 * places each, taken from the first four entries of each list.
	 */
	private void setDataNextFoods(List<PoiDetailNext> nexts, List<PoiDetailNext> foods) {

		if (CollectionUtil.isNotEmpty(nexts)) {
			mDataList.add(new ItemObjBean(null, TYPE_NEXT_TITLE));
			int size = nexts.size();
			// Row lists are ArrayLists because onBindViewHolderNext casts the row data back to
			// ArrayList.
			List<PoiDetailNext> piclist = new ArrayList<PoiDetailNext>();
			for (int i = 0; i < size && i < 4; i++) {
				// A new pair list starts at every even index, so rows hold items (0,1) and (2,3).
				if (i % 2 == 0) {
					piclist = new ArrayList<PoiDetailNext>();
				}
				piclist.add(nexts.get(i));
				// A pair is added once it holds 2 items, and a trailing single item when the total
				// is under 5. Only the first 4 items are shown: 3 items give [a,b],[c], while 5 or
				// more give [a,b],[c,d].
				if (piclist.size() > 1 || (i == size - 1 && size<5)) {
					mDataList.add(new ItemObjBean(piclist, TYPE_NEXT));
				}
			}
		}
		if (CollectionUtil.isNotEmpty(foods)) {
			mDataList.add(new ItemObjBean(null, TYPE_FOOD_TITLE));
			int size = foods.size();
			List<PoiDetailNext> piclist = new ArrayList<PoiDetailNext>();
			// Same pairing as the next stops above. At most 4 foods are shown, in rows of two,
			// with a single trailing food only when the total is odd and under 5. For example, 1
			// food gives [a], and 3 foods give [a,b],[c].
			for (int i = 0; i < size && i < 4; i++) {
				if (i % 2 == 0) {
					piclist = new ArrayList<PoiDetailNext>();
				}
				piclist.add(foods.get(i));
				if (piclist.size() > 1 || (i == size - 1 && size<5)) {
					mDataList.add(new ItemObjBean(piclist, TYPE_FOOD));
				}
			}
		}
	}
    
    /**
     * Maps each row type to a holder and a layout. The four header types share ViewHolderNextTitle
     * and one header layout, and next-stop and food rows share ViewHolderNext, so their binders
     * must set every field that differs between kinds. An unknown type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
		case TYPE_BASE:
			// Inflating with the parent but without attaching lets the layout params come from the
			// RecyclerView, which adds the view itself.
			holder = new ViewHolderBase(mInflater.inflate(R.layout.view_head_poi_detail_base, parent, false));
			break;
		case TYPE_COMMINT_MINE:
			holder = new ViewHolderCommentMine(mInflater.inflate(R.layout.view_head_poi_detail_comment, parent, false));
			break;
		case TYPE_COMMINT_TITLE:
			holder = new ViewHolderNextTitle(mInflater.inflate(R.layout.item_poi_base_title, parent, false));
			break;
		case TYPE_COMMINT_ITEM:
			holder = new ViewHolderCommentItem(mInflater.inflate(R.layout.listview_item_poi_comment, parent, false));
			break;
		case TYPE_COMMINT_MORE:
			holder = new ViewHolderCommentMore(mInflater.inflate(R.layout.view_footer_poi_detail_loadmore, parent, false));
			break;
		case TYPE_NEXT_TITLE:
			holder = new ViewHolderNextTitle(mInflater.inflate(R.layout.item_poi_base_title, parent, false));
			break;
		case TYPE_NEXT:
			holder = new ViewHolderNext(mInflater.inflate(R.layout.item_poi_base_next, parent, false));
			break;
		case TYPE_FOOD_TITLE:
			holder = new ViewHolderNextTitle(mInflater.inflate(R.layout.item_poi_base_title, parent, false));
			break;
		case TYPE_FOOD:
			holder = new ViewHolderNext(mInflater.inflate(R.layout.item_poi_base_next, parent, false));
			break;
		case TYPE_DEAL_TITLE:
			holder = new ViewHolderNextTitle(mInflater.inflate(R.layout.item_poi_base_title, parent, false));
			break;
		case TYPE_DEAL_ITEM:
			holder = new ViewHolderDealItem(mInflater.inflate(R.layout.listitem_poi_detail_deal, parent, false));
			break;
		case TYPE_FOOT:
			// The footer holder binds no fields. Its view comes from ViewUtil.inflateSpaceViewBydp
			// with 56, and onBindViewHolder has no case for it.
			holder = new ViewHolderFoot(ViewUtil.inflateSpaceViewBydp(56));
			break;
		}
        return holder;
    }

	/**
	 * Dispatches on the holder's own view type, which comes from getItemViewType when the holder
	 * was created, so each cast matches the holder built in onCreateViewHolder. Footer rows match
	 * no case and are left as created. Next-stop and food rows share one binder. The title rows
	 * share a holder but each has its own binder, because their text, icon and top spacing differ.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		int mType = holder.getItemViewType();
		switch (mType) {
		case TYPE_BASE:
			onBindViewHolderBase((ViewHolderBase) holder, position);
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
		case TYPE_NEXT_TITLE:
			onBindViewHolderNextTitle((ViewHolderNextTitle) holder, position);
			break;
		case TYPE_NEXT:
			onBindViewHolderNext((ViewHolderNext) holder, position);
			break;
		case TYPE_FOOD_TITLE:
			onBindViewHolderFoodTitle((ViewHolderNextTitle) holder, position);
			break;

		case TYPE_FOOD:
			onBindViewHolderNext((ViewHolderNext) holder, position);
			break;

		case TYPE_DEAL_TITLE:
			onBindViewHolderDealTitle((ViewHolderNextTitle) holder, position);
			break;
		case TYPE_DEAL_ITEM:
			onBindViewHolderDealItem((ViewHolderDealItem) holder, position);
			break;
		}
	}

	/** 隐藏底部空白 */
	private void onBindViewHolderFoot(ViewHolderNextTitle holder, int position) {
		ViewUtil.goneView(holder.viewEmpty);
	}

	/** 基础信息 */
	public void onBindViewHolderBase(ViewHolderBase holder, int position) {
		// setData stores the PlanPoi in the TYPE_BASE row, so this cast holds. A null PlanPoi
		// leaves the card exactly as it was.
		final PlanPoi poi = (PlanPoi) getItem(position).getObjData();
		if (poi == null) {
			return;
		}

		// Custom and last-minute places get no report-error row.
		if (poi.isCustomPoi() || poi.getPoiDetail().isLastminute()) { //自定义显示 没法纠错，不显示
			ViewUtil.goneView(holder.rlErrorUpdate);
		} else {
			ViewUtil.showView(holder.rlErrorUpdate);
		}

		// With a remark, the add-remark prompt is hidden and each remark part is shown only when
		// it has a value. Without a remark, all parts are hidden and only the prompt remains.
		if (poi.isHaveRemark()) {
			ViewUtil.goneView(holder.tvAddRemark);
			// 备注
			if (poi.getStartTimeStr().equals(ResLoader.getStringById(R.string.txt_no_selected)) && poi.getEndTimeStr().equals(ResLoader.getStringById(R.string.txt_no_selected))) {
				// 未选择
				ViewUtil.goneView(holder.llRemarkTime);
			} else {
				// The time row is hidden only when both start and end still read txt_no_selected.
				// If either one is set, both are shown, joined by " —— ".
				ViewUtil.showView(holder.llRemarkTime);
				holder.tvRemarkTime.setText(poi.getStartTimeStr() + " —— " + poi.getEndTimeStr());
			}
			// Spend is compared as text, so only exactly "0.00" hides the row. Any other value
			// shows the row in the form "<currency>  <spend> x <count> = <currency>  <total>".
			if (poi.getSpend().equals("0.00")) {
				ViewUtil.goneView(holder.llSpend);
			} else {
				ViewUtil.showView(holder.llSpend);
				holder.tvSpend.setText(poi.getCurrencyStr() + "  " + poi.getSpend() + " x " + poi.getCounts() + " = " + poi.getCurrencyStr() + "  "
						+ poi.getTotal());
			}
			// A note still equal to the txt_please_input prompt counts as no note.
			if (poi.getNoteStr().equals(ResLoader.getStringById(R.string.txt_please_input))) {
				ViewUtil.goneView(holder.rlNote);
			} else {
				ViewUtil.showView(holder.rlNote);
				holder.tvNote.setText(poi.getNoteStr());
			}

			// Whether the photo row shows depends on getPiclist, but the photos shown come from
			// getPiclistByBig.
			if (CollectionUtil.isEmpty(poi.getPiclist())) {
				ViewUtil.goneView(holder.spv);
			} else {
				ViewUtil.showView(holder.spv);
				holder.spv.setPhotoUris(poi.getPiclistByBig());
			}

		} else {
			ViewUtil.goneView(holder.llRemarkTime);
			ViewUtil.goneView(holder.llSpend);
			ViewUtil.goneView(holder.rlNote);
			ViewUtil.goneView(holder.spv);
			ViewUtil.showView(holder.tvAddRemark);
		}
		// 去过
		if (poi.getPoiDetail().getBeentocountsStr().equals(ResLoader.getStringById(R.string.txt_no_title))) {
			ViewUtil.goneView(holder.llGone);
		} else {
			ViewUtil.showView(holder.llGone);
			holder.tvGoneNum.setText(poi.getPoiDetail().getBeentocountsStr());
		}
		// 游玩时间
		if (TextUtil.isEmpty(poi.getPoiDetail().getPlayTimeStr())) {
			ViewUtil.goneView(holder.llPlayTime);
		} else {
			ViewUtil.showView(holder.llPlayTime);
			holder.tvPlayTime.setText(poi.getPoiDetail().getPlayTimeStr());
		}
		// 地址
		if (TextUtil.isEmptyTrim(poi.getAddress())) {
			// A blank address is replaced only for custom and last-minute places. They show the
			// hint hint_custom_latlng when isZero is true, and the getLatLngStr text otherwise.
			// Other places with no address hide the row.
			if (poi.isCustomPoi() || poi.getPoiDetail().isLastminute()) {
				ViewUtil.showView(holder.rlAddress);
				if (poi.isZero()) {
					holder.tvAddress.setText(R.string.hint_custom_latlng);
				} else {
					holder.tvAddress.setText(poi.getLatLngStr());
				}
			} else {
				ViewUtil.goneView(holder.rlAddress);
			}
		} else {
			ViewUtil.showView(holder.rlAddress);
			holder.tvAddress.setText(poi.getAddress());
		}

		// 门票
		if (poi.getPoiDetail().getPrice().equals(ResLoader.getStringById(R.string.txt_no_title))) {
			ViewUtil.goneView(holder.rlTickets);
		} else {
			ViewUtil.showView(holder.rlTickets);
			holder.tvTickets.setText(poi.getPoiDetail().getPrice());
		}
		// 开放时间
		if (TextUtil.isEmptyTrim(poi.getPoiDetail().getOpentime())) {
			ViewUtil.goneView(holder.rlOpenTime);
		} else {
			ViewUtil.showView(holder.rlOpenTime);
			holder.tvOpenTime.setText(poi.getPoiDetail().getOpentime());
		}
		// 到达方式

		if (poi.getPoiDetail().getWayto().equals(ResLoader.getStringById(R.string.txt_no_title))) {
			ViewUtil.goneView(holder.rlArrive);
		} else {
			ViewUtil.showView(holder.rlArrive);
			holder.tvArrive.setText(poi.getPoiDetail().getWayto());
		}
		// 网址
		if (poi.getPoiDetail().getSite().equals(ResLoader.getStringById(R.string.txt_no_title))) {
			ViewUtil.goneView(holder.rlNetUrl);
		} else {
			ViewUtil.showView(holder.rlNetUrl);
			holder.tvNetUrl.setText(poi.getPoiDetail().getSite());
		}
		// 类型
		if (poi.getPoiDetail().getCatenameStr().equals(ResLoader.getStringById(R.string.txt_no_title))) {
			ViewUtil.goneView(holder.rlCategory);
		} else {
			ViewUtil.showView(holder.rlCategory);
			holder.tvCategory.setText(poi.getPoiDetail().getCatenameStr());
		}
		// 电话
		if (poi.getPoiDetail().getPhone().equals(ResLoader.getStringById(R.string.txt_no_title))) {
			ViewUtil.goneView(holder.rlPhone);
		} else {
			ViewUtil.showView(holder.rlPhone);
			holder.tvPhone.setText(poi.getPoiDetail().getPhone());
		}
		// 地图
		if (poi.isZero()) {
			ViewUtil.goneView(holder.rlMaphaveLatLng);
		} else {
			ViewUtil.showView(holder.rlMaphaveLatLng);
			// Without a map URL in the detail, one is built by MapHttpUtil.getMapImage4Star from
			// the fixed arguments 15, 800 and 360 plus the category id, latitude and longitude. A
			// supplied URL is used as is.
			if (TextUtils.isEmpty(poi.getPoiDetail().getMapUrl())) {
				String mapUrl = MapHttpUtil.getMapImage4Star(15, 800, 360, poi.getPoiDetail().getCategory_id(), poi.getLat(), poi.getLng());
				holder.ivMap.setImageURI(Uri.parse(mapUrl));
			} else {
				holder.ivMap.setImageURI(Uri.parse(poi.getPoiDetail().getMapUrl()));
			}
		}

		// The introduction block needs non-blank text. Its title comes from getIntrTitle and is
		// shown together with it.
		if (TextUtil.isEmptyTrim(poi.getPoiDetail().getIntroduction())) {
			ViewUtil.goneView(holder.llPoiIntroduction);
		} else {
			ViewUtil.showView(holder.llPoiIntroduction);
			holder.tvPoiIntroductionTitle.setText(poi.getPoiDetail().getIntrTitle());
			holder.expand_text_view.setText(poi.getPoiDetail().getIntroduction());
		}

		// Last-minute places show tips in tvDealTipsContent and always hide the normal tips block.
		// Other places use llPoiTips and tvTipsContent, so tips never appear in both.
		if (poi.getPoiDetail().isLastminute()) {
			ViewUtil.goneView(holder.llPoiTips);
			if (TextUtils.isEmpty(poi.getPoiDetail().getTips())) {
				ViewUtil.goneView(holder.tvDealTipsContent);
			} else {
				ViewUtil.showView(holder.tvDealTipsContent);
				holder.tvDealTipsContent.setText(poi.getPoiDetail().getTips());
			}

		} else {
			//Tips
			if (TextUtil.isEmpty(poi.getPoiDetail().getTips())) {
				ViewUtil.goneView(holder.llPoiTips);
			} else {
				ViewUtil.showView(holder.llPoiTips);
				holder.tvTipsContent.setText(poi.getPoiDetail().getTips());
			}
		}

		// This check runs last, so it overrides the remark visibility set above. When the page was
		// opened with any type other than 0, the whole remark block is hidden.
		if (mFromType != 0) {
			ViewUtil.goneView(holder.llRemark);
		}

	}

    /**
     * Builds the comment header from the stored grade and count. mGrade is a double, so a grade of
     * 4 with 120 comments gives "4.0" + txt_grade + " 120" + txt_comment. viewEmpty2 is shown here
     * because the next-stop header, which shares this holder, hides it.
     */
    private void onBindViewHolderCommintTitle(ViewHolderNextTitle holder, int position) {
		ViewUtil.showView(holder.viewEmpty2);
		holder.tvNextTitle.setText(mGrade + ResLoader.getStringById(R.string.txt_grade) + " " + mCount + ResLoader.getStringById(R.string.txt_comment));
        holder.ivNextIcon.setImageResource(R.drawable.ic_poi_details_comment);
    }

	/** 用户自己的评论 */
	public void onBindViewHolderCommentMine(final ViewHolderCommentMine holder, final int position) {
		final Comment mMineCom = (Comment) getItem(position).getObjData();
		holder.mUserCommentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callbackOnItemViewClickListener(position, v, mMineCom);
			}
		});
		holder.mEmptyCommentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the empty prompt reports the rating bar as the view and null as the
				// data. This lets the listener tell it apart from a tap on an existing comment,
				// which reports the comment.
				callbackOnItemViewClickListener(position, holder.mEmptyRating, null);
			}
		});
		// The reset runs with no change listener attached, so it does not reach the rating
		// listener.
		holder.mEmptyRating.setOnRatingBarChangeListener(null);
		holder.mEmptyRating.setRating(0);
		// Only the rating bar and the value reach the outer listener. The fromUser flag is not
		// passed on, so the listener cannot tell user changes from others.
		holder.mEmptyRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				callbackOnRatingBarViewChangeListener(ratingBar, rating);
			}
		});
		holder.mUserPhoto.setOnItemClickListener(new UploadView.OnItemClickListener() {
			@Override
			public void onAddClick() {
			}

			@Override
			public void onPhotoClick(List<String> photoUris, int position) {
				// position here is the photo index from the photo view, which shadows the row
				// position. The data is the list of photo URIs.
				callbackOnItemViewClickListener(position, holder.mUserPhoto, photoUris);
			}
		});
		// Custom places show only the empty base view. Otherwise a logged-out user sees the
		// prompt, and a logged-in user sees their own comment only if it exists with a non-empty
		// id. In every other case the prompt is shown.
		if (isCustomPoi) {
			ViewUtil.goneView(holder.mEmptyCommentView);
			ViewUtil.goneView(holder.mUserCommentView);
			ViewUtil.showView(holder.mLlEmptyView);
		} else {
			if (!isLogin) {
				ViewUtil.showView(holder.mEmptyCommentView);
				ViewUtil.goneView(holder.mUserCommentView);
			} else if (mMineCom != null && TextUtil.isNotEmpty(mMineCom.getId())) {
				holder.mUserRating.setRating(mMineCom.getStar());
				holder.mUserAvatar.setImageURI(mMineCom.getUsericonUri());
				holder.mUserName.setText(mMineCom.getUsername());
				holder.mUserComment.setText(mMineCom.getContent());
				if (CollectionUtil.isEmpty(mMineCom.getPiclist())) {
					ViewUtil.goneView(holder.mUserPhoto);
				} else {
					ViewUtil.showView(holder.mUserPhoto);
					holder.mUserPhoto.setPhotoUris(mMineCom.getPicUrl());
				}
				// The date is formatted with the pattern yyyy-MM-dd by DateUtil from the comment's
				// datetime value.
				holder.mUserCommentDate.setText(DateUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy-MM-dd", mMineCom.getDatetime()));
				ViewUtil.goneView(holder.mEmptyCommentView);
				ViewUtil.showView(holder.mUserCommentView);
			} else {
				ViewUtil.showView(holder.mEmptyCommentView);
				ViewUtil.goneView(holder.mUserCommentView);
			}
		}
		// Runs after the branches above and decides mLlEmptyView by itself, for custom places too.
		// The view is shown when the page has no comments (mCount zero or less) and hidden
		// otherwise.
		if (mCount <=0) {
			ViewUtil.showView(holder.mLlEmptyView);
		} else {
			ViewUtil.goneView(holder.mLlEmptyView);
		}
	}

	/**
	 * Returns early on a null comment. comment.getUser() must be non-null, because the avatar and
	 * the name are read from it.
	 */
	public void onBindViewHolderCommentItem(ViewHolderCommentItem holder, final int position) {
		final Comment comment = (Comment) getItem(position).getObjData();
		if (comment == null) {
			return;
		}
		holder.spv.setOnItemClickListener(new UploadView.OnItemClickListener() {
			@Override
			public void onAddClick() {
			}
			@Override
			public void onPhotoClick(List<String> photoUris, int position) {
				// The row shows thumbnails, but a click passes the large pictures from
				// getPicUrlByBig. position is the photo index, not the row position.
				callbackOnItemViewClickListener(position, holder.spv, comment.getPicUrlByBig());
			}
		});

		holder.mAivUserHead.setImageURI(comment.getUser().getAvatarUri());
		holder.tvContext.setText(comment.getComment());
		holder.tvUserName.setText(comment.getUser().getUserName());
		holder.tvDateTime.setText(DateUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy-MM-dd", comment.getDatetime()));
        // 判断是否有星
        if (comment.getStar() != 0) {
            // A star value of 0 hides the star text. Any other value is turned into text by
            // CommonUtils.getSartString.
            ViewUtil.showView(holder.tvStar);
            holder.tvStar.setText(CommonUtils.getSartString(comment.getStar()));
        } else {
            ViewUtil.goneView(holder.tvStar);
        }
		if (CollectionUtil.isEmpty(comment.getPiclist())) {
			ViewUtil.goneView(holder.spv);
		} else {
			ViewUtil.showView(holder.spv);
			holder.spv.setPhotoUris(comment.getPicUrlByThumbnail());
		}

	}

	/**
	 * The more button reports TYPE_CLICK_MORE_COMMINT as its data so the shared click listener can
	 * tell it apart from other taps.
	 */
	private void onBindViewHolderCommentMore(ViewHolderCommentMore holder, final int position) {
		holder.mLoadMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callbackOnItemViewClickListener(position, v, TYPE_CLICK_MORE_COMMINT);
			}
		});
    }

    /**
     * Deal header. It shows the top spacer viewEmpty2, like the comment and food headers do.
     */
    private void onBindViewHolderDealTitle(ViewHolderNextTitle holder, int position) {
		ViewUtil.showView(holder.viewEmpty2);
        holder.tvNextTitle.setText(R.string.txt_deal);
        holder.ivNextIcon.setImageResource(R.drawable.ic_poi_details_discount);
    }

	public void onBindViewHolderDealItem(ViewHolderDealItem holder, final int position) {
		final DealDetail planDeal = (DealDetail) getItem(position).getObjData();
		if (planDeal == null) {
			return;
		}
		holder.ivPic.setImageURI(planDeal.getPicUri());
		holder.tvTitle.setText(planDeal.getTitle());

        holder.tvViews.setText(planDeal.getViews() + ResLoader.getStringById(R.string.txt_suffix_view));
        // Prices are plain strings prefixed with the ￥ sign and are not formatted here.
        holder.tvBuyPrice.setText("￥" + planDeal.getBuy_price());
        holder.tvListPrice.setText("￥" + planDeal.getList_price());
        // The strike-through flag is ORed into the existing paint flags. Other flags are kept, and
        // repeating this on a reused row changes nothing.
        holder.tvListPrice.getPaint().setFlags(holder.tvListPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackOnItemViewClickListener(position, v, planDeal);
			}
        });
    }
    
	/**
	 * The next-stop header is the only header that hides viewEmpty2. Every header binder sets it
	 * one way or the other, because the holder is shared.
	 */
	private void onBindViewHolderNextTitle(ViewHolderNextTitle holder, int position) {
        holder.tvNextTitle.setText(R.string.txt_next_station);
        holder.ivNextIcon.setImageResource(R.drawable.ic_poi_details_next);
		ViewUtil.goneView(holder.viewEmpty2);
	}

    private void onBindViewHolderFoodTitle(ViewHolderNextTitle holder, int position) {
		ViewUtil.showView(holder.viewEmpty2);
        holder.tvNextTitle.setText(R.string.txt_food);
        holder.ivNextIcon.setImageResource(R.drawable.ic_poi_details_food);
    }
    
	/**
	 * Binds a row of one or two places built by setDataNextFoods. Rows never hold more than 2
	 * places, so an even size means a full pair and an odd size means only the left place is
	 * shown. Each side's PoiDetail comes from toPoiDetail, and a null result on the left leaves
	 * that side as it was.
	 */
	public void onBindViewHolderNext(final ViewHolderNext holder, final int position) {
		// This unchecked cast needs the row data to be an ArrayList, as setDataNextFoods builds
		// it.
		ArrayList<PoiDetailNext> list = (ArrayList<PoiDetailNext>) getItem(position).getObjData();
		if (list == null || holder == null) {
			return;
		}
		final int size = list.size();
		// The bottom spacer is hidden for a pair. It is shown again only when the right place
		// cannot be converted.
		if (size % 2 == 0) {
			holder.vBottom.setVisibility(View.GONE);

			final PoiDetail poilight = list.get(0).toPoiDetail();
			if (poilight != null) {
				holder.ivLeft.setImageURI(poilight.getPicUri());
				// A non-empty percent text takes priority over the distance text on the second
				// line. The right side below uses the same rule.
				if (TextUtil.isNotEmpty(poilight.getPercent())) {
					holder.tvPoiGoingLeft.setText(poilight.getPercent());
				} else {
					holder.tvPoiGoingLeft.setText(poilight.getDistanceStr());
				}
				holder.tvPoiNameLeft.setText(poilight.getName());
				holder.viewLeftClick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callbackOnItemViewClickListener(position, v, poilight);
					}
				});
			}

			final PoiDetail poiRight = list.get(1).toPoiDetail();
			if (poiRight != null) {
				// showView undoes the hideView that a single-place row may have left on a reused
				// holder.
				ViewUtil.showView(holder.rlRight);
				holder.ivRight.setImageURI(poiRight.getPicUri());
                if (TextUtil.isNotEmpty(poiRight.getPercent())) {
                    holder.tvPoiGoingRight.setText(poiRight.getPercent());
                } else {
                    holder.tvPoiGoingRight.setText(poiRight.getDistanceStr());
                }
				holder.tvPoiNameRight.setText(poiRight.getName());
				holder.viewRightClick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						callbackOnItemViewClickListener(position, v, poiRight);
					}
				});
			} else {
				holder.vBottom.setVisibility(View.VISIBLE);
				ViewUtil.hideView(holder.rlRight);
			}
		} else {
			// 奇数个：只显示左边
			if (size > 0) {
				final PoiDetail poilight = list.get(0).toPoiDetail();
				if (poilight != null) {
					holder.ivLeft.setImageURI(poilight.getPicUri());
					if (TextUtil.isNotEmpty(poilight.getPercent())) {
						holder.tvPoiGoingLeft.setText(poilight.getPercent());
					} else {
						holder.tvPoiGoingLeft.setText(poilight.getDistanceStr());
					}
					holder.tvPoiNameLeft.setText(poilight.getName());
					holder.viewLeftClick.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							callbackOnItemViewClickListener(position, v, poilight);
						}
					});
				}
				// The left half is shown and the right half hidden explicitly, so a holder reused
				// from a pair row does not keep its right place.
				ViewUtil.showView(holder.rlLeft);
				ViewUtil.hideView(holder.rlRight);
			} else {
				ViewUtil.hideView(holder.rlRight);
				ViewUtil.hideView(holder.rlLeft);
			}
		}
    }
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
	public int getItemViewType(int position) {
		// Falls back to TYPE_FOOT for an empty list or a null item, so such a row gets the footer
		// holder and is never bound.
		int objType = TYPE_FOOT;
		if (CollectionUtil.isNotEmpty(mDataList)) {
			ItemObjBean item = getItem(position);
			if (item == null) {
				return objType;
			}
			objType = item.getObjType();
		}
		return objType;
	}

    /**
     * Returns the entry as stored. A position outside the list throws IndexOutOfBoundsException
     * from List.get.
     */
    public ItemObjBean getItem(int position) {
        return mDataList.get(position);
    }

    /** （普通列表）点击的监听器 */
	private OnItemViewClickTListener mOnItemViewClickTListener;

	/**
	 * Receives every click from every row type, with a data object that identifies the target.
	 */
	public void setOnItemViewClickTListener(OnItemViewClickTListener listener) {
		this.mOnItemViewClickTListener = listener;
	}

	/**
	 * The listener is null-checked on each call, so clicks are dropped while none is set.
	 */
	protected void callbackOnItemViewClickListener(int position, View v, Object obj) {
		if (mOnItemViewClickTListener != null) {
			mOnItemViewClickTListener.onItemViewClick(position, v, obj);
		}
	}

	/** 设置评分变化的监听器 */
	public void setRatingBarViewChageListener(OnRatingBarViewChangeListener listener) {
		this.mOnRatingBarViewChangeListener = listener;
	}

	private OnRatingBarViewChangeListener mOnRatingBarViewChangeListener;

	/**
	 * Reports changes of the empty-prompt rating bar. It is called for any change while attached,
	 * not only for changes made by the user.
	 */
	public interface OnRatingBarViewChangeListener {
		void onRatingChanged(RatingBar ratingBar, float rating);
	}

	/**
	 * Does nothing while no rating listener is set.
	 */
	private void callbackOnRatingBarViewChangeListener(RatingBar ratingBar, float rating) {
		if (mOnRatingBarViewChangeListener != null) {
			mOnRatingBarViewChangeListener.onRatingChanged(ratingBar, rating);
		}
	}

	/** 基础信息 */
	class ViewHolderBase extends RecyclerView.ViewHolder {
		/**
		 * ButterKnife.bind fills these fields in the constructor. All their ids must exist in
		 * view_head_poi_detail_base, or binding throws.
		 */
		@BindView(R.id.llRemark)
		View llRemark;// 备注View
		@BindView(R.id.llRemarkTime)
		View llRemarkTime;// 时间view
		@BindView(R.id.tvRemarkTime)
		LanTingXiHeiTextView tvRemarkTime;// 时间
		@BindView(R.id.llSpend)
		View llSpend;// 花费
		@BindView(R.id.tvSpend)
		LanTingXiHeiTextView tvSpend;// 花费
		@BindView(R.id.rlNote)
		View rlNote;// 笔记
		@BindView(R.id.tvNote)
		LanTingXiHeiTextView tvNote;// 笔记
		@BindView(R.id.tvAddRemark)
		LanTingXiHeiTextView tvAddRemark;// 添加备注
		@BindView(R.id.spvPhoto)
		ShowPhotoView spv;// 图片
		@BindView(R.id.rlBase)
		View rlBase;// 基础信息
		@BindView(R.id.llGone)
		View llGone; // 去过View
		@BindView(R.id.tvGoneNum)
		LanTingXiHeiTextView tvGoneNum; // 去过
		@BindView(R.id.llPlayTime)
		View llPlayTime; // 游玩时间
		@BindView(R.id.tvPlayTime)
		LanTingXiHeiTextView tvPlayTime;// 游玩时间
		@BindView(R.id.rlAddress)
		View rlAddress; // 地址
		@BindView(R.id.tvAddress)
		LanTingXiHeiTextView tvAddress;// 地址
		@BindView(R.id.rlTickets)
		View rlTickets; // 门票View
		@BindView(R.id.tvTickets)
		LanTingXiHeiTextView tvTickets;// 门票
		@BindView(R.id.rlOpenTime)
		View rlOpenTime; // 开放时间View
		@BindView(R.id.tvOpenTime)
		LanTingXiHeiTextView tvOpenTime; // 开放时间
		@BindView(R.id.rlArrive)
		View rlArrive; // 到达方式View
		@BindView(R.id.tvArrive)
		LanTingXiHeiTextView tvArrive;// 到达方式
		@BindView(R.id.rlNetUrl)
		View rlNetUrl; // 网址View
		@BindView(R.id.tvNetUrl)
		LanTingXiHeiTextView tvNetUrl; // 网址
		@BindView(R.id.rlCategory)
		View rlCategory; // 类型View
		@BindView(R.id.tvCategory)
		LanTingXiHeiTextView tvCategory; // 类型
		@BindView(R.id.rlPhone)
		View rlPhone; // 电话View
		@BindView(R.id.tvPhone)
		LanTingXiHeiTextView tvPhone;// 电话
		@BindView(R.id.rlErrorUpdate)
		View rlErrorUpdate;// 提交错误
		@BindView(R.id.rlMaphaveLatLng)
		View rlMaphaveLatLng; // 地图
		@BindView(R.id.ivMap)
		SimpleDraweeView ivMap;// 地图
		@BindView(R.id.llPoiIntroduction)
		View llPoiIntroduction;// 地点介绍
		@BindView(R.id.tvPoiIntroductionTitle)
		LanTingXiHeiTextView tvPoiIntroductionTitle;// 地点介绍Title
		@BindView(R.id.tvPoiDescribe)
		ExpandableTextView expand_text_view;// 地点介绍内容
		@BindView(R.id.tvDealTipsContent)
		TextView tvDealTipsContent;// 折扣Tips内容
		@BindView(R.id.llPoiTips)
		View llPoiTips;// Tips
		@BindView(R.id.tvTipsContent)
		LanTingXiHeiTextView tvTipsContent;// Tips内容

		/**
		 * These three views only get click listeners. The base binder never changes their
		 * visibility.
		 */
		@BindView(R.id.tvUber)
		View tvUber;
		@BindView(R.id.flNavigate)
		View flNavigate;
		@BindView(R.id.flWayCard)
		View flWayCard;

 		/**
 		 * Non-static because its listeners call the adapter's callbackOnItemViewClickListener. The
 		 * listeners are set once here rather than in the binder, so they read getAdapterPosition
 		 * at click time instead of capturing a position.
 		 */
 		public ViewHolderBase(View itemView) {
			super(itemView);
			// Must run before the listeners below, which dereference the bound fields.
			ButterKnife.bind(this, itemView);
			llRemark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each view reports one of the TYPE_CLICK_ strings as its data so a single
					// listener can tell the targets apart.
					callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NOTE);
				}
			});
			tvAddRemark.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NOTE_ADD);
				}
			});
			spv.setOnItemClickListener(new UploadView.OnItemClickListener() {
				@Override
				public void onAddClick() {
				}
				@Override
				public void onPhotoClick(List<String> photoUris, int position) {
					// Unlike the other listeners here, this one passes the photo index as the
					// position, null as the view and the photo URIs as the data.
					callbackOnItemViewClickListener(position, null, photoUris);
				}
			});
			rlAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// rlAddress and tvAddress both send TYPE_CLICK_ADDRESS, so tapping either one
					// is reported the same way.
					callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_ADDRESS);
				}
			});
			tvAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_ADDRESS);
				}
			});

			tvNetUrl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_NET);
				}
			});
			tvPhone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_PHONE);
				}
			});
			rlErrorUpdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(getAdapterPosition(), v, TYPE_CLICK_ERROR);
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

	/** 用户自己的评论 */
	class ViewHolderCommentMine extends RecyclerView.ViewHolder {

		/**
		 * mEmptyCommentView is shown when there is no own comment to display, and mUserCommentView
		 * when there is one. mLlEmptyView instead follows the total comment count.
		 */
		@BindView(R.id.llEmptyView)
		View mLlEmptyView;// 点击评论与为空时的baseView
		@BindView(R.id.ratingEmptyView) // 打分
		RatingBar mEmptyRating;
		@BindView(R.id.rlEmpty)
		View mEmptyCommentView;
		@BindView(R.id.rlUserComment)
		View mUserCommentView;
		@BindView(R.id.userAvatar)
		SimpleDraweeView mUserAvatar;
		@BindView(R.id.userName)
		LanTingXiHeiTextView mUserName;
		@BindView(R.id.userRating)
		RatingBar mUserRating;
		@BindView(R.id.userComment)
		LanTingXiHeiTextView mUserComment;
		@BindView(R.id.userPhoto)
		ShowPhotoView mUserPhoto;
		@BindView(R.id.userCommentDate)
		LanTingXiHeiTextView mUserCommentDate;

		public ViewHolderCommentMine(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/** 最新评论下的 评论内容 */
	class ViewHolderCommentItem extends RecyclerView.ViewHolder {

		@BindView(R.id.rlMain)
		View rlMain; // 最外层的view
		@BindView(R.id.aivUserHead)
		SimpleDraweeView mAivUserHead;// 用户头像
		@BindView(R.id.tvUserName)
		LanTingXiHeiTextView tvUserName; // 用户名字
		@BindView(R.id.tvDateTime)
		LanTingXiHeiTextView tvDateTime; // 日期
		@BindView(R.id.tvContext)
		LanTingXiHeiTextView tvContext; // 内容
		@BindView(R.id.tvStar)
		TextView tvStar; // 小星星
		@BindView(R.id.spv)
		ShowPhotoView spv; // 图片
		@BindView(R.id.viewline)
		View viewLine; // 底部的分割线

		public ViewHolderCommentItem(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/** 加载更多评论 */
	class ViewHolderCommentMore extends RecyclerView.ViewHolder {

		@BindView(R.id.btnLoadMore)
		TextView mLoadMore;// 加载更多按钮

		public ViewHolderCommentMore(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/** （下一站title适用于美食title） */
	class ViewHolderNextTitle extends RecyclerView.ViewHolder {

		/**
		 * Shared by the comment, deal, next-stop and food headers. ivNextIcon and tvNextTitle are
		 * set by every header binder, and viewEmpty2 is set by each one too.
		 */
		@BindView(R.id.ivNextIcon)
		ImageView ivNextIcon;
		@BindView(R.id.tvNextTitle)
		TextView tvNextTitle;
		@BindView(R.id.viewEmpty)
		View viewEmpty;//底部空白
		@BindView(R.id.viewEmpty2)
		View viewEmpty2; //title 上方空白高度
		@BindView(R.id.rlTitle)
		RelativeLayout viewTitle;

		public ViewHolderNextTitle(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**  （下一站, 美食）*/
	class ViewHolderNext extends RecyclerView.ViewHolder {

		/**
		 * Shared by next-stop and food rows. Every field comes as a left and right pair except
		 * vBottom.
		 */
		@BindView(R.id.rlLeft)
		View rlLeft;
		@BindView(R.id.rlRight)
		View rlRight;
		@BindView(R.id.asyImageViewLeft)
		SimpleDraweeView ivLeft;
		@BindView(R.id.asyImageViewRight)
		SimpleDraweeView ivRight;
		@BindView(R.id.tvPoiNameLeft)
		LanTingXiHeiTextView tvPoiNameLeft;// 名字
		@BindView(R.id.tvPoiNameRight)
		LanTingXiHeiTextView tvPoiNameRight;// 名字
		@BindView(R.id.tvPoiGoingLeft)
		LanTingXiHeiTextView tvPoiGoingLeft;// 距离
		@BindView(R.id.tvPoiGoingRight)
		LanTingXiHeiTextView tvPoiGoingRight;// 距离
		@BindView(R.id.vBottom)
		View vBottom;//底部空白
		/**
		 * The place listeners sit on these click areas, not on the images.
		 */
		@BindView(R.id.viewLeftClick)
		View viewLeftClick;//左侧点击区域
		@BindView(R.id.viewRightClick)
		View viewRightClick;//右侧点击区域

		public ViewHolderNext(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/** 折扣条目 */
	static class ViewHolderDealItem extends RecyclerView.ViewHolder {

		/**
		 * Static, unlike most holders here: its click listener is set by the adapter's binder, so
		 * the holder needs no adapter reference.
		 */
		@BindView(R.id.tvTitle)
		TextView tvTitle;
		@BindView(R.id.tvViews)
		TextView tvViews;
		@BindView(R.id.ivPic)
		SimpleDraweeView ivPic; // 图片
		@BindView(R.id.tvListPrice)
		TextView tvListPrice;//官方价格
		@BindView(R.id.tvBuyPrice)
        TextView tvBuyPrice;//购买价格
        @BindView(R.id.llRoot)
        View viewClick;//全部铺满的view

		public ViewHolderDealItem(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
	/**
	 * Holds no fields. Footer rows are never bound, so the view stays as it was created.
	 */
	static class  ViewHolderFoot extends RecyclerView.ViewHolder {
		public ViewHolderFoot(View itemView) {
			super(itemView);
		}
	}

	/** 普通数据的view点击事件 */
	public static final String TYPE_CLICK_NOTE = "click_note";// 备注
	/**
	 * These strings are sent as the data of a click so the listener can tell which part was
	 * tapped. All of them come from ViewHolderBase except TYPE_CLICK_MORE_COMMINT.
	 */
	public static final String TYPE_CLICK_NOTE_ADD = "click_note_add";//添加笔记
	public static final String TYPE_CLICK_ADDRESS = "click_address";// 地址
	public static final String TYPE_CLICK_MORE_COMMINT = "TYPE_CLICK_MORE_COMMINT";// 加载更多
	public static final String TYPE_CLICK_NET = "click_net";// 网址
	public static final String TYPE_CLICK_PHONE = "click_phone";// 电话
	public static final String TYPE_CLICK_ERROR = "click_error";// 错误
	public static final String TYPE_CLICK_MAP = "click_map";// 地图
	/**
	 * The three map-area values are sent by tvUber, flNavigate and flWayCard respectively.
	 */
	public static final String TYPE_CLICK_UBER = "click_map_uber";// 地图上的uber
	public static final String TYPE_CLICK_NAVIGATE = "click_map_navigate";// 地图上的导航
	public static final String TYPE_CLICK_WAYCARD = "click_map_waycard";// 地图上的waycard

}
