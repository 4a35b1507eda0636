package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.rentalor.activity.ExActivityParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.commom.TrainStationRcyAdapter;
import com.torbelio.android.plan.bean.StationDetail;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.List;

/**
 * The stops of a (Chinese) train, looked up by its number: the user taps the boarding station,
 * then the leaving one further down; "done" returns them under "startStation" and "endStation".
 */
public class TrainStationActivity extends QyerActionBarActivity {

    private static final String EXTRA_TRAIN_NUMBER = "train_number";
    private static final int MENU_DONE = 1;

    AppBarLayout appBarLayout;
    Toolbar mToolbar;
    EditText edtStart;
    EditText edtEnd;
    RecyclerView mRecyclerView;

    private String mTrainNumber;
    private TrainStationRcyAdapter mAdapter;
    private StationDetail mStartStation;
    private StationDetail mEndStation;

    public static void startActivity4Result(Activity activity, String trainNumber, int requestCode) {
        Intent intent = new Intent(activity, TrainStationActivity.class);
        intent.putExtra(EXTRA_TRAIN_NUMBER, trainNumber);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_train_station);
    }

    @Override
    protected void initData() {
        mTrainNumber = TextUtil.filterNull(getIntent().getStringExtra(EXTRA_TRAIN_NUMBER)).trim();
    }

    @Override
    protected void initTitleView() {
        // The layout has its own toolbar.
        goneView(getToolbar());
        mToolbar.setTitle(mTrainNumber);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(ExActivityParams.getTitleViewImageClickerBackIconResId());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initContentView() {
        // The two fields show the chosen stations; they are not typed in.
        edtStart.setKeyListener(null);
        edtEnd.setKeyListener(null);
        mAdapter = new TrainStationRcyAdapter();
        mAdapter.setOnItemViewClickListener(new TrainStationRcyAdapter.OnItemViewClickTDoubleListener<StationDetail>() {
            @Override
            public void onItemViewClick(int position, View view, StationDetail start, StationDetail end) {
                mStartStation = start;
                mEndStation = end;
                edtStart.setText(start == null ? "" : start.station_name);
                edtEnd.setText(end == null ? "" : end.station_name);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        loadStations();
    }

    private void loadStations() {
        executeHttpTask(0, CommonHttpUtil.getTrainStationsChina(mTrainNumber),
                new QyerJsonListener<List<StationDetail>>(StationDetail.class) {
                    @Override
                    public void onTaskPre() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(List<StationDetail> stations) {
                        dismissLoadingDialog();
                        mAdapter.setData(stations);
                        mAdapter.notifyDataSetChanged();
                        if (stations == null || stations.isEmpty()) {
                            showToast(R.string.train_station_none);
                        }
                    }

                    @Override
                    public void onTaskFailed(int errorCode, String msg) {
                        dismissLoadingDialog();
                        if (TextUtil.isEmpty(msg)) {
                            showToast(R.string.train_station_none);
                        } else {
                            showToast(msg);
                        }
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_DONE, Menu.NONE, R.string.train_station_done)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_DONE) {
            return super.onOptionsItemSelected(item);
        }
        if (mStartStation == null || mEndStation == null) {
            showToast(R.string.train_station_choose);
            return true;
        }
        Intent data = new Intent();
        data.putExtra("startStation", mStartStation);
        data.putExtra("endStation", mEndStation);
        setResult(RESULT_OK, data);
        finish();
        return true;
    }
}
