/*
 * Lets the user change a plan's title, start date, open switch and cover image, and sends each
 * change to the server as soon as it is made. The Plan comes in as a serializable intent extra and
 * is the state the handlers share: they write changes into it, and refreshData redraws the views
 * from it. Title and cover are edited in other activities and come back through onActivityResult.
 * The cover then runs a chain of steps: crop, fetch a token, upload the bytes, and a final request
 * that turns the upload key into a cover path. After each successful change, two broadcasts tell
 * other screens to refresh the plan preview and the plan list.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rentalor.http.task.listener.OtherJsonListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.view.switchbutton.Switch;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.more.album.ImageCropActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.bean.PicBean;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.QiniuPic;
import com.torbelio.android.plan.bean.QiniuToken;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.view.LanTingXiHeiEditText;

import java.util.ArrayList;

/**
 * initContentView dereferences mPlan, so initData must have run before it.
 */
public class PlanSettingActivity extends QyerActionBarActivity {

	@BindView(R.id.ivPlanPhoto)
	SimpleDraweeView		ivPlanPhoto;
	@BindView(R.id.tvTitle)
	LanTingXiHeiEditText	tvTitle;
	@BindView(R.id.tvTime)
	LanTingXiHeiEditText	tvTime;
	@BindView(R.id.rlIsOpen)
	View					rlIsOpen;
	@BindView(R.id.tvTitle3)
	View					tvTitle3;
	@BindView(R.id.rlPhoto)
	View					rlPhoto;
	@BindView(R.id.tvTitle4)
	View					tvTitle4;
	@BindView(R.id.rlOtherPersonIsOpen)
	View					rlOtherPersionOpen;
	@BindView(R.id.switchOpen)
	Switch					switchOpen;
	@BindView(R.id.switchOpenOther)
	Switch					switchOpenOther;

	/**
	 * The plan being edited; it is updated in place as edits happen so that refreshData can redraw
	 * from it.
	 */
	private Plan			mPlan;
	/**
	 * Title returned by the title editor; onActivityResult copies it into mPlan before the update
	 * request is sent.
	 */
	private String			mTitleUpdate	= "";
	/**
	 * New start time in seconds, held until the date request succeeds and then copied into mPlan;
	 * 0 means none chosen.
	 */
	private long			mUpdateTime		= 0;
	/**
	 * Date as year-month-day without zero padding; it is sent to the server and stored as the
	 * plan's formatted start time.
	 */
	private String			mUpdateTimeStr	= "";
	/**
	 * Upload token and object key from the token request; both must be set before doUploadFileTask
	 * builds its request.
	 */
	private String			mToken, mKey;
	/**
	 * Cropped cover bytes from the crop screen, kept across the token request until the upload
	 * uses them.
	 */
	private byte[]			mBitmap;
	public static final String	KEY_PLAN_EXTRA	= "SIMPLE_PLAN";

	/**
	 * Request codes that onActivityResult uses to tell the title, photo-pick and crop results
	 * apart.
	 */
	private static final int	REQUEST_UPDATE_TITLE	= 0x111;
	private static final int	REQUEST_UPDATE_PHOTO	= 0x222;
	private static final int	REQUEST_CROP_PHOTO		= 0x333;

	/**
	 * Ids for executeHttpTask; all three plan edits share the update id.
	 */
	private static final int	HTTP_TASK_WHAT_UPDATE	= 1;
	private static final int	HTTP_TASK_WHAT_GET_TOKEN		= 2;	// 获取token等
	private static final int	HTTP_TASK_WHAT_DO_UPLOAD		= 3;	// 上传文件
	private static final int	HTTP_TASK_WHAT_GET_PATH		= 4;	// 上传文件成功后的key
	private ArrayList<String>	mSelectPath;
	private String mPhotoPath;

	/**
	 * initData reads the plan back from KEY_PLAN_EXTRA with getSerializableExtra.
	 */
	public static void startPlanSettingActivity(Activity activity, Plan plan) {
		Intent intent = new Intent(activity, PlanSettingActivity.class);
		intent.putExtra(KEY_PLAN_EXTRA, plan);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_plansetting);
	}

	@Override
	protected void initData() {
		mPlan = (Plan) getIntent().getSerializableExtra(KEY_PLAN_EXTRA);
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();
		setTitle(R.string.activity_title_plan_base_info);
	}

	@Override
	protected void initContentView() {
		// TYPE_NULL stops typing in the title and date fields, so changes go only through the
		// click handlers below.
		tvTitle.setInputType(InputType.TYPE_NULL);
		tvTime.setInputType(InputType.TYPE_NULL);

		tvTitle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				onUmengEvent("information_title");
				// Each edit is saved to the server at once, so offline a toast is shown instead of
				// opening the editor.
				if (DeviceUtil.isNetworkEnable()) {
					startActivityForResult(TogetherTitleEdit.getIntentForPlanTitle(PlanSettingActivity.this, mPlan, mPlan.getPlanner_name()),
							REQUEST_UPDATE_TITLE);
				} else {
					PlanSettingActivity.this.showToast(R.string.error_no_network);
				}
			}
		});
		tvTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onUmengEvent("information_date");
				if (DeviceUtil.isNetworkEnable()) {
					showDateDialog();
				} else {
					PlanSettingActivity.this.showToast(R.string.error_no_network);
				}
			}
		});

		ivPlanPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onUmengEvent("information_cover");
				// Single-selection mode; the chosen path comes back under REQUEST_UPDATE_PHOTO and
				// starts the crop step.
				MultiImageSelectorActivity.startActivitySingle4Result(PlanSettingActivity.this, true, REQUEST_UPDATE_PHOTO);
			}
		});

		// A checked switch means is_opened is 0, and any other value means unchecked; the failure
		// handler in doUpdatePlanOpenStatus uses the same mapping to reset it.
		if (mPlan.getIs_opened() == 0) {
			switchOpen.setChecked(true);
		} else {
			switchOpen.setChecked(false);
		}
		// The listener is attached after the initial setChecked, so setting the startup state
		// sends no update.
		switchOpen.setOnCheckListener(new Switch.OnCheckListener() {

			@Override
			public void onCheck(boolean isChecked) {
				onUmengEvent("information_secret");
				doUpdatePlanOpenStatus(isChecked);
			}
		});

		// Sets the cover row to full width and a height of Consts.height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Consts.height);
		rlPhoto.setLayoutParams(params);

		refreshData();
	}

	/**
	 * 修改时间
	 */
	protected void showDateDialog() {
		// Falls back to the current time when the field text has no dash after its first
		// character, for example when it shows the hint.
		String currentTime = TimeUtil.getCurrentSimeTime();
		try {
			if (tvTime.getText().toString().indexOf("-") > 0) {
				currentTime = tvTime.getText().toString().trim();
			}
			// Expects year-month-day; a missing part or a non-number throws, is caught below, and
			// no dialog appears. The month goes in as month minus 1 because DatePickerDialog
			// counts months from 0.
			int beginYear = Integer.parseInt(currentTime.split("-")[0]);
			int beginMonth = Integer.parseInt(currentTime.split("-")[1]);
			int beginDay = Integer.parseInt(currentTime.split("-")[2]);

			DatePickerDialog dateDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					doUpdatePlanDate(year, monthOfYear, dayOfMonth);
				}
			}, beginYear, beginMonth - 1, beginDay);

			dateDialog.setCancelable(false);
			dateDialog.setCanceledOnTouchOutside(true);
			dateDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Redraws every field from mPlan; the open-status rows show only for logged-in users, and the
	 * other-person row is always hidden.
	 */
	private void refreshData() {
		hideView(rlOtherPersionOpen);
		hideView(tvTitle4);
		if (QyerApplication.getUserManager().isNotLogin()) {
			hideView(rlIsOpen);
			hideView(tvTitle3);
		} else {
			showView(rlIsOpen);
			showView(tvTitle3);
		}
		ivPlanPhoto.setImageURI(mPlan.getCoverUri());
		tvTitle.setText(mPlan.getPlanner_name());
		// A start time of 0 or less means no date is set, so the hint string is shown, and
		// showDateDialog ignores it.
		if (mPlan.getStart_time() > 0l) {
			tvTime.setText(mPlan.getStart_time_format());
		} else {
			tvTime.setText(getResources().getString(R.string.txt_plan_time_hint));
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored for all three request codes.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}

		if (requestCode == REQUEST_UPDATE_TITLE) {
			mTitleUpdate = data.getStringExtra("title");
			// A blank title is ignored, so nothing is sent and mPlan keeps its name.
			if (!TextUtil.isEmptyTrim(mTitleUpdate)) {
				mPlan.setPlanner_name(mTitleUpdate);
				doUpdatePlanTitle();
			}
		} else if (requestCode == REQUEST_UPDATE_PHOTO) {
			mSelectPath = data.getStringArrayListExtra("select_result");

			StringBuilder sb = new StringBuilder();
			// The paths are joined with newlines and trimmed; with one selected path this leaves
			// just that path for the crop screen.
			for (String p : mSelectPath) {
				sb.append(p);
				sb.append("\n");
			}
			if (LogMgr.isDebug()) {
				showToast(sb.toString());
				LogMgr.i("local path:" + sb.toString());
			}
			mPhotoPath = sb.toString().trim();
			ImageCropActivity.startActivityForResult(this, mPhotoPath, REQUEST_CROP_PHOTO);

		} else if (requestCode == REQUEST_CROP_PHOTO) {
			mBitmap = data.getByteArrayExtra("plancover");
			// Without crop bytes the upload chain does not start.
			if(mBitmap == null){
				return;
			}
			dogetQiNiuTokenKey();

		}
	}

	/**
	 * On success, refreshData shows the new name from mPlan, which onActivityResult set before
	 * this call.
	 */
	private void doUpdatePlanTitle() {
		executeHttpTask(HTTP_TASK_WHAT_UPDATE, PlanHttpUtil.updatePlanTitle(mPlan.getId(), mTitleUpdate), new QyerJsonListener<String>(String.class) {
			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showLoadingDialogNoOutSide();
			}

			@Override
			public void onTaskResult(String result) {
				dismissLoadingDialog();
				showToast(getResources().getString(R.string.txt_update_status_success));
				QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
				QyerApplication.getOneDayManager().sendRefreshPlanListBroadcast();
				refreshData();
			}

			@Override
			public void onTaskFailed(int errorType, String error) {
				dismissLoadingDialog();
				showToast(error);
			}
		});
	}

	private void doUpdatePlanDate(int year, int monthOfYear, int dayOfMonth) {
		try {
			// The picker's monthOfYear counts from 0, so 1 is added: index 0 becomes month 1,
			// written without zero padding.
			mUpdateTimeStr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
			long newTime = DateUtil.getDateFormatToUnixTime4GMT8(mUpdateTimeStr) * 1000L;

			// Both sides are scaled to milliseconds, so picking the stored date sends no request.
			// mUpdateTime divides back to seconds, the unit mPlan stores.
			if (newTime != mPlan.getStart_time() * 1000L) {
				mUpdateTime = newTime / 1000L;
				executeHttpTask(HTTP_TASK_WHAT_UPDATE, PlanHttpUtil.updatePlanStartDate(mPlan.getId(), mUpdateTimeStr),
						new QyerJsonListener<String>(String.class) {

							@Override
							public void onTaskPre() {
								super.onTaskPre();
								showLoadingDialogNoOutSide();
							}

							@Override
							public void onTaskResult(String result) {
								dismissLoadingDialog();

								// mPlan changes only after the server accepts the date, so a
								// failed request leaves the shown date unchanged.
								if (mUpdateTime > 0) {
									mPlan.setStart_time(mUpdateTime);
									mPlan.setStart_time_format(mUpdateTimeStr);
								}
								refreshData();
								QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
								QyerApplication.getOneDayManager().sendRefreshPlanListBroadcast();
							}

							@Override
							public void onTaskFailed(int errorType, String error) {
								dismissLoadingDialog();
								showToast(error);
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doUpdatePlanOpenStatus(final boolean openStatus) {
		// Checked sends 0 and unchecked sends 1, matching how initContentView maps is_opened to
		// the switch.
		executeHttpTask(HTTP_TASK_WHAT_UPDATE, PlanHttpUtil.updatePlanOpen(mPlan.getId(), !openStatus ? 1 : 0), new QyerJsonListener<String>(String.class) {
			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showLoadingDialogNoOutSide();
			}

			@Override
			public void onTaskResult(String result) {
				dismissLoadingDialog();
				showToast(result);
				// The saved state is kept in mPlan, so a later failure resets the switch to it.
				mPlan.is_opened = !openStatus ? 1 : 0;
				QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
				QyerApplication.getOneDayManager().sendRefreshPlanListBroadcast();
			}

			@Override
			public void onTaskFailed(int errorType, String error) {
				dismissLoadingDialog();
				showToast(error);
				// On failure the switch is reset from mPlan, which holds the last saved state.
				if (mPlan.getIs_opened() == 0) {
					switchOpen.setChecked(true);
				} else {
					switchOpen.setChecked(false);
				}
			}
		});
	}

	private void dogetQiNiuTokenKey() {
		// The loading dialog shown here stays up through the upload and path requests; their
		// failures or the final success dismiss it.
		executeHttpTask(HTTP_TASK_WHAT_GET_TOKEN, PlanHttpUtil.getQiuNiuKeyToken(), new QyerJsonListener<QiniuToken>(QiniuToken.class) {
			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showLoadingDialogNoOutSide();
			}

			@Override
			public void onTaskResult(QiniuToken result) {
				if (result != null && result.getKey() != null) {
					// Only the first key in the returned list is used.
					mKey = result.getKey().get(0);
					mToken = result.getToken();
					LogMgr.i("Upload  getKey():" + mKey);
					LogMgr.i("Upload  getToken(): received");
					doUploadFileTask(mBitmap);
				}
			}

			@Override
			public void onTaskFailed(int errorType, String error) {
				dismissLoadingDialog();
				showToast(error);

			}
		});
	}

	private void doUploadFileTask(byte[] address) {
		executeHttpTask(HTTP_TASK_WHAT_DO_UPLOAD, PlanHttpUtil.getUploadPic2QiuNiu(mToken, mKey, address), new OtherJsonListener<QiniuPic>(QiniuPic.class) {
			@Override
			public void onTaskResult(QiniuPic result) {
				// The key returned by the upload service goes to the plan server, which answers
				// with the new cover path.
				doGetNewCoverPath(result.key);
			}

			@Override
			public void onTaskFailed(int errorType, String error) {
				dismissLoadingDialog();
				showToast(R.string.error_upload_retry);
			}

			@Override
			public void onTaskAbort() {
				dismissLoadingDialog();
			}
		});
	}

	private void doGetNewCoverPath(String key) {
		executeHttpTask(HTTP_TASK_WHAT_GET_PATH, PlanHttpUtil.getUploadQiuNiuOKgetPath(mPlan.getId(), key), new QyerJsonListener<PicBean>(PicBean.class) {
			@Override
			public void onTaskResult(PicBean result) {
				dismissLoadingDialog();
				// The cover is stored only after the server returns its path; the image view then
				// reloads from mPlan.
				mPlan.setCover(result.path);
				ivPlanPhoto.setImageURI(mPlan.getCoverUri());
				QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
				QyerApplication.getOneDayManager().sendRefreshPlanListBroadcast();
			}

			@Override
			public void onTaskFailed(int errorType, String error) {
				dismissLoadingDialog();
				// Error type 100 shows a fixed tip resource instead of the server's message.
				if (errorType == 100) {
					showToast(R.string.tips_plan_permissions);
				} else {
					showToast(error);
				}
			}
		});
	}

}
