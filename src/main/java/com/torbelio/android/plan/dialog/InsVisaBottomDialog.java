/*
 * Presents an insurance or visa recommendation from an InsuranceVisaBean in a bottom sheet, with
 * guide texts, title, price, an optional struck-through original price, tag chips and a cover
 * image. The confirm button's label depends on isTypeIns. Tapping it posts a click report carrying
 * the bean's lid, opens the bean's URL in the given activity through UrlUtil, and dismisses the
 * sheet. The click report's response is ignored, and its errors go to JoyErrorAction's default
 * handling.
 */
package com.torbelio.android.plan.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.SpannableUtil;
import com.rentalor.view.FrescoImageView;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.view.bottomsheet.JBottomSheetDialog;
import com.joy.utils.DensityUtil;
import com.joy.utils.TextUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.InsuranceVisaBean;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.view.AutoChangeLineViewGroup;

import rx.functions.Action1;

public class InsVisaBottomDialog extends JBottomSheetDialog {

	private InsuranceVisaBean mBean;
	private Activity mActivity;

	public InsVisaBottomDialog(Activity context, InsuranceVisaBean insuranceVisaBean) {
		super(context);
		mActivity = context;
		mBean = insuranceVisaBean;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.dialog_insurance_visa);
		// Sets the bottom sheet container's background to the transparent color resource so only
		// the inflated layout's own background shows.
		getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
		initContentView();
		super.onCreate(savedInstanceState);
	}

	private void initContentView() {
		// With no bean the layout keeps its defaults and the confirm button gets no click
		// listener.
		if(mBean == null){
			return;
		}
		((TextView) findViewById(R.id.tvGuide)).setText(mBean.getGuide());
		((TextView) findViewById(R.id.tvSubGuide)).setText(mBean.getSub_guide());
		((TextView) findViewById(R.id.tvTitle)).setText(mBean.getTitle());
		((TextView) findViewById(R.id.tvPrice)).setText(mBean.getPrice());
		// The original price is shown only when getOrigin_price is non-empty and is neither "0.00"
		// nor "0", so "0" keeps it hidden while "128" shows it. The check uses getOrigin_price,
		// while the text shown comes from getOrigin_priceCNY.
		if (!TextUtil.isEquals("0.00", mBean.getOrigin_price()) && !TextUtil.isEquals("0", mBean.getOrigin_price()) && TextUtil.isNotEmpty(mBean.getOrigin_price())) {
			TextView tvOriginPrice = (TextView) findViewById(R.id.tvOriginPrice);
			SpannableString ssOriginPrice = SpannableUtil.getSpannableTextByDp(mBean.getOrigin_priceCNY(), 10, Color.parseColor("#B1B1B1"), false);
			// The strikethrough covers the whole CNY string, from index 0 to its length, drawn at
			// 10dp size.
			ssOriginPrice.setSpan(new StrikethroughSpan(), 0, mBean.getOrigin_priceCNY().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			tvOriginPrice.setText(ssOriginPrice);
			tvOriginPrice.setVisibility(View.VISIBLE);
			ViewUtil.showView(findViewById(R.id.tvpriceOriginLabel));
		}
		((TextView) findViewById(R.id.tvTipSale)).setText(mBean.getTip_sale());
		((TextView) findViewById(R.id.tvTipChoose)).setText(mBean.getTip_choose());
		//tip labels
		initAndSetTextView((AutoChangeLineViewGroup) findViewById(R.id.aclTags), mBean);
		((FrescoImageView) findViewById(R.id.fivCover)).setImageURI(mBean.getCover());
		TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		tvConfirm.setText(getContext().getText(mBean.isTypeIns()?R.string.txt_recpro_btn_ins:R.string.txt_recpro_btn_visa));
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The report is not awaited: the URL is opened and the sheet dismissed right after
				// the request is launched.
				feedbackLid(mBean.getLid());
				UrlUtil.startActivityByHttpUrl(mActivity, mBean.getUrl());
				dismiss();
			}
		});
	}

	private void initAndSetTextView(AutoChangeLineViewGroup aclGroup, InsuranceVisaBean mBean) {
		// Clearing first keeps chips from piling up if this runs again on the same group.
		aclGroup.removeAllViews();
		if (!CollectionUtil.isNotEmpty(mBean.getTags())) {
			return;
		}
		for (String tag : mBean.getTags()) {
			// Each chip wraps its width at a fixed 19dp height and is single-line with end
			// ellipsis, so a long tag is cut off rather than wrapped.
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(19f));
			TextView tvTag = new TextView(getContext());
			tvTag.setText(tag);
			tvTag.setTextColor(Color.parseColor("#3ABE79"));
			tvTag.setBackgroundResource(R.drawable.shape_stoke_green_solid_white_radius10);
			tvTag.setSingleLine();
			tvTag.setEllipsize(TextUtils.TruncateAt.END);
			tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			tvTag.setPadding(DensityUtil.dip2px(8f), DensityUtil.dip2px(4f), DensityUtil.dip2px(8f), DensityUtil.dip2px(4f));
			tvTag.setLayoutParams(lp);
			aclGroup.addView(tvTag);
		}
	}

	/**点击的时候反馈lid**/
	private void feedbackLid(String lid){
		QyerRequest request = QyerReqFactory.newPost("https://api.example/plan/recommend/recproclick", InsuranceVisaBean.class, PlanHttpUtil.getRecProClick(lid), PlanHttpUtil.getBaseHeader());
		// The success action is empty, so the parsed response is discarded; both error overloads
		// only defer to JoyErrorAction.
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<InsuranceVisaBean>() {
			@Override
			public void call(InsuranceVisaBean bean) {

			}
		}, new JoyErrorAction(){
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}

			@Override
			public void call(JoyError joyError) {
				super.call(joyError);
			}
		});
	}
}
