/*
 * Shows a paged, pull-to-refresh list of POIs for one city, from which the user adds POIs to one
 * day of a plan or removes them again. initData reads the city, day and plan from the arguments,
 * initContentView builds the adapter and starts the first refresh, and loadList swaps the filter
 * and refreshes. Both request builders read mCityId, mCurrentFilter, lat and lng. The ids of POIs
 * already in the day live in a list on the host activity. Each add or delete updates that list and
 * the app-wide one-day manager, sends refresh broadcasts and redraws the adapter.
 */
package com.torbelio.android.plan.activity.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameXlvFragment;
import com.torbelio.android.plan.activity.common.PoiDetailActivity;
import com.torbelio.android.plan.adapter.add.AddPoiAdapter;
import com.torbelio.android.plan.bean.AddPoiSuccess;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiAddFilter;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.util.List;

public class AddPoiNewFragment extends QyerHttpFrameXlvFragment<List<PoiDetail>> {

	/**
	 * Task ids passed to executeHttpTask to tell the add request apart from the delete request.
	 */
	private int	HTTP_TASK_DO_ADD_POI = 1;
	private int	HTTP_TASK_DO_DEL_POI = 2;

	private AddPoiAdapter				mAdapter;
	private String						mCityId;
	private String						mPlanId;
	private OneDay						mOneDay;
	private View						recommendHeaderView;
	private View						rlHeaderRec;
	/**
	 * Sent with every list request; they stay 0.0 until a filter with order 3 is loaded, then hold
	 * the saved address.
	 */
	private double						lat				= 0.0;
	private double						lng				= 0.0;
	/**
	 * Filter of the list on screen; loadList compares new filters against it and skips a reload
	 * when they are equal.
	 */
	private PoiAddFilter				mCurrentFilter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentSwipeRefreshLayout();
		setColorSchemeRes(R.color.three_title_progress_def);
		setPageLimit(20);
		getListView().setBackgroundColor(getResources().getColor(R.color.app_bg));
		setDisabledImageResId(R.drawable.ic_poi_empty);
		// The header row opens the recommended-route screen for this plan, day and city, and it
		// sits above the POI rows in the list.
		recommendHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_poi_list, null);
		rlHeaderRec = recommendHeaderView.findViewById(R.id.rlHeaderRec);
		rlHeaderRec.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onUmengEvent("Addapoifromlist2_recommend");
				AddRecommendRouteFragmentActivity.startActivity(getActivity(), mPlanId, mOneDay.getOneday_id(), mCityId);
			}
		});
		rlHeaderRec.setVisibility(View.VISIBLE);
		getListView().addHeaderView(recommendHeaderView);
	}

	/**
	 * Returns without reloading for a null filter or one equal to the current filter, so picking
	 * the same filter again sends no request.
	 */
	public void loadList(PoiAddFilter filter) {
		if (filter == null) {
			return;
		}
		if (filter != null && filter.equals(mCurrentFilter)) {
			return;
		}

		// gps状态
		if (filter.getOrderBy() == 3) {
			// Order 3 needs a location, so the saved address is read. If either coordinate is
			// exactly 0, this is treated as no location: a toast is shown and the current filter
			// is left unchanged.
			lat = QyerApplication.getCommonPrefs().getAddress().getLat();
			lng = QyerApplication.getCommonPrefs().getAddress().getLng();
			if (lat == 0 || lng == 0) {
				ToastUtil.showToast(ResLoader.getStringById(R.string.tips_no_gps));
				return;
			}
		}

		// Stored before the refresh, because both request builders read mCurrentFilter when the
		// request is built.
		mCurrentFilter = filter.deepClone();

		executeSwipeRefresh();

	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int page, int pageSize) {
		// The page comes from the base class; pageSize is not passed on, and the page limit of 20
		// is set in onActivityCreated.
		return new HttpFrameParams(CommonHttpUtil.getAddPoiList(mCityId, mCurrentFilter, page, lat, lng), PoiDetail.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... param) {
		// A frame execute always loads the first page.
		return new HttpFrameParams(CommonHttpUtil.getAddPoiList(mCityId, mCurrentFilter, 1, lat, lng), PoiDetail.class);
	}

	@Override
	protected void initData() {
		// A default filter, so the first refresh has one; the arguments bundle must exist, since
		// mOneDay is used later without a null check.
		mCurrentFilter = new PoiAddFilter();
		Bundle bundle = getArguments();
		mCityId = bundle.getString("ex_key_city_id");
		mOneDay = (OneDay) bundle.getSerializable("ex_key_one_day");
		mPlanId = bundle.getString("ex_key_plan_id");
	}

	@Override
	protected void initContentView() {
		mAdapter = new AddPoiAdapter();
		// Converts the day's week value to a zero-based index, so a value of 1 becomes 0;
		// checkEventIsOpen4theDay uses the same conversion.
		mAdapter.setWeekDay(mOneDay.getWeekInt() - 1);
		// Passing the activity's shared id list lets rows already in the day show as checked.
		mAdapter.setCheckedPlanPoi(getActivitysCheckedId());
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View v) {
				// A tap anywhere but the photo opens the POI detail with request code 291. A photo
				// tap toggles the POI: it is removed if its id is already checked, and otherwise
				// added after the opening-day check.
				if (v.getId() != R.id.ivPhoto) {
					PoiDetail poi = mAdapter.getItem(position);
					onUmengEvent("Addapoifromlist2_poidetail");
					PoiDetailActivity.startPoiDetailActivityForResultFromAdd(getActivity(), poi, mPlanId, 291);
				} else {
					onUmengEvent("Addapoifromlist2_poipic");
					PoiDetail poi = mAdapter.getItem(position);
					if (getActivitysCheckedId().contains(poi.getId())) {
						doDelPoi(poi);
					} else {
						checkEventIsOpen4theDay(poi);
					}
				}
			}
		});
		getListView().setAdapter(mAdapter);
		executeSwipeRefresh();
	}

	@Override
	protected void onSwipeRefreshResult(List<PoiDetail> result) {
		super.onSwipeRefreshResult(result);
		// Scrolls back to the top so the new results start at the first row.
		getListView().setSelection(0);
		goneEmptyView();
	}

	@Override
	protected void onSwipeRefreshFailed(int failCode, String failInfo) {
		super.onSwipeRefreshFailed(failCode, failInfo);
	}

	/**
	 * 添加POI
	 * 
	 * @param poiDetail
	 */
	private void doAddPoi(final PoiDetail poiDetail) {
		// Cap on the day's POIs: with 40 or more checked ids, a toast is shown and no request is
		// sent.
		if (getActivitysCheckedId().size() >= 40) {
			ToastUtil.showToast(ResLoader.getStringById(R.string.error_add_poi));
			return;
		}
		int categoryId = poiDetail.getCategory_id();
		executeHttpTask(HTTP_TASK_DO_ADD_POI, CommonHttpUtil.addPoi2OneDay(mPlanId, mOneDay.getOneday_id(), new PlanPoi(poiDetail), categoryId), new QyerJsonListener<AddPoiSuccess>(AddPoiSuccess.class) {

			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showLoadingDialogNoOutSide();
			};

			@Override
			public void onTaskResult(AddPoiSuccess result) {
				dismissLoadingDialog();
				ToastUtil.showToast(R.string.success_add);
				EventInfo eventInfo = new EventInfo();
				eventInfo.setId(result.getId());
				eventInfo.setPid(poiDetail.getId());
				// Guards the shared list against a duplicate id if the same POI is added twice.
				if (!getActivitysCheckedId().contains(poiDetail.getId())) {
					getActivitysCheckedId().add(poiDetail.getId());
				}

				// When the manager holds no day, only the id list, the broadcasts and the adapter
				// are updated.
				if (QyerApplication.getOneDayManager().getOneDay() != null) {
					QyerApplication.getOneDayManager().getOneDay().getEventInfoList().add(eventInfo);
				}

				QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
				QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
				refreshAdapter(getActivitysCheckedId());
			};

			@Override
			public void onTaskFailed(int failRespCode, final String failRespDesc) {
				// Failure code 100 with a non-empty description shows the server's text; any other
				// failure shows the generic message. The loading dialog is closed in both cases.
				if (failRespCode == 100 && !TextUtil.isEmpty(failRespDesc)) {
					showToast(failRespDesc);
				} else {
					showToast(ResLoader.getStringById(R.string.error_add));
				}
				dismissLoadingDialog();
			};

		});
	}

	/**
	 * 计划中删除poi
	 */
	private void doDelPoi(PoiDetail poi) {
		// The delete request needs the event id stored in the one-day manager; with no matching
		// event, nothing is sent.
		final EventInfo delEventInfo = QyerApplication.getOneDayManager().backEventInfoBy(poi);
		if (delEventInfo == null) {
			return;
		}

		executeHttpTask(HTTP_TASK_DO_DEL_POI, CommonHttpUtil.delPoiFromOneDay(mPlanId, mOneDay.getId(), delEventInfo.getId()), new QyerJsonListener<String>(String.class) {

			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showLoadingDialogNoOutSide();
			}

			@Override
			public void onTaskResult(String result) {
				dismissLoadingDialog();
				showToast(ResLoader.getStringById(R.string.success_delete));
				// Removes only the first matching id, by index, and stops there so the loop never
				// reads past a shifted list.
				for (int i = 0; i < getActivitysCheckedId().size(); i++) {
					if (delEventInfo.getPid().equals(getActivitysCheckedId().get(i))) {
						getActivitysCheckedId().remove(i);
						break;
					}
				}

				QyerApplication.getOneDayManager().removeEventInfo(delEventInfo);
				QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
				QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
				refreshAdapter(getActivitysCheckedId());
			}

			@Override
			public void onTaskFailed(int failRespCode, final String failRespDesc) {
				if (failRespCode == 100 && !TextUtil.isEmpty(failRespDesc)) {
					showToast(failRespDesc);
				} else {
					showToast(ResLoader.getStringById(R.string.error_delete));
				}
				dismissLoadingDialog();
			}
		});
	}

	private void checkEventIsOpen4theDay(final PoiDetail poi) {
		// When isNotOpen gives 0 for the day's zero-based weekday, the user must confirm before
		// the POI is added. A null day or any other value adds it at once.
		if (mOneDay != null && poi.isNotOpen(mOneDay.getWeekInt() - 1) == 0) {
			// The message is the POI name followed by the localized notice, filled with the day's
			// weekday name.
			String message = poi.getName() + getString(R.string.tips_poi_openday_add, mOneDay.getWeekDayCN());
			DialogUtil.getCommonConfirmDialog(getActivity(), message, ResLoader.getStringById(R.string.txt_cancel), ResLoader.getStringById(R.string.txt_confirm), new BaseDialog.OnClickListener() {

				@Override
				public void onClick(BaseDialog dialog) {
					dialog.dismiss();
				}
			}, new BaseDialog.OnClickListener() {

				@Override
				public void onClick(BaseDialog dialog) {
					doAddPoi(poi);
					dialog.dismiss();
				}
			}).show();
		} else {
			doAddPoi(poi);
		}
	}

	public List<PoiDetail> getPoiList() {
		// Unchecked cast of the base adapter's data; it holds the POI rows loaded so far.
		return (List<PoiDetail>) getExAdapter().getData();
	}

	private List<String> getActivitysCheckedId() {
		// Works only while the fragment is attached to AddPoiNewFragmentActivity, whose list is
		// shared with the host and every caller here.
		return ((AddPoiNewFragmentActivity) getActivity()).mHasCheckedPoi;
	}

	/**
	 * Public so the host can push a changed id list; notifyDataSetChanged redraws the checked
	 * state of each row.
	 */
	public void refreshAdapter(List<String> hasCheckedIds) {
		mAdapter.setCheckedPlanPoi(hasCheckedIds);
		mAdapter.notifyDataSetChanged();
	}

}
