/*
 * Third and last step of trip creation: the chosen cities are ordered and given days, and start
 * and end cities are checked before the final options appear. The start time and city list arrive
 * as intent extras from CreateDestFragmentActivity under request code 18, and PlanSortFragment
 * shows and edits them. Results for request 48 (start city) and 41 (end city), both with result
 * code 65, go into the fragment and its start or end item. Finishing checks the start city, the
 * end city, the city count and the day span in that order. It then builds a bottom sheet from a
 * menu XML resource.
 */
package com.torbelio.android.plan.activity.create;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.PlanBaseActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.view.bottomsheet.BottomSheetBuilder;
import com.torbelio.android.plan.view.bottomsheet.BottomSheetDialog;
import com.torbelio.android.plan.view.bottomsheet.BottomSheetItem;

import java.io.Serializable;
import java.util.List;

/*创建行程 2*/
public class CreatePlanSortFragmentActivity extends PlanBaseActivity {

	/* 已选城市 */
	List<City>             cities;
	/* 计划开始时间 */
	long                   startTime;
	/* fragment */
	PlanSortFragment       sortFragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		City city = null;
		switch (requestCode) {
			case 48:
				// A returned city without an id is rejected with a toast and the fragment is left
				// unchanged.
				if (resultCode == 65) {
					city = (City) data.getSerializableExtra("ex_key_start_end_city");
					if (city != null && !TextUtils.isEmpty(city.getId())) {
						// 设置起始城市
						sortFragment.setStartCity(city);
						if (sortFragment.getStartCity() != null) {
							sortFragment.startCityItem.setName(sortFragment.getStartCity().getName());
							// An empty id maps to 0. Any other id must be numeric, or parseInt
							// throws NumberFormatException.
							if (sortFragment.getStartCity().getId().isEmpty()) {
								sortFragment.startCityItem.setId(0);
							} else {
								sortFragment.startCityItem.setId(Integer.parseInt(sortFragment.getStartCity().getId()));
							}
						}
						// Dates are recalculated after the start city changes, and only then is
						// the view redrawn.
						sortFragment.refreshDates();
						sortFragment.refreshView();
					} else {
						ToastUtil.showToast("没有选择城市");
					}
				}
				break;
			case 41:
				if (resultCode == 65) {
					city = (City) data.getSerializableExtra("ex_key_start_end_city");
					if (city != null && !TextUtils.isEmpty(city.getId())) {
						// 设置结束城市
						sortFragment.setEndCity(city);
						if (sortFragment.getEndCity() != null) {
							sortFragment.endCityItem.setName(sortFragment.getEndCity().getName());
							if (sortFragment.getEndCity().getId().isEmpty()) {
								sortFragment.endCityItem.setId(0);
							} else {
								sortFragment.endCityItem.setId(Integer.parseInt(sortFragment.getEndCity().getId()));
							}
						}
						sortFragment.refreshDates();
						sortFragment.refreshView();
					} else {
						ToastUtil.showToast("没有选择城市");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setAnimationWhat(2, false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_plan_sort);
	}

	@Override
	protected void initData() {
		// Keys match those written by start(). A missing time becomes 0, and a missing list leaves
		// cities null.
		startTime = getIntent().getLongExtra("key_start_time", 0);
		cities = (List<City>) getIntent().getSerializableExtra("key_city_selected_list");

	}

	@Override
	protected void initContentView() {
		// 自定义创建的Fragment来加载城市顺序fragment
		sortFragment = new PlanSortFragment();
		if (!sortFragment.isAdded()) {
			addFragment(R.id.flAddPlanSortContainer, sortFragment);
		}
		switchFragment(sortFragment);
	}

	@Override
	protected void initTitleView() {
		getToolbar().setTitle("调整顺序和天数");
		setSupportActionBar(getToolbar());
		addTitleLeftBackView();
		findViewById(R.id.vFirstProgress).setSelected(true);
		findViewById(R.id.vSecondProgress).setSelected(true);
		findViewById(R.id.vThirdProgress).setSelected(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_creat_sort, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.finish:
				if (!isFinishing()) {
					City startCity = sortFragment.getStartCity();
					// An id of "-1" counts the same as no city chosen.
					if (startCity == null || startCity.getId().equals("-1")) {
						showToast("您还没有选择出发城市");
						break;
					}
					City endCity = sortFragment.getEndCity();

					if (endCity == null || endCity.getId().equals("-1")) {
						showToast("您还没有选择返回城市");
						break;
					}
					if (sortFragment.cityList.size() <= 0) {
						showToast("请至少添加一个城市");
						break;
					}
					// Integer division truncates partial days. A span of 50.9 days counts as 50
					// and passes, while one of 51 days is refused.
					long day = (sortFragment.endCityItem.getEndTime() - sortFragment.startCityItem.getStartTime()) / DateUtil.ONE_DAY;
					if (day > 50L) {
						showToast("最多支持50天");
						break;
					}
					BottomSheetBuilder builder = new BottomSheetBuilder(this);
					XmlResourceParser xml = null;
					try {
						// Menu XML is parsed by hand into sheet items instead of being inflated as
						// a menu.
						xml = builder.context.getResources().getXml(R.menu.menu_bottomsheet_createplansort);
						// Moves past the document start so the loop begins on the first real
						// event.
						xml.next();
						int eventType = xml.getEventType();
						while (eventType != XmlResourceParser.END_DOCUMENT) {
							if (eventType == XmlResourceParser.START_TAG) {
								String tag = xml.getName();
								if (tag.equals("item")) {
									String title = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "title");
									String icon = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "icon");
									String id = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "id");
									BottomSheetItem sheetItem = new BottomSheetItem();
									// In compiled resource XML, a reference attribute reads as "@"
									// followed by the decimal resource id. Stripping the "@"
									// leaves a number that getText and getDrawable accept.
									sheetItem.id = Integer.valueOf(id.replace("@", ""));
									// A title without "@" is a literal string and is used as is.
									if (title.contains("@")) {
										String titleId = title.replace("@", "");
										sheetItem.title = builder.context.getResources().getText(Integer.valueOf(titleId));
									} else {
										sheetItem.title = title;
									}
									// The icon is optional; items without one keep a null icon.
									if (!TextUtils.isEmpty(icon)) {
										icon = icon.replace("@", "");
										sheetItem.icon = builder.context.getResources().getDrawable(Integer.valueOf(icon));
									}
									builder.items.add(sheetItem);
								} else if (tag.equals("divider")) {
									BottomSheetItem sheetItem = new BottomSheetItem();
									sheetItem.divider = true;
									builder.items.add(sheetItem);
								}
							}
							eventType = xml.next();
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (xml != null) {
							xml.close();
						}
					}

					builder.listener = new SortMenuListener(this);
					BottomSheetDialog bottomidalog = new BottomSheetDialog(builder.context, builder.theme);
					BottomSheetDialog.setBuilder(bottomidalog, builder);
					bottomidalog.show();
				}
				break;
			default:
				break;
		}
		return true;
	}

	public static void start(Activity activity, long startTime, List<City> cities) {
		Intent intent = new Intent(activity, CreatePlanSortFragmentActivity.class);
		intent.putExtra("key_start_time", startTime);
		// The cast is needed because putExtra accepts only a Serializable, and List itself is not
		// one. Code 18 is the one CreateDestFragmentActivity checks to pass success back.
		intent.putExtra("key_city_selected_list", (Serializable) cities);
		activity.startActivityForResult(intent, 18);
	}
}
