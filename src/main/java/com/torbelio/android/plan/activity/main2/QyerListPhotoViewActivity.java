/*
 * Full-screen pager over a list of image URLs, opened through startPhotoView for viewing only or
 * startPhotoViewForResult for viewing with deletion. buildIntent writes the extras that initData
 * reads back. initContentView builds the pager at the starting index and keeps position and the
 * current/total title in step as pages change. In delete mode a menu item removes the current URL
 * and rebuilds the pager, and leaving the screen returns the remaining and deleted lists.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.rentalor.util.DensityUtil;
import com.rentalor.view.PhotoViewPager;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QyerListPhotoViewActivity extends BaseActivity {

    @Bind(R.id.photoPager)
    PhotoViewPager     mPhotoPager;
    private PhotoPagerAdapter photoAdapter;

    /**
     * Created on the first deletion, so it is still null in the result when nothing was deleted.
     */
    private ArrayList<String> deletedUrls;
    private boolean            showDelete = false;
    private boolean            showTitle  = true;

    private ArrayList<String> picList;
    /**
     * Index of the shown photo, read by setupPager, buildPageTitle and the delete action.
     */
    int position;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager);
    }

    @Override
    public void finish() {
        // Routing finish through finishWithResult in delete mode means that the back button also
        // delivers the result.
        if (showDelete) {
            finishWithResult();
        } else {
            super.finish();
        }
    }

    @Override
    protected void initData() {
        picList = (ArrayList<String>) getIntent().getSerializableExtra("key_pic_list");
        showTitle = getIntent().getBooleanExtra("key_show_title", true);
        showDelete = getIntent().getBooleanExtra("key_show_delete", false);
        // The key must match the one buildIntent writes, spelled exactly as it stands; otherwise
        // the start index falls back to 0.
        position = getIntent().getIntExtra("key_positioin", 0);
        count = picList.size();

    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        if (showTitle) {
            setTitle(buildPageTitle());
        }
    }

    @Override
    protected void initContentView() {
        mPhotoPager.setPageMargin(DensityUtil.dpToPx(4.0F));
        setupPager();
        // 记录当前页面的pos，刷新activity的标题栏
        mPhotoPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                QyerListPhotoViewActivity.this.position = position;
                // 显示页数
                updateTitle();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only delete mode gets the delete item; in view-only mode the menu stays empty.
        if (showDelete) {
            getMenuInflater().inflate(R.menu.menu_activity_photoview_del, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_del:
                if (deletedUrls == null) {
                    deletedUrls = new ArrayList<String>();
                }
                // Removes the photo at the current index. For example, with [a, b, c] at position
                // 0, a is recorded as deleted, the list becomes [b, c], count becomes 2 and the
                // title reads 1/2.
                String url = picList.get(position);
                deletedUrls.add(url);
                picList.remove(position);
                count = picList.size();
                // The pager gets a fresh adapter so that it picks up the shortened list, and is
                // then moved back to position.
                setupPager();
                updateTitle();
                // Deleting the last remaining photo closes the screen at once, returning an empty
                // select_result.
                if (count == 0) {
                    finishWithResult();
                }
                break;
        }
        return true;
    }

    private String buildPageTitle() {
        String title = "0/0";
        if (count == 0) {
            title = "0/0";
        } else if (count == 1) {
            // With one photo left, position is also forced to 0. This only happens while a title
            // is shown, because updateTitle skips this method otherwise.
            title = "1/1";
            position = 0;
        } else {
            // Titles are 1-based; for example, position 2 of 5 photos reads 3/5.
            title = (position + 1) + "/" + count;
        }
        return title;
    }

    final void updateTitle() {
        if (showTitle){
            setTitle(buildPageTitle());
        }
    }

    /**
     * 关闭界面时返回删除的图片列表和选中的图片列表
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", picList);
        intent.putStringArrayListExtra("delUrls", deletedUrls);
        setResult(Activity.RESULT_OK, intent);
        // Calls super.finish directly because the overridden finish would route back here while
        // showDelete is true.
        super.finish();
    }

    /**
     * 设置viewpager的adapter并设置现在所在照片的pos
     */
    private void setupPager() {
        photoAdapter = new PhotoPagerAdapter(QyerListPhotoViewActivity.this);
        // picList is handed over by reference, so removals made in the menu handler reach the new
        // adapter.
        photoAdapter.picList = picList;
        mPhotoPager.setAdapter(photoAdapter);
        mPhotoPager.setCurrentItem(position);
    }

    /**
     * 启动查看大图界面
     *
     * @param activity 调用界面
     * @param picList  大图list,必须为String类型
     * @param position 当前选中的图片的下标
     */
    public static void startPhotoView(Activity activity, ArrayList<String> picList, int position) {
        activity.startActivity(buildIntent(activity, picList, position, false));
    }

    /**
     * 启动查看大图界面，支持返回结果和删除图片
     *
     * @param activity 调用界面
     * @param picList  大图list,必须为String类型
     * @param position 当前选中的图片的下标
     */
    public static void startPhotoViewForResult(Activity activity, List<String> picList, int position) {
        // The caller receives the lists in onActivityResult under request code 102 with RESULT_OK.
        activity.startActivityForResult(buildIntent(activity, picList, position, true), 102);
    }

    /**
     * @param showDelete true 支持返回结果和删除图片 false只查看大图
     */
    private static Intent buildIntent(Activity activity, List<String> picList, int position,
            boolean showDelete) {
        Intent intent = new Intent(activity, QyerListPhotoViewActivity.class);
        // The list is copied into an ArrayList, so any List type can be passed.
        intent.putExtra("key_pic_list", new ArrayList<>(picList));
        intent.putExtra("key_positioin", position);
        // Both builders always turn the title on, so the default used in initData only matters for
        // other intents.
        intent.putExtra("key_show_title", true);
        intent.putExtra("key_show_delete", showDelete);
        // SINGLE_TOP reuses an instance of this activity that is already at the top of the task
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
