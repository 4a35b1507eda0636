/*
 * Shows one plan member row from a TogeTherUsers item: the name or email, a pending label, an
 * author badge, a permission label and the avatar. initConvertView binds the views and attaches
 * the click and long-click listeners. invalidateConvertView then refills the row for the current
 * position on every bind. tvName and tvStatus are reset in each type branch, so a recycled row
 * keeps none of the last user's name or status.
 */
package com.torbelio.android.plan.adapter.main;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.TogeTherUsers;

class PlanTogetherAdapter$PlanTogetherHolder extends ExViewHolderBase {

    @Bind(R.id.ivUserPhoto)
    SimpleDraweeView aiPhoto;

    @Bind(R.id.tvUserName)
    TextView tvName;

    @Bind(R.id.tvUserStatus)
    TextView tvStatus;

    @Bind(R.id.rlItem)
    View rlItem;

    @Bind(R.id.tvUserAuthStatus)
    TextView tvEditStatus;

    final PlanTogetherAdapter adapter;
    int avatarSize = DensityUtil.dip2px(40.0F);

    PlanTogetherAdapter$PlanTogetherHolder(PlanTogetherAdapter adapter) {
        this.adapter = adapter;
    }

    /** The position the row shows now, for the row's listeners. */
    int getPosition() {
        return mPosition;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.listview_item_together_user;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
        rlItem.setOnLongClickListener(new PlanTogetherLongClickListener(this));
        rlItem.setOnClickListener(new PlanTogetherClickListener(this));
    }

    @Override
    public void invalidateConvertView() {
        // Only the plan author may change a member's permission; read on every bind.
        boolean isAllowEdit = QyerApplication.getUserManager().getIsPlanAuthor();
        TogeTherUsers user = adapter.getItem(mPosition);
        // Type 0 is shown by user name and -1 by user name with the author badge. Any other value
        // is shown by email with the waiting-for-registration label.
        if (user.getType() == 0) {
            tvName.setCompoundDrawables(null, null, null, null);
            tvName.setText(user.getUser().getUsername());
            tvStatus.setVisibility(View.GONE);
        } else if (user.getType() == -1) {
            Drawable d = tvName.getContext().getResources().getDrawable(R.drawable.bg_author);
            tvName.setCompoundDrawables(null, null, d, null);
            // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set
            // first; the call before this one is repeated after it with the bounds in place.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            tvName.setCompoundDrawables(null, null, d, null);

            tvName.setText(user.getUser().getUsername());
            tvStatus.setVisibility(View.GONE);
            tvEditStatus.setVisibility(View.GONE);
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
            tvName.setText(user.getUser().getEmail());
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("等待注册");
        }
        // A viewer who is not the plan author gets the permission label without drawables; for the
        // author, the label's existing drawables stay.
        if (!isAllowEdit) {
            tvEditStatus.setCompoundDrawables(null, null, null, null);
        }
        // This runs after the type branches, so its visibility overrides the author branch's hide.
        // An author with auth type 2 still shows the allow-editing label, and type 1 shows
        // allow-browsing. 0 or any other value hides the label.
        switch (user.getAuth_type()) {
        case 0:
            tvEditStatus.setVisibility(View.GONE);
            break;
        case 1:
            tvEditStatus.setText("允许浏览");
            tvEditStatus.setVisibility(View.VISIBLE);
            break;
        case 2:
            tvEditStatus.setText("允许编辑");
            tvEditStatus.setVisibility(View.VISIBLE);
            break;
        default:
            tvEditStatus.setVisibility(View.GONE);
            break;
        }
        aiPhoto.setImageURI(user.getUser().getAvatarUri());
    }

}
