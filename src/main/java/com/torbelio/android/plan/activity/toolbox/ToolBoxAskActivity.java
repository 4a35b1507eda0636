/*
 * Hosts the ask screen: a toolbar, a tab strip and a view pager of question-list fragments, plus a
 * floating button that opens a web page for posting a new question. The "planid" extra read in
 * initTitleView decides the pages: with a non-empty id, two plan-specific pages come before the
 * three personal ones; otherwise only the three personal pages appear. initContentView reads
 * mPlanId, so initTitleView has to run first. Selecting a tab moves the pager and records an event
 * through onUmengEvent, and swiping the pager moves the selected tab back. The static
 * startActivity helpers check the network first and only show a toast when offline.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.RxBaseActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.util.AnimationUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 描述：问大神
 *
 */
public class ToolBoxAskActivity extends RxBaseActivity implements UmengEvent {

    /**
     * The view fields below are filled by ToolBoxAskActivity_ViewBinding from the layout set in
     * onCreate, and are set back to null on unbind.
     */
    @BindView(R.id.toolbar)
    Toolbar                  mToolbar;
    @BindView(R.id.vpContent)
    ViewPager                mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout                mTabLayout;
    @BindView(R.id.floatingActionButton)
    FloatingActionButton     mFabButton;

    /**
     * Position of the selected tab, which equals the pager page index because tabs and fragments
     * are added in the same order.
     */
    private int                                mCurrentItem        = 0;
    /**
     * Plan id from the "planid" extra, where empty selects the three-page layout; through the
     * one-argument startActivity the extra is absent and getStringExtra replaces this with null.
     */
    private String                             mPlanId             = "";
    private ExFragmentFixedPagerAdapter        mViewPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_toolbox_ask);
    }

    @Override
    protected void initTitleView() {
        mToolbar.setTitle(R.string.activity_title_ask);
        supportActionBar(mToolbar);
        setStatusBarColorResource(R.color.statusbar_bg_ask);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPlanId = getIntent().getStringExtra("planid");
    }

    @Override
    protected void initContentView() {
        mViewPagerAdapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragmentItemDestoryEnable(false);
        ArrayList<Fragment> fragments = new ArrayList<>();

        // With a plan the pages are 0 related, 1 all, 2 mine, 3 answers and 4 follows; without
        // one, the last three move down to 0, 1 and 2.
        if(TextUtil.isNotEmpty(mPlanId)){
            //有关问题
            fragments.add(ToolBoxAskPlanQFragment.instantiate(mPlanId));
            //全部问题
            fragments.add(ToolBoxAskListQFragment.instantiate(mPlanId));
        }
        //我的提问
        fragments.add(ToolBoxAskMineQFragment.instantiate(mPlanId));
        //我的回答
        fragments.add(ToolBoxAskMineAnswerFragment.instantiate(mPlanId));
        //我的关注
        fragments.add(ToolBoxAskMineFollowFragment.instantiate(mPlanId));

        mViewPagerAdapter.setFragments(fragments);
        // Keeps up to two pages on each side of the current one alive, so from the first page the
        // next two keep their loaded lists.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setPageMargin(DensityUtil.dip2px(4.0F));
        // Tabs must be added in the same order and under the same condition as the fragments
        // above, or tab positions would point at the wrong pages.
        if(TextUtil.isNotEmpty(mPlanId)){
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.activity_title_tab_relation_ask));
            mTabLayout.addTab(mTabLayout.newTab().setText(R.string.activity_title_tab_all_ask));
        }
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.activity_title_tab_mine_question));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.activity_title_tab_mine_answer));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.activity_title_tab_mine_ask));
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurrentItem = tab.getPosition();
                // without a plan the first two tabs are absent, so shift to the full tab index
                int eventItem = TextUtil.isEmpty(mPlanId) ? mCurrentItem + 2 : mCurrentItem;
                // Example: with no plan, selecting tab 1 gives eventItem 3 and logs
                // "ask_mine_answer" with "MENU"; with a plan, tab 1 logs "ask_all".
                switch (eventItem){
                    case 0:
                        onUmengEvent("ask_relevant");
                        break;
                    case 1:
                        onUmengEvent("ask_all");
                        break;
                    case 2:
                        // The second argument marks the entry point: "MENU" without a plan and
                        // "TOOL" with one.
                        onUmengEvent("ask_mine_ask", TextUtil.isEmpty(mPlanId)?"MENU":"TOOL");
                        break;
                    case 3:
                        onUmengEvent("ask_mine_answer",TextUtil.isEmpty(mPlanId)?"MENU":"TOOL");
                        break;
                    case 4:
                        onUmengEvent("ask_mine_alsoask",TextUtil.isEmpty(mPlanId)?"MENU":"TOOL");
                        break;
                    default:
                        break;
                }
                // Moves the pager to the tapped tab and shows the floating button again if it was
                // hidden.
                mViewPager.setCurrentItem(mCurrentItem);
                showFabButton();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Makes the tab strip follow swipes, so the tabs and the pager stay on the same index.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // Passes the first click and drops any others within one second, so a burst of taps opens
        // the question page once.
        RxView.clicks(mFabButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                doCreat();
            }
        });

    }

    @OnClick(R.id.floatingActionButton)
    void doCreat(){
        onUmengEvent("ask_askbutton");
        toCreateNewQuestion();
    }

    /**
     * When offline this only shows a toast; otherwise it opens the search screen scoped to
     * mPlanId.
     */
    private void toSearchQuestion(){
        if (!DeviceUtil.isNetworkEnable()) {
            showToast(R.string.error_no_network);
            return;
        }
        SearchAllInActivity.StartSearchFromAsk(this,mPlanId);
    }

    private void toCreateNewQuestion(){
        if (!DeviceUtil.isNetworkEnable()) {
            showToast(R.string.error_no_network);
            return;
        }
        Intent intent = new Intent(this, WebBrowserActivity.class);
        intent.putExtra("KEY_URL","http://m.travelapp.example/ask/addquestion?source=app&fr=72");
        // Starts the web page with request code 100, animated from the floating button in the ask
        // background colour.
        AnimationUtil.startActivityForResult(this, intent, 100, mFabButton, R.color.toolbox_bg_ask);
    }

    public void showFabButton(){
        // The field is null once the binding is cleared, so a late tab callback does nothing.
        if(mFabButton == null){
            return;
        }
        if(!mFabButton.isShown()){
            mFabButton.show();
        }
    }

    @Override
    protected void initData() {

    }


    /**
     * Checks the network before launching; when offline it shows a toast and nothing starts.
     */
    public static void startActivity(Activity context,String planid) {
        if(!DeviceUtil.isNetworkEnable()){
            ToastUtil.showToast(R.string.error_no_network);
            return;
        }
        Intent intent = new Intent(context, ToolBoxAskActivity.class);
        intent.putExtra("planid", planid);
        context.startActivity(intent);
    }

    public static void startActivity(Activity context){
        if(!DeviceUtil.isNetworkEnable()){
            ToastUtil.showToast(R.string.error_no_network);
            return;
        }

        Intent intent = new Intent(context, ToolBoxAskActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_search, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.search);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search logs its event with the same MENU/TOOL marker as the tabs and then opens search;
        // every item returns true.
        if (item.getItemId() == R.id.search) {
            onUmengEvent("ask_search", TextUtil.isEmpty(mPlanId)?"MENU":"TOOL");
            toSearchQuestion();
            return true;
        }
        return true;
    }
}
