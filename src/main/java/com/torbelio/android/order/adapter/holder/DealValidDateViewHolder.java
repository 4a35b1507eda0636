/*
 * Shows a deal's valid-date message next to a calendar icon, and makes the whole row tappable. A
 * tap is reported through DealHolderClickActions.onDateClick when a callback was given. Views are
 * looked up once in the constructor, and invalidateItemView refills only the text and the icon.
 */
package com.torbelio.android.order.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.ui.adapter.ExLvViewHolder;
import com.torbelio.android.order.bean.deal.DealValidDate;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.order.R;

public class DealValidDateViewHolder extends ExLvViewHolder<DealValidDate> {
    private TextView mTvValidDate;
    private SimpleDraweeView mIvCalendar;

    private Context mContext;
    public DealValidDateViewHolder(View itemView, Context mContext, final DealHolderClickActions clickActions) {
        super(itemView);
        this.mContext = mContext;

        // The pressed-state background gives feedback, since the whole row is the tap target.
        itemView.setBackgroundResource(R.drawable.selector_bg_click_dark);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickActions!=null){
                    clickActions.onDateClick();
                }
            }
        });
        mTvValidDate = (TextView) itemView.findViewById(R.id.tvValidDate);
        mIvCalendar = (SimpleDraweeView) itemView.findViewById(R.id.ivCalendar);
    }

    @Override
    public void invalidateItemView(int position, DealValidDate validDate) {
        mTvValidDate.setText(validDate.getMsg());
        // The icon is a local drawable that FrescoUtil turns into a URI string for the drawee,
        // built with the application context.
        mIvCalendar.setImageURI(FrescoUtil.getUriFromResource(mContext.getApplicationContext(),
                R.drawable.qyorder_ic_calendar).toString());

    }
}
