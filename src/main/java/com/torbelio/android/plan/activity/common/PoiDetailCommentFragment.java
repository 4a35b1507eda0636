/*
 * Shows a place's user reviews in a recycler view whose adapter is built from the poi's detail:
 * review list, count, grade, login state, isCustomPoi and the detail's score. refreshAdapter
 * builds it at content-view time and again whenever updateComments pushes new data. Rating changes
 * and taps reach openCommentEditor through nested listeners, which sends the user to log in or to
 * the review editor and records whether a new review is expected. onActivityResult folds the
 * editor's result into both the poi detail and the adapter, and after a login fetches the user's
 * own review from the server.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.adapter.OnViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.activity.user.LoginFragmentActivity;
import com.torbelio.android.plan.adapter.commom.PoiDetailCommentRecyclerViewAdapter;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.httptask.request.CommentRequest;

import java.util.List;

/**
 * Description: 用户点评
 */
public class PoiDetailCommentFragment extends BaseContentFragment {

	/**
	 * Replaced on each refreshAdapter; the listeners and onActivityResult read its fields
	 * directly, so they see the latest one.
	 */
	PoiDetailCommentRecyclerViewAdapter adapter;
	/**
	 * A non-zero type makes updateComments also fetch the user's own review.
	 */
	public int fromType;
	public PlanPoi poi;
	@Bind(R.id.recyclerview)
	RecyclerView mRecyclerView;
	/**
	 * Sent with the review request; read again after a login.
	 */
	private String userId;
	/**
	 * Set by openCommentEditor: true when no existing review was passed, so the editor's result is
	 * appended rather than replacing an entry.
	 */
	boolean appendComment;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.fragment_poi_detail_recycleview);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 0 and 1 are resultComment and resultLogin, set in the constructor.
		switch (requestCode) {
			case 0:
				if (resultCode == Activity.RESULT_OK && null != data) {
					Comment comment = (Comment) data.getSerializableExtra("comment");
					if (comment != null) {
						poi.getPoiDetail().setScore(comment);
						adapter.updateUserComment(comment);
						if (appendComment) {
							// show the new comment in the list (up to 3 entries) and count it
							if (adapter.comments.size() < 3) {
								// Built from the returned review and the logged-in user, its
								// content copied into the comment field.
								Comment newComment = new Comment();
								newComment.setUser(QyerApplication.getUserManager().getUser());
								newComment.setId(comment.getId());
								newComment.setComment(comment.getContent());
								newComment.setDatetime(comment.getDatetime());
								adapter.comments.add(newComment);
								// Items are rebuilt in the adapter's order: the own-review head,
								// each listed review, then a plain Object as the footer row.
								adapter.items.clear();
								adapter.items.add(adapter.userComment);
								if (CollectionUtil.isNotEmpty(adapter.comments)) {
									for (int i = 0; i < adapter.comments.size(); i++) {
										adapter.items.add(adapter.comments.get(i));
									}
									adapter.items.add(new Object());
								}
							}
							adapter.commentCount++;
							adapter.notifyDataSetChanged();
						} else {
							// An edited review replaces its entry through the adapter.
							adapter.updateComment(comment);
						}
					} else {
						// An OK result without a comment clears both the score and the head's
						// review.
						poi.getPoiDetail().setScore(null);
						adapter.updateUserComment(null);
					}
				}
				break;
			case 1:
				if (resultCode == Activity.RESULT_OK) {
					// The id is read again, since it was taken before the login.
					userId = QyerApplication.getUserManager().getUserId();
					loadComments();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData() {
		Bundle arg = getArguments();
		userId = QyerApplication.getUserManager().getUserId();
		this.fromType = arg.getInt("FROM_FROM_TYPE");
		this.poi = (PlanPoi) arg.getSerializable("PLAN_POI");
	}

	@Override
	protected void initContentView() {
		refreshAdapter();
	}

	final void refreshAdapter() {
		// Each call makes a fresh adapter and layout manager, so all three listeners are attached
		// again.
		adapter = null;
		adapter = new PoiDetailCommentRecyclerViewAdapter(poi.getPoiDetail().getComments(),
				poi.getPoiDetail().getCommentcounts(),
				poi.getPoiDetail().getGrade(),
				QyerApplication.getUserManager().isLogin(),
				poi.isCustomPoi(),
				poi.getPoiDetail().getScore());
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		mRecyclerView.setAdapter(adapter);
		adapter.hostListener = new CommentHostListener(this);
		adapter.viewClickListener = new CommentViewClickListener(this);
		adapter.photoClickListener = new CommentPhotoClickListener(this);
	}


	public final void updateComments(List<Comment> list, int commentCount, Comment myComment) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// The fetch is started before the new adapter exists; its callback uses whichever adapter
		// is current when it arrives.
		if (fromType != 0) {
			loadComments();
		}
		poi.getPoiDetail().setComments(list);
		// A null own review keeps the current score.
		if (myComment != null) {
			poi.getPoiDetail().setScore(myComment);
		}
		poi.getPoiDetail().setCommentcounts(commentCount);
		refreshAdapter();
	}


	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// Rebinds existing rows without reloading data.
			adapter.notifyDataSetChanged();
		}
	}

	private void loadComments() {
		executeHttpTask(commentRequestCode, CommentRequest.getPoiComments(userId, poi.getPoiDetail().getId()),
				new CommentLoadCallback(this, Comment.class));
	}


	public PoiDetailCommentFragment() {
		super();
		// The codes are final fields set here; 0 and 1 match the cases in onActivityResult.
		commentRequestCode = 8738;
		resultComment = 0;
		resultLogin = 1;
	}

	public static PoiDetailCommentFragment newInstance(FragmentActivity activity, PlanPoi planPoi, int formType) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("FROM_FROM_TYPE", formType);
		bundle.putSerializable("PLAN_POI", planPoi);
		return (PoiDetailCommentFragment) Fragment.instantiate(activity, PoiDetailCommentFragment.class.getName(), bundle);
	}

	private final int commentRequestCode;
	private final int resultComment;
	private final int resultLogin;

	/**
	 * The review editor for this place: the user's own review to edit, or a new one with the star
	 * given (0 for none). Nobody logged in opens the login first. The results come back here as
	 * resultComment and resultLogin; a new review is appended to the list, an edited one replaced.
	 */
	static void openCommentEditor(PoiDetailCommentFragment fragment, int rating, Comment comment) {
		if (QyerApplication.getUserManager().isNotLogin()) {
			fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginFragmentActivity.class), fragment.resultLogin);
			return;
		}
		fragment.appendComment = comment == null;
		String poiName = fragment.poi.getPoiDetail().getPoiNameStr();
		if (comment == null) {
			PoiDetailEditCommentActivity.startActivityForResult(fragment, fragment.resultComment, fragment.poi.getPid(), poiName, rating);
		} else {
			PoiDetailEditCommentActivity.startActivityForResult(fragment, fragment.resultComment, fragment.poi.getPid(), poiName, comment);
		}
	}

	/** A star given in the head's empty rating: a new review with that star. */
	static class CommentHostListener implements PoiDetailCommentRecyclerViewAdapter.HostListener {
		private final PoiDetailCommentFragment fragment;

		CommentHostListener(PoiDetailCommentFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating) {
			// A rating bar reset to 0 opens nothing.
			if (rating > 0) {
				// The cast truncates, so 3.5 stars opens the editor with 3.
				openCommentEditor(fragment, (int) rating, null);
			}
		}
	}

	/** The head's empty prompt (a new review), the user's own review (edit it), the footer (all reviews). */
	static class CommentViewClickListener implements OnViewClickListener {
		private final PoiDetailCommentFragment fragment;

		CommentViewClickListener(PoiDetailCommentFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onViewClick(int position, View view) {
			// btnLoadMore opens the full list with the current reviews, rlUserComment edits the
			// user's review, and any other view starts a new review with no star.
			if (view.getId() == R.id.btnLoadMore) {
				CommentListActivity.startCommentListActivityFromPoiDetail(fragment.getActivity(), fragment.poi.getPid(),
						fragment.poi.getPoiDetail().getComments());
			} else if (view.getId() == R.id.rlUserComment) {
				openCommentEditor(fragment, 0, fragment.adapter.userComment);
			} else {
				openCommentEditor(fragment, 0, null);
			}
		}
	}

	/** A review's photos: the viewer at the tapped one. */
	static class CommentPhotoClickListener implements OnItemViewClickTListener<List<String>> {
		private final PoiDetailCommentFragment fragment;

		CommentPhotoClickListener(PoiDetailCommentFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onItemViewClick(int position, View view, List<String> photos) {
			QyerListPhotoViewActivity.startListPhotoViewActivity(fragment.getActivity(), photos, position);
		}
	}

	/** The user's own review, read again after a login: it becomes the place's score and the head's review. */
	static class CommentLoadCallback extends QyerJsonListener<Comment> {
		private final PoiDetailCommentFragment fragment;

		CommentLoadCallback(PoiDetailCommentFragment fragment, Class<?> clazz) {
			super(clazz);
			this.fragment = fragment;
		}

		@Override
		public void onTaskResult(Comment comment) {
			// The fetched review becomes both the score and the head's review; a failure leaves
			// both as they were.
			fragment.poi.getPoiDetail().setScore(comment);
			fragment.adapter.updateUserComment(comment);
		}

		@Override
		public void onTaskFailed(int errType, String errMsg) {
		}
	}
}
