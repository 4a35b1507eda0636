/*
 * Last guide page. When its view is created it plays a staggered entrance animation over eleven
 * item views. It shows a start button only when the guide was opened from the splash flow. Tapping
 * the button opens the main screen, records that the app has been opened, and finishes the guide
 * activity. Like the other pages, it reports root and child ids for the parallax transformer.
 */
package com.torbelio.android.plan.activity.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.main.MainActivity;

/**
 * 引导页四
 */
public class GuideFragment4 extends BaseGuideFragment {

    /**
     * Each item animates for 500 ms.
     */
    private final long ANIMATION_DURATION = 500;
    /**
     * Item i starts i*200 ms late, so the eleventh item (i = 10) starts at 2000 ms and ends at
     * 2500 ms.
     */
    private final long ANIMATION_OFFSET = 200;

    private int[] mAnimationViewIds = {
            R.id.ivGuide4TopText,
            R.id.ivGuide4Hat,
            R.id.ivGuide4Glass,
            R.id.ivGuide4TShirt,
            R.id.ivGuide4Shoes,
            R.id.ivGuide4Passport,
            R.id.ivGuide4Watch,
            R.id.ivGuide4Camera,
            R.id.ivGuide4Pants,
            R.id.ivGuide4Wallet,
            R.id.ivGuide4Ticket
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_guide_fragment_4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        for (int i = 0; i < mAnimationViewIds.length; i++) {
            // A separate Animation is loaded for each view because each needs its own start
            // offset; a shared instance would give every view the same timing.
            Animation am = AnimationUtils.loadAnimation(getActivity(), R.anim.splash_guide_items);
            am.setDuration(ANIMATION_DURATION);
            am.setStartOffset(i * ANIMATION_OFFSET);
            // Every id in the array must exist in this layout, otherwise findViewById returns null
            // and this call throws.
            view.findViewById(mAnimationViewIds[i]).startAnimation(am);
        }

        final TextView startText = (TextView) view.findViewById(R.id.tvGuide4StartText);
        // 如果 是从start 跳转的 则显示按钮文案 否则 隐藏
        if (GuideFragmentActivity.sFromSplash) {
            startText.setVisibility(View.VISIBLE);
        } else {
            startText.setVisibility(View.GONE);
        }

        startText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delayStartMainActivity();
            }
        });
    }

    /**
     * 跳转到首页
     */
    private void delayStartMainActivity() {
        // The main screen is started before the first-open flag is saved and the host activity is
        // finished, so the user lands on the main screen when the guide closes.
        MainActivity.startMainActivity(getActivity());
        QyerApplication.getCommonPrefs().saveFirstOpenAPP();
        getActivity().finish();
    }

    @Override
    public int[] getChildViewIds() {
        // Only the start text and the progress view get parallax; the animated items stay fixed
        // relative to the page.
        return new int[]{
                R.id.tvGuide4StartText,
                R.id.ivGuide4Progress,
        };
    }

    @Override
    public int getRootViewId() {
        return R.id.rlGuide4RootView;
    }
}
