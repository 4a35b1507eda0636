/*
 * Collects a new traffic leg (cities, mode, times, flight, cost, currency, count, note) for one
 * day of a plan and submits it. launch puts the plan id and the OneDay into intent extras, and
 * initData reads them back; initData must run before initContentView, which reads oneDay's cities.
 * onClick opens one picker or editor per row, and each fills the text views and the shared traffic
 * object through its listener. The finish menu item checks the input and runs task 2.
 * onHttpTaskResponse parses the reply by task id, and onHttpTaskSuccess either refreshes the plan
 * cache and closes, or fills blank fields from a task 3 reply.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.BaseHttpActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.PlanTraffic;
import com.torbelio.android.plan.data.cache.PlanDataCache;
import com.torbelio.android.plan.dialog.EditConfirmDialog;
import com.torbelio.android.plan.httptask.request.TrafficTaskBuilder;
import com.torbelio.android.plan.httptask.response.TrafficResponse;
import com.torbelio.android.plan.parser.TrafficResponseParser;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.PlanUtils;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;

public class AddTrafficActivity extends BaseHttpActivity implements View.OnClickListener {

	/**
	 * These views hold the display text, and onClick parses that text back to seed each dialog, so
	 * what a view shows must stay in the format its dialog expects.
	 */
	LanTingXiHeiTextView	startCityView, endCityView, tripModeView, startTimeView, endTimeView, flightView, costView, currencyView, numView;
	private LanTingXiHeiTextView noteView;
	
	/**
	 * Loaded from the tripmode array resource, and entry 0 is shown as the default mode.
	 */
	String[] tripModes;

	PlanTraffic traffic;
	OneDay oneDay;

	/**
	 * One array serves both the start and end city dialogs, so a picked index matches the order of
	 * oneDay.getNoRepeatCityList().
	 */
	String[] cities = null;

	private String planId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_traffic);
	}

	@Override
	protected void initData() {
		// The keys "PLAN_ID" and "ONE_DAY" must match the ones written in launch.
		planId = getIntent().getStringExtra("PLAN_ID");
		oneDay = (OneDay) getIntent().getSerializableExtra("ONE_DAY");
	}

	@Override
	protected void initTitleView() {
		setTitle("添加交通");
		setSupportActionBar(getToolbar());
		// 设置Toolbar默认的app的Navigation状态icon
		getToolbar().setNavigationIcon(R.drawable.ic_close);
		// 设置Toolbar默认的app的Navigation状态点击事件
		getToolbar().setNavigationOnClickListener(new CloseNavListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_add_traffic, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null) {
			switch (item.getItemId()) {
				case R.id.finish: {
					// Nothing happens unless both the traffic and the day are set.
					if (null != traffic && null != oneDay) {
						// Removing the not-selected text means a city that still shows only the
						// placeholder counts as empty and blocks submission.
						if (TextUtil.isEmpty(traffic.getFromplace().replace(getResources().getString(R.string.txt_no_selected), ""))) {
							showToast("请选择出发城市");
						} else if (TextUtil.isEmpty(traffic.getToplace().replace(getResources().getString(R.string.txt_no_selected), ""))) {
							showToast("请选择到达城市");
						} else if (oneDay.getStartTrafficEvents().size() >= 10) {
							showToast("添加失败，最多添加10组交通");
						} else {
							// Task id 2 is what onHttpTaskResponse and onHttpTaskSuccess use to
							// treat the reply as an add result.
							executeHttpTask(2, TrafficTaskBuilder.buildAddTrafficTask(planId, oneDay.getId(), traffic));
						}
					}
					break;
				}
				default:
					break;
			}
		}
		// Returns true for every item, including a null one.
		return true;
	}

	@Override
	protected void initContentView() {
		tripModes = getResources().getStringArray(R.array.tripmode);
		// The cities to leave from and arrive in are the day's own.
		ArrayList<City> dayCities = oneDay.getNoRepeatCityList();
		// Names are copied in list order, so the array is exactly as long as the list and empty if
		// the day has no cities.
		cities = new String[dayCities.size()];
		for (int i = 0; i < cities.length; i++) {
			cities[i] = dayCities.get(i).getName();
		}
		startCityView = (LanTingXiHeiTextView) findViewById(R.id.tvStartCityName);
		endCityView = (LanTingXiHeiTextView) findViewById(R.id.tvEndCityName);
		tripModeView = (LanTingXiHeiTextView) findViewById(R.id.tvTripMode);
		startTimeView = (LanTingXiHeiTextView) findViewById(R.id.tvStartTime);
		endTimeView = (LanTingXiHeiTextView) findViewById(R.id.tvEndTime);
		flightView = (LanTingXiHeiTextView) findViewById(R.id.tvFlight);
		costView = (LanTingXiHeiTextView) findViewById(R.id.tvCost);
		currencyView = (LanTingXiHeiTextView) findViewById(R.id.tvCurrency);
		numView = (LanTingXiHeiTextView) findViewById(R.id.tvNum);
		noteView = (LanTingXiHeiTextView) findViewById(R.id.tvNote);

		findViewById(R.id.rlStartCityName).setOnClickListener(this);
		findViewById(R.id.rlEndCityName).setOnClickListener(this);
		findViewById(R.id.rlStartTime).setOnClickListener(this);
		findViewById(R.id.rlEndTime).setOnClickListener(this);
		findViewById(R.id.rlTripMode).setOnClickListener(this);
		findViewById(R.id.rlFlight).setOnClickListener(this);
		findViewById(R.id.rlCost).setOnClickListener(this);
		findViewById(R.id.rlCurrency).setOnClickListener(this);
		findViewById(R.id.rlNum).setOnClickListener(this);
		findViewById(R.id.rlNote).setOnClickListener(this);

		// Starts empty. The views below show placeholders rather than values read from it, and its
		// fields are filled only by the listeners or by a task 3 reply.
		traffic = new PlanTraffic();

		startCityView.setText(getResources().getString(R.string.txt_no_selected));
		endCityView.setText(getResources().getString(R.string.txt_no_selected));
		tripModeView.setText(tripModes[0]);
		startTimeView.setText(getResources().getString(R.string.txt_no_selected));
		endTimeView.setText(getResources().getString(R.string.txt_no_selected));
		flightView.setText(getResources().getString(R.string.txt_no_selected));
		costView.setText(getResources().getString(R.string.txt_no_selected));
		currencyView.setText("人民币");
		numView.setText("1");
		showNote("");
	}

	@Override
	public void onClick(View v) {
		// These stay 0 whenever the displayed text can't be parsed, so the dialogs then open at 0.
		int day = 0;
		int hour = 0;
		int min = 0;
		switch (v.getId()) {
			case R.id.rlTripMode:
				DialogUtil.getCommonListViewDialog(this, "交通方式", tripModes, new TripModeListener(this)).show();
				break;
			case R.id.rlFlight:
				// An unset flight row opens the editor empty, and any other text is offered for
				// editing.
				EditConfirmDialog flightDialog = DialogUtil.getCommonEditDialog(this, "请输入航班号", flightView.getText().toString().trim().equals("未选择") ? "" : flightView.getText().toString(), 1, new FlightInputListener(this), null);
				flightDialog.show();
				flightDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				break;
			case R.id.rlStartCityName:
				DialogUtil.getCommonListViewDialog(this, "选择出发城市", cities, new StartCityListener(this)).show();
				break;
			case R.id.rlEndCityName:
				DialogUtil.getCommonListViewDialog(this, "选择到达城市", cities, new EndCityListener(this)).show();
				break;
			case R.id.rlStartTime:
				try {
					// "08:30" gives hour 8 and minute 30. With placeholder text, parseInt throws,
					// the exception is swallowed and the defaults are kept.
					hour = Integer.parseInt(startTimeView.getText().toString().split(":")[0]);
					min = Integer.parseInt(startTimeView.getText().toString().split(":")[1]);
				} catch (Exception e) {
				}
				DialogUtil.getTimeDialog(this, hour, min, 0, new StartTimeListener(this)).show();
				break;
			case R.id.rlEndTime:
				day = 0;
				hour = 0;
				min = 0;
				try {
					hour = Integer.parseInt(endTimeView.getText().toString().split(":")[0]);
					// For "23:10 +1", split(":")[1] is "10 +1": its first word gives minute 10 and
					// its second, with "+" removed, gives day 1.
					min = Integer.parseInt(endTimeView.getText().toString().split(":")[1].split(" ")[0]);
					// 文本形如 "HH:mm +N"，N为跨越的天数
					if (endTimeView.getText().toString().indexOf("+") > 0) {
						day = Integer.parseInt(endTimeView.getText().toString().split(":")[1].split(" ")[1].replace("+", ""));
					}

				} catch (Exception e) {
				}
				DialogUtil.getTimeDialogForEndTime(this, hour, min, day, new EndTimeListener(this)).show();
				break;
			case R.id.rlCost:
				// The placeholder and "0" both open the cost editor empty, and any other value is
				// prefilled.
				EditConfirmDialog costDialog = DialogUtil.getCommonEditDialog(this, "请输入花费", costView.getText().toString().equals(getResources().getString(R.string.txt_no_selected)) ? "" : costView.getText()
						.toString().equals("0") ? "" : costView.getText().toString(), 0, new CostInputListener(this), null);
				costDialog.show();
				costDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				break;
			case R.id.rlCurrency:
				DialogUtil.getCommonListViewDialog(this, "选择币种", PlanUtils.CURRENCIES, new CurrencyListener(this)).show();
				break;
			case R.id.rlNum:
				// isNumber guards parseInt, so text that isn't a number opens the count dialog at
				// 0.
				DialogUtil.getNumDialog(this, PlanUtils.isNumber(numView.getText().toString()) ? Integer.parseInt(numView.getText().toString())
						: 0, new NumListener(this)).show();
				break;
			case R.id.rlNote:
				String showNote = noteView.getText().toString();
				// "请填写" is the placeholder set by showNote, so it is cleared and the note editor
				// does not open with it as content.
				if(showNote.equals("请填写")){
					showNote = "";
				}
				EditNoteActivity.startNoteDetailActivityForResult(this, showNote, 0);
				break;
			default:
				break;
		}
	}

	@Override
	public void onHttpTaskPre(int taskId) {
		super.onHttpTaskPre(taskId);
		// Shown for every task and dismissed in both the success and the failure callbacks.
		showLoadingDialog();
	}

	@Override
	public Object onHttpTaskResponse(int taskId, String content) {
		// Task ids other than 2 and 3 yield null.
		TrafficResponse response = null;
		switch (taskId) {
			case 2:
				response = TrafficResponseParser.parseAddTrafficResponse(content);
				break;
			case 3:
				response = TrafficResponseParser.parseTrafficNotesResponse(content);
				break;
			default:
				break;
		}
		return response;
	}

	@Override
	public void onHttpTaskSuccess(int taskId, Object entity) {
		super.onHttpTaskSuccess(taskId, entity);
		dismissLoadingDialog();
		switch (taskId) {
			case 2: {
				TrafficResponse response = (TrafficResponse) entity;
				if (response.isSuccess()) {
					showToast(getResources().getString(R.string.txt_add_status_success));
					QyerApplication.getInstance();
					// Marks the cached plan as changed before the screen closes.
					PlanDataCache.notifyPlanChanged();
					finish();
				} else {
					// When the server rejects the add, its info message is shown and the screen
					// stays open for edits.
					showToast(response.getInfo());
				}
				break;
			}
			case 3: {
				TrafficResponse response = (TrafficResponse) entity;
				if (response.isSuccess()) {
					PlanTraffic newTraffic = response.getTraffic();
					// Only fields the reply actually carries are copied: a city needs a non-empty
					// name and an id other than "0", and a time needs both hour and minute other
					// than -1.
					if (!TextUtils.isEmpty(newTraffic.getFromplace()) && !newTraffic.getFromplace_id().equals("0")) {
						// 出发城市有值
						startCityView.setText(newTraffic.getFromplace());
						traffic.setFromplace(newTraffic.getFromplace());
						traffic.setFromplace_id(newTraffic.getFromplace_id());
					}
					if (!TextUtils.isEmpty(newTraffic.getToplace()) && !newTraffic.getToplace_id().equals("0")) {
						// 到达城市有值
						endCityView.setText(newTraffic.getToplace());
						traffic.setToplace(newTraffic.getToplace());
						traffic.setToplace_id(newTraffic.getToplace_id());
					}
					if (-1 != newTraffic.getStarthours() && -1 != newTraffic.getStartminutes()) {
						// 出发时间有值
						traffic.setStarthours(newTraffic.getStarthours());
						traffic.setStartminutes(newTraffic.getStartminutes());
						startTimeView.setText(traffic.getStartTimeStr());
					}
					if (-1 != newTraffic.getEndhours() && -1 != newTraffic.getEndminutes()) {
						// 到达时间有值
						traffic.setEndhours(newTraffic.getEndhours());
						traffic.setEndminutes(newTraffic.getEndminutes());
						// A reply spanning days gets " +N" appended, e.g. days 2 gives "HH:mm +2",
						// the same form the end-time branch of onClick parses.
						if (newTraffic.getDays() == 0) {
							endTimeView.setText(traffic.getEndTimeStr());
						} else {
							endTimeView.setText(traffic.getEndTimeStr() + " +" + newTraffic.getDays());
						}
					}
				}
				break;
			}
		}
	}

	@Override
	public void onHttpTaskFailed(int taskId, int errorCode) {
		super.onHttpTaskFailed(taskId, errorCode);
		dismissLoadingDialog();
		switch (taskId) {
			case 2: {
				// Only failures of the add task are reported to the user.
				showToast(getResources().getString(R.string.txt_add_status_failed));
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result stores the "notes" extra in both the view and the traffic; any other
		// result keeps the note currently shown.
		if(resultCode == Activity.RESULT_OK){
			showNote(data.getStringExtra("notes"));
			traffic.setNote(data.getStringExtra("notes"));
		}else{
			showNote(noteView.getText().toString());
		}
	}
	
	private void showNote(String noteStr){
		// Blank, whitespace-only or placeholder notes show a right-aligned green "请填写". Any other
		// text is shown left-aligned in gray.
		if(noteStr.trim().equals("请填写") || noteStr.isEmpty()){
			noteView.setGravity(Gravity.RIGHT);
			noteView.setText("请填写");
			noteView.setTextColor(getResources().getColor(R.color.green_txt));
		}else{
			noteView.setText(noteStr);
			noteView.setGravity(Gravity.LEFT);
			noteView.setTextColor(getResources().getColor(R.color.gray_detail_txt));
		}
	}
	
	/**
	 * @param activity
	 * @param oneDay
	 *        --OneDay实体
	 * @param planId
	 *        --计划ID
	 */
	public static void launch(Activity activity,OneDay oneDay,String planId ) {
		// The extra keys here are the ones initData reads. The OneDay travels as a Serializable
		// extra, so the new screen gets its own copy from the intent.
		Intent it = new Intent(activity, AddTrafficActivity.class);
		it.putExtra("PLAN_ID", planId);
		it.putExtra("ONE_DAY", oneDay);
		activity.startActivity(it);
	}
}
