/*
 * Shows a list of photo paths or URLs in a swipeable pager, with an optional "n/total" title and,
 * in delete mode, a menu item that removes the current photo. getStartIntent writes the launch
 * options, and initData reads them into urlList, count and the flags that the title and pager
 * setup then use. A delete moves the current URL from urlList to mDelUrls, rebuilds the adapter
 * and refreshes the title. In delete mode every finish returns both lists to the caller, back
 * presses included.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.PhotoViewPager;
import com.rentalor.view.photoview2.PhotoView;
import com.rentalor.utils.FileUtils;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;

import java.util.ArrayList;
import java.util.List;

public class QyerListPhotoViewActivity extends QyerActionBarActivity{
    /**
     * Intent extra keys; they are private, so only getStartIntent writes these extras.
     */
    private static final String KEY_URL_LISTS  = "key_pic_list";
    private static final String KEY_POSITION   = "key_positioin";
    private static final String KEY_SHOW_TITLE = "key_show_title";
    private static final String KEY_SHOW_DELETE = "key_show_delete";
    private TripPhotoViewPageAdapter pageAdapter;
    @BindView(R.id.photoPager)
    PhotoViewPager           mPhotoPager;
    private int              mPosition;
    /**
     * Cached size of urlList; each removal must update it, because the title is computed from it.
     */
    private int              count;
    private ArrayList<String> urlList;
    private boolean isShowTitle = true;
    private boolean isShowDelete = false;
    /**
     * Created on the first delete, so it stays null, and the "delUrls" result extra is null, when
     * nothing was removed.
     */
    private ArrayList<String> mDelUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager);
    }

    @Override
    public void finish() {
        // In delete mode any finish path goes through finishForResult, so the caller always
        // receives the remaining and removed lists.
        if(isShowDelete){
            finishForResult();
        }else {
            super.finish();
        }
    }

    @Override
    protected void initData() {
        // The list extra is required, because size() is called on it below. getStartIntent always
        // stores an ArrayList, which makes the cast hold.
        urlList = (ArrayList<String>) getIntent().getSerializableExtra(KEY_URL_LISTS);
        isShowTitle = getIntent().getBooleanExtra(KEY_SHOW_TITLE, true);
        isShowDelete = getIntent().getBooleanExtra(KEY_SHOW_DELETE, false);
        mPosition = getIntent().getIntExtra(KEY_POSITION, 0);
        count = urlList.size();
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        if(isShowTitle) {
            setTitle(getTitleMidPhotoCountStr());
        }

    }

    @Override
    protected void initContentView() {
        mPhotoPager.setPageMargin(DensityUtil.dip2px(4));
        setPagerAdapter();
        mPhotoPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps mPosition in step with the visible page, which both the title and the
                // delete action read.
                mPosition = position;
                updateTitleText();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete menu is inflated only in delete mode, so menu_del can be selected only then.
        if(isShowDelete) {
            getMenuInflater().inflate(R.menu.menu_activity_photoview_del, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_del) {
            if(mDelUrls == null) {
                mDelUrls = new ArrayList<>();
            }
            // Example: with [a, b, c] and mPosition 1, b moves to mDelUrls and the list becomes
            // [a, c] with count 2. The new adapter opens at index 1 and shows c, titled "2/2".
            String bean = urlList.get(mPosition);
            mDelUrls.add(bean);
            urlList.remove(mPosition);
            count = urlList.size();
            setPagerAdapter();
            updateTitleText();
            // Deleting the last photo closes the screen and returns an empty list.
            if(count == 0) {
                finishForResult();
            }
        }
        return true;
    }

    /**
     * Example: 5 photos at position 2 give "3/5", and an empty list gives "0/0". With a single
     * photo it also resets mPosition to 0, which is a side effect of building the title.
     */
    public String getTitleMidPhotoCountStr() {
        String titleStr = "";
        if (count == 0) {
            titleStr = "0/0";
        } else if (count == 1) {
            mPosition = 0;
            titleStr = (mPosition + 1) + "/" + count;
        } else {
            titleStr = (mPosition + 1) + "/" + count;
        }
        return titleStr;
    }

    private void updateTitleText() {
        if(isShowTitle){
            setTitle(getTitleMidPhotoCountStr());
        }
    }

    private void finishForResult() {//返回被删除的图片路径
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", urlList);
        intent.putStringArrayListExtra("delUrls", mDelUrls);
        setResult(RESULT_OK, intent);
        // Calls super.finish directly, because the overridden finish would route back here.
        super.finish();
    }

    private void setPagerAdapter() {
        // A fresh adapter is built on every call, and the pager is moved back to mPosition.
        pageAdapter = new TripPhotoViewPageAdapter();
        pageAdapter.setData(urlList);
        mPhotoPager.setAdapter(pageAdapter);
        mPhotoPager.setCurrentItem(mPosition);
    }

    class TripPhotoViewPageAdapter extends ExPagerAdapter<String> {
        @Override
        protected View getItem(ViewGroup container, int position) {
            final View itemView = ViewUtil.inflateLayout(container.getContext(), R.layout.item_public_photo_item_detail);
            PhotoView photoView = (PhotoView) itemView.findViewById(R.id.photoView1);
            String url = getItem(position);
            photoView.setImageUri(
                FileUtils.isHttpUrl(url) ? Uri.parse(url) : Uri.parse("file://" + url),
                Consts.screenWidth, Consts.screenHeight);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return itemView;
        }
    }

    /**
     * Opens at position 0 with the title shown or hidden as requested; no result is returned.
     */
    public static void startListPhotoViewActivity(Activity activity, List<String> lists, boolean isShowTitle) {
        activity.startActivity(getStartIntent(activity, lists, 0, isShowTitle, false));
    }

    public static void startListPhotoViewActivity(Activity activity, List<String> lists, int position) {
        activity.startActivity(getStartIntent(activity, lists, position, true, false));
    }

    /**
     * Only this overload turns on delete mode and starts for a result, with the title always
     * shown.
     */
    public static void startListPhotoViewActivity(Activity activity, List<String> lists, int position, int requestCode) {
        activity.startActivityForResult(getStartIntent(activity, lists, position, true, true), requestCode);
    }

    private static Intent getStartIntent(Activity activity, List<String> lists, int position, boolean isShowTitle, boolean isShowDelete) {
        Intent intent = new Intent(activity, QyerListPhotoViewActivity.class);
        // The list is copied into an ArrayList, so any List type can be passed.
        intent.putExtra(KEY_URL_LISTS, new ArrayList<>(lists));
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_SHOW_TITLE, isShowTitle);
        intent.putExtra(KEY_SHOW_DELETE, isShowDelete);
        // SINGLE_TOP reuses this activity when it is already on top instead of stacking a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
