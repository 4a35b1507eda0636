/*
 * Runs one location request per tap of the locate button and writes the coordinates and formatted
 * address, or the error code, into a result text. Each tap releases the previous task before it
 * creates a new one, and onDestroy releases the last task.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.manager.location.UserLocationTask;

/**
 * Test screen (settings, "测试"): takes one location fix and shows the coordinates and the
 * address the server gives for them.
 */
public class TestLatLngActivity extends BaseActivity {

    private TextView mTvResult;
    /**
     * The current location task, kept so a new tap and onDestroy can release it; null until the
     * first tap.
     */
    private UserLocationTask mLocationTask;

    public static void startTestLatLngActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TestLatLngActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test_latlng);
    }

    @Override
    protected void initToolbar() {
        showBackButton();
        setTitle(R.string.test_latlng_title);
    }

    @Override
    protected void initViews() {
        mTvResult = (TextView) findViewById(R.id.tvTestLatLngResult);
        findViewById(R.id.tvTestLatLngLocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locate();
            }
        });
    }

    private void locate() {
        if (mLocationTask != null) {
            mLocationTask.releaseInstance();
        }
        // The locating text stays until a callback replaces it.
        mTvResult.setText(R.string.test_latlng_locating);
        mLocationTask = new UserLocationTask(this) {
            @Override
            public void onPre() {
            }

            @Override
            public void onSuccess(Address address) {
                // Both callbacks check isFinishing, so a fix that arrives while the screen is
                // closing does not write into its views.
                if (isFinishing()) {
                    return;
                }
                // The format string receives latitude, longitude and address, in that order.
                mTvResult.setText(getString(R.string.test_latlng_result, address.getLat(), address.getLng(),
                        address.getFormatted_address()));
            }

            @Override
            public void onFailed(int errorCode) {
                if (!isFinishing()) {
                    mTvResult.setText(getString(R.string.test_latlng_failed, errorCode));
                }
            }
        };
        mLocationTask.executeLoadLocation();
    }

    @Override
    protected void onDestroy() {
        // A screen closed without any tap has no task, hence the null check before release.
        if (mLocationTask != null) {
            mLocationTask.releaseInstance();
        }
        super.onDestroy();
    }
}
