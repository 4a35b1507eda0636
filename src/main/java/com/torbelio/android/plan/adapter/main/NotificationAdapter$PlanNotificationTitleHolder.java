/*
 * Shows a date header row (item type 0) in the notification list. initConvertView binds
 * tvDateTitle, then invalidateConvertView writes the item's obj data through toString, so any
 * object type is accepted there.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ItemObjBean;

class NotificationAdapter$PlanNotificationTitleHolder extends ExViewHolderBase {

    @Bind(R.id.tvDateTitle)
    TextView tvDateTitle;

    final NotificationAdapter adapter;

    NotificationAdapter$PlanNotificationTitleHolder(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.listview_item_notification_title;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void invalidateConvertView() {
        ItemObjBean notification = adapter.getItem(mPosition);
        // There is no cast here: any non-null obj data prints its toString text, and null obj data
        // throws.
        tvDateTitle.setText(notification.getObjData().toString());
    }
}
