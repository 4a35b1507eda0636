/*
 * Lets the user pick check-in and check-out days for a hotel or Airbnb listing and adds that stay
 * to a plan. A launcher passes the plan id, a PlanHotel and a type: 1 for hotel, 2 for Airbnb.
 * refreshView fills the names and seeds both day labels from the one-day manager's current
 * position. Each day label keeps a 0-based day index as a view tag, which the pickers overwrite
 * and doAddHotelToPlan reads back, checks and turns into the first- and last-night day ids. On
 * success the day view is told to refresh and the activity finishes with RESULT_OK.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rentalor.activity.UmengAgent;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.ActionSuccess;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

/**
 * 填写时间
 */
public class AddHotelChoseDateActivity extends QyerActionBarActivity implements View.OnClickListener, UmengEvent {

    /**
     * Private, so only the launchers at the end of this class fill these extras.
     */
    private static final String KEY_PLAN_HOTEL = "PLAN_HOTEL";
    private static final String KEY_PLAN_ID = "PLAN_ID";
    private static final String KEY_TYPE = "KEY_TYPE";

    @BindView(R.id.tvInDate) LanTingXiHeiTextView tvInDate;
    @BindView(R.id.tvOutDate) LanTingXiHeiTextView tvOutDate;
    @BindView(R.id.llInHotelDate) LinearLayout llInDate;
    @BindView(R.id.llOutHotelDate) LinearLayout llOutDate;
    @BindView(R.id.tvCnName) LanTingXiHeiTextView tvCnName;
    @BindView(R.id.tvEnName) LanTingXiHeiTextView tvEnName;
    @BindView(R.id.btAddBottom) RelativeLayout btAddBottom;

    private PlanHotel mPlanHotel;
    private String mPlanId = "";
    /**
     * 1 selects the hotel details and any other value the Airbnb details. A missing extra falls
     * back to 1.
     */
    private int mFromType = 1;

    private static final int HTTP_TASK_WHAT_ADD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hotel_chosedate);
    }

    @Override
    protected void initData() {
        // An empty or missing plan id closes the screen. finish() does not end this method, so the
        // remaining extras are still read.
        if (TextUtils.isEmpty(mPlanId = getIntent().getStringExtra(KEY_PLAN_ID))) {
            showToast("数据错误，请重新打开");
            UmengAgent.onUmengError(this, "行程ID，被回收");
            finish();
        }

        mPlanHotel = (PlanHotel) getIntent().getSerializableExtra(KEY_PLAN_HOTEL);
        mFromType = getIntent().getIntExtra(KEY_TYPE, 1);
    }

    @Override
    protected void initTitleView() {
        setTitle(ResLoader.getStringById(R.string.activity_title_add_hotel_choose_date));
        setSupportActionBar(getToolbar());
        // The back arrow logs its own event and closes without setting a result.
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUmengEvent("choosedate_back");
                finish();
            }
        });
    }

    @Override
    protected void initContentView() {
        llInDate.setOnClickListener(this);
        llOutDate.setOnClickListener(this);
        btAddBottom.setOnClickListener(this);

        // Any failure while filling the views, such as a missing detail object, closes the screen.
        try {
            refreshView();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void refreshView() {
        // Without a hotel, nothing is filled and the tags stay unset. A later Add press then
        // throws while reading them and ends in doAddHotelToPlan's catch.
        if (null == mPlanHotel) {
            return;
        }

        if (mFromType == 1) {
            tvCnName.setText(mPlanHotel.getHotel_detail().getName());
            if (mPlanHotel.getHotel_detail().getEn_name().isEmpty()) {
                ViewUtil.goneView(tvEnName);
            } else {
                tvEnName.setText(mPlanHotel.getHotel_detail().getEn_name());
            }
        } else {
            tvCnName.setText(mPlanHotel.getAirBnbDetail().getName());
            ViewUtil.goneView(tvEnName);
        }


        // The default stay is one night from the current day: the check-in tag is the current
        // index and the check-out tag is the next index.
        tvInDate.setTag(QyerApplication.getOneDayManager().getPosition());
        tvOutDate.setTag(QyerApplication.getOneDayManager().getPosition() + 1);

        tvInDate.setText(getString(R.string.txt_day, "" + (QyerApplication.getOneDayManager().getPosition() + 1)));
        // On the last day, the check-out tag points past the list but its label repeats the last
        // day. With 5 days at position 4, the tags are 4 and 5 and both labels read day 5. At
        // position 2, the tags are 2 and 3 and the labels read day 3 and day 4.
        if (QyerApplication.getOneDayManager().getListOneDays().size() == QyerApplication.getOneDayManager().getPosition() + 1) {
            tvOutDate.setText(getString(R.string.txt_day, "" + (QyerApplication.getOneDayManager().getPosition() + 1)));
        } else {
            tvOutDate.setText(getString(R.string.txt_day, "" + (QyerApplication.getOneDayManager().getPosition() + 2)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llInHotelDate:
                showInDate();
                break;
            case R.id.llOutHotelDate:
                showOutDate();
                break;
            case R.id.btAddBottom:
                doAddHotelToPlan();
                break;
        }
    }

    /**
     * Both pickers list every day from the one-day manager. A choice only sets the tag and label;
     * all checks wait for doAddHotelToPlan.
     */
    private void showInDate() {
        onUmengEvent("Hotel_Checkin");
        DialogUtil.getCommonListViewDialog(this, ResLoader.getStringById(R.string.dialog_title_date_picker_checkin),
                QyerApplication.getOneDayManager().getListOneDayStr(), new ListDialog.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(Dialog dialog, int which) {
                        // which is the 0-based row of the day list, so a picked tag stays within 0
                        // to size - 1 and the label shows which + 1.
                        tvInDate.setTag(which);
                        tvInDate.setText(getString(R.string.txt_day, "" + (which + 1)));
                        dialog.dismiss();
                    }
                }).show();
    }

    private void showOutDate() {
        onUmengEvent("Hotel_Checkout");
        DialogUtil.getCommonListViewDialog(this, ResLoader.getStringById(R.string.dialog_title_date_picker_checkout),
                QyerApplication.getOneDayManager().getListOneDayStr(), new ListDialog.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(Dialog dialog, int which) {
                        tvOutDate.setTag(which);
                        tvOutDate.setText(getString(R.string.txt_day, "" + (which + 1)));
                        dialog.dismiss();
                    }
                }).show();
    }

    private void doAddHotelToPlan() {
        try {
            onUmengEvent("choosedate_Y");
            // The tags hold Integers; toString and parseInt turn them back into day indexes.
            int in_position = Integer.parseInt(tvInDate.getTag().toString());
            int out_position = Integer.parseInt(tvOutDate.getTag().toString());
            // Check-out must come after check-in, so in 3 with out 3, or an earlier out, is
            // refused.
            if (in_position >= out_position) {
                showToast(ResLoader.getStringById(R.string.tips_add_hotel_date_error));
                return;
            }

            // Refuses the untouched default on the last day. With 5 days, in 4 and out 5 would
            // mean checking out after the final day.
            if (in_position + 1 == out_position && out_position == QyerApplication.getOneDayManager().getListOneDays().size()) {
                showToast(ResLoader.getStringById(R.string.tips_add_hotel_date_error));
                return;
            }

            String in_oneDayid;
            String out_oneDayid;
            // The check-out tag equals the list size only when left at its default, and its text
            // then shows the last day. The second id is the night before that day. Example: 5
            // days, in 2, out 5 sends the ids of indexes 2 and 3.
            if (QyerApplication.getOneDayManager().getListOneDays().size() == out_position) {
                in_oneDayid = QyerApplication.getOneDayManager().getListOneDays().get(in_position).getId();
                out_oneDayid = QyerApplication.getOneDayManager().getListOneDays().get(out_position - 2).getId();
            } else {
                in_oneDayid = QyerApplication.getOneDayManager().getListOneDays().get(in_position).getId();
                // Otherwise the picked check-out index is the day of leaving, and the id sent is
                // for the day before it, the last night. For example, in 1 and out 3 sends the ids
                // at indexes 1 and 2.
                out_oneDayid = QyerApplication.getOneDayManager().getListOneDays().get(out_position - 1).getId();
            }


            LogMgr.i("   in_position : " + in_position + "; out_position: " + out_position + "  ;in_oneDayid :" + in_oneDayid + " ;out_oneDayid :" + out_oneDayid);

            // Task id 2 tags this request. The name, pid and coordinates are sent with the city id
            // and user hotel id from hotel_detail, plus both day ids.
            executeHttpTask(HTTP_TASK_WHAT_ADD, CommonHttpUtil.addHotel2OneDay(mPlanId, in_oneDayid, out_oneDayid,

                    mPlanHotel.getName(), mPlanHotel.getPid(), mPlanHotel.getLat(), mPlanHotel.getLng(),
                    mPlanHotel.getHotel_detail().getCity_id(), mPlanHotel.getHotel_detail().getUser_hotel_id()),
                    new QyerJsonListener<ActionSuccess>(ActionSuccess.class) {

                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    showLoadingDialogNoOutSide();
                    // The Add button stays disabled while the request runs, so a second tap cannot
                    // send a duplicate. Failure enables it again, and success closes the screen.
                    btAddBottom.setEnabled(false);
                }

                @Override
                public void onTaskResult(ActionSuccess result) {
                    // The refresh broadcast goes out before the screen closes, so the day view can
                    // reload with the new stay.
                    dismissLoadingDialog();
                    QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                    showToast(ResLoader.getStringById(R.string.success_add));
                    // RESULT_OK tells the caller the stay was added.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onTaskFailed(int errType, String errMsg) {
                    // Type 100 shows the permission tip and type 2469999 shows nothing. Any other
                    // type shows the server message, or the generic add error when that message is
                    // empty.
                    if (errType == 100) {
                        showToast(ResLoader.getStringById(R.string.tips_plan_permissions));
                    } else if (errType != 2469999) {
                        if (TextUtil.isEmpty(errMsg)) {
                            showToast(ResLoader.getStringById(R.string.error_add));
                        } else {
                            showToast(errMsg);
                        }
                    }
                    btAddBottom.setEnabled(true);
                    dismissLoadingDialog();
                }
            });
        } catch (Exception e) {
            // Exceptions from reading the tags or building the request are only printed, so the
            // screen stays open with no message.
            e.printStackTrace();
        }
    }

    /**
     * 去酒店添加
     */
    public static void startAddHotelChoseDateActivity(Activity activity, String planId, PlanHotel planHotel, int mRequestCode) {
        Intent intent = new Intent(activity, AddHotelChoseDateActivity.class);
        intent.putExtra(KEY_PLAN_HOTEL, planHotel);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_TYPE, 1);
        activity.startActivityForResult(intent, mRequestCode);
    }

    /**
     * 去Airbnb的酒店添加
     */
    public static void startAddAirBnbChoseDateActivity(Activity activity, String planId, PlanHotel planHotel, int mRequestCode) {
        Intent intent = new Intent(activity, AddHotelChoseDateActivity.class);
        intent.putExtra(KEY_PLAN_HOTEL, planHotel);
        intent.putExtra(KEY_PLAN_ID, planId);
        // Type 2 makes refreshView take the name from the Airbnb detail and hide the English name.
        intent.putExtra(KEY_TYPE, 2);
        activity.startActivityForResult(intent, mRequestCode);
    }

    /**
     * Builds a minimal PlanHotel from a hotel list item. The detail gets the names, id and
     * coordinates, while the PlanHotel itself gets only coordinates, with the item's lon stored as
     * lng.
     */
    public static void startAddHotelChoseDateActivity4QyHotel(Activity activity, HotelSubItem hotelSubItem, String planId, int mRequestCode) {
        Intent intent = new Intent(activity, AddHotelChoseDateActivity.class);
        PlanHotel planHotel = new PlanHotel();
        HotelDetail hotelDetail = new HotelDetail();
        hotelDetail.setCn_name(hotelSubItem.getCn_name());
        hotelDetail.setEn_name(hotelSubItem.getEn_name());
        hotelDetail.setId(hotelSubItem.getId());
        hotelDetail.setLat(hotelSubItem.getLat());
        hotelDetail.setLng(hotelSubItem.getLon());

        planHotel.setLat(hotelSubItem.getLat());
        planHotel.setLng(hotelSubItem.getLon());

        planHotel.setHotel_detail(hotelDetail);
        intent.putExtra(KEY_PLAN_HOTEL, planHotel);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_TYPE, 1);
        activity.startActivityForResult(intent, mRequestCode);
    }
}
