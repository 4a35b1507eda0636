/*
 * Hosts a two-page editor for a plan: page 0 shows an EditCityFragment and page 1 an
 * EditPlanFragment, both built in initData from the Plan, plan id and one-day id string in the
 * launching Intent. initContentView puts those two instances into the pager, so it depends on
 * initData having created them. When the user leaves a page whose fragment reports
 * isContentModified, that fragment's sort task runs, and its ExecutorCallBack either records the
 * change or sends the pager back to the page that failed. Leaving by the toolbar back icon or the
 * back key goes through exit(), which saves the current page in the same way. sendRefreshAndExit
 * then logs an analytics event, posts any needed refresh notices and finishes.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rentalor.adapter.ExFragmentStateFixedPagerAdapter;
import com.rentalor.util.DeviceUtil;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.web.MapOneDayWebActivity;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程编辑顶层页面
 */
public class EditPlanActivity extends QyerActionBarActivity {
    /**
     * Extra keys read in initData and written by startEditPlanActivity. KEY_PLAN, EX_KEY_PLAN_ID
     * and EX_KEY_ONEDAY_IDS are also used as argument keys in the fragment bundles, so the
     * fragments must read these same strings.
     */
    private static final String KEY_PLAN = "key_plan";
    private static final String EX_KEY_PLAN_ID = "ex_key_plan_id";
    private static final String EX_KEY_ONEDAY_IDS = "ex_key_oneday_ids";
    private static final String KEY_ONEDAY = "key_oneday";
    private static final String KEY_CHECKED_ITEM = "checked_item";
    private Plan mBasePlan;
    private String mPlanId;
    private String mOneDayIds;

    @BindView(R.id.toolbar)
    Toolbar     mToolbar;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout   mTabs;

    /**
     * Index of the selected page: 0 for city, 1 for day plan. It starts from the intent and is
     * updated on every page selection; sendRefreshAndExit and updateSimplePlanCityList branch on
     * it.
     */
    private int mCheckedItem;
    private EditCityFragment editCityFragment;
    private EditPlanFragment editPlanFragment;
    /**
     * Set true after a city-page save succeeds on moving to page 1, and false when page 1 is
     * selected with no pending city change.
     */
    public boolean editCityIsModiFied = false;
    /**
     * When true, sendRefreshAndExit posts ObjEvent type 11 on the default EventBus before
     * finishing.
     */
    public boolean isBackToPlanReview=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Turns on EventBus use before super.onCreate runs, so onEventMainThread can receive
        // ObjEvent posts.
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_plan_fragment);
        setStatusBarColorResource(R.color.statusbar_bg);
        setElevationShow(false);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The same Plan instance is put into both fragment bundles below, so both pages start from
        // the same plan data.
        mBasePlan = (Plan) intent.getSerializableExtra(KEY_PLAN);
        mPlanId = intent.getStringExtra(EX_KEY_PLAN_ID);
        mOneDayIds = intent.getStringExtra(EX_KEY_ONEDAY_IDS);
        // Defaults to page 0, the city page, when the caller gives no index.
        mCheckedItem = intent.getIntExtra(KEY_CHECKED_ITEM, 0);
        // The day-plan fragment gets the plan id, one-day ids and plan, while the city fragment
        // gets only the plan.
        editPlanFragment = new EditPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EX_KEY_PLAN_ID, mPlanId);
        bundle.putString(EX_KEY_ONEDAY_IDS, mOneDayIds);
        bundle.putSerializable(KEY_PLAN, mBasePlan);
        editPlanFragment.setArguments(bundle);
        editCityFragment = new EditCityFragment();
        Bundle cityBundle = new Bundle();
        cityBundle.putSerializable(KEY_PLAN, mBasePlan);
        editCityFragment.setArguments(cityBundle);
    }

    @Override
    protected void initTitleView() {
        try {
            // Hides the base class toolbar and installs the layout's own mToolbar as the action
            // bar.
            goneView(getToolbar());
            mToolbar.setTitle(ResLoader.getStringById(R.string.activity_title_edit_plan));
            mToolbar.setTitleTextAppearance(this, R.style.TitleStyle);
            mToolbar.setSubtitleTextAppearance(this, R.style.SubTitleStyle);
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	if(!DeviceUtil.isNetworkEnable()){
                		EditPlanActivity.this.finish();	
                	}
                    // exit returns true only when the current page needs no save. Otherwise the
                    // save callback calls sendRefreshAndExit itself, so it is not called here.
                    boolean result = exit();
                    if(result==true){
                    	sendRefreshAndExit();                    
                    }
                    
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item visibility is decided afterwards in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_act_oneday, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The map needs network access and the day-plan fragment's current OneDay. A null day
        // means there is nothing to show, so the tap is consumed silently.
        if (item.getItemId() == R.id.openMap) {
            if (!DeviceUtil.isNetworkEnable()) {
                showToast(R.string.no_network);
            } else {
                OneDay oneDay = editPlanFragment.getCurrentOneDay();
                if (oneDay == null) {
                    return true;
                }
                onUmengEvent("Dailyview_switch_map");
                MapOneDayWebActivity.startActivityFormOneDay(EditPlanActivity.this, oneDay.getEventInfoList(), "");
            }
        }
        // Every item is reported as handled, including items this method ignores.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The "more" item is always hidden. The map item shows only on page 1;
        // invalidateOptionsMenu on each page change re-runs this method.
        MenuItem moreItem = menu.findItem(R.id.more);
        MenuItem item = menu.findItem(R.id.openMap);
        moreItem.setVisible(false);
        if (mViewPager.getCurrentItem() == 0) {
            item.setVisible(false);
        } else {
            item.setVisible(true);
        }
        return true;
    }

    @Override
    protected void initContentView() {
        // List order fixes the page indices used throughout the class: 0 is the city page and 1 is
        // the day-plan page. Titles follow the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragmentList.add(editCityFragment);
        fragmentList.add(editPlanFragment);
        titles.add(getString(R.string.txt_city));
        titles.add(getString(R.string.txt_dayplan));
        mViewPagerAdapter = new ExFragmentStateFixedPagerAdapter(getSupportFragmentManager());
        // The page-change and exit logic call methods on the two fragment fields directly, so the
        // adapter is told not to destroy its items.
        mViewPagerAdapter.setFragmentItemDestoryEnable(false);
        mViewPagerAdapter.setFragments(fragmentList);
        mViewPagerAdapter.setListTitle(titles);
        mViewPager.setAdapter(mViewPagerAdapter);
        mTabs.setupWithViewPager(mViewPager);
        // The initial page is set before the listener is added, so opening on page 1 does not
        // trigger the save logic in onPageSelected.
        mViewPager.setCurrentItem(mCheckedItem);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {

                // Reaching page 0 means the user left the day-plan page. For example, after
                // reordering days on page 1 and swiping to page 0, a failed sort with code 100
                // shows the no-permission dialog and moves the pager back to page 1.
                if (position == 0) {
                    if (editPlanFragment.isContentModified) {
                        editPlanFragment.exeCuteOnDaySortTask(new ExecutorCallBack() {
                            @Override
                            public void callBack(boolean isOK, int code) {
                                if (isOK) {
                                    // Remembers that something was saved, so sendRefreshAndExit
                                    // sends the refresh broadcasts.
                                    isHasContentModify = true;
                                } else {
                                    // 100: 无权限
                                    if (code == 100) {
                                        showNoPermissionDialog();
                                    }
                                    mViewPager.setCurrentItem(1);
                                }
                            }

                        }, true);
                    }
                } else if (position == 1) {
                    // Reaching page 1 means the user left the city page, so pending city edits are
                    // saved first.
                    if (editCityFragment.isContentModified) {
                        editCityFragment.executePlanSortTask(new ExecutorCallBack() {
                            @Override
                            public void callBack(boolean isOK, int code) {
                                if (isOK) {
                                    isHasContentModify = true;
                                    editCityIsModiFied=true;
                                    // Passes the city page's new one-day id order to the day-plan
                                    // fragment, but only while the city fragment is attached.
                                    if(editCityFragment.isAdded()){
                                        editPlanFragment.updateOneDayIds(editCityFragment.getSimplePlan().getOneDayIds());
                                    }
                                } else {
                                    if (code == 100) {
                                        showNoPermissionDialog();
                                    }
                                    mViewPager.setCurrentItem(0);
                                }
                            }
                        }, false);
                    }else {
                        editCityIsModiFied=false;
                    }
                }
                // Recorded even if a save callback later moves the pager back. That setCurrentItem
                // runs onPageSelected again and updates this value for the restored page.
                mCheckedItem = position;
                // Re-runs onPrepareOptionsMenu so the map item matches the new page.
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a save is pending, this returns false without calling super, so default back
        // handling does not start; the save callback finishes the activity later.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(!DeviceUtil.isNetworkEnable()){
        		EditPlanActivity.this.finish();	
        	}
            boolean result = exit();
            if(result==true){
                sendRefreshAndExit();
            }else {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private ExFragmentStateFixedPagerAdapter mViewPagerAdapter = null;
    /**
     * Set true by any successful save on either page, and read only by sendRefreshAndExit to
     * decide on refresh broadcasts.
     */
    private boolean isHasContentModify = false;

    /** true 时直接退出 */
    boolean isExitResult = false;

    /**
     * Saves the current page's fragment if it reports changes and returns before the save result
     * arrives. On success the callback exits; on failure it shows the no-permission dialog for
     * code 100 and otherwise the retry dialog. The return value is isExitResult, which this method
     * sets to true when nothing is pending and which keeps its value across calls.
     */
    public boolean exit() {
        if (mViewPager.getCurrentItem() == 0) {
            if (editCityFragment.isContentModified) {
                editCityFragment.executePlanSortTask(new ExecutorCallBack() {
					 
					@Override
					public void callBack(boolean isOK, int code) {
						if (isOK) {
							isHasContentModify=true;
							sendRefreshAndExit();
						} else {
							if(code == 100){
								showNoPermissionDialog();
							}else {
								showWarnTipDialog();
							}
						}
					}
				}, true);
			}else {
                isExitResult = true;
            }
        }else {
            if (editPlanFragment.isContentModified) {
                editPlanFragment.exeCuteOnDaySortTask(new ExecutorCallBack() {
                    @Override
                    public void callBack(boolean isOK, int code) {
                        if (isOK) {
                            isHasContentModify=true;
                            sendRefreshAndExit();
                        } else {
                            if (code == 100) {
                                showNoPermissionDialog();
                            } else {
                                showWarnTipDialog();
                            }
                        }
                    }
                }, true);
            }else {
                isExitResult = true;
            }
        }
        return isExitResult;
    }

    /**
     * Fragments report a save result through this interface. Callers read code only when isOK is
     * false.
     */
    public interface ExecutorCallBack {
        void callBack(final boolean isOK, final int code);
    }

    /** 保存失败时提示弹框 放弃则finish, 重试则再次exit */
    private void showWarnTipDialog() {
        // "Give up" finishes without refresh broadcasts. "Retry" calls exit() again, which
        // restarts the save if the page is still modified.
        DialogUtil.getCommonConfirmDialog(EditPlanActivity.this, ResLoader.getStringById(R.string.txt_dialog_content_no_network), ResLoader.getStringById(R.string.txt_tip),
                ResLoader.getStringById(R.string.txt_giveup_edit), ResLoader.getStringById(R.string.txt_retry), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        exit();
                    }
                }).show();
    }

    /** 无权限时提示弹框 点击这个finish */
    private void showNoPermissionDialog() {
        // The single button finishes the activity without sending refresh broadcasts.
        DialogUtil.getCommonAlertDialog(EditPlanActivity.this, ResLoader.getStringById(R.string.txt_dialog_content_no_permission), ResLoader.getStringById(R.string.txt_tip),
                ResLoader.getStringById(R.string.txt_i_konw), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    /**
     * @param checkedItem 0: selected city; 1: selected the plan
     */
    public static void startEditPlanActivity(Activity context, Plan plan, String planId, String oneDayIds, int checkedItem) {
        // The extra keys must match the ones read in initData. checkedItem becomes the initial
        // page.
        Intent intent = new Intent(context, EditPlanActivity.class);
        intent.putExtra(KEY_PLAN, plan);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_ONEDAY_IDS, oneDayIds);
        intent.putExtra(KEY_CHECKED_ITEM, checkedItem);
        context.startActivity(intent);
    }

    public void updateSimplePlanCityList(List<OneDay> oneDayList) {
        // The new day list is stored only while the day-plan page is selected; in every other case
        // the call is ignored.
        if (mCheckedItem != 1) {
            return;
        }
        mBasePlan.setListOneDay(oneDayList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ObjEvent event) {
        // Type 15 carries a OneDay in msg, which is passed to the day-plan fragment; other types
        // are ignored.
        switch (event.type) {
            case 15:
                OneDay oneday = (OneDay) event.msg;
                editPlanFragment.updateOneDayDetailUIOnOpt(oneday);
                break;
        }
    }

    /**
     * Runs in a fixed order: an analytics event chosen by the current page, the optional type 11
     * post, the one-day and plan-preview refresh broadcasts if any save succeeded, then finish.
     */
    public void sendRefreshAndExit() {
        if (mCheckedItem == 1) {
            onUmengEvent("Dailyview_more_switch_back");
        } else {
            onUmengEvent("switchcity_back");
        }
        if(isBackToPlanReview){
            EventBus.getDefault().post(new ObjEvent(11));
        }
        if (isHasContentModify) {
            QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
            QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
        }
        finish();
    }
}
