/*
 * Shows one city's detail and its comments, and lets the user add that city to a plan through a
 * flow chosen by how the screen was opened. A caller starts it with one of the static launchers,
 * which put the city, an optional plan id and a FromPageType into the intent; initData reads them,
 * and the title and content setup then rely on mCity. initContentView wires the views and requests
 * the city detail, whose result fills a list header and the first comments; further comment pages
 * are then fetched by page number as the list asks for more. The add button and both back paths
 * close the screen, reporting added cities through broadcasts from QyerApplication's one-day
 * manager rather than through a result intent.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.main.PoiCommentsAdapter;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.CommentList;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.ExpandableTextView;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;
import java.util.List;

public class CityDetailActivity extends QyerActionBarActivity{
	public static final String KEY_BACK_LIST_CITY="BACK_CITY_LIST";
	private View mHeadView;
	private static final String KEY_CITY = "CITY_DETAIL";
	private static final String KEY_PLAN_ID = "PLAN_ID";
	private static final String KEY_IS_FROM = "IS_FREOM";

	private static final int HTTP_TASK_WHAT_LOAD_CITY_DETAIL = 1;
	private static final int HTTP_TASK_WHAT_LOAD_MORE_CITY_COMMENTS = 2;
	private static final int HTTP_TASK_WHAT_DO_ADD = 3;
	private static final int HTTP_TASK_WHAT_DO_DELETE = 4;

	private SimpleDraweeView ivPhoto;
	private LanTingXiHeiTextView tvIsGone;
	private LanTingXiHeiTextView tvHeat;
	private ExpandableTextView exTvTrips;
	private ExpandableTextView exTvIntro;
	private LanTingXiHeiTextView tvCommentTitle;
	private LanTingXiHeiTextView tvBottom;
	private ProgressBar mProgressBar;
	private XListView mXListView;
	private City mCity;
	/**
	 * Next comment page to request; starts at 1 and grows by one only after a page comes back
	 * non-empty, so a failed or empty page does not advance it.
	 */
	private int mPage = 1;
	private PoiCommentsAdapter mAdapter;
	private String mPlanId;
	private ImageView mIvTrip;
	private RelativeLayout mBtnAddCity;
	/**
	 * Entry type read from the intent; stays null when the screen is started without one, in which
	 * case the add button does nothing and the bottom label falls back to the add-to-day text.
	 */
	private FromPageType mFromPageType = null;
	/**
	 * Cities chosen in the new-plan flow; only the first entry is broadcast when the screen
	 * closes, and an empty list means the caller gets RESULT_CANCELED.
	 */
	private List<City> mBackCityList=new ArrayList<City>();
	/**
	 * Activity：CityDetail 从哪些页面进入城市详情页面
	 * */
	public enum FromPageType {
		FROMCREAT,
		FROMEDIT,
		FROMADD,
		FROMCREATELAST
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_detail);
	}

	@Override
	protected void initData() {
		// Must run before initTitleView and initContentView, which both dereference mCity.
		mCity = (City) getIntent().getSerializableExtra(KEY_CITY);
		mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);
		mFromPageType = (FromPageType) getIntent().getSerializableExtra(KEY_IS_FROM);
	}
	@Override
	protected void initTitleView() {
		getToolbar().setTitle(mCity.getName());
		getToolbar().setSubtitle(mCity.getEn_name());
		setSupportActionBar(getToolbar());
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toolbar back button goes through the same exit as the hardware back key, so
				// a city picked in the new-plan flow is still reported.
				callBackFinish4Creat();
			}
		});
	}

	@Override
	protected void initContentView() {
		tvBottom = (LanTingXiHeiTextView) findViewById(R.id.tvBottom);
		// Both new-plan entries label the button as adding to the plan; edit, add and a missing
		// entry type get the add-to-day label.
		if (mFromPageType == FromPageType.FROMCREAT || mFromPageType == FromPageType.FROMCREATELAST) {
			tvBottom.setText(R.string.txt_add_to_plan);
		}else {
			tvBottom.setText(R.string.txt_add_to_day);
		}
		mXListView = (XListView) findViewById(R.id.xListView);
		mProgressBar = (ProgressBar) findViewById(R.id.pbLoading);
		mIvTrip = (ImageView) findViewById(R.id.ivTrip);
		mIvTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry image shown for a network error or the empty state reloads the whole
                // detail, whichever tag it carries.
                doLoadCityDetail();
            }
        });
		mBtnAddCity=(RelativeLayout) findViewById(R.id.btAddBottom);
		mBtnAddCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each entry type has its own add path; with no entry type none of them runs.
				if (mFromPageType == FromPageType.FROMCREAT) {// 新建界面来
					doAddCityToCreat();
				}else if (mFromPageType == FromPageType.FROMADD) {
					doAddCityToAdd();
				}else if (mFromPageType == FromPageType.FROMEDIT) {
					doAddCityToEdit();
				}else if (mFromPageType == FromPageType.FROMCREATELAST) {
					doAddCityToCreateLast();
				}
			}
		});
		// The header must be inflated before initListView adds it to the list, and both must exist
		// before the detail request whose result fills them.
		initHeadView();
		initListView();
		doLoadCityDetail();
	}

	private void initHeadView() {
		mHeadView = ViewUtil.inflateLayout(this, R.layout.view_head_city);
		ivPhoto = (SimpleDraweeView) mHeadView.findViewById(R.id.ivPhoto);
		tvIsGone = (LanTingXiHeiTextView) mHeadView.findViewById(R.id.tvisGone);
		tvHeat = (LanTingXiHeiTextView) mHeadView.findViewById(R.id.tvHeat);
		exTvTrips = (ExpandableTextView) mHeadView.findViewById(R.id.tvTrips);
		exTvIntro = (ExpandableTextView) mHeadView.findViewById(R.id.tvCityIntroduction);
		tvCommentTitle = (LanTingXiHeiTextView) mHeadView.findViewById(R.id.tvCommentTitle);
	}

	private void initListView() {
		mAdapter = new PoiCommentsAdapter();
		mXListView.setAdapter(mAdapter);
		mXListView.setVerticalScrollBarEnabled(false);
		mXListView.setPullRefreshEnable(false);
		mXListView.setPullLoadEnable(true);
		mXListView.addHeaderView(mHeadView);
		mXListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh(boolean showHeaderView) {

			}

			@Override
			public boolean onManualLoadMore() {
				// A manual pull shows a toast when offline while an automatic one stays silent;
				// the boolean return tells the list whether a load actually started.
				return loadCityCommentsForLoadMore(true);
			}

			@Override
			public boolean onAutoLoadMore() {
				return loadCityCommentsForLoadMore(false);
			}
		});
	}
	/**
	 * 刷新界面
	 * */
	private void refreshView(City city) {
		if (mCity == null) {
			return;
		}
		ivPhoto.setImageURI(city.getBigPhotoUri());
		if (TextUtil.isEmptyTrim(city.getIsGoneStr())) {
			goneView(tvIsGone);
		} else {
			showView(tvIsGone);
			tvIsGone.setText(city.getIsGoneStr());
		}
		// A ranking of zero hides the heat label instead of showing an empty or zero value.
		if (city.getRanking() == 0) {
			goneView(tvHeat);
		} else {
			showView(tvHeat);
			tvHeat.setText(city.getHeatStr());
		}
		// Empty or blank tips hide the whole tips block and its divider line; the intro below is
		// handled the same way.
		if (TextUtil.isEmptyTrim(city.getTips())) {
			findViewById(R.id.llTirps).setVisibility(View.GONE);
			findViewById(R.id.viewLine).setVisibility(View.GONE);
		} else {
			exTvTrips.setText(Html.fromHtml(city.getTips()),14);
		}
		if (TextUtil.isEmptyTrim(city.getIntro())) {
			findViewById(R.id.llIntroduction).setVisibility(View.GONE);
			findViewById(R.id.viewLine2).setVisibility(View.GONE);
		} else {
			exTvIntro.setText(Html.fromHtml(city.getIntro()), 14);
		}
		// The title shows the server's total count, which can exceed the comments carried in the
		// detail response.
		tvCommentTitle.setText(getString(R.string.txt_comment_format, city.getComment_total() + ""));
		if (mAdapter != null) {
			mAdapter.setData(city.getComments());
			mAdapter.notifyDataSetChanged();
			// Load more stays on only when the detail brought exactly five comments and the total
			// is larger, e.g. total 37 with 5 shown enables it, while total 3 with 3 shown, or a
			// list of any length other than five, disables it.
			if (city.getComment_total() > mAdapter.getCount() && mAdapter.getCount() == 5) {
				mXListView.setPullLoadEnable(true);
			} else {
				mXListView.setPullLoadEnable(false);
			}
		}
	}

	/**
	 * 加载更多评论
	 * 
	 */
	private boolean loadCityCommentsForLoadMore(boolean showToast) {
		// Network is checked here so an offline manual pull can toast and report that nothing
		// started; doLoadCityComments checks again before sending.
		if (DeviceUtil.isNetworkEnable()) {
			doLoadCityComments();
			return true;
		} else {
			if (showToast) {
				showToast(R.string.error_no_network);
			}
			return false;
		}
	}

	/**
	 * 添加成功
	 */
	private void onHttpTaskAddSuccess() {
		dismissLoadingDialog();
		showToast(getResources().getString(R.string.txt_add_status_success));
		// Only a successful add request leads here; the local day list and the refresh broadcasts
		// are left untouched when the request fails.
		QyerApplication.getOneDayManager().getOneDay().getCitysList().add(mCity);
		QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
		QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
		finish();
	}
	/**
	 * detail result
	 * */
	private void onHttpTaskLoadCityDetailSuccess(City city){
		// A null parsed detail is treated like a network failure so the user gets the retry image.
		if (city != null) {
			refreshView(city);
			switchContentView();
		}else {
			switchNetworkErrorView();
		}
	}
	/**
	 * load city comments sucess
	 * */
	private void onHttpTaskLoadCityCommentsSuccess(List<Comment> commentList) {
		// An empty page ends paging the same way a failed request does: the footer stops and load
		// more is switched off.
		if (CollectionUtil.isNotEmpty(commentList)) {
			invalidateViewsByData(commentList);
			mPage++;
			mXListView.stopLoadMore();
		} else {
			onHttpTaskLoadMoreCommentsFailed();
		}
	}

	private void onHttpTaskLoadMoreCommentsFailed() {
		mXListView.stopLoadMore();
		mXListView.setPullLoadEnable(false);
	}

	/**
	 * 加载数据
	 * */
	private void doLoadCityDetail() {
		// The spinner replaces the content before the request runs; both a failed request and a
		// null result lead to the network error view.
		executeHttpTask(HTTP_TASK_WHAT_LOAD_CITY_DETAIL,CommonHttpUtil.getCityDetail(mCity.getId()),
			new QyerJsonListener<City>(City.class) {
				@Override
				public void onTaskPre() {
					super.onTaskPre();
					switchLoadingView();
				}

				@Override
				public void onTaskResult(City city) {
					onHttpTaskLoadCityDetailSuccess(city);
				}

				@Override
				public void onTaskFailed(int errorType, String error) {
					switchNetworkErrorView();
				}
			});
	}

	/**
	 * 加载评论
	 */
	private void doLoadCityComments() {
		if (DeviceUtil.isNetworkEnable()) {
			executeHttpTask(HTTP_TASK_WHAT_LOAD_MORE_CITY_COMMENTS,CommonHttpUtil.getCityComments(mCity.getId(), mPage),
				new QyerJsonListener<CommentList>(CommentList.class) {
					@Override
					public void onTaskResult(CommentList commentList) {
						onHttpTaskLoadCityCommentsSuccess(commentList.comment);
					}

					@Override
					public void onTaskFailed(int errorType, String error) {
						onHttpTaskLoadMoreCommentsFailed();
					}
				});
		} else {
			showToast(getResources().getString(R.string.no_network));
		}
	}
    /**
     * 新建计划来添加
     * */
	private void doAddCityToCreat() {
		showToast(ResLoader.getStringById(R.string.success_add));
		// The city is queued rather than sent here; callBackFinish4Creat broadcasts it and closes
		// the screen.
		mBackCityList.add(mCity);
		callBackFinish4Creat();
	}
	/**
     * 新建计划来排序添加
     * */
	private void doAddCityToCreateLast() {
		showToast(ResLoader.getStringById(R.string.success_add));
		// The sort-add broadcast carries the city directly and no result is set before finishing.
		QyerApplication.getOneDayManager().sendRefreshCreatePlanSortAddCity(mCity);
		finish();
	}
	/**
     * 编辑计划添加
     * */
	private void doAddCityToEdit(){
		try {
			Intent intent=new Intent();
			// The edit flow gets the city twice: once as the "city" extra of a plan-edit broadcast
			// and once through the sort-add broadcast; any exception is only printed and the
			// screen still closes.
			intent.putExtra("city", mCity);
			QyerApplication.getOneDayManager().sendRefreshPlanEditBroadcast(intent);
			QyerApplication.getOneDayManager().sendRefreshCreatePlanSortAddCity(mCity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	/**
	 * 查看计划页添加
	 * 
	 */
	private void doAddCityToAdd() {
		try {
			onUmengEvent("citydetail_addtodailyview");
			if (DeviceUtil.isNetworkEnable()) {
				// A day holds at most ten cities here: with ten or more already listed the add is
				// refused before any request, e.g. nine allows one more, ten shows the error.
				if (CollectionUtil.size(QyerApplication.getOneDayManager().getOneDay().getCitysList()) >= 10) {
					showToast(ResLoader.getStringById(R.string.error_add_city));
					return;
				}
				// The request needs the plan id from the intent and the current day's id; the
				// loading dialog covers it until success or failure.
				executeHttpTask(HTTP_TASK_WHAT_DO_ADD,CommonHttpUtil.addCity2OneDay(mPlanId, QyerApplication.getOneDayManager().getOneDay().getId(), mCity),
						new QyerJsonListener<String>(String.class) {
							@Override
							public void onTaskPre() {
								super.onTaskPre();
								showLoadingDialog();
							}

							@Override
							public void onTaskResult(String result) {
								onHttpTaskAddSuccess();
							}

							@Override
							public void onTaskFailed(int errorType, String error) {
								// On failure the dialog is dismissed but the screen stays open so
								// the user can try again.
								dismissLoadingDialog();
							}
						});
			} else {
				showToast(getResources().getString(R.string.no_network));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 刷新数据
	 * 
	 * @param commentList
	 */
	private void invalidateViewsByData(List<Comment> commentList) {
		// Exactly five rows means only the preview comments from the detail are shown; they are
		// dropped so the first full page replaces them instead of being appended, e.g. 5 previews
		// then a 20-comment page leaves 20 rows.
		if (mAdapter.getCount() == 5) {
			mAdapter.clear();
		}
		mAdapter.addAll(commentList);
		mAdapter.notifyDataSetChanged();
		// Paging continues only when the page just received was full (20) and the list holds at
		// least 20, e.g. pages of 20 and then 17 leave 37 rows and switch load more off.
		if (mAdapter.getCount() >= 20 && commentList.size() >= 20) {
			mXListView.setPullLoadEnable(true);
		} else {
			mXListView.setPullLoadEnable(false);
		}
	}

	protected void switchLoadingView() {
		goneView(mIvTrip);
		goneView(mXListView);
		showView(mProgressBar);
		goneView(mBtnAddCity);
	}

	protected void switchContentView() {
		goneView(mIvTrip);
		goneView(mProgressBar);
		showView(mXListView);
		showView(mBtnAddCity);
	}

	protected void switchEmptyView() {
		goneView(mXListView);
		goneView(mProgressBar);
		showImageView(mIvTrip, R.drawable.ic_oneday_null);
		goneView(mBtnAddCity);
		// Marks the image as showing the empty state; switchNetworkErrorView sets false for the
		// error state, and the click handler reloads either way.
		mIvTrip.setTag(true);
	}

	/**
	 * The add button is not touched here, so it keeps the visibility of the previous state, which
	 * after a load attempt is hidden.
	 */
	protected void switchNetworkErrorView() {
		goneView(mXListView);
		goneView(mProgressBar);
		showImageView(mIvTrip, R.drawable.ic_net_error);
		mIvTrip.setTag(false);
	}

	public static void startCityDetailForResultFromCreat(Activity activity, City city,int requestCode) {
		Intent intent = new Intent(activity, CityDetailActivity.class);
		intent.putExtra(KEY_CITY, city);
		intent.putExtra(KEY_IS_FROM, FromPageType.FROMCREAT);
		activity.startActivityForResult(intent, requestCode);
	}	
	
	public static void startCityDetailForResultFromCreateLast(Activity activity, City city) {
		Intent intent = new Intent(activity, CityDetailActivity.class);
		intent.putExtra(KEY_CITY, city);
		intent.putExtra(KEY_IS_FROM, FromPageType.FROMCREATELAST);
		// Unlike the other launchers this one always uses request code 1.
		activity.startActivityForResult(intent, 1);
	}

	public static void startCityDetailForResultFromEdit(Activity activity, City city, int requestCode) {
		Intent intent = new Intent(activity, CityDetailActivity.class);
		intent.putExtra(KEY_CITY, city);
		intent.putExtra(KEY_IS_FROM, FromPageType.FROMEDIT);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startCityDetailForResultFromAdd(Activity activity, String planId, City city, int requestCode) {
		Intent intent = new Intent(activity, CityDetailActivity.class);
		intent.putExtra(KEY_CITY, city);
		intent.putExtra(KEY_PLAN_ID, planId);
		intent.putExtra(KEY_IS_FROM, FromPageType.FROMADD);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled on key up only and consumed, so the activity finishes through
		// callBackFinish4Creat instead of the default back handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			callBackFinish4Creat();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	private void callBackFinish4Creat(){
		// Without a chosen city the caller gets RESULT_CANCELED; otherwise only the first queued
		// city is broadcast and no result code is set here.
		if (CollectionUtil.isEmpty(mBackCityList)) {
			setResult(RESULT_CANCELED);
		}else {
			QyerApplication.getOneDayManager().sendRefreshCreatePlanSortAddCity(mBackCityList.get(0));
		}
		finish();
	}
}
