/*
 * Shows a swipeable full-screen gallery of PicBean images, opened through the static starters that
 * pack the list, start index, count and title into an Intent. initData reads those extras back,
 * initTitleView puts the layout's own toolbar in place, and initContentView builds the pager,
 * adapter and slide animations. Tapping a page slides the toolbar up and the bottom panel down, or
 * back again, and hasAnimationView records which way the last slide finished. Each page change
 * reruns refreshPhotoUserinfo, which shows or hides the uploader panel and sets isNoneUserInfo,
 * the flag that blocks the tap toggle.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rentalor.activity.ExActivityParams;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.PhotoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.utils.DensityUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.commom.PicPageViewAdapter;
import com.torbelio.android.plan.bean.PicBean;

import java.util.ArrayList;

public class PicPageViewActivity extends QyerActionBarActivity {
    /**
     * Extra keys shared by getStartIntent and initData; a change on one side must be made on the
     * other.
     */
    private static final String KEY_URL_LISTS = "key_pic_list";
    private static final String KEY_POSITION  = "key_positioin";
    private static final String KEY_TOTAL     = "key_total";
    private static final String KEY_TITLE     = "key_title";
    /**
     * Length of each slide animation in milliseconds.
     */
    private static final int    ANIM_DURATION = 200;

    @BindView(R.id.ivUserHead)
    SimpleDraweeView             ivUserHeadIcon;
    @BindView(R.id.photoPager)
    PhotoViewPager               mPhotoPager;
    @BindView(R.id.toolbar)
    Toolbar                      mToolbar;
    @BindView(R.id.tvPhotoDesc)
    TextView                     mTvPhotoDesc;
    @BindView(R.id.llBottomPanel)
    LinearLayout                 mRlBottomPanel;
    private ArrayList<PicBean>   mListPic            = null;
    private PicPageViewAdapter   mAdapter            = null;
    private int                  mPosition           = 0;
    private int                  mTotal              = 0;
    private String               mTitle              = "";
    /**
     * The four slides are built once in initAnimation, and the listener tells them apart by
     * reference, so they must not be rebuilt per tap.
     */
    private TranslateAnimation   titlebarUpAnimation, bottomDownAnimation, titlebarDownAnimation, bottomUpAnimation;
    private boolean              hasAnimationView    = true;//true:已打开
    private boolean              isNoneUserInfo      = false;//当前页是否为空信息 是不允许动作控制

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_photo_view_pager);
    }

    @Override
    protected void initData() {
        // The list comes back as the Serializable ArrayList that getStartIntent put in.
        mListPic = (ArrayList<PicBean>) getIntent().getSerializableExtra(KEY_URL_LISTS);
        if (CollectionUtil.isEmpty(mListPic)) {
            finish();
        }
        // Position and total fall back to 0 when their extras are absent.
        mPosition = getIntent().getIntExtra(KEY_POSITION, 0);
        mTotal = getIntent().getIntExtra(KEY_TOTAL, 0);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected void initTitleView() {
        // Hides the toolbar returned by getToolbar and installs the layout's mToolbar as the
        // support action bar, so the back icon, title and background below all apply to mToolbar.
        goneView(getToolbar());
        setStatusBarColor(Color.BLACK);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(ExActivityParams.getTitleViewImageClickerBackIconResId());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setTitle(mTitle);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.trans_black_50));

    }

    @Override
    protected void initContentView() {
        // The animations must exist before the click listener below can start any of them.
        initAnimation();
        // The page-change listener is only added after setCurrentItem, so without this call the
        // start page would never fill the bottom panel.
        refreshPhotoUserinfo(mPosition);
        // Leaves a 10 dp gap between pages, converted to pixels.
        mPhotoPager.setPageMargin(DensityUtil.dip2px(10));
        mAdapter = new PicPageViewAdapter();
        mAdapter.setData(mListPic);
        mPhotoPager.setAdapter(mAdapter);
        mPhotoPager.setCurrentItem(mPosition);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                if (!isNoneUserInfo) {
                    // True means both bars are showing, so the tap hides them; false means they
                    // slid away, so the tap brings them back.
                    if (hasAnimationView) {
                        mToolbar.startAnimation(titlebarUpAnimation);
                        mRlBottomPanel.startAnimation(bottomDownAnimation);
                    } else {
                        mToolbar.startAnimation(titlebarDownAnimation);
                        mRlBottomPanel.startAnimation(bottomUpAnimation);
                    }
                }
            }
        });
        mPhotoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onUmengEvent("big_pic_slide");
                refreshPhotoUserinfo(position);
            }
        });
    }

    /**
     * Position must be a valid index into mListPic, or List.get throws. A null entry returns early
     * and keeps the panel and isNoneUserInfo as the previous page left them. Example: sliding from
     * a page with a username to one with an empty username hides the panel and sets isNoneUserInfo
     * true, so taps there stop toggling the bars.
     */
    private void refreshPhotoUserinfo(int position) {
        PicBean picBean = mListPic.get(position);
        if (picBean == null) {
            return;
        }
        if (TextUtil.isEmpty(picBean.getUsername())) {
            isNoneUserInfo = true;
            goneView(mRlBottomPanel);
        } else {
            isNoneUserInfo = false;
            showView(mRlBottomPanel);
            ivUserHeadIcon.setImageURI(picBean.getAvatarURi());
            mTvPhotoDesc.setText(picBean.getUsernameStr());
        }
    }

    /**
     * RELATIVE_TO_SELF makes each Y value a fraction of the view's own height, so -1f lifts the
     * toolbar by exactly its height (a 56 px bar ends at -56 px) and 1f drops the panel by its
     * height; X stays at 0. Fill-after holds the end position until the listener clears it.
     */
    private void initAnimation() {
        titlebarUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        titlebarUpAnimation.setDuration(ANIM_DURATION);
        titlebarUpAnimation.setFillAfter(true);
        titlebarUpAnimation.setFillEnabled(true);
        titlebarUpAnimation.setAnimationListener(animationListener);
        bottomDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
        bottomDownAnimation.setDuration(ANIM_DURATION);
        bottomDownAnimation.setFillAfter(true);
        bottomDownAnimation.setFillEnabled(true);
        bottomDownAnimation.setAnimationListener(animationListener);

        // The reverse pair starts one full height off screen and ends at 0, the views' resting
        // place.
        titlebarDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        titlebarDownAnimation.setDuration(ANIM_DURATION);
        titlebarDownAnimation.setFillAfter(true);
        titlebarDownAnimation.setFillEnabled(true);
        titlebarDownAnimation.setAnimationListener(animationListener);
        bottomUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation
                .RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        bottomUpAnimation.setDuration(ANIM_DURATION);
        bottomUpAnimation.setFillAfter(true);
        bottomUpAnimation.setFillEnabled(true);
        bottomUpAnimation.setAnimationListener(animationListener);
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // The show slides make their view VISIBLE at the start, because the hide slides left
            // it GONE.
            if (animation == titlebarDownAnimation) {
                mToolbar.setVisibility(View.VISIBLE);
            } else if (animation == bottomUpAnimation) {
                mRlBottomPanel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // After a hide slide, clearAnimation drops the held offset and GONE keeps the view
            // out; without GONE it would jump back into place. Both hide slides set the flag
            // false, so the next tap shows the bars.
            if (animation == titlebarUpAnimation) {
                mToolbar.clearAnimation();
                mToolbar.setVisibility(View.GONE);
                hasAnimationView = false;
            } else if (animation == bottomDownAnimation) {
                mRlBottomPanel.clearAnimation();
                mRlBottomPanel.setVisibility(View.GONE);
                hasAnimationView = false;
            }
            // After a show slide the view already sits at 0, so clearing the animation leaves it
            // in place, and the flag turns true so the next tap hides.
            if (animation == titlebarDownAnimation) {
                mToolbar.clearAnimation();
                hasAnimationView = true;
            } else if (animation == bottomUpAnimation) {
                mRlBottomPanel.clearAnimation();
                hasAnimationView = true;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Wraps the single bean in a one-item list, opened at index 0 with a total of 1.
     */
    public static void startPicPageViewActivity(Activity activity, PicBean mPicBeans, String title) {
        ArrayList<PicBean> mPicBeanList = new ArrayList<>();
        mPicBeanList.add(mPicBeans);
        activity.startActivity(getStartIntent(activity, mPicBeanList, 0, 1, title));
    }

    /**
     * Builds a PicBean that carries only the given pic string and opens it as a one-item gallery.
     */
    public static void startPicPageViewActivity(Activity activity, String mPicBeans, String title) {
        ArrayList<PicBean> mPicBeanList = new ArrayList<>();
        PicBean picBean = new PicBean();
        picBean.setPic(mPicBeans);
        mPicBeanList.add(picBean);
        activity.startActivity(getStartIntent(activity, mPicBeanList, 0, 1, title));
    }

    public static void startPicPageViewActivity(Activity activity, ArrayList<PicBean> mPicBeans, int position, int total, String title) {
        activity.startActivity(getStartIntent(activity, mPicBeans, position, total, title));
    }

    /**
     * With SINGLE_TOP, an instance already at the top of the task is reused instead of stacking a
     * second copy.
     */
    private static Intent getStartIntent(Activity activity, ArrayList<PicBean> mPicBeans, int position, int total, String title) {
        Intent intent = new Intent(activity, PicPageViewActivity.class);
        intent.putExtra(KEY_URL_LISTS, mPicBeans);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_TOTAL, total);
        intent.putExtra(KEY_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
