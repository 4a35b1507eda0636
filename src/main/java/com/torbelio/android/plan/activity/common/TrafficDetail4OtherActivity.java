/*
 * Shows read-only details of one transport leg, fetched from the server by the id passed in the
 * intent. initContentView starts the request, and onTaskPre shows a loading dialog that both the
 * result and failure paths dismiss. On success it keeps the Traffic, takes its first TrafficInfo
 * and fills the bound text views from both. A failure shows the error message as a toast.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.Traffic;
import com.torbelio.android.plan.bean.TrafficInfo;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class TrafficDetail4OtherActivity extends QyerActionBarActivity {
    private static final String KEY_PLAN_TRAFFIC = "PLAN_TRAFFIC";
    @BindView(R.id.tvStartCityName)
    LanTingXiHeiTextView tvStartCityName;
    @BindView(R.id.tvEndCityName)
    LanTingXiHeiTextView tvEndCityName;
    @BindView(R.id.tvTripMode)
    LanTingXiHeiTextView tvTripMode;
    @BindView(R.id.tvStartTime)
    LanTingXiHeiTextView tvStartTime;
    @BindView(R.id.tvEndTime)
    LanTingXiHeiTextView tvEndTime;
    @BindView(R.id.tvCost)
    LanTingXiHeiTextView tvCost;
    @BindView(R.id.tvFlight)
    LanTingXiHeiTextView tvFlight;
    /**
     * Replaced in initData by the intent extra, which is null when the extra is absent.
     */
    private String mTrafficId = "";
    private Traffic mTraffic = null;
    private TrafficInfo mTrafficInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_detail_other);
    }

    @Override
    protected void initData() {
        mTrafficId = getIntent().getStringExtra(KEY_PLAN_TRAFFIC);
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.activity_title_traffic_detail);
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        doLoadTrafficDetail();
    }

    private void doLoadTrafficDetail() {
        // The listener parses the response body into a Traffic before onTaskResult receives it.
        executeHttpTask(273, CommonHttpUtil.getTrafficInfo(mTrafficId), new QyerJsonListener<Traffic>(Traffic.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(Traffic result) {
                dismissLoadingDialog();
                // A null result only dismisses the dialog and leaves the screen empty.
                if (result != null) {
                    mTraffic = result;
                    // Only the first entry of the returned list is shown; an empty list leaves the
                    // views empty.
                    if (!result.getList().isEmpty()) {
                        mTrafficInfo = result.getList().get(0);
                        refreshView();
                    }
                }
            }

            @Override
            public void onTaskFailed(int httpCode, String errorMsg) {
                dismissLoadingDialog();
                showToast(errorMsg);
            }
        });
    }

    private void refreshView() {
        // Guard for a call made before a TrafficInfo has been loaded.
        if (mTrafficInfo == null) {
            return;
        }
        tvStartCityName.setText(mTrafficInfo.getFromplace());
        tvEndCityName.setText(mTrafficInfo.getToplace());
        tvFlight.setText(mTrafficInfo.getTraffic_number());
        tvTripMode.setText(mTrafficInfo.getTripModeStr());
        // A "--:--" time string is replaced by the "not selected" text.
        tvStartTime.setText(mTrafficInfo.getStartTimeStr().equals("--:--") ? getResources().getString(R.string.txt_no_selected) : mTrafficInfo.getStartTimeStr());
        tvEndTime.setText(mTrafficInfo.getEndTimeStr().equals("--:--") ? getResources().getString(R.string.txt_no_selected) : mTrafficInfo.getEndTimeStr());
        StringBuilder builder =new StringBuilder();
        // Example: currency "CNY", spend 120.5 and counts 2 build "CNY  120X2", because the cast
        // to int drops the fraction.
        builder.append(mTraffic.getCurrency()).append("  ").append((int)mTraffic.getSpend()).append("X").append(mTraffic.getCounts());
        String costStr = builder.toString();
        // A spend of zero shows the "no input" text instead of the cost string built above.
        if(mTraffic.getSpend() == 0){
            tvCost.setText(R.string.txt_no_input);
        }else {
            tvCost.setText(costStr);
        }
    }

    /**
     * planTravelId becomes mTrafficId, the id sent with the traffic info request.
     */
    public static void startTrafficDetailOtherActivity(Activity activity, String planTravelId) {
        Intent intent = new Intent(activity, TrafficDetail4OtherActivity.class);
        intent.putExtra(KEY_PLAN_TRAFFIC, planTravelId);
        activity.startActivity(intent);
    }
}
