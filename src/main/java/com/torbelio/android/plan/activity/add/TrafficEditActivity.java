/*
 * Lets the user create or edit one traffic arrangement on a trip plan day. The arrangement is a
 * list of legs (TrafficInfo) with a footer for cost, count, currency, note and photos. initData
 * reads the intent. With no plan, the screen runs in push mode from a bare trafficId, without
 * footer, menu or leg editing. With a plan but no traffic, it builds a new one-leg traffic.
 * Otherwise it shows the cached copy from the local database and then refreshes it from the
 * server. Leg and footer clicks store the target leg in currentPosition and the side in isFrom,
 * then open dialogs or activities whose results onActivityResult writes back into that leg. Saving
 * checks places, uploads new photos, posts the traffic with deleted legs appended, caches it
 * locally and finishes; deletion posts a remove request and finishes with a result.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.database.DataBaseListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pop.ExPopWindow;
import com.rentalor.utils.FileUtils;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameLvActivity;
import com.torbelio.android.plan.activity.common.CurrencyListActivity;
import com.torbelio.android.plan.activity.common.CustomLatLngActivity;
import com.torbelio.android.plan.activity.common.QyerListPhotoViewActivity;
import com.torbelio.android.plan.activity.common.TrainStationActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.adapter.add.FlightListAdapter;
import com.torbelio.android.plan.adapter.add.TrafficEditAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.StationDetail;
import com.torbelio.android.plan.bean.Traffic;
import com.torbelio.android.plan.bean.TrafficFlight;
import com.torbelio.android.plan.bean.TrafficInfo;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.EditConfirmDialog;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.dialog.NumDialog;
import com.torbelio.android.plan.dialog.TimeDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.services.EventPlanService;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通编辑页面
 */
public class TrafficEditActivity extends QyerHttpFrameLvActivity<Traffic> implements OnClickListener {

    /**
     * 交通工具ID
     */
    private String mTrafficId;
    /**
     * 更换交通工具列表
     */
    private String[] tripModes;
    /**
     * Day labels offered by changeDate, one per plan day from getListDate; index i stands for plan
     * day i + 1.
     */
    private List<String> dateList;
    /**
     * Plan city names shown by changeCity, with an extra add-other-city entry appended in
     * initData, so the last index always means searching for another city.
     */
    private List<String> cityList;
    /**
     * Adapter position of the leg last clicked; every picker callback and onActivityResult handler
     * reads and writes the leg at this position, so it must be set before any of them opens.
     */
    private int currentPosition;
    /**
     * Shared by showDelConfirmDialog, showFinishDialog and showBeyondDialog; each of their
     * listeners dismisses through this field, so it refers to whichever of those dialogs was
     * created last.
     */
    private ConfirmDialog commonConfirmDialog;
    private TrafficEditAdapter mAdapter;
    private View mRlAddTransfer;
    private TextView mTvCurrency;
    private EditText mEtMoney;
    private Traffic mTraffic;
    private TextView mEtCount;
    private TextView mTvNote;
    private UploadTaskView mUploadView;
    private DB_QyerRate mDefaultCurrency;


    /**
     * Legs that existed before this screen and were deleted here; they are marked status 3 and
     * appended to the list only for the save request, then stripped again by removeDelTrafficInfo
     * when saving cannot proceed.
     */
    private List<TrafficInfo> delTrafficInfoList;

    /**
     * Request codes for the note editor, city search, POI search and custom coordinate map;
     * onActivityResult also handles the literal codes 3 (currency list), 101 (image picker), 102
     * (photo viewer) and 103 (train stations).
     */
    private final int NOTBOOK_REQCODE = 1;
    private final int CITY_REQCODE = 2;
    private final int POI_REQCODE = 33;
    private final int CUSTOM_LATLNG_REQCODE = 4;

    /**
     * Which side of the current leg a pick targets: true for departure fields, false for arrival;
     * doItemTypeClick sets it before each dialog or activity and the result handlers read it when
     * the result arrives.
     */
    private boolean isFrom;
    /**
     * True when a plan but no traffic came in the intent and initTrafficData built one; selects
     * the add title and save icon, skips the cache load and hides the delete menu.
     */
    private boolean isNew;
    /**
     * Set by showEdit on the first change and never cleared; decides whether the toolbar button
     * and back key save or ask before leaving.
     */
    private boolean isEdit;
    /**
     * True when started without a plan, as startActivity4Push does; then only trafficId is known
     * and the footer, delete menu, leg editing and local caching are all skipped.
     */
    private boolean isPush;
    private Plan mPlan;
    private OneDay mOneDay;
    private View mView;

    /**
     * Local paths chosen in the image picker, waiting to be uploaded on save; paths removed in the
     * photo viewer are dropped from it again.
     */
    private ArrayList<String> mNewPhotoUrls;
    /**
     * Server photo URLs removed in the photo viewer; joined by getDelString and sent with the save
     * request.
     */
    private List<String> mDelPhotoUrls;
    private ExPopWindow mPopMore;

    /**
     * Database access for the cached traffic; created in initContentView, before any cache read or
     * write can start.
     */
    private EventPlanService mEventPlanService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.statusbar_traffic_priview));
        setContentListView();
    }

    /**
     * Reads the intent and decides the mode before any view exists: isPush when no plan came,
     * isNew when a plan but no traffic came. Example: startTrafficActivity with a null traffic
     * gives isPush false, isNew true and a fresh one-leg traffic from initTrafficData. Any
     * exception is printed and reported through onUmengException, leaving the remaining fields
     * unset.
     */
    @Override
    protected void initData() {
        try {
            this.mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault();
            mTraffic = (Traffic) getIntent().getSerializableExtra("traffic");
            mPlan = (Plan) getIntent().getSerializableExtra("plan");
            mOneDay = (OneDay) getIntent().getSerializableExtra("oneDay");
            isPush = mPlan == null;

            if (isPush) {
                mTrafficId = getIntent().getStringExtra("trafficId");
            } else {
                if (null != mTraffic) {
                    mTrafficId = mTraffic.getId();
                    isNew = false;
                } else {
                    isNew = true;
                    initTrafficData();
                }
                if (!isPush) {
                    // Trip modes, day labels and city names feed the list pickers; a picked index
                    // plus one becomes the stored trip mode or day number.
                    tripModes = getResources().getStringArray(R.array.tripmode);
                    dateList = getListDate();
                    cityList = mPlan.getCityList();
                    // Appending here makes the last entry the search entry that changeCity checks
                    // by index; the list returned by getCityList must accept additions.
                    cityList.add(getString(R.string.txt_add_other_city));
                }
            }
            // The adapter is built in every mode so initContentView can attach it; without a
            // traffic it starts with no data.
            initAdapter();
        } catch (Exception e) {
            e.printStackTrace();
            onUmengException("TrafficEditActivity:" + e.getMessage());
        }
    }

    /**
     * The left toolbar button saves when isEdit is set and otherwise behaves like back; for a new
     * traffic isEdit is already true after initTrafficData, so the save icon matches its action.
     */
    @Override
    protected void initTitleView() {
        getToolbar().setBackgroundColor(getResources().getColor(R.color.titlebar_traffic_priview));
        if (isNew) {
            setTitle(R.string.activity_title_add_traffic);
        } else {
            setTitle(R.string.activity_title_traffic_detail);
        }
        addTitleLeftBackView(isNew ? R.drawable.ic_actionbar_save : R.drawable.ic_back, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    saveData();
                } else {
                    cancelData();
                }
            }
        });
    }

    /**
     * Only non-push screens get the footer, added before setAdapter as older ListView versions
     * require for footers.
     */
    @Override
    protected void initContentView() {
        ListView listView = getListView();
        if (!isPush) {
            listView.addFooterView(initFooterView());
        }
        listView.setAdapter(mAdapter);

        // A new traffic is cached too once the server has saved it.
        mEventPlanService = new EventPlanService();
        // An existing traffic is shown from the cache first and then refreshed from the server; a
        // new traffic has nothing to load.
        if (!isNew) {
            doLoadTrafficDetailByCache();
        }
    }

    /**
     * Delete is offered only for a traffic that already exists and only outside push mode;
     * returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!isNew && !isPush) {
            getMenuInflater().inflate(R.menu.menu_activity_del, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without edit rights the helper shows its toast and the selection is consumed with no
        // action.
        if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
            return true;
        }
        if (item.getItemId() == R.id.delete) {
            showDelDialog();
        }
        return true;
    }

    /**
     * Ignores cancelled results and null data. Any result carrying select_result is first passed
     * to the upload view with its request code, and only then does the switch route by code to the
     * handler for that launcher.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("select_result")) {
                mUploadView.invalidate(requestCode, data.getStringArrayListExtra("select_result"));
            }
            switch (requestCode) {
                case NOTBOOK_REQCODE:
                    // Stored on the traffic and shown in the footer at once; the saved request
                    // sends the traffic's note.
                    String notes = TextUtil.filterNull(data.getStringExtra("notes"));
                    mTraffic.setNote(notes);
                    mTvNote.setText(notes);
                    break;
                case CITY_REQCODE:
                    onActivityResultCity(data);
                    break;
                case POI_REQCODE:
                    onActivityResultPoi(data);
                    break;
                case 101:
                    if (data.hasExtra("select_result")) {
                        // Picker results accumulate: a second pick adds to the paths chosen
                        // earlier rather than replacing them.
                        if (mNewPhotoUrls == null) {
                            mNewPhotoUrls = new ArrayList<>();
                        }
                        mNewPhotoUrls.addAll(data.getStringArrayListExtra("select_result"));
                    }
                    break;
                case 102:
                    onActivityResultShowPhoto(data);
                    break;
                case CUSTOM_LATLNG_REQCODE:
                    onActivityResultCustomPoiLatLng(data);
                    break;
                case 103:
                    addTrainInfo((StationDetail) data.getSerializableExtra("startStation"), (StationDetail) data.getSerializableExtra("endStation"));
                    break;
                case 3:
                    // A missing rate leaves both the label and the traffic currency unchanged.
                    DB_QyerRate rate = (DB_QyerRate) data.getSerializableExtra("data");
                    if (rate != null) {
                        mTvCurrency.setText(rate.unit_name);
                        mTraffic.setCurrency(rate.unit_name);
                    }
                    break;
            }
        }
    }

    /**
     * Writes the map-chosen coordinates into the departure or arrival side of the leg at
     * currentPosition, as isFrom selects; the POI name and id stay as they were. Nothing changes
     * when the leg or the address is missing.
     */
    private void onActivityResultCustomPoiLatLng(Intent data) {
        Address address = (Address) data.getSerializableExtra("address");
        TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);

        if (trafficInfo != null && address != null) {
            if (isFrom) {
                trafficInfo.setFrompoilng(address.getLng());
                trafficInfo.setFrompoilat(address.getLat());
            } else {
                trafficInfo.setTopoilng(address.getLng());
                trafficInfo.setTopoilat(address.getLat());
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Server refresh request for the traffic identified by mTrafficId, with the response parsed as
     * a Traffic.
     */
    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        return new HttpFrameParams(CommonHttpUtil.getTrafficInfo(mTrafficId), Traffic.class);
    }

    /**
     * Receives fresh content; refreshView copies it into mTraffic and the footer, and the returned
     * legs become the list contents.
     */
    @Override
    protected List<?> getListOnInvalidateContent(Traffic t) {
        refreshView(t);
        return t.getList();
    }

    /**
     * Caches each server result with isLoading true, so that database write does not finish the
     * screen.
     */
    @Override
    protected void switchContentOnFrameRefresh(Traffic t) {
        doSaveTrafficDetail2DataBase(t, true);
        super.switchContentOnFrameRefresh(t);
    }

    /**
     * Push screens have no footer, so they stop here. Otherwise the loaded traffic replaces
     * mTraffic, which later edits and saves work on, and CollectionUtil.compareTo on its legs
     * decides whether isgroup is forced to 1.
     */
    private void refreshView(final Traffic traffic) {
        if (traffic == null || isPush) {
            return;
        }
        mTraffic = traffic;
        if (CollectionUtil.compareTo(mTraffic.getList(), 1)) {
            mTraffic.setIsgroup(1);
        }

        invalidateFooterView();
    }

    /**
     * Footer clicks. After the rights check, every click, a tap on the money field included,
     * switches the screen into edit mode before routing by view id.
     */
    @Override
    public void onClick(View v) {
        if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
            return;
        }
        showEdit();
        switch (v.getId()) {
            case R.id.rlAddTransfer:
                onUmengEvent("transposition_transit");
                addTrafficInfo();
                break;
            case R.id.llCountDiv:
                changeCount();
                break;
            case R.id.llCurrencyDiv:
                showCurrencyDialog();
                break;
            case R.id.llNoteDiv:
                showEditNoteActivity();
                break;
        }
    }

    /**
     * Consumes the back key press so default handling cannot finish the screen; cancelData asks
     * about saving first when there are edits.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelData();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Cancelling the loading dialog stops both the pending HTTP tasks and the photo uploads, so no
     * save continues behind it.
     */
    @Override
    protected void onLoadingDialogCancelled() {
        abortAllHttpTask();
        mUploadView.abortAllTask();
    }

    /**
     * Leg clicks carry a view type as typeObject. After the push and rights checks, the clicked
     * position is stored in currentPosition before doItemTypeClick opens an editor, and a position
     * without a leg is ignored.
     */
    private void initAdapter() {
        mAdapter = new TrafficEditAdapter();
        if (null != mTraffic) {
            mAdapter.setData(mTraffic.getList());
        }
        mAdapter.setOnItemViewTypeClickTListener(new OnItemViewClickTListener() {
            @Override
            public void onItemViewClick(int position, View view, Object typeObject) {
                if (isPush) {
                    showToast(R.string.error_edit);
                    return;
                } else if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                    return;
                }

                showEdit();
                int viewtype = (Integer) typeObject;
                currentPosition = position;
                TrafficInfo trafficInfo = mAdapter.getItem(position);
                if (trafficInfo == null) {
                    return;
                }
                doItemTypeClick(view, viewtype);
            }
        });
    }

    /**
     * Builds the footer of cost, count, currency, note and photos and routes its clicks to this
     * activity; the views kept in fields are filled later by invalidateFooterView.
     */
    private View initFooterView() {
        View mFootView = ViewUtil.inflateLayout(this, R.layout.footer_traffic_detail);
        mEtMoney = (EditText) mFootView.findViewById(R.id.etMoney);
        mEtCount = (TextView) mFootView.findViewById(R.id.etCount);
        mTvCurrency = (TextView) mFootView.findViewById(R.id.tvCurrency);
        mRlAddTransfer = mFootView.findViewById(R.id.rlAddTransfer);
        mUploadView = (UploadTaskView) mFootView.findViewById(R.id.uploadView);
        View mLlCount = mFootView.findViewById(R.id.llCountDiv);
        View mLlRateDiv = mFootView.findViewById(R.id.llCurrencyDiv);
        View mLlNoteDiv = mFootView.findViewById(R.id.llNoteDiv);
        mView = mFootView.findViewById(R.id.view);
        mTvNote = (TextView) mFootView.findViewById(R.id.tvNote);

        // Length caps: 2 characters for the count and 9 for the amount.
        mEtCount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        mEtMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        mLlRateDiv.setOnClickListener(this);
        mLlNoteDiv.setOnClickListener(this);
        mRlAddTransfer.setOnClickListener(this);
        mLlCount.setOnClickListener(this);
        mEtMoney.setOnClickListener(this);

        mUploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onAddClick() {
                if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                    return;
                }
                showEdit();
                // Request code 101 brings the chosen paths back to onActivityResult, which queues
                // them in mNewPhotoUrls for upload on save.
                MultiImageSelectorActivity.startActivity4Result(TrafficEditActivity.this, true, mUploadView.getExtraCount(), 1, null, 101);
            }

            @Override
            public void onPhotoClick(List<String> urls, int index) {
                // Without edit rights the viewer opens without a request code, so removals there
                // never come back; with rights, code 102 returns the removed URLs.
                if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                    QyerListPhotoViewActivity.startListPhotoViewActivity(TrafficEditActivity.this, urls, index);
                    return;
                }
                showEdit();
                QyerListPhotoViewActivity.startListPhotoViewActivity(TrafficEditActivity.this, urls, index, 102);
            }
        });

        // Count shown before any traffic has filled the footer.
        mEtCount.setText("1");
        // A new traffic already exists from initTrafficData, so the footer is filled now; a loaded
        // traffic fills it later through refreshView.
        if (isNew) {
            invalidateFooterView();
        }

        return mFootView;
    }

    /**
     * Copies mTraffic into the footer. A spend of 0 shows an empty field, and a count of 0 or
     * below is corrected to 1 on the traffic itself as well as on screen. Example: spend 120.5
     * with counts 0 shows 120.5 and 1, and mTraffic.getCounts() then returns 1.
     */
    private void invalidateFooterView() {
        if (mTraffic == null) {
            return;
        }
        changeTransferStatus();
        if (mTraffic.getSpend() == 0) {
            mEtMoney.setText("");
        } else {
            mEtMoney.setText(mTraffic.getSpend() + "");
        }
        if (mTraffic.getCounts() <= 0) {
            mTraffic.setCounts(1);
        }
        mEtCount.setText(mTraffic.getCounts() + "");
        // Puts the cursor after the shown amount so typing appends to it.
        mEtMoney.setSelection(mEtMoney.getText().length());
        mTvNote.setText(mTraffic.getNote());
        // The currency label shows the traffic's saved currency, or the system default currency
        // when none is saved.
        mTvCurrency.setText(TextUtil.isEmpty(mTraffic.getCurrency()) ? mDefaultCurrency.unit_name : mTraffic.getCurrency());
        // Existing photos are shown through the URLs from UrlUtil.getPicUrlByBig; the cast
        // requires that helper to return an ArrayList.
        if (CollectionUtil.isNotEmpty(mTraffic.getPiclist()) && mTraffic.getPiclist().size() > 0) {
            mUploadView.invalidate((ArrayList<String>) UrlUtil.getPicUrlByBig(mTraffic.getPiclist()));
        }
        // Focusing the amount field counts as starting an edit once the rights check passes.
        mEtMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                        return;
                    }
                    showEdit();
                    onUmengEvent("transposition_cost");
                }
            }
        });

    }

    /**
     * Shows the add-transfer row while fewer than five legs exist, and swaps it for mView at five
     * or more. Example: adding a leg to four legs makes five, so the row disappears; deleting one
     * brings it back.
     */
    private void changeTransferStatus() {
        if (mTraffic.getList().size() < 5) {
            showView(mRlAddTransfer);
            goneView(mView);
        } else {
            showView(mView);
            goneView(mRlAddTransfer);
        }
    }

    /**
     * Routes a leg view type to its editor; the pairs 5/6, 7/8, 10/11 and 12/13 open the same
     * editor for the departure and the arrival side by setting isFrom first.
     */
    private void doItemTypeClick(View anchor, int viewtype) {
        switch (viewtype) {
            case 1:
                changeTripMode();
                break;
            case 2:
                changeTrafficNumber();
                break;
            case 3:
                changeStartTime();
                break;
            case 4:
                changeEndTime();
                break;
            case 5:
                isFrom = true;
                changeDate();
                break;
            case 6:
                isFrom = false;
                changeDate();
                break;
            case 7:
                isFrom = true;
                changeCity();
                break;
            case 8:
                isFrom = false;
                changeCity();
                break;
            case 9:
                showPopMoreView(anchor);
                break;
            case 10:
                isFrom = true;
                onUmengEvent("transposition_departurecoordinate");
                showSearchPoiActivity();
                break;
            case 11:
                isFrom = false;
                onUmengEvent("transposition_arrivalcoordinate");
                showSearchPoiActivity();
                break;
            case 12:
                isFrom = true;
                toCustomLatLngMap();
                break;
            case 13:
                isFrom = false;
                toCustomLatLngMap();
                break;
        }
    }

    /**
     * Only results carrying delUrls change state; the extra list is copied before the loop works
     * on it.
     */
    private void onActivityResultShowPhoto(Intent data) {
        if (data.hasExtra("delUrls")) {
            ArrayList<String> urls = data.getStringArrayListExtra("delUrls");
            if (urls != null) {
                List<String> delUrls = new ArrayList<>();
                delUrls.addAll(urls);

                // Removed photos are dropped from the pending uploads. URLs starting with "http://"
                // or "https://" are server photos and are collected so the save request can delete them.
                for (int i = 0; i < delUrls.size(); i++) {
                    String url = delUrls.get(i);
                    if (mNewPhotoUrls != null && mNewPhotoUrls.contains(url)) {
                        mNewPhotoUrls.remove(url);
                    }
                    if (FileUtils.isHttpUrl(url)) {
                        if (null == mDelPhotoUrls) {
                            mDelPhotoUrls = new ArrayList<>();
                        }
                        mDelPhotoUrls.add(url);
                    }
                }
            }
        }
    }

    /**
     * Stores the picked POI id, getCn_name value and coordinates on the side of the current leg
     * chosen by isFrom; the city fields stay unchanged.
     */
    private void onActivityResultPoi(Intent data) {
        PoiDetail poi = (PoiDetail) data.getSerializableExtra("poi");
        TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
        if (isFrom) {
            trafficInfo.setFrompoiid(poi.getId());
            trafficInfo.setFrompoiname(poi.getCn_name());
            trafficInfo.setFrompoilng(poi.getLng());
            trafficInfo.setFrompoilat(poi.getLat());
        } else {
            trafficInfo.setTopoiid(poi.getId());
            trafficInfo.setTopoiname(poi.getCn_name());
            trafficInfo.setTopoilng(poi.getLng());
            trafficInfo.setTopoilat(poi.getLat());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Result of the add-other-city search: the city's getCn_name value and id go to the side of
     * the leg at currentPosition chosen by isFrom.
     */
    private void onActivityResultCity(Intent data) {
        City city = (City) data.getSerializableExtra("city");
        TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
        if (isFrom) {
            trafficInfo.setFromplace(city.getCn_name());
            trafficInfo.setFromplaceid(city.getId());
        } else {
            trafficInfo.setToplace(city.getCn_name());
            trafficInfo.setToplaceid(city.getId());
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Confirms removing the whole traffic from the day; delData sends the request and finishes the
     * screen on success.
     */
    private void showDelDialog() {
        DialogUtil.getCommonConfirmDialog(TrafficEditActivity.this, getString(R.string.txt_dialog_content_delete_traffic), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                delData();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The note editor returns under NOTBOOK_REQCODE with the text in the notes extra.
     */
    private void showEditNoteActivity() {
        EditNoteActivity.startNoteDetailActivityForResult(this, mTraffic.getNote(), NOTBOOK_REQCODE);
    }

    /**
     * Searches POIs scoped by the city id of the chosen side, prefilled with that side's current
     * POI name; the choice comes back under POI_REQCODE.
     */
    private void showSearchPoiActivity() {
        TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
        if (null == trafficInfo) {
            return;
        }
        String cityId = "";
        String poiName = "";
        if (isFrom) {
            cityId = trafficInfo.getFromplaceid();
            poiName = trafficInfo.getFrompoiname();
        } else {
            cityId = trafficInfo.getToplaceid();
            poiName = trafficInfo.getTopoiname();
        }
        SearchAllInActivity.startSearchFromTrafficForResult(this, cityId, poiName, POI_REQCODE);
    }

    /**
     * The number dialog hands back its choice as the dialog tag, parsed as an int and written to
     * both the traffic and the footer label.
     */
    private void changeCount() {
        NumDialog d = DialogUtil.getNumDialog(this, mTraffic.getCounts(), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                int count = Integer.parseInt(dialog.getTag().toString());
                mTraffic.setCounts(count);
                mEtCount.setText("" + count);
                dialog.dismiss();
            }
        });
        d.setBottonColorRes(R.color.titlebar_traffic_priview);
        d.show();
    }

    /**
     * Opens the currency list marked with the currency currently shown; the choice comes back
     * under request code 3.
     */
    private void showCurrencyDialog() {
        CurrencyListActivity.startActivity4Result(this, mTvCurrency.getText().toString(), 3);
    }

    /**
     * Shows a small menu with a delete entry beside the clicked leg. It opens downward when more
     * than 85 dp of screen lies below the anchor's top and upward otherwise. Example: on a 1920 px
     * screen an anchor at y 1800 leaves 120 px; if 85 dp converts to 255 px, the menu opens above
     * with offset -(255 + anchor height) plus 12 dp.
     */
    private void showPopMoreView(View anchorView) {
        View moreView = ViewUtil.inflateLayout(this, R.layout.pop_plan_traffic_more);
        View delView = moreView.findViewById(R.id.tvDelete);
        // Before Lollipop the delete entry gets a rounded white selector background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            delView.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
        }
        delView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelConfirmDialog();
                mPopMore.dismiss();
            }
        });
        mPopMore = new ExPopWindow(this);
        mPopMore.setContentView(moreView);
        mPopMore.setFramePadding(0, 0, DensityUtil.dip2px(11), 0);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int y = Consts.screenHeight - location[1];
        int contentHeight = DensityUtil.dip2px(85);
        if (y > contentHeight) {
            mPopMore.setDropDownAttr(anchorView, 0, DensityUtil.dip2px(5) - anchorView.getHeight());
        } else {
            mPopMore.setDropDownAttr(anchorView, 0, -(contentHeight + anchorView.getHeight()) + DensityUtil.dip2px(12));
        }
        mPopMore.setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopMore.showAsDropDown();
    }

    /**
     * Deletes the leg at currentPosition after confirmation; the list is refreshed only after
     * delTrafficInfo has updated the traffic.
     */
    private void showDelConfirmDialog() {
        commonConfirmDialog = DialogUtil.getCommonConfirmDialog(this, getString(R.string.txt_dialog_content_delete_transfer_traffic),
                new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        delTrafficInfo();
                        mAdapter.notifyDataSetChanged();
                        commonConfirmDialog.dismiss();
                    }
                }
        );
        commonConfirmDialog.show();
    }

    /**
     * The chosen index takes the name from cityList and the id from mPlan.getNoRepeatCitys() at
     * the same index, so both lists must share their order. The last entry, appended in initData,
     * launches a city search instead and is styled apart through changeItemStyle.
     */
    private void changeCity() {
        final TrafficInfo trafficInfo = mTraffic.getList().get(currentPosition);
        ListDialog d = DialogUtil.getCommonListViewDialog(this, getString(R.string.dialog_title_choose_city), cityList, new ListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Dialog dialog, int position) {
                if (position == cityList.size() - 1) {//手动添加其他城市
                    SearchAllInActivity.startSearchCityFromTrafficForResult(TrafficEditActivity.this, CITY_REQCODE);
                    dialog.dismiss();
                    return;
                }
                if (isFrom) {
                    trafficInfo.setFromplace(cityList.get(position));
                    trafficInfo.setFromplaceid(mPlan.getNoRepeatCitys().get(position).getId());
                } else {
                    trafficInfo.setToplace(cityList.get(position));
                    trafficInfo.setToplaceid(mPlan.getNoRepeatCitys().get(position).getId());
                }
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        d.setChangeColor("#03A9F4");
        d.changeItemStyle(cityList.size() - 1);
        d.show();
    }

    /**
     * Picking index i stores plan day i's oneday id and the day number i + 1 on the chosen side;
     * the formatted date is written only when the plan has a start time. Example: the third entry
     * gives day 3. Errors are reported and leave the dialog open.
     */
    private void changeDate() {
        final TrafficInfo trafficInfo = mTraffic.getList().get(currentPosition);
        DialogUtil.getCommonListViewDialog(this, getString(R.string.dialog_tltle_choose_date), dateList, new ListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Dialog dialog, int position) {
                try {
                    String dayId = mPlan.getListOneDay().get(position).getOneday_id();
                    if (isFrom) {
                        trafficInfo.setFromoneday_id(dayId);
                        trafficInfo.setFromday(position + 1);
                        if (mPlan.getStart_time() > 0) {
                            trafficInfo.setFromdate_format(mPlan.getFormateDate(position, mPlan.getStart_time()));
                        }
                    } else {
                        trafficInfo.setTooneday_id(dayId);
                        trafficInfo.setToday(position + 1);
                        if (mPlan.getStart_time() > 0) {
                            trafficInfo.setTodate_format(mPlan.getFormateDate(position, mPlan.getStart_time()));
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                } catch (Exception e) {
                    onUmengException(e.toString());
                }

            }
        }).show();
    }

    /**
     * The time dialog's tag holds hours and minutes separated by a colon; each part is parsed with
     * -1 as fallback. Example: 18:05 gives end hours 18 and end minutes 5.
     */
    private void changeEndTime() {
        final TrafficInfo trafficInfo = mTraffic.getList().get(currentPosition);
        TimeDialog d = DialogUtil.getTimeDialog(this, trafficInfo.getEndhours(), trafficInfo.getEndminutes(), 0, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                String time = dialog.getTag().toString();
                trafficInfo.setEndhours(NumberUtil.parseInt(time.split(":")[0], -1));
                trafficInfo.setEndminutes(NumberUtil.parseInt(time.split(":")[1], -1));
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        d.setButtonColorRes(R.color.titlebar_traffic_priview);
        d.show();
    }

    /**
     * Same flow as changeEndTime, but for the departure time fields.
     */
    private void changeStartTime() {
        final TrafficInfo trafficInfo = mTraffic.getList().get(currentPosition);
        TimeDialog d = DialogUtil.getTimeDialog(this, trafficInfo.getStarthours(), trafficInfo.getStartminutes(), 0, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                String time = dialog.getTag().toString();
                trafficInfo.setStarthours(NumberUtil.parseInt(time.split(":")[0], -1));
                trafficInfo.setStartminutes(NumberUtil.parseInt(time.split(":")[1], -1));
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        d.setButtonColorRes(R.color.titlebar_traffic_priview);
        d.show();
    }

    /**
     * Edits the number of the current leg. The first listener rejects text that is empty or longer
     * than 30 characters, then stores it. After that it looks the flight up for trip mode 1, or
     * opens the train station picker under code 103 for trip mode 2. The second listener stores
     * the number, with the same checks, only for trip mode 2, and otherwise just closes. Button
     * texts and tips change for modes 1 and 2.
     */
    private void changeTrafficNumber() {
        final TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
        if (trafficInfo == null) {
            return;
        }
        String msg = trafficInfo.getTraffic_number();
        EditConfirmDialog d = DialogUtil.getCommonEditDialog(this, getString(R.string.dialog_title_input), msg, 1, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                if (dialog.getTag().toString().length() > 30) {
                    showToast(R.string.tips_text_count_limit_30);
                    return;
                }
                if (TextUtils.isEmpty(dialog.getTag().toString())) {
                    showToast("内容不能为空");
                    return;
                }
                // The leg is fetched again by currentPosition when the button is pressed; a
                // missing leg just closes the dialog.
                TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
                if (null == trafficInfo) {
                    dialog.dismiss();
                    return;
                }
                trafficInfo.setTraffic_number(dialog.getTag().toString());
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();

                if (TextUtil.isNotEmpty(trafficInfo.getTraffic_number()) && (trafficInfo.getTripmode() == 1)) {//飞机航班
                    String flightNumber = dialog.getTag().toString();
                    executeFlightInfo(flightNumber);
                } else if (TextUtil.isNotEmpty(trafficInfo.getTraffic_number()) && (trafficInfo.getTripmode() == 2)) {//火车
                    TrainStationActivity.startActivity4Result(TrafficEditActivity.this, dialog.getTag().toString(), 103);
                }
            }
        }, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        if (trafficInfo.getTripmode() == 2) {//火车
                            if (dialog.getTag().toString().length() > 30) {
                                showToast(R.string.tips_text_count_limit_30);
                                return;
                            }
                            if (TextUtils.isEmpty(dialog.getTag().toString())) {
                                showToast("内容不能为空");
                                return;
                            }
                            TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
                            if (null == trafficInfo) {
                                dialog.dismiss();
                                return;
                            }
                            trafficInfo.setTraffic_number(dialog.getTag().toString());
                            mAdapter.notifyDataSetChanged();
                        }
                        dialog.dismiss();
                    }
                }
        );
        if (trafficInfo.getTripmode() == 1) {
            d.setRightButtonText(R.string.txt_check_flight_number);
            d.setTipsViewText(getString(R.string.tips_add_traffic_flight));
        }
        if (trafficInfo.getTripmode() == 2) {
            d.setLeftButtonText(R.string.txt_foreign_train);
            d.setLeftButtonVisible(View.VISIBLE);
            d.setRightButtonText(R.string.txt_domestic_train);
            d.setTipsViewText(getString(R.string.tips_add_traffic_train));
        }
        d.setButtonColorRes(R.color.titlebar_traffic_priview);
        d.show();
        // Set after show so the keyboard opens for the dialog's input as it appears.
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * The stored trip mode is the picked index plus one, so the first entry of R.array.tripmode
     * becomes mode 1; the number dialog opens right after, with buttons tuned to the new mode.
     */
    private void changeTripMode() {
        DialogUtil.getCommonListViewDialog(this, getString(R.string.dialog_title_choose_trip_mode), tripModes, new ListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(Dialog dialog, int position) {
                mTraffic.getList().get(currentPosition).setTripmode(position + 1);
                mAdapter.notifyDataSetChanged();
                dialog.dismiss();
                changeTrafficNumber();
            }
        }).show();
    }

    /**
     * Shown when saving fails with error code 100; acknowledging closes the screen without saving.
     */
    private void showNoPermissionDialog() {
        DialogUtil.getCommonAlertDialog(this, getString(R.string.txt_dialog_content_no_permission), getString(R.string.txt_tip),
                getString(R.string.txt_i_konw), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                }
        ).show();
    }

    /**
     * Offers to retry the whole save through saveData, or to give up and close; deleted legs have
     * already been stripped, so a retry appends them again.
     */
    private void showNetWorkErrorDialog() {
        DialogUtil.getCommonConfirmDialog(TrafficEditActivity.this, getString(R.string.txt_dialog_content_no_network),
                getString(R.string.txt_retry), getString(R.string.txt_giveup_edit), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        saveData();
                        dialog.dismiss();
                    }
                }, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        finish();
                        dialog.dismiss();
                    }
                }
        ).show();
    }

    /**
     * Shown when checkDate finds a leg without a departure or arrival place; confirming leaves
     * without saving.
     */
    private void showFinishDialog() {
        commonConfirmDialog = DialogUtil.getCommonConfirmDialog(TrafficEditActivity.this, getString(R.string.txt_dialog_content_edit_traffic_nocity), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                finish();
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.show();
    }

    /**
     * Asks before using a flight whose dates fall outside the trip; on confirmation addFlightInfo
     * applies outDateStatus 1 or 2.
     */
    private void showBeyondDialog(final TrafficFlight trafficFight, final int outDateStatus) {
        commonConfirmDialog = DialogUtil.getCommonConfirmDialog(TrafficEditActivity.this, getString(R.string.txt_dialog_content_add_flight_date_error), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                addFlightInfo(trafficFight, outDateStatus);
                commonConfirmDialog.dismiss();
            }
        });
        commonConfirmDialog.show();
    }

    /**
     * Lets the user choose among several flights returned for one number; the chosen flight goes
     * through checkTrafficFight, and cancel drops them all.
     */
    private void showFlightListDialog(List<TrafficFlight> flightList) {
        final BaseDialog d = new BaseDialog(this);
        d.setContentView(R.layout.dialog_plan_traffic_flight);
        TextView tvCancel = (TextView) d.findViewById(R.id.tvCancel);
        ListView lvContent = (ListView) d.findViewById(R.id.lvContent);

        final FlightListAdapter fladapter = new FlightListAdapter();
        fladapter.setData(flightList);
        fladapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                TrafficFlight flight = fladapter.getItem(position);
                if (null == flight) {
                    return;
                }
                checkTrafficFight(flight);
                d.dismiss();
            }
        });
        lvContent.setAdapter(fladapter);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Prompt for leaving with edits: the first listener discards the changes and finishes, the
     * second closes the prompt and saves.
     */
    private void showCancelDialog() {
        DialogUtil.getCommonConfirmDialog(this, getString(R.string.dialog_title_confirm_save), getString(R.string.txt_giveup), getString(R.string.txt_save), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                finish();
            }
        }, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                saveData();
            }
        }).show();
    }

    /**
     * Builds a new traffic with one leg on the day that opened the screen. Departure and arrival
     * both use that day's id, its position plus one as day number, and its formatted date when the
     * plan has a start time. Example: opening on the second plan day gives fromday and today 2.
     * The leg gets status 2, like every leg created here, and showEdit puts the screen straight
     * into edit mode.
     */
    private void initTrafficData() {
        mTraffic = new Traffic();
        List<TrafficInfo> list = new ArrayList<TrafficInfo>();
        TrafficInfo trafficInfo = new TrafficInfo();
        trafficInfo.setFromoneday_id(mOneDay.getOneday_id());
        if (mPlan.getStart_time() > 0) {
            trafficInfo.setFromdate_format(mPlan.getFormateDate(mPlan.getPosition4OneDayId(mOneDay.getOneday_id()), mPlan.getStart_time()));
        }
        trafficInfo.setFromday(mPlan.getPosition4OneDayId(mOneDay.getOneday_id()) + 1);
        trafficInfo.setTooneday_id(trafficInfo.getFromoneday_id());
        trafficInfo.setTodate_format(trafficInfo.getFromdate_format());
        trafficInfo.setToday(trafficInfo.getFromday());
        trafficInfo.setStatus(2);
        list.add(trafficInfo);
        mTraffic.setList(list);
        changeTransferStatus();
        showEdit();

    }

    /**
     * Appends a transfer leg that continues from the last leg. Its departure copies the last leg's
     * arrival place, POI and day, its arrival day equals that same day, and the trip mode carries
     * over; the arrival place, POI and times start empty. Example: the last leg arrives in city X
     * on day 3, so the new leg departs X on day 3.
     */
    private void addTrafficInfo() {
        TrafficInfo disTrafficInfo = mTraffic.getList().get(mTraffic.getList().size() - 1);
        TrafficInfo trafficInfo = new TrafficInfo();
        trafficInfo.setTripmode(disTrafficInfo.getTripmode());
        trafficInfo.setFromoneday_id(disTrafficInfo.getTooneday_id());
        trafficInfo.setFromdate_format(disTrafficInfo.getTodate_format());
        trafficInfo.setFromday(disTrafficInfo.getToday());
        trafficInfo.setFromplaceid(disTrafficInfo.getToplaceid());
        trafficInfo.setFromplace(disTrafficInfo.getToplace());
        trafficInfo.setFrompoiid(disTrafficInfo.getTopoiid());
        trafficInfo.setFrompoilng(disTrafficInfo.getTopoilng());
        trafficInfo.setFrompoilat(disTrafficInfo.getTopoilat());
        trafficInfo.setFrompoiname(disTrafficInfo.getTopoiname());
        trafficInfo.setTooneday_id(disTrafficInfo.getTooneday_id());
        trafficInfo.setTodate_format(disTrafficInfo.getTodate_format());
        trafficInfo.setToday(disTrafficInfo.getToday());
        trafficInfo.setStatus(2);
        mTraffic.getList().add(trafficInfo);
        changeTransferStatus();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the leg at currentPosition from the list. A leg with status 2 was created here and
     * simply disappears; any other leg is marked status 3 and kept in delTrafficInfoList so the
     * save request can include it.
     */
    private void delTrafficInfo() {
        TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
        if (trafficInfo == null) {
            return;
        }
        if (trafficInfo.getStatus() != 2) {
            if (null == delTrafficInfoList) {
                delTrafficInfoList = new ArrayList<>();
            }
            trafficInfo.setStatus(3);
            delTrafficInfoList.add(trafficInfo);
        }
        mTraffic.getList().remove(currentPosition);
        changeTransferStatus();
    }

    /**
     * Undoes the appending done by saveData, so a failed or interrupted save leaves the list with
     * only the remaining legs.
     */
    private void removeDelTrafficInfo() {
        if (CollectionUtil.isNotEmpty(delTrafficInfoList)) {
            mTraffic.getList().removeAll(delTrafficInfoList);
        }
    }

    /**
     * One label per plan day, with total_day parsed using 0 as fallback, so a bad value gives an
     * empty list. With no start time the labels read day N; otherwise each label formats
     * start_time plus i days in seconds (86400 per day). Example: 3 days give day 1, day 2, day 3,
     * or three consecutive month-day labels.
     */
    private List<String> getListDate() {
        int days = NumberUtil.parseInt(mPlan.getTotal_day(), 0);
        long startTime = mPlan.getStart_time();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            String date = startTime == 0 ? getString(R.string.txt_day, i + 1 + "") : DateUtil.getFormatDateByUnixTimeToMonthDay(startTime + i * 86400) + " ";
            list.add(date);
        }
        return list;
    }

    /**
     * A single flight is applied directly and several open the choice dialog; the only caller
     * passes a non-empty list.
     */
    private void invalidateFlightInfo(List<TrafficFlight> flightList) {
        if (flightList.size() > 1) {
            showFlightListDialog(flightList);
        } else {
            checkTrafficFight(flightList.get(0));
        }
    }

    /**
     * True when the text equals the formatted date of any plan day; the comparison is on strings,
     * so formats must match getFormateDate.
     */
    private boolean isInTrip(String dateString) {
        List<OneDay> list = mPlan.getListOneDay();
        for (int i = 0; i < list.size(); i++) {
            if (dateString.equals(mPlan.getFormateDate(i, mPlan.getStart_time()))) {
                return true;
            }

        }
        return false;
    }

    /**
     * Index of the plan day whose formatted date equals the text, or 0 when none does, which maps
     * an unknown date to the first day. Example: a match on the fourth day returns 3, stored later
     * as day 4.
     */
    private int getTripPosition(String dateString) {
        List<OneDay> list = mPlan.getListOneDay();
        for (int i = 0; i < list.size(); i++) {
            if (dateString.equals(mPlan.getFormateDate(i, mPlan.getStart_time()))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Picks the outDateStatus for a flight. Without a start time dates cannot be checked, so
     * status 0 applies at once. With a start time: both dates in the trip give status 0, departure
     * in but arrival out gives status 1 after confirmation, and departure out gives status 2 after
     * confirmation.
     */
    private void checkTrafficFight(TrafficFlight flight) {
        if (mPlan.getStart_time() <= 0) {
            addFlightInfo(flight, 0);
            return;
        }
        if (isInTrip(flight.getDeparture_date())) {
            if (isInTrip(flight.getArrival_date())) {
                addFlightInfo(flight, 0);
            } else {
                showBeyondDialog(flight, 1);
            }
        } else {
            showBeyondDialog(flight, 2);
        }
    }

    /**
     * Fills the current leg from a flight. With no plan start time, only the arrival day is set to
     * the departure day. Otherwise status 0 maps both dates to their plan days, status 1 maps the
     * departure and copies it to the arrival, and status 2 puts both on the last plan day.
     * Example: a five-day trip with status 2 gives day 5 on both sides. Places, POIs, coordinates
     * and times always come from the flight.
     */
    private void addFlightInfo(TrafficFlight flight, int outDateStatus) {
        TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
        List<OneDay> list = mPlan.getListOneDay();

        if (mPlan.getStart_time() == 0) {
            trafficInfo.setTooneday_id(trafficInfo.getFromoneday_id());
            trafficInfo.setToday(trafficInfo.getFromday());
        } else {
            if (outDateStatus == 0) {
                //日期在旅程内
                String fromDateString = flight.getDeparture_date();
                int fromPosition = getTripPosition(fromDateString);

                trafficInfo.setFromdate_format(fromDateString);
                trafficInfo.setFromday(fromPosition + 1);
                trafficInfo.setFromoneday_id(list.get(fromPosition).getOneday_id());

                String toDateString = flight.getArrival_date();
                int toPosition = getTripPosition(toDateString);

                trafficInfo.setTodate_format(toDateString);
                trafficInfo.setToday(toPosition + 1);
                trafficInfo.setTooneday_id(list.get(toPosition).getOneday_id());

            } else if (outDateStatus == 1) {
                String fromDateString = flight.getDeparture_date();
                int fromPosition = getTripPosition(fromDateString);

                trafficInfo.setFromdate_format(fromDateString);
                trafficInfo.setFromday(fromPosition + 1);
                trafficInfo.setFromoneday_id(list.get(fromPosition).getOneday_id());

                trafficInfo.setTodate_format(trafficInfo.getFromdate_format());
                trafficInfo.setToday(trafficInfo.getFromday());
                trafficInfo.setTooneday_id(trafficInfo.getFromoneday_id());
            } else if (outDateStatus == 2) {
                int position = list.size() - 1;
                trafficInfo.setFromdate_format(mPlan.getFormateDate(position, mPlan.getStart_time()));
                trafficInfo.setFromday(position + 1);
                trafficInfo.setFromoneday_id(list.get(position).getOneday_id());

                trafficInfo.setTodate_format(trafficInfo.getFromdate_format());
                trafficInfo.setToday(trafficInfo.getFromday());
                trafficInfo.setTooneday_id(trafficInfo.getFromoneday_id());
            }

        }
        trafficInfo.setFromplace(flight.getDeparture_cityname());
        trafficInfo.setFromplaceid(flight.getDeparture_cityid());
        trafficInfo.setFrompoiname(flight.getDeparture_poiname());
        trafficInfo.setFrompoilat(flight.getDeparture_lat());
        trafficInfo.setFrompoilng(flight.getDeparture_lng());
        trafficInfo.setStarthours(flight.getDeparture_hours());
        trafficInfo.setStartminutes(flight.getDeparture_minutes());

        trafficInfo.setToplace(flight.getArrival_cityname());
        trafficInfo.setToplaceid(flight.getArrival_cityid());
        trafficInfo.setTopoiname(flight.getArrival_poiname());
        trafficInfo.setTopoilat(flight.getArrival_lat());
        trafficInfo.setTopoilng(flight.getArrival_lng());
        trafficInfo.setEndhours(flight.getArrival_hours());
        trafficInfo.setEndminutes(flight.getArrival_minutes());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Applies train station results to the current leg. With a plan start time, the day comes from
     * the start time of the day the screen opened with, formatted through TimeUtil, and the
     * arrival day is set to match. City fields are cleared and coordinates zeroed; each station
     * supplies only its name and times, and a null station clears that side, times included.
     */
    private void addTrainInfo(StationDetail startStation, StationDetail endStation) {
        TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
        List<OneDay> list = mPlan.getListOneDay();

        if (mPlan.getStart_time() == 0) {
            trafficInfo.setTooneday_id(trafficInfo.getFromoneday_id());
            trafficInfo.setToday(trafficInfo.getFromday());
        } else {
            String fromDateString = TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8(ResLoader.getStringById(R.string.txt_time_format_yyyy_MM_dd), mOneDay.getStartTime());
            int fromPosition = getTripPosition(fromDateString);

            trafficInfo.setFromdate_format(fromDateString);
            trafficInfo.setFromday(fromPosition + 1);
            trafficInfo.setFromoneday_id(list.get(fromPosition).getOneday_id());

            trafficInfo.setTodate_format(trafficInfo.getFromdate_format());
            trafficInfo.setToday(trafficInfo.getFromday());
            trafficInfo.setTooneday_id(trafficInfo.getFromoneday_id());
        }
        if (null != startStation) {
            trafficInfo.setFromplace("");
            trafficInfo.setFromplaceid("");
            trafficInfo.setFrompoiname(startStation.station_name);
            trafficInfo.setFrompoilat(0);
            trafficInfo.setFrompoilng(0);
            trafficInfo.setStarthours(startStation.start_hours);
            trafficInfo.setStartminutes(startStation.start_mins);
        } else {
            trafficInfo.setFromplace("");
            trafficInfo.setFromplaceid("");
            trafficInfo.setFrompoiname("");
            trafficInfo.setFrompoilat(0);
            trafficInfo.setFrompoilng(0);
            trafficInfo.setStarthours(0);
            trafficInfo.setStartminutes(0);
        }

        if (null != endStation) {
            trafficInfo.setToplace("");
            trafficInfo.setToplaceid("");
            trafficInfo.setTopoiname(endStation.station_name);
            trafficInfo.setTopoilat(0);
            trafficInfo.setTopoilng(0);
            trafficInfo.setEndhours(endStation.arrive_hours);
            trafficInfo.setEndminutes(endStation.arrive_mins);
        } else {
            trafficInfo.setToplace("");
            trafficInfo.setToplaceid("");
            trafficInfo.setTopoiname("");
            trafficInfo.setTopoilat(0);
            trafficInfo.setTopoilng(0);
            trafficInfo.setEndhours(0);
            trafficInfo.setEndminutes(0);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Enters edit mode once, only on a non-push screen with at least one leg, and swaps the
     * navigation icon for the save icon; later calls do nothing.
     */
    private void showEdit() {
        if (!isEdit && !isPush && mTraffic != null && !CollectionUtil.isEmpty(mTraffic.getList())) {
            isEdit = true;
            getToolbar().setNavigationIcon(R.drawable.ic_actionbar_save);
        }
    }

    /**
     * Back without edits just finishes; with edits it asks whether to save.
     */
    private void cancelData() {
        if (isEdit) {
            showCancelDialog();
        } else {
            finish();
        }
    }

    /**
     * Save entry point and retry target, with steps in order. Every leg must have both places, or
     * the user is offered to leave unsaved. The amount is read from the footer. isgroup becomes 1
     * with more than one leg and otherwise stays 1 only if it already was. Deleted legs move to
     * the end of the list, removeAll first so a retry cannot add them twice. Then uploadPhoto
     * continues.
     */
    private void saveData() {
        if (!checkDate()) {
            showFinishDialog();
            return;
        }

        mTraffic.setSpend(constructMoney());
        if (mTraffic.getList().size() > 1) {
            mTraffic.setIsgroup(1);
        } else if (mTraffic.getIsgroup() != 1) {
            mTraffic.setIsgroup(0);
        }

        if (CollectionUtil.isNotEmpty(delTrafficInfoList)) {
            mTraffic.getList().removeAll(delTrafficInfoList);
            mTraffic.getList().addAll(delTrafficInfoList);
        }
        uploadPhoto();
    }

    /**
     * False as soon as any leg lacks a departure or arrival place name; an empty list passes.
     */
    private boolean checkDate() {
        boolean b = true;
        for (TrafficInfo item : mTraffic.getList()) {
            if (TextUtil.isEmpty(item.getFromplace()) || TextUtil.isEmpty(item.getToplace())) {
                b = false;
                break;
            }
        }
        return b;
    }

    /**
     * Empty or unparsable amounts become 0, which the footer later shows as an empty field.
     */
    private double constructMoney() {
        return NumberUtil.parseDouble(mEtMoney.getText().toString(), 0);
    }

    /**
     * Empty string when nothing was removed, otherwise CollectionUtil.listToString of the URLs.
     */
    private String getDelString(List<String> delUrls) {
        return CollectionUtil.isNotEmpty(delUrls) ? CollectionUtil.listToString(delUrls) : "";
    }

    /**
     * Opens the coordinate map only for a side that isCustomFromPoi or isCustomToPoi accepts. A
     * side whose POI is zero starts the map at 0, 0; any other starts at its stored coordinates.
     * The result comes back under CUSTOM_LATLNG_REQCODE.
     */
    private void toCustomLatLngMap() {
        TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
        if (isFrom) {
            if (trafficInfo.isCustomFromPoi()) {
                if (trafficInfo.isZeroFromPoi()) {
                    CustomLatLngActivity.startCustomLatLngActivityForResult4Traffic(this, trafficInfo.getFrompoiname(), 0, 0, CUSTOM_LATLNG_REQCODE);
                } else
                    CustomLatLngActivity.startCustomLatLngActivityForResult4Traffic(this, trafficInfo.getFrompoiname(), trafficInfo.getFrompoilat(), trafficInfo.getFrompoilng(), CUSTOM_LATLNG_REQCODE);
            }
        } else {
            if (trafficInfo.isCustomToPoi()) {
                if (trafficInfo.isZeroToPoi()) {
                    CustomLatLngActivity.startCustomLatLngActivityForResult4Traffic(this, trafficInfo.getTopoiname(), 0, 0, CUSTOM_LATLNG_REQCODE);
                } else
                    CustomLatLngActivity.startCustomLatLngActivityForResult4Traffic(this, trafficInfo.getTopoiname(), trafficInfo.getTopoilat(), trafficInfo.getTopoilng(), CUSTOM_LATLNG_REQCODE);
            }
        }
    }

    /**
     * Deletes this traffic from the plan day on the server. Success broadcasts a day refresh and
     * finishes with RESULT_OK and delete_sucess true. Error 100 with a message shows the
     * permission tip; any other failure shows the delete error.
     */
    private void delData() {
        executeHttpTask(1092, PlanHttpUtil.getDeleteOnedayEvent(mPlan.getId(), mOneDay.getOneday_id(), mTrafficId),
                new QyerJsonListener<String>(String.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(String result) {
                        dismissLoadingDialog();
                        QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                        showToast(R.string.success_delete);
                        Intent intent = new Intent();
                        intent.putExtra("delete_sucess", true);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onTaskFailed(int errcode, String errmsg) {
                        dismissLoadingDialog();
                        if (errcode == 100 && !TextUtil.isEmpty(errmsg)) {
                            showToast(R.string.tips_plan_permissions);
                        } else {
                            showToast(R.string.error_delete);
                        }
                    }
                }
        );
    }

    /**
     * When offline, deleted legs are stripped and the retry dialog is shown. New photos are
     * uploaded first and the returned list is passed to executeSave; a failed upload still saves,
     * without photos. With no new photos the save goes out at once.
     */
    private void uploadPhoto() {
        if (DeviceUtil.isNetworkDisable()) {
            removeDelTrafficInfo();
            showNetWorkErrorDialog();
            return;
        }
        if (CollectionUtil.isNotEmpty(mNewPhotoUrls)) {
            mUploadView.uploadPhoto(mNewPhotoUrls, new UploadTask.OnUploadListener() {
                @Override
                public void onUploadPre() {
                    showLoadingDialogNoOutSide();
                }

                @Override
                public void onUploadCompleted(String photolist) {
                    executeSave(photolist);
                }

                @Override
                public void onUploadFailed() {
                    showToast(R.string.submit_photo_failed);
                    executeSave("");
                }
            });
        } else {
            executeSave("");
        }
    }

    /**
     * Posts the traffic with uploaded photos and removed URLs. Success broadcasts a day refresh
     * and caches the traffic with isLoading false, so the database step finishes the screen. On
     * failure the deleted legs are stripped again: 100 leads to the no-permission dialog and other
     * codes to the retry dialog, and any code but 2469999 also shows the save-failed toast.
     */
    private void executeSave(final String photo) {
        executeHttpTask(0, CommonHttpUtil.saveTrafficInfo(mTraffic, mPlan.getId(), photo, getDelString(mDelPhotoUrls)), new QyerJsonListener<Object>(Object.class) {
            @Override
            public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(Object result) {
                ToastUtil.showToast(R.string.save_done);
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                doSaveTrafficDetail2DataBase(mTraffic, false);
            }

            @Override
            public void onTaskFailed(int errcode, String errmsg) {
                if (errcode != 2469999) {
                    ToastUtil.showToast(R.string.save_failed);
                }
                dismissLoadingDialog();
                removeDelTrafficInfo();
                if (errcode == 100) {
                    showNoPermissionDialog();
                } else {
                    showNetWorkErrorDialog();
                }
            }
        });
    }

    /**
     * 根据航班号 查询航班信息
     *
     * @param flightNumber 格式： 航空公司+航班号，如：MU5103
     */
    private void executeFlightInfo(String flightNumber) {
        // Rejects empty text, text of two characters or fewer after trimming, and text with
        // anything but ASCII letters and digits. Example: CA981 splits into airline CA and flight
        // 981.
        if (TextUtil.isEmpty(flightNumber) || flightNumber.trim().length() <= 2 || !flightNumber.matches("^[a-z0-9A-Z]*$")) {
            return;
        }
        final String airLineCode = flightNumber.substring(0, 2);
        final String flightCode = flightNumber.substring(2);
        final String dateString;
        // The lookup date is the leg's departure day formatted from the plan start time; with no
        // start time, or a day not found in the plan, it is empty.
        if (mPlan.getStart_time() > 0) {
            TrafficInfo trafficInfo = mAdapter.getItem(currentPosition);
            if (mPlan.getPosition4OneDayId(trafficInfo.getFromoneday_id()) >= 0) {
                dateString = mPlan.getFormateDate(mPlan.getPosition4OneDayId(trafficInfo.getFromoneday_id()), mPlan.getStart_time());
            } else {
                dateString = "";
            }
        } else {
            dateString = "";
        }

        executeHttpTask(1, CommonHttpUtil.getTrafficFlightInfo(airLineCode, flightCode, dateString), new QyerJsonListener<List<TrafficFlight>>(TrafficFlight.class) {
            @Override
            public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(List<TrafficFlight> result) {
                // An empty result goes to onTaskFailed, which only closes the loading dialog, so
                // the leg stays unchanged.
                if (CollectionUtil.isEmpty(result)) {
                    onTaskFailed(0, "");
                    return;
                } else {
                    dismissLoadingDialog();
                    invalidateFlightInfo(result);
                }
            }

            @Override
            public void onTaskFailed(int errcode, String errmsg) {
                dismissLoadingDialog();
            }
        }
        );
    }

    /**
     * Opens the editor for an existing traffic, or a new one when info is null, without expecting
     * a result.
     */
    public static void startTrafficActivity(Activity activity, Plan plan, OneDay oneDay, Traffic info) {
        Intent intent = new Intent(activity, TrafficEditActivity.class);
        intent.putExtra("plan", plan);
        intent.putExtra("oneDay", oneDay);
        intent.putExtra("traffic", info);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startTrafficActivity but with request code 1, so the caller receives the
     * result set on delete or save.
     */
    public static void startTrafficEditFromPriview(Activity activity, Plan plan, OneDay oneDay, Traffic info) {
        Intent intent = new Intent(activity, TrafficEditActivity.class);
        intent.putExtra("plan", plan);
        intent.putExtra("oneDay", oneDay);
        intent.putExtra("traffic", info);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Starts push mode: no plan or day extras are passed, so initData sets isPush and only
     * trafficId identifies the traffic.
     */
    public static void startActivity4Push(Activity context, String trafficId, boolean isDelay) {
        Intent intent = new Intent(context, TrafficEditActivity.class);
        intent.putExtra("trafficId", trafficId);
        intent.putExtra("isDelay", isDelay);
        context.startActivity(intent);
    }


    /**
     * 从数据库中查询交通安排详情
     */
    public void doLoadTrafficDetailByCache() {
        // Reads the cached traffic by mTraffic's gp_id in the background. A found copy is shown at
        // once, and the server refresh follows whenever the network is up. When offline with no
        // cache, the screen shows a toast and closes. A failed read falls back to the server
        // refresh on the UI thread.
        executeDataBaseTask(999, new DataBaseListener<Traffic>() {
            /**
             * 耗时操作，这里进行sql处理
             */
            @Override
            public Traffic onDoInBackground() {
                return mEventPlanService.findTraffic(mTraffic.getGp_id());
            }

            @Override
            public void onPre() {
            }

            @Override
            public void onSuccess(Traffic traffic) {
                if (null != traffic) {
                    invalidateContent(traffic);
                }

                if (DeviceUtil.isNetworkEnable()) {
                    executeFrameRefresh();
                } else if (null == traffic) {
                    showToast(R.string.tips_no_cache);
                    finish();
                }
            }

            @Override
            public void onFaild() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        if (DeviceUtil.isNetworkEnable()) {
                            executeFrameRefresh();
                        }
                    }
                });
            }
        });
    }

    /**
     * 修改某个交通安排详情到数据库中
     */
    public void doSaveTrafficDetail2DataBase(final Traffic traffic, final boolean isLoading) {
        // Writes the traffic to the local cache under the current day's id, skipped in push mode.
        // With isLoading false, as after a server save, a successful write sets RESULT_OK and
        // finishes. A failed write only closes the loading dialog and keeps the screen open.
        if (traffic == null || isPush) {
            return;
        }
        traffic.setOneday_id(mOneDay.getOneday_id());
        executeDataBaseTask(999, new DataBaseListener<Boolean>() {
            /**
             * 耗时操作，这里进行数据库写入
             */
            @Override
            public Boolean onDoInBackground() {
                return mEventPlanService.saveOrUpdate4Traffic(traffic);
            }

            @Override
            public void onPre() {
            }

            @Override
            public void onSuccess(Boolean isSaved) {
                dismissLoadingDialog();
                if (!isLoading) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFaild() {
                dismissLoadingDialog();
            }
        });
    }
}
