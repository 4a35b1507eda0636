/*
 * Shows notification items in a list as two kinds of row: date headers and notification cards.
 * Each item's object type picks the row: 0 gives a header holder, and 1 to 4 give a card holder.
 * When no recycled view is offered, getView inflates a row and creates its holder; otherwise it
 * takes the holder stored in the view's tag. It then rebinds the holder and refreshes it for the
 * position. The holders read their item again through mPosition and report clicks back through the
 * adapter's callbacks.
 */
package com.torbelio.android.plan.adapter.more;

import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanNotification;

public class NotificationAdapter extends ExAdapter<ItemObjBean> {

    @Override
    protected ExViewHolder getViewHolder(int viewType) {
        switch (getItemViewType(viewType)) {
            case 0:
                return new PlanNotificationTitleHolder();
            case 1:
            case 2:
            case 3:
            case 4:
                return new PlanNotificationHolder();
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getObjType();
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every value from getItemViewType to lie between 0 and one less than this
        // count. Object types 0 to 4 fit, and any new type needs this count raised.
        return 5;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder = null;
        View convertViewUse = convertView;
        if (convertViewUse == null) {
            holder = getViewHolder(position);
            convertViewUse = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertViewUse);
            convertViewUse.setTag(holder);
        } else {
            // ListView offers a recycled view only for a row of the same view type, so its tag
            // holds the holder class that this type selects.
            switch (getItemViewType(position)) {
                case 0:
                    holder = (PlanNotificationTitleHolder) convertViewUse.getTag();
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    holder = (PlanNotificationHolder) convertViewUse.getTag();
                    break;
            }
            holder.initConvertView(convertViewUse);
        }
        if (holder != null) {
            holder.invalidateConvertView(position);
        }
        return convertViewUse;
    }

    class PlanNotificationTitleHolder extends ExViewHolderBase {

        @BindView(R.id.tvDateTitle) TextView tvDateTitle;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void invalidateConvertView() {
            ItemObjBean itemObjBean = getItem(mPosition);
            // Header items carry their text as the object data, and the result of its toString is
            // shown.
            tvDateTitle.setText(itemObjBean.getObjData().toString());
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_notification_title;
        }
    }

    class PlanNotificationHolder extends ExViewHolderBase {

        @BindView(R.id.cardview) CardView cardView;
        @BindView(R.id.sdNotification) SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tvTypeTitle) TextView tvTypeTitle;
        @BindView(R.id.tvTimeTitle) TextView tvTimeTitle;
        @BindView(R.id.tvNatification) TextView tvNatification;
        @BindView(R.id.rlNotification) View rlNotification;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            // Below API level 21 the row gets the selector drawable as its background. Newer
            // levels keep the background from the layout.
            if (Build.VERSION.SDK_INT < 21) {
                rlNotification.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
        }

        @Override
        public void invalidateConvertView() {
            ItemObjBean itemObjBean = getItem(mPosition);
            // Card items must carry a PlanNotification.Notification as object data; any other type
            // fails this cast.
            PlanNotification.Notification notification = (PlanNotification.Notification) itemObjBean.getObjData();
            if (mPosition + 1 < getCount()) {
                getItem(mPosition + 1).getObjType();
            }
            tvTypeTitle.setText(notification.getTitle());
            // Only hours and minutes are shown, using the pattern HH:mm.
            tvTimeTitle.setText(TimeUtil.getFormatDateByCustomMarkAndUnixTime("HH:mm", notification.getLocaltime()));
            tvNatification.setText(notification.getContent());
            // The picture view is hidden when the first picture entry is empty, and shown with
            // that URI otherwise. Visibility is set in both cases, so a recycled card does not
            // keep the state of its earlier row.
            if (TextUtil.isEmpty(notification.getPicZero())) {
                ViewUtil.goneView(simpleDraweeView);
            } else {
                ViewUtil.showView(simpleDraweeView);
                simpleDraweeView.setImageURI(Uri.parse(notification.getPicZero()));
            }
            // New listeners are set on every refresh and replace the earlier ones. They read
            // mPosition when clicked, so they report the row currently shown.
            rlNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            tvNatification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            tvNatification.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    callbackOnItemViewLongClickListener(mPosition, v);
                    return false;
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_notification;
        }
    }
}
