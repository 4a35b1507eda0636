/*
 * Shows a list of recent and average city weather rows over a background image that is run through
 * a blur processor. The screen starts in one of two ways: with the lists and image URL already in
 * the Intent, or with only a plan id, in which case the data is fetched over HTTP while a loading
 * bar is shown. initData copies whichever extras the Intent carries into the fields.
 * initContentView and onNewIntent then either render at once through refreshContentView or fetch
 * first through doLoadPlanWeather, whose result fills the same fields before rendering. A failed
 * fetch shows the error message and closes the screen.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.palette.graphics.Palette;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.more.WeatherAdapter;
import com.torbelio.android.plan.bean.CityWeather;
import com.torbelio.android.plan.bean.CityWeatherInfo;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.view.transformation.BlurPaletteBitmapProcessor;

import java.io.Serializable;
import java.util.List;

public class WeatherDetailActivity extends QyerActionBarActivity implements UmengEvent {
	/**
	 * Request code passed to executeHttpTask so this weather fetch can be told apart from other
	 * tasks of the activity.
	 */
	private static final int HTTP_TASK_WHAT_WEATHER = 1;
	private static final String KEY_RECENTLY_WEATHER_LIST = "recently_weather_list";
	private static final String KEY_AVERAGE_WEATHER_LIST = "average_weather_list";
	private static final String KEY_BG_BITMAP = "bg_bitmap";
	/**
	 * Extra keys shared by both start methods; the boolean under KEY_FROM_PUSH_ tells initData
	 * which set of extras to read.
	 */
	public static final String KEY_FROM_PUSH_ = "type_from";
	public static final String KEY_PLAN_ID = "plan_id";
	private XListView mXListView;
	private WeatherAdapter mWeatherAdapter;
	private SimpleDraweeView mIvPlanCover;
	private ProgressBar pbLoading;
	/**
	 * Chooses between the fetch path and the direct-render path in initContentView and
	 * onNewIntent.
	 */
	private boolean fromNotification = false;
	private String mPlanId = "";
	private String mBgUrl = "";
	private boolean mFetchServerImageResult = false;
	/**
	 * Filled either from the Intent or from the server response, and always read by
	 * refreshContentView.
	 */
	private List<CityWeatherInfo> mNowWeatherList;
	private List<CityWeatherInfo> mAvgWeatherList;

	/**
	 * The casts to Serializable throw ClassCastException if the given List implementations are not
	 * serializable, so callers must pass serializable lists.
	 */
	public static void startWeatherDetailActivity(Activity activity, String url, List<CityWeatherInfo> weatherInfoList, List<CityWeatherInfo> avarage) {
		Intent intent = new Intent(activity, WeatherDetailActivity.class);
		intent.putExtra(KEY_RECENTLY_WEATHER_LIST, (Serializable) weatherInfoList);
		intent.putExtra(KEY_AVERAGE_WEATHER_LIST, (Serializable) avarage);
		intent.putExtra(KEY_BG_BITMAP, url);
		intent.putExtra(KEY_FROM_PUSH_, false);
		activity.startActivity(intent);
	}


	/**
	 * Carries only the plan id, so the weather lists and cover URL must come from the server once
	 * the screen opens.
	 */
	public static void startWeatherDetailActivity4Push(Activity activity, String planId) {
		Intent intent = new Intent(activity, WeatherDetailActivity.class);
		intent.putExtra(KEY_FROM_PUSH_, true);
		intent.putExtra(KEY_PLAN_ID, planId);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithFloatToolbar(R.layout.activity_weather_detail);
	}

	@Override
	protected void initData() {
		// A missing extra defaults to false, so an Intent without it takes the list path.
		fromNotification = getIntent().getBooleanExtra(KEY_FROM_PUSH_, false);
		if (fromNotification) {
			mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);
		} else {
			mNowWeatherList = (List<CityWeatherInfo>) getIntent().getSerializableExtra(KEY_RECENTLY_WEATHER_LIST);
			mAvgWeatherList = (List<CityWeatherInfo>) getIntent().getSerializableExtra(KEY_AVERAGE_WEATHER_LIST);
			mBgUrl = getIntent().getStringExtra(KEY_BG_BITMAP);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before initData, or initData would read the extras of the Intent
		// that first launched the activity.
		setIntent(intent);
		initData();
		// The mode can differ from the previous Intent, so the branch is chosen again from the
		// freshly read flag.
		if (fromNotification) {
			doLoadPlanWeather();
		} else {
			refreshContentView();
		}
	}

	@Override
	protected void initTitleView() {
		setTitle(R.string.activity_title_weather);
		setTitleColor(Color.WHITE);
		setSupportActionBar(getToolbar());
		addTitleLeftBackView();
		// Window.setStatusBarColor exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= 21) {
			//由窗口绘制系统栏背景，状态栏设为黑色
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.BLACK);
		}
	}

	@Override
	protected void initContentView() {
		pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
		mIvPlanCover = (SimpleDraweeView) findViewById(R.id.ivPlanCover);
		mXListView = (XListView) findViewById(R.id.xListView);
		// Pull-to-load, pull-to-refresh and the pull header are all turned off, so the list
		// behaves as a plain static list.
		mXListView.setPullLoadEnable(false);
		mXListView.setScrollable4Pull(false);//不显示头布局
		mXListView.setPullRefreshEnable(false);

		// The adapter is created before either branch because refreshContentView fills it. This
		// method reads fromNotification, so initData must already have run.
		mWeatherAdapter = new WeatherAdapter();
		if (fromNotification) {
			doLoadPlanWeather();
		} else {
			refreshContentView();
		}
	}

	private void refreshContentView() {
		switchContent();
		// The processor is set as the Fresco postprocessor, so the cover is processed before
		// display; its palette callback is left empty and does nothing with the palette.
		final BlurPaletteBitmapProcessor mBlurPaletteBitmapProcessor = new BlurPaletteBitmapProcessor();
		mBlurPaletteBitmapProcessor.setPalette(false, 12, new BlurPaletteBitmapProcessor.onPaletteListener() {
			@Override
			public void onCallback(Palette palette) {
			}
		});
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mBgUrl))
				.setPostprocessor(mBlurPaletteBitmapProcessor)
				.build();
		PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.setOldController(mIvPlanCover.getController())
				.build();
		mIvPlanCover.setController(controller);

		// The rows shown before, e.g. of an earlier intent, are replaced, not appended to.
		mWeatherAdapter.clear();
		mWeatherAdapter.addAll(mNowWeatherList, mAvgWeatherList);
		// Setting the adapter again after the refill makes the list show the new rows.
		mXListView.setAdapter(mWeatherAdapter);
	}

	/**
	 * 加载行程天气
	 */
	private void doLoadPlanWeather() {
		// With a blank plan id nothing is fetched, the loading bar is not shown and the fields
		// keep their earlier values.
		if (!TextUtil.isEmptyTrim(mPlanId)) {
			executeHttpTask(HTTP_TASK_WHAT_WEATHER, CommonHttpUtil.getWeatherDetail(mPlanId), new QyerJsonListener<CityWeather>(CityWeather.class) {
				@Override
				public void onTaskPre() {
					// Shows the progress bar and hides the list before the request goes out.
					switchLoadding();
					super.onTaskPre();
				}

				@Override
				public void onTaskResult(CityWeather cityWeather) {
					// The server data overwrites the fields and then takes the same render path as
					// the Intent case.
					mNowWeatherList = cityWeather.recently;
					mAvgWeatherList = cityWeather.average;
					mBgUrl = cityWeather.cover;
					refreshContentView();
				}

				@Override
				public void onTaskFailed(int code, String errorMsg) {
					showToast(errorMsg);
					// The screen closes after the toast, so no empty weather page is left open.
					finish();
				}
			});
		}
	}

	/**
	 * Makes the progress bar and the list mutually exclusive; switchContent is the reverse.
	 */
	private void switchLoadding() {
		ViewUtil.showView(pbLoading);
		ViewUtil.goneView(mXListView);
	}

	private void switchContent() {
		ViewUtil.goneView(pbLoading);
		ViewUtil.showView(mXListView);
	}

}
