/*
 * Lets the user add a place as a custom city, point of interest or hotel, named by the title
 * passed in the launching Intent. The static start methods pack the title, a SearchType mode and
 * optional plan and city ids; initData reads them back and initContentView shapes the form for
 * that mode. The bottom button goes through callbackBottomOnClick to one action per mode. Hotel,
 * POI and city-in-plan adds are server requests; the other city modes hand the city on locally,
 * through a result Intent or a OneDayManager call. OneDayManager, shared through QyerApplication,
 * supplies the days and receives each change and refresh broadcast.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.CustomLatLngActivity;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.bean.ActionSuccess;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加城市、景点或酒店的自定义输入界面
 */
public class CustomActivity extends QyerActionBarActivity {

    /**
     * Intent extra keys. The start methods write them and initData reads them back; a key missing
     * from the Intent leaves its field null.
     */
    private static final String            KEY_PLAN_CUSTOM_TITLE           = "PLAN_CUSTOM_TITLE";
    private static final String            KEY_PLAN_CUSTOM_TYPE            = "PLAN_CUSTOM_TYPE";
    private static final String            KEY_PLAN_CUSTOM_PLANID          = "PLAN_CUSTOM_PLANID";
    private static final String            KEY_PLAN_CUSTOM_SEARCH_CITYID   = "KEY_PLAN_CUSTOM_SEARCH_CITYID";
    /**
     * Public because callers of startCustomActivityForResult4Creat read the one-city list back
     * from the result Intent under this key.
     */
    public static final String             KEY_BACK_LIST_CITY              = "BACK_CITY_LIST";

    /**
     * Filled by CustomActivity_ViewBinding. llDate is left visible only in hotel mode, where it
     * holds the check-in and check-out pickers.
     */
    @BindView(R.id.llDate) LinearLayout           llDate;
    @BindView(R.id.tvInfo) TextView               tvInfo;
    @BindView(R.id.tvCustomLatLng) TextView       tvCustomLatLng;

    /**
     * The tags hold zero-based day indexes as Integer and the texts show one-based day numbers;
     * doAddHotel reads only the tags.
     */
    @BindView(R.id.tvInDate) TextView             tvInDate;
    @BindView(R.id.tvOutDate) TextView            tvOutDate;

    @BindView(R.id.btAddBottom) RelativeLayout            btAddBottom;

    /**
     * Filled from the Intent in initData. mTitle names the custom item and the screen, and
     * mSearchType picks the mode; it becomes null if the caller sent no type.
     */
    private String                         mTitle                          = "";
    private String                         mPlanId                         = "";
    private String                         mSearchCityId;
    private SearchType                     mSearchType                     = SearchType.ADD_CITY;
    /**
     * initContentView creates only the model for the current mode and the others stay null, so
     * each action uses only its own model.
     */
    private PlanHotel                mPlanHotel;
    private PlanPoi                  mPlanPoi;
    private City                           mCity;

    /**
     * Request codes passed to executeHttpTask to tell the three server calls apart.
     */
    private static final int               HTTP_TASK_WHAT_ADD_CUSTOM_CITY  = 1;
    private static final int               HTTP_TASK_WHAT_ADD_CUSTOM_HOTEL = 2;
    private static final int               HTTP_TASK_WHAT_ADD_CUSTOM_POI   = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
    }

    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra(KEY_PLAN_CUSTOM_TITLE);
        mPlanId = getIntent().getStringExtra(KEY_PLAN_CUSTOM_PLANID);
        mSearchCityId = getIntent().getStringExtra(KEY_PLAN_CUSTOM_SEARCH_CITYID);
        mSearchType = (SearchType) getIntent().getSerializableExtra(KEY_PLAN_CUSTOM_TYPE);
    }

    @Override
    protected void initTitleView() {
        // Uses mTitle, so it depends on initData having run first.
        setTitle(mTitle);
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        // Hotel mode defaults check-in to the current day index and check-out to the next one. For
        // example, with 5 days and position 2 the tags are 2 and 3 and the texts are Day 3 and Day
        // 4.
        if ((mSearchType == SearchType.ADD_HOTEL)) {
            try {
                mPlanHotel = new PlanHotel();
                tvInDate.setTag(QyerApplication.getOneDayManager().getPosition());
                tvOutDate.setTag(QyerApplication.getOneDayManager().getPosition() + 1);

                tvInfo.setText(getString(R.string.txt_custom_hotel));
                tvInDate.setText(getString(R.string.txt_day, QyerApplication.getOneDayManager().getPosition()
                        + 1 + ""));
                // When the current day is the last one, the check-out tag is still position + 1,
                // one past the last index, but its text repeats the last day. For example, with 5
                // days and position 4 the tags are 4 and 5 and both texts are Day 5; doAddHotel
                // has a branch for an out tag equal to the day count.
                if (QyerApplication.getOneDayManager().getListOneDays().size() == QyerApplication.getOneDayManager().getPosition() + 1) {
                    tvOutDate.setText(getString(R.string.txt_day, QyerApplication.getOneDayManager()
                            .getPosition()
                            + 1 + ""));
                } else {
                    tvOutDate.setText(getString(R.string.txt_day, QyerApplication.getOneDayManager()
                            .getPosition()
                            + 2 + ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else if ((mSearchType == SearchType.ADD_CITY || mSearchType == SearchType.ADD_CITY_FOR_CREATELAST)) {
            mCity = new City();
            llDate.setVisibility(View.INVISIBLE);
            tvInfo.setText(getString(R.string.txt_custom_city));
            goneView(tvCustomLatLng);
        } else if (mSearchType == SearchType.ADD_POI) {
            mPlanPoi = new PlanPoi();
            llDate.setVisibility(View.INVISIBLE);
            tvInfo.setText(getString(R.string.txt_custom_poi));
        } else if (mSearchType == SearchType.COUNTRY_CITY_LIST) {
            mCity = new City();
            llDate.setVisibility(View.INVISIBLE);
            goneView(tvCustomLatLng);
            tvInfo.setText(getString(R.string.txt_custom_city));
        }
        // Listeners are attached in every mode, but the date rows can only be tapped in hotel mode
        // because llDate is INVISIBLE otherwise.
        findViewById(R.id.llInHotelDate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showInDate();
            }
        });

        findViewById(R.id.llOutHotelDate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showOutDate();
            }
        });

        btAddBottom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callbackBottomOnClick();
            }
        });

        tvCustomLatLng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toCustomLatLng();
            }
        });
    }

    private void toCustomLatLng() {
        // The picked address comes back through onActivityResult, which does not check the request
        // code and stores the coordinates on the hotel or POI model, depending on the mode.
        CustomLatLngActivity.startCustomLatLngActivityForResult4Poi(this, mTitle, 0, 0, 1);

    }

    /**
     * A null mode, from an Intent without a type, makes the button do nothing. In ADD_CITY mode
     * the plan id decides: a blank id hands the city to the plan editor locally through
     * doAddCity4Edit, otherwise doAddCity4Add saves it on the server.
     */
    private void callbackBottomOnClick() {
        if (mSearchType == null) {
            return;
        }
        if (mSearchType == SearchType.ADD_HOTEL) {
            doAddHotel();
        } else if (mSearchType == SearchType.ADD_CITY) {
            if (TextUtil.isEmptyTrim(mPlanId)) {
                doAddCity4Edit();
            } else {
                doAddCity4Add();
            }
        } else if (mSearchType == SearchType.ADD_POI) {
            doAddPoi();
        } else if (mSearchType == SearchType.COUNTRY_CITY_LIST) {
            doAddCustomCity4Creat();
        } else if (mSearchType == SearchType.ADD_CITY_FOR_CREATELAST) {
            doAddCustomCity4CreateLast();
        }
    }

    /**
     * Shared failure path for all three requests; it closes the loading dialog opened in
     * onTaskPre. Code 100 shows the tips_plan_permissions toast and 2469999 opens
     * BindPhoneDialogActivity. Any other code shows error_add, including the -1 that doAddPoi
     * passes for an empty result.
     */
    private void onHttpTaskFailed(int error_code, String error_message) {
        dismissLoadingDialog();
        if (error_code == 100) {
            showToast(R.string.tips_plan_permissions);
        } else if (error_code == 2469999) {
            BindPhoneDialogActivity.startActivity(this);
        } else {
            showToast(R.string.error_add);
        }
    }

    /**
     * Appends the city to the in-memory current day before broadcasting, so listeners that refresh
     * from OneDayManager see it. RESULT_OK lets a caller that used startCustomActivity4CityAdd
     * update as well.
     */
    private void onHttpTaskAddCitySuccess() {
        dismissLoadingDialog();
        showToast(getResources().getString(R.string.txt_add_status_success));
        QyerApplication.getOneDayManager().getOneDay().getCitysList().add(mCity);
        QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Unlike the city and POI paths, this adds nothing to the in-memory day; the refresh broadcast
     * alone reports the change.
     */
    private void onHttpTaskAddHotelSuccess() {
        dismissLoadingDialog();
        QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
        showToast(getResources().getString(R.string.txt_add_status_success));
        this.setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The server id is set before toEventInfo runs, so the event added to the current day carries
     * that id.
     */
    private void onHttpTaskAddPoiSuccess(String id) {
        dismissLoadingDialog();
        mPlanPoi.setId(id);
        QyerApplication.getOneDayManager().getOneDay().getEventInfoList().add(mPlanPoi.toEventInfo());
        showToast(getResources().getString(R.string.txt_add_status_success));
        QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
        this.setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * No server call. The method returns a one-element list holding the new city, with id "0" and
     * the title as its name, under KEY_BACK_LIST_CITY. The cast to Serializable makes putExtra use
     * its Serializable overload for the list.
     */
    private void doAddCustomCity4Creat() {
        mCity.setId("0");
        mCity.setCn_name(mTitle);
        Intent i = new Intent();
        List<City> list = new ArrayList<City>();
        list.add(mCity);
        showToast(getString(R.string.success_add));
        i.putExtra(KEY_BACK_LIST_CITY, (Serializable) list);
        this.setResult(Activity.RESULT_OK, i);
        finish();
    }

    /**
     * Also local only. The city gets id "0", the title and a recommended stay of one day, and is
     * passed to OneDayManager for the plan being created. No result is set, because
     * startCustomActivity4CityCreateLast starts this screen with startActivity.
     */
    private void doAddCustomCity4CreateLast() {
        mCity.setId("0");
        mCity.setCn_name(mTitle);
        mCity.setRecommend_days(1.0);
        QyerApplication.getOneDayManager().sendRefreshCreatePlanSortAddCity(mCity);
        finish();
    }

    /**
     * A day holds at most 40 POI events; with 40 already present the add is refused. The limit
     * check runs before the network check, so a full day shows the limit message even offline.
     */
    private void doAddPoi() {
        try {
            if (QyerApplication.getOneDayManager().getOneDay() != null && QyerApplication.getOneDayManager().getOneDay().getPoiEvents().size() >= 40) {
                showToast(getString(R.string.error_add_poi));
                return;
            }
            if (!DeviceUtil.isNetworkEnable()) {
                showToast(getResources().getString(R.string.no_network));
                return;
            }
            // The title goes both on the POI and on its detail's cn_name before mPlanPoi is built
            // into the request.
            mPlanPoi.setTitle(mTitle);
            mPlanPoi.getPoiDetail().setCn_name(mTitle);
            executeHttpTask(HTTP_TASK_WHAT_ADD_CUSTOM_POI, CommonHttpUtil.addPoi2OneDay(mPlanId, QyerApplication
                    .getOneDayManager().getOneDay().getId(), mPlanPoi), new QyerJsonListener<PoiDetail>(
                    PoiDetail.class) {
                @Override
                public void onTaskPre() {
                    super.onTaskPre();
                    showLoadingDialog();
                }

                @Override
                public void onTaskResult(PoiDetail result) {
                    // A null parsed result counts as a failure with code -1.
                    if(result!=null) {
                        onHttpTaskAddPoiSuccess(result.getId());
                    }else{
                        onHttpTaskFailed(-1, "");
                    }
                }

                @Override
                public void onTaskFailed(int error_code, String error_message) {
                    onHttpTaskFailed(error_code, error_message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void doAddHotel() {
        if (!DeviceUtil.isNetworkEnable()) {
            showToast(getResources().getString(R.string.no_network));
            return;
        }
        try {
            // Network must be available before anything else; the day indexes then come from the
            // date tags, which showInDate, showOutDate or initContentView set.
            int indate = Integer.parseInt(tvInDate.getTag().toString());
            int outdate = Integer.parseInt(tvOutDate.getTag().toString());
            // Check-out must come after check-in, so equal indexes, a stay of zero nights, are
            // refused.
            if (indate >= outdate) {
                showToast(getString(R.string.tips_add_hotel_date_error));
                return;
            }
            String in_dayId;
            String out_dayId;

            // The check-out day id is the day before check-out, which is the last night stayed.
            // For example, with 5 days, in 1 and out 3, the ids come from days 1 and 2. When
            // check-out is one past the last day, its text shows the last day, so the check-out id
            // is the night before it, or the check-in day when check-in is on the last day.
            if (QyerApplication.getOneDayManager().getListOneDays().size() == outdate) {
                // With 5 days, in 1 and out 5 give the ids of days 1 and max(1, 3) = 3; in 4 and
                // out 5 give day 4 for both.
                in_dayId = QyerApplication.getOneDayManager().getListOneDays().get(indate).getId();
                out_dayId = QyerApplication.getOneDayManager().getListOneDays().get(Math.max(indate, outdate - 2)).getId();
            } else {
                in_dayId = QyerApplication.getOneDayManager().getListOneDays().get(indate).getId();
                out_dayId = QyerApplication.getOneDayManager().getListOneDays().get(outdate - 1).getId();
            }
            mPlanHotel.setTitle(mTitle);
            mPlanHotel.getHotel_detail().setCn_name(mTitle);
            // The two day ids, mSearchCityId and the detail's user_hotel_id all go into the
            // request. The model has coordinates only if an address came back from
            // CustomLatLngActivity.
            executeHttpTask(HTTP_TASK_WHAT_ADD_CUSTOM_HOTEL, CommonHttpUtil.addHotel2OneDay(mPlanId, in_dayId,
                    out_dayId, mPlanHotel, mSearchCityId, mPlanHotel.getHotel_detail().getUser_hotel_id()),
                    new QyerJsonListener<ActionSuccess>(ActionSuccess.class) {
                        @Override
                        public void onTaskPre() {
                            super.onTaskPre();
                            showLoadingDialog();
                        }

                        @Override
                        public void onTaskResult(ActionSuccess result) {
                            // The response body is not inspected; any delivered result counts as
                            // success.
                            onHttpTaskAddHotelSuccess();
                        }

                        @Override
                        public void onTaskFailed(int error_code, String error_message) {
                            onHttpTaskFailed(error_code, error_message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void doAddCity4Add() {
        try {
            if (!DeviceUtil.isNetworkEnable()) {
                showToast(getResources().getString(R.string.no_network));
                return;
            }
            if (QyerApplication.getOneDayManager().getOneDay() == null) {
                finish();
            }
            // A day holds at most 10 cities; with 10 already present the add is refused before any
            // request is sent.
            if (QyerApplication.getOneDayManager().getOneDay().getCitysList().size() >= 10) {
                showToast(getString(R.string.error_add_city));
                return;
            }
            // The city is sent with id "0" and the title as its name.
            mCity.setId("0");
            mCity.setCn_name(mTitle);
            executeHttpTask(HTTP_TASK_WHAT_ADD_CUSTOM_CITY, CommonHttpUtil.addCity2OneDay(mPlanId,
                    QyerApplication.getOneDayManager().getOneDay().getId(), mCity),
                    new QyerJsonListener<String>(String.class) {
                        @Override
                        public void onTaskPre() {
                            super.onTaskPre();
                            showLoadingDialog();
                        }

                        @Override
                        public void onTaskResult(String result) {
                            // The String result is ignored; onHttpTaskAddCitySuccess then adds
                            // mCity to the in-memory day.
                            onHttpTaskAddCitySuccess();
                        }

                        @Override
                        public void onTaskFailed(int error_code, String error_message) {
                            onHttpTaskFailed(error_code, error_message);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Local path for a plan being edited, with no network check and no request. After the same
     * 10-city limit, the city travels in an Intent extra named "city" through OneDayManager's
     * plan-edit broadcast and the screen closes. Unlike the other paths, an exception here is only
     * logged and the screen stays open.
     */
    private void doAddCity4Edit() {
        try {
            if (QyerApplication.getOneDayManager().getOneDay() == null) {
                finish();
            }
            if (QyerApplication.getOneDayManager().getOneDay().getCitysList().size() >= 10) {
                showToast(getString(R.string.error_add_city));
                return;
            }
            showToast(getString(R.string.success_add));
            mCity.setId("0");
            mCity.setCn_name(mTitle);
            Intent intent = new Intent();
            intent.putExtra("city", mCity);
            QyerApplication.getOneDayManager().sendRefreshPlanEditBroadcast(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInDate() {
        DialogUtil.getCommonListViewDialog(this, getString(R.string.dialog_title_date_picker_checkin), QyerApplication
                .getOneDayManager().getListOneDayStr(), new ListDialog.OnDialogItemClickListener() {

            @Override
            public void onDialogItemClick(Dialog d, int position) {
                // The clicked position becomes the zero-based tag and position + 1 the day number
                // shown. Order against check-out is not checked here; doAddHotel does that.
                tvInDate.setTag(position);
                tvInDate.setText(getString(R.string.txt_day, position + 1 + ""));
                d.dismiss();
            }
        }).show();
    }

    private void showOutDate() {
        DialogUtil.getCommonListViewDialog(this, getString(R.string.dialog_title_date_picker_checkout),
                                           QyerApplication.getOneDayManager().getListOneDayStr(),
                                           new ListDialog.OnDialogItemClickListener() {

            @Override
            public void onDialogItemClick(Dialog d, int position) {
                // Mirrors showInDate for the check-out tag and text.
                tvOutDate.setTag(position);
                tvOutDate.setText(getString(R.string.txt_day, position + 1 + ""));
                d.dismiss();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data Intent resets the label to the no-coordinates tip, while data without an address
        // extra changes nothing. In the city modes only the label changes, and that view is gone
        // there.
        if (data != null) {
            Address address = (Address) data.getSerializableExtra("address");
            if (address == null) {
                return;
            }
            if (mSearchType == SearchType.ADD_HOTEL) {
                mPlanHotel.setLat(address.getLat());
                mPlanHotel.setLng(address.getLng());

            } else if (mSearchType == SearchType.ADD_POI) {
                mPlanPoi.setLat(address.getLat());
                mPlanPoi.setLng(address.getLng());
            }
            tvCustomLatLng.setText("地址:" + address.getLatLngStr());
        } else {
            tvCustomLatLng.setText(getString(R.string.txt_custom_hotel_no_latlng_tip));
        }
    }

    /**
     * Sends a plan id, so the button takes the server path doAddCity4Add; the caller waits for a
     * result.
     */
    public static void startCustomActivity4CityAdd(Activity context, String planId, String title, int requestCode) {
        Intent i = new Intent(context, CustomActivity.class);
        i.putExtra(KEY_PLAN_CUSTOM_TITLE, title);
        i.putExtra(KEY_PLAN_CUSTOM_PLANID, planId);
        i.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.ADD_CITY);
        context.startActivityForResult(i, requestCode);
    }

    /**
     * Sends no plan id, so the button takes the local doAddCity4Edit path. The screen is started
     * with startActivity, so the caller receives no result.
     */
    public static void startCustomActivity4CityEdit(Activity context, String title, int requestCode) {
        Intent i = new Intent(context, CustomActivity.class);
        i.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.ADD_CITY);
        i.putExtra(KEY_PLAN_CUSTOM_TITLE, title);
        context.startActivity(i);
    }

    /**
     * Sends no plan id and the ADD_CITY_FOR_CREATELAST type, so the button goes to
     * doAddCustomCity4CreateLast.
     */
    public static void startCustomActivity4CityCreateLast(Activity context, String title) {
        Intent i = new Intent(context, CustomActivity.class);
        i.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.ADD_CITY_FOR_CREATELAST);
        i.putExtra(KEY_PLAN_CUSTOM_TITLE, title);
        context.startActivity(i);
    }

    /**
     * POI mode. The plan id goes into the add request, and the day comes from OneDayManager's
     * current day.
     */
    public static void startCustomActivityForResult4Poi(Activity context, String title, String planId, int requestCode) {
        Intent intent = new Intent(context, CustomActivity.class);
        intent.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.ADD_POI);
        intent.putExtra(KEY_PLAN_CUSTOM_TITLE, title);
        intent.putExtra(KEY_PLAN_CUSTOM_PLANID, planId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Hotel mode also carries searchCityId, which is sent with the hotel add request.
     */
    public static void startCustomActivityForResult4Hotel(Activity context, String title, String planId,String searchCityId,
                                                          int requestCode) {
        Intent intent = new Intent(context, CustomActivity.class);
        intent.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.ADD_HOTEL);
        intent.putExtra(KEY_PLAN_CUSTOM_TITLE, title);
        intent.putExtra(KEY_PLAN_CUSTOM_PLANID, planId);
        intent.putExtra(KEY_PLAN_CUSTOM_SEARCH_CITYID, searchCityId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * COUNTRY_CITY_LIST mode: the city is not saved but comes back in the result Intent under
     * KEY_BACK_LIST_CITY.
     */
    public static void startCustomActivityForResult4Creat(Activity context, String title, int requestCode) {
        Intent intent = new Intent(context, CustomActivity.class);
        intent.putExtra(KEY_PLAN_CUSTOM_TYPE, SearchType.COUNTRY_CITY_LIST);
        intent.putExtra(KEY_PLAN_CUSTOM_TITLE, title);
        context.startActivityForResult(intent, requestCode);
    }

}
