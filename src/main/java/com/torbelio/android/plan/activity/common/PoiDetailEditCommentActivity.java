/*
 * Lets the user write or edit a star-and-text review of a place, add or remove photos, then submit
 * or delete it and hand the result back to the caller. initData reads the intent: with no
 * "comment" extra it starts a new review seeded from the "rating" extra, otherwise it edits the
 * passed Comment and keeps its starting star and content so later changes can be detected. Photo
 * picks and removals come back through onActivityResult into mNewPhotoUrls and mDelPhotoUrls.
 * Submitting checks the text and rating, uploads new photos first if there are any, then sends an
 * add or edit request whose listener finishes with RESULT_OK and the returned Comment.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.utils.FileUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailEditCommentActivity extends QyerActionBarActivity {

	/**
	 * Request codes given to executeHttpTask to tell the submit request from the delete request.
	 */
	private static final int	HTTP_TASK_WHAT_SUBMIT	= 1;
	private static final int	HTTP_TASK_WHAT_DEL		= 2;

	@BindView(R.id.ratingbar_comment_edit) RatingBar	mRatingBar;
	@BindView(R.id.tvComment) TextView					tvComment;
	@BindView(R.id.etComment) EditText					etComment;
	@BindView(R.id.uploadView) UploadTaskView			uploadView;
	@BindView(R.id.tvNumber) TextView					tvNumber;
	@BindView(R.id.tvTips) TextView						tvTips;

	/**
	 * The review being edited; for a new review, a blank Comment built in initData.
	 */
	private Comment										mComment;
	private String										mPoiId;
	private String										mPoiName;
	/**
	 * Star count and content as they were on entry, compared in finish to decide whether leaving
	 * needs confirmation.
	 */
	private int											mRating;
	private String										mContent;
	/**
	 * Local paths picked in this session and not yet uploaded; null until the first pick.
	 */
	private ArrayList<String>							mNewPhotoUrls;
	/**
	 * Server photo URLs the user removed, turned into photo ids by addDelId before an edit is
	 * sent; null until the first removal.
	 */
	private List<String>								mDelPhotoUrls;
	private boolean										isNew;
	/**
	 * Key returned by the photo upload and sent with the comment; stays empty when no upload has
	 * succeeded.
	 */
	private String										mQiniuKey	= "";
	/**
	 * Comma-joined ids of removed server photos built by addDelId; empty means none are removed.
	 */
	private String										mOldId		= "";
	private ConfirmDialog								commonConfirmDialog;
	/**
	 * Set when the photo upload fails, so the text is still submitted but the success toast is
	 * skipped.
	 */
	private boolean										isUploadFailed;
	private boolean isTips1Shown;
	private boolean isTips2Shown;

	/**
	 * Created on the main thread, so the delayed tip hide runs there.
	 */
	private Handler handler=new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_comment_edit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the photo picker (code 101) and the photo viewer (code 102) report back here.
		onActivityResultForPic(requestCode, data);
	}

	@Override
	protected void initData() {
		mPoiId = TextUtil.filterNull(getIntent().getStringExtra("poiId"));
		mPoiName = TextUtil.filterNull(getIntent().getStringExtra("poiName"));
		mComment = (Comment) getIntent().getSerializableExtra("comment");
		// No comment extra means a new review; its star seed comes from the "rating" extra,
		// defaulting to 0.
		if (mComment == null) {
			isNew = true;
			mComment = new Comment();
			mComment.setStar(getIntent().getIntExtra("rating", 0));
			mComment.setContent("");
		}
		mRating = mComment.getStar();
		mContent = mComment.getContent();
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		setTitle(mPoiName);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_poi_comment_submit, menu);
		// The second menu item is hidden for a new review, which has nothing on the server yet.
		MenuItem mi = menu.getItem(1);
		if (isNew) {
			mi.setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.submit:
				onUmengEvent("dianping_sent");
				commitPoiComment();
				break;
			case R.id.delete:
				showDelDialog();
				break;
		}
		return true;
	}

	@Override
	protected void initContentView() {
		initRatingBar();
		initCommentView();
		initUploadView();
	}

	@Override
	public void finish() {
		onUmengEvent("dianping_back");
		// Leaves quietly only when nothing changed: a new review with no stars, empty text and no
		// picked photos, or an edit whose text and star match the loaded ones and whose photo
		// lists are empty. For example, editing a 4-star review and tapping 3 stars gives 3 != 4,
		// so the dialog shows.
		if ((isNew && mRatingBar.getRating() == 0 && TextUtil.isEmpty(etComment.getText()) && CollectionUtil.isEmpty(mNewPhotoUrls))
				|| (!isNew && mContent.equals(etComment.getText().toString()) && ((int) mRatingBar.getRating()) == mRating && CollectionUtil
						.isEmpty(mNewPhotoUrls) && CollectionUtil.isEmpty(mDelPhotoUrls))) {
			cancelFinish();
		} else {
			showFinishDialog();
		}
	}

	@Override
	protected void onLoadingDialogCancelled() {
		super.onLoadingDialogCancelled();
		abortAllHttpTask();
		uploadView.abortAllTask();
	}

	/**
	 * On confirm it calls cancelFinish, which leaves without running the change check in finish
	 * again.
	 */
	private void showFinishDialog() {
		commonConfirmDialog = DialogUtil.getCommonConfirmDialog(this, getResources()
				.getString(R.string.comment_cancel), new BaseDialog.OnClickListener() {
			@Override
			public void onClick(BaseDialog dialog) {

				cancelFinish();
				commonConfirmDialog.dismiss();
			}
		});
		commonConfirmDialog.show();
	}

	private void showDelDialog() {
		commonConfirmDialog = DialogUtil.getCommonConfirmDialog(this, getResources().getString(R.string.comment_del),
				new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						delComment();
						commonConfirmDialog.dismiss();
					}
				});
		commonConfirmDialog.show();
	}

	/**
	 * Maps the whole star count to its label; any value outside 0 to 5 falls back to the rank_0
	 * text.
	 */
	private void changeCommentText(int rank) {
		switch (rank) {
			case 5:
				tvComment.setText(R.string.rank_5);
				break;
			case 4:
				tvComment.setText(R.string.rank_4);
				break;
			case 3:
				tvComment.setText(R.string.rank_3);
				break;
			case 2:
				tvComment.setText(R.string.rank_2);
				break;
			case 1:
				tvComment.setText(R.string.rank_1);
				break;
			case 0:
				tvComment.setText(R.string.rank_0);
				break;
			default:
				tvComment.setText(R.string.rank_0);
				break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure: no network, text weight below 15 or above
	 * 1000 as counted by calculatePlacesZh, then a zero rating.
	 */
	private void commitPoiComment() {
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.error_no_network);
			return;
		}
		if (TextUtil.calculatePlacesZh(etComment.getText().toString()) <15) {
			showToast(R.string.submit_comment_text_failed);
			return;
		}
		if (TextUtil.calculatePlacesZh(etComment.getText().toString())>1000) {
			showToast(R.string.submit_comment_text_failed2);
			return;
		}
		if (mRatingBar.getRating() == 0) {
			showToast(R.string.submit_rank_failed);
			return;
		}
		// Reset so a failure from an earlier attempt does not hide this attempt's success toast.
		isUploadFailed = false;
		// With new photos the comment is sent only from the upload callback, with the returned key
		// on success or through uploadFailed on failure; without photos it is sent at once.
		if (CollectionUtil.isNotEmpty(mNewPhotoUrls)) {
			uploadView.uploadPhoto(mNewPhotoUrls, new UploadTask.OnUploadListener() {
				@Override
				public void onUploadPre() {}

				@Override
				public void onUploadCompleted(String key) {
					mQiniuKey = key;
					submitComment();
				}

				@Override
				public void onUploadFailed() {
					uploadFailed();
				}
			});
		} else {
			submitComment();
		}
		// The dialog opens after the upload or request has started; cancelling it aborts both.
		showLoadingDialog();
	}

	/**
	 * Sends an add request for a new review, or an edit request carrying the comment id and
	 * removed photo ids; both answer to CommentEditListener.
	 */
	private void submitComment() {
		String token = QyerApplication.getUserManager().getUserToken();
		if (isNew) {
			executeHttpTask(HTTP_TASK_WHAT_SUBMIT, PlanHttpUtil.getCommentAddPath(token, mPoiId, etComment.getText()
					.toString(), (int) mRatingBar.getRating(), mQiniuKey), new CommentEditListener(Comment.class));
		} else {
			// Rebuilds the removed photo ids from mDelPhotoUrls just before sending.
			addDelId();
			// This event fires only when photos were both uploaded and removed in the same edit.
			if (TextUtil.isNotEmpty(mQiniuKey) && TextUtil.isNotEmpty(mOldId)) {
				onUmengEvent("dianping_change");
			}
			executeHttpTask(HTTP_TASK_WHAT_SUBMIT, PlanHttpUtil.getCommentEditPath(token, mPoiId, mComment.getId(),
					etComment.getText().toString(), (int) mRatingBar.getRating(), mQiniuKey, mOldId),
					new CommentEditListener(Comment.class));
		}
	}

	/**
	 * Handles the submit response for both add and edit: on success it finishes with the returned
	 * Comment, on failure it stays on the screen with an error toast.
	 */
	class CommentEditListener extends QyerJsonListener<Comment> {

		public CommentEditListener(Class<?> tClass) {
			super(tClass);
		}

		@Override
		public void onTaskResult(Comment result) {
			dismissLoadingDialog();
			// After an upload failure the photo toast has already been shown, so the success toast
			// is skipped.
			if (!isUploadFailed) {
				showToast(R.string.submit_done);
			}
			finishAndResult(result);
		}

		@Override
		public void onTaskFailed(int errorType, String errorMsg) {
			dismissLoadingDialog();
			showToast(R.string.submit_failed);
		}
	}

	/**
	 * Deletes the review by id; on success it finishes with RESULT_OK and a null "comment" extra.
	 */
	private void delComment() {
		String token = QyerApplication.getUserManager().getUserToken();
		executeHttpTask(HTTP_TASK_WHAT_DEL, PlanHttpUtil.delCommentDetail(token, mComment.getId()),
				new QyerJsonListener<Object>(Object.class) {

					@Override
					public void onTaskPre() {
						showLoadingDialog();
					}

					@Override
					public void onTaskResult(Object result) {
						ToastUtil.showToast(R.string.delete_done);
						finishAndResult(null);
						dismissLoadingDialog();
					}

					@Override
					public void onTaskFailed(int errorType, String errorMsg) {
						ToastUtil.showToast(R.string.txt_del_status_failed);
						dismissLoadingDialog();
					}
				});
	}

	/**
	 * Maps removed URLs back to photo ids by matching each piclist entry's path, in piclist order.
	 * For example, removing the paths of entries with ids 7 and 9 gives "7,9". Local paths never
	 * match, so only server photos count.
	 */
	private void addDelId() {
		if (CollectionUtil.isEmpty(mDelPhotoUrls)) {
			return;
		}
		mOldId = "";
		List<Comment.PiclistEntity> photolist = mComment.getPiclist();
		for (Comment.PiclistEntity piclistEntity : photolist) {
			if (mDelPhotoUrls.contains(piclistEntity.getPath())) {
				if (TextUtil.isEmpty(mOldId)) {
					mOldId = piclistEntity.getId();
				} else {
					mOldId += "," + piclistEntity.getId();
				}
			}
		}
	}

	/**
	 * Collects each photo's path in piclist order for display in the upload view.
	 */
	private ArrayList<String> initPhotoList(List<Comment.PiclistEntity> photolist) {
		ArrayList<String> photos = new ArrayList<String>();
		for (Comment.PiclistEntity piclistEntity : photolist) {
			photos.add(piclistEntity.getPath());
		}
		return photos;
	}

	/**
	 * A failed upload still submits the text and rating; the flag suppresses the later success
	 * toast.
	 */
	private void uploadFailed() {
		showToast(R.string.submit_photo_failed);
		isUploadFailed = true;
		submitComment();
	}

	/**
	 * Calls super.finish directly so the change check in this class's finish does not run again.
	 */
	private void cancelFinish() {
		setResult(RESULT_CANCELED);
		super.finish();
	}

	/**
	 * Returns the comment under the same "comment" key the launchers use, and skips the change
	 * check like cancelFinish.
	 */
	private void finishAndResult(Comment comment) {
		Intent intent = new Intent();
		intent.putExtra("comment", comment);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	private void initUploadView() {
		uploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {
			@Override
			public void onAddClick() {
				// Opens the picker under code 101, limited to getExtraCount more photos; the picks
				// arrive in onActivityResultForPic.
				MultiImageSelectorActivity.startActivity4Result(PoiDetailEditCommentActivity.this, true,
						uploadView.getExtraCount(), 1, null, 101);
			}

			@Override
			public void onPhotoClick(List<String> urls, int position) {
				// Under code 102 the viewer may return "delUrls" listing the photos the user
				// removed.
				QyerListPhotoViewActivity.startListPhotoViewActivity(PoiDetailEditCommentActivity.this, urls, position,
						102);
			}
		});
		// Existing server photos are shown under code 101 but are not added to mNewPhotoUrls, so
		// they are not uploaded again.
		if (CollectionUtil.isNotEmpty(mComment.getPiclist()) && mComment.getPiclist().size() > 0) {
			ArrayList<String> list = initPhotoList(mComment.getPiclist());
			uploadView.invalidate(101, list);
		}
	}

	private void initCommentView() {
		etComment.setText(mComment.getComment());
		etComment.setSelection(mComment.getComment().length());
		// Height is the screen height minus 454dp converted to pixels.
		etComment.getLayoutParams().height = DeviceUtil.getScreenHeight() - DensityUtil.dip2px(454);
		etComment.addTextChangedListener(new TextWatcher() {
					// Holds the latest text from onTextChanged so afterTextChanged can recount it.
					CharSequence temp;
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
						temp = charSequence;
					}


					@Override
					public void afterTextChanged(Editable editable) {
						setTextNumber(temp.toString());
					}
				});
		// Counts the loaded text once, since the watcher was added after setText and only sees
		// later edits.
		setTextNumber(mComment.getComment());
	}

	private void initRatingBar() {
		// The listener is attached before setRating so the loaded star count also updates the
		// label; rank_0 set first covers a zero rating where no change is reported.
		mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Half stars are truncated, so 3.5 shows the rank_3 label.
				changeCommentText((int) rating);
			}
		});
		tvComment.setText(R.string.rank_0);
		mRatingBar.setRating(mComment.getStar());
	}

	/**
	 * Any returned selection refreshes the upload view under its request code before the lists are
	 * updated.
	 */
	private void onActivityResultForPic(int requestCode, Intent data) {
		if (data == null) {
			return;
		}
		if (data.hasExtra("select_result")) {
			uploadView.invalidate(requestCode, data.getStringArrayListExtra("select_result"));
		}
		// Picks are appended, so picking twice keeps both batches.
		if (requestCode == 101) {
			if (data.hasExtra("select_result")) {
				if (mNewPhotoUrls == null) {
					mNewPhotoUrls = new ArrayList<>();
				}
				mNewPhotoUrls.addAll(data.getStringArrayListExtra("select_result"));
			}
		} else if (requestCode == 102) {
			if (data.hasExtra("delUrls")) {
				ArrayList<String> delList = data.getStringArrayListExtra("delUrls");
				if (delList != null) {
					List<String> tmp = new ArrayList<String>();
					tmp.addAll(delList);
					// Loops over a copy; each removed URL is dropped from the pending uploads.
					for (int i = 0; i < tmp.size(); i++) {
						String url = tmp.get(i);
						if (mNewPhotoUrls != null && mNewPhotoUrls.contains(url)) {
							mNewPhotoUrls.remove(url);
						}
						// only already uploaded photos need to be deleted on the server
						if (FileUtils.isHttpUrl(url)) {
							if (mDelPhotoUrls == null) {
								mDelPhotoUrls = new ArrayList<>();
							}
							mDelPhotoUrls.add(url);
						}
					}

				}
			}
		}
	}

	public void setTextNumber(String text) {
		// Above 1000 the counter turns red and the tip clears. At 15–100 and above 100, each tip
		// shows at most once per screen, guarded by isTips1Shown and isTips2Shown. Below 15 only
		// the number changes.
		int number = TextUtil.calculatePlacesZh(text);
		// number is the weighted length from calculatePlacesZh, the same measure commitPoiComment
		// checks against 15 and 1000.
		tvNumber.setText("" + number);
		if (number > 1000) {
			tvNumber.setTextColor(getResources().getColorStateList(R.color.red_f26622));
			tvTips.setText("");

		}else if(number >= 15&&number<=100){
			tvNumber.setTextColor(getResources().getColorStateList(R.color.trans_black_54));
			if (!isTips1Shown) {
				tvTips.setText(R.string.comment_tips1);
				hideview();
				isTips1Shown = true;
			}
		}else if(number>100){
			tvNumber.setTextColor(getResources().getColorStateList(R.color.trans_black_26));
			if (!isTips2Shown) {
				tvTips.setText(R.string.comment_tips2);
				hideview();
				isTips2Shown = true;
			}
		}
	}

	/**
	 * Shows the tip, then hides it 2000 ms later through handler.
	 */
	private void hideview(){
		showView(tvTips);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideView(tvTips);
			}
		}, 2000);
	}

	/**
	 * Opens the editor for an existing review; the result comes back to activity under
	 * requestCode.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, String poiId, String poiName,
											  Comment comment) {
		Intent intent = new Intent(activity, PoiDetailEditCommentActivity.class);
		intent.putExtra("poiId", poiId);
		intent.putExtra("comment", comment);
		intent.putExtra("poiName", poiName);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Opens the editor for a new review with rank stars already set.
	 */
	public static void startActivityForResult(Activity activity, int requestCode, String poiId, String poiName,
											  int rank) {
		Intent intent = new Intent(activity, PoiDetailEditCommentActivity.class);
		intent.putExtra("poiId", poiId);
		intent.putExtra("rating", rank);
		intent.putExtra("poiName", poiName);
		activity.startActivityForResult(intent, requestCode);
	}

	/** The older place detail's review tab: the editor for an existing comment, its result going to the fragment. */
	public static void startActivityForResult(Fragment fragment, int requestCode, String poiId, String poiName,
											  Comment comment) {
		fragment.startActivityForResult(fragmentIntent(fragment, poiId, poiName).putExtra("comment", comment), requestCode);
	}

	/** The older place detail's review tab: the editor for a new comment, its result going to the fragment. */
	public static void startActivityForResult(Fragment fragment, int requestCode, String poiId, String poiName,
											  int rank) {
		fragment.startActivityForResult(fragmentIntent(fragment, poiId, poiName).putExtra("rating", rank), requestCode);
	}

	/**
	 * Builds the intent part shared by the fragment launchers, using the fragment's host activity
	 * as context.
	 */
	private static Intent fragmentIntent(Fragment fragment, String poiId, String poiName) {
		return new Intent(fragment.getActivity(), PoiDetailEditCommentActivity.class).putExtra("poiId", poiId).putExtra("poiName", poiName);
	}

}
