/*
 * First guide page: inflates its layout and supplies the root id and child ids that
 * GuideFragmentActivity's parallax transformer uses to shift its views.
 */
package com.torbelio.android.plan.activity.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbelio.android.plan.R;

public class GuideFragment1 extends BaseGuideFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_guide_fragment_1, container, false);
    }

    @Override
    public int[] getChildViewIds() {
        // Order matters: the transformer gives the first id the largest horizontal shift and
        // scales the shift down for each later id. Ids not found in the page are skipped.
        return new int[]{
                R.id.ivGuide1TopText,
                R.id.ivGuide1Book,
                R.id.ivGuide1Phone,
                R.id.tvGuide1SimpleText,
                R.id.ivGuide4TopText
        };
    }

    @Override
    public int getRootViewId() {
        // Used as the map key; the transformer reads it as the id of the page view's first child.
        return R.id.rlGuide1RootView;
    }
}
