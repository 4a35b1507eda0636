/*
 * Shows one travel plan as four tabs in a view pager, switched by a bottom navigation bar: the
 * plan's days, deals filtered by city, nearby places and a toolbox. The Plan arrives serialized in
 * the launching intent; the tab fragments, the toolbar menu actions and refreshPlanDealFragment
 * all read or replace it. mPosition holds the selected tab and drives onPrepareOptionsMenu,
 * toPlanPreviewMap and the back-press logic. Event-bus posts, a phone-binding broadcast and a
 * two-press exit timer feed into the same screen state.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.rentalor.activity.ExxFragment;
import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.VersionUtils;
import com.rentalor.util.ViewUtil;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.map.web.MapPlanPreviewWebActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.adapter.main.SpinnerAdapter;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.InsuranceVisaBean;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.TitleCategoryItem;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.InsVisaBottomDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.NotificationUtils;
import com.torbelio.android.plan.util.UrlUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/*********************************************
 * 规划入口
 ********************************************/
public class PlanDetailActivity extends QyerActionBarActivity implements UmengEvent {

    /**
     * Key for the Plan in both the launching intent (written by getIntent, read by initData) and
     * the saved-state bundle.
     */
    public static final String KEY_PLAN_EXTRA = "PLAN";
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.bottom_navigation)
    AHBottomNavigation mBottomNavigation;
    @BindView(R.id.view_pager)
    AHBottomNavigationViewPager mViewPager;
    @BindView(R.id.spinner)
    Spinner mSpinner;
    /**
     * Request code passed to executeHttpTask for the activity-detail load in doLoadPlanAction.
     */
    private final int HTTP_WHAT_LOAD_ACTIVITY_DETAIL = 2; // 活动
    private CurrencyService mCurrencyService;
    /**
     * Replaced wholesale by refreshPlanDealFragment; null only when the launching intent carried
     * no plan.
     */
    public Plan mPlan = null;
    /**
     * Captured in onCreateActionMode so that changeActionMode(false) can finish the running edit
     * mode.
     */
    private ActionMode mActionMode = null;
    private ExFragmentFixedPagerAdapter mViewPagerAdapter = null;
    private AHBottomNavigationAdapter mNavigationAdapter = null;
    private SpinnerAdapter mDealCitysAdapter = null;
    private ExxFragment mSelectedFragment = null;


    /**
     * Selected tab index, 0 to 3, in the same order the fragments are added in initContentView;
     * only onPlanTabSelected changes it.
     */
    private int mPosition = 0;
    /**
     * Last spinner row chosen; it indexes both the spinner titles and
     * getNoCustomAndNoRepeatCityList, so the two lists must share order and length.
     */
    private int mSpinnerPosition = 0;
    /**
     * True for two seconds after a first back press; a second press inside that window closes the
     * screen.
     */
    private boolean mPreExit = false;
    private int MSG_WHAT_EXIT = 1;
    /**
     * Receives the delayed MSG_WHAT_EXIT message that ends the two-second exit window.
     */
    private ExitHandler mExitHandler = new ExitHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base setup already knows to use the event bus, which
        // lets onEventMainThread receive ObjEvent posts.
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_plan_detail2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", mPosition);
        // A missing plan is left out rather than stored as null under KEY_PLAN_EXTRA.
        if (mPlan != null) {
            outState.putSerializable(KEY_PLAN_EXTRA, mPlan);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initData() {
        // Listens for the broadcast asking the user to bind a phone; onDestroy unregisters
        // mBroadcastReceiver, so the registration here and the removal there must stay paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torbelio.android.lib.httptask.userneedbindphoneaction");
        registerReceiver(mBroadcastReceiver, intentFilter);

        mPlan = (Plan) getIntent().getSerializableExtra(KEY_PLAN_EXTRA);
        if (mPlan != null) {
            // Copies edit permission and authorship into the app-wide user manager;
            // refreshPlanDealFragment repeats this whenever the plan is replaced.
            QyerApplication.getUserManager().setPlanTogetherEdit(mPlan.isCanEditPlan());
            QyerApplication.getUserManager().setIsPlanAuthor(!mPlan.isOtherShared());
        } else {
            // 没有行程数据时回到首页
            QyerApplication.getCommonPrefs().saveLastFinishPlan(null);
            // With no plan there is nothing to show, so the saved last-finished plan is cleared,
            // the main screen is started and this one finishes.
            Intent intent = MainActivity.getIntent(PlanDetailActivity.this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

        // Runs with or without a plan, since the request does not use it.
        doLoadPlanAction();
    }

    @Override
    protected void initTitleView() {
        // The base class toolbar is hidden and the layout's own toolbar becomes the action bar.
        ViewUtil.goneView(getToolbar());
        setElevationShow(false);
        setSupportActionBar(mToolBar);
        mToolBar.setNavigationIcon(R.drawable.ic_back);
        // The toolbar back arrow leaves at once for the main screen and clears the saved
        // last-finished plan, unlike the system back key, which goes through the two-press exit in
        // onBackPressed.
        mToolBar.setNavigationOnClickListener(v -> {
            startActivity(MainActivity.getIntent(PlanDetailActivity.this));
            QyerApplication.getCommonPrefs().saveLastFinishPlan(null);
            finish();
        });
        // Hidden at start; only tab 1 shows the city spinner, and only when the plan has deal
        // cities.
        goneView(mSpinner);
    }

    @Override
    protected void initContentView() {
        // No plan: initData has sent the user to the main screen; the tabs are not built.
        if (mPlan == null) return;
        // Initialize bottom navigation
        mNavigationAdapter = new AHBottomNavigationAdapter(this, R.menu.menu_plandetail);
        mNavigationAdapter.setupWithBottomNavigation(mBottomNavigation);
        mBottomNavigation.setAccentColor(getResources().getColor(R.color.toolbar_bg));

        mViewPagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragmentItemDestoryEnable(false);
        // Later code casts getItem(0) to PlanDetailFragment, 1 to DealListFragment, 2 to
        // NearbyFragment and 3 to ToolBoxFragment, so the order of these adds must match the tab
        // order and the switch cases in onPlanTabSelected and onPrepareOptionsMenu.
        ArrayList fragments = new ArrayList<>();
        fragments.add(PlanDetailFragment.instantiate(this, mPlan));
        // The deal list starts unfiltered; toLoadDealList applies a city each time tab 1 is
        // entered.
        fragments.add(DealListFragment.initFragment(this, null, "", null, getPlanId()));
        fragments.add(NearbyFragment.instantiate(this, mPlan, 0.0, 0.0));
        fragments.add(ToolBoxFragment.instantiate(this, getPlanId()));
        mViewPagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(mViewPagerAdapter);
        // 导航栏透明
        mBottomNavigation.setTranslucentNavigationEnabled(true);


        mBottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Returning true accepts the tab change in the navigation bar.
                onPlanTabSelected(position);
                return true;
            }
        });

        mDealCitysAdapter = new SpinnerAdapter(mPlan != null ? mPlan.getNoCustomAndNoRepeatCitysSpTitle() : null);
        mSpinner.setAdapter(mDealCitysAdapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking row 2, for example, reloads deals for the id of the third City in the
                // plan's city list.
                mSpinnerPosition = position;
                ((DealListFragment) mViewPagerAdapter.getItem(1)).loadDataByFilter(((City) mPlan.getNoCustomAndNoRepeatCityList().get(mSpinnerPosition)).getId(), 0, null, null);
                onUmengEvent("purchase_titlebarcity");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Switches page, toolbar title, spinner and elevation only when the tab really changes;
     * reselecting the current tab skips all that but still leaves edit mode. Any exception is
     * printed and swallowed, so a failure midway can leave mPosition updated with the toolbar half
     * changed.
     */
    private void onPlanTabSelected(int position) {
        try {
            if (mPosition != position) {
                // false makes the pager jump without a scroll animation.
                mViewPager.setCurrentItem(position, false);
                mPosition = position;
                // Comes after mPosition is updated, because onPrepareOptionsMenu picks the visible
                // items from it.
                invalidateOptionsMenu();
                switch (position) {
                    case 0:
                        goneView(mSpinner);
                        mToolBar.setTitle(R.string.activity_title_tab_plan);
                        getSupportActionBar().setDisplayShowTitleEnabled(true);
                        showElevation(true);
                        break;
                    case 1:
                        onUmengEvent("purchase");
                        getSupportActionBar().setDisplayShowTitleEnabled(false);
                        if (mPlan.getNoCustomAndNoRepeatCitysSpTitle().size() > 0) {
                            showView(mSpinner);
                        } else {
                            goneView(mSpinner);
                        }
                        mDealCitysAdapter.setData(mPlan.getNoCustomAndNoRepeatCitysSpTitle());
                        showElevation(true);
                        // Reloads deals for the remembered city each time the deals tab is
                        // entered.
                        toLoadDealList(mSpinnerPosition);
                        break;
                    case 2:
                        onUmengEvent("nearby");
                        goneView(mSpinner);
                        getSupportActionBar().setDisplayShowTitleEnabled(true);
                        mToolBar.setTitle(R.string.activity_title_tab_nearby);
                        showElevation(false);
                        // Tells the nearby fragment it is visible again.
                        mViewPagerAdapter.getItem(mPosition).onHiddenChanged(false);
                        break;
                    case 3:
                        onUmengEvent("tool");
                        getSupportActionBar().setDisplayShowTitleEnabled(true);
                        goneView(mSpinner);
                        mToolBar.setTitle(R.string.activity_title_tab_toolbox);
                        showElevation(true);
                        break;
                }
            }

            // Any tab tap, including a repeat of the current tab, ends edit mode and brings the
            // bottom bar back.
            changeActionMode(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 加载最新活动详情，并保存汇率
     */

    private void doLoadPlanAction() {
        // Failures are ignored. A result is stored only when getIsopen() is 1, otherwise the
        // stored detail is cleared so a stale one is not kept; a non-empty currency list is
        // written through CurrencyService.
        executeHttpTask(HTTP_WHAT_LOAD_ACTIVITY_DETAIL, CommonHttpUtil.getActivityDetail(), new QyerJsonListener<ActivityDetail>(ActivityDetail.class) {

            @Override
            public void onTaskFailed(int type, String result) {

            }

            @Override
            public void onTaskResult(ActivityDetail entity) {
                if (entity == null)
                    return;
                if (entity.getIsopen() == 1) {
                    QyerApplication.getCommonPrefs().saveActivityDetail(entity);
                } else {
                    QyerApplication.getCommonPrefs().saveActivityDetail(null);
                }
                if (CollectionUtil.isNotEmpty(entity.currency)) {
                    mCurrencyService = new CurrencyService();
                    mCurrencyService.saveOrUpdate(entity.currency);
                }
            }
        });
    }

    public String getPlanId() {
        // Gives an empty string rather than null when no plan is loaded, so callers building
        // requests always get a string.
        return mPlan == null ? "" : mPlan.getId();
    }


    @Override
    public void onBackPressed() {
        // First press: returns to tab 0 if elsewhere, shows a toast, arms mPreExit and posts
        // MSG_WHAT_EXIT 2000 ms later to disarm it. A press at 0 s then another at 1.5 s closes
        // the screen; a second press at 2.5 s counts as a first press again.
        if (mPreExit) {
            super.onBackPressed();
            // Drops the pending disarm message, since the screen is closing.
            mExitHandler.removeMessages(MSG_WHAT_EXIT);
            finish();
        } else {
            if (mPosition != 0) {
                mBottomNavigation.setCurrentItem(0);
                // Also brings the bar back in case edit mode had hidden it.
                mBottomNavigation.restoreBottomNavigation();
            }
            showToast(R.string.toast_exit_tip);
            mExitHandler.sendEmptyMessageDelayed(MSG_WHAT_EXIT, 2000);
            mPreExit = true;
        }

    }

    /**
     * Ends the two-second exit window when the delayed message arrives.
     */
    private class ExitHandler extends Handler {
        private final WeakReference<PlanDetailActivity> mActivity;

        public ExitHandler(PlanDetailActivity activity) {
            mActivity = new WeakReference<PlanDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlanDetailActivity act = mActivity.get();
            // Messages arriving after the activity has been collected are ignored.
            if (act != null) {
                if (msg.what == MSG_WHAT_EXIT) {
                    mPreExit = false;
                }
            }
        }
    }


    private void showShareDialog(Plan plan) {
        // With no plan yet, shows a loading toast; a plan whose getIs_opened() is 0 gets an info
        // dialog instead of the share dialog.
        if (plan == null) {
            showToast(R.string.tips_plan_loadding);
            return;
        }
        if (plan.getIs_opened() == 0) {
            DialogUtil.getCommonAlertDialog(this, getString(R.string.msg_share_tips),
                    getString(R.string.tips_txt), getString(R.string.tips_txt_iknow), new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            // Fills the share data from the plan's eid, cover, planner name and day count.
            ShareBean shareBean = new ShareBean();
            shareBean.setPid(plan.getEid());
            // Counts as the user's own plan when it was not shared by someone else.
            shareBean.setMyPlan(!plan.isOtherShared());
            shareBean.setImageUrl(plan.getCover());
            shareBean.setTitle(plan.getPlanner_name());
            shareBean.setTotalDay(plan.getTotal_day());
            DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_PLAN, shareBean,
                    new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        // Acts on the event's numeric type: 2 restarts the main screen and finishes, 1 checks
        // notification permission and reloads the plan-days fragment with argument 3, 6 and 18
        // reload it without the check, 14 refreshes the toolbox, 13 finishes. Other types are
        // ignored.
        switch (event.type) {
            case 2:
                Intent intent = MainActivity.getIntent(PlanDetailActivity.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case 1:
                if (mViewPagerAdapter.getItem(0) != null) {
                    checkNotifiTips();
                    ((PlanDetailFragment) mViewPagerAdapter.getItem(0)).doLoadPlanDetaiByNet(3);
                }
                break;
            case 6:
            case 18:
                if (mViewPagerAdapter.getItem(0) != null) {
                    ((PlanDetailFragment) mViewPagerAdapter.getItem(0)).doLoadPlanDetaiByNet(3);
                }
                break;
            case 14:
                ((ToolBoxFragment) mViewPagerAdapter.getItem(3)).refreshMeetNewMsg();
                break;
            case 13:
                finish();
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 排序
     */
    private void toNewEditPlan() {
        // Needs a network, a plan and a non-empty day list already loaded in the first fragment;
        // edit mode is closed before the editor opens.
        if (DeviceUtil.isNetworkEnable()) {
            List<OneDay> mDailys = ((PlanDetailFragment) mViewPagerAdapter.getItem(0)).getAdapterData();
            if (mPlan != null && CollectionUtil.isNotEmpty(mDailys)) {
                changeActionMode(false);
                EditPlanActivity.startEditPlanActivity(this, mPlan, mPlan.getId(), mPlan.getOneDayIds(), 0);
            } else {
                showToast(R.string.tips_plan_loadding2);
            }
        } else {
            showToast(R.string.error_no_network);
        }
    }


    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.torbelio.android.lib.httptask.userneedbindphoneaction")) {
                // Skipped while the screen is finishing, so no dialog activity opens over a
                // closing screen.
                if (!isFinishing()) {
                    BindPhoneDialogActivity.startActivity(PlanDetailActivity.this);
                }
            }
        }
    };


    private void executePdfUrl() {
        HttpTask.newGet("erwe").execute();
        // Asks the server to export the plan with the user's token, shows a loading dialog that
        // cannot be dismissed by tapping outside, and on success opens the returned path through
        // downloadDocumentOnBrowser.
        executeHttpTask(0, MoreHttpUtil.exportPdf(getPlanId(), QyerApplication.getUserManager().getUserToken()), new QyerJsonListener<Comment.PiclistEntity>(Comment.PiclistEntity.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskFailed(int type, String result) {
                dismissLoadingDialog();
                showToast(R.string.error_export);
            }

            @Override
            public void onTaskResult(Comment.PiclistEntity result) {
                dismissLoadingDialog();
                downloadDocumentOnBrowser(Uri.parse(result.getPath()));
            }
        });
    }

    private void downloadDocumentOnBrowser(Uri pdfOrExcelUri) {
        // A null uri returns silently. Otherwise a confirm dialog appears; confirming opens a
        // chooser for a VIEW intent, and any exception, such as no app to handle the link, shows a
        // toast and reports the uri with the error. The dialog is dismissed either way.
        if (pdfOrExcelUri == null) return;

        DialogUtil.getCommonAlertDialog(this, getString(R.string.tips_open_pdf_excel),
                getString(R.string.txt_tip_wx), getString(R.string.txt_confirm_download), dialog -> {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(pdfOrExcelUri);
                        startActivity(Intent.createChooser(intent, getString(R.string.txt_other_browser_export)));
                    } catch (Exception e) {
                        showToast("导出失败，请去pc 上导出");
                        onUmengException("导出  失败：" + pdfOrExcelUri.toString() + "   error:" + e.getMessage());
                    }
                    dialog.dismiss();
                }).show();

    }


    public static Intent getIntent(Activity context, Plan plan) {
        Intent i = new Intent(context, PlanDetailActivity.class);
        // The Plan travels as a Serializable extra, which initData reads back.
        i.putExtra(KEY_PLAN_EXTRA, plan);
        return i;
    }

    public static void startActivity(Activity context, Plan plan) {
        context.startActivity(getIntent(context, plan));
    }

    public static void startActivity(Activity context, String id) {
        // Builds a Plan with only its id set, so the screen starts from that minimal plan.
        Plan plan = new Plan();
        plan.setId(id);
        context.startActivity(getIntent(context, plan));
    }


    @Override
    protected void onDestroy() {
        // Undoes the registration made in initData; pending HTTP tasks are then aborted after the
        // base teardown.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
        abortAllHttpTask();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One menu serves every tab; onPrepareOptionsMenu hides the items a tab does not use.
        getMenuInflater().inflate(R.menu.menu_act_plan, menu);
        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // Cache, Excel and PDF first pass through checkRecommendPro, which may show a
        // recommendation dialog instead of running the action; its second argument is the product
        // type sent to the server, 1 for Excel and 0 otherwise.
        switch (item.getItemId()) {
            case R.id.toBaseInfo:
                toBaseInfoActivity();
                checkNotifiTips();
                break;
            case R.id.toMap:
                toPlanPreviewMap();
                break;
            case R.id.toSearch:
                toSearch();
                break;
            case R.id.toWeather:
                toWeatherActivity();
                checkNotifiTips();
                break;

            case R.id.toPlanCache:
                checkRecommendPro(R.id.toPlanCache, "0");
                break;
            case R.id.toExcel:
                checkRecommendPro(R.id.toExcel, "1");
                break;
            case R.id.toPdf:
                checkRecommendPro(R.id.toPdf, "0");
                break;
            case R.id.toShare:
                toShare();
                break;
            case R.id.toPic:
                toExportPic();
                break;
        }

        // Every item is consumed, including ids not listed above.
        return true;
    }

    @Override

    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem weatherItem = menu.findItem(R.id.toWeather);
        MenuItem mapItem = menu.findItem(R.id.toMap);
        MenuItem searchlItem = menu.findItem(R.id.toSearch);
        MenuItem otherItem = menu.findItem(R.id.toOther);
        // Tab 0 shows weather, map and the other item; tab 1 only search; tab 2 only map; tab 3
        // only the other item.
        switch (mPosition) {
            case 0:
                weatherItem.setVisible(true);
                mapItem.setVisible(true);
                searchlItem.setVisible(false);
                otherItem.setVisible(true);
                break;
            case 1:
                weatherItem.setVisible(false);
                mapItem.setVisible(false);
                searchlItem.setVisible(true);
                otherItem.setVisible(false);
                break;
            case 2:
                weatherItem.setVisible(false);
                searchlItem.setVisible(false);
                otherItem.setVisible(false);
                mapItem.setVisible(true);
                break;
            case 3:
                weatherItem.setVisible(false);
                mapItem.setVisible(false);
                searchlItem.setVisible(false);
                mapItem.setVisible(false);
                otherItem.setVisible(true);
                break;
        }

        return true;
    }

    private void checkRecommendPro(int type, String ptype) {
        // Posts the plan id and product type. An empty reply or one without an id runs the action
        // chosen by type; a reply with an id shows InsVisaBottomDialog instead and the action does
        // not run. Errors go to the base JoyErrorAction handling and run neither.
        QyerRequest request = QyerReqFactory.newPost("https://open.api.example/plan/recommend/getrecprolist", InsuranceVisaBean.class
                , PlanHttpUtil.getRecProList(mPlan.getId(), ptype), PlanHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<InsuranceVisaBean>() {
            @Override
            public void call(InsuranceVisaBean bean) {
                if (bean == null || !TextUtil.isNotEmpty(bean.getId())) {
                    if (R.id.toPlanCache == type) {
                        toPlanCacheActivity();
                    } else if (R.id.toExcel == type) {
                        toExportExcel();
                    } else if (R.id.toPdf == type) {
                        toExportPdf();
                    }
                } else {
                    InsVisaBottomDialog dialog = new InsVisaBottomDialog(PlanDetailActivity.this, bean);
                    dialog.show();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    private void toShare() {
        onUmengEvent("planoverview_more_recommend");
        try {
            // Sharing needs a logged-in user; otherwise the login screen opens for a result with
            // request code 0.
            if (QyerApplication.getUserManager().isLogin()) {
                showShareDialog(mPlan);
            } else {
                LoginActivityNew.startActivityForResultByLogin(this, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toExportPdf() {
        onUmengEvent("planoverview_more_PDF");
        // Checks login before network, whereas toExportExcel checks network first.
        if (QyerApplication.getUserManager().isNotLogin()) {
            LoginActivityNew.startActivityForResultByLogin(this, 0);
            return;
        }
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }

        executePdfUrl();
    }


    private void toExportExcel() {
        onUmengEvent("planoverview_more_Excel");
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }
        if (QyerApplication.getUserManager().isNotLogin()) {
            LoginActivityNew.startActivityForResultByLogin(this, 0);
            return;
        }

        // The Excel link is built locally from the plan id and token, with no server round trip as
        // the PDF export needs.
        downloadDocumentOnBrowser(Uri.parse(UrlUtil.getExcelUrl(getPlanId(), QyerApplication.getUserManager().getUserToken())));
    }

    private void toExportPic() {
        // Delegates to the plan-days fragment, only once a plan and that fragment exist.
        if (mPlan != null && mViewPagerAdapter.getItem(0) != null) {
            ((PlanDetailFragment) mViewPagerAdapter.getItem(0)).getQcodeBitmap();
        }
    }

    private void toPlanCacheActivity() {
        onUmengEvent("planoverview_more_download");
        // Needs a network before the cache manager opens.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }
        PlanCacheManagerActivity.StartCacheManagerActivity(PlanDetailActivity.this, mPlan);
    }

    private void toBaseInfoActivity() {
        onUmengEvent("planoverview_more_information");
        PlanSettingActivity.startPlanSettingActivity(this, mPlan);
    }

    private void toSearch() {
        onUmengEvent("purchase_search");
        WebBrowserActivity.startWebBrowserActivity(PlanDetailActivity.this, "http://m.example/z/zworld.php/index/search",
                true, false);
    }

    private void toPlanPreviewMap() {
        // The map item is visible only on tabs 0 and 2. Tab 0 opens the plan preview map; any
        // other tab casts the current fragment to NearbyFragment, which holds only for tab 2.
        if (mPosition == 0) {
            onUmengEvent("planoverview_map");
            MapPlanPreviewWebActivity.starActivity4PlanPreview(this, mPlan);
        } else {
            onUmengEvent("nearby_fab_map");
            if (mViewPagerAdapter.getItem(mPosition) != null) {
                ((NearbyFragment) mViewPagerAdapter.getItem(mPosition)).toOpenMap();
            }
        }

    }

    private void toWeatherActivity() {
        onUmengEvent("planoverview_plan_pop_weather");
        // Opens weather for the current plan's id.
        WeatherDetailActivity.startWeatherDetailActivity4Push(this, mPlan.getId());
    }

    public void changeActionMode(boolean beEditStatus) {
        // true colors the status bar for editing (Lollipop and later), starts the action mode and
        // hides the bottom bar; false finishes a running mode and shows the bar. The normal status
        // bar color returns in onDestroyActionMode.
        if (beEditStatus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_edit_mode_toolbar_bg));
            }
            startSupportActionMode(mActionModeCallback);
            mBottomNavigation.hideBottomNavigation();
        } else {
            if (mActionMode != null) {
                mActionMode.finish();
            }
            mBottomNavigation.restoreBottomNavigation();
        }
    }


    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Kept so that changeActionMode(false) can finish this mode later.
            mActionMode = actionMode;
            getMenuInflater().inflate(R.menu.menu_act_plan_edit, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {

            // false tells the framework the menu did not change.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            if (menuItem != null) {
                switch (menuItem.getItemId()) {
                    case R.id.toCitySort:
                        toNewEditPlan();
                        break;
                    case R.id.toDeleteDays:
                        ((PlanDetailFragment) mViewPagerAdapter.getItem(0)).callBackOnItemViewLongClick();
                        break;
                }
            }


            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Runs however the mode ends, whether by changeActionMode or by the user closing it,
            // so the status bar color and the fragment's edit mode are always reset here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_bg));
            }
            ((PlanDetailFragment) mViewPagerAdapter.getItem(0)).exitEditMode();
        }
    };

    public void refreshPlanDealFragment(Plan plan) {
        // Replaces the plan, refreshes the shared edit and author flags, then updates the city
        // spinner; it shows only when the deals tab is selected and the plan has cities.
        this.mPlan = plan;
        QyerApplication.getUserManager().setPlanTogetherEdit(mPlan.isCanEditPlan());
        QyerApplication.getUserManager().setIsPlanAuthor(!this.mPlan.isOtherShared());
        if (mViewPagerAdapter.getItem(0) == null) {
            return;
        }
        List<TitleCategoryItem> dealCitys = this.mPlan.getNoCustomAndNoRepeatCitysSpTitle();
        if (CollectionUtil.size(dealCitys) > 0) {
            if (mPosition == 1) {
                showView(mSpinner);
            } else {
                goneView(mSpinner);
            }
            // The selection is applied before the new titles are set and keeps the old index, so a
            // shorter new list can leave it past the end.
            mSpinner.setSelection(mSpinnerPosition);
            mDealCitysAdapter.setData(dealCitys);
        } else {
            goneView(mSpinner);
        }

    }

    private void toLoadDealList(int selectedCityIndex) {
        // With cities, loads deals for the city at the given index and shows the deal controls;
        // without any, hides the spinner and controls, resets filters and shows the empty state.
        if (CollectionUtil.size(mPlan.getNoCustomAndNoRepeatCitysSpTitle()) > 0) {
            ((DealListFragment) mViewPagerAdapter.getItem(1)).loadDataByCityId(((City) mPlan.getNoCustomAndNoRepeatCityList().get(selectedCityIndex)).getId());
            ((DealListFragment) mViewPagerAdapter.getItem(1)).setDealControlLayoutVisible(true);
        } else {//没有地点的时候
            goneView(mSpinner);
            ((DealListFragment) mViewPagerAdapter.getItem(1)).setDealControlLayoutVisible(false);
            ((DealListFragment) mViewPagerAdapter.getItem(1)).resetFilters();
            ((DealListFragment) mViewPagerAdapter.getItem(1)).mRecyclerView.showEmpty();
        }
    }

    /**
     * Built once and reused, so repeated checks do not stack new dialogs.
     */
    private ConfirmDialog tipDialog;

    public void checkNotifiTips() {
        String strABC = "为了您及时收到行程天气，航班有关的提醒，建议您开启通知权限";
        // Prompts only while app notifications are off; confirming opens the system notification
        // settings for this app.
        if (!NotificationUtils.isOppenNotify(this)) {
            if (tipDialog == null) {
                tipDialog = DialogUtil.getCommonConfirmDialog(this, strABC, dialog -> {
                    NotificationUtils.startAPPNotifySetting(PlanDetailActivity.this);
                    dialog.dismiss();
                });
            }
            tipDialog.show();
        }
    }


    public void showElevation(boolean isShow) {
        // true sets a 3 dp shadow converted to pixels and false removes it; below Lollipop neither
        // has any effect.
        if (isShow) {
            if (VersionUtils.isAtLeastLollipop()) {
                getSupportActionBar().setElevation(DensityUtil.dip2px(3));
            }
        } else {
            if (VersionUtils.isAtLeastLollipop()) {
                getSupportActionBar().setElevation(0);
            }
        }
    }

}
