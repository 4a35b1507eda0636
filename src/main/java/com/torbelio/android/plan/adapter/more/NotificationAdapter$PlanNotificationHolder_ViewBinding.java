/*
 * Connects a notification row holder to the views of an inflated row, and later disconnects it.
 * The constructor looks up six views by id in the given source view and stores each one in the
 * holder's matching field. ButterKnife's lookup fails when a required view is missing or has the
 * wrong type. unbind drops the holder and nulls those fields, and it may run only once.
 */
package com.torbelio.android.plan.adapter.more;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

public class NotificationAdapter$PlanNotificationHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It becomes null once unbind has run, which is how a repeated
     * unbind is detected.
     */
    private NotificationAdapter.PlanNotificationHolder target;

    public NotificationAdapter$PlanNotificationHolder_ViewBinding(NotificationAdapter.PlanNotificationHolder target,
                                                                  View source) {
        this.target = target;

        target.tvTypeTitle = Utils.findRequiredViewAsType(source, R.id.tvTypeTitle, "field 'tvTypeTitle'", TextView.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
        target.tvNatification = Utils.findRequiredViewAsType(source, R.id.tvNatification, "field 'tvNatification'", TextView.class);
        target.rlNotification = Utils.findRequiredView(source, R.id.rlNotification, "field 'rlNotification'");
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdNotification, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.PlanNotificationHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference here is what makes a later unbind throw instead of nulling the
        // fields again.
        this.target = null;

        target.tvTypeTitle = null;
        target.tvTimeTitle = null;
        target.tvNatification = null;
        target.rlNotification = null;
        target.simpleDraweeView = null;
        target.cardView = null;
    }
}
