/*
 * Shows a mixed list of Plan and AdModel items: getViewType maps each item's class to a type code,
 * OnCreateViewHolder builds the matching holder, and each holder's setData fills its views from
 * the item. Plan cards take their photo size from a screen-based width computed once per adapter,
 * show a status badge and share line, and pass edit-icon clicks to the listener set through
 * setOnItemViewClickTListener. Ad cards let a close button hide their three cards one at a time.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.AdModel;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.security.InvalidParameterException;

public class MinePlanAdapter2TempBrowse extends RecyclerArrayAdapter<Object> {

	public static final int TYPE_INVALID = -1;
    public static final int TYPE_PLAN = 0;
    public static final int TYPE_AD = 1;
	/**
	 * Screen width less 16dp of margin converted to pixels; both size fields are computed once,
	 * when the adapter is created.
	 */
	private int width = DeviceUtil.getScreenWidth() - DensityUtil.dip2px(16);
	/**
	 * Division runs before the multiply, so a width of 1064 px gives 1064 / 3 = 354, then 708 px.
	 */
	private int height = width / 3 * 2;
	private OnItemViewClickTListener<Plan> mOnItemViewClickTLisn;

	public MinePlanAdapter2TempBrowse(Context context) {
		super(context);
	}

	@Override
    public int getViewType(int position) {

        // Items that are neither Plan nor AdModel map to TYPE_INVALID, which OnCreateViewHolder
        // rejects by throwing.
        if (getItem(position) instanceof Plan) {
            return TYPE_PLAN;
        } else if (getItem(position) instanceof AdModel) {
            return TYPE_AD;
        } else {
            return TYPE_INVALID;
        }
    }

	@Override
	public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_AD:
                return new AdHolder(parent);
            case TYPE_PLAN:
                return new PlanListHolder(parent);
            default:
                throw new InvalidParameterException();
        }
	}

	class PlanListHolder extends BaseViewHolder<Plan> {
		@BindView(R.id.rlNamePanel)
		View rlNamePanel;
		@BindView(R.id.ivPhoto)
		ImageView ivPhoto;
		@BindView(R.id.tvPlanTotalDay)
		TextView tvPlanTotalDay;
		@BindView(R.id.tvPlanStartDay)
		LanTingXiHeiTextView tvPlanStartDay;
		@BindView(R.id.tvShareUserName)
		LanTingXiHeiTextView tvShareUserName;
		@BindView(R.id.tvPlanTitile)
		LanTingXiHeiTextView tvPlanTitile;
		@BindView(R.id.ivStatus)
		ImageView ivStatus;
		@BindView(R.id.llPlanTitle)
		RelativeLayout llPlanTitle;
		@BindView(R.id.ivEdit)
		ImageView ivEdit;
		/**
		 * Title bar background as inflated, kept so the shared case can restore it on a reused
		 * holder after the unshared case replaced it.
		 */
		private Drawable titleBackground;

		public PlanListHolder(ViewGroup parent) {
			super(parent, R.layout.item_main_mineplan_temp_browse);
			ButterKnife.bind(this, itemView);
			titleBackground = llPlanTitle.getBackground();
			// The casts require both views to be direct children of a RelativeLayout; the name
			// panel gets exactly the photo's size.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			ivPhoto.setLayoutParams(layoutParams);
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlNamePanel.getLayoutParams();
			layoutParams1.width = width;
			layoutParams1.height = height;
			rlNamePanel.setLayoutParams(layoutParams1);
		}

		@Override
		public void setData(final Plan plan) {
			super.setData(plan);
			// Only three fixed cover values map to bundled drawables; for any other cover the
			// image view is not changed here.
			if ("https://img.example/cover/temp1/w1080".equals(plan.getCover())) {
				ivPhoto.setImageResource(R.drawable.temp1);
			} else if ("https://img.example/cover/temp2/w1080".equals(plan.getCover())) {
				ivPhoto.setImageResource(R.drawable.temp2);
			} else if ("https://img.example/cover/temp3/w1080".equals(plan.getCover())) {
				ivPhoto.setImageResource(R.drawable.temp3);
			}
			tvPlanTotalDay.setText(plan.getTotal_day2());
			tvPlanStartDay.setText(plan.getStartDtateStr3()); // 行程摘要显示开始日期
			// The badge shows only when the plan has a start time and switchPlanStatus returns 1,
			// 2 or 3; anything else hides it.
			if(plan.haveStartTime()){
				switch (plan.switchPlanStatus()) {
					case 1:
						ivStatus.setVisibility(View.VISIBLE);
						ivStatus.setBackgroundResource(R.drawable.ic_jinxingzhong);
						break;
					case 2:
						ivStatus.setVisibility(View.VISIBLE);
						ivStatus.setBackgroundResource(R.drawable.ic_jieshu);
						break;
					case 3:
						ivStatus.setVisibility(View.VISIBLE);
						ivStatus.setBackgroundResource(R.drawable.ic_jijiangchufa);
						break;
					default:
						ivStatus.setVisibility(View.GONE);
						break;
				}
			}else {
				ivStatus.setVisibility(View.GONE);
			}

			tvPlanTitile.setText(plan.getPlanner_name());
			if (plan.isOtherShared() || plan.isShared()) { // 被分享到
				llPlanTitle.setBackground(titleBackground);
				// When both flags are set, the other-shared line wins, because the isShared case
				// is only reached through else-if.
				if(plan.isOtherShared()){
					ViewUtil.showView(tvShareUserName);
					// Clears an icon a reused holder may still carry from the isShared case.
					tvShareUserName.setCompoundDrawables(null, null, null, null);
					tvShareUserName.setText(ResLoader.getStringById(R.string.txt_prefix_plan_share) + plan.getShared_authorinfo().getUsername());
				}else if(plan.isShared()){
					ViewUtil.showView(tvShareUserName);
					Drawable drawable = ContextCompat.getDrawable(tvShareUserName.getContext(), R.drawable.ic_together);
					// setCompoundDrawables draws with the drawable's current bounds, so they are
					// set to its minimum size first or the icon would not appear.
					drawable.setBounds(0 ,0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					tvShareUserName.setCompoundDrawables(drawable, null, null, null);
					tvShareUserName.setText(ResLoader.getStringById(R.string.txt_prefix_share_to) + " " + plan.getTogetherNames());
				}
			} else { // 未被分享
				ViewUtil.goneView(tvShareUserName);
				llPlanTitle.setBackgroundResource(R.drawable.bg_botright_coner_3_trans_black_70);
			}

			// A new listener replaces the old one on every bind, so a click reports this bind's
			// position and plan.
			ivEdit.setOnClickListener(v -> callbackOnItemViewClickTListener(getDataPosition(), v, plan));
		}
	}

	class AdHolder extends BaseViewHolder<AdModel> {
		@BindView(R.id.rlMain)
		RelativeLayout rlMain;

		@BindView(R.id.cardview01)
		CardView cardview01;
		@BindView(R.id.cardview02)
		CardView cardview02;
		@BindView(R.id.cardview03)
		CardView cardview03;

		@BindView(R.id.btClose)
		Button btClose;

		public AdHolder(ViewGroup parent) {
			super(parent, R.layout.view_item_teach);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void setData(AdModel adModel) {
			super.setData(adModel);
			// Each press hides the first still visible card in order 01, 02, 03; once the first
			// two are gone, further presses hide card 03 again.
			btClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(cardview01.getVisibility() == View.VISIBLE){
						ViewUtil.goneView(cardview01);
					}else if(cardview02.getVisibility() == View.VISIBLE){
						ViewUtil.goneView(cardview02);
					}else {
						ViewUtil.goneView(cardview03);
					}
				}
			});
		}
	}

	/**
	 * Replaces any earlier listener; with null set, edit-icon clicks are ignored, since the
	 * callback below checks for null.
	 */
	public void setOnItemViewClickTListener(OnItemViewClickTListener l) {
		mOnItemViewClickTLisn = l;
	}

	protected void callbackOnItemViewClickTListener(int position, View v, Plan item) {
		if (mOnItemViewClickTLisn != null) {
			mOnItemViewClickTLisn.onItemViewClick(position, v, item);
		}
	}

}
