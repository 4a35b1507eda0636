package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.activity.main.NearByFragment;
import com.torbelio.android.plan.bean.Plan;

/**
 * Hosts NearByFragment for one plan around a coordinate passed as intent extras.
 */
public class NearbyActivity extends BaseTitleActivity {

    @Bind(R.id.flContent)
    FrameLayout flContent;

    public Plan plan;
    private double lat;
    private double lng;
    private NearByFragment nearbyFragment;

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
        plan = (Plan) intent.getSerializableExtra("plan");
        // Missing extras read as 0, which initContentView rejects as a bad coordinate.
        lat = intent.getDoubleExtra("lat", 0);
        lng = intent.getDoubleExtra("lng", 0);
    }

    @Override
    protected void initTitleView() {
        getToolbar().setVisibility(View.GONE);
        setStatusBarColor(getResources().getColor(R.color.statusbar_bg));
    }

    @Override
    protected void initContentView() {
        // Exactly 0 on either axis is treated as invalid. Points on the equator or the prime
        // meridian also get the error toast.
        if (lat == 0 || lng == 0) {
            showToast("坐标错误");
            finish();
            return;
        }
        if (nearbyFragment == null) {
            nearbyFragment = NearByFragment.newInstance(this, plan, lat, lng);
            addFragment(R.id.flContent, nearbyFragment);
        }
        switchFragment(nearbyFragment);
    }

    public static void start(Activity activity, Plan plan, double lat, double lng) {
        Intent intent = new Intent(activity, NearbyActivity.class);
        intent.putExtra("plan", plan);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only the field is replaced. Nothing here hands the new plan to nearbyFragment.
            plan = (Plan) data.getSerializableExtra("simple_plan");
        }
    }
}
