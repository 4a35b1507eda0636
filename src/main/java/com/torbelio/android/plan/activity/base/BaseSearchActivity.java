package com.torbelio.android.plan.activity.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torbelio.android.plan.R;

/**
 * Base of the search screens: a list with an empty-result tip over it (act_base_search). The
 * subclass puts the search box in the toolbar (initToolbar) and fills the list.
 */
public abstract class BaseSearchActivity extends BaseListActivity<Object> {

    /**
     * The frame holding the list and the tip.
     */
    protected FrameLayout contentFrame;
    /**
     * The frame over the list that holds the empty tip.
     */
    protected FrameLayout tipFrame;
    protected ImageView tipView;
    /**
     * Picture shown by showEmptyTip; 0 for none.
     */
    protected int emptyTipImageRes;

    /**
     * Sets the search layout as content (runs the hooks).
     */
    protected void initContentLayout() {
        setContentView(R.layout.act_base_search);
    }

    @Override
    protected void initContentView() {
        contentFrame = (FrameLayout) findViewById(R.id.flBaseSearchContent);
        tipFrame = (FrameLayout) findViewById(R.id.flBaseSearchTip);
        tipView = (ImageView) findViewById(R.id.ivBaseSearchTip);
        super.initContentView();
    }

    protected void showEmptyTip() {
        if (emptyTipImageRes != 0) {
            tipView.setImageResource(emptyTipImageRes);
        }
        tipView.setVisibility(View.VISIBLE);
        tipFrame.setVisibility(View.VISIBLE);
    }
}
