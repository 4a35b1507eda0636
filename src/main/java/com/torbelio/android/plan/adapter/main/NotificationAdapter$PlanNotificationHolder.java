package com.torbelio.android.plan.adapter.main;

import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PlanNotification;

/**
 * Row for one notification (item types 1 to 4); the item's obj data must be a
 * PlanNotification.Notification or the cast throws.
 */
class NotificationAdapter$PlanNotificationHolder extends ExViewHolderBase {

    @Bind(R.id.tvTypeTitle)
    TextView tvTypeTitle;
    @Bind(R.id.tvTimeTitle)
    TextView tvTimeTitle;
    @Bind(R.id.tvNatification)
    TextView tvNatification;
    @Bind(R.id.rlNotification)
    View rlNotification;
    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.sdNotification)
    SimpleDraweeView simpleDraweeView;

    final NotificationAdapter adapter;

    NotificationAdapter$PlanNotificationHolder(NotificationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void invalidateConvertView() {
        PlanNotification.Notification notification = (PlanNotification.Notification) adapter.getItem(mPosition).getObjData();
        // The divider is hidden when the next row is a date title, so the last notification of
        // each group has no line. The final row has no line either.
        if (mPosition + 1 < adapter.getCount()) {
            if (adapter.getItem(mPosition + 1).getObjType() == 0) {
                ViewUtil.goneView(viewLine);
            } else {
                ViewUtil.showView(viewLine);
            }
        } else {
            ViewUtil.goneView(viewLine);
        }

        tvTypeTitle.setText(notification.getTitle());
        // Only hour and minute are shown here.
        tvTimeTitle.setText(TimeUtil.formatTime("HH:mm", notification.getLocaltime()));
        tvNatification.setText(notification.getContent());
        // With no picture the image view is hidden, so a recycled row does not keep showing an
        // earlier picture.
        if (TextUtil.isEmpty(notification.getPicZero())) {
            ViewUtil.goneView(simpleDraweeView);
        } else {
            ViewUtil.showView(simpleDraweeView);
            simpleDraweeView.setImageURI(Uri.parse(notification.getPicZero()));
        }
        // New listeners are set on every bind, and each one is given this holder.
        rlNotification.setOnClickListener(new NotificationClickListener(this));
        tvNatification.setOnLongClickListener(new NotificationLongClickListener(this));
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.listview_item_notification;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        // Below API 21 the row's background is replaced with a selector drawable; from 21 on, the
        // layout's own background is kept.
        if (Build.VERSION.SDK_INT < 21) {
            rlNotification.setBackgroundResource(R.drawable.selector_bg_trans_black20);
        }
    }

    /** A tap on the row: the adapter's item click listener, with the row's current position. */
    static class NotificationClickListener implements View.OnClickListener {
        private final NotificationAdapter$PlanNotificationHolder holder;

        NotificationClickListener(NotificationAdapter$PlanNotificationHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            holder.adapter.callbackOnItemViewClickListener(holder.mPosition, v);
        }
    }

    /** A long press on the text: the adapter's long click listener; the press is left unconsumed. */
    static class NotificationLongClickListener implements View.OnLongClickListener {
        private final NotificationAdapter$PlanNotificationHolder holder;

        NotificationLongClickListener(NotificationAdapter$PlanNotificationHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            holder.adapter.callbackOnItemViewLongClickListener(holder.mPosition, v);
            return false;
        }
    }
}
