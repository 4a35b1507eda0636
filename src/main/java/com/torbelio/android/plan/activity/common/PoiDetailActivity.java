/*
 * Shows one point of interest in a plan with a collapsing cover image and a detail list, and lets
 * the user add it to a day or to a plan. The static starters put an entry mode and either a
 * PlanPoi or a PoiDetail into the Intent; initData branches on that mode, and the loads it starts
 * always end in refreshViewData, which fills the header and hands mPlanPoi to the recycler
 * adapter. Clicks from the adapter are routed by payload type or string flag into map, phone,
 * remark, comment, photo and error-report flows, and their results come back through
 * onActivityResult keyed by request code. Adding goes from the button or menu through
 * doAddPOifromBt, an opening-day check and a duplicate confirmation to an HTTP request. A custom
 * cover is chained as picker, cropper, token request, upload, then doUpdatePoi.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.database.DataBaseListener;
import com.rentalor.http.task.listener.OtherJsonListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FrescoImageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.add.AddToPlanChooseDayActivity;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.web.MapEventWebActivity;
import com.torbelio.android.plan.activity.more.album.ImageCropActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.adapter.commom.PoiDetailRcyAdapter;
import com.torbelio.android.plan.bean.AddPoiSuccess;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.DealDetail;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.QiniuPic;
import com.torbelio.android.plan.bean.QiniuToken;
import com.torbelio.android.plan.bean.RemarkPicList;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.services.EventPlanService;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.share.ShareConsts;
import com.torbelio.android.plan.share.ShareWeiBo;
import com.torbelio.android.plan.share.ShareWeixin;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.util.UberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * POI详细信息
 *
 */
public class PoiDetailActivity extends QyerActionBarActivity implements Consts, UmengEvent {

    /**
     * Intent extra keys. KEY_PLAN carries a serialized Plan (mode 3), KEY_PLAN_ID a plan id string
     * (modes 0 and 1), KEY_PLAN_POI a PlanPoi (modes 0 and 2) and KEY_PLAN_POI_DETAIL a PoiDetail
     * (modes 1 and 3).
     */
    public final static String KEY_PLAN = "PLAN";
    public final static String KEY_PLAN_ID = "PLAN_ID";
    public final static String KEY_PLAN_POI = "PLAN_POI";
    public final static String KEY_PLAN_POI_DETAIL = "POI_DETAIL";

    /**
     * Extra holding the entry mode that initData reads into mFromType; when it is absent the mode
     * is 0.
     */
    public final static String KEY_FROM_TYPE = "FROM_FROM_TYPE";

    /**
     * Tags passed to executeHttpTask and executeDataBaseTask to identify each request; GET_TOKEN
     * and DO_UPLOAD are the two network steps of a cover upload.
     */
    private final static int HTTP_TASK_WHAT_GET_TOKEN = 2;
    private final static int HTTP_TASK_WHAT_DO_UPLOAD = 3;
    private final static int HTTP_TASK_WHAT_LOAD_POI_DETAIL = 4;
    private final static int HTTP_TASK_WHAT_LOAD_PLAN_POI_DETAIL_CACHE = 5;
    private final static int HTTP_TASK_WHAT_LOAD_PLAN_POI_DETAIL_NET = 6;
    private final static int HTTP_TASK_WHAT_ADD = 7;

    /**
     * Shared by both nearby starters. A RESULT_OK arriving under this code is passed on to this
     * screen's caller and this screen finishes, so a stack of nested nearby detail screens closes
     * back to the first caller.
     */
    public final static int REQ_4_NEARBY_ADD = 2184;

    /**
     * Request codes checked in onActivityResult. The image selector and the "remark" result are
     * matched there by the literal values 101 and 99 instead.
     */
    private final int REQ_4_COMMENT = 2457;
    private final int REQ_4_LOGIN = 1911;
    private final int REQ_4_CUSTOM_LATLNG = 1638;
    public final int REQUEST_CROP_PHOTO = 0x333;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.frescoImageView)
    FrescoImageView mIvCover;

    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tvPicTotal)
    TextView mTvPicTotal;
    @BindView(R.id.subTitle)
    TextView mTvSubTitle;

    @BindView(R.id.recyclerview)
    RecyclerView mRecycv;

    @BindView(R.id.fabAdd)
    FloatingActionButton mFabAdd;

    @BindView(R.id.llBottomControl)
    View mllBottomControl;
    @BindView(R.id.tvPrice)
    TextView mTvPrice;

    /**
     * Cropped cover bytes. They are kept from the crop result until the token request succeeds,
     * because the upload needs both the bytes and the token.
     */
    private byte[] mBitmap;
    /**
     * Set only in mode 3; used for the whole-plan duplicate check, for nearby adds and to keep
     * nested nearby screens on the same plan.
     */
    public Plan mBasePlan = null;
    /**
     * The current day, taken from OneDayManager in modes 0 and 1. In mode 1 a null day turns off
     * every add control.
     */
    private OneDay mOneDay = null;
    /**
     * The POI being shown. Cache and network loads replace the whole object, so listeners read
     * this field each time they run rather than holding their own copy.
     */
    PlanPoi mPlanPoi = null;
    private PoiDetail mPoiDetail = null;
    private PoiDetailRcyAdapter mPoiDetailRcyAdapter;

    /**
     * Upload key and token from the token response; doUploadFileTask reads both.
     */
    private String mKey;
    private String mToken;
    private String mPhotoPath;

    /**
     * Plan id sent with add and update requests. It comes from the extra in modes 0 and 1 and from
     * mBasePlan in mode 3, and keeps its empty default in mode 2.
     */
    public String mPlanId = "";
    /**
     * Created only in mode 0, the only mode that reads from or writes to the local database.
     */
    private EventPlanService mEventPlanService;
    /**
     * Whether the toolbar's add item is visible. The layout listener keeps it opposite to the
     * button's visibility, so add is offered in one place at a time.
     */
    private boolean mIsShowMenuAdd = false;
    public int mFromType = 0;//0是oneday，1是choose，2是helper,3附近

    /**
     * On API 21 and above, content is laid out behind a transparent status bar so the cover image
     * can reach the top edge; the flags are set before the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.act_poi_detail2);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, the from-a-day path.
        mFromType = getIntent().getIntExtra(KEY_FROM_TYPE, 0);
        switch (mFromType) {
            case 0:
                // Mode 0 opens a POI that is already in a plan. The embedded PoiDetail is shown
                // until the cache or network copy arrives.
                mOneDay = QyerApplication.getOneDayManager().getOneDay();
                mPlanPoi = (PlanPoi) getIntent().getSerializableExtra(KEY_PLAN_POI);
                mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);
                mPoiDetail = mPlanPoi.getPoiDetail();
                // dialogStr is set up front, so adding from this mode always asks for confirmation
                // first.
                dialogStr = ResLoader.getStringById(R.string.tips_add_poi_has_added);
                // The weekday from the day's start time, minus one, is stored on the PlanPoi. A
                // start time of zero or less leaves the PlanPoi's weekday unchanged.
                if (mOneDay != null && mOneDay.getStartTime() > 0) {
                    mPlanPoi.setWeekday(DateUtil.getWeekInt(mOneDay.getStartTime()) - 1);
                }
                mEventPlanService = new EventPlanService();
                // Mode 0 reads the database first; that load then decides whether to go to the
                // network.
                doLoadPlanPoiByCache();
                break;
            case 1:
                mOneDay = QyerApplication.getOneDayManager().getOneDay();
                mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);
                // Mode 1 wraps the passed PoiDetail in a new PlanPoi whose pid is the detail id.
                // It has no plan-poi id yet, which only the add response fills in.
                mPoiDetail = (PoiDetail) getIntent().getSerializableExtra(KEY_PLAN_POI_DETAIL);
                mPlanPoi = new PlanPoi();
                mPlanPoi.setPid(mPoiDetail.getId());
                mPlanPoi.setPoiDetail(mPoiDetail);
                // With no current day there is nowhere to add to, so the button is hidden and the
                // menu item stays off.
                if (mOneDay == null) {
                    mIsShowMenuAdd = false;
                    hideFabAdd();
                } else {
                    showView(mFabAdd);
                    if (mOneDay.getStartTime() > 0) {
                        mPlanPoi.setWeekday(DateUtil.getWeekInt(mOneDay.getStartTime()) - 1);
                    }
                }
                if (mOneDay != null) {
                    // The confirmation text is set only when the day already holds this POI.
                    // Otherwise dialogStr stays empty and adding skips the dialog.
                    if (mOneDay.isHavePoiDetail(mPoiDetail)) {
                        dialogStr = getString(R.string.tips_today_exist);
                    }
                }
                doLoadPoiDetailByNet();
                break;
            case 2:
                // Mode 2 is view-only: both add controls are off and only the detail is refreshed
                // from the network.
                mPlanPoi = (PlanPoi) getIntent().getSerializableExtra(KEY_PLAN_POI);
                mPoiDetail = mPlanPoi.getPoiDetail();
                hideFabAdd();
                mIsShowMenuAdd = false;
                doLoadPoiDetailByNet();
                break;
            case 3:
                // Mode 3 needs a Plan in the Intent. The plan id is taken from it, and the
                // duplicate check covers the whole plan instead of one day.
                mBasePlan = (Plan) getIntent().getSerializableExtra(KEY_PLAN);
                mPlanId = mBasePlan.getId();
                mPoiDetail = (PoiDetail) getIntent().getSerializableExtra(KEY_PLAN_POI_DETAIL);
                mPlanPoi = new PlanPoi();
                mPlanPoi.setPid(mPoiDetail.getId());
                mPlanPoi.setPoiDetail(mPoiDetail);
                showView(mFabAdd);
                if (mBasePlan.isHasPoiDetail(mPoiDetail)) {
                    dialogStr = getString(R.string.tips_plan_exist);
                }
                doLoadPoiDetailByNet();
                break;
        }
    }

    /**
     * Clears the CoordinatorLayout anchor before hiding the button, so it is no longer placed
     * against its anchor view. The modes that call this never attach the layout listener below.
     */
    public void hideFabAdd() {
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) mFabAdd.getLayoutParams();
        p.setAnchorId(View.NO_ID);
        mFabAdd.setLayoutParams(p);
        ViewUtil.goneView(mFabAdd);
    }

    @Override
    protected void initTitleView() {
        goneView(getToolbar());
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        mCollapsingToolbarLayout.setTitleEnabled(false);
    }

    private void initTitleAdd() {
    }

    @Override
    protected void initContentView() {
        mFabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAddPOifromBt();
            }
        });
        // The listener is attached only when adding is possible: a day exists outside mode 2, or a
        // plan exists in mode 3. It reads mOneDay, mBasePlan and mFromType, so it only works if
        // initData has set them first. Whenever the button is laid out gone, the menu add item is
        // turned on, and the other way round. invalidateOptionsMenu makes onPrepareOptionsMenu
        // apply the change.
        if ((mOneDay != null && mFromType != 2) || (mBasePlan != null && mFromType == 3)) {
            mFabAdd.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (v.getVisibility() == View.GONE) {
                        if (!mIsShowMenuAdd) {
                            mIsShowMenuAdd = true;
                        }
                    } else {
                        if (mIsShowMenuAdd) {
                            mIsShowMenuAdd = false;
                        }
                    }
                    invalidateOptionsMenu();
                }
            });
        }
        mPoiDetailRcyAdapter = new PoiDetailRcyAdapter();
        mRecycv.setLayoutManager(new LinearLayoutManager(this));
        mRecycv.setAdapter(mPoiDetailRcyAdapter);
        mPoiDetailRcyAdapter.setRatingBarViewChageListener(new PoiDetailRcyAdapter.OnRatingBarViewChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating) {
                // Only a positive rating opens the editor. The float is cast to int, so 3.5
                // becomes 3. Users who are not logged in go to login first.
                if (rating > 0) {//只有大于0时生效
                    if (QyerApplication.getUserManager().isNotLogin()) {
                        LoginActivityNew.startActivityForResultByLogin(PoiDetailActivity.this, REQ_4_LOGIN);
                    } else {
                        PoiDetailEditCommentActivity.startActivityForResult(PoiDetailActivity.this, REQ_4_COMMENT, mPlanPoi.getPid(), mPlanPoi.getPoiDetail().getPoiNameStr(), (int) rating);
                    }
                }
            }
        });
        mPoiDetailRcyAdapter.setOnItemViewClickTListener(new OnItemViewClickTListener() {
            @Override
            public void onItemViewClick(int position, View view, Object t) {
                // String flags are honoured only when they come from position 0, the header row.
                if (position == 0 && t != null && (t instanceof String)) {
                    String flag = t.toString();
                    switch (flag) {
                        case "click_note":
                            if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                                return;
                            }
                            if (mPlanPoi.isHaveRemark()) {
                                toDoRemark();
                            }
                            break;
                        case "click_note_add":
                            toDoRemark();
                            break;
                        case "click_address":
                            // The address and navigate flags share one dialog, which can offer to
                            // correct the coordinates before leaving for a map.
                            showUpdateOrNavigationDialog();
                            break;
                        case "click_map_navigate":
                            showUpdateOrNavigationDialog();
                            break;
                        case "click_map":
                            toShowMap(false);
                            break;
                        case "click_map_waycard":
                            toWayCardActivity();
                            break;
                        case "click_map_uber":
                            onUmengEvent("poiDetail_clickUber");
                            // Latitude and longitude are turned into strings by appending them to
                            // an empty string.
                            UberUtils.toUber(PoiDetailActivity.this, mPlanPoi.getPoiDetail().getLat() + "", mPlanPoi.getPoiDetail().getLng() + "", mPlanPoi.getPoiDetail().getName());
                            break;
                        case "click_phone":
                            showCallPhoneNumDialog(mPlanPoi.getPoiDetail().getPhone());
                            break;
                        case "click_net":
                            startInsideWebBrowser(mPlanPoi.getPoiDetail().getSite());
                            break;
                        case "click_error":
                            showErrorInfoUpdate();
                            break;
                    }

                } else if (t instanceof PoiDetail) {

                    // A nearby POI tapped in mode 3 opens in mode 3 with the same Plan and
                    // REQ_4_NEARBY_ADD, so its add result comes back here. In any other mode it
                    // opens in mode 1 with request code 0.
                    PoiDetail mPoiDetail = (PoiDetail) t;
                    if (mPoiDetail != null) {
                        if (mFromType == 3) {
                            startPoiDetailActivityForResultFromNearBy(PoiDetailActivity.this, mPoiDetail, mBasePlan);
                        } else {
                            startPoiDetailActivityForResultFromAdd(PoiDetailActivity.this, mPoiDetail, mPlanId, 0);
                        }
                    }
                } else if (t instanceof DealDetail) {
                    DealDetail mDealDetail = (DealDetail) t;
                    DealDetailWebActivity.startActivity(PoiDetailActivity.this, mDealDetail.getHref());
                } else if (t instanceof Comment) {
                    Comment mComment = (Comment) t;
                    if (mComment != null) {
                        PoiDetailEditCommentActivity.startActivityForResult(PoiDetailActivity.this, REQ_4_COMMENT, mPlanPoi.getPid(), mPlanPoi.getPoiDetail().getPoiNameStr(), mComment);
                    }
                } else if (view instanceof RatingBar && t == null) {
                    onUmengEvent("poidetail_dianpingbutton");
                    if (QyerApplication.getUserManager().isNotLogin()) {
                        LoginActivityNew.startActivityForResultByLogin(PoiDetailActivity.this, REQ_4_LOGIN);
                    } else {
                        PoiDetailEditCommentActivity.startActivityForResult(PoiDetailActivity.this, REQ_4_COMMENT, mPlanPoi.getPid(), mPlanPoi.getPoiDetail().getPoiNameStr(), 0);
                    }
                } else if (t instanceof List) {
                    // A List payload holds image URLs, and position is used as the photo to start
                    // on.
                    toShowPhoto(position, (ArrayList<String>) t);
                } else {
                    // Any other payload opens the full comment list with the comments already
                    // loaded.
                    CommentListActivity.startCommentListActivityFromPoiDetail(PoiDetailActivity.this, mPlanPoi.getPid(), mPlanPoi.getPoiDetail().getComments());
                }
            }
        });
        mllBottomControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the POI's page only when the URL is non-empty and the network is up.
                // refreshViewData shows this bar only for last-minute POIs that have a URL.
                if (!TextUtil.isEmpty(mPlanPoi.getPoiDetail().getUrl()) && DeviceUtil.isNetworkEnable()) {
                    WebBrowserActivity.startWebBrowserActivity(PoiDetailActivity.this, mPlanPoi.getPoiDetail().getUrl(), true, false);
                }
            }
        });
    }

    /**
     * Rebuilds the header and the list from mPlanPoi and does nothing when it is null. It is
     * called after every load and edit. The cover's click listener is set again on each call,
     * except for a non-custom POI with no pictures, where none is set.
     */
    private void refreshViewData() {
        if (mPlanPoi == null) {
            return;
        }
        mToolbar.setTitle("");
        // Custom and last-minute POIs use the PlanPoi's own title with no subtitle. Others show
        // the detail name, with the English name as a subtitle unless it is blank.
        if (mPlanPoi.isCustomPoi() || mPlanPoi.getPoiDetail().isLastminute()) {
            mTvTitle.setText(mPlanPoi.getTitle());
            goneView(mTvSubTitle);
        } else {
            mTvTitle.setText(mPlanPoi.getPoiDetail().getName());
            if (TextUtil.isEmptyTrim(mPlanPoi.getPoiDetail().getEn_name())) {
                goneView(mTvSubTitle);
            } else {
                showView(mTvSubTitle);
                mTvSubTitle.setText(mPlanPoi.getPoiDetail().getEn_name());
            }
        }
        mIvCover.setImageURI(mPlanPoi.getPoiDetail().getBigPicUri());
        // For a custom POI, tapping the cover opens the single-image selector under request 101,
        // which starts the cover upload chain.
        if (mPlanPoi.isCustomPoi()) {
            showView(mTvPicTotal);
            mTvPicTotal.setText("点击上传封面");
            mIvCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultiImageSelectorActivity.startActivitySingle4Result(PoiDetailActivity.this, true, 101);
                }
            });
        } else {
            // A picture count of zero hides the counter. Otherwise the counter shows the number
            // and tapping the cover opens the picture list.
            if (mPlanPoi.getPoiDetail().pic_total == 0) {
                goneView(mTvPicTotal);
            } else {
                showView(mTvPicTotal);
                mTvPicTotal.setText(mPlanPoi.getPoiDetail().pic_total + "");
                mIvCover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PicListActivity.startPicListlActivity(PoiDetailActivity.this, mPlanPoi.getPoiDetail().getId(), mPlanPoi.getPoiDetail().getName());
                    }
                });
            }
        }


        if (mPlanPoi.getPoiDetail().isLastminute() && !TextUtil.isEmpty(mPlanPoi.getPoiDetail().getUrl())) {
            showView(mllBottomControl);
            mTvPrice.setText(mPlanPoi.getPoiDetail().getFormatPriceQi());
        } else {
            goneView(mllBottomControl);
        }
        // The adapter gets the PlanPoi together with the mode, so it can vary the rows by entry
        // path.
        mPoiDetailRcyAdapter.setData(mPlanPoi, mFromType);
        mPoiDetailRcyAdapter.notifyDataSetChanged();
    }

    /**
     * Used by modes 1, 2 and 3 and keyed by mPoiDetail's id. A result replaces only the pid and
     * the detail, so weekday and other PlanPoi fields set in initData are kept. On failure the
     * screen still renders from the Intent data.
     */
    private void doLoadPoiDetailByNet() {
        executeHttpTask(HTTP_TASK_WHAT_LOAD_POI_DETAIL, CommonHttpUtil.getPoiDetail(mPoiDetail.getId()), new QyerJsonListener<PoiDetail>(PoiDetail.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(PoiDetail result) {
                dismissLoadingDialog();
                if (mPlanPoi != null) {
                    mPlanPoi.setPid(result.getId());
                    mPlanPoi.setPoiDetail(result);
                }
                refreshViewData();
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                dismissLoadingDialog();
                refreshViewData();
            }
        });
    }

    /**
     * Reads the stored PlanPoi by its plan-poi id off the UI thread. The stored copy is used only
     * if it has a detail, and it takes over the weekday worked out in initData. After rendering it
     * goes to the network only when online; a database failure goes to the network directly.
     */
    private void doLoadPlanPoiByCache() {
        executeDataBaseTask(HTTP_TASK_WHAT_LOAD_PLAN_POI_DETAIL_CACHE, new DataBaseListener<PlanPoi>() {
            @Override
            public PlanPoi onDoInBackground() {
                return mEventPlanService.findPlanPoi(mPlanPoi.getId());
            }

            @Override
            public void onSuccess(PlanPoi result) {
                if (result != null && result.getPoiDetail() != null) {
                    result.setWeekday(mPlanPoi.getWeekday());
                    mPlanPoi = result;
                }
                refreshViewData();
                if (DeviceUtil.isNetworkEnable()) {
                    doLoadPlanPoiByNet();
                }
            }

            @Override
            public void onFaild() {
                doLoadPlanPoiByNet();
            }

            @Override
            public void onPre() {

            }
        });
    }

    /**
     * Refreshes a mode-0 POI from the server. The loading dialog is posted with runOnUiThread
     * before the request. The result takes over the current weekday, replaces mPlanPoi, is
     * rendered, and is then written to the database so the next cache read is current. On failure
     * the cached view stays.
     */
    public void doLoadPlanPoiByNet() {
        executeHttpTask(HTTP_TASK_WHAT_LOAD_PLAN_POI_DETAIL_NET, CommonHttpUtil.getPlanPoi(mPlanPoi.getId()), new QyerJsonListener<PlanPoi>(PlanPoi.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingDialogNoOutSide();
                    }
                });
            }

            @Override
            public void onTaskResult(PlanPoi result) {
                dismissLoadingDialog();
                if (mPlanPoi != null) {
                    result.setWeekday(mPlanPoi.getWeekday());
                    mPlanPoi = result;
                }
                refreshViewData();
                doSavePlanPoi(result);
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * A null PlanPoi is skipped; otherwise the local database row is inserted or updated.
     */
    private void doSavePlanPoi(PlanPoi planPoi) {
        if (planPoi == null) {
            return;
        }
        mEventPlanService.saveOrUpdate4Poi(planPoi);
    }

    /**
     * Sends the PlanPoi, with its new coordinates or cover, to the server for this plan and its
     * day. Callers change the local fields before calling, and a failure shows the error without
     * undoing them. On success the day-refresh broadcast lets other screens reload.
     */
    public void doUpdatePoi(PlanPoi poi) {
        executeHttpTask(REQ_4_COMMENT, CommonHttpUtil.updatePoiLatLon(mPlanId, mPlanPoi.getOneday_id(), poi, "", ""), new QyerJsonListener<RemarkPicList>(RemarkPicList.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(RemarkPicList result) {
                dismissLoadingDialog();
                refreshViewData();
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                showToast(errMsg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Loads the comment of current user for a specific POI.
     */
    private void doLoadMyComment() {
        // Runs after a successful login so the rating row shows any comment the user has already
        // written; a failure leaves the screen as it is.
        executeHttpTask(1, PlanHttpUtil.getCommentDetailPath(mPlanPoi.getPoiDetail().getId()), new QyerJsonListener<Comment>(Comment.class) {
            @Override
            public void onTaskResult(Comment result) {
                mPlanPoi.getPoiDetail().setScore(result);
                refreshViewData();
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                // Does nothing.
            }
        });
    }

    private void toWayCardActivity() {
        // Needs a PlanPoi whose detail has a non-empty name; otherwise the tap does nothing.
        if (mPlanPoi != null && !mPlanPoi.getPoiDetail().getName().isEmpty()) {
            WayCardActivity.startActivityFromPoi(PoiDetailActivity.this, mPlanPoi, mPlanId);
        }
    }

    /**
     * 从某天的行程进入
     */
    public static void startPoiDetailActivityFromOneDay(Activity activity, PlanPoi planPoi, String planId) {
        // Mode 0, started without a result; the PlanPoi must carry its plan-poi id for the cache
        // and network loads.
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        intent.putExtra(KEY_PLAN_POI, planPoi);
        intent.putExtra(KEY_PLAN_ID, planId);

        intent.putExtra(KEY_FROM_TYPE, 0);
        activity.startActivity(intent);
    }

    /**
     * 从添加列表进入，结果返回给fragment
     */
    public static void startPoiDetailActivityForResultFromAdd2(Activity activity, Fragment fragment, PoiDetail poiDetail, String planId, int reqCode) {
        // Mode 1, with the result sent to the fragment's onActivityResult; the activity is used
        // only as the Intent's context.
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_PLAN_POI_DETAIL, poiDetail);
        intent.putExtra(KEY_FROM_TYPE, 1);
        fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * 从添加列表进入
     */
    public static void startPoiDetailActivityForResultFromAdd(Activity activity, PoiDetail poiDetail, String planId, int reqCode) {
        // Mode 1, with the result sent to the calling activity under reqCode; a successful add
        // returns RESULT_OK.
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_PLAN_POI_DETAIL, poiDetail);
        intent.putExtra(KEY_FROM_TYPE, 1);
        activity.startActivityForResult(intent, reqCode);
    }

    public static void startPoiDetailActivityForResultFromNearBy(Activity activity, PoiDetail poiDetail, Plan basePlan) {
        // Mode 3, always under REQ_4_NEARBY_ADD, so the caller can pass the result further up the
        // chain.
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        intent.putExtra(KEY_PLAN, basePlan);
        intent.putExtra(KEY_PLAN_POI_DETAIL, poiDetail);
        intent.putExtra(KEY_FROM_TYPE, 3);
        activity.startActivityForResult(intent, REQ_4_NEARBY_ADD);
    }

    public static void startPoiDetailActivityForResultFromGuide(Activity activity, String poiId, String planId) {
        // Mode 3 from only two ids: the Plan and PoiDetail hold nothing but their id, and the
        // network load fills in the detail.
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        Plan basePlan = new Plan();
        basePlan.setId(planId);
        intent.putExtra(KEY_PLAN, basePlan);
        PoiDetail poiDetail = new PoiDetail();
        poiDetail.setId(poiId);
        intent.putExtra(KEY_PLAN_POI_DETAIL, poiDetail);
        intent.putExtra(KEY_FROM_TYPE, 3);
        activity.startActivityForResult(intent, REQ_4_NEARBY_ADD);
    }

    /**
     * 从其他攻略进入
     */
    public static void startPoiDetailActivityFromOtherPlan(Activity activity, PlanPoi planPoi) {
        // Mode 2, started without a result and with no plan id.
        Intent intent = new Intent(activity, PoiDetailActivity.class);
        intent.putExtra(KEY_PLAN_POI, planPoi);
        intent.putExtra(KEY_FROM_TYPE, 2);
        activity.startActivity(intent);
    }

    /**
     * @category 分享当前POI
     */
    private void toSharePoi(PlanPoi planPoi) {
        // Shares the pid, name and large picture URL of the POI; a null PlanPoi does nothing.
        if (planPoi == null) {
            return;
        }
        final ShareBean shareBean = new ShareBean();
        shareBean.setPid(planPoi.getPid());
        shareBean.setTitle(planPoi.getPoiDetail().getName());
        shareBean.setImageUrl(planPoi.getPoiDetail().getBigPic());
        DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_POI, shareBean, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    //附近
    private void doAddNearbyPoi() {
        // Mode 3 add: needs network and edit permission, sets the PlanPoi title from the Chinese
        // name, then hands the Plan and PlanPoi to the day chooser.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
        } else {
            if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
                return;
            }
            mPlanPoi.setTitle(mPlanPoi.getPoiDetail().getCn_name());
            AddToPlanChooseDayActivity.StartAddToPlanChooseDayActivityFromNearby(PoiDetailActivity.this, mBasePlan, mPlanPoi);//直接进入activity
        }
    }

    //放入oneday
    private void doAddPoiToOneDay() {
        // Day add. At 40 or more events it stops with a toast. On success it stores the server id,
        // appends the event to the in-memory day, sends three refresh broadcasts, returns
        // RESULT_OK and closes. Any exception while preparing the request is printed and closes
        // the screen.
        try {
            onUmengEvent("poiDetail_addtoDailyview");
            if (mOneDay.getPoiEvents().size() >= 40) {
                showToast(R.string.tips_poi_maxnum);
                return;
            }
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.error_no_network);
            } else {
                executeHttpTask(HTTP_TASK_WHAT_ADD, CommonHttpUtil.addPoi2OneDay(mPlanId, mOneDay.getId(), mPlanPoi, mPlanPoi.getPoiDetail().getCategory_id()), new QyerJsonListener<AddPoiSuccess>(AddPoiSuccess.class) {
                    @Override
                    public void onTaskPre() {
                        super.onTaskPre();
                        showLoadingDialogNoOutSide();
                    }

                    @Override
                    public void onTaskResult(AddPoiSuccess result) {
                        dismissLoadingDialog();
                        // A response with no id only dismisses the loading dialog, and the screen
                        // stays open.
                        if (result != null && TextUtil.isNotEmpty(result.getId())) {
                            mPlanPoi.setId(result.getId());
                            mPlanPoi.setPid(mPlanPoi.getPoiDetail().getId());
                            QyerApplication.getOneDayManager().getOneDay().getEventInfoList().add(mPlanPoi.toEventInfo());
                            showToast(getResources().getString(R.string.txt_add_status_success));
                            QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                            QyerApplication.getOneDayManager().sendRefreshPlanPreviewBroadcast();
                            QyerApplication.getOneDayManager().sendRefreshAddPoiList(mPlanPoi.getPid());
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onTaskFailed(int errType, String errMsg) {
                        dismissLoadingDialog();
                        // Error type 100 with a message shows the server's text; every other
                        // failure shows the generic add error.
                        if (errType == 100 && !TextUtil.isEmpty(errMsg)) {
                            showToast(errMsg);
                        } else {
                            showToast(R.string.error_add);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }


    /**
     * Confirmation text shown before adding. An empty value means add without asking; initData
     * sets it for modes 0, 1 and 3.
     */
    private String dialogStr = "";

    /**
     * First stage of a day add. When isNotOpenToday() returns 0, a warning naming the day's
     * weekday must be confirmed before the duplicate stage runs. So a POI that meets both
     * conditions shows two dialogs before the request is sent.
     */
    private void checkEventIsOpen4theDay() {
        if (mPlanPoi.isNotOpenToday() == 0) {
            DialogUtil.getCommonConfirmDialog(PoiDetailActivity.this, mPlanPoi.getPoiDetail().getName() + getString(R.string.tips_poi_openday_add, mOneDay.getWeekDayCN()),
                    ResLoader.getStringById(R.string.txt_cancel), ResLoader.getStringById(R.string.txt_confirm),
                    new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    },
                    new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            doCheckDialogStr();
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            doCheckDialogStr();
        }
    }

    private void doCheckDialogStr() {
        // Second stage: with empty dialogStr the add runs at once, otherwise only after the user
        // confirms.
        if (TextUtil.isEmpty(dialogStr)) {
            doAddPoiToOneDay();
        } else {
            DialogUtil.getCommonConfirmDialog(PoiDetailActivity.this, dialogStr,
                    ResLoader.getStringById(R.string.txt_cancel), ResLoader.getStringById(R.string.txt_confirm),
                    new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    },
                    new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            doAddPoiToOneDay();
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * @category 显示更新地址或者前往第三方地图
     */
    private void showUpdateOrNavigationDialog() {
        // With no address but non-zero coordinates, the user chooses between correcting the
        // coordinates and opening an outside map. In every other case toShowMap(true) is called
        // directly, and it handles zero coordinates itself.
        if (TextUtil.isEmpty(mPlanPoi.getAddress()) && mPlanPoi.isZero() == false) {
            DialogUtil.getCommonConfirmDialog(PoiDetailActivity.this, getString(R.string.tips_map_updategeo_or_toothermap),
                    getString(R.string.tips_txt), getString(R.string.tips_map_updategeo), getString(R.string.tips_map_toothermap),
                    new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            onUmengEvent("poiDetail_coordinate_alerts_change");
                            CustomLatLngActivity.startCustomLatLngActivityForResult4Poi(PoiDetailActivity.this, mPlanPoi.getTitle(), mPlanPoi.getLat(), mPlanPoi.getLng(), REQ_4_CUSTOM_LATLNG);
                            dialog.dismiss();
                        }
                    },
                    new BaseDialog.OnClickListener() {
                        @Override
                        public void onClick(BaseDialog dialog) {
                            toShowMap(true);
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            toShowMap(true);

        }
    }

    private void toShowPhoto(int position, List<String> imgs) {
        // position is the photo to start on within imgs.
        QyerListPhotoViewActivity.startListPhotoViewActivity(PoiDetailActivity.this, imgs, position);
    }

    /**
     * @category 展示对话框
     */
    protected void showCallPhoneNumDialog(String phonenum) {
        // Text equal to the no-title resource is treated as no number. Otherwise the number is
        // split on the first separator found, checked in this order: full-width semicolon, slash,
        // full-width comma, ASCII comma. indexOf must be above 0, so a separator in the first
        // position does not count. For example "123/456" gives a two-item picker, while "123"
        // starts the call directly.
        if (!phonenum.equals(ResLoader.getStringById(R.string.txt_no_title))) {
            String[] itemsString = null;
            try {
                if (phonenum.indexOf("；") > 0) {
                    itemsString = phonenum.split("；");
                } else if (phonenum.indexOf("/") > 0) {
                    itemsString = phonenum.split("/");
                } else if (phonenum.indexOf("，") > 0) {
                    itemsString = phonenum.split("，");
                } else if (phonenum.indexOf(",") > 0) {
                    itemsString = phonenum.split(",");
                } else {
                    startCallActivity(phonenum);
                }

                if (itemsString != null) {
                    final String[] inTempStrings = itemsString;
                    DialogUtil.getCommonListViewDialog(PoiDetailActivity.this, ResLoader.getStringById(R.string.dialog_title_call_phone), itemsString, new ListDialog.OnDialogItemClickListener() {
                        @Override
                        public void onDialogItemClick(Dialog dialog, int position) {
                            startCallActivity(inTempStrings[position]);
                            dialog.dismiss();
                        }
                    }).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @category 展示对话框
     */
    private void showErrorInfoUpdate() {

        // Login comes first. In the list, items 0 and 1 open the detail's two contribution pages
        // in the browser, items 2 and 3 send suggestion types "1" and "2", and any other item only
        // closes the dialog.
        if (QyerApplication.getUserManager().isNotLogin()) {
            LoginActivityNew.startActivityForResultByLogin(PoiDetailActivity.this, REQ_4_LOGIN);
        } else {
            DialogUtil.getCommonListViewDialog(PoiDetailActivity.this, ResLoader.getStringById(R.string.dialog_title_list), getResources().getStringArray(R.array.poiErrorUpdate), new ListDialog.OnDialogItemClickListener() {
                @Override
                public void onDialogItemClick(Dialog dialog, int position) {
                    if (mPlanPoi == null) {
                        return;
                    }
                    switch (position) {
                        case 0:
                            WebBrowserActivity.startWebBrowserActivity(PoiDetailActivity.this, mPlanPoi.getPoiDetail().contrib_url, true, false);
                            break;
                        case 1:
                            WebBrowserActivity.startWebBrowserActivity(PoiDetailActivity.this, mPlanPoi.getPoiDetail().contribmap_url, true, false);
                            break;
                        case 2:
                            doUpdateErrorInfo("1");
                            break;
                        case 3:
                            doUpdateErrorInfo("2");
                            break;
                    }
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void doUpdateErrorInfo(String type) {
        // Posts the suggestion for this POI. Only success shows a toast; failure just closes the
        // loading dialog.
        executeHttpTask(136, CommonHttpUtil.contribsuggest(mPlanPoi.getPoiDetail().getId(), type), new QyerJsonListener<String>(String.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(String result) {
                dismissLoadingDialog();
                showToast(ResLoader.getStringById(R.string.success_send_message));
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                dismissLoadingDialog();
            }
        });
    }

    //放入备注内容
    private void toDoRemark() {
        // The permission check shows its own toast and stops; otherwise the remark screen opens
        // with the plan id and the PlanPoi.
        if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
            return;
        }
        PoiRemarksActivity.startRemarksActivity(PoiDetailActivity.this, mPlanId, mPlanPoi);
    }

    /**
     * flag true is the navigation path, false the in-app map. With zero coordinates, true opens
     * the coordinate picker at 0,0 and false only shows a toast. With real coordinates, true opens
     * an outside map at the detail's coordinates and false opens the web map with stations and
     * food POIs.
     */
    private void toShowMap(boolean flag) {
        if (mPlanPoi == null) {
            return;
        }
        if (mPlanPoi.isZero()) {
            if (flag) {
                onUmengEvent("poiDetail_coordinate");
                CustomLatLngActivity.startCustomLatLngActivityForResult4Poi(this, mPlanPoi.getTitle(), 0, 0, REQ_4_CUSTOM_LATLNG);
            } else {
                showToast(R.string.tips_no_latlng);
            }
        } else {
            onUmengEvent("poiDetail_coordinate_alerts_map");
            if (flag) {
                MapUtils.start2Map(PoiDetailActivity.this, mPlanPoi.getPoiDetail().getLat(), mPlanPoi.getPoiDetail().getLng(), mPlanPoi.getPoiDetail().getName());
            } else {
                MapEventWebActivity.starActivity4Poi(PoiDetailActivity.this, mPlanId, mPlanPoi.getPoiDetail(), mPlanPoi.getPoiDetail().getStations(), mPlanPoi.getPoiDetail().getFoodpoilist());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu holds the question, add and share items that onPrepareOptionsMenu then shows or
        // hides.
        getMenuInflater().inflate(R.menu.menu_act_poi, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The add item follows mIsShowMenuAdd. Share and question are hidden for custom and
        // last-minute POIs, which have no shared public page.
        MenuItem menuadd = menu.findItem(R.id.toAdd);
        MenuItem menuquestion = menu.findItem(R.id.toQuestion);
        MenuItem mSharePoi = menu.findItem(R.id.toShare);

        if (mIsShowMenuAdd) {
            menuadd.setVisible(true);
        } else {
            menuadd.setVisible(false);
        }
        if (mPlanPoi.isCustomPoi() || mPlanPoi.getPoiDetail().isLastminute()) {
            mSharePoi.setVisible(false);
            menuquestion.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, including any id not listed.
        switch (item.getItemId()) {
            case R.id.toQuestion:
                toAskActivity();
                break;
            case R.id.toAdd:
                doAddPOifromBt();
                break;
            case R.id.toShare:
                toSharePoi(mPlanPoi);
                break;
        }
        return true;
    }

    /**
     * @category 问一下Activity
     */
    private void toAskActivity() {
        // Needs network. The question URL carries the POI's ask tag, and users who are not logged
        // in go to login first.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
        } else {
            onUmengEvent("poidetail_askbutton");

            final String url = "http://m.travelask.example/ask/addquestion?prefix=" + mPlanPoi.getPoiDetail().getAskTag() + "&fr=71";
            if (QyerApplication.getUserManager().isLogin()) {
                WebBrowserActivity.startWebBrowserActivity(PoiDetailActivity.this, url, true, false);
            } else {
                LoginActivityNew.startActivityForResultByLogin(PoiDetailActivity.this, 0);
            }
        }
    }

    /**
     * start Inside WebBrowser
     *
     * @param url
     */
    public void startInsideWebBrowser(String url) {
        // Opens the page with the browser's default options, unlike the other calls here that pass
        // two flags.
        WebBrowserActivity.startWebBrowserActivity(PoiDetailActivity.this, url);
    }

    /**
     * start call activity
     *
     * @param phone :电话号码
     */
    private void startCallActivity(String phone) {
        // Returns at once on devices without phone support. Any exception from building or
        // starting the tel: Intent, such as no matching app, is printed and ignored.
        try {
            if (DeviceUtil.hasPhone() == false) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phone));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the button and the menu item. Modes 0 and 1 take the day path, mode 3 the nearby
     * path, and mode 2 does nothing.
     */
    private void doAddPOifromBt() {
        switch (mFromType) {
            case 0:
                checkEventIsOpen4theDay();
                break;
            case 1:
                checkEventIsOpen4theDay();
                break;
            case 3:
                doAddNearbyPoi();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, apart from login and comment, which re-render
        // below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_4_NEARBY_ADD:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                case 101:
                    // Step one of the cover upload: the first picked path is sent to the cropper
                    // under REQUEST_CROP_PHOTO.
                    ArrayList<String> selcet = data.getStringArrayListExtra("select_result");
                    if (CollectionUtil.isNotEmpty(selcet)) {
                        ImageCropActivity.startActivityForResult(PoiDetailActivity.this, selcet.get(0), REQUEST_CROP_PHOTO);
                    }
                    break;
                case REQUEST_CROP_PHOTO:
                    // The cropped image comes back as bytes under "plancover". Null bytes end the
                    // chain before any network call.
                    mBitmap = data.getByteArrayExtra("plancover");//byte[]
                    if (mBitmap == null) {
                        return;
                    }
                    dogetQiNiuTokenKey();
                    break;
                case REQ_4_LOGIN:
                    // Login succeeded, so the user's own comment is reloaded for the rating row.
                    doLoadMyComment();
                    break;
                case REQ_4_COMMENT:
                    if (null != data) {
                        Comment comment = (Comment) data.getSerializableExtra("comment");
                        if (null != comment) {
                            mPlanPoi.getPoiDetail().setScore(comment);
                            // A returned comment becomes the POI's score, and the share dialog
                            // appears only when the system country is "CN".
                            if ("CN".equals(DeviceUtil.getSystemCountry())) {
                                showCommentSuccessDialog(comment.getComment());
                            }
                        } else {
                            //comment返回为null，删除评价
                            mPlanPoi.getPoiDetail().setScore(null);
                        }
                        refreshViewData();
                    }
                    break;
                case 99:
                    // The returned PlanPoi replaces only timing, note, counts, currency, spend and
                    // pictures on the current one. Only the adapter is refreshed, because the
                    // header does not show these fields.
                    PlanPoi remarkPoi = (PlanPoi) data.getSerializableExtra("remark");
                    if (remarkPoi == null) {
                        return;
                    }
                    if (mPlanPoi != null) {
                        mPlanPoi.setStarthours(remarkPoi.getStarthours());
                        mPlanPoi.setStartminutes(remarkPoi.getStartminutes());
                        mPlanPoi.setEndhours(remarkPoi.getEndhours());
                        mPlanPoi.setEndminutes(remarkPoi.getEndminutes());
                        mPlanPoi.setNote(remarkPoi.getNote());
                        mPlanPoi.setCounts(remarkPoi.getCounts());
                        mPlanPoi.setCurrency(remarkPoi.getCurrency());
                        mPlanPoi.setSpend(remarkPoi.getSpend());
                        mPlanPoi.setPiclist(remarkPoi.getPiclist());
                        mPoiDetailRcyAdapter.setData(mPlanPoi, mFromType);
                        mPoiDetailRcyAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQ_4_CUSTOM_LATLNG:
                    // Both the PlanPoi and its detail get the picked coordinates, because
                    // navigation reads the detail while the coordinate dialogs read the PlanPoi.
                    // The change is then pushed to the server.
                    Address address = (Address) data.getSerializableExtra("address");
                    if (address != null) {
                        mPlanPoi.setLat(address.getLat());
                        mPlanPoi.setLng(address.getLng());
                        mPlanPoi.getPoiDetail().setLat(address.getLat());
                        mPlanPoi.getPoiDetail().setLng(address.getLng());
                        doUpdatePoi(mPlanPoi);
                    }
                    break;
            }
        } else if (resultCode != RESULT_OK) {
            // After a cancelled login or comment the screen re-renders from mPlanPoi, so the list
            // drops any change the user left in the views, such as a dragged rating.
            switch (requestCode) {
                case REQ_4_LOGIN:
                case REQ_4_COMMENT:
                    refreshViewData();
                    break;
            }
        }

    }

    /**
     * Offers two share targets after a comment is saved. Both use the POI's large picture, and
     * tapping outside the dialog closes it.
     */
    private void showCommentSuccessDialog(final String comment) {
        final String imageUrl = mPlanPoi.getPoiDetail().getBigPic();
        final BaseDialog shareDialog = new BaseDialog(this);
        shareDialog.setContentView(R.layout.dialog_share_poi_comment);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.findViewById(R.id.llWeibo).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent("dianping_enshare_weibo");
                String newComment = comment;
                // The comment is cut to 40 characters before sharing. A 50-character comment keeps
                // its first 40 and gets "……" added; one of 40 or fewer is used as is.
                if (newComment.length() > 40) {
                    newComment = newComment.substring(0, 40) + "……";
                }
                String shareText = ResLoader.getStringById(R.string.share_poi_2_weibo_comment,
                        mPlanPoi.getPoiDetail().getPoiNameStr(),
                        newComment,
                        ShareConsts.get_poi_url_2Weibo(mPlanPoi.getPoiDetail().getId()));

                ShareWeiBo.share(PoiDetailActivity.this,
                        shareText,
                        ShareConsts.get_poi_url_2Weibo(mPlanPoi.getPoiDetail().getId()),
                        imageUrl);

                shareDialog.dismiss();
            }
        });

        shareDialog.findViewById(R.id.llTimeline).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent("dianping_enshare_wechatfricircle");

                // The timeline share uses the POI name and the POI link, not the comment text.
                ShareWeixin.shareWeixinQuan(PoiDetailActivity.this,
                        "YOUR_WEIXIN_APP_ID",
                        R.drawable.bg_p9_cover_def_small,
                        imageUrl,
                        ShareConsts.get_poi_url_2WeixinQuan(mPlanPoi.getPoiDetail().getId()),
                        ResLoader.getStringById(R.string.share_poi_2_weixin_f, mPlanPoi.getPoiDetail().getName()),
                        "");
                shareDialog.dismiss();
            }
        });
        shareDialog.show();

    }

    /**
     * Step two of the cover upload. The loading dialog opened here stays up through the upload.
     * The first key in the response is used; a null result or an empty key list closes the dialog
     * and ends the chain.
     */
    private void dogetQiNiuTokenKey() {
        executeHttpTask(HTTP_TASK_WHAT_GET_TOKEN, PlanHttpUtil.getQiuNiuKeyToken(), new QyerJsonListener<QiniuToken>(QiniuToken.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(QiniuToken result) {
                if (result == null || result.getKey() == null || result.getKey().isEmpty()) {
                    dismissLoadingDialog();
                    return;
                }
                // mKey and mToken are stored before the upload starts, because doUploadFileTask
                // reads them from the fields.
                mKey = result.getKey().get(0);
                mToken = result.getToken();
                LogMgr.i("Upload  getKey():" + mKey);
                doUploadFileTask(mBitmap);
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                dismissLoadingDialog();
                showToast(errMsg);
            }
        });
    }

    private void doUploadFileTask(byte[] data) {
        // Uploads the cropped bytes. The returned original URL becomes the large picture and the
        // key becomes the picture id, then doUpdatePoi saves them to the server and re-renders.
        // Failure or abort closes the loading dialog.
        executeHttpTask(HTTP_TASK_WHAT_DO_UPLOAD, PlanHttpUtil.getUploadPic2QiuNiu(mToken, mKey, data), new OtherJsonListener<QiniuPic>(QiniuPic.class) {
            @Override
            public void onTaskResult(QiniuPic result) {
                //设置封面图片
                mPlanPoi.getPoiDetail().setBigPic(result.origin_url);
                mPlanPoi.getPoiDetail().setPic(result.key);
                doUpdatePoi(mPlanPoi);
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                dismissLoadingDialog();
                showToast(R.string.error_upload_retry);
            }

            @Override
            public void onTaskAbort() {
                dismissLoadingDialog();
            }
        });
    }

}
