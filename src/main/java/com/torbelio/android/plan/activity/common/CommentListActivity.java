/*
 * Lists the comments of a POI or hotel, starting from comments handed over by the caller and then
 * fetching further pages of 20. A launcher passes the id, the initial comments and a flag choosing
 * the POI or hotel endpoint; initData reads them and initContentView shows the initial comments
 * before at once requesting page 1. Each response replaces an initial list of five or fewer rows
 * or is appended after it, advances the page counter, and decides from the page size whether the
 * list may ask for more. Each new request first aborts any running one, and all are aborted again
 * when the screen is destroyed.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.main.PoiCommentsAdapter;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.CommentList;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.ResLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends QyerActionBarActivity {
	// key
	private static final String KEY_POI_ID = "POI_ID";
	private static final String KEY_LIST_DEFULAT = "DEFULAT_COMMENT";
	private static final String KEY_TYPE = "TYPE";
	// 数据
	private String mPoiId = "";
	private int mPage = 1;
	private List<Comment> mCommentList = new ArrayList<Comment>();
	private static final int HTTP_TASK_WHAT_PULL_LOAD_MORE_COMMENTS = 1;
	// view
	private PoiCommentsAdapter mCommentAdapter;
	private XListView mXListView;
	/**
	 * true selects the POI comments endpoint, false the hotel one; defaults to POI when the extra
	 * is absent.
	 */
	private boolean mIsPoi = true;

	public static void startCommentListActivityFromPoiDetail(Activity activity, String poiId, List<Comment> commentList) {
		Intent intent = new Intent(activity, CommentListActivity.class);
		intent.putExtra(KEY_POI_ID, poiId);
		intent.putExtra(KEY_LIST_DEFULAT, (Serializable) commentList);
		intent.putExtra(KEY_TYPE, true);
		activity.startActivity(intent);
	}

	public static void startCommentListActivityFromHotelDetail(Activity activity, String poiId, List<Comment> commentList) {
		Intent intent = new Intent(activity, CommentListActivity.class);
		intent.putExtra(KEY_POI_ID, poiId);
		intent.putExtra(KEY_LIST_DEFULAT, (Serializable) commentList);
		intent.putExtra(KEY_TYPE, false);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mXListView = new XListView(this);
		mXListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mXListView.setCacheColorHint(getResources().getColor(R.color.transparent));
		mXListView.setDivider(null);
		mXListView.setDividerHeight(0);
		mXListView.setScrollingCacheEnabled(false);
		mXListView.setSelector(android.R.color.transparent);
		mXListView.setPullRefreshEnable(false);
		mXListView.addHeaderView(ViewUtil.inflateSpaceViewBydp(10));
		mXListView.setBackgroundResource(R.color.white);

		setContentView(mXListView);
	}

	@Override
	protected void initData() {
		mIsPoi = getIntent().getBooleanExtra(KEY_TYPE, true);
		mPoiId = getIntent().getStringExtra(KEY_POI_ID);
		mCommentList = (List<Comment>) getIntent().getSerializableExtra(KEY_LIST_DEFULAT);
		// Aborts any request left running before initContentView starts the first page load.
		abortAllHttpTask();
	}

	@Override
	protected void initTitleView() {
		setTitle(ResLoader.getStringById(R.string.activity_title_comment_list));
		setSupportActionBar(getToolbar());
		addTitleLeftBackView(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initContentView() {
		mCommentAdapter = new PoiCommentsAdapter();
		mCommentAdapter.setOnItemPhotoViewClickTListener(new OnItemViewClickTListener() {
			@Override
			public void onItemViewClick(int position, View view, Object obj) {
				// The object is cast to a list of strings and passed with the clicked position to
				// the photo viewer as its starting index.
				ArrayList<String> list = (ArrayList<String>) obj;
				QyerListPhotoViewActivity.startListPhotoViewActivity(CommentListActivity.this, list, position);
			}
		});
		mCommentAdapter.setData(mCommentList);
		mXListView.setAdapter(mCommentAdapter);
		// Page 1 is requested right after the initial comments are shown, with a toast if offline;
		// the response replaces them when there are five or fewer.
		doLoadPoiComments(true);

		mXListView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh(boolean showHeaderView) {

			}

			@Override
			public boolean onAutoLoadMore() {
				// Here the automatic load shows the offline toast and the manual one stays silent;
				// the return value tells the list whether a request was started.
				return doLoadPoiComments(true);
			}

			@Override
			public boolean onManualLoadMore() {
				return doLoadPoiComments(false);

			}
		});
	}

	private boolean doLoadPoiComments(boolean showToast) {
		if (DeviceUtil.isNetworkEnable()) {
			// Any request still running is aborted before the next page is sent.
			abortAllHttpTask();
			executeHttpTask(HTTP_TASK_WHAT_PULL_LOAD_MORE_COMMENTS,
					mIsPoi ? PlanHttpUtil.getPlanPoiComments(mPoiId, mPage) : PlanHttpUtil.getHotelComments(mPoiId, mPage),
					new QyerJsonListener<CommentList>(CommentList.class) {
						@Override
						public void onTaskPre() {
							super.onTaskPre();
						}

						@Override
						public void onTaskResult(CommentList list) {
							invalidateViewsByData(list.comment);
							mPage++;
							mXListView.stopLoadMore();
						}

						@Override
						public void onTaskFailed(int errorType, String error) {
							onHttpTaskLoadMoreCommentsFailed();
						}
					});
			return true;
		} else {
			if (showToast) {
				showToast(R.string.error_no_network);
			}
			return false;
		}
	}

	private void invalidateViewsByData(List<Comment> cityList) {
		// Five or fewer rows means only the caller's preview, or nothing, is shown, so it is
		// cleared and the first page takes its place; e.g. 5 previews then a page of 20 leaves 20
		// rows, while 6 previews would stay and get the page appended.
		if (mCommentAdapter.getCount() <= 5) {//第一页的评论5条
			mCommentAdapter.clear();
		}
		mCommentAdapter.addAll(cityList);
		mCommentAdapter.notifyDataSetChanged();

		// A page shorter than 20 is taken as the last one, e.g. 20 keeps load more on and 13 turns
		// it off; an empty page also turns it off.
		if (cityList.size() < 20) {//加载更多每页20条评论
			mXListView.setPullLoadEnable(false);
		} else {
			mXListView.setPullLoadEnable(true);
		}
	}

	/**
	 * A failed page stops the footer and turns load more off; mPage is left unchanged.
	 */
	private void onHttpTaskLoadMoreCommentsFailed() {
		mXListView.stopLoadMore();
		mXListView.setPullLoadEnable(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		abortAllHttpTask();
	}
}
