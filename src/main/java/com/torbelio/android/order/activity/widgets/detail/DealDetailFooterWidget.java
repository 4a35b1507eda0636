/*
 * Builds the footer bar of a deal detail screen with three text views (contact, order, collect),
 * and every click on them is passed on through callbackWidgetViewClickListener from
 * ExLayoutWidget. onCreateView inflates the layout and looks up the views, so it has to run before
 * invalidate or updateFavoriteState. invalidate sets the order button's label and background from
 * the deal's status code, then redraws the collect state. updateFavoriteState can also be called
 * on its own after the user toggles a favorite.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

/**
 * <pre>
 * 商品详情页脚部widget
 * </pre>
 */
public class DealDetailFooterWidget extends ExLayoutWidget {

    /**
     * Status codes compared as strings with getOrder_final_status(); "1" and "0" both get the
     * sold-out colour, "3" and "4" share the booking background.
     */
    public static final String TYPE_ORDER_SALE_OUT = "1";

    public static final String TYPE_ORDER_SALE_OVER = "0";

    public static final String TYPE_ORDER_SALE_NOT_START = "2";

    public static final String TYPE_ORDER_SALE_NOW = "3";

    public static final String TYPE_ORDER_SALE_ONLINE = "4";

    private TextView mDoncactMall;
    private TextView mBtnOrder;
    private TextView mTvCollect;

    public DealDetailFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... params) {
        // Inflated with a null parent, so the widget's container decides where this view is
        // attached.
        View view = activity.getLayoutInflater().inflate(R.layout.qyorder_view_deal_detail_footer, null);
        initViews(view);
        return view;
    }

    /**
     * 初始化视图对象
     */
    private void initViews(View view) {
        mDoncactMall = (TextView) view.findViewById(R.id.concact_mall);
        mDoncactMall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three listeners pass the clicked view, so the receiver tells the buttons
                // apart by view id.
                callbackWidgetViewClickListener(v);
            }
        });

        mBtnOrder = (TextView) view.findViewById(R.id.order_type);
        mBtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });

        mTvCollect = (TextView) view.findViewById(R.id.tvCollect);
        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbackWidgetViewClickListener(v);
            }
        });

    }

    /**
     * 刷新界面数据
     * 
     * @param statusBean
     *            商品状态对象{@link com.torbelio.android.order.bean.deal.DealDetail.StatusInfoBean}
     */
    public void invalidate(DealDetail.StatusInfoBean statusBean, boolean isFavor) {
        // A null bean returns before anything changes, including the collect state.
        if (statusBean == null) {
            return;
        }

        mBtnOrder.setText(statusBean.getOrder_final_status_name());
        // A code outside the five constants keeps the new label but leaves the previous
        // background. A null code throws NullPointerException, because a Java switch on a String
        // cannot take null.
        switch (statusBean.getOrder_final_status()) {
            case TYPE_ORDER_SALE_OUT:
            case TYPE_ORDER_SALE_OVER:
                mBtnOrder.setBackgroundColor(getActivity().getResources().getColor(R.color.ql_product_type_sale_out));
                break;
            case TYPE_ORDER_SALE_NOT_START:
                mBtnOrder.setBackgroundResource(R.drawable.qyorder_selector_bg_deal_detail_alerm);
                break;
            case TYPE_ORDER_SALE_NOW:
                mBtnOrder.setBackgroundResource(R.drawable.qyorder_selector_deal_detail_book);
                break;
            case TYPE_ORDER_SALE_ONLINE:
                mBtnOrder.setBackgroundResource(R.drawable.qyorder_selector_deal_detail_book);
                break;
        }
        updateFavoriteState(isFavor);
    }

    public void updateFavoriteState(boolean isFavor) {

        // Guards against calls made before initViews has run.
        if (mTvCollect == null)
            return;

        if (isFavor) {
            // The icon is set as the left compound drawable, and the text changes to match the
            // favorite state.
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(
                    R.drawable.qyorder_ic_fav_checked), null, null, null);
            mTvCollect.setText(R.string.qyorder_collect_already);
        } else {
            mTvCollect.setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(
                    R.drawable.qyorder_ic_fav_normal), null, null, null);
            mTvCollect.setText(R.string.qyorder_collect);
        }
    }
}
