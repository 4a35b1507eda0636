/*
 * Renders an order's common questions as stacked text rows in a given container, and hides the
 * container when there are none. Each call to invalidateContent replaces the previous rows.
 */
package com.torbelio.android.hotel.activity.order;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.order.bean.OrderInfoNew;

import java.util.List;

/**
 * The common questions of a hotel order; a question with a page opens it.
 */
public class HotelOrderQuestionWidget {

    private final Activity mActivity;
    private final LinearLayout mContainer;

    public HotelOrderQuestionWidget(Activity activity, LinearLayout container) {
        mActivity = activity;
        mContainer = container;
    }

    /**
     * Null or empty input empties and hides the container. Otherwise the container is made visible
     * again, so the widget can go from empty back to filled.
     */
    public void invalidateContent(List<OrderInfoNew.QuestionBean> questions) {
        mContainer.removeAllViews();
        if (questions == null || questions.isEmpty()) {
            mContainer.setVisibility(View.GONE);
            return;
        }
        mContainer.setVisibility(View.VISIBLE);
        for (final OrderInfoNew.QuestionBean question : questions) {
            TextView tv = new TextView(mActivity);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.BLACK);
            // Padding is in pixels: 12 above and 12 below each row.
            tv.setPadding(0, 12, 0, 12);
            // Shows the title alone when the content is empty; otherwise shows the title and the
            // content on two lines.
            tv.setText(TextUtils.isEmpty(question.getContent()) ? question.getTitle() : question.getTitle() + "\n" + question.getContent());
            // Only questions with a url are clickable. The url is passed as is to the router from
            // the hotel config.
            if (!TextUtils.isEmpty(question.getUrl())) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QyHotelConfig.getQyerRouter().goRouter4Common(mActivity, question.getUrl());
                    }
                });
            }
            mContainer.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
