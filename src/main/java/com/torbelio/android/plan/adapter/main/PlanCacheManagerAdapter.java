/*
 * Lists the days of a plan for offline caching, one row per OneDay, each showing a date or a day
 * number and the day's download state. Three public id lists hold that state. addDownloadOneDay,
 * addDownloadFailedOneDay and addDownloadFinishOneDay move a day's id between these lists and then
 * call notifyDataSetChanged so the rows redraw. Each row's holder works out the day's date from
 * startTime and its position, writes it back into the OneDay, and picks the state icon from the
 * lists. A row's content reacts to taps only while its day is in the failed list.
 */
package com.torbelio.android.plan.adapter.main;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.anim.Techniques;
import com.torbelio.android.plan.util.anim.YoYo;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;
import java.util.List;

public class PlanCacheManagerAdapter extends ExAdapter<OneDay> {

    /**
     * Start of the plan, in seconds, as the per-day step of 24 * 60 * 60 shows. A value of zero or
     * less means no start date, so rows show D1, D2 and so on instead of dates.
     */
    private long startTime;

    /**
     * Ids of days being downloaded, failed and finished. The add methods below never put the same
     * id into one list twice, and none of them removes an id from downloadSuccessed.
     */
    public List<String> downloadingIds = new ArrayList<>();
    public List<String> downloadFailedIds = new ArrayList<>();
    public List<String> downloadSuccessed = new ArrayList<>();

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new PlanPreviewHolder();
    }

    /**
     * Adds to the list from getData() without notifying, so the caller must notify for the list to
     * redraw.
     */
    public void insert(int index, OneDay entity) {
        getData().add(index, entity);
    }

    /**
     * Marks a day as downloading and clears an earlier failure, so a retry switches the icon from
     * retry to downloading.
     */
    public void addDownloadOneDay(OneDay oneDay) {
        if (!downloadingIds.contains(oneDay.getId())) {
            downloadingIds.add(oneDay.getId());
        }
        if (downloadFailedIds.contains(oneDay.getId())) {
            downloadFailedIds.remove(oneDay.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * Moves the id from downloading to failed; being in the failed list is also what makes the
     * row's content pass taps on for a retry.
     */
    public void addDownloadFailedOneDay(OneDay oneDay) {
        if (downloadingIds.contains(oneDay.getId())) {
            downloadingIds.remove(oneDay.getId());
        }
        if (!downloadFailedIds.contains(oneDay.getId())) {
            downloadFailedIds.add(oneDay.getId());
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the downloading and failed states and records success; the holder plays a pulse the
     * first time it draws this day as complete.
     */
    public void addDownloadFinishOneDay(OneDay oneDay) {
        if (downloadingIds.contains(oneDay.getId())) {
            downloadingIds.remove(oneDay.getId());
        }
        if (downloadFailedIds.contains(oneDay.getId())) {
            downloadFailedIds.remove(oneDay.getId());
        }
        if (!downloadSuccessed.contains(oneDay.getId())) {
            downloadSuccessed.add(oneDay.getId());
        }
        notifyDataSetChanged();
    }


    class PlanPreviewHolder extends ExViewHolderBase {

        @BindView(R.id.tvWeekDay)
        LanTingXiHeiTextView tvWeekDay;
        @BindView(R.id.tvDay)
        LanTingXiHeiTextView tvDay;
        @BindView(R.id.tvNoStartTime)
        LanTingXiHeiTextView tvNoStartTime;
        @BindView(R.id.tvPlanCity)
        LanTingXiHeiTextView tvPlanCity;
        @BindView(R.id.tvDayInfo)
        LanTingXiHeiTextView tvDayInfo;
        @BindView(R.id.rlMain)
        LinearLayout rlMain;
        @BindView(R.id.viewTop)
        View viewTop;
        @BindView(R.id.viewBottomMargin)
        View viewBottomMargin;
        @BindView(R.id.ivState)
        ImageView ivState;
        @BindView(R.id.llDownState)
        LinearLayout llDownState;
        @BindView(R.id.llContext)
        View llContext;

        private Drawable defaultStateBackground;


        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // The layout's original background is kept so that each redraw can reset to it before
            // applying a state icon; otherwise a recycled row would keep the previous day's icon.
            defaultStateBackground = ivState.getBackground();
        }

        @Override
        public void invalidateConvertView() {

            // Only the first row shows the top spacer.
            if (mPosition == 0) {
                ViewUtil.showView(viewTop);
            } else {
                ViewUtil.goneView(viewTop);
            }

            final OneDay oneDay = getItem(mPosition);

            // The OneDay is changed in place on every draw. For example, startTime 1,000,000 at
            // position 2 gives 1,000,000 + 2 * 86,400 = 1,172,800 for the third day.
            if (startTime > 0) {
                oneDay.setHasStartTime(true);
                oneDay.setStartTime(startTime + mPosition * 24 * 60 * 60);
                oneDay.setStrDay(DateUtil.getDay(startTime + mPosition * 24 * 60 * 60));
                oneDay.setWeekDay(DateUtil.getWeek(startTime + mPosition * 24 * 60 * 60));
            } else {
                oneDay.setHasStartTime(false);
                oneDay.setStrDay("D" + (mPosition + 1));
            }


            if (oneDay.isHasStartTime()) {
                tvWeekDay.setText(oneDay.getWeekDay());
                tvDay.setText(oneDay.getStrDay());
                ViewUtil.goneView(tvNoStartTime);
                ViewUtil.showView(tvWeekDay);
                ViewUtil.showView(tvDay);
            } else {
                ViewUtil.showView(tvNoStartTime);
                ViewUtil.goneView(tvWeekDay);
                ViewUtil.goneView(tvDay);
                oneDay.setStrDay("D" + (mPosition + 1));
                // Two-digit labels from D10 onward get a smaller text size: position 9 shows D10
                // at size 21, and position 8 shows D9 at size 25.
                if (mPosition >= 9) {
                    tvNoStartTime.setTextSize(21);
                } else {
                    tvNoStartTime.setTextSize(25);
                }
                tvNoStartTime.setText(oneDay.getStrDay());
            }

            tvPlanCity.setText(oneDay.getStrCitys());
            if (TextUtil.isEmptyTrim(oneDay.getStrPoiInfo())) {
                ViewUtil.goneView(tvDayInfo);
            } else {
                tvDayInfo.setText(oneDay.getStrPoiInfo());
                ViewUtil.showView(tvDayInfo);
            }

            // The failed list is checked when the tap happens, so only days that are failed at
            // that moment pass the tap on as an item click; other taps do nothing.
            llContext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadFailedIds.contains(oneDay.getId())) {
                        callbackOnItemViewClickListener(mPosition, v);
                    }
                }
            });

            // Resetting first lets a day that is in none of the lists show the default background.
            ivState.setBackgroundDrawable(defaultStateBackground);
            // The checks run in the order downloading, success, failed, and a later match
            // overrides the icon. An id in both downloading and success, which addDownloadOneDay
            // does not prevent, shows the complete icon.
            if (downloadingIds.contains(oneDay.getId())) {
                ivState.setBackgroundResource(R.drawable.ic_offline_downloading);
            }
            if (downloadSuccessed.contains(oneDay.getId())) {
                ivState.setBackgroundResource(R.drawable.ic_offline_download_complete);
                // isCacheSuccess on the OneDay records that the pulse has already run, so later
                // redraws of the same day don't replay it.
                if (!oneDay.isCacheSuccess) {
                    YoYo.with(Techniques.PulsePopu).duration(700).interpolate(new
                            AccelerateDecelerateInterpolator()).playOn(ivState);
                    oneDay.isCacheSuccess = true;
                }

            }
            if (downloadFailedIds.contains(oneDay.getId())) {
                ivState.setBackgroundResource(R.drawable.ic_offline_download_retry);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_plan_cache_manager;
        }

    }
}
