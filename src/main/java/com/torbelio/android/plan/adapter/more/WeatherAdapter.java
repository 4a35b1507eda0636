/*
 * Lists city weather in two sections, recent readings and monthly averages, each under its own
 * title row. addAll flattens both lists into one item list, with an empty CityWeatherInfo in each
 * title slot, and records where the two titles sit. getItemViewType derives each row's type from
 * those two positions alone. getView creates or reuses a holder for each row type. The holders map
 * the list position back to an index into mNowList or mAvgList, and compare the dates of
 * neighbouring entries to group rows of the same day.
 */
package com.torbelio.android.plan.adapter.more;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CityWeatherInfo;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;
import java.util.List;

public class WeatherAdapter extends ExAdapter<CityWeatherInfo> {

    /**
     * Row types. Their values must stay between 0 and getViewTypeCount() minus one, as ListView
     * requires.
     */
    private static final int    TYPE_TITLE = 0;
    private static final int    TYPE_AVG   = 1;
    private static final int    TYPE_NOW   = 2;
    /**
     * Index of the recent-weather title row; addAll always sets it to 0.
     */
    private int mNowTitlePosition;
    /**
     * Index of the average-weather title row. It equals the row count of the recent section (title
     * plus entries), or 0 when that section is empty.
     */
    private int mAvgTitlePosition;
    /**
     * Both lists are kept by reference, not copied, so later changes to the caller's lists change
     * what the holders show.
     */
    private List<CityWeatherInfo> mNowList   = new ArrayList<>();
    private List<CityWeatherInfo> mAvgList   = new ArrayList<>();

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        switch (getItemViewType(viewType)) {
            case TYPE_TITLE:
                return new TitleViewHolder();
            case TYPE_AVG:
                return new AvgViewHolder();
            case TYPE_NOW:
                return new NowViewHolder();
            default:
                return null;
        }
    }

    /**
     * Builds the flat row list. For example, 3 recent and 2 average entries give [title, n0, n1,
     * n2, title, a0, a1], with the recent title at 0 and the average title at 4. An empty list
     * adds neither a title nor rows for its section.
     */
    public void addAll(List<CityWeatherInfo> nowList, List<CityWeatherInfo> avgList) {
        List<CityWeatherInfo> cityWeatherList = new ArrayList<>();
        int position = 0;
        mNowList = nowList;
        mNowTitlePosition = position;
        if (!nowList.isEmpty()) {
            cityWeatherList.add(new CityWeatherInfo());
            cityWeatherList.addAll(nowList);
        }
        mAvgList = avgList;
        // This is read after the recent section is added. When recent is empty it is 0, the same
        // as mNowTitlePosition. When average is empty it equals the final size, an index no row
        // reaches.
        mAvgTitlePosition = cityWeatherList.size();
        if (!avgList.isEmpty()) {
            cityWeatherList.add(new CityWeatherInfo());
            cityWeatherList.addAll(avgList);
        }
        // Hands the flat list to the inherited addAll; the title positions above index into that
        // list.
        addAll(cityWeatherList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder = null;
        View convertViewUse = convertView;
        if (convertViewUse == null) {
            holder = getViewHolder(position);
            convertViewUse = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertViewUse);
            convertViewUse.setTag(holder);
        } else {
            // A recycled view arrives only for a row of the same type, so the holder in its tag
            // matches the cast.
            switch (getItemViewType(position)) {
                case TYPE_TITLE:
                    holder = (TitleViewHolder) convertViewUse.getTag();
                    break;
                case TYPE_AVG:
                    holder = (AvgViewHolder) convertViewUse.getTag();
                    break;
                case TYPE_NOW:
                    holder = (NowViewHolder) convertViewUse.getTag();
                    break;
            }
            holder.initConvertView(convertViewUse);
        }
        holder.invalidateConvertView(position);
        return convertViewUse;
    }

    @Override
    public int getItemViewType(int position) {
        // With titles at 0 and 4, rows 0 and 4 are titles, rows 1 to 3 are recent and rows 5
        // onward are average. With no recent entries both titles are 0, no row lies strictly
        // between them, and every later row is average. The title check comes first, so a row
        // equal to a title position is never treated as data.
        int returnType = TYPE_TITLE;
        if (position == mAvgTitlePosition || position == mNowTitlePosition) {
            returnType = TYPE_TITLE;
        } else if (position > mNowTitlePosition && position < mAvgTitlePosition) {
            returnType = TYPE_NOW;
        } else if (position > mAvgTitlePosition) {
            returnType = TYPE_AVG;
        }
        return returnType;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three row types above.
        return 3;
    }

    class TitleViewHolder extends ExViewHolderBase {

        private LanTingXiHeiTextView tvTitle;

        @Override
        public void initConvertView(View view) {
            tvTitle = (LanTingXiHeiTextView) view.findViewById(R.id.tvTitle);
        }

        @Override
        public void invalidateConvertView() {
            // Colour and text are set on every refresh because the view may come from another
            // title row.
            tvTitle.setTextColor(tvTitle.getResources().getColor(R.color.white));
            if (mPosition == mNowTitlePosition) {
                tvTitle.setText(R.string.txt_lastest_weather);
            }
            // This is checked after the recent title, so when both title positions are 0 (no
            // recent entries) the average title text wins.
            if (mPosition == mAvgTitlePosition) {
                tvTitle.setText(R.string.txt_arerage_weather);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_weather_title;
        }
    }

    class NowViewHolder extends ExViewHolderBase {

        private LinearLayout llRoot;
        private LanTingXiHeiTextView tvWeatherDate;
        private LanTingXiHeiTextView tvWeatherCity;
        private ImageView            ivWeatherCodeIcon;
        private LanTingXiHeiTextView tvWeatherLow;
        private LanTingXiHeiTextView tvWeatherHigh;
        private TextView             tvWeatherStr;
        private View                 viewLine;

        @Override
        public void initConvertView(View view) {
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvWeatherDate = (LanTingXiHeiTextView) view.findViewById(R.id.tvWeatherDate);
            tvWeatherCity = (LanTingXiHeiTextView) view.findViewById(R.id.tvWeatherCity);
            ivWeatherCodeIcon = (ImageView) view.findViewById(R.id.ivWeatherCodeIcon);
            tvWeatherLow = (LanTingXiHeiTextView) view.findViewById(R.id.tvWeatherLow);
            tvWeatherHigh = (LanTingXiHeiTextView) view.findViewById(R.id.tvWeatherHigh);
            tvWeatherStr = (TextView) view.findViewById(R.id.tvWeatherStr);
            viewLine = view.findViewById(R.id.viewLine);
        }

        @Override
        public void invalidateConvertView() {
            //移除标题的position
            int position = mPosition - (mNowTitlePosition + 1);
            // The index is the row minus the title row, so row 3 with the title at 0 gives
            // mNowList index 2. An index outside the list, or a null entry, returns early and
            // leaves the row's earlier contents in place.
            if (position < 0 || position > mNowList.size() - 1) {
                return;
            }
            CityWeatherInfo cityWeatherInfo = mNowList.get(position);
            if (cityWeatherInfo == null) {
                return;
            }

            // Both views are reset to visible first because a recycled row may still have them
            // hidden from its last use.
            tvWeatherDate.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            // When the next entry has the same date, the divider under this row is hidden, so rows
            // of one day run together.
            int pos = position + 1;
            if (pos <= mNowList.size() - 1) {
                CityWeatherInfo info = mNowList.get(pos);
                if (info != null) {
                    String date = info.getDate();
                    if (date.equals(cityWeatherInfo.getDate())) {
                        viewLine.setVisibility(View.GONE);
                    }
                }
            }

            // When the previous entry has the same date, the date label is hidden, so each day's
            // date appears only on its first row. For example, dates A, A, B show the date on rows
            // 0 and 2 and a divider only under row 1.
            if (position > 0 && mNowList.size() > position) {
                CityWeatherInfo info = mNowList.get(position - 1);
                if (info != null && info.getDate().equals(cityWeatherInfo.getDate())) {
                    tvWeatherDate.setVisibility(View.GONE);
                }
            }

            ivWeatherCodeIcon.setImageResource(cityWeatherInfo.getResSmallIcon());
            tvWeatherStr.setText(cityWeatherInfo.getWeatherStr());
            // getDateStr receives the list index, not the row position.
            tvWeatherDate.setText(cityWeatherInfo.getDateStr(position) + "");
            tvWeatherCity.setText(cityWeatherInfo.getCityname());
            tvWeatherLow.setText(cityWeatherInfo.getLowtemp());
            tvWeatherHigh.setText(cityWeatherInfo.getHightemp());
            // The background follows the entry's place in the section: the all-corner drawable for
            // a lone entry, the top-corner drawable for the first, the bottom-corner drawable for
            // the last and the square drawable otherwise. The lone and last cases also hide the
            // divider, overriding the date check above.
            if (position == 0 && mNowList.size() == 1) {
                //只有今天的数据
                llRoot.setBackgroundResource(R.drawable.bg_all_corner_transwhite);
                viewLine.setVisibility(View.GONE);
            } else if (position == 0) {
                //第一天
                llRoot.setBackgroundResource(R.drawable.background_top_coner_bg_transwhite_stoke_white);
            } else if (position == mNowList.size() - 1) {
                viewLine.setVisibility(View.GONE);
                //最后一天
                llRoot.setBackgroundResource(R.drawable.background_bottom_coner_bg_transwhite_stoke_white);
            } else {
                llRoot.setBackgroundResource(R.drawable.background_square_bg_transwhite_stoke_white);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_weather_list;
        }
    }

    class AvgViewHolder extends ExViewHolderBase {

        private LinearLayout llRoot;
        private LanTingXiHeiTextView tvWeatherDate;
        private LanTingXiHeiTextView tvWeatherCity;
        private ImageView            ivWeatherCodeIcon;
        private LanTingXiHeiTextView tvWeatherLow;
        private LanTingXiHeiTextView tvWeatherHigh;
        private View                 viewLine;

        @Override
        public void initConvertView(View view) {
            llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            tvWeatherDate = (LanTingXiHeiTextView) view.findViewById(R.id.tvWeatherDate);
            tvWeatherCity = (LanTingXiHeiTextView) view.findViewById(R.id.tvWeatherCity);
            ivWeatherCodeIcon = (ImageView) view.findViewById(R.id.ivWeatherCodeIcon);
            tvWeatherLow = (LanTingXiHeiTextView) view.findViewById(R.id.tvWeatherLow);
            tvWeatherHigh = (LanTingXiHeiTextView) view.findViewById(R.id.tvWeatherHigh);
            viewLine = view.findViewById(R.id.viewLine);
        }

        @Override
        public void invalidateConvertView() {
            //移除标题的position
            int position = mPosition - (mAvgTitlePosition + 1);
            // The index is the row minus the average title row. With that title at 4, row 6 gives
            // mAvgList index 1. Out-of-range indexes and null entries return early.
            if (position < 0 || position > mAvgList.size() - 1) {
                return;
            }
            CityWeatherInfo cityWeatherInfo = mAvgList.get(position);
            if (cityWeatherInfo == null) {
                return;
            }

            // Same date grouping as the recent rows: the divider is hidden when the next entry
            // shares the date, and the date label when the previous one does.
            tvWeatherDate.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            int pos = position + 1;
            if (pos <= mAvgList.size() - 1) {
                CityWeatherInfo info = mAvgList.get(pos);
                if (info != null) {
                    String date = info.getDate();
                    if (date.equals(cityWeatherInfo.getDate())) {
                        viewLine.setVisibility(View.GONE);
                    }
                }
            }

            if (position > 0 && mAvgList.size() > position) {
                CityWeatherInfo info = mAvgList.get(position - 1);
                String date = info.getDate();
                if (info != null && date.equals(cityWeatherInfo.getDate())) {
                    tvWeatherDate.setVisibility(View.GONE);
                }
            }

            String date = cityWeatherInfo.getDate();
            // The month-average suffix string is appended to the date. The icon is a fixed average
            // drawable, not one taken from the entry.
            tvWeatherDate.setText(date + ResLoader.getStringById(R.string.txt_suffix_month_average_weather));
            tvWeatherCity.setText(cityWeatherInfo.getCityname());
            tvWeatherLow.setText(cityWeatherInfo.getLowtemp());
            tvWeatherHigh.setText(cityWeatherInfo.getHightemp());
            ivWeatherCodeIcon.setImageResource(R.drawable.small_weather_avg);
            // Background and divider follow the same lone, first and last rules as the recent
            // rows.
            if (position == 0 && mAvgList.size() == 1) {
                //只有第一天的数据
                llRoot.setBackgroundResource(R.drawable.bg_all_corner_transwhite);
                viewLine.setVisibility(View.GONE);
            } else if (position == 0) {
                //第一天
                llRoot.setBackgroundResource(R.drawable.background_top_coner_bg_transwhite_stoke_white);
            } else if (position == mAvgList.size() - 1) {
                viewLine.setVisibility(View.GONE);
                //最后一天
                llRoot.setBackgroundResource(R.drawable.background_bottom_coner_bg_transwhite_stoke_white);
            } else {
                llRoot.setBackgroundResource(R.drawable.background_square_bg_transwhite_stoke_white);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_weather_list;
        }
    }
}
