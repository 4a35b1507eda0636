/*
 * Two-slot arrays indexed by TAB_INTERNAL (0) and TAB_INTERNATIONAL (1) hold each tab's state.
 * Setters write a slot and redraw only when it belongs to the current tab, and switchTab redraws
 * from the slots, so the hidden tab can be updated at any time. The banner pager cycles
 * automatically. Its scrolling is started and stopped by invalidateBanner according to the number
 * of ads, and by the host's onResume and onPause. The search button takes its text and colours
 * from the server style or falls back to the module defaults.
 */
package com.torbelio.android.hotel.activity.channel;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.rentalor.view.autoscrollviewpager.AutoScrollViewPager;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.rentalor.view.pageindicator.IconPagerAdapter;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.channel.MarketHomeHotel;
import com.torbelio.android.hotel.bean.channel.QyerBaseAd;
import com.torbelio.android.hotel.bean.hotel.HotelSearchCondition;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Header of the hotel channel: the ad banner, the domestic / abroad tabs and the search card
 * (destination, locate, dates, guests, search button). Each tab keeps its own destination name,
 * dates and guests; the card shows the current tab's. Clicks on the card go to the host through
 * the widget click listener, tab changes through MarketTabChangeListener.
 */
public class MainHotelHeaderWidget extends ExBaseWidget implements View.OnClickListener {

    /**
     * These values double as indexes into the per-tab arrays, so they must stay 0 and 1.
     */
    public static final int TAB_INTERNAL = 0;
    public static final int TAB_INTERNATIONAL = 1;

    private AutoScrollViewPager mBannerPager;
    private IconPageIndicator mBannerIndicator;
    private View mBannerLayout;
    private BannerAdapter mBannerAdapter;
    private TextView mTvInternalTab;
    private TextView mTvInternationalTab;
    private TextView mTvDeparture;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private TextView mTvNights;
    private TextView mTvPeople;
    private TextView mTvSearchAction;

    private MarketTabChangeListener mTabChangeListener;
    /**
     * Starts on the domestic tab; switchTab is its only writer.
     */
    private int mCurrentTab = TAB_INTERNAL;

    /**
     * Per tab: the name on the destination field, the last really chosen name (restored after an
     * interim text such as "locating"), whether the shown name is a choice, dates and guests.
     */
    private final String[] mShownNames = {"", ""};
    /**
     * Changes only when a name is set with isSelect true; e.g. "Beijing" chosen, then "locating"
     * shown, then a restore shows "Beijing" again.
     */
    private final String[] mChosenNames = {"", ""};
    private final boolean[] mNameSelected = {false, false};
    /**
     * A slot is null until setHotelCondition fills it; until then showTabContent leaves the date,
     * night and guest fields with their current text.
     */
    private final HotelSearchCondition[] mConditions = new HotelSearchCondition[2];

    public MainHotelHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View view = LayoutInflater.from(activity).inflate(R.layout.qh_widget_main_hotel_header, null);
        mBannerLayout = view.findViewById(R.id.rlHotelBanner);
        mBannerPager = view.findViewById(R.id.vpHotelBanner);
        mBannerIndicator = view.findViewById(R.id.ipiHotelBanner);
        mBannerAdapter = new BannerAdapter();
        mBannerPager.setAdapter(mBannerAdapter);
        // Interval and cycling are set before any ads exist; scrolling itself starts only in
        // invalidateBanner or onResume.
        mBannerPager.setInterval(4000);
        mBannerPager.setCycle(true);
        mBannerIndicator.setViewPager(mBannerPager);
        mTvInternalTab = view.findViewById(R.id.tvInternalHotelTab);
        mTvInternationalTab = view.findViewById(R.id.tvInternationalHotelTab);
        mTvDeparture = view.findViewById(R.id.tvDeparture);
        mTvStartDate = view.findViewById(R.id.tvStartDate);
        mTvEndDate = view.findViewById(R.id.tvEndDate);
        mTvNights = view.findViewById(R.id.tvHotelNights);
        mTvPeople = view.findViewById(R.id.tvHotelPeople);
        mTvSearchAction = view.findViewById(R.id.tvSearchAction);
        // Only the two tabs are handled inside the widget; every other registered view goes to the
        // host from onClick.
        mTvInternalTab.setOnClickListener(this);
        mTvInternationalTab.setOnClickListener(this);
        mTvDeparture.setOnClickListener(this);
        view.findViewById(R.id.tvLocate).setOnClickListener(this);
        mTvStartDate.setOnClickListener(this);
        mTvEndDate.setOnClickListener(this);
        view.findViewById(R.id.numberContainer).setOnClickListener(this);
        mTvSearchAction.setOnClickListener(this);
        // Marks the domestic tab before any content arrives; the fields keep the layout's text
        // until a name or condition is set.
        showTabSelected();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvInternalHotelTab) {
            switchTab(TAB_INTERNAL);
        } else if (id == R.id.tvInternationalHotelTab) {
            switchTab(TAB_INTERNATIONAL);
        } else {
            // Destination, locate, date, guest and search clicks all reach the host, which tells
            // them apart by view id.
            callbackWidgetViewClickListener(v);
        }
    }

    private void switchTab(int tab) {
        // The tab is stored and redrawn before the listener runs, so the listener sees the new
        // value in getCurrentTab. Tapping the current tab again still redraws and notifies.
        mCurrentTab = tab;
        showTabSelected();
        showTabContent();
        if (mTabChangeListener == null) {
            return;
        }
        if (tab == TAB_INTERNAL) {
            mTabChangeListener.onShowInternalHotel();
        } else {
            mTabChangeListener.onShowInternationalHotel();
        }
    }

    private void showTabSelected() {
        mTvInternalTab.setSelected(mCurrentTab == TAB_INTERNAL);
        mTvInternationalTab.setSelected(mCurrentTab == TAB_INTERNATIONAL);
    }

    private void showTabContent() {
        String name = mShownNames[mCurrentTab];
        // An empty name shows the hint and never the selected look.
        if (TextUtil.isEmpty(name)) {
            mTvDeparture.setText(R.string.qh_hint_hotel_dest);
            mTvDeparture.setSelected(false);
        } else {
            mTvDeparture.setText(name);
            mTvDeparture.setSelected(mNameSelected[mCurrentTab]);
        }
        HotelSearchCondition condition = mConditions[mCurrentTab];
        if (condition == null) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        mTvStartDate.setText(format.format(condition.getStartDateInMillis()));
        mTvEndDate.setText(format.format(condition.getEndDateInMillis()));
        // Nights are whole days between the two dates, at least 1; e.g. dates 36 hours apart give
        // 1, and equal dates give 0, which shows as 1.
        long nights = TimeUnit.MILLISECONDS.toDays(condition.getEndDateInMillis() - condition.getStartDateInMillis());
        mTvNights.setText(getActivity().getString(R.string.qh_fmt_hotel_nights, Math.max(1, nights)));
        PeopleSelectModel people = condition.getPeopleSelectModel();
        // The form with children is used only when there is at least one child.
        if (people.getChildrenCount() > 0) {
            mTvPeople.setText(getActivity().getString(R.string.qh_fmt_hotel_people_children, people.getAdultCount(), people.getChildrenCount()));
        } else {
            mTvPeople.setText(getActivity().getString(R.string.qh_fmt_hotel_people, people.getAdultCount()));
        }
    }

    public void setTabChangeListener(MarketTabChangeListener listener) {
        mTabChangeListener = listener;
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public View getInternalHotelTabView() {
        return mTvInternalTab;
    }

    public View getInternationalHotelTabView() {
        return mTvInternationalTab;
    }

    /**
     * @param isSelect true for a chosen destination, false for an interim text ("locating...")
     */
    public void setInternalHotelSearchName(String name, boolean isSelect) {
        setSearchName(TAB_INTERNAL, name, isSelect);
    }

    public void setInternationalHotelSearchName(String name, boolean isSelect) {
        setSearchName(TAB_INTERNATIONAL, name, isSelect);
    }

    public void restoreInternalHotelSearchName() {
        // Shows the last chosen name again as a choice; if none was ever chosen it is empty, and
        // the hint appears.
        setSearchName(TAB_INTERNAL, mChosenNames[TAB_INTERNAL], true);
    }

    public void restoreInternationalHotelSearchName() {
        setSearchName(TAB_INTERNATIONAL, mChosenNames[TAB_INTERNATIONAL], true);
    }

    private void setSearchName(int tab, String name, boolean isSelect) {
        // Null is stored as empty, so showTabContent shows the hint for it.
        mShownNames[tab] = name == null ? "" : name;
        mNameSelected[tab] = isSelect;
        // An interim text leaves mChosenNames alone, so a restore can bring the earlier choice
        // back.
        if (isSelect) {
            mChosenNames[tab] = mShownNames[tab];
        }
        if (tab == mCurrentTab) {
            showTabContent();
        }
    }

    /**
     * The tab's dates and guests, shown when that tab is current.
     */
    public void setHotelCondition(int tab, HotelSearchCondition condition) {
        // tab must be 0 or 1, or the array write throws ArrayIndexOutOfBoundsException.
        mConditions[tab] = condition;
        if (tab == mCurrentTab) {
            showTabContent();
        }
    }

    /**
     * Banner of the channel; hidden when there are no ads.
     */
    public void invalidateBanner(List<QyerBaseAd> ads) {
        // The adapter copies the ads into its own list, so later changes to the caller's list only
        // show after another call.
        mBannerAdapter.setData(ads);
        mBannerIndicator.notifyDataSetChanged();
        // Zero ads hide the banner and stop scrolling. One ad shows the banner without dots, with
        // scrolling still started. Two or more ads show the dots too.
        if (mBannerAdapter.getLoopCount() == 0) {
            mBannerLayout.setVisibility(View.GONE);
            mBannerPager.stopAutoScroll();
        } else {
            mBannerLayout.setVisibility(View.VISIBLE);
            mBannerIndicator.setVisibility(mBannerAdapter.getLoopCount() > 1 ? View.VISIBLE : View.GONE);
            mBannerPager.startAutoScroll();
        }
    }

    /**
     * The search button takes the server's text and colours; a colour that does not parse is
     * left as it is.
     */
    public void initHeader(MarketHomeHotel.SearchStyle style) {
        // A missing style puts back the default text and colours.
        if (style == null) {
            resetHeader();
            return;
        }
        // Empty text keeps the current label.
        if (TextUtil.isNotEmpty(style.getBtn_text())) {
            mTvSearchAction.setText(style.getBtn_text());
        }
        try {
            if (TextUtil.isNotEmpty(style.getBtn_color())) {
                // mutate gives the button its own copy of the background, so the tint does not
                // reach other views sharing the drawable. Each colour is parsed in its own try, so
                // one bad value does not stop the other.
                mTvSearchAction.getBackground().mutate().setTint(Color.parseColor(style.getBtn_color()));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        try {
            if (TextUtil.isNotEmpty(style.getText_color())) {
                mTvSearchAction.setTextColor(Color.parseColor(style.getText_color()));
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void resetHeader() {
        mTvSearchAction.setText(R.string.qh_hotel_search);
        // Clearing the tint list removes any server colour set by initHeader.
        mTvSearchAction.getBackground().mutate().setTintList(null);
        mTvSearchAction.setTextColor(getActivity().getResources().getColor(R.color.qh_text_white));
    }

    @Override
    public void onResume() {
        // Scrolling restarts on resume only when there are two or more ads.
        if (mBannerAdapter.getLoopCount() > 1) {
            mBannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Scrolling always stops on pause, whatever the ad count.
        mBannerPager.stopAutoScroll();
    }

    public interface MarketTabChangeListener {
        void onShowInternalHotel();

        void onShowInternationalHotel();
    }

    /**
     * Ad pictures; a tap opens the ad through the host's router.
     */
    private class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private final List<QyerBaseAd> mAds = new ArrayList<>();

        void setData(List<QyerBaseAd> ads) {
            mAds.clear();
            if (ads != null) {
                mAds.addAll(ads);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mAds.size();
        }

        @Override
        public int getLoopCount() {
            // Same as getCount, so the visibility checks above count real ads.
            return mAds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new picture view, showing the placeholder colour until the cover
            // loads.
            final QyerBaseAd ad = mAds.get(position);
            SimpleDraweeView view = new SimpleDraweeView(container.getContext());
            view.setBackgroundResource(R.color.qh_photo_placeholder);
            view.setImageURI(ad.getCover());
            view.setOnClickListener(v -> {
                // Without a router the tap does nothing.
                if (QyHotelConfig.getQyerRouter() != null) {
                    QyHotelConfig.getQyerRouter().startActivityByHttpUrl4Ad(getActivity(), ad);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a new
            // ad list replaces the old pages.
            return POSITION_NONE;
        }

        @Override
        public int getIconResId(int index) {
            // Every dot uses the same selector drawable.
            return R.drawable.zbtn_guide_radio_selector;
        }
    }
}
