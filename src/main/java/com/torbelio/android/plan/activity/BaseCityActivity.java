package com.torbelio.android.plan.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.rentalor.activity.ExActivityParams;
import com.torbelio.android.plan.activity.base.BaseActivity;

/**
 * Base activity for the screens that build their own title bar: a back view and any view
 * added at the toolbar's start.
 */
public abstract class BaseCityActivity extends BaseActivity {

    /**
     * A back arrow that closes the screen.
     */
    protected View getBackView() {
        ImageView back = new ImageView(this);
        back.setImageResource(ExActivityParams.getTitleViewImageClickerBackIconResId());
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return back;
    }

    protected void addTitleLeftView(View view) {
        Toolbar toolbar = getToolbar();
        if (toolbar == null || view == null) {
            return;
        }
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL);
        toolbar.addView(view, 0, lp);
    }

    /**
     * Title in the toolbar's text colour over its background (the framework's defaults).
     */
    protected void initTitleBarStyle() {
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(ExActivityParams.getTitleViewTextColor());
        }
    }
}
