/*
 * Shows one hotel's details: a collapsing header with cover, title and price, detail rows bound by
 * HotelDetailRcyAdapter, and actions for booking, sharing, notes, reviews, maps and cover changes.
 * The mode in mFromType, set by the static starters, picks the load path: mode 0 reads the local
 * database, then the server, and saves back; mode 1 wraps a passed HotelDetail and loads its
 * detail; other modes load from the server. Each load ends in refreshViewData, which redraws from
 * mPlanHotel, the state that every click and activity result reads and changes. After a server
 * load, a city news line fades in and out.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.database.DataBaseListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.FrescoImageView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nineoldandroids.animation.Animator;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddHotelChoseDateActivity;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.map.web.MapEventWebActivity;
import com.torbelio.android.plan.activity.more.album.ImageCropActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.adapter.commom.HotelDetailRcyAdapter;
import com.torbelio.android.plan.adapter.commom.PoiDetailRcyAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.HotelDetail;
import com.torbelio.android.plan.bean.HotelDetailFreshNews;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.RemarkPicList;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.services.EventPlanService;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.util.UberUtils;
import com.torbelio.android.plan.anim.Techniques;
import com.torbelio.android.plan.util.anim.YoYo;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店详情页面
 */
public class HotelDetailActivity extends QyerActionBarActivity {

	@BindView(R.id.recyclerview)
	RecyclerView					mRecycv;

	@BindView(R.id.tvPicTotal)
	TextView								mTvPicTotal;
	@BindView(R.id.fivHotelImage)
	FrescoImageView					fivHotelImage;

	@BindView(R.id.collapsingToolbarLayout)
	CollapsingToolbarLayout	mCollapsingToolbarLayout;
	@BindView(R.id.tvToBook)
	View					llToBooking;
	@BindView(R.id.tvPicUpdate)
	TextView                mTvPicUpdate;
	@BindView(R.id.fabAdd)
	FloatingActionButton    mFabAdd;

	@BindView(R.id.toolbar)
	Toolbar							mToolbar;
	@BindView(R.id.title)
	TextView 						mTvTitle;
	@BindView(R.id.subTitle)
	TextView 						mTvSubTitle;
	@BindView(R.id.tvRefresh)
	TextView			tvRefresh;

	@BindView(R.id.llBottomControl)
	View            llBottomControl;

	/**
	 * Task ids passed to executeHttpTask and executeDataBaseTask; HTTP_TASK_WHAT_GETALL is shared
	 * by all three hotel loaders.
	 */
	private static final int	HTTP_TASK_WHAT_GETALL	= 3;
	private static final int	HTTP_TASK_WHAT_GET_CACHE	= 5;
	private static final int	HTTP_TASK_WHAT_LOAD_REFRESH	= 6;
	private static final int	HTTP_TASK_WHAT_LOAD_UBER	= 4;
	private static final int HTTP_TASK_WHAT_UPDATE_HOTEL_PIC  = 7;
	@BindView(R.id.tvPrice)
	TextView        tvPrice;

	/**
	 * Request codes matched in onActivityResult; each is distinct from the others and from the
	 * literal 88 that is also handled there.
	 */
	private final int			REQUEST_CODE_FOR_CHOOSEDAY                 = 1;
	private final int			REQUEST_CODE_FOR_TOREMARK                  = 2;
	private final int			REQCODE_COMMENT                            = 4;
	private final int			REQCODE_LOGIN                              = 3;
	private final int			REQUEST_UPDATE_USERHOTEL_COVERPHOTO        = 5;
	private final int			REQUEST_CROP_PHOTO                         = 6;

	//数据
	public static final String	KEY_PLAN_HOTEL_DETAIL	                   = "PLAN_HOTEL_DETAIL";
	/**
	 * Intent extra keys read in initData; the params helper, price and booking link travel under
	 * the literal keys "data01", "data02" and "data03" instead.
	 */
	public static final String	KEY_PLAN_HOTEL	                           = "PLAN_HOTEL";
	public static final String	KEY_PLAN_ID		                           = "PLAN_ID";
	public static final String	KEY_FROM_TYPE	                           = "FROM_TYPE";

	private HotelDetailRcyAdapter mHotelDetailRcyAdapter;
	private PlanHotel       mPlanHotel;
	private int             mFromType            = -1;//itinerary 0;add 1;other 2
	private HotelDetail     mHotelDetail;
	private EventPlanService mEventPlanService;
	public String mPlanId;
	/**
	 * True while the floating add button is gone, so the toolbar add item stands in for it; read
	 * by onPrepareOptionsMenu.
	 */
	private boolean mIsShowMenuAdd = false;
	/**
	 * Price and booking link from the launching screen; a nonzero price or a non-empty link
	 * replaces the value in freshly loaded hotel data.
	 */
	private float   mPrice;
	                    private String  mPriceBookingUrl;
	HotelDetailParamsHelper paramsHelper;

	/**
	 * Handler message ids: 101 fades the news line in, 100 fades it out.
	 */
	private final int			HANDLER_MSG_GONE_REFRESHVIEW = 100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A transparent status bar on API 21 and later lets the header image draw
		// under it.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}

		setContentView(R.layout.act_hotel_detail);
	}

	private final int			HANDLER_MSG_SHOW_REFRESHVIEW = 101;
	/**
	 * Drives the news line: SHOW fades it in over 2000 ms, and the end of that animation posts
	 * GONE 4000 ms later, which fades it out over 2000 ms, so the line stays fully shown for about
	 * 4 seconds between fades.
	 */
	Handler		mHandler			= new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HANDLER_MSG_GONE_REFRESHVIEW://表示刷新view下滑隐藏的消息
					YoYo.with(Techniques.FadeOutDown).duration(2000).interpolate(new AccelerateDecelerateInterpolator()).playOn(tvRefresh);

					break;
				case HANDLER_MSG_SHOW_REFRESHVIEW://表示展示refreshview
					YoYo.with(Techniques.FadeInUp).duration(2000).interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
							// Visibility is set as the fade starts, so the animation plays on a
							// shown view.
							showView(tvRefresh);
						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}

						@Override
						public void onAnimationEnd(Animator animation) {
							mHandler.sendEmptyMessageDelayed(HANDLER_MSG_GONE_REFRESHVIEW, 4000);
						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}
					}).playOn(tvRefresh);
					break;
			}
		}
	};

	@Override
	protected void initData() {
		// Reads all launch extras; a missing mode gives -1 and a missing price gives 0, which
		// means no price override.
		mPlanHotel = (PlanHotel) getIntent().getSerializableExtra(KEY_PLAN_HOTEL);
		mFromType = getIntent().getIntExtra(KEY_FROM_TYPE, -1);
		mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);
		paramsHelper = getIntent().getParcelableExtra("data01");
		mPrice = getIntent().getFloatExtra("data02", 0);
        mPriceBookingUrl = getIntent().getStringExtra("data03");

		// Mode 0 hides the add button, offers cover upload for custom hotels and is the only mode
		// that creates the database service, so caching and saving happen only here. Mode 1 wraps
		// the passed HotelDetail in a new PlanHotel; mode 2 and unknown modes fetch the plan hotel
		// from the server.
		switch (mFromType) {
			case 0:
				hideFBAddBtn();
				showTvPicUpdate();
				mIsShowMenuAdd = false;
				mEventPlanService = new EventPlanService();
				doLoadHotelDetailByCache();
				break;

			case 1:
				mHotelDetail = (HotelDetail) getIntent().getSerializableExtra(KEY_PLAN_HOTEL_DETAIL);
                mPlanHotel = new PlanHotel();
                mPlanHotel.setHotel_detail(mHotelDetail);
				doLoadHotelBusinessDetail();
				break;
			case 2:
				hideFBAddBtn();
				mIsShowMenuAdd = false;
				doLoadPlanHotel();
				break;
			default:
				doLoadPlanHotel();
				break;
		}
	}

	private void hideFBAddBtn() {
		// The anchor is cleared before hiding, so the coordinator layout no longer places the
		// button against another view; the layout listener in initContentView then sees it gone
		// and turns on the menu add item.
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mFabAdd.getLayoutParams();
		layoutParams.setAnchorId(View.NO_ID);
		mFabAdd.setLayoutParams(layoutParams);
        ViewUtil.goneView(mFabAdd);
	}

	private void showTvPicUpdate() {
		// Only custom hotels get the cover upload entry, which leads through onActivityResult to
		// select, crop, upload and update.
		if (mPlanHotel.isCustomHotel()) {
			ViewUtil.showView(mTvPicUpdate);
		} else {
			ViewUtil.goneView(mTvPicUpdate);
		}
	}

	@Override
	protected void initTitleView() {
		// The base toolbar is hidden and the layout's own toolbar becomes the action bar; the
		// collapsing title is off because mTvTitle and mTvSubTitle show the name.
		goneView(getToolbar());
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.ic_back);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mCollapsingToolbarLayout.setTitleEnabled(false);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_act_hotel, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The add item mirrors mIsShowMenuAdd; share is only ever hidden here, for custom hotels,
		// and otherwise keeps its inflated visibility.
		MenuItem item1 = menu.findItem(R.id.toAdd);
		if(mIsShowMenuAdd){
			item1.setVisible(true);
		}else{
			item1.setVisible(false);
		}

		MenuItem item2 = menu.findItem(R.id.toShare);
		if(mPlanHotel.isCustomHotel()){
			item2.setVisible(false);
		}
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.toAdd) {
			// The menu add item and the floating button both lead to the date chooser; a RESULT_OK
			// from it finishes this screen.
			toChoseDateActivity();
		}else if(id == R.id.toShare){
			onUmengEvent("Hoteldetail2_share");
			toShareHotel(mPlanHotel);
		}

		return true;
	}

	@Override
	protected void initContentView() {
		mFabAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toChoseDateActivity();
			}
		});
		// In mode 2 no listener is added, so mIsShowMenuAdd stays false and the menu add item
		// stays hidden.
		if (mFromType != 2) {
			mFabAdd.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
					// Each layout pass brings mIsShowMenuAdd in line with the button: gone means
					// the add item shows in the toolbar. The menu is rebuilt only when the flag
					// actually changes.
					if (v.getVisibility() == View.GONE) {
						if (!mIsShowMenuAdd) {
							mIsShowMenuAdd = true;
							invalidateOptionsMenu();
						}
					} else {
						if (mIsShowMenuAdd) {
							mIsShowMenuAdd = false;
							invalidateOptionsMenu();
						}
					}
				}
			});
		}

		mHotelDetailRcyAdapter = new HotelDetailRcyAdapter();
		mRecycv.setLayoutManager(new LinearLayoutManager(this));
		mRecycv.setAdapter(mHotelDetailRcyAdapter);
		mHotelDetailRcyAdapter.setRatingBarViewChageListener(new PoiDetailRcyAdapter.OnRatingBarViewChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rate) {
				// Only a positive rating opens the review editor, with the rating truncated to an
				// int (3.5 becomes 3); users who are not logged in go to login first, and a failed
				// login or a cancelled review makes onActivityResult call refreshViewData.
				if (rate > 0) {
					if (QyerApplication.getUserManager().isNotLogin()) {
						LoginActivityNew.startActivityForResultByLogin(HotelDetailActivity.this, REQCODE_LOGIN);
					} else {
						HotelDetailEditCommentActivity.startActivityForResult(HotelDetailActivity.this, REQCODE_COMMENT,
								mPlanHotel.getHotel_detail().getId(), (int)rate);
					}
				}
			}
		});

		llToBooking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onUmengEvent("Hotel_Booking");
				WebBrowserActivity.startWebBrowserActivity(HotelDetailActivity.this, mPlanHotel.getHotel_detail().getHref());
			}
		});

		mHotelDetailRcyAdapter.setOnItemViewClickTListener(new OnItemViewClickTListener() {
			@Override
			public void onItemViewClick(int position, View view, Object obj) {
				// Clicks are told apart by the object passed: a String tag from the first row, a
				// Comment, a RatingBar with no object, a list of picture urls, and anything else
				// opens the full comment list.
				if (position == 0 && obj instanceof String) {
					switch (obj.toString()) {
						case "click_note":
							// For the note row the author check runs first and an existing remark
							// is required; the add-note tag goes straight to doToRemark, which
							// runs the same check.
							if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) return;
							if (mPlanHotel.isHaveRemark()) {
								doToRemark();
							}
							break;
						case "click_note_add":
							doToRemark();
							break;
						case "click_address":
							showUpdateOrNavigationDialog();
							break;
						case "click_map":
							toShowMap(false);
							break;
						case "click_map_navigate":
							showUpdateOrNavigationDialog();
							break;
						case "click_map_waycard":
							toWayCardActivity();
							break;
						case "click_map_uber":
							onUmengEvent("poiDetail_clickUber");
							UberUtils.toUber(HotelDetailActivity.this, mPlanHotel.getLat() + "", mPlanHotel.getLng() + "",
									mPlanHotel.getName());
							break;
					}
				} else if (obj instanceof Comment) {

					Comment comment = ((Comment) obj);
					if (comment != null) {
						HotelDetailEditCommentActivity.startActivityForResult(HotelDetailActivity.this, REQCODE_COMMENT,
								mPlanHotel.getHotel_detail().getId(), comment);
					}
				} else if (view instanceof RatingBar && obj == null) {// 最高分

					// A rating bar tap with no object opens the review editor with rating 0, after
					// login if needed.
					if (QyerApplication.getUserManager().isNotLogin()) {
						LoginActivityNew.startActivityForResultByLogin(HotelDetailActivity.this, REQCODE_LOGIN);
					} else {
						HotelDetailEditCommentActivity.startActivityForResult(HotelDetailActivity.this, REQCODE_COMMENT,
								mPlanHotel.getHotel_detail().getId(), 0);
					}
				} else if (obj instanceof List) {// 点击图片
					// The list holds the picture urls, and position becomes the start index of the
					// photo viewer.
					toShowPhoto(position, (ArrayList) obj);
				} else {
					// 到评论列表

					CommentListActivity.startCommentListActivityFromHotelDetail(HotelDetailActivity.this,
							mPlanHotel.getHotel_detail().getId(), mPlanHotel.getHotel_detail().getComments());
				}

			}
		});
	}

	private void refreshViewData() {
		// Nothing is drawn until a PlanHotel exists.
		if (mPlanHotel == null)
			return;
		mToolbar.setTitle("");
		// Custom hotels show the plan title and no subtitle; others show the detail name, with the
		// English name as subtitle only when it is not blank.
		if (mPlanHotel.isCustomHotel()) {
			mTvTitle.setText(mPlanHotel.getTitle());
			goneView(mTvSubTitle);
		} else {
			mTvTitle.setText(mPlanHotel.getHotel_detail().getName());
			if (TextUtil.isEmptyTrim(mPlanHotel.getHotel_detail().getEn_name())) {
				goneView(mTvSubTitle);
			} else {
				showView(mTvSubTitle);
				mTvSubTitle.setText(mPlanHotel.getHotel_detail().getEn_name());
			}
		}
		tvPrice.setText(mPlanHotel.getHotel_detail().getPriceSSB4Detail());
		fivHotelImage.setImageURI(mPlanHotel.getHotel_detail().getPicUri());
		fivHotelImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int pictotal = mPlanHotel.getHotel_detail().getPic_total();
				// The cover opens the picture list only when the hotel has at least one picture;
				// the count badge below follows the same rule.
				if (pictotal > 0) {
					PicListActivity.startPicListlActivity4Hotel(HotelDetailActivity.this, mPlanHotel.getHotel_detail().getId(),
							mPlanHotel.getName());
				}
			}
		});

		if (mPlanHotel.getHotel_detail().getPic_total() == 0) {
			goneView(mTvPicTotal);
		} else {
			showView(mTvPicTotal);
			mTvPicTotal.setText(mPlanHotel.getHotel_detail().getPic_total() + "");
		}
		mTvPicUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MultiImageSelectorActivity.startActivitySingle4Result(HotelDetailActivity.this, true, REQUEST_UPDATE_USERHOTEL_COVERPHOTO);
			}
		});
		// The bottom control bar is hidden for custom hotels.
		if (mPlanHotel.isCustomHotel()) {
            ViewUtil.goneView(llBottomControl);
		} else {
            ViewUtil.showView(llBottomControl);
		}
		// The adapter gets the current hotel and mode on every redraw; onActivityResult rebinds it
		// the same way after changing mPlanHotel.
		mHotelDetailRcyAdapter.setData(mPlanHotel, mFromType);
        mHotelDetailRcyAdapter.notifyDataSetChanged();
	}

	// ////////////////////////////////Data Load///////////////////////////////////////////////

	private void doLoadCustomHotelDetail(String userHotelId) {
		// Loads a user-created hotel by its user hotel id. The result is applied only when
		// mHotelDetail is already set: it takes the user hotel name as cn_name and as plan title,
		// its own id as user hotel id, and pid "0".
		executeHttpTask(HTTP_TASK_WHAT_GETALL, CommonHttpUtil.getPlanUserHotel(userHotelId),
				new QyerJsonListener<HotelDetail>(HotelDetail.class) {

					@Override
					public void onTaskPre() {
						super.onTaskPre();
						showLoadingDialogNoOutSide();
					}

					@Override
					public void onTaskResult(HotelDetail result) {
						dismissLoadingDialog();
						if (mHotelDetail != null) {
							mHotelDetail = result;
							mHotelDetail.setCn_name(result.getUserHotelName());
							mHotelDetail.setUser_hotel_id(result.getId());
							mPlanHotel.setHotel_detail(mHotelDetail);
							mPlanHotel.setPid("0");
							mPlanHotel.setTitle(mHotelDetail.getUserHotelName());
						}
						refreshViewData();
					}

					@Override
					public void onTaskFailed(int errorType, String errorMsg) {
						dismissLoadingDialog();
					}
				});
	}

	private void doLoadPlanHotel() {
		// Loads the plan hotel with the booking date from getBookingBookTIme, which may be empty;
		// onTaskPre posts the loading dialog to the UI thread.
		executeHttpTask(HTTP_TASK_WHAT_GETALL, CommonHttpUtil.getPlanHotel(mPlanHotel.getId(), getBookingBookTIme()),

				new QyerJsonListener<PlanHotel>(PlanHotel.class) {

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
					public void onTaskResult(PlanHotel result) {
						dismissLoadingDialog();
						// The launch price and link override the server values before the result
						// replaces mPlanHotel; the result is then saved (mode 0 only) and the city
						// news is requested.
						if(mPlanHotel != null){
							if(mPrice!=0)
								result.getHotel_detail().setPrice(mPrice);
							if(TextUtil.isNotEmpty(mPriceBookingUrl))
								result.getHotel_detail().setHref(mPriceBookingUrl);
                            mPlanHotel = result;
						}
						refreshViewData();
						doSavePlanHotel(result);
						doloadHotelFreshNews();
					}

					@Override
					public void onTaskFailed(int errorType, String errorMsg) {
						// On failure the screen is still redrawn from whatever mPlanHotel holds,
						// such as the cached copy in mode 0.
						dismissLoadingDialog();
						refreshViewData();
					}
				});
	}


	private void doLoadHotelBusinessDetail() {
		// A user-created hotel goes to its own endpoint; all others load by detail id and booking
		// date.
		if(mHotelDetail!=null&&mHotelDetail.isUserHotel()){
			doLoadCustomHotelDetail(mHotelDetail.getUser_hotel_id());
			return;
		}
		executeHttpTask(HTTP_TASK_WHAT_GETALL, CommonHttpUtil.getPlanHotelByDetailAndTime(mPlanHotel.getHotel_detail().getId(), getBookingBookTIme()),
				new QyerJsonListener<HotelDetail>(HotelDetail.class) {

					@Override
					public void onTaskPre() {
						super.onTaskPre();
						showLoadingDialogNoOutSide();
					}

					@Override
					public void onTaskResult(HotelDetail result) {
						dismissLoadingDialog();
						// Same override as in doLoadPlanHotel, applied only when mHotelDetail was
						// set from the launch intent.
						if (mHotelDetail != null) {
							mHotelDetail = result;
							if(mPrice!=0)
								mHotelDetail.setPrice(mPrice);
							if (TextUtil.isNotEmpty(mPriceBookingUrl))
								mHotelDetail.setHref(mPriceBookingUrl);
                            mPlanHotel.setHotel_detail(mHotelDetail);
						}
						refreshViewData();
						doloadHotelFreshNews();
					}

					@Override
					public void onTaskFailed(int errorType, String errorMsg) {
						dismissLoadingDialog();
					}
				});
	}

	/** 从本地数据库取缓存的酒店 */
	private void doLoadHotelDetailByCache() {
		// The lookup runs in the background by plan hotel id; a hit replaces mPlanHotel, a miss
		// keeps the intent's copy, and either way the screen draws at once before a server load
		// starts if the network is up. A failed lookup also falls through to the server load.
		executeDataBaseTask(HTTP_TASK_WHAT_GET_CACHE, new DataBaseListener<PlanHotel>() {

			@Override
			public PlanHotel onDoInBackground() {
				return  mEventPlanService.findPlanHotel(mPlanHotel.getId());
			}

			@Override
			public void onPre() {
			}

			@Override
			public void onSuccess(PlanHotel result) {
				if(result!=null)
                    mPlanHotel = result;
				refreshViewData();
				if (DeviceUtil.isNetworkEnable()) {
					doLoadPlanHotel();
				}
			}

			@Override
			public void onFaild() {
				dismissLoadingDialog();
				if (DeviceUtil.isNetworkEnable()) {
					doLoadPlanHotel();
				}
			}
		});
	}

	private void doloadHotelFreshNews() {
		// Requests news for the hotel's city; only the first item's text is used, and it is posted
		// for display 1000 ms later. An empty list or a failure shows nothing.
		executeHttpTask(HTTP_TASK_WHAT_LOAD_REFRESH, PlanHttpUtil.getHotelFreshNews(mPlanHotel.getHotel_detail().getCity_id()),
				new QyerJsonListener<List<HotelDetailFreshNews>>(HotelDetailFreshNews.class) {
					@Override
					public void onTaskResult(List<HotelDetailFreshNews> result) {
						if(result.size()>0){
							tvRefresh.setText(result.get(0).getText());
							mHandler.sendEmptyMessageDelayed(HANDLER_MSG_SHOW_REFRESHVIEW, 1000);
						}
					}

					@Override
					public void onTaskFailed(int errorType, String errorMsg) {

					}
				});
	}

	/**
	 * The booking day is the one-day manager's start time in seconds plus position whole days,
	 * e.g. start 1,000,000 and position 2 give 1,000,000 + 2 * 86,400 = 1,172,800.
	 */
	private String getBookingBookTIme() {
		try {
			long startDay, bookTime = 0;
			startDay = QyerApplication.getOneDayManager().getStartTime();
			bookTime = QyerApplication.getOneDayManager().getStartTime() + QyerApplication.getOneDayManager().getPosition() * 24 * 3600;
			long currentDay = System.currentTimeMillis() / 1000;
			// A date is returned only outside mode 2, when both times are positive and the day is
			// today or later; otherwise, and on any exception, the empty string is returned.
			if (mFromType != 2 && startDay > 0 && bookTime > 0 && (TimeUtil.isSameDay(currentDay, bookTime) || bookTime > currentDay)) {
				return TimeUtil.getFormatDateByCustomMarkAndUnixTime4GMT8("yyyy-MM-dd", bookTime);
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending tasks and handler messages are dropped so their callbacks do not update this
		// screen after it is destroyed.
		mHandler.removeCallbacksAndMessages(null);
		abortAllHttpTask();
		abortAllDataBaseTask();
		if (mEventPlanService != null)
			mEventPlanService.close();
	}

	@Override
	public void onBackPressed() {
		// Leaving by back also closes the loading dialog and stops running HTTP tasks.
		super.onBackPressed();
		dismissLoadingDialog();
		abortAllHttpTask();
	}

	private void doSavePlanHotel(final PlanHotel result) {
		// Only mode 0 creates mEventPlanService, so saving is limited to that mode; the save
		// result is ignored.
		if (mFromType != 0)
			return;
		executeDataBaseTask(111, new DataBaseListener<Boolean>() {

			@Override
			public Boolean onDoInBackground() {
				return mEventPlanService.saveOrUpdate4Hotel(result);
			}

			@Override
			public void onPre() {
			}

			@Override
			public void onSuccess(Boolean result) {

			}

			@Override
			public void onFaild() {

			}
		});
	}

	private void toShareHotel(PlanHotel result) {
		// Title, image and link for the share come from the hotel detail.
		if (result == null)
			return;
		ShareBean shareBean = new ShareBean();
		shareBean.setTitle(result.getHotel_detail().getName());
		shareBean.setImageUrl(result.getHotel_detail().getPic());
		shareBean.setLinkUrl(result.getHotel_detail().getHref());
		DialogUtil.getShareDialog(this, ShareDialog.ShareFromTagEnum.SHARE_FROM_HOTEL, shareBean, new BaseDialog.OnClickListener() {
			@Override
			public void onClick(BaseDialog dialog) {
				dialog.dismiss();
			}
		}).show();
	}

	private void doToRemark() {
		// Stops when noAuthorNoEditPlanBackToast returns true; the remarks screen returns the
		// edited hotel under "remark" to onActivityResult.
		if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) return;
		onUmengEvent("Hoteldetail2_note");
		HotelRemarksActivity.startRemarksActivity(HotelDetailActivity.this, mPlanId, mPlanHotel, REQUEST_CODE_FOR_TOREMARK);
	}

	private void toChoseDateActivity() {
		onUmengEvent("Hoteldetail2_add");
		AddHotelChoseDateActivity.startAddHotelChoseDateActivity(HotelDetailActivity.this, mPlanId, mPlanHotel,
				REQUEST_CODE_FOR_CHOOSEDAY);
	}

	private void toWayCardActivity() {
		if(mPlanHotel==null){
			return;
		}
		// The way card opens only when the hotel detail has a non-empty cn_name.
		if(!TextUtil.isEmpty(mPlanHotel.getHotel_detail().getCn_name()))
        WayCardActivity.startActivityFromHoteail(this, mPlanHotel);
	}

	private void showUpdateOrNavigationDialog() {
		// Mode 2 never offers coordinate editing: a hotel whose isZero is true gets a toast, and
		// others open the built-in map. Mode 1 does nothing. In other modes a hotel with no
		// address and isZero false gets a choice between editing coordinates and a third-party
		// map; all the rest go straight to the third-party map.
		if (mFromType == 2) {
			if (mPlanHotel.isZero()) {
				showToast("只有此行程作者，才有相关权限");
			} else {
				toShowMap(false);
			}
			return;
		}
		if(mFromType == 1)return;
		if (TextUtil.isEmpty(mPlanHotel.getAddress()) && !mPlanHotel.isZero()) {
			DialogUtil.getCommonConfirmDialog(this, getString(R.string.tips_map_updategeo_or_toothermap),
					getString(R.string.dialog_title_sweet_tip), getString(R.string.tips_map_updategeo),
					getString(R.string.txt_open_third_map), new BaseDialog.OnClickListener() {
						@Override
						public void onClick(BaseDialog dialog) {
							onUmengEvent("hotelDetail_coordinate_alerts_change");
							CustomLatLngActivity.startCustomLatLngActivityForResult4Hotel(HotelDetailActivity.this, mPlanHotel.getTitle(),
									mPlanHotel.getLat(), mPlanHotel.getLng());
							dialog.dismiss();
						}
					}, new BaseDialog.OnClickListener() {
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

	/**
	 * @param isUseThirdMap 是否使用第三方地图
	 */
	private void toShowMap(boolean isUseThirdMap) {
		if (mPlanHotel == null) return;
		// With isZero true, the third-party path opens coordinate setting starting at 0, 0 and the
		// built-in path only shows a toast. Otherwise the plan hotel's coordinates go to MapUtils,
		// or the detail goes to MapEventWebActivity.
		if (mPlanHotel.isZero()) {

			if (isUseThirdMap) {//设置位置
				// 跳转到设置地址页面
				onUmengEvent("hotelDetail_coordinate");
				CustomLatLngActivity.startCustomLatLngActivityForResult4Hotel(HotelDetailActivity.this, mPlanHotel.getTitle(), 0,
						0);
			} else {//内嵌地图
				// 无经纬度，跳出提示信息
				showToast(ResLoader.getStringById(R.string.tips_no_latlng));
			}
		} else {
			onUmengEvent("hotelDetail_coordinate_alerts_map");
			if (isUseThirdMap) {//有经纬度，start到第三方地图
				MapUtils.start2Map(HotelDetailActivity.this, mPlanHotel.getLat(), mPlanHotel.getLng(), mPlanHotel.getHotel_detail().getName());
			} else {//有经纬度，内嵌地图
				MapEventWebActivity.startActivityFormHotel(HotelDetailActivity.this, mPlanHotel.getHotel_detail());
			}
		}
	}

	private void toShowPhoto(int position, List<String> listPic) {
		QyerListPhotoViewActivity.startListPhotoViewActivity(this, listPic, position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results change data; of the others, a failed login or review just redraws
		// the screen from mPlanHotel.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
                case REQCODE_COMMENT://发表评价后的回调
                    // The returned comment updates the detail's score through setScore before the
                    // list is rebound.
                    Comment comment = (Comment) data.getSerializableExtra("comment");
                    mPlanHotel.getHotel_detail().setScore(comment);
                    mHotelDetailRcyAdapter.setData(mPlanHotel, mFromType);
                    mHotelDetailRcyAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_CODE_FOR_CHOOSEDAY:// 用于处理：选择日期后，点击保存按钮后，关闭本界面
                    finish();
                    break;
				case REQUEST_CODE_FOR_TOREMARK:
					// Only the six remark fields (spend, note, booking number, counts, pictures,
					// currency) are copied, so the rest of mPlanHotel, including server data,
					// stays as it is.
					PlanHotel mPlanHotelNew = (PlanHotel) data.getSerializableExtra("remark");
					if (mPlanHotelNew != null) {
						if (mPlanHotel != null) {
							mPlanHotel.setSpend(mPlanHotelNew.getSpend());
							mPlanHotel.setNote(mPlanHotelNew.getNote());
							mPlanHotel.setBooking_number(mPlanHotelNew.getBooking_number());
							mPlanHotel.setCounts(mPlanHotelNew.getCounts());
							mPlanHotel.setPiclist(mPlanHotelNew.getPiclist());
							mPlanHotel.setCurrency(mPlanHotelNew.getCurrency());
                       mHotelDetailRcyAdapter.setData(mPlanHotel, mFromType);
                       mHotelDetailRcyAdapter.notifyDataSetChanged();
						}
					}
					break;
                // A cover change runs in steps: the picked image goes to crop, the cropped bytes
                // go to upload, and the uploaded url goes to doUpdateUserHotelPhoto.
                case REQUEST_UPDATE_USERHOTEL_COVERPHOTO:
                    onSelectPhotoResult(data);
                    break;
                case REQUEST_CROP_PHOTO:
                    onUpdatePhotoResult(data);
                    break;
				case 88:// 设置坐标后的回调
					// New coordinates go into both the plan hotel and its detail, because the
					// third-party map reads the plan hotel and the built-in map is given the
					// detail; they are then sent to the server.
					Address mAddress = (Address) data.getSerializableExtra("address");
					if (mAddress != null) {
                        mPlanHotel.setLat(mAddress.getLat());
                        mPlanHotel.setLng(mAddress.getLng());
                        mPlanHotel.getHotel_detail().setLat(mAddress.getLat());
                        mPlanHotel.getHotel_detail().setLng(mAddress.getLng());
						mHotelDetailRcyAdapter.setData(mPlanHotel, mFromType);
						mHotelDetailRcyAdapter.notifyDataSetChanged();
						doSaveLatLon(mPlanHotel);
					}
					break;
			}
		} else {
			switch (requestCode) {
				case REQCODE_LOGIN:
				case REQCODE_COMMENT:// 登录失败或者评论失败，返回
					refreshViewData();
					break;
			}
		}
	}


	public void doSaveLatLon(PlanHotel mPlanHotel) {
		// Sends the coordinates for this plan and day; on success a broadcast asks the one-day
		// screens to refresh, and on error the server message is shown.
		executeHttpTask(0x999, CommonHttpUtil.updateHotelLatLon(mPlanId, mPlanHotel.getOneday_id(), mPlanHotel, "", ""),
				new QyerJsonListener<RemarkPicList>(RemarkPicList.class) {

					@Override
					public void onTaskPre() {
						showLoadingDialog();
					}

					@Override
					public void onTaskResult(RemarkPicList result) {
						dismissLoadingDialog();
						QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
					}

					@Override
					public void onTaskFailed(int errorType, String errorMsg) {
						showToast(errorMsg);
						dismissLoadingDialog();
					}
				});
	}

	private void onSelectPhotoResult(Intent data) {
        // Paths are joined with newlines and trimmed, so with the single-image picker a list like
        // ["/a.jpg"] becomes "/a.jpg". Debug builds also show and log the paths.
        if(data==null)return;
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
		if(CollectionUtil.isEmpty(paths)) return;
        StringBuilder builder = new StringBuilder();
        for (String s : paths) builder.append(s).append('\n');
        if (LogMgr.isDebug()) {
            showToast(builder.toString());
            LogMgr.i("local path:" + builder.toString());
        }

        ImageCropActivity.startActivityForResult(this, builder.toString().trim(), 1, REQUEST_CROP_PHOTO);
    }

	/**
	 * 上传图片
	 *
	 * @param data 返回的图片数据
	 */
	private void onUpdatePhotoResult(Intent data) {
        // The cropped image arrives as bytes under "plancover"; without them nothing is uploaded.
        byte[] bym = data.getByteArrayExtra("plancover");
        if(bym==null)return;
        new UploadTask().startUploadTaskByBitmap(bym, new UploadTask.OnUploadListener() {
            @Override
            public void onUploadPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onUploadCompleted(String picUrl) {
                // The loading dialog opened for the upload stays up here and is closed by
                // doUpdateUserHotelPhoto's callbacks.
                doUpdateUserHotelPhoto(picUrl);
            }

            @Override
            public void onUploadFailed() {
                showToast(R.string.save_failed);
                dismissLoadingDialog();
            }
        });

    }

    public void doUpdateUserHotelPhoto(String picUrl) {
        // Saves the uploaded cover url on the plan hotel, then broadcasts a one-day refresh and,
        // if the network is up, reloads the hotel so the new cover shows.
        executeHttpTask(HTTP_TASK_WHAT_UPDATE_HOTEL_PIC, CommonHttpUtil.updateHotelPic(mPlanId, mPlanHotel.getOneday_id(), mPlanHotel, "", "", picUrl),
                new QyerJsonListener<RemarkPicList>(RemarkPicList.class) {

                    @Override
                    public void onTaskPre() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onTaskResult(RemarkPicList result) {
                        dismissLoadingDialog();
                        QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                        if (DeviceUtil.isNetworkEnable()) {
                            doLoadPlanHotel();
                        }
                    }

                    @Override
                    public void onTaskFailed(int errorType, String errorMsg) {
                        showToast(errorMsg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * @param act
     * @param planId
     * @param mPlanHotel
     * @param paramsHelper
     */
	public static void startHotelDetailFromOneDay(Activity act, String planId, PlanHotel mPlanHotel, HotelDetailParamsHelper paramsHelper) {
		// Mode 0 launch for a hotel in an itinerary day; price and link are copied from the hotel
		// detail so later loads keep them, which requires a non-null detail.
		Intent intent = new Intent(act, HotelDetailActivity.class);
		intent.putExtra(HotelDetailActivity.KEY_PLAN_HOTEL, mPlanHotel);
		intent.putExtra(HotelDetailActivity.KEY_PLAN_ID, planId);
		intent.putExtra(HotelDetailActivity.KEY_FROM_TYPE, 0);
		intent.putExtra("data01",paramsHelper);
		intent.putExtra("data02",mPlanHotel.getHotel_detail().getPrice());
		intent.putExtra("data03",mPlanHotel.getHotel_detail().getHref());

		act.startActivity(intent);
	}


	public static void startHotelDetailFromOther(Activity act,PlanHotel mPlanHotel, HotelDetailParamsHelper paramsHelper) {
		// Mode 2 launch with no plan id; the other extras match the itinerary launch.
		Intent intent = new Intent(act, HotelDetailActivity.class);
		intent.putExtra(HotelDetailActivity.KEY_PLAN_HOTEL, mPlanHotel);
		intent.putExtra(HotelDetailActivity.KEY_FROM_TYPE, 2);
		intent.putExtra("data01",paramsHelper);
		intent.putExtra("data02",mPlanHotel.getHotel_detail().getPrice());
		intent.putExtra("data03",mPlanHotel.getHotel_detail().getHref());
		act.startActivity(intent);
	}


	/**
	 * @param act
	 * @param planId
	 * @param hotelDetail 详情可能有，也可能没有
	 * @param reqCode
	 * @deprecated use {@link #startHotelDetailFromOneDay(Activity, String, PlanHotel, HotelDetailParamsHelper)}
	 */
	@Deprecated
	public static void startAddHotelActivityFromAdd(Activity act, String planId, HotelDetail hotelDetail, int reqCode) {
		// Mode 1 launch for a result; with a null detail no price or link is sent, so initData
		// reads a price of 0 and applies no override.
		Intent intent = new Intent(act, HotelDetailActivity.class);
		intent.putExtra(HotelDetailActivity.KEY_PLAN_HOTEL_DETAIL, hotelDetail);
		intent.putExtra(HotelDetailActivity.KEY_PLAN_ID, planId);
		intent.putExtra(HotelDetailActivity.KEY_FROM_TYPE, 1);
		if (hotelDetail != null) {
			intent.putExtra("data02",hotelDetail.getPrice());
			intent.putExtra("data03",hotelDetail.getHref());
		}
		act.startActivityForResult(intent, reqCode);
	}
}
