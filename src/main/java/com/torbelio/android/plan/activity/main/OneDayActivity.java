/*
 * Shows a travel plan's days as swipeable pages, one OneDayFragment2 per day, starting at the day
 * chosen by the caller. The plan and start position come in as intent extras. initData reads them
 * and shares them with the application's one-day manager, which onDestroy releases.
 * mCurrentPosition follows the selected page and picks the fragment for reloads, map opening and
 * pull-to-refresh switching. The floating add menu and the toolbar menu open screens for adding
 * cities, hotels, traffic, notes and POIs, or for editing the plan. Event-bus messages reload the
 * current page or close the screen.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.add.AddCityFragmentActivity;
import com.torbelio.android.plan.activity.add.AddHotelNewFragmentActivity;
import com.torbelio.android.plan.activity.add.AddPoiNewFragmentActivity;
import com.torbelio.android.plan.activity.add.TrafficEditActivity;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.NoteEditActivity;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.event.ObjEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneDayActivity extends QyerActionBarActivity implements UmengEvent, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /************************** variable start **********************************************************************************************************************/
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar; // title bar variable
    @BindView(R.id.tvCityStr)
    TextView mTvCityStr; // city name
    @BindView(R.id.tvDate)
    TextView mTvDate;

    @BindView(R.id.htab_viewpager)
    ViewPager mViewPager;
    private DailyDetailViewPagerAdapter mDailyDetailViewPagerAdapter = null;

    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;

    /**
     * Set from the intent extra in initData, replaced on state restore, and cleared in onDestroy.
     */
    public Plan mPlan = null;
    public OneDay mOneDay = null;
    private Dialog mAddContentDialog = null;// add content dialog or popup windows
    /**
     * Index of the shown day in mPlan's day list. It is -1 until initData reads the extra and is
     * updated by onPageSelected on every page change.
     */
    public int mCurrentPosition = -1;

    /**
     * Sent to the add-city screen. It stays at "-1", or at its last value, when the current day
     * has no cities.
     */
    private String mLastCityId = "-1";
    /**
     * Copied from the plan in initData and left empty when the plan is null. The openEdit menu
     * action does nothing while it is empty.
     */
    private String mOneDayIds = "";

    /**
     * True only when the stored activity detail exists and its isopen value is 1. It is passed to
     * every day fragment.
     */
    private boolean mIsActivityOpen = false;// 活动是否已开启

    /************************** variable end ************************************************************************************************************************/

    /************************** add Method start ********************************************************************************************************************/
    @BindView(R.id.fabAdd)
    FloatingActionMenu mAddFAB;// 添加
    @BindView(R.id.fabPoi)
    FloatingActionButton mFabAddPoi;
    @BindView(R.id.fabTraffic)
    FloatingActionButton mFabAddTraffic;
    @BindView(R.id.fabCity)
    FloatingActionButton mFabAddCity;
    @BindView(R.id.fabHotel)
    FloatingActionButton mFabAddHotel;
    @BindView(R.id.fabNote)
    FloatingActionButton mFabAddNote;

    private boolean mIsShowMenuAdd = false;
    /************************** add Method end **********************************************************************************************************************/

    public static void startActivity(final Activity activity, Plan plan, int position) {
        // The extras use the same keys, data01 and data02, that initData and onSaveInstanceState
        // read and write. The plan must be Serializable because it is read back with
        // getSerializableExtra.
        Intent intent = new Intent(activity, OneDayActivity.class);
        intent.putExtra("data01", plan);
        intent.putExtra("data02", position);
        // Started for a result with request code 1.
        activity.startActivityForResult(intent, 1);
    }

    /************************** BaseActivity extends start **********************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentViewWithFloatToolbar(R.layout.act_oneday_detail);
    }

    @Override
    protected void initData() {
        // The position defaults to -1 when the extra is missing.
        mPlan = (Plan) getIntent().getSerializableExtra("data01");
        mCurrentPosition = getIntent().getIntExtra("data02", -1);
        if (mPlan != null) {
            mOneDayIds = mPlan.getOneDayIds();
        }

        ActivityDetail activityModel = QyerApplication.getCommonPrefs().getActivityDetail();
        if (activityModel != null && activityModel.getIsopen() == 1) {
            mIsActivityOpen = true;
        }

        // Shares the whole day list, the start index and the plan start time with the
        // application-wide one-day manager. onDestroy releases it again.
        QyerApplication.getOneDayManager().setListOneDaysAndPositionAndStartTime(mPlan.getListOneDay(), mCurrentPosition, mPlan.getStart_time());
    }

    @Override
    protected void initTitleView() {
        try {
            // The base toolbar is hidden, and mToolbar from this layout becomes the action bar
            // further down.
            goneView(getToolbar());
            // If mCurrentPosition is out of range, for example -1, this get throws. The catch then
            // skips the title setup and setSupportActionBar.
            mOneDay = (OneDay) mPlan.getListOneDay().get(mCurrentPosition);
            if (mOneDay != null) {
                inviteTitleBar(mOneDay);
                inviteRefresData(mOneDay);
            }
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initContentView() {
        mAddFAB.setClosedOnTouchOutside(true);

        mTvCityStr.setOnClickListener(this);

        mFabAddPoi.setOnClickListener(this);
        mFabAddCity.setOnClickListener(this);
        mFabAddHotel.setOnClickListener(this);
        mFabAddTraffic.setOnClickListener(this);
        mFabAddNote.setOnClickListener(this);

        List<Fragment> list = new ArrayList<>();
        // A plan with no days closes the screen before any adapter is attached.
        if (CollectionUtil.isEmpty(mPlan.getListOneDay())) {
            finish();
            return;
        }
        int size = mPlan.getListOneDay().size();
        // The last day gets true as its final argument and all others get false. For example, with
        // three days, indexes 0 and 1 get false and index 2 gets true.
        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                list.add(OneDayFragment2.newInstance((OneDay) mPlan.getListOneDay().get(i), i, mIsActivityOpen, true));
            } else {
                list.add(OneDayFragment2.newInstance((OneDay) mPlan.getListOneDay().get(i), i, mIsActivityOpen, false));
            }
        }

        mDailyDetailViewPagerAdapter = new DailyDetailViewPagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(mDailyDetailViewPagerAdapter);
        // Opens on the day passed by the caller rather than on page 0.
        mViewPager.setCurrentItem(mCurrentPosition);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (isFinishing()) {
                    return;
                }
                onUmengEvent("dailyview_pageturning");
                // The new position is stored before the page is asked to load, because getItem
                // uses it. The adapter's getItem returns the instance kept by instantiateItem, so
                // the call reaches the fragment actually shown.
                mCurrentPosition = position;
                ((OneDayFragment2) mDailyDetailViewPagerAdapter.getItem(mCurrentPosition)).doLoad4Visible(true);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        mCollapsingToolbarLayout.setExpandedTitleColor(getResources().getColor(R.color.white));
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
    }

    public void inviteTitleBar(OneDay oneDay) {
        // Title and date are computed from mCurrentPosition, not from the day object alone. The
        // caller must set the position first.
        if (oneDay != null) {
            try {
                String title = oneDay.getTitleStr4OneDay(mCurrentPosition);
                String cityName = oneDay.getStrCitys();
                mToolbar.setTitle(title);
                mTvCityStr.setText(cityName);
                // A start time of 0 or less means the plan has no dates, so the date line is
                // removed from layout instead of showing an empty value.
                if (mPlan.getStart_time() > 0) {
                    mTvDate.setText(oneDay.getTitleDate(mCurrentPosition, mPlan.getStart_time()));
                    ViewUtil.showView(mTvDate);
                } else {
                    ViewUtil.goneView(mTvDate);
                }
                mCollapsingToolbarLayout.setTitle(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the day and position, together with the plan id, in the shared one-day manager so
     * other screens can read the current day.
     */
    public void inviteRefresData(OneDay oneDay) {
        if (oneDay != null) {
            try {
                mOneDay = oneDay;
                QyerApplication.getOneDayManager().setPosition(mCurrentPosition, mPlan.getId());
                QyerApplication.getOneDayManager().setOneDay(oneDay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A FragmentStatePagerAdapter saves and destroys off-screen pages. instantiateItem stores the
     * fragment actually shown back into the list; the other overrides only delegate to it.
     */
    class DailyDetailViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Starts as the fragments built in initContentView. instantiateItem overwrites entries
         * with the fragments the pager actually attaches.
         */
        private List<Fragment> listFragment;

        public DailyDetailViewPagerAdapter(FragmentManager fm, List<Fragment> listFragment) {
            super(fm);
            this.listFragment = listFragment;
        }

        @Override
        public Fragment getItem(int index) {
            return listFragment.get(index);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            listFragment.set(position, (Fragment) item);
            return item;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tvCityStr:
                onUmengEvent("dailyview_cityedit");
                // The final argument here is 0, while the openEdit menu action passes 1 for the
                // same screen.
                EditPlanActivity.startEditPlanActivity(this, mPlan, mPlan.getId(), mOneDayIds, 0);
                break;

            case R.id.fabCity:
                // Every add button first checks isNotBindPhone. Logged-in users without a bound
                // phone get the bind-phone dialog instead of the add screen.
                if (isNotBindPhone()) {
                    BindPhoneDialogActivity.startActivity(this);
                } else {
                    try {
                        List<City> cityList = mOneDay.getCitysList();
                        if (CollectionUtil.isNotEmpty(cityList)) {
                            // Picks the last city of the day, but skips a trailing custom city
                            // when at least two cities exist. For [A, B, custom], B's id is used.
                            // For [custom] alone, the custom city's id is used. An empty list
                            // leaves mLastCityId unchanged.
                            if (cityList.get(cityList.size() - 1).isCustomCity() && cityList.size() >= 2) {
                                mLastCityId = cityList.get(cityList.size() - 2).getId();
                            } else {
                                mLastCityId = cityList.get(cityList.size() - 1).getId();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onUmengEvent("Addsth_addacity");
                    AddCityFragmentActivity.startAddCityFragmentActivityForResult4Add(this, mLastCityId, mPlan.getId(), 1);
                    mAddFAB.close(true);
                }
                break;

            case R.id.fabHotel:
                if (isNotBindPhone()) {
                    BindPhoneDialogActivity.startActivity(this);
                } else {
                    openAddHotelActivty();
                    mAddFAB.close(true);
                }
                break;

            case R.id.fabTraffic:
                if (isNotBindPhone()) {
                    BindPhoneDialogActivity.startActivity(this);
                } else {
                    onUmengEvent("Addsth_addatransposition");
                    // At 10 or more start traffic events a toast is shown and the method returns
                    // with the add menu still open. The event is reported before this check, so
                    // blocked attempts are counted too.
                    if (mOneDay != null && mOneDay.getStartTrafficEvents().size() >= 10) {
                        showToast(R.string.error_add_traffic);
                        return;
                    }
                    TrafficEditActivity.startTrafficActivity(this, mPlan, mOneDay, null);
                    mAddFAB.close(true);
                }
                break;

            case R.id.fabNote:
                if (isNotBindPhone()) {
                    BindPhoneDialogActivity.startActivity(this);
                } else {
                    // Notes use the same limit of 10. Here the event is reported only after the
                    // check passes.
                    if (mOneDay != null && mOneDay.getNoteEvents().size() >= 10) {
                        showToast(R.string.error_add_note);
                        return;
                    }
                    onUmengEvent("Addsth_addanote");
                    NoteEditActivity.startActivity(this, mPlan.getId(), null, mOneDay.getId());
                    mAddFAB.close(true);
                }
                break;

            case R.id.fabPoi:
                if (isNotBindPhone()) {
                    BindPhoneDialogActivity.startActivity(this);
                } else {
                    AddPoiNewFragmentActivity.startActivity(this, mOneDay, mPlan.getId());
                    mAddFAB.close(true);
                }
                break;

            case R.id.floatingActionButton:// open big add content dialog
                onUmengEvent("Dailyview_add_big");
                showAddContentDialog();
                break;

            default:
                break;
        }
    }

    private boolean isNotBindPhone() {
        // True only for a logged-in user without a bound phone, so users who are not logged in
        // pass this check.
        return QyerApplication.getUserManager().isLogin() && !QyerApplication.getUserManager().isUserBindPhone();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        try {
            if (((OneDayFragment2) mDailyDetailViewPagerAdapter.getItem(mCurrentPosition)).mSwipeRefreshLayout != null) {
                // A vertical offset of 0 means the app bar is fully expanded. Only then is the
                // current page's pull-to-refresh enabled, and any collapse disables it. A page
                // whose refresh layout is still null is left alone.
                if (verticalOffset == 0) {
                    ((OneDayFragment2) mDailyDetailViewPagerAdapter.getItem(mCurrentPosition)).mSwipeRefreshLayout.setEnabled(true);
                } else {
                    ((OneDayFragment2) mDailyDetailViewPagerAdapter.getItem(mCurrentPosition)).mSwipeRefreshLayout.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAddHotelActivty() {
        onUmengEvent("Addsth_addahotelfromlist");
        // When the plan has no shared author info, an empty author id is passed.
        AddHotelNewFragmentActivity.startActivity(this, mOneDay, mPlan.getId(), mPlan.getShared_authorinfo() == null ? "" : mPlan
                .getShared_authorinfo().getId());
    }

    private AnimationSet getScaleAnimationSet() {
        ScaleAnimation animScale = new ScaleAnimation(0.4f, 1f, 0.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet setAnim = new AnimationSet(true);
        setAnim.addAnimation(animScale);
        setAnim.setFillAfter(true);
        setAnim.setStartOffset(100);
        setAnim.setDuration(200);
        return setAnim;
    }

    @Override
    protected void onDestroy() {
        // Releases the shared one-day state that initData set up. The references are then dropped.
        // onOptionsItemSelected checks the adapter for null because of this.
        QyerApplication.getOneDayManager().releaseInstance();
        mOneDay = null;
        mPlan = null;
        mDailyDetailViewPagerAdapter = null;
        mAddContentDialog = null;
        super.onDestroy();
    }

    /************************** BaseActivity extends end ************************************************************************************************************/

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added in onResume and removed in onPause. The pair keeps a single
        // registration while the screen is visible and none while it is paused.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys as the intent extras, so the restore path below reads them the
        // same way.
        outState.putSerializable("data01", mPlan);
        outState.putInt("data02", mCurrentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            return;
        }

        // The plan is replaced only when one was saved. The position falls back to 0 if its key is
        // missing.
        if (savedInstanceState.getSerializable("data01") != null) {
            mPlan = (Plan) savedInstanceState.getSerializable("data01");
        }
        mCurrentPosition = savedInstanceState.getInt("data02");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent objEvent) {
        switch (objEvent.type) {
            // The current page's pending requests are aborted first, so the forced network load
            // does not race with older responses for that page.
            case 9:
                // reload the current day
                ((OneDayFragment2) mDailyDetailViewPagerAdapter.getItem(mCurrentPosition)).abortAllHttpTask();
                ((OneDayFragment2) mDailyDetailViewPagerAdapter.getItem(mCurrentPosition)).doLoadDataByNet(true);
                break;
            // Types 2 and 11 both close the screen.
            case 2:
            case 11:
                finish();
                break;
            default:
                break;

        }
    }

    /************************** onCreateOptionsMenu start ***********************************************************************************************************/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_oneday, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.openAdd);
        // The openAdd item is visible only while mIsShowMenuAdd is true. It is re-evaluated each
        // time the menu is prepared.
        if (mIsShowMenuAdd) {
            menuItem.setVisible(true);
        } else {
            menuItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Every branch returns true, so this activity consumes all menu selections. A null
            // adapter, as after onDestroy, ends handling early.
            if (item == null || mDailyDetailViewPagerAdapter == null) {
                return true;
            }

            switch (item.getItemId()) {
                case R.id.openMap:
                    if (isFinishing() || mOneDay == null) {
                        return true;
                    }
                    onUmengEvent("Dailyview_map");
                    if (DeviceUtil.isNetworkEnable()) {
                        Fragment fragment = mDailyDetailViewPagerAdapter.getItem(mCurrentPosition);
                        // The map is opened by the fragment of the current page, and only when the
                        // network is available.
                        if (fragment != null) {
                            ((OneDayFragment2) fragment).toQyerMapActivity();
                        }
                    } else {
                        showToast(R.string.error_no_network);
                    }
                    break;
                case R.id.openAdd:
                    onUmengEvent("Dailyview_add_little");
                    showAddContentDialog();
                    break;
                case R.id.openEdit:
                    if (DeviceUtil.isNetworkEnable()) {
                        if (mPlan != null && TextUtil.isNotEmpty(mOneDayIds)) {
                            // The negated check means the edit screen opens only when
                            // noAuthorNoEditPlanBackToast returns false.
                            if (!QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                                onUmengEvent("Dailyview_switch");
                                EditPlanActivity.startEditPlanActivity(this, mPlan, mPlan.getId(), mOneDayIds, 1);
                            }
                        }
                    } else {
                        showToast(R.string.error_no_network);
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /************************** onCreateOptionsMenu end *************************************************************************************************************/

    /************************** add Method start ********************************************************************************************************************/
    public void showAddContentDialog() {
        // Without a network connection only a toast is shown, and the add menu stays closed.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
        } else {
            mAddFAB.open(true);
        }
    }

    @Override
    public void onBackPressed() {
        // While the add menu is open, back closes the menu. A second back press finishes the
        // screen.
        if (mAddFAB.isOpened()) {
            mAddFAB.close(true);
        } else {
            finish();
        }
    }
    /************************** add Method end **********************************************************************************************************************/
}
