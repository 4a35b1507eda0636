package com.torbelio.android.plan.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torbelio.android.plan.activity.aframe.QyerFragment;

/**
 * The older fragments with a title bar of their own (titleBar) above their content: setContentView
 * puts the content under the bar, then initData runs, hideTitleBar lets a fragment shown under its
 * host's bar take its own away, and setupViews sets the content up.
 */
public abstract class BaseTitleFragment extends QyerFragment {

    /** The fragment's own title bar. */
    public static final class TitleBar {

        private final Toolbar titleView;

        TitleBar(Toolbar titleView) {
            this.titleView = titleView;
        }

        public View getTitleView() {
            return titleView;
        }
    }

    protected TitleBar titleBar;

    public void setContentView(View view) {
        LinearLayout page = new LinearLayout(getActivity());
        page.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(new Toolbar(getActivity()));
        page.addView(titleBar.getTitleView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        page.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setFragmentContentView(page);
    }

    @Override
    protected final void initContentView() {
        hideTitleBar();
        setupViews();
    }

    protected void hideTitleBar() {
    }

    protected abstract void setupViews();
}
