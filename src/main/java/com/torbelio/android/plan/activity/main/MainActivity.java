/*
 * Runs the app's main screen: a navigation drawer, a toolbar with a message icon, a three-page
 * tabbed pager (mine, discover, hotel) and a floating button whose action follows the selected
 * page. onCreate and onNewIntent check for new pushes and open any url carried in the intent's
 * EXTRA_STRING_INTENT_URL extra, which the static builders below fill in for push notifications.
 * initData registers a receiver for bind-phone requests, may show a forced-update dialog and opens
 * a boot url. Event-bus ObjEvents refresh the first page, the drawer header and the new-push flag;
 * that flag decides the message icon through invalidateOptionsMenu and onPrepareOptionsMenu. Back
 * closes the drawer first; otherwise a second press within two seconds exits.
 */
package com.torbelio.android.plan.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.utils.DensityUtil;
import com.joy.utils.LogMgr;
import com.joy.utils.ThreadUtils;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.auth.activity.LoginBindPhoneActivity;
import com.torbelio.android.auth.util.LoginAuthUtil;
import com.torbelio.android.hotel.activity.channel.MainHotelRvFragment;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.RxBaseActivity;
import com.torbelio.android.plan.activity.common.PlanTailorActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.create.CreateDateActivity;
import com.torbelio.android.plan.activity.more.AppSettingActivity;
import com.torbelio.android.plan.activity.more.FeedbackActivity;
import com.torbelio.android.plan.activity.more.HelpActivity;
import com.torbelio.android.plan.activity.more.NotificationActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.activity.toolbox.ToolBoxAskActivity;
import com.torbelio.android.plan.activity.toolbox.meet.MeetTaDetailActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.Boot;
import com.torbelio.android.plan.bean.UserProfile;
import com.torbelio.android.plan.dialog.AlertDialog;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResultFunc;
import com.torbelio.android.plan.httptask.httpretrofit.PlanService;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.manager.location.UserLocationTask;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.AnimationUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.NotificationUtils;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.util.RxUtil;
import com.torbelio.android.plan.util.RxViewUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * app主页Activity
 *
 */
public class MainActivity extends RxBaseActivity implements NavigationView.OnNavigationItemSelectedListener, UmengEvent {

    /**
     * Intent extra holding a uri string; switchTo4Push reads it on both onCreate and onNewIntent
     * and hands it to NotificationUtils.startActivityByUri.
     */
    public static final String EXTRA_STRING_INTENT_URL = "intent_URL";
    /**
     * The push message id carried by buildPushIntent and buildUriIntent.
     */
    public static final String EXTRA_STRING_MESSAGE_ID = "intent_message_id";
    @BindView(R.id.drawer)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.vpContent)
    ViewPager mViewPager;

    @BindView(R.id.floatingActionButton)
    FloatingActionButton mFabButton;

    /**
     * Built in initContentView; onEventMainThread dereferences it without a null check, so events
     * that reach the activity before the pager is set up would fail.
     */
    private ExFragmentFixedPagerAdapter mViewPagerAdapter;

    //退出app
    private boolean mPreExit = false;
    //有新的push(true显示红色设置icon)
    private boolean isHaveNewPush = false;
    //当前页表
    private int mCurrentItem = 0;

    /**
     * Header views of the navigation drawer, set only in initTitleView; refreshHeadTitleStatus
     * returns early while they are still null.
     */
    private View mHeadView;
    private SimpleDraweeView mAivUserHead;
    private TextView mTvName;

    /**
     * Message code for mExitHandler; goAppStoreCommitDialog posts it with a 2000 ms delay and
     * onBackPressed removes it when the app actually exits.
     */
    private int MSG_WHAT_EXIT = 1;
    /**
     * Clears the pending-exit flag once the delayed message arrives, so a back press more than two
     * seconds after the first one starts the exit prompt again instead of exiting.
     */
    private Handler mExitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_WHAT_EXIT) {
                mPreExit = false;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The event-bus flag is set before super.onCreate runs.
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main2);
        // Passing true makes switchTabByIntent call switchPageOnCreate(0), which leaves the pager
        // untouched, so the pager being unbound at this point causes no access; the push check and
        // the url in the launch intent are handled here as well.
        switchTabByIntent(true, getIntent());
        ButterKnife.bind(this);
        // Feature switches are fetched once per activity creation; the request is skipped when the
        // network is off.
        checkFunctionSwitch();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the drawer header in step with logins or logouts done
        // in other screens.
        refreshHeadTitleStatus();
    }

    /**
     * Despite its name, this records whether initAddress has already run; it is set to true right
     * after the permission request is sent, whatever the user answers, so the location prompt
     * appears at most once per activity instance.
     */
    private boolean hasLocationPermission = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the boot extra lookup in initData, see
        // the new intent rather than the launch one.
        setIntent(intent);
        // false keeps the current page; only the push check and the url of the new intent are
        // processed.
        switchTabByIntent(false, intent);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so this relies on initData having run and registered mBroadcastReceiver.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        IntentFilter intentFilter = new IntentFilter();
        // The action matches the one tested in mBroadcastReceiver.onReceive; both strings must
        // change together.
        intentFilter.addAction("com.torbelio.android.lib.httptask.userneedbindphoneaction");
        registerReceiver(mBroadcastReceiver, intentFilter);


        // Shows the blocking update dialog when the saved preferences demand an update.
        checkMustUpdate();

        // The Boot extra is put under the key "boot" by the four-argument startMainActivity; its
        // url, when non-empty, is opened right away.
        Boot boot = (Boot) getIntent().getSerializableExtra("boot");
        if (boot != null && TextUtil.isNotEmpty(boot.getUrl())) {
            NotificationUtils.startActivityByUri(this, boot.getUrl());
        }

    }

    @Override
    protected void initTitleView() {
        // Without a bound toolbar the whole drawer and header setup is skipped, leaving mHeadView,
        // mAivUserHead and mTvName null.
        if (mToolbar == null) {
            return;
        }
        mToolbar.setTitle(R.string.app_name);
        supportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_actionbar_drawer);

        // The toggle keeps the hamburger icon in sync with the drawer's open state; syncState
        // applies the current state at once.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.navigation_drawer_open, R
                .string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // This listener replaces the toggle's default click handling so the analytics event is
        // sent before the drawer opens.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent("menu");
                mDrawerLayout.openDrawer(mNavigationView);
            }
        });
        mNavigationView.setNavigationItemSelectedListener(this);
        // The header is inflated here, so the header views exist only after initTitleView; the
        // click on the whole header opens the user detail screen or the login screen.
        mHeadView = mNavigationView.inflateHeaderView(R.layout.nav_header);
        mAivUserHead = mHeadView.findViewById(R.id.aivUserHead);
        mTvName = mHeadView.findViewById(R.id.tvName);
        mHeadView.setOnClickListener(v -> {
            toUserDetailActivity();
        });
        View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            }
        };

        mNavigationView.addOnLayoutChangeListener(layoutChangeListener);

        // Fills the freshly inflated header with the current login state right away, before the
        // first onResume refresh.
        refreshHeadTitleStatus();
    }

    @Override
    protected void initContentView() {
        // Without a bound pager no adapter is created, and mViewPagerAdapter stays null.
        if (mViewPager == null) {
            return;
        }
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        mViewPagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragmentItemDestoryEnable(false);

        // The order of these three adds fixes page positions 0 (MineFragment), 1
        // (DiscoverFragment) and 2 (MainHotelRvFragment); tabs, the fab action, toSearchHotel and
        // the casts in onEventMainThread all rely on it.
        fragments.add(MineFragment.instantiate(this));
        fragments.add(DiscoverFragment.instantiate(this));
        fragments.add(MainHotelRvFragment.instantiate(this));

        mViewPagerAdapter.setFragments(fragments);
        // With three pages and a limit of 2, every page stays alive next to whichever page is
        // current; from page 0, pages 1 and 2 are both kept.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setPageMargin(DensityUtil.dip2px(4));
        // Tabs are added in the same order as the fragments so that tab position and page index
        // match.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.activity_title_tab_mine));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.activity_title_tab_discover));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.activity_title_tab_hotel));

        // Page swipes move the tab indicator, and the tab listener below moves the pager, keeping
        // both directions in sync.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            /**
             * Called when a tab enters the selected state.
             *
             * @param tab The tab that was selected
             */
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // mCurrentItem is updated here only, and the fab click handler and
                // goAppStoreCommitDialog read it to decide what to do.
                mCurrentItem = tab.getPosition();
                mViewPager.setCurrentItem(mCurrentItem);
                // Asks the framework to rebuild the options menu, which calls onPrepareOptionsMenu
                // again.
                invalidateOptionsMenu();
                switch (mCurrentItem) {
                    case 0:
                        onUmengEvent("myplan");
                        showFabButton();
                        mFabButton.setBackgroundTintList(getResources().getColorStateList(R.color.toolbar_bg));
                        mFabButton.setImageDrawable(getDrawable(R.drawable.ic_floatingbutton_add));
                        break;
                    case 1:
                        onUmengEvent("planlibrary");
                        showFabButton();
                        mFabButton.setBackgroundTintList(getResources().getColorStateList(R.color.toolbar_bg));
                        mFabButton.setImageDrawable(getDrawable(R.drawable.ic_floatingbutton_search));
                        break;
                    case 2:
                        onUmengEvent("index_bottom_nav_channelhotel");
                        // The first time the hotel tab is selected, initAddress shows the location
                        // hint dialog and requests location permission; later selections return at
                        // once.
                        initAddress();
                        showFabButton();
                        mFabButton.setBackgroundTintList(getResources().getColorStateList(R.color.hotel_purple));
                        mFabButton.setImageDrawable(getDrawable(R.drawable.ic_floatingbutton_search));
                        break;
                    default:

                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // starts one screen; page 0 creates a plan, page 1 searches plans and any other page runs
        // the hotel search.
        RxView.clicks(mFabButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mCurrentItem == 0) {
                    toCreatePlan();
                } else if (mCurrentItem == 1) {
                    toSearchPlan();
                } else {
                    toSearchHotel();
                }
            }
        });
    }

    public void showFabButton() {
        if (mFabButton == null) {
            return;
        }
        if (!mFabButton.isShown()) {
            mFabButton.show();
        }
    }

    private void loadUserProfile() {
        // Fetches the profile of the current user id with the common base headers.
        QyerRequest<UserProfile> request = QyerReqFactory.newGet("https://open.planner.example/planner/user/profile", UserProfile.class, MoreHttpUtil.getUserProfileWoParams
                        (QyerApplication.getUserManager().getUserId()),
                MoreHttpUtil.getBaseHeader());
        // launchRefreshOnly delivers the server response; the bind-phone flag is saved before the
        // check, so toCreatePlan sees the new value later.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(userProfile -> {
            QyerApplication.getUserManager().setUserBindPhone(userProfile.is_bind_phone());
            //未绑定手机需要跳转用户绑定手机界面
            if (!userProfile.is_bind_phone()) {
                LoginBindPhoneActivity.startActivity(MainActivity.this, false);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                // Both error overrides only delegate to JoyErrorAction's default handling.
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }

    private void refreshHeadTitleStatus() {
        // Returns before initTitleView has inflated the header, or while the user manager is not
        // available.
        if (mTvName == null || mAivUserHead == null || QyerApplication.getUserManager() == null) {
            return;
        }
        if (QyerApplication.getUserManager().isLogin()) {
            mAivUserHead.setImageURI(QyerApplication.getUserManager().getAvatar());
            mTvName.setText(QyerApplication.getUserManager().getUserName());
        } else {
            // An empty uri clears the avatar image when no one is logged in.
            mAivUserHead.setImageURI("");
            mTvName.setText(R.string.txt_no_login);
        }
    }

    /**
     * 初始化intent中对应的内容
     *
     * @param intent
     */
    private void switchTabByIntent(boolean isFromOnCreate, Intent intent) {
        // Only the onCreate path resets the page; onNewIntent keeps whatever page the user is on.
        if (isFromOnCreate) {//onCreate时执行
            switchPageOnCreate(0);
        }
        //检查是否需要push
        checkNewPush();
        //跳转到push页面
        switchTo4Push(intent);
    }

    /**
     * 切换到特定fragment
     */
    public void switchPageOnCreate(int pageIndex) {
        // Index 0 does nothing; any other index scrolls the pager with animation and needs
        // mViewPager already bound.
        if (pageIndex != 0) {
            mViewPager.setCurrentItem(pageIndex, true);
        }
    }

    /**
     * Opens the bind-phone dialog activity when the bind-phone broadcast arrives, unless this
     * activity is already finishing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.torbelio.android.lib.httptask.userneedbindphoneaction") && !isFinishing()) {
                BindPhoneDialogActivity.startActivity(MainActivity.this);
            }
        }
    };

    /**
     * Page fragments in pager order (0 mine, 1 discover, 2 hotel); created lazily in
     * initContentView and reused by toSearchHotel.
     */
    private ArrayList<Fragment> fragments;

    /** The older drawer (MenuDrawerFragment) and the pages it swaps in over this screen. */
    MenuDrawerFragment menuDrawerFragment;
    Fragment myPlanFragment;
    PlanOtherListFragment planOtherListFragment;
    MenuDrawerSettingFragment settingFragment;
    NearByFragment nearByFragment;
    Fragment currentFragment;

    void addFragment(Fragment fragment) {
        // Adds the fragment on top of android.R.id.content, the activity's root content container,
        // without adding a back stack entry.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    /**
     * 获取app功能开关
     */
    private void checkFunctionSwitch() {
        // No request is made while the network is off, so the saved third-party-login setting and
        // the one-key auth stay as they were.
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }
        QyerRequest<FunctionSwitches> request = QyerReqFactory.newGet("https://open.planner.example/app/function_switchs", FunctionSwitches.class, CommonHttpUtil.getFunctionSwitches(),
                CommonHttpUtil.getBaseHeader());
        // Both subscription and delivery run on the io scheduler, so the success callback runs off
        // the main thread; the auth setup is therefore posted to the UI thread in
        // initAliLoginAuth.
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(functionSwitches -> {
            QyerApplication.getUserManager().saveDeniedThirdPartyLogin(functionSwitches.getDeniedThirdPartyLogin());
            initAliLoginAuth(functionSwitches.getLogin_key());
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

    /**
     * Posts the auth setup to the UI thread with a 50 ms delay, since checkFunctionSwitch calls
     * this from an io thread.
     */
    private void initAliLoginAuth(final String loginKey) {
        ThreadUtils.postDelayed2UI(this, new Runnable() {
            @Override
            public void run() {
                // The key from the switches response is stored in the shared AuthInfoConfig
                // instance first, then the one-key auth is set up with this activity.
                AuthInfoConfig.getInstance().ALI_ONE_KEY_AUTH_SECRET = loginKey;
                LoginAuthUtil.getInstance().initOneKeyAuth(MainActivity.this);
            }
        }, 50);
    }

    /**
     * 检查must_update弹出升级对话框
     */
    public void checkMustUpdate() {
        // Run on the UI thread so the dialog can be built whichever thread calls this; it returns
        // without a dialog when the activity is finishing or no update is required.
        runOnUiThread(() -> {
            if (isFinishing() || !QyerApplication.getCommonPrefs().isMustUpdate()) {
                return;
            }

            AlertDialog dialog = DialogUtil.getCommonAlertDialog(MainActivity.this, QyerApplication.getCommonPrefs().getMustUpdateDialog(), ResLoader
                            .getStringById(R.string.txt_tip), ResLoader.getStringById(R.string.txt_update),
                    dialog1 -> {
                        // The download page opens through ACTION_VIEW; any exception, such as no
                        // app to handle the link, is only printed, and the dialog is dismissed
                        // either way.
                        try {
                            Uri uri = Uri.parse("http://www.planner.example/getapp/plan");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog1.dismiss();
                    });
            // Outside touches cannot close the dialog, and cancelling it (for example with the
            // back key) finishes the activity, so the user can only update or leave.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setOnCancelListener(dialog12 -> finish());
        });
    }

    /**
     * 检查最新消息推送
     */
    public void checkNewPush() {
        // Only logged-in users are asked; the saved last push time is sent so the server can
        // report whether anything newer exists.
        if (QyerApplication.getUserManager().isLogin()) {
            long lastPushTime = QyerApplication.getCommonPrefs().getLastPushTime();
            // bindToLifecycle ties the request to the activity lifecycle, and rxSchedulerHelper
            // sets the threads the result is delivered on.
            PlanService.getMoreApi()
                    .getHasNewNitification(lastPushTime).compose(this.bindToLifecycle())
                    .compose(RxUtil.rxSchedulerHelper())
                    .map(new HttpResultFunc<Integer>())
                    .subscribe(new Observer<Integer>() {

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer hasNewPush) {
                            // Only the value 1 counts as a new push; any other number clears the
                            // flag, and the menu rebuild then switches the icon.
                            isHaveNewPush = (1 == hasNewPush);
                            invalidateOptionsMenu();
                        }
                    });
        }
    }

    public static Intent getIntentForPush(Context context, String intentUrl) {
        Intent intent = new Intent();
        // Whatever the foreground check returns, the intent targets MainActivity in a new, cleared
        // task and carries the url for switchTo4Push.
        if (AppInfoUtil.isForeGround(context)) {
            // 在前台, 启动MainActivity, 然后跳转到对应的内容
            intent.setClass(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(EXTRA_STRING_INTENT_URL, intentUrl);
        } else {
            // 在后台， 启动MainActivity，跳转到首页，然后跳转到对应的内容
            intent.setClass(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(EXTRA_STRING_INTENT_URL, intentUrl);
        }
        return intent;
    }

    /**
     * In-app push: the type and id are turned back into the planner:// link that switchTo4Push
     * opens. A web-view or unknown type leaves the link empty and just opens the main screen.
     */
    public static Intent buildPushIntent(Context context, com.torbelio.android.plan.push.PushType pushType, String messageId, String typeId) {
        // Each handled push type maps to a link host; other types leave host null, so the intent
        // carries no url and only the main screen opens.
        String host = null;
        if (pushType != null) {
            switch (pushType) {
                case PUSH_TYPE_TRAFFIC:
                    host = "traffic";
                    break;
                case PUSH_TYPE_TRAFFIC_DELAY:
                    host = "trafficlate";
                    break;
                case PUSH_TYPE_POI:
                    host = "poi";
                    break;
                case PUSH_TYPE_HOTEL:
                    host = "hotel";
                    break;
                case PUSH_TYPE_WEATHER:
                    host = "weather";
                    break;
                case PUSH_TYPE_PARTNER:
                    host = "partner";
                    break;
                default:
                    break;
            }
        }
        String uri = host == null ? null : "planner://" + host + "?id=" + (typeId == null ? "" : typeId);
        Intent intent = getIntentForPush(context, uri);
        intent.putExtra(EXTRA_STRING_MESSAGE_ID, messageId);
        return intent;
    }

    /**
     * Link push: the link itself is opened by switchTo4Push.
     */
    public static Intent buildUriIntent(Context context, String uri, String messageId) {
        // The uri is stored as given, with no check, and the message id goes into its own extra.
        Intent intent = getIntentForPush(context, uri);
        intent.putExtra(EXTRA_STRING_MESSAGE_ID, messageId);
        return intent;
    }

    /**
     * Opens the main screen, then the screen of the push type and id as buildPushIntent does; a
     * non-empty url is opened instead.
     */
    public static Intent getStartIntent(Context context, com.torbelio.android.plan.activity.launcher.PushType pushType, String typeId, String url) {
        // The launcher PushType is matched to the push PushType by constant name; Enum.valueOf
        // throws IllegalArgumentException if the push enum has no constant of that name, and no
        // message id is set.
        Intent intent = buildPushIntent(context, pushType == null ? null
                : com.torbelio.android.plan.push.PushType.valueOf(pushType.name()), null, typeId);
        // A non-empty url overwrites the link derived from the push type in the same extra, so
        // only the url is opened.
        if (TextUtil.isNotEmpty(url)) {
            intent.putExtra(EXTRA_STRING_INTENT_URL, url);
        }
        return intent;
    }

    /**
     * 跳转到New界面
     */
    private void switchTo4Push(Intent intent) {
        if (intent == null) {
            return;
        }
        // The extra may be absent; the resulting string, null or not, is passed on to
        // NotificationUtils.startActivityByUri unchanged.
        String uri = intent.getStringExtra(EXTRA_STRING_INTENT_URL);
        NotificationUtils.startActivityByUri(this, uri);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        // Event types are bare numbers; 1 refreshes the first page, profile, header and push flag,
        // 2 clears push state and the saved last finished plan, 3 only refreshes the first page, 4
        // clears the push flag, 5 finishes the activity.
        switch (event.type) {
            case 1:
                // The cast relies on page 0 being MineFragment, as set up in initContentView.
                if (mViewPagerAdapter.getItem(0) != null) {
                    ((MineFragment) mViewPagerAdapter.getItem(0)).onRefresh();
                }
                // Reloading the profile may open the bind-phone screen if the account has no bound
                // phone.
                loadUserProfile();

                refreshHeadTitleStatus();
                checkNewPush();

                break;
            case 2:
                isHaveNewPush = false;
                invalidateOptionsMenu();
                refreshHeadTitleStatus();

                // Clearing the last finished plan and resetting the last push time to 0 means the
                // next checkNewPush asks for pushes since time 0.
                QyerApplication.getCommonPrefs().saveLastFinishPlan(null);
                QyerApplication.getCommonPrefs().saveLastPushTime(0);
                if (mViewPagerAdapter.getItem(0) != null) {
                    ((MineFragment) mViewPagerAdapter.getItem(0)).onRefresh();
                }
                break;
            case 3:
                if (mViewPagerAdapter.getItem(0) != null) {
                    ((MineFragment) mViewPagerAdapter.getItem(0)).onRefresh();
                }
                break;
            case 4:
                // The red icon is switched off at once by rebuilding the menu; no server call is
                // made.
                isHaveNewPush = false;
                invalidateOptionsMenu();
                break;
            case 5:
                finish();
                break;
            default:
                break;
        }
    }

    public static Intent getIntent(Activity activity) {
        // Plain launch with no extras; switchTo4Push then finds no url.
        return new Intent(activity, MainActivity.class);
    }

    public static void startMainActivity(Activity activity) {
        activity.startActivity(getIntent(activity));
    }

    /**
     * The action and data are stored on the intent as given; this activity's code shown here reads
     * neither.
     */
    public static void startMainActivity(Activity activity, Uri data, String action) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setAction(action);
        intent.setData(data);
        activity.startActivity(intent);
    }

    public static void startMainActivity(Activity activity, Uri data, String action, Boot boot) {
        Intent intent = new Intent(activity, MainActivity.class);
        // initData reads this Boot under the same "boot" key and opens its url when it is
        // non-empty.
        intent.putExtra("boot", boot);
        intent.setAction(action);
        intent.setData(data);
        activity.startActivity(intent);
    }


    /**
     * 再按一次退出对话框
     */
    @Override
    public void onBackPressed() {
        // The drawer takes priority: while it is open, back only closes it and the exit countdown
        // is not started.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (mPreExit) {
            // The pending reset is removed before exiting so the handler will not touch the
            // finishing activity's flag.
            mExitHandler.removeMessages(MSG_WHAT_EXIT);
            super.onBackPressed();
            finish();
        } else {
            // On the first press this either shows the rating prompt or starts the two-second exit
            // window.
            goAppStoreCommitDialog();
        }
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // The drawer is closed first and the chosen action runs only once the close observable
        // emits, delivered on the main thread, so new screens open after the drawer has slid away.
        RxViewUtil.close(mDrawerLayout).compose(RxUtil.rxSchedulerHelper(AndroidSchedulers.mainThread()))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        switch (item.getItemId()) {
                            case R.id.nav_journey:
                                onUmengEvent("menu_myplan");
                                mViewPager.setCurrentItem(0);
                                break;
                            case R.id.nav_question:
                                onUmengEvent("menu_myask");
                                // Items needing an account send logged-out users to the login
                                // screen with request code 0 instead.
                                if (QyerApplication.getUserManager().isLogin()) {
                                    ToolBoxAskActivity.startActivity(MainActivity.this);
                                } else {
                                    LoginActivityNew.startActivityForResultByLogin(MainActivity.this, 0);
                                }
                                break;
                            case R.id.nav_order:
                                onUmengEvent("menu_myorder");
                                if (QyerApplication.getUserManager().isLogin()) {
                                    WebBrowserActivity.startWebBrowserActivity(MainActivity.this, "https://m.planner.example/u/lm-order", true, false);
                                } else {
                                    LoginActivityNew.startActivityForResultByLogin(MainActivity.this, 0);
                                }
                                break;
                            case R.id.nav_favorite:
                                CollectionListActivity.startActivity(MainActivity.this);
                                break;
                            case R.id.nav_plantailor:
                                onUmengEvent("menu_plantailor");
                                PlanTailorActivity.startActivity(MainActivity.this, "https://m.planner.example/z/travelgroup/", false);
                                break;
                            case R.id.nav_praise:
                                onUmengEvent("menu_encourage");
                                AppInfoUtil.startAppMarketActivity(MainActivity.this);
                                break;
                            case R.id.nav_setting:
                                onUmengEvent("menu_setting");
                                AppSettingActivity.startActivity(MainActivity.this);
                                break;
                            case R.id.nav_share:
                                onUmengEvent("menu_recommendAPP");
                                showAppShareDialog();
                                break;
                            case R.id.nav_help:
                                onUmengEvent("menu_instuction");
                                HelpActivity.startActivity(MainActivity.this);
                                break;
                            case R.id.nav_email:
                                onUmengEvent("menu_feedback");
                                FeedbackActivity.startActivity(MainActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // Returning false tells NavigationView not to show the tapped item as selected, so the
        // drawer keeps no highlighted entry.
        return false;
    }

    /*******************************************************************
     *
     * 右上角push通知
     *
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu holding the message item whose icon onPrepareOptionsMenu sets.
        getMenuInflater().inflate(R.menu.menu_act_main_message, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem mItem = menu.findItem(R.id.message);
        if (mItem != null) {
            // The reminder icon needs both a login and the new-push flag; a logged-out user always
            // sees the plain icon.
            if (QyerApplication.getUserManager().isLogin() && isHaveNewPush) {
                mItem.setIcon(R.drawable.ic_setting_message_remind);
            } else {
                mItem.setIcon(R.drawable.ic_setting_message);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.message) {
            onUmengEvent("notification");
            if (QyerApplication.getUserManager().isLogin()) {
                // The flag is cleared before opening the notification list; the icon follows the
                // next time the menu is prepared.
                isHaveNewPush = false;
                NotificationActivity.startActivity(MainActivity.this);
            } else {
                LoginActivityNew.startActivityForResultByLogin(MainActivity.this);
            }
        }

        // true is returned for every item, including ones not handled here.
        return true;
    }

/*******************************************************************
 *
 * 右下角fab按钮控制
 */

    private void toSearchPlan() {
        onUmengEvent("planlibrary_search");
        Intent intent = new Intent(MainActivity.this, SearchAllInActivity.class);
        // Opens the search screen in library mode with request code 100, animated out of the fab
        // in the toolbar colour.
        intent.putExtra("ex_key_search_type", SearchType.LIBRARY);
        AnimationUtil.startActivityForResult(MainActivity.this, intent, 100, mFabButton, R.color.toolbar_bg);
    }

    private void toSearchHotel() {
        onUmengEvent("mainact_fab_hotel");
        // The type check guards the cast, so if page 2 is not a MainHotelRvFragment the click only
        // sends the analytics event.
        if (fragments.get(2) instanceof MainHotelRvFragment) {
            ((MainHotelRvFragment) fragments.get(2)).onDepartureBtnClick();
        }
    }

    /**
     * Location hint dialog shown while the permission request is pending; dismissed when the
     * request emits a result or an error.
     */
    private AlertDialog alertDialog;

    public void initAddress() {
        // The flag makes this method a one-shot per activity instance; see the field above.
        if (hasLocationPermission) {
            return;
        }

        // The location task only logs its outcome; on failure it logs the latitude of the saved
        // address, and the catch covers a missing saved address.
        final UserLocationTask mUserLocationTask = new UserLocationTask(QyerApplication.getContext()) {

            @Override
            public void onSuccess(Address address) {
                LogMgr.i("  address: OK" + address.toString());
            }

            @Override
            public void onPre() {
            }

            @Override
            public void onFailed(int code) {
                try {
                    LogMgr.i("  address:   onFailed()" + QyerApplication.getCommonPrefs().getAddress().getLat());
                } catch (Exception e) {
                    LogMgr.i("  address:   onFailed()");
                }
            }
        };

        // The dialog has empty title and button texts and no click listener, so it serves only as
        // an explanation while the system prompt is up.
        alertDialog = DialogUtil.getCommonAlertDialog(this, getString(R.string.tips_permission_location_for_hotel), "", "", null);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits a single true only when both location permissions are granted, and
        // location loading starts only then.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        alertDialog.dismiss();
                        if (aBoolean) {
                            mUserLocationTask.executeLoadLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        alertDialog.dismiss();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Set synchronously after subscribing, before the user answers, so even a denial means the
        // prompt is not repeated.
        hasLocationPermission = true;
    }

    private void toCreatePlan() {
        if (QyerApplication.getUserManager().isNotLogin()) {
            onUmengEvent("DashBoard_bordercreate");
            // Logged-out users may create plans while fewer than two ids are saved; for example
            // with two ids saved a login prompt appears, with one the create screen opens.
            if (QyerApplication.getCommonPrefs().getCreatePlanIds4NoLogin().size() >= 2) {//告知为登录用户只能创建两个plan，提示登录
                DialogUtil.getCommonConfirmDialog(this
                        , R.string.tips_creat_plan_notLogin
                        , new BaseDialog.OnClickListener() {

                            @Override
                            public void onClick(BaseDialog dialog) {
                                LoginActivityNew.startActivityForResultByLogin(MainActivity.this);
                                dialog.dismiss();
                            }
                        }).show();
            } else { //未登录，可创建plan，现在创建界面
                // Request code 0, animated out of the fab in the toolbar colour; the same launch
                // is used for logged-in users with a bound phone.
                AnimationUtil.startActivityForResult(this, new Intent(this, CreateDateActivity.class), 0,
                        mFabButton, R.color.toolbar_bg);
            }
        } else {
            // A logged-in user without a bound phone is sent to the bind-phone dialog instead of
            // the create screen; the flag is the one loadUserProfile saves.
            if (QyerApplication.getUserManager().isUserBindPhone()) {
                LogMgr.i("创建行程：已登录 已绑定，执行创建步骤");
                onUmengEvent("planlist_create");
                AnimationUtil.startActivityForResult(this, new Intent(this, CreateDateActivity.class), 0,
                        mFabButton, R.color.toolbar_bg);//已登录
            } else {
                LogMgr.i("创建行程：已登录 未绑定，→_→去绑定");
                BindPhoneDialogActivity.startActivity(MainActivity.this);
            }
        }
    }


/*******************************************************************
 *
 * 再一次退出程序
 */

    private void goAppStoreCommitDialog() {
        // When the saved preference says so, back shows the rating prompt, whose button only shows
        // a toast; mPreExit stays false, so this branch never leads to an exit.
        if (QyerApplication.getCommonPrefs().getCommitTime()) {
            DialogUtil.getCommonAlertDialog(this, getString(R.string.txt_dialog_content_appstore), getString(R.string.txt_tip), getString(R.string
                    .txt_praise), new BaseDialog.OnClickListener() {
                @Override
                public void onClick(BaseDialog alertDialog) {
                    showToast(R.string.txt_praise);
                }
            }).show();

        } else {
            // The first back press outside page 0 also jumps back to page 0.
            if (mCurrentItem != 0) {
                mViewPager.setCurrentItem(0);
            }
            ToastUtil.showToast(R.string.toast_exit_tip);
            // Starts the two-second window: for example a second press at 1.5 s exits, while at
            // 2.5 s the handler has already cleared mPreExit and the toast shows again.
            mExitHandler.sendEmptyMessageDelayed(MSG_WHAT_EXIT, 2000);
            mPreExit = true;
        }
    }

    /**
     * 跳转到个人设置页面
     */
    void toUserDetailActivity() {
        // Without a network only a toast is shown; with one, logged-in users see their detail
        // screen and others the login screen.
        if (DeviceUtil.isNetworkEnable()) {
            if (QyerApplication.getUserManager().isLogin()) {
                MeetTaDetailActivity.startActivityFromSetting(MainActivity.this);
            } else {
                LoginActivityNew.startActivityForResultByLogin(MainActivity.this);
            }
        } else {
            showToast(R.string.error_no_network);
        }
    }

    /**
     * 显示分享dialog，分享app
     */
    public void showAppShareDialog() {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(ResLoader.getStringById(R.string.share_app_name));
        //分享出去的url
        shareBean.setLinkUrl("http://www.planner.example/getapp/plan");

        // Opens the share dialog with the app title and download link; its button callback just
        // dismisses the dialog.
        final ShareDialog dialog = DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_APP, shareBean, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog alertDialog) {
                alertDialog.dismiss();
            }
        });

        dialog.show();
    }
}
