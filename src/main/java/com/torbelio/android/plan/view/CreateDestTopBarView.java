/*
 * Top bar with a destination title and two tappable rows, one for the destination list and one for
 * search. When inflation finishes, initView finds the children and attaches one shared listener,
 * which forwards each row's click to the OnTopBarViewClick callback. The title text and its arrow
 * icon change through the public setters.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.plan.R;

public class CreateDestTopBarView extends LinearLayout {
    private TextView tvDestTitle;
    /**
     * Public alias of tvDestTitle, assigned in initView; null until inflation finishes.
     */
    public TextView titleText;
    private OnTopBarViewClick mOnTopBarViewClick;
    /**
     * Shared by both rows; it drops clicks while no callback is set and picks the callback method
     * by view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null == mOnTopBarViewClick) {
                return;
            }
            switch (v.getId()) {
                case R.id.rlAddDestTopBarView:
                    mOnTopBarViewClick.onClickDestList();
                    break;
                case R.id.rlAddDestTopBarSearch:
                    mOnTopBarViewClick.onClickDestSearch();
                    break;
            }
        }
    };

    /**
     * Only the attribute-set constructor exists, which is the one layout inflation calls.
     */
    public CreateDestTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTopBarViewClick(OnTopBarViewClick onTopBarViewClick) {
        this.mOnTopBarViewClick = onTopBarViewClick;
    }

    /**
     * Children exist only after inflation, so getDestTitle and the setters throw a
     * NullPointerException if called before this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        RelativeLayout rlAddDestTopBarView = (RelativeLayout) findViewById(R.id.rlAddDestTopBarView);
        RelativeLayout rlAddDestTopBarSearch = (RelativeLayout) findViewById(R.id.rlAddDestTopBarSearch);
        tvDestTitle = (TextView) findViewById(R.id.tvDestTitle);
        titleText = tvDestTitle;
        rlAddDestTopBarView.setOnClickListener(mOnClickListener);
        rlAddDestTopBarSearch.setOnClickListener(mOnClickListener);
    }

    public String getDestTitle() {
        return tvDestTitle.getText().toString();
    }

    public void setDestTitle(String destTitle) {
        tvDestTitle.setText(destTitle);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they must be set first; passing null
     * for the other sides also clears any other compound icons.
     */
    public void setDestTitleArrowDown() {
        final Resources resources = tvDestTitle.getContext().getResources();
        Drawable drawableArrowDown = resources.getDrawable(R.drawable.ic_arrow_down);
        drawableArrowDown.setBounds(0, 0, drawableArrowDown.getMinimumWidth(), drawableArrowDown.getMinimumHeight());
        tvDestTitle.setCompoundDrawables(null, null, drawableArrowDown, null);
    }

    public void setDestTitleArrowUp() {
        final Resources resources = tvDestTitle.getContext().getResources();
        Drawable drawableArrowUp = resources.getDrawable(R.drawable.ic_arrow_up);
        drawableArrowUp.setBounds(0, 0, drawableArrowUp.getMinimumWidth(), drawableArrowUp.getMinimumHeight());
        tvDestTitle.setCompoundDrawables(null, null, drawableArrowUp, null);
    }

    /**
     * Callback for the two row taps.
     */
    public interface OnTopBarViewClick {
        void onClickDestList();

        void onClickDestSearch();
    }
}
