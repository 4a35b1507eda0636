/*
 * Second guide page: inflates its layout and reports the root id and the six child ids that the
 * guide pager's parallax transformer moves.
 */
package com.torbelio.android.plan.activity.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.android.plan.R;

public class GuideFragment2 extends BaseGuideFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is returned unattached because the FragmentManager adds it to the container.
        return inflater.inflate(R.layout.activity_guide_fragment_2, container, false);
    }

    @Override
    public int[] getChildViewIds() {
        // Array order sets the parallax depth: the earliest id moves farthest, and each later id
        // moves a smaller fraction of that distance.
        return new int[]{
                R.id.ivGuide2TopText,
                R.id.ivGuide2Map,
                R.id.ivGuide2ThreeImage,
                R.id.ivGuide2SelectedFlag,
                R.id.tvGuide2MinText,
                R.id.ivGuide2Progress,
        };
    }

    @Override
    public int getRootViewId() {
        // Must match the id of the first child of the inflated layout, since that is the key the
        // transformer uses.
        return R.id.rlGuide2RootView;
    }


}
