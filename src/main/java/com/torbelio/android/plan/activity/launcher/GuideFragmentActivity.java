/*
 * Full-screen onboarding pager holding the four guide fragments. onCreate registers each fragment
 * with the adapter and records its root-id-to-child-ids entry. It then installs a parallax
 * transformer that reads those entries and a scroll listener that blends the pager's background
 * colour by overall scroll progress. initData seeds currency rates from a bundled JSON asset and
 * saves a system currency picked by region code. The static sFromSplash flag carries the launch
 * source to GuideFragment4.
 */
package com.torbelio.android.plan.activity.launcher;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.util.GsonUtils;
import com.rentalor.util.IOUtil;
import com.rentalor.util.LogMgr;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.services.CurrencyService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GuideFragmentActivity extends AppCompatActivity {

    private ViewPager viewPagerGuide;
    private GuideFragmentAdapter mGuideFragmentAdapter;
    // book keeping all child view mappings of fragment root view
    private SparseArray<int[]> mLayoutViewIdsMap = new SparseArray<>();

    // X axis distance coefficient for parallax depth
    private static final float DISTANCE_COEFFICIENT = 0.5f;
    // parallax coefficient of root layout
    private static final float PARALLAX_COEFFICIENT = 1.2f;

    /**
     * This is static rather than an intent extra: startGuideFragmentActivity writes it and
     * GuideFragment4 reads it, and it keeps its last value while the process lives.
     */
    public static boolean sFromSplash = false;

    public static void startGuideFragmentActivity(Activity activity, boolean fromSplash) {
        sFromSplash = fromSplash;
        activity.startActivity(new Intent(activity, GuideFragmentActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // On API 19 and above, lays the window out over the whole screen and hides the status bar;
        // older versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
        }

        viewPagerGuide = (ViewPager) findViewById(R.id.viewPagerGuide);
        // The adapter must exist before addGuidFragment runs, because that method both adds to it
        // and fills mLayoutViewIdsMap.
        mGuideFragmentAdapter = new GuideFragmentAdapter(getSupportFragmentManager());

        // Insertion order is page order.
        addGuidFragment(new GuideFragment1());
        addGuidFragment(new GuideFragment2());
        addGuidFragment(new GuideFragment3());
        addGuidFragment(new GuideFragment4());

        viewPagerGuide.setAdapter(mGuideFragmentAdapter);
        // The first argument reverses the pages' drawing order.
        viewPagerGuide.setPageTransformer(true, new ParallaxTransformer(PARALLAX_COEFFICIENT, DISTANCE_COEFFICIENT));
        // The listener is built after all four pages are added, because it computes the total
        // scroll width from getCount() when it is constructed.
        viewPagerGuide.addOnPageChangeListener(new GuidePageChangeListener());

        initData();

    }

    private void initData() {
        try {
            // The region code is saved first because the loop below reads it back to choose the
            // currency.
            QyerApplication.getCommonPrefs().saveRegionCode();

            mCurrencyService = new CurrencyService();
            long start = System.currentTimeMillis();
            // Reads the bundled rate list, parses it into DB_QyerRate objects and stores them
            // through the currency service.
            InputStream is = this.getAssets().open("sources/qrate.json");
            String rate = IOUtil.readTextFromInputStream(is);
            List<DB_QyerRate> rates = GsonUtils.getListFromJSON(rate, DB_QyerRate.class);
            mCurrencyService.saveOrUpdate(rates);

            // Only the first non-null entry is used. It is overwritten with the CN, TW or HK
            // currency (USD for any other region), saved as the system currency, and then the loop
            // breaks.
            for (DB_QyerRate db_qyerRate : rates) {
                if (db_qyerRate == null)
                    continue;
                String regionCode = QyerApplication.getCommonPrefs().getRegionCode();
                if (regionCode.equals("CN")) {
                    db_qyerRate.unit_name = "CNY";
                    db_qyerRate.name = "人民币";
                    db_qyerRate.exchange_rate = 1f;
                } else if (regionCode.equals("TW")) {
                    db_qyerRate.unit_name = "TWD";
                    db_qyerRate.name = "新台币";
                    db_qyerRate.exchange_rate = 0.221533f;
                } else if (regionCode.equals("HK")) {
                    db_qyerRate.unit_name = "HKD";
                    db_qyerRate.name = "港币";
                    db_qyerRate.exchange_rate = 0.8873114f;
                } else {//其他统一成美金
                    db_qyerRate.unit_name = "USD";
                    db_qyerRate.name = "";
                    db_qyerRate.exchange_rate = 6.8965516f;
                }

                QyerApplication.getCommonPrefs().saveSystemCurrency(db_qyerRate);

                break;
            }

            long end = System.currentTimeMillis();
            LogMgr.i("init-Currency-Data-time:" + (end - start));
        } catch (IOException e) {
            // A failure to open or read the asset only prints the stack trace; the guide still
            // shows, and nothing is saved or timed.
            e.printStackTrace();
        }
    }

    /**
     * Entries are keyed by root view id, so two fragments sharing a root id would keep only the
     * later child list.
     */
    private void addGuidFragment(BaseGuideFragment fragment) {
        mGuideFragmentAdapter.addItem(fragment);
        mLayoutViewIdsMap.put(fragment.getRootViewId(), fragment.getChildViewIds());
    }

    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        private ArgbEvaluator mColorEvaluator = new ArgbEvaluator();
        /**
         * The width and total are captured once, when the listener is created.
         */
        private int mPageWidth = getWindowManager().getDefaultDisplay().getWidth();
        private int mTotalScrollWidth = mPageWidth * mGuideFragmentAdapter.getCount();
        final private int mGuideStartBackgroundColor = getResources().getColor(R.color.guide_start_background);
        final private int mGuideEndBackgroundColor = getResources().getColor(R.color.guide_start_background);

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Gives overall progress across all pages. With width 1080 and four pages (total
            // 4320), position 1 and offset 540 px give (1080 + 540) / 4320 = 0.375. The evaluator
            // uses this as the blend fraction between the two colours.
            float currentScrollRate = (float) (mPageWidth * position + positionOffsetPixels) / mTotalScrollWidth;
            Integer color = (Integer) mColorEvaluator.evaluate(
                    currentScrollRate, mGuideStartBackgroundColor, mGuideEndBackgroundColor);
            viewPagerGuide.setBackgroundColor(color);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    private class ParallaxTransformer implements ViewPager.PageTransformer {
        // for distance parallax effect, toggle increasing or decreasing rate
        private float parallaxCoefficient;
        private float distanceCoefficient;

        public ParallaxTransformer(float parallaxCoefficient, float distanceCoefficient) {
            this.parallaxCoefficient = parallaxCoefficient;
            this.distanceCoefficient = distanceCoefficient;
        }

        @Override
        public void transformPage(View page, float position) {
            // ViewPager passes position 0 for the centred page, with negative values to the left
            // and positive to the right.
            int pageWidth = page.getWidth();
            float parallaxDistance = pageWidth * parallaxCoefficient;

            // The page's first child id selects the child list; a page whose id is not registered
            // is left untouched.
            int key = ((ViewGroup) page).getChildAt(0).getId();
            int[] childViewIds = mLayoutViewIdsMap.get(key);
            if (childViewIds != null) {
                for (int id : childViewIds) {
                    View child = page.findViewById(id);
                    if (child != null) {
                        // The shift is proportional to position, so at position 0 every listed
                        // child is back at its laid-out place.
                        child.setTranslationX(parallaxDistance * position);
                    }
                    // The distance shrinks even when a child is not found, so each id's shift
                    // depends only on its index in the array.
                    parallaxDistance *= distanceCoefficient;
                }
            }
        }
    }

    /**
     * Holds fragment instances created up front; getItem returns them by list index rather than
     * creating new ones.
     */
    private class GuideFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();

        public GuideFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        public void addItem(Fragment item) {
            fragmentList.add(item);
        }
    }


    /**
     * Assigned in initData before the asset is parsed.
     */
    private CurrencyService mCurrencyService;
}
