/*
 * Shows nearby places for a plan around a given coordinate by hosting one NearbyFragment in
 * flContent. StartNearbyActivity packs the plan and coordinates into the intent, and initData
 * reads them back under the same keys. initContentView then either closes the screen when a
 * coordinate is zero or adds and shows the fragment. A plan returned through onActivityResult
 * replaces mBasePlan.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.Plan;

public class NearbyActivity extends QyerActionBarActivity {

	public static final String 	EXTRA_KEY_PLAN_ID = "plan_id";
	public static final String 	EXTRA_KEY_LAT = "lat";
	public static final String 	EXTRA_KEY_LNG = "lng";

	@BindView(R.id.flContent)
	FrameLayout flContent;

	private double lat,lng;
	public Plan mBasePlan;
	private NearbyFragment mNearbyFragment;

	@OnClick(R.id.ibBackToMain)
	void onBackClick() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby);
	}

	@Override
	protected void initData() {
		Intent intent = getIntent();
		// Read under the literal key "plan", the same key StartNearbyActivity writes.
		mBasePlan = (Plan) intent.getSerializableExtra("plan");
		// A missing extra yields 0.0, which initContentView treats as having no location.
		lat = intent.getDoubleExtra(EXTRA_KEY_LAT, 0.0);
		lng = intent.getDoubleExtra(EXTRA_KEY_LNG, 0.0);
	}

	@Override
	protected void initTitleView() {
		getToolbar().setVisibility(View.GONE);
		setStatusBarColor(getResources().getColor(R.color.statusbar_bg));
	}

	@Override
	protected void initContentView() {
		// Either coordinate being exactly zero counts as no fix. For example, lat 0.0 with lng
		// 116.4 still shows the no-GPS toast and closes the activity.
		if(lat==0||lng==0){
			showToast(R.string.tips_no_gps);
			finish();
			return;
		}
		switchToNearbyFragment();
	}

	private void switchToNearbyFragment() {
		// The fragment is created and added only once; later calls just switch to the existing
		// instance.
		if (mNearbyFragment == null) {
			mNearbyFragment = NearbyFragment.instantiate(this, mBasePlan,lat,lng);
			addFragment(R.id.flContent, mNearbyFragment);
		}
		switchFragment(mNearbyFragment);
	}

	public static void StartNearbyActivity(Activity activity, Plan mPlan, double lat, double lng) {
		Intent intent = new Intent(activity, NearbyActivity.class);
		intent.putExtra("plan", mPlan);
		intent.putExtra(EXTRA_KEY_LAT,lat);
		intent.putExtra(EXTRA_KEY_LNG,lng);
		activity.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result that carries data replaces the plan; a cancelled or empty
		// result keeps the current one.
		if(resultCode== Activity.RESULT_OK&&data!=null){
			mBasePlan = (Plan) data.getSerializableExtra("simple_plan");
		}
	}
}
