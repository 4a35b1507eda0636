/*
 * Fills the date-title field of a notification header holder from an inflated row, and clears it
 * on unbind. The constructor finds the view by id and fails if it is absent or is not a TextView.
 * unbind nulls the stored holder, so a second call throws.
 */
package com.torbelio.android.plan.adapter.more;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.plan.R;

public class NotificationAdapter$PlanNotificationTitleHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.PlanNotificationTitleHolder target;

    public NotificationAdapter$PlanNotificationTitleHolder_ViewBinding(NotificationAdapter.PlanNotificationTitleHolder target,
                                                                       View source) {
        this.target = target;

        target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tvDateTitle, "field 'tvDateTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationAdapter.PlanNotificationTitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDateTitle = null;
    }
}
