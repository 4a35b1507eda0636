/*
 * Builds an empty or error view in code: onCreateView makes a centred column of icon, tip and
 * action text, and invalidate later fills them from an EmptyBean. The view fields are set only in
 * onCreateView, so invalidate needs the view to have been created first.
 */
package com.torbelio.android.order.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.order.bean.EmptyBean;

/**
 * Empty or error view: icon, tip text and an action button; a tap on the button goes to the
 * widget's click listener.
 */
public class EmptyWidget extends ExBaseWidget {

    private ImageView mIvIcon;
    private TextView mTvTip;
    private TextView mTvAction;

    public EmptyWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIvIcon = new ImageView(activity);
        root.addView(mIvIcon, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvTip = new TextView(activity);
        mTvTip.setGravity(Gravity.CENTER);
        // Paddings are given in pixels, not dp, so they look smaller on dense screens.
        mTvTip.setPadding(0, 24, 0, 24);
        root.addView(mTvTip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvAction = new TextView(activity);
        mTvAction.setPadding(32, 12, 32, 12);
        mTvAction.setBackgroundColor(0xFFF5F5F5);
        mTvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap, with the button as the view, to the widget's click listener
                // through the base class.
                callbackWidgetViewClickListener(v);
            }
        });
        root.addView(mTvAction, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void invalidate(EmptyBean bean) {
        if (bean == null) {
            return;
        }
        // An icon of 0 means the bean has none, so the current image is kept rather than cleared.
        if (bean.getEmptyIcon() != 0) {
            mIvIcon.setImageResource(bean.getEmptyIcon());
        }
        mTvTip.setText(bean.getTextTip1());
        mTvAction.setText(bean.getTextAction());
        // The button is hidden when the bean's action text is null or empty, which leaves only the
        // icon and the tip.
        mTvAction.setVisibility(TextUtils.isEmpty(bean.getTextAction()) ? View.GONE : View.VISIBLE);
    }
}
