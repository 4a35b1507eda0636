/*
 * Downloads a plan's days for offline use and then fetches every text image those days reference,
 * showing progress for both. After the plan arrives by intent, doCompareCacheTime asks the server
 * for the plan's update time and stops early if the locally stored cache time is not older.
 * Otherwise PlanCacheManager loads the days and reports each finished day to onCacheOneDayFinish,
 * which collects image URLs and adds one extra progress item for the image set. Once the last day
 * is done, images load one at a time through Fresco, and controllerListener advances the shared
 * index and counters. When days and images are all done, the server time is saved to prefs and the
 * activity finishes.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.main.PlanCacheManagerAdapter;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.AlertDialog;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.listener.DeviceNetWorkChangeListener;
import com.torbelio.android.plan.manager.cache.PlanCacheManager;
import com.torbelio.android.plan.prefs.CommonPrefs;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.anim.Techniques;
import com.torbelio.android.plan.util.anim.YoYo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlanCacheManagerActivity extends QyerActionBarActivity
{

	@BindView(R.id.xListView)
	ListView mListView;

	PlanCacheManagerAdapter mPlanCacheAdapter;

	public static final String KEY_PLAN_EXTRA = "simple_plan";

	/**
	 * Plan passed by the caller under KEY_PLAN_EXTRA; its id keys both the server time request and
	 * the stored cache time.
	 */
	private Plan mBasePlan;

	/**
	 * Number of progress items: the day count at first, plus one once the image footer appears, so
	 * the whole image set counts as one more item.
	 */
	private int mPlanDownloadTotal;

	@BindView(R.id.tvPlanTotalCount)
	TextView tvPlanTotalCount;

	@BindView(R.id.tvPlanDownCount)
	TextView tvPlanDownCount;

	/**
	 * Used as the download target: setting a controller on it makes Fresco fetch that URL and
	 * report back to controllerListener.
	 */
	private SimpleDraweeView ivTxtImage;

	private TextView tvImageDownCount;

	private TextView tvTxtImageCount;

	private TextView tvImageTotal;

	private ImageView ivTxtImageState;

	private View viewFootView;

	private PlanCacheManager mPlanCacheManager;

	private DeviceNetWorkChangeListener mNetWorkChangeListener;

	private CommonPrefs commonPrefs;

	/**
	 * Index into mTxtImageUrls of the image being loaded; it moves forward on success and on
	 * failure.
	 */
	private int mDownloadImagesPosition;

	/**
	 * Images loaded in the current pass; the image item counts as done only when this equals
	 * mTxtImageUrls.size().
	 */
	private int mDownloadImageSuccess;

	/**
	 * Server update time from doCompareCacheTime, written to prefs only after a full cache so the
	 * next visit can compare against it.
	 */
	private long lastServerCacheTime = 0;

	/**
	 * Cleared by the network listener when Wi-Fi is lost; callbacks then stop the image chain, and
	 * only the retry click sets it true again.
	 */
	private boolean mIsCanDownloadImage = true;

	/**
	 * Runs the image downloads as a chain: each final image or failure moves the index and starts
	 * the next URL, so only one image loads at a time.
	 */
	ControllerListener controllerListener = new BaseControllerListener<ImageInfo>()
	{
		@Override
		public void onSubmit(String id, Object callerContext)
		{
			super.onSubmit(id, callerContext);
			// The request is already submitted at this point; this only shows the retry icon, and
			// the later callbacks return before advancing.
			if (!mIsCanDownloadImage)
			{
				ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_download_retry);
				return;
			}
		}

		@Override
		public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim)
		{
			// A callback without image info leaves the index unchanged, so the chain does not move
			// on.
			if (imageInfo == null)
			{
				return;
			}
			if (!mIsCanDownloadImage)
			{
				ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_download_retry);
				return;
			}

			if (mTxtImageUrls.contains(mTxtImageUrls.get(mDownloadImagesPosition)))
			{
				mDownloadFailedImages.remove(mTxtImageUrls.get(mDownloadImagesPosition));
			}
			// Example: with 3 URLs, the third success brings the position to 3, which equals the
			// size and enters the completion branch below.
			mDownloadImageSuccess = mDownloadImageSuccess + 1;
			mDownloadImagesPosition += 1;
			tvImageDownCount.setText(mDownloadImageSuccess + "");
			if (mDownloadImagesPosition == mTxtImageUrls.size())
			{
				if (mDownloadFailedImages.size() == 0)
				{
					ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_download_complete);
					YoYo.with(Techniques.PulsePopu).duration(700).interpolate(new AccelerateDecelerateInterpolator()).playOn(ivTxtImageState);
					// The + 1 counts the finished image set as a done item next to the days in
					// downloadSuccessed.
					tvPlanDownCount.setText((mPlanCacheAdapter.downloadSuccessed.size() + 1) + "");
					tvPlanTotalCount.setText("/ " + mPlanDownloadTotal);
					// 当下载完毕视为完全下载设置缓存的LastCacheTime
					if (mPlanCacheAdapter.downloadSuccessed.size() + 1 == mPlanDownloadTotal)
					{
						commonPrefs.setPlanLastCacheTime(mBasePlan.getId(), lastServerCacheTime);
						showToast(R.string.toast_plan_cache_success);
						finish();
					}
				}
				else
				{
					// At least one URL failed in this pass, so the retry icon stays and a retry
					// click restarts from the first URL.
					ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_download_retry);
				}
				return;
			}
			if (mDownloadImagesPosition <= mTxtImageUrls.size() - 1)
			{

				doLoadTxtImages(mTxtImageUrls.get(mDownloadImagesPosition));
			}
		}

		@Override
		public void onFailure(String id, Throwable throwable)
		{
			if (!mIsCanDownloadImage)
			{
				ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_download_retry);
				return;
			}

			// The failed URL is recorded once and the chain moves on, so one bad image does not
			// stop the rest.
			if (!mDownloadFailedImages.contains(mTxtImageUrls.get(mDownloadImagesPosition)))
			{
				mDownloadFailedImages.add(mTxtImageUrls.get(mDownloadImagesPosition));
			}
			mDownloadImagesPosition += 1;
			// The last URL failed: the success count stays below the size, so the image item stays
			// incomplete and the retry icon shows.
			if (mDownloadImagesPosition == mTxtImageUrls.size())
			{
				ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_download_retry);
				return;
			}
			if (mDownloadImagesPosition <= mTxtImageUrls.size() - 1)
			{
				doLoadTxtImages(mTxtImageUrls.get(mDownloadImagesPosition));
			}
		}

		@Override
		public void onIntermediateImageSet(String id, ImageInfo imageInfo)
		{

		}
	};

	/**
	 * Distinct text image URLs from every finished day's textsimages1080 lists, in the order they
	 * were first seen.
	 */
	private List<String> mTxtImageUrls = new ArrayList<>();

	/**
	 * URLs that failed to load; an entry is removed when a later pass loads it.
	 */
	private List<String> mDownloadFailedImages = new ArrayList<>();

	@OnClick(R.id.ib_back)
	void onBackClick()
	{
		exit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_plan_cache_manager);
		// setStatusBarColor exists only from API level 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{

			getWindow().setStatusBarColor(getResources().getColor(com.torbelio.android.plan.R.color.statusbar_edit_mode_toolbar_bg));
		}
	}

	@Override
	protected void initData()
	{
		mPlanCacheManager = PlanCacheManager.getInstance(this);
		commonPrefs = CommonPrefs.getInstance(this);
		mNetWorkChangeListener = new DeviceNetWorkChangeListener(this);
		// When the device leaves Wi-Fi or loses the network, the image chain is halted; it does
		// not resume on its own when Wi-Fi returns.
		mNetWorkChangeListener.addNetWorkChangeListener(new DeviceNetWorkChangeListener.OnNetWorkChangeListener()
		{
			@Override
			public void onNetWorkChanged(Intent intent)
			{
				if (!DeviceUtil.isWifiNetWork() || DeviceUtil.isNetworkDisable())
				{
					if (mIsCanDownloadImage)
					{
						mIsCanDownloadImage = false;
					}
					// If all images already loaded, the completed icon is kept.
					if (mDownloadImageSuccess != mTxtImageUrls.size())
					{
						ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_download_retry);
					}
				}
			}
		});
	}

	@Override
	protected void initTitleView()
	{
		getToolbar().setVisibility(View.GONE);
		setStatusBarColor(getResources().getColor(com.torbelio.android.plan.R.color.statusbar_bg));
	}

	@Override
	protected void initContentView()
	{
		mPlanCacheAdapter = new PlanCacheManagerAdapter();
		// Footer with the image progress views; it stays hidden until the first image URL is
		// collected.
		viewFootView = LayoutInflater.from(PlanCacheManagerActivity.this).inflate(R.layout.view_footer_plan_cache, null);
		ivTxtImage = (SimpleDraweeView) viewFootView.findViewById(R.id.ivTxtImage);
		tvTxtImageCount = (TextView) viewFootView.findViewById(R.id.tvTxtImageCount);
		tvImageDownCount = (TextView) viewFootView.findViewById(R.id.tvImageDownCount);
		tvImageTotal = (TextView) viewFootView.findViewById(R.id.tvImageTotal);

		ivTxtImageState = (ImageView) viewFootView.findViewById(R.id.ivTxtImageState);
		mListView.addFooterView(viewFootView);
		mListView.setAdapter(mPlanCacheAdapter);
		goneView(viewFootView);

		mPlanCacheAdapter.setOnItemViewClickListener(new OnItemViewClickListener()
		{
			@Override
			public void onItemViewClick(int position, View view)
			{
				// Clicking a day reloads only that day through doLoadCacheOneDay.
				doLoadCacheOneDay((OneDay) mPlanCacheAdapter.getItem(position));
			}
		});

		ivTxtImageState.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Retrying needs a network connection, but this check does not require Wi-Fi.
				if (DeviceUtil.isNetworkDisable())
				{
					showToast(R.string.error_no_network);
					return;
				}
				// Restarts the chain from the first URL with the counters reset; the failed list
				// is kept, and entries leave it on success.
				if (!mIsCanDownloadImage || mDownloadImageSuccess != mTxtImageUrls.size())
				{
					ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_downloading);
					mDownloadImagesPosition = 0;
					mDownloadImageSuccess = 0;
					mIsCanDownloadImage = true;
					doLoadTxtImages(mTxtImageUrls.get(mDownloadImagesPosition));
				}

			}
		});

		mBasePlan = (Plan) getIntent().getSerializableExtra(KEY_PLAN_EXTRA);
		// A missing plan or one with no days ends the screen before any request is made.
		if (mBasePlan == null || mBasePlan.getListOneDay().size() <= 0)
		{
			showToast(R.string.toast_plan_error_cannot_cache);
			finish();
			return;
		}

		mPlanDownloadTotal = mBasePlan.getListOneDay().size();
		tvPlanDownCount.setText("0");
		tvPlanTotalCount.setText("/ " + mPlanDownloadTotal);

		invalidateViewsByData(mBasePlan);

		// The server time check runs before any day is downloaded.
		doCompareCacheTime();
	}


	private void invalidateViewsByData(Plan plan)
	{
		mPlanCacheAdapter.setStartTime(plan.getStart_time());
		mPlanCacheAdapter.setData(plan.getListOneDay());
		mPlanCacheAdapter.notifyDataSetChanged();
	}

	private void doCompareCacheTime()
	{
		executeHttpTask(1, CommonHttpUtil.getPlanCacheTime(mBasePlan.getId()), new QyerJsonListener<Long>(Long.class)
		{
			@Override
			public void onTaskPre()
			{
				showLoadingDialogNoOutSide();
				super.onTaskPre();
			}

			@Override
			public QyerResponse<Long> onTaskResponse(String result)
			{
				QyerResponse<Long> response = new QyerResponse<>();
				// An empty body is marked as a parse failure instead of being parsed.
				if (TextUtils.isEmpty(result))
				{
					response.setParseBrokenStatus();
					return response;
				}

				try
				{
					JSONObject jsonObject = new JSONObject(result);
					if (LogMgr.isDebug())
					{
						LogMgr.d(jsonObject.toString());
					}
					response.setStatus(jsonObject.getInt("status"));
					response.setInfo(jsonObject.getString("info"));

					if (response.isSuccess())
					{
						JSONObject data = jsonObject.getJSONObject("data");
						if (data != null && !TextUtils.isEmpty(data.toString()))
						{
							long utime = data.getLong("utime");
							// A zero utime is not set as data.
							if (utime != 0)
							{
								response.setData(data.getLong("utime"));
							}
						}
					}
				}
				catch (Exception e)
				{
					response.setParseBrokenStatus();
					if (LogMgr.isDebug())
					{
						e.printStackTrace();
					}
				}
				return response;
			}

			@Override
			public void onTaskResult(Long data)
			{
				dismissLoadingDialog();
				lastServerCacheTime = data;
				// A stored time of 0 counts as no earlier cache; e.g. stored 1000 and server 1000
				// means the cache is current and the screen closes, while server 1200 starts a
				// download.
				long LastCacheTime = commonPrefs.getPlanLastCacheTime(mBasePlan.getId());
				if (LastCacheTime != 0 && lastServerCacheTime <= LastCacheTime)
				{
					final AlertDialog commonAlertDialog = DialogUtil.getCommonAlertDialog(PlanCacheManagerActivity.this, getString(R.string.txt_dialog_content_plan_cache_lastest), getString(R.string.txt_tip), getString(R.string.txt_confirm), new BaseDialog.OnClickListener()
					{
						@Override
						public void onClick(BaseDialog dialog)
						{
							dialog.dismiss();
							finish();
						}
					});
					// Dismissing the dialog in any way also finishes, so the activity does not
					// stay open behind it.
					commonAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
					{
						@Override
						public void onDismiss(DialogInterface dialogInterface)
						{
							finish();
						}
					});
					commonAlertDialog.setCanceledOnTouchOutside(false);
					commonAlertDialog.show();
					return;
				}
				// On Wi-Fi the download starts at once; on other networks the user is asked first.
				if (DeviceUtil.isWifiNetWork())
				{
					doLoadCache();
				}
				else
				{
					showNotWifiNetWorkTip();
				}
			}

			@Override
			public void onTaskFailed(int requestType, String failedResult)
			{
				// On failure only the loading dialog is hidden; no download starts and the screen
				// stays open.
				dismissLoadingDialog();
			}
		});
	}

	private void doLoadCache()
	{
		// Downloads all days and updates the adapter's state; each finished day comes back through
		// onCacheOneDayFinish.
		mPlanCacheManager.LoadCache(mBasePlan, mPlanCacheAdapter, new CacheDownloadListener()
		{
			@Override
			public void onDownloadFinish(OneDay oneDay)
			{
				onCacheOneDayFinish(oneDay);
			}
		});
	}

	private void doLoadCacheOneDay(OneDay oneDay)
	{
		if (DeviceUtil.isNetworkDisable())
		{
			showToast(R.string.error_no_network);
			return;
		}
		mPlanCacheManager.LoadCacheOneDay(mBasePlan, oneDay, mPlanCacheAdapter, new CacheDownloadListener()
		{
			@Override
			public void onDownloadFinish(OneDay oneDay)
			{
				onCacheOneDayFinish(oneDay);
			}
		});
	}

	/**
	 * Called after each day finishes, from the full download or from a single-day retry; it merges
	 * image URLs, refreshes the counters and decides whether to finish or start the images.
	 */
	private void onCacheOneDayFinish(OneDay net)
	{
		if (net != null && CollectionUtil.isNotEmpty(net.getEventInfoList()))
		{
			for (EventInfo eventInfo : net.getEventInfoList())
			{
				List<String> textsimages1080 = eventInfo.getTextsimages1080();
				if (CollectionUtil.isNotEmpty(textsimages1080))
				{
					for (String url : textsimages1080)
					{
						if (!mTxtImageUrls.contains(url))
						{
							mTxtImageUrls.add(url);
						}
					}
				}
			}
		}
		// The visibility check makes the + 1 happen only on the first show; e.g. 4 days where the
		// first day with images arrives gives a total of 5.
		if (mTxtImageUrls.size() > 0 && viewFootView.getVisibility() == View.GONE)
		{
			showView(viewFootView);
			mPlanDownloadTotal += 1;
		}
		tvTxtImageCount.setText(getString(R.string.txt_download_image_format, mTxtImageUrls.size() + "") + " ");
		tvImageTotal.setText("/" + mTxtImageUrls.size());
		// The image item counts as done only if at least one image loaded and all of them did.
		if (mDownloadImageSuccess > 0 && mDownloadImageSuccess == mTxtImageUrls.size())
		{
			tvPlanDownCount.setText((mPlanCacheAdapter.downloadSuccessed.size() + 1) + "");
		}
		else
		{
			tvPlanDownCount.setText(mPlanCacheAdapter.downloadSuccessed.size() + "");
			if (mDownloadImageSuccess > 0)
			{
				ivTxtImageState.setBackgroundResource(R.drawable.ic_offline_download_retry);
			}
		}

		tvPlanTotalCount.setText("/ " + mPlanDownloadTotal);
		// With no images, the total stays equal to the day count and both image counts are 0, so
		// the screen finishes once downloadSuccessed reaches the day count.
		if (mPlanCacheAdapter.downloadSuccessed.size() == mPlanDownloadTotal && mDownloadImageSuccess == mTxtImageUrls.size())
		{
			commonPrefs.setPlanLastCacheTime(mBasePlan.getId(), lastServerCacheTime);
			showToast(R.string.toast_plan_cache_success);
			finish();
			return;
		}
		// Images start only when every item but the image set is done, e.g. 4 of 5; the position
		// check keeps the chain from starting past the last URL.
		if (mTxtImageUrls.size() > 0 && mPlanCacheAdapter.downloadSuccessed.size() == mPlanDownloadTotal - 1
				&& mDownloadImagesPosition < mTxtImageUrls.size())
		{
			doLoadTxtImages(mTxtImageUrls.get(mDownloadImagesPosition));
		}
	}

	private void showNotWifiNetWorkTip()
	{
		// Cancel closes the screen and confirm downloads over the current network; the dialog
		// cannot be cancelled, so the user must choose.
		ConfirmDialog commonConfirmDialog = DialogUtil.getCommonConfirmDialog(this, "当前网络环境为非WIFI环境，确定要离线吗？", "放弃", "确定", new BaseDialog.OnClickListener()
		{
			@Override
			public void onClick(BaseDialog dialog)
			{
				finish();
				dialog.dismiss();
			}
		}, new BaseDialog.OnClickListener()
		{
			@Override
			public void onClick(BaseDialog dialog)
			{
				doLoadCache();
				dialog.dismiss();
			}
		});
		commonConfirmDialog.setCancelable(false);
		commonConfirmDialog.show();
	}

	private void exit()
	{

		String txtContent;
		// Parses the shown done count, which the code here always sets from an integer, and
		// compares it with the total.
		if (Integer.parseInt(tvPlanDownCount.getText().toString()) < mPlanDownloadTotal)
		{
			txtContent = getString(R.string.txt_dialog_content_cache_exit);
		}
		else if (mPlanCacheAdapter.downloadFailedIds.size() > 0)
		{

			txtContent = getString(R.string.txt_dialog_content_cache_has_retry);
		}
		else
		{
			finish();
			return;
		}
		// Cancel keeps the downloads going; confirm leaves the screen.
		ConfirmDialog commonConfirmDialog = DialogUtil.getCommonConfirmDialog(PlanCacheManagerActivity.this, txtContent, getString(R.string.txt_cancel), getString(R
				.string.txt_confirm), new BaseDialog.OnClickListener()
		{
			@Override
			public void onClick(BaseDialog dialog)
			{
				dialog.dismiss();
			}
		}, new BaseDialog.OnClickListener()
		{
			@Override
			public void onClick(BaseDialog dialog)
			{
				finish();
				dialog.dismiss();
			}
		});
		commonConfirmDialog.show();
	}

	private void doLoadTxtImages(String url)
	{
		// A new controller per URL replaces the previous one on the same view, and its listener
		// callbacks start the next URL.
		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setControllerListener(controllerListener).build();
		ivTxtImage.setController(controller);
	}

	public static void StartCacheManagerActivity(Activity activity, Plan plan)
	{
		Intent intent = new Intent(activity, PlanCacheManagerActivity.class);
		intent.putExtra(KEY_PLAN_EXTRA, plan);
		// The activity is started for a result with request code 2184, so the caller can match
		// that code when the result comes back.
		activity.startActivityForResult(intent, 2184);
	}


	/**
	 * Callback that PlanCacheManager invokes each time one day finishes downloading.
	 */
	public interface CacheDownloadListener
	{
		public void onDownloadFinish(OneDay oneDay);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		switch (event.getKeyCode())
		{
			// Back key events skip super and return false, so the hardware back key does not run
			// the default back handling; leaving goes through the on-screen back button and
			// exit().
			case KeyEvent.KEYCODE_BACK:
				return false;
			default:
				return super.dispatchKeyEvent(event);
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removes the network listener so it does not outlive the activity.
		mNetWorkChangeListener.removeNetWorkChangeListener();
	}
}
