/*
 * Fills a container with one inflated row per entry of a DealExcl's AppExcl list. Each row's text
 * colour, arrow and clickability depend on that entry's status, and a tap on a clickable row sends
 * that entry to DealHolderClickActions.onExclItemClick. The constructor only caches the container,
 * context and callback. invalidateItemView rebuilds every row on each bind, so no row outlives the
 * data it was built from.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joy.ui.adapter.ExLvViewHolder;
import com.joy.utils.CollectionUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealExcl;
import com.torbelio.order.R;

import java.util.List;

public class DealExcelViewHolder extends ExLvViewHolder<DealExcl> {
    private Context mContext;
    private LinearLayout mLlContainer;
    private DealHolderClickActions clickActions;
    public DealExcelViewHolder(View itemView, Activity activity, DealHolderClickActions clickActions) {
        super(itemView);
        mLlContainer=(LinearLayout)itemView.findViewById(R.id.llContainer);
        mContext=activity;
        this.clickActions = clickActions;
    }

    @Override
    public void invalidateItemView(int position, DealExcl dealExcl) {
        // The holder is reused across binds, so old rows must go before new ones are added, or the
        // rows would accumulate.
        if(mLlContainer.getChildCount()>0){
            mLlContainer.removeAllViews();
        }
        final List<DealDetail.AppExclBean> appExclBean = dealExcl.getAppExcl();
        for(int i=0;i< CollectionUtil.size(appExclBean);i++){
            final DealDetail.AppExclBean exclBean = appExclBean.get(i);
            // Null entries get no row, but i still counts them in the last-row check below.
            if(exclBean==null){
                continue;
            }
            // With no parent given, the row's own root layout params are dropped, and the
            // container's defaults apply when the row is added.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.qyorder_item_deal_excl,null);
            childView.setBackgroundResource(R.drawable.selector_bg_click_dark);
            TextView tvTagName=(TextView)childView.findViewById(R.id.tvTagName);
            TextView tvTagContent=(TextView)childView.findViewById(R.id.tvTagContent);
            ImageView ivRight=(ImageView)childView.findViewById(R.id.ivRight);
            View viewSplit =childView.findViewById(R.id.viewSplit);
            tvTagName.setText(exclBean.getTag_name());
            tvTagContent.setText(exclBean.getTxt());

            // exclBean is final, so each listener captures its own row's entry. The
            // listener is set before the status switch, since setting it makes the row clickable.
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickActions!=null){
                      clickActions.onExclItemClick(exclBean);
                    }
                }
            });

            // Status 1 and 2 show red text with no arrow, 3 shows disabled gray text with no
            // arrow, and any other value shows the normal colour, the arrow and a clickable row.
            switch (exclBean.getStatus()) {
                case 1:
                case 2:
                    tvTagContent.setTextColor(mContext.getResources().getColor(R.color.ql_deal_price_red));
                    ViewUtil.hideView(ivRight);
                    childView.setClickable(false);
                    break;
                case 3:
                    tvTagContent.setTextColor(mContext.getResources().getColor(R.color.ql_txt_color_gray_disable));
                    ViewUtil.hideView(ivRight);
                    childView.setClickable(false);
                    break;
                default:
                    tvTagContent.setTextColor(mContext.getResources().getColor(R.color.txt_color_cc1f2023));
                    ViewUtil.showView(ivRight);
                    childView.setClickable(true);
                    break;
            }

            // Only the row at the last list index hides its divider, using gone so the divider
            // takes no space; with three entries that is index 2.
            if (i == CollectionUtil.size(appExclBean) - 1) {
                ViewUtil.goneView(viewSplit);
            }
            mLlContainer.addView(childView);
        }
    }
}
