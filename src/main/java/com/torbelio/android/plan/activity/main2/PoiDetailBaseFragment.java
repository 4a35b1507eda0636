/*
 * Shows one plan point in a nested list. The list header holds the remark block, the detail rows,
 * a static map, the introduction and the tips, and the list rows hold nearby stations and food
 * spots. initData reads the from-type and the point from the arguments, and takes plan or planId
 * from the hosting PoiDetailActivity2. initContentView finds the header views, wires their clicks
 * and installs the adapter, then runs updateRemark, updateDetail and updateStationList; setPlanPoi
 * runs the same three calls for a new point. Each row is hidden when its value is empty or
 * placeholder text, and is filled and shown otherwise. A remark returned from the remarks screen
 * is copied into planPoi and redrawn.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.activity.common.PoiDetailActivity2;
import com.torbelio.android.plan.activity.common.PoiRemarksActivity;
import com.torbelio.android.plan.activity.map.QyerMapActivity;
import com.torbelio.android.plan.adapter.commom.PoiDetailBaseFoodStationAdapter;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.httptask.url.MapUrlBuilder;
import com.torbelio.android.plan.util.NavigationUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.NestedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * poi详情base
 */
public class PoiDetailBaseFragment extends BaseContentFragment {
	/**
	 * plan is filled only when fromType is 3, and planId only in the other cases, both from the
	 * host activity.
	 */
	public PlanPoi planPoi;
	public Plan plan;
	public String planId;

	/**
	 * Only 0 shows the remark block; 3 makes initData read the host's plan instead of planId.
	 */
	int fromType = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_poi_detail);
	}

	@Override
	protected void initData() {
		Bundle bundle = getArguments();
		// newInstance stores this value with putSerializable as a boxed Integer, which getInt
		// still reads; a missing key gives 0.
		fromType = bundle.getInt("FROM_FROM_TYPE");
		planPoi = (PlanPoi) bundle.getSerializable("PLAN_POI");
		// Both branches cast the host to PoiDetailActivity2, so this fragment must be hosted by
		// that activity.
		if (getActivity() != null) {
			if (fromType == 3) {
				plan = ((PoiDetailActivity2)getActivity()).plan;
			}
			else {
				planId = ((PoiDetailActivity2)getActivity()).planId;
			}
		}
	}

	@Override
	protected void initContentView() {

		// Every header view is looked up once here and kept in the fields below, which the update
		// methods then show, hide and fill.
		headView = ViewUtil.inflateLayout(R.layout.view_head_poi_detail_base);
		remarkLayout = ButterKnife.findById(headView, R.id.llRemark);
		remarkTimeLayout = ButterKnife.findById(headView, R.id.llRemarkTime);
		remarkTimeText = ButterKnife.findById(headView, R.id.tvRemarkTime);
		spendLayout = ButterKnife.findById(headView, R.id.llSpend);
		spendText = ButterKnife.findById(headView, R.id.tvSpend);
		noteLayout = ButterKnife.findById(headView, R.id.rlNote);
		noteText = ButterKnife.findById(headView, R.id.tvNote);
		addRemarkText = ButterKnife.findById(headView, R.id.tvAddRemark);

		// Each listener gets this fragment so it can reach planId, planPoi and the static helpers
		// below.
		addRemarkText.setOnClickListener(new AddRemarkClickListener(this));
		remarkLayout.setOnClickListener(new RemarkClickListener(this));

		baseLayout = ButterKnife.findById(headView, R.id.rlBase);
		goneLayout = ButterKnife.findById(headView, R.id.llGone);
		goneNumText = ButterKnife.findById(headView, R.id.tvGoneNum);
		addressLayout = ButterKnife.findById(headView, R.id.rlAddress);
		addressText = ButterKnife.findById(headView, R.id.tvAddress);
		addressLayout.setOnClickListener(new AddressLayoutClickListener(this));
		addressText.setOnClickListener(new AddressTextClickListener(this));
		ticketsLayout = ButterKnife.findById(headView, R.id.rlTickets);
		ticketsText = ButterKnife.findById(headView, R.id.tvTickets);
		openTimeLayout = ButterKnife.findById(headView, R.id.rlOpenTime);
		openTimeText = ButterKnife.findById(headView, R.id.tvOpenTime);
		arriveLayout = ButterKnife.findById(headView, R.id.rlArrive);
		arriveText = ButterKnife.findById(headView, R.id.tvArrive);
		netUrlLayout = ButterKnife.findById(headView, R.id.rlNetUrl);
		netUrlText = ButterKnife.findById(headView, R.id.tvNetUrl);
		netUrlText.setOnClickListener(new NetUrlClickListener(this));
		categoryLayout = ButterKnife.findById(headView, R.id.rlCategory);
		categoryText = ButterKnife.findById(headView, R.id.tvCategory);
		phoneLayout = ButterKnife.findById(headView, R.id.rlPhone);
		phoneText = ButterKnife.findById(headView, R.id.tvPhone);
		phoneText.setOnClickListener(new PhoneClickListener(this));
		mapImage = ButterKnife.findById(headView, R.id.ivMap);
		mapImage.setOnClickListener(new MapClickListener(this));
		introductionLayout = ButterKnife.findById(headView, R.id.llPoiIntroduction);
		introductionTitle = ButterKnife.findById(headView, R.id.tvPoiIntroductionTitle);
		introductionText = ButterKnife.findById(headView, R.id.expand_text_view);
		tipsLayout = ButterKnife.findById(headView, R.id.llPoiTips);
		tipsText = ButterKnife.findById(headView, R.id.tvTipsContent);

		// The header scrolls with the list above the station and food rows, and a 56-unit space
		// view is appended as the footer.
		mListView.addHeaderView(headView);
		mListView.addFooterView(ViewUtil.createSpaceView(56));

		// planId is only set by initData when fromType is not 3, so in that case the adapter
		// receives whatever planId already holds.
		adapter = new PoiDetailBaseFoodStationAdapter(getActivity(), planId);
		mListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		adapter.onItemClickListener = new FoodStationItemClickListener(this);
		// Passing the field itself makes updateRemark copy planPoi onto itself, so this call only
		// redraws the remark block.
		updateRemark(planPoi);
		updateDetail();
		updateStationList();
	}

	/**
	 * Ignored once the activity is gone or finishing, so a late update never touches a dead view
	 * tree.
	 */
	public final void setPlanPoi(PlanPoi poi) {
		if (getActivity() == null || getActivity().isFinishing()) {
				return;
			}

		planPoi=poi;

		// As in initContentView, updateRemark gets the new field, so it only redraws.
		updateRemark(planPoi);
		updateDetail();
		updateStationList();
	}

	/**
	 * Filled by the generated view binder from the fragment layout.
	 */
	@Bind(R.id.nestedListView)
	NestedListView mListView;

	/**
	 * Fragment.instantiate builds the fragment by class name with this bundle as its arguments,
	 * which initData reads back.
	 */
	public static PoiDetailBaseFragment newInstance(
			FragmentActivity activity, PlanPoi planPoi, int fromType) {

		Bundle bundle = new Bundle();
		bundle.putSerializable("FROM_FROM_TYPE", fromType);
		bundle.putSerializable("PLAN_POI", planPoi);
		return (PoiDetailBaseFragment) Fragment.instantiate(activity,
				PoiDetailBaseFragment.class.getName(), bundle);
	}

	/**
	 * Rebuilds the adapter rows: for each non-empty section, a type 0 header row, then type 1 rows
	 * each holding a list of up to two items, at most four items per section.
	 */
	private void updateStationList() {


		if (adapter != null && planPoi != null) {

			// Assumes getPoiDetail returns a detail object; both lists come from it.
			List traffic = planPoi.getPoiDetail().getStations();
			List foodPoi = planPoi.getPoiDetail().getFoodpoilist();
			List<ItemObjBean> list = new ArrayList<ItemObjBean>();

			//交通

			if (CollectionUtil.isNotEmpty(traffic)) {
				// The empty Object only marks the section header row; type 0 tells the adapter to
				// treat it as a header.
				list.add(new ItemObjBean(new Object(),0));
				// 每行两个
				List station = new ArrayList<>();
				// Pairs the first 4 items into rows. A row is added once it holds two items, or
				// when it holds the last item. With 3 items the rows are [a,b],[c]. With 5 or more
				// they are [a,b],[c,d].
				for (int i=0;i<traffic.size()&&i<4;i++) {
					if(i%2==0){
						station = new ArrayList<>();
					}
					station.add(traffic.get(i));
					if(station.size()>1||(i==traffic.size()-1&&i<4)){
						list.add(new ItemObjBean(station,1));
					}

				}

			}

			//美食

			if (foodPoi.size()>0) {
				list.add(new ItemObjBean(new Object(),0));
				List foodpois = new ArrayList<>();
				for (int i=0;i<foodPoi.size()&&i<4;i++) {
					if(i%2==0){
						foodpois = new ArrayList<>();
					}
					foodpois.add(foodPoi.get(i));
					if(foodpois.size()>1||(i==foodPoi.size()-1&&i<4)){
						list.add(new ItemObjBean(foodpois,1));
					}


				}

			}

			// Replaces all previous rows, so an empty result clears both sections.
			adapter.setData(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Copies the remark fields (times, note, counts, currency, spend) from remarkPoi into the field
	 * planPoi, then redraws the remark block. Does nothing when the field is null. A null remarkPoi
	 * skips the copy and only redraws.
	 */
	private void updateRemark(PlanPoi remarkPoi) {
		if (planPoi != null) {
			// For any non-zero fromType the whole remark block is hidden and the copy is skipped.
			if (fromType != 0) {
				goneView(remarkLayout);
			} else {
				if (remarkPoi != null) {
					planPoi.setStarthours(remarkPoi.getStarthours());
					planPoi.setStartminutes(remarkPoi.getStartminutes());
					planPoi.setEndhours(remarkPoi.getEndhours());
					planPoi.setEndminutes(remarkPoi.getEndminutes());
					planPoi.setNote(remarkPoi.getNote());
					planPoi.setCounts(remarkPoi.getCounts());
					//币种
					planPoi.setCurrency(remarkPoi.getCurrency());
					planPoi.setSpend(remarkPoi.getSpend());
				}

				// A point with a remark hides the add prompt and shows each filled part. A point
				// without one hides all three parts and shows the prompt instead.
				if (planPoi.isHaveRemark()) {
					goneView(addRemarkText);
					// The time row is hidden only when both start and end equal the fixed
					// placeholder text; if just one is set, both strings are still shown.
					if (planPoi.getStartTimeStr().equals("未选择") && planPoi.getEndTimeStr().equals("未选择")) {
						goneView(remarkTimeLayout);
					} else {
						showView(remarkTimeLayout);
						remarkTimeText.setText(planPoi.getStartTimeStr() + " —— " + planPoi.getEndTimeStr());
					}

					// This is an exact string match, so only the value "0.00" hides the spend row.
					if (planPoi.getSpend().equals("0.00")) {
						goneView(spendLayout);
					} else {
						showView(spendLayout);
						// For example, a spend of 12.50 with counts 2 shows the currency, "12.50 x
						// 2 =", the currency again and the value from getTotal.
						spendText.setText(planPoi.getCurrencyStr() + "  " + planPoi.getSpend() + " x " + planPoi.getCounts() + " = "+planPoi.getCurrencyStr()+"  " + planPoi.getTotal());
					}
					if (planPoi.getNoteStr().equals("请填写")) {
						goneView(noteLayout);
					} else {
						showView(noteLayout);
						noteText.setText(planPoi.getNoteStr());
					}
				} else {
					goneView(remarkTimeLayout);
					goneView(spendLayout);
					goneView(noteLayout);
					showView(addRemarkText);
				}

			}

		}
	}

	/**
	 * Each row is hidden when its value is the fixed placeholder string; address, introduction and
	 * tips are tested with TextUtil.isEmpty instead.
	 */
	private void updateDetail() {
		if (planPoi != null) {
			if (planPoi.getPoiDetail().getBeentocountsStr().equals("暂无")) {
				goneView(goneLayout);
			} else {
				showView(goneLayout);
				goneNumText.setText(planPoi.getPoiDetail().getBeentocountsStr());
			}
			if(TextUtil.isEmpty(planPoi.getPoiDetail().getAddress())){
				goneView(addressLayout);
			}else{
				showView(addressLayout);
				addressText.setText(planPoi.getPoiDetail().getAddress());
			}
			if (planPoi.getPoiDetail().getPrice().equals("暂无")) {
				goneView(ticketsLayout);
			} else {
				showView(ticketsLayout);
				ticketsText.setText(planPoi.getPoiDetail().getPrice());
			}
			if (planPoi.getPoiDetail().getOpentime().equals("暂无")) {
				goneView(openTimeLayout);
			} else {
				showView(openTimeLayout);
				openTimeText.setText(planPoi.getPoiDetail().getOpentime());
			}
			if (planPoi.getPoiDetail().getWayto().equals("暂无")) {
				goneView(arriveLayout);
			} else {
				showView(arriveLayout);
				arriveText.setText(planPoi.getPoiDetail().getWayto());
			}
			if (planPoi.getPoiDetail().getSite().equals("暂无")) {
				goneView(netUrlLayout);
			} else {
				showView(netUrlLayout);
				netUrlText.setText(planPoi.getPoiDetail().getSite());
			}
			if (planPoi.getPoiDetail().getCatenameStr().equals("暂无")) {
				goneView(categoryLayout);
			} else {
				showView(categoryLayout);
				categoryText.setText(planPoi.getPoiDetail().getCatenameStr());
			}


			if (planPoi.getPoiDetail().getPhone().equals("暂无")) {
				goneView(phoneLayout);
			} else {
				showView(phoneLayout);
				phoneText.setText(planPoi.getPoiDetail().getPhone());
			}

			// isZero hides the map. Otherwise an 800 by 360 static map URL is built from the
			// category id and the point's lat and lng, and the image view loads it.
			if (planPoi.isZero()) {
				goneView(mapImage);
			} else {
				showView(mapImage);
				String mapUrl = MapUrlBuilder.buildStaticMapUrl(800, 360, planPoi.getPoiDetail().getCategory_id(), planPoi.getLat(), planPoi.getLng());
				mapImage.setImageURI(Uri.parse(mapUrl));
			}
			// The base block is hidden only when all nine conditions above hold, so it disappears
			// only when each of its rows has been hidden.
			if (planPoi.getPoiDetail().getBeentocountsStr().equals("暂无") && TextUtil.isEmpty(planPoi.getPoiDetail().getAddress()) && planPoi.getPoiDetail().getCatenameStr().equals("暂无") && planPoi.getPoiDetail().getPhone().equals("暂无")
					&&planPoi.getPoiDetail().getSite().equals("暂无")&&planPoi.getPoiDetail().getWayto().equals("暂无")
					&&planPoi.getPoiDetail().getOpentime().equals("暂无") && planPoi.getPoiDetail().getPrice().equals("暂无") && planPoi.isZero()) {
				goneView(baseLayout);
			} else {
				showView(baseLayout);
			}

			if(TextUtil.isEmpty(planPoi.getPoiDetail().getIntroduction())){
				goneView(introductionLayout);
			}else{
				showView(introductionLayout);
				introductionTitle.setText(planPoi.getPoiDetail().getIntrTitle());
				introductionText.setText(planPoi.getPoiDetail().getIntroduction());
			}

			if(TextUtil.isEmpty(planPoi.getPoiDetail().getTips())){
				goneView(tipsLayout);
			}else{
				showView(tipsLayout);
				tipsText.setText(planPoi.getPoiDetail().getTips());
			}
		}
	}

	/**
	 * Page selection changes need no work here.
	 */
	@Override public void onViewPageSelectChanged(boolean isVisibleToUser) {

	}

	/**
	 * Header views assigned in initContentView; the update methods use them without null checks,
	 * so they need initContentView to have run first.
	 */
	private PoiDetailBaseFoodStationAdapter adapter;
	private View headView;
	private View remarkLayout;
	private View remarkTimeLayout;
	private LanTingXiHeiTextView remarkTimeText;
	private View spendLayout;
	private LanTingXiHeiTextView spendText;
	private View noteLayout;
	private LanTingXiHeiTextView noteText;
	private LanTingXiHeiTextView addRemarkText;

	private View baseLayout;

	private View goneLayout;
	private LanTingXiHeiTextView goneNumText;

	private View addressLayout;
	private LanTingXiHeiTextView addressText;
	private View ticketsLayout;
	private LanTingXiHeiTextView ticketsText;
	private View openTimeLayout;
	private LanTingXiHeiTextView openTimeText;
	private View arriveLayout;
	private LanTingXiHeiTextView arriveText;
	private View netUrlLayout;
	LanTingXiHeiTextView netUrlText;

	private View categoryLayout;
	private LanTingXiHeiTextView categoryText;
	private View phoneLayout;
 LanTingXiHeiTextView phoneText;
	private SimpleDraweeView mapImage;
	private View introductionLayout;
	private LanTingXiHeiTextView introductionTitle;
	private LanTingXiHeiTextView introductionText;
	private View tipsLayout;
	private LanTingXiHeiTextView tipsText;

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Dials only when DeviceUtil reports a phone; any exception, such as no app handling the tel
	 * URI, is printed and swallowed.
	 */
	final void dialPhone(String phoneNum) {
		try {

			if(DeviceUtil.isPhoneAvailable())
			{
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNum));
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// navigate 为 true 时启动导航，否则在地图页显示位置
	static void showLocation(PoiDetailBaseFragment fragment, boolean navigate) {
		// Points with zero coordinates show a toast. Navigation uses the detail's lat, lng and
		// name, while the map page gets the detail and its cn name.
		if (fragment.planPoi != null) {
			if (fragment.planPoi.isZero()) {
				fragment.showToast("暂无位置信息");
			} else if (navigate) {
				NavigationUtil.startNavigation(fragment.getActivity(), fragment.planPoi.getPoiDetail().getLat(),
						fragment.planPoi.getPoiDetail().getLng(), fragment.planPoi.getPoiDetail().getName());
			} else {
				QyerMapActivity.startActivity(fragment.getActivity(), fragment.planPoi.getPoiDetail(),
						fragment.planPoi.getPoiDetail().getCn_name());
			}
		}
	}

	/**
	 * Does nothing in offline mode. The remarks screen is started for this fragment's result, so
	 * its answer arrives in onActivityResult.
	 */
	static void openRemarks(PoiDetailBaseFragment fragment) {
		if (!QyerApplication.getUserManager().isOfflineMode()) {
			PoiRemarksActivity.startForResult(fragment.getActivity(), fragment, fragment.planId, fragment.planPoi);
		}
	}


	/**
	 * The request code is not checked, so any OK result that carries data reaches updateRemark. A
	 * missing remark extra gives null, which only redraws.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && data != null) {
			//上个页面添加备注的数据回传。
			updateRemark((PlanPoi) data.getSerializableExtra("remark"));
		}
	}

}
