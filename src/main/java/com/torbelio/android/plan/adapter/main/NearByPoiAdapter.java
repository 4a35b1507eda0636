/*
 * Binds a list of NearByPoi items into a two-column list, where each list row shows two
 * consecutive items: the left one at index 2*row and the right one at 2*row+1. getCount reports
 * rows rather than items. The holder from getViewHolder finds its views and attaches click
 * listeners once in initConvertView, and invalidateConvertView refills them every time the row is
 * bound. The category id from setCategoryId and the weekday taken in the constructor are shared by
 * all rows; they decide which secondary texts appear and whether the close-day marker shows.
 * Clicks report the flat item index, which is also the index getNearbyPoiByNormal expects.
 */
package com.torbelio.android.plan.adapter.main;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.RatingView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.NearByPoi;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.ResLoader;

/**
 *  周边适配器，每行显示两列
 */
public class NearByPoiAdapter extends ExAdapter<NearByPoi> {

    /**
     * Category that selects the secondary texts in each cell. It starts at 32, which shows the
     * proportion text and the average play duration. It is read on every bind, so a change only
     * appears once rows are bound again.
     */
    private int categoryId = 32;
    private Activity mActivity;
    /**
     * Weekday number from DateUtil, computed once in the constructor and never refreshed, so every
     * bind checks opening days against the day the adapter was created.
     */
    private int mWeekday = -1;

    public NearByPoiAdapter(Activity activity) {
        super();
        mActivity = activity;
        mWeekday = DateUtil.getWeekInt(DateUtil.getUnixTime());
    }

    /**
     * Counts rows, not items, rounding up because each row holds two items: 5 items give (5+1)/2 =
     * 3 rows with the last right cell empty, 4 items give 2 rows, and an empty or null list gives
     * 0. A count of 0 also means invalidateConvertView never reads a null list.
     */
    public int getCount() {
        return getData() == null ? 0 : (getData().size() + 1) / 2;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new NearByViewHolder();
    }

    /**
     * Holder for one two-column row; it keeps the view references and the flat indices of the two
     * items shown, which the click listeners read.
     */
    class NearByViewHolder extends ExViewHolderBase {
        private View viewTop, viewlineBottom;
        private int realLeftPosition;//两列实际取到数据得位置
        private int realRightPosition;
        private LinearLayout llRootLeft, llRootRight;
        private SimpleDraweeView ivLeftPoiImg;
        private TextView tvLeftDistance, tvLeftName, tvLeftPorpor, tvLeftUseInfo, tvLeftDuration;
        private RatingView tvLeftStaring;
        private SimpleDraweeView ivRightPoiImg;
        private TextView tvRightDistance, tvRightName, tvRightPorpor, tvRightUseInfo, tvRightDuration;
        private RatingView tvRightStaring;
        private View ivLeftCloseDay, ivRightCloseDay;
        private NearByPoi leftNearbyPoi, rightNearbyPoi;


        @Override
        public void initConvertView(View parentView) {
            llRootLeft = (LinearLayout) parentView.findViewById(R.id.llLeft);
            ivLeftPoiImg = (SimpleDraweeView) parentView.findViewById(R.id.ivLeftPoiImg);
            tvLeftDistance = (TextView) parentView.findViewById(R.id.tvLeftDistance);
            tvLeftName = (TextView) parentView.findViewById(R.id.tvLeftName);
            tvLeftStaring = (RatingView) parentView.findViewById(R.id.tvLeftStaring);
            tvLeftPorpor = (TextView) parentView.findViewById(R.id.tvLeftPorpor);
            tvLeftDuration = (TextView) parentView.findViewById(R.id.tvLeftDuration);
            tvLeftUseInfo = (TextView) parentView.findViewById(R.id.tvLeftUseInfo);

            llRootRight = (LinearLayout) parentView.findViewById(R.id.llRight);
            ivRightPoiImg = (SimpleDraweeView) parentView.findViewById(R.id.ivRightPoiImg);
            tvRightDistance = (TextView) parentView.findViewById(R.id.tvRightDistance);
            tvRightName = (TextView) parentView.findViewById(R.id.tvRightName);
            tvRightStaring = (RatingView) parentView.findViewById(R.id.tvRightStaring);
            tvRightPorpor = (TextView) parentView.findViewById(R.id.tvRightPorpor);
            tvRightDuration = (TextView) parentView.findViewById(R.id.tvRightDuration);
            tvRightUseInfo = (TextView) parentView.findViewById(R.id.tvRightUseInfo);

            ivLeftCloseDay = parentView.findViewById(R.id.ivLeftCloseDay);
            ivRightCloseDay = parentView.findViewById(R.id.ivRightCloseDay);

            viewlineBottom = parentView.findViewById(R.id.viewlineBottom);
            viewTop = parentView.findViewById(R.id.viewTop);

            // The listeners are attached once per inflated row but read the index fields at click
            // time, so after recycling they report the items from the latest bind.
            llRootLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(realLeftPosition, v);
                }
            });

            llRootRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(realRightPosition, v);
                }
            });

            // Ripple drawables exist only from API 21, so older devices get a plain gray stroke
            // background instead.
            if (Build.VERSION.SDK_INT < 21) {
                llRootLeft.setBackgroundResource(R.drawable.background_stoke_gray);
                llRootRight.setBackgroundResource(R.drawable.background_stoke_gray);
            } else {
                llRootLeft.setBackgroundResource(R.drawable.selector_bg_ripple);
                llRootRight.setBackgroundResource(R.drawable.selector_bg_ripple);
            }
        }

        @Override
        public void invalidateConvertView() {
            // Treats mPosition as the row index and maps it to item indices; for example, row 2
            // shows items 4 and 5.
            realLeftPosition = mPosition * 2;
            realRightPosition = realLeftPosition + 1;

            // Only the first row shows the top spacer and only the last row shows the bottom line.
            // Both branches set visibility because a recycled row may still carry the other state.
            if (mPosition == 0) {
                ViewUtil.showView(viewTop);
            } else {
                ViewUtil.goneView(viewTop);
            }

            if (mPosition == getCount() - 1) {
                viewlineBottom.setVisibility(View.VISIBLE);
            } else {
                viewlineBottom.setVisibility(View.GONE);
            }
            //加载左面得数据
            if (realLeftPosition >= 0 && realLeftPosition <= getData().size() - 1) {
                leftNearbyPoi = getData().get(realLeftPosition);

                if (null != leftNearbyPoi) {
                    tvLeftDistance.setText(leftNearbyPoi.getDistanceDisplay());
                    tvLeftName.setText(leftNearbyPoi.getName());
                    tvLeftStaring.setRating(leftNearbyPoi.getGrade());
                    // Category 32 always shows the proportion text. Other categories show the
                    // visit count followed by the txt_suffix_got string, so 15 visits gives "15"
                    // plus that suffix. They hide the view when the count is 0 or less.
                    if (categoryId == 32) {
                        tvLeftPorpor.setVisibility(View.VISIBLE);
                        tvLeftPorpor.setText(leftNearbyPoi.getPorportion());
                    } else {
                        if (leftNearbyPoi.getBeentocounts() > 0) {
                            tvLeftPorpor.setVisibility(View.VISIBLE);
                            tvLeftPorpor.setText(leftNearbyPoi.getBeentocounts() + ResLoader.getStringById(R.string.txt_suffix_got));
                        } else {
                            tvLeftPorpor.setVisibility(View.GONE);
                        }
                    }

                    // The preferred summary is the username, a colon and the useful content, used
                    // only when the useful content is non-empty. Otherwise the introduction is
                    // shown, and if that is empty too, the txt_no_content string.
                    String QQ_Content = leftNearbyPoi.getUsername() + ":" + leftNearbyPoi.getUsefulcontent();
                    if (!TextUtil.isEmpty(leftNearbyPoi.getUsefulcontent()) && !TextUtil.isEmpty(QQ_Content)) {
                        tvLeftUseInfo.setText(QQ_Content);
                    } else {
                        if (!TextUtil.isEmpty(leftNearbyPoi.getIntroduction())) {
                            tvLeftUseInfo.setText(leftNearbyPoi.getIntroduction());
                        } else {
                            tvLeftUseInfo.setText(R.string.txt_no_content);
                        }
                    }
                    // Sets the line below the rating per category and loads the picture URI in
                    // every branch. Visibility is set each time because the view may come from a
                    // recycled row in another state.
                    switch (categoryId) {
                        case 32:
                            // A duration of "0" counts as missing. For example, "2" shows as the
                            // txt_average_play prefix, then 2, then the hour suffix; an empty
                            // value or "0" shows the play-time label, a full-width colon and
                            // txt_no_title.
                            if (!TextUtil.isEmpty(leftNearbyPoi.getDuration()) && !leftNearbyPoi.getDuration().equals("0")) {
                                tvLeftDuration.setText(ResLoader.getStringById(R.string.txt_average_play) + leftNearbyPoi.getDuration() + ResLoader.getStringById(R.string.txt_suffix_hour));
                            } else {
                                tvLeftDuration.setText(ResLoader.getStringById(R.string.txt_average_play_time) + "：" + ResLoader.getStringById(R.string.txt_no_title));
                            }
                            tvLeftDuration.setVisibility(View.VISIBLE);
                            ivLeftPoiImg.setImageURI(leftNearbyPoi.getPicUri());
                            break;
                        // Category 78 prefers the price, then the tag name; with neither, the view
                        // is made INVISIBLE so it keeps its space.
                        case 78:
                            if (!TextUtil.isEmpty(leftNearbyPoi.getPrice())) {
                                tvLeftDuration.setVisibility(View.VISIBLE);
                                tvLeftDuration.setText(leftNearbyPoi.getPrice());
                            } else if (!TextUtil.isEmpty(leftNearbyPoi.getTagName())) {
                                tvLeftDuration.setVisibility(View.VISIBLE);
                                tvLeftDuration.setText(leftNearbyPoi.getTagName());
                            } else {
                                tvLeftDuration.setVisibility(View.INVISIBLE);
                            }
                            ivLeftPoiImg.setImageURI(leftNearbyPoi.getPicUri());
                            break;
                        // Categories 147 and 148 remove the line entirely with GONE.
                        case 147:
                            tvLeftDuration.setVisibility(View.GONE);
                            ivLeftPoiImg.setImageURI(leftNearbyPoi.getPicUri());
                            break;
                        case 148:
                            tvLeftDuration.setVisibility(View.GONE);
                            ivLeftPoiImg.setImageURI(leftNearbyPoi.getPicUri());
                            break;
                        // Any other category makes the line visible but sets no text for it here.
                        default:
                            tvLeftDuration.setVisibility(View.VISIBLE);
                            ivLeftPoiImg.setImageURI(leftNearbyPoi.getPicUri());
                            break;
                    }
                    // A value of 1 puts the discount icon at the end of the name. Any other value
                    // clears all compound drawables, so a recycled view does not keep the icon.
                    if (leftNearbyPoi.getHaslastminute() == 1) {
                        tvLeftName.setCompoundDrawablesWithIntrinsicBounds(null, null, tvLeftName.getContext().getResources().getDrawable(R.drawable.ic_discount), null);
                    } else {
                        tvLeftName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    // The close-day marker shows when isNotOpen returns 0 for mWeekday - 1 and is
                    // removed for any other result.
                    if (leftNearbyPoi.isNotOpen(mWeekday - 1) == 0) {
                        ViewUtil.showView(ivLeftCloseDay);
                    } else {
                        ViewUtil.goneView(ivLeftCloseDay);
                    }
                }
            }
            //加载右面得数据
            if (realRightPosition >= 0 && realRightPosition <= getData().size() - 1) {
                // The right cell follows the same per-field rules as the left cell.
                rightNearbyPoi = getData().get(realRightPosition);
                if (null != rightNearbyPoi) {
                    // Shown again explicitly because a recycled row may have had its right cell
                    // hidden, as happens for the last row of an odd-length list.
                    ViewUtil.showView(llRootRight);
                    tvRightDistance.setText(rightNearbyPoi.getDistanceDisplay());
                    tvRightName.setText(rightNearbyPoi.getName());
                    tvRightStaring.setRating(rightNearbyPoi.getGrade());

                    if (categoryId == 32) {
                        tvRightPorpor.setVisibility(View.VISIBLE);
                        tvRightPorpor.setText(rightNearbyPoi.getPorportion());
                    } else {
                        if (rightNearbyPoi.getBeentocounts() > 0) {
                            tvRightPorpor.setVisibility(View.VISIBLE);
                            tvRightPorpor.setText(rightNearbyPoi.getBeentocounts() + ResLoader.getStringById(R.string.txt_suffix_got));
                        } else {
                            tvRightPorpor.setVisibility(View.GONE);
                        }
                    }

                    String QQ_Content = rightNearbyPoi.getUsername() + ":" + rightNearbyPoi.getUsefulcontent();
                    if (!TextUtil.isEmpty(rightNearbyPoi.getUsefulcontent()) && !TextUtil.isEmpty(QQ_Content)) {
                        tvRightUseInfo.setText(QQ_Content);
                    } else {
                        if (!TextUtil.isEmpty(rightNearbyPoi.getIntroduction())) {
                            tvRightUseInfo.setText(rightNearbyPoi.getIntroduction());
                        } else {
                            tvRightUseInfo.setText(R.string.txt_no_content);
                        }
                    }

                    switch (categoryId) {
                        case 32:
                            if (!TextUtil.isEmpty(rightNearbyPoi.getDuration()) && !rightNearbyPoi.getDuration().equals("0")) {
                                tvRightDuration.setText(ResLoader.getStringById(R.string.txt_average_play) + rightNearbyPoi.getDuration() + ResLoader.getStringById(R.string.txt_suffix_hour));
                            } else {
                                tvRightDuration.setText(ResLoader.getStringById(R.string.txt_average_play_time) + "：" + ResLoader.getStringById(R.string.txt_no_title));
                            }
                            tvRightDuration.setVisibility(View.VISIBLE);
                            ivRightPoiImg.setImageURI(rightNearbyPoi.getPicUri());
                            break;
                        case 78:
                            // For the right cell in category 78, the non-zero duration text is
                            // tried after the price and tag name, before the view is made
                            // invisible.
                            if (!TextUtil.isEmpty(rightNearbyPoi.getPrice())) {
                                tvRightDuration.setVisibility(View.VISIBLE);
                                tvRightDuration.setText(rightNearbyPoi.getPrice());
                            } else if (!TextUtil.isEmpty(rightNearbyPoi.getTagName())) {
                                tvRightDuration.setVisibility(View.VISIBLE);
                                tvRightDuration.setText(rightNearbyPoi.getTagName());
                            } else {
                                if (!TextUtil.isEmpty(rightNearbyPoi.getDuration()) && !rightNearbyPoi.getDuration().equals("0")) {
                                    tvRightDuration.setVisibility(View.VISIBLE);
                                    tvRightDuration.setText(ResLoader.getStringById(R.string.txt_average_play) + rightNearbyPoi.getDuration() + ResLoader.getStringById(R.string.txt_suffix_hour));
                                } else {
                                    tvRightDuration.setVisibility(View.INVISIBLE);
                                }
                            }
                            ivRightPoiImg.setImageURI(rightNearbyPoi.getPicUri());
                            break;
                        case 147:
                            tvRightDuration.setVisibility(View.GONE);
                            ivRightPoiImg.setImageURI(rightNearbyPoi.getPicUri());
                            break;
                        case 148:
                            tvRightDuration.setVisibility(View.GONE);
                            ivRightPoiImg.setImageURI(rightNearbyPoi.getPicUri());
                            break;
                        default:
                            tvRightDuration.setVisibility(View.VISIBLE);
                            ivRightPoiImg.setImageURI(rightNearbyPoi.getPicUri());
                            break;
                    }
                    if (rightNearbyPoi.getHaslastminute() == 1) {
                        tvRightName.setCompoundDrawablesWithIntrinsicBounds(null, null, tvRightName.getContext().getResources().getDrawable(R.drawable.ic_discount), null);
                    } else {
                        tvRightName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                    if (rightNearbyPoi.isNotOpen(mWeekday - 1) == 0) {
                        ViewUtil.showView(ivRightCloseDay);
                    } else {
                        ViewUtil.goneView(ivRightCloseDay);
                    }
                } else {
                    // A null item hides the right cell, leaving the row with just the left item.
                    ViewUtil.hideView(llRootRight);
                }
            } else {
                // An index past the end, such as index 5 in a 5-item list, hides the right cell in
                // the same way.
                ViewUtil.hideView(llRootRight);
            }

        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_poi_nearby;
        }

    }


    /**
     * Looks up by flat item index, the same index the click callbacks pass, not by row. Any
     * exception, such as an out-of-range index or a null list, yields null.
     */
    public NearByPoi getNearbyPoiByNormal(int postion) {
        try {
            return getData().get(postion);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only stores the id; rows already on screen keep their old texts until the adapter is
     * refreshed and they are bound again.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

}
