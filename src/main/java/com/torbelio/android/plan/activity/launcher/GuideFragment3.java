/*
 * Third guide page: inflates its layout and lists the nine child views, plus the root id, that the
 * guide pager shifts for parallax.
 */
package com.torbelio.android.plan.activity.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.android.plan.R;

public class GuideFragment3 extends BaseGuideFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_guide_fragment_3, container, false);
    }

    @Override
    public int[] getChildViewIds() {
        // With a page width of 1000 px, the coefficients 1.2 and 0.5 from the activity, and
        // position 0.5, the first id shifts 600 px, the second 300 px and the third 150 px. Each
        // later id is halved again.
        return new int[]{
                R.id.ivGuide3TopText,
                R.id.ivGuide3BalloonCenter,
                R.id.ivGuide3BalloonLeft,
                R.id.ivGuide3BalloonRight,
                R.id.ivGuide3LineBelow,
                R.id.ivGuide3LineLeft,
                R.id.ivGuide3LineRight,
                R.id.tvGuide3ShareText,
                R.id.ivGuide2Progress,
        };
    }

    @Override
    public int getRootViewId() {
        // The transformer finds this page's child list by this id, read from the page view's first
        // child.
        return R.id.rlGuide3RootView;
    }
}
