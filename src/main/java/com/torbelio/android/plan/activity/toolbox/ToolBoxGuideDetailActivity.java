/*
 * Reads a guide one page at a time in a ViewPager, where each page is a WebView loading one
 * catalogue entry's URL. A drawer at the end edge lists the same catalogue, so the reader can jump
 * to any page. handleData flattens the catalogue into drawer rows and into
 * mCatalogueListForAdapter, the page list, and stores each entry's page index on the entry itself.
 * It also picks the start page by matching the opened item's name. initData must run before
 * initContentView, because the pager is built from that page list and start index. Swiping, drawer
 * taps and the arrow buttons all end in changeTitleAndTipsIcon, which shows "page/total" and hides
 * an arrow at either end. Links inside pages are routed by scheme: qyerguide opens native screens,
 * http/https opens the in-app browser, and anything else goes to the system.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddPoiMapActivity;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.DealDetailWebActivity;
import com.torbelio.android.plan.activity.common.PicPageViewActivity;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.adapter.toolbox.GuideCatalogueAdapter;
import com.torbelio.android.plan.bean.GuideCatalogue;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PicBean;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ToolBoxGuideDetailActivity extends QyerActionBarActivity implements View.OnClickListener{

    /**
     * The drawer that holds mRecyclerView. It is opened and closed only at Gravity.END.
     */
    @BindView(R.id.drawer)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.filterRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.vpContent)
    ViewPager mViewPager;

    /**
     * The left and right arrow buttons step one page. Their visibility is set by
     * changeTitleAndTipsIcon.
     */
    @BindView(R.id.ivTipsLeft)
    ImageView ivTipsLeft;

    @BindView(R.id.ivTipsRight)
    ImageView ivTipsRight;

    private GuideCatalogueAdapter mFilterAdapter;

    /**
     * The ordered page list. An entry's index here equals its ViewPager position and the value
     * stored by setPosition.
     */
    private List<GuideCatalogue> mCatalogueListForAdapter;

    /**
     * The name of the item the screen was opened with. It is used only to find the start page.
     */
    private String mCurrentName;

    /**
     * The start page. It stays 0 when no name matches. When several entries share the name, the
     * last match wins.
     */
    private int mCurrentPosition;
    private String mPlanId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityt_toolbox_guide_detail);
    }

    /**
     * Both arrow buttons are routed to onClick(View), which tells them apart by id.
     */
    @OnClick({R.id.ivTipsRight, R.id.ivTipsLeft})
    void onTipsclick(View v) {
        onClick(v);
    }

    @Override
    protected void initData() {
        // The dialog shown here is dismissed at the end of initContentView, once the pager is
        // built.
        showLoadingDialog();
        // Unchecked cast of the list that startActivity put in as a Serializable extra.
        List<GuideCatalogue> directoryList = (List<GuideCatalogue>) getIntent().getSerializableExtra("directory");
        mPlanId = getIntent().getStringExtra("planId");
        GuideCatalogue item = (GuideCatalogue) getIntent().getSerializableExtra("item");

        // The "item" extra is required. If it is missing, getName() throws here.
        mCurrentName = item.getName();

        mFilterAdapter = new GuideCatalogueAdapter(this);

        // Builds the page list and start index before initContentView reads them.
        handleData(directoryList);

        mFilterAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                if (mFilterAdapter.getData().get(position).getObjType() == 1){
                    onTitleClick(position);
                }else {
                    onItemClick(position);
                }
            }
        });


    }

    @Override
    protected void initTitleView() {
        // Hides the base class toolbar and makes mToolbar the action bar, so setTitle text lands
        // on mToolbar.
        goneView(getToolbar());
        mToolbar.setTitleTextAppearance(this, R.style.TitleStyle);
        mToolbar.setSubtitleTextAppearance(this, R.style.SubTitleStyle);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setBackgroundResource(R.color.toolbar_bg_guide);
        setStatusBarColorResource(R.color.statusbar_bg_guide);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_directory, menu);
        // Returning true shows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the directory item opens the drawer. Every item returns true, so all selections
        // count as handled.
        if (id == R.id.directory) {
            openFilter();
        }

        return true;
    }

    @Override
    protected void initContentView() {
        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        // The drawer list is stretched to the full screen height.
        params.height = DeviceUtil.getScreenHeight();
        mRecyclerView.setLayoutParams(params);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mFilterAdapter);
        initViewPager();
        dismissLoadingDialog();
    }

    private void initViewPager() {
        GuideJnReadPagerAdapter adapter = new GuideJnReadPagerAdapter(this);
        adapter.setData(mCatalogueListForAdapter);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onUmengEvent("guide_detailpage_slide");
                changeTitleAndTipsIcon(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page is set without smooth scrolling. The explicit title update is still needed,
        // because the pager does not report a selection when the start page is the current page 0.
        mViewPager.setCurrentItem(mCurrentPosition);
        changeTitleAndTipsIcon(mCurrentPosition);
    }

    private void closeFilter() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END))
            mDrawerLayout.closeDrawer(Gravity.END);
    }

    private void openFilter() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.END))
            mDrawerLayout.openDrawer(Gravity.END);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only a second back leaves the screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    private void onTitleClick(int position) {
        GuideCatalogue item = (GuideCatalogue) mFilterAdapter.getData().get(position).getObjData();
        if (item == null)
            return;

        // A chapter without children jumps to the page index stored for it in handleData.
        if (item.getHaschild() == 0) {
            openView(item.getPosition());
        } else {
            // Expand or collapse the chapter together with its children
            item.setShow(!item.isShow());
            mFilterAdapter.notifyItemChanged(position);
            // Same rule as on the catalogue screen: children occupy the rows right after their
            // chapter.
            for (int i = 0; i < item.getChild().size(); i++) {
                item.getChild().get(i).setShow(item.isShow());
                mFilterAdapter.notifyItemChanged(i + 1 + position);
            }
        }
    }

    private void onItemClick(int position) {
        GuideCatalogue item = (GuideCatalogue) mFilterAdapter.getData().get(position).getObjData();
        if (item == null)
            return;
        openView(item.getPosition());
    }

    private void openView(int position) {
        onUmengEvent("guide_detailpage_catalog");
        // Smooth-scrolls to the page, updates the title and arrows at once, and then closes the
        // drawer.
        mViewPager.setCurrentItem(position, true);
        changeTitleAndTipsIcon(position);
        closeFilter();
    }
    private void changeTitleAndTipsIcon(int position) {
        // Positions are 0-based but shown 1-based. For example, position 2 of 10 pages shows
        // "3/10".
        setTitle((position + 1) + "/" + mCatalogueListForAdapter.size());
        if (mCatalogueListForAdapter.size() > 0) {
            // The first page hides the left arrow and the last page hides the right one. With no
            // pages, both are hidden.
            if (position == 0){
                goneView(ivTipsLeft);
                showView(ivTipsRight);
            }else if (position == mCatalogueListForAdapter.size() - 1){
                goneView(ivTipsRight);
                showView(ivTipsLeft);
            }else {
                showView(ivTipsLeft);
                showView(ivTipsRight);
            }
        }else {
            goneView(ivTipsLeft);
            goneView(ivTipsRight);
        }
    }

    // Flattens the catalogue into pages; only chapters with a URL and all children get a page
    private void handleData(List<GuideCatalogue> result) {
       // Rebuilt from scratch, so page indices always start at 0.
       mCatalogueListForAdapter = new ArrayList<>();
        List<ItemObjBean> list = new ArrayList<>();
        for (GuideCatalogue item : result) {
            list.add(new ItemObjBean(item, 1));
            // A chapter becomes a page only if its URL is non-empty, while children always become
            // pages. For example, chapter A with a URL and 2 children, plus chapter B without a
            // URL and with 1 child, gives pages A=0, A1=1, A2=2, B1=3 and drawer rows A, A1, A2,
            // B, B1.
            if (TextUtil.isNotEmpty(item.getUrl())) {
                item.setPosition(mCatalogueListForAdapter.size());
                mCatalogueListForAdapter.add(item);
            }
            // For a chapter, this reads the position stored above. A chapter without a URL keeps
            // whatever position it already had.
            if (item.getName().equals(mCurrentName))
                mCurrentPosition = item.getPosition();
            for (GuideCatalogue item1 : item.getChild()) {
                list.add(new ItemObjBean(item1, 2));
                item1.setPosition(mCatalogueListForAdapter.size());
                mCatalogueListForAdapter.add(item1);
                if (item1.getName().equals(mCurrentName))
                    mCurrentPosition = item1.getPosition();
            }
        }

        // The drawer rows use the same type codes as the catalogue screen: 1 for a chapter, 2 for
        // a child.
        mFilterAdapter.setData(list);
        mFilterAdapter.notifyDataSetChanged();

    }

    /**
     * Exposes the plan id received in the "planId" extra.
     */
    public String getPlanId() {
        return mPlanId;
    }

    /**
     * The cast lets the list travel as an extra. The runtime list must really be Serializable, or
     * the cast throws.
     */
    public static void startActivity(Activity activity, List<GuideCatalogue> directoryList, GuideCatalogue item, String planId) {
        Intent intent = new Intent(activity, ToolBoxGuideDetailActivity.class);
        intent.putExtra("directory",(Serializable) directoryList);
        intent.putExtra("item",item);
        intent.putExtra("planId",planId);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivTipsLeft:
                // Steps back one page unless the pager is already on the first page.
                if (mCatalogueListForAdapter.size() > 0){
                    if (mViewPager.getCurrentItem() != 0){
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    }
                }
                break;
            case R.id.ivTipsRight:
                if (mCatalogueListForAdapter.size() > 0){
                    // Steps forward one page. ViewPager clamps any index past the last page to the
                    // last page.
                    if (mViewPager.getCurrentItem() != mCatalogueListForAdapter.size()){
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                }
                break;
        }
    }

    /**
     * An inner, non-static class, so the WebView client can read mPlanId and call the activity's
     * startActivity.
     */
    class GuideJnReadPagerAdapter extends ExPagerAdapter<GuideCatalogue> {

        private Activity mActivity;

        public GuideJnReadPagerAdapter(Activity activity) {
            mActivity = activity;
        }

        @Override
        protected View getItem(ViewGroup parent, int position) {
            // Each page gets a new WebView, which destroyItem destroys when the pager drops the
            // page.
            WebView webview = new WebView(parent.getContext());
            webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setBlockNetworkImage(false);
            webview.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            webview.setWebViewClient(mWebViewClient);
            // Every page URL gets the source=app query appended.
            webview.loadUrl(getData().get(position).getUrl() + "?source=app");
            return webview;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // This cast relies on the page object being the WebView that getItem returned.
            WebView webView = (WebView) object;
            // Child views are removed before destroy() to release the page's web content.
            webView.removeAllViews();
            webView.destroy();
            super.destroyItem(container, position, object);
        }

        /**
         * A single client shared by every page the adapter creates.
         */
        private WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL lets the WebView handle the load itself.
                if (url == null)
                    return false;
                Uri uri = Uri.parse(url);
                // In-guide links open native screens
                if ("qyerguide".equals(uri.getScheme())) {
                    startActivityFromGuide(uri);
                    return true;
                }

                if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                    WebBrowserActivity.startWebBrowserActivity(mActivity, url);
                    return true;
                } else {
                    // Other schemes go to the system. If no app can handle the link, startActivity
                    // throws, and returning false leaves it to the WebView.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }

            private void startActivityFromGuide(Uri uri) {
                if (uri == null)
                    return;

                switch (uri.getAuthority()) {
                    case "image":
                        // Each case needs its query parameter. When it is missing, the link is
                        // swallowed without opening anything.
                        if (uri.getQueryParameter("url") != null)
                            startImageActivity(uri.getQueryParameter("url"));
                        break;
                    case "poi":
                        if (uri.getQueryParameter("id") != null)
                            startPoiActivity(uri.getQueryParameter("id"));
                        break;
                    case "map":
                        if (uri.getQueryParameter("poiids") != null)
                            startPoiMapActivity(uri.getQueryParameter("poiids"));
                        break;
                    case "zhekou":
                        if (uri.getQueryParameter("id") != null)
                            startDealActivity(uri.getQueryParameter("id"));
                        break;
                    default:
                        break;
                }
            }

            private void startDealActivity(String id) {
                // The deal page URL is built by appending the id to a fixed prefix.
                DealDetailWebActivity.startActivity(mActivity, "http://m.travel-guide.example/z/deal/" + id);
            }

            private void startPoiMapActivity(String poiids) {
                // The poiids value is passed on as one unparsed string, together with the plan id.
                AddPoiMapActivity.startActivity4GuidePoiList(mActivity, mPlanId, poiids);
            }

            private void startPoiActivity(String id) {
                PoiDetailActivity.startPoiDetailActivityForResultFromGuide(mActivity, id, mPlanId);
            }

            private void startImageActivity(String url) {
                PicBean picBean = new PicBean();
                picBean.setPic(url);
                // Opens the picture viewer on a single PicBean that holds the link's url
                // parameter.
                PicPageViewActivity.startPicPageViewActivity(mActivity, picBean, "");
            }
        };
    }
}
