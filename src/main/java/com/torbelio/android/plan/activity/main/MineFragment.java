/*
 * Shows the user's plan list in a pull-to-refresh recycler, first filling it from the local plan
 * store and then replacing it page by page from the server. doLoadPlanListByCache reads the stored
 * plans off the main thread and, once that read completes, starts a page-1 network load.
 * doLoadPlanListByNet adds later pages each time the "more" footer appears and rewrites the store
 * whenever page 1 comes back non-empty. A per-item popup offers share, copy and delete or leave;
 * delete is confirmed in a dialog, and the chosen row is kept in mPositionRemove until the server
 * answers. When stored introduction ids exist, a swipe-card header is added whose ids decide
 * whether a card is thrown left, thrown right or the whole header emptied, and the remaining ids
 * are saved back.
 */
package com.torbelio.android.plan.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.pop.ExPopWindow;
import com.joy.utils.VibrateUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UmengEvent;
import com.torbelio.android.plan.activity.aframe.RxBaseFragment;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.adapter.main.AdMineHeadAdapter;
import com.torbelio.android.plan.adapter.main.MinePlanAdapter2;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.ShareDialog;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResult;
import com.torbelio.android.plan.httptask.httpretrofit.HttpResultFunc;
import com.torbelio.android.plan.httptask.httpretrofit.PlanService;
import com.torbelio.android.plan.manager.database.services.PlanListService;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.RxUtil;
import com.torbelio.android.plan.view.swipecard.SwipeCardView;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class MineFragment extends RxBaseFragment implements UmengEvent,
		SwipeRefreshLayout.OnRefreshListener{

	@BindView(R.id.recyclerview)
	EasyRecyclerView					mRecyclerView;
	/**
	 * Sent to the server as 1 or 0 with each plan-list request, then cleared and persisted after
	 * the first successful network page, so later loads send 0.
	 */
	private boolean						isFirstOpen	= false;
	private MinePlanAdapter2 			mMinePlanAdapter;
	/**
	 * Next page to request from the server; it is reset to 1 on refresh and advanced only when a
	 * page returns at least one plan.
	 */
	private int							mPage     = 1;
	/**
	 * Holds the running network list load so that a refresh can cancel it.
	 */
	private Subscription				mSubscription;
	private ExPopWindow					mPopMore;
	/**
	 * Adapter position chosen for delete or quit; the server callbacks remove this row, so it has
	 * to stay set while the request is in flight.
	 */
	private int							mPositionRemove = -1;
	/**
	 * Kept so that a second delete click is ignored while a confirmation is already showing.
	 */
	private ConfirmDialog				mTipDialog;

	private PlanListService				mPlanListService        = null;
	private RelativeLayout              mAdHeadView;
	private AdMineHeadAdapter           mAdMineHeadAdapter      = null;
	private SwipeCardView               mSwipeCardView;
	private Button                      btClose;
	/**
	 * Introduction card ids read from preferences; when the list is empty no swipe-card header is
	 * built, and switchAdCard writes the list back after every change.
	 */
	private ArrayList<String>           mListAd                 = null;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setFragmentContentView(R.layout.view_base_swiperefresh_recycler);
	}

	@Override
	protected void initData() {
		// Both values are read here because initContentView uses mListAd to decide on the header,
		// and doLoadPlanListByCache uses mPlanListService.
		isFirstOpen = QyerApplication.getCommonPrefs().isFirstOpenAppLoadPlanList();
		mListAd = QyerApplication.getCommonPrefs().getIntroductionCount();

		// The guard keeps a single store instance if initData runs again.
		if (mPlanListService == null) {
			mPlanListService = new PlanListService();
		}
	}

	@Override
	protected void initContentView() {
		mRecyclerView.setRefreshingColorResources(R.color.toolbar_bg);
        //setting layout
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //setting adapter
        mMinePlanAdapter = new MinePlanAdapter2(getActivity());
        mRecyclerView.setAdapterWithProgress(mMinePlanAdapter);
        //setting item dividers
        mRecyclerView.addItemDecoration(new DividerDecoration(0, DensityUtil.dip2px(10), 0, 0));
        // The first header is only a 12dp spacer above the list; any card header is added after
        // it.
        mMinePlanAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return ViewUtil.inflateSpaceView(-1, DensityUtil.dip2px(12));
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        //setting adapter listener
        mMinePlanAdapter.setOnItemViewClickTListener(new OnItemViewClickTListener() {
            @Override
            public void onItemViewClick(int position, View view, Object tBean) {
                // The popup is blocked while a refresh runs, since a refresh clears the adapter
                // and the given position may no longer point at the same plan.
                if (mRecyclerView != null && !mRecyclerView.getSwipeToRefresh().isRefreshing()) {
                    showPopMoreView(view, position);
                }
            }
        });
        mMinePlanAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions past the loaded items, or rows that hold no Plan, are ignored, so the
                // cast below cannot fail.
                if (position < 0 || position >= mMinePlanAdapter.getCount() || !(mMinePlanAdapter.getItem(position) instanceof Plan)){
                    return;
                }
                Plan data = (Plan) mMinePlanAdapter.getItem(position);

                Intent intent = PlanDetailActivity.getIntent(getActivity(), data);
                getActivity().startActivity(intent);
                // The opened plan is saved in preferences before the host activity is closed.
                QyerApplication.getCommonPrefs().saveLastFinishPlan(data);
                getActivity().finish();
            }
        });

        mMinePlanAdapter.setNoMore(R.layout.view_nomore);
        // The footer is shown when the list scrolls to its end; each appearance requests the page
        // held in mPage without resetting it.
        mMinePlanAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                doLoadPlanListByNet(false);
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Tapping the error footer retries the same page instead of refreshing from page 1.
        mMinePlanAdapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                doLoadPlanListByNet(false);
            }
        });
        mRecyclerView.setRefreshListener(this);

		// The cache load runs first, and its onCompleted starts the page-1 network load, so stored
		// plans are shown before server data replaces them.
		doLoadPlanListByCache();

        // Without stored introduction ids, setup ends here and no card header is created.
        if (CollectionUtil.isEmpty(mListAd)) {
            return;
        }

        mAdHeadView = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.item_mine_teach , null);
        mSwipeCardView = mAdHeadView.findViewById(R.id.card_stack_view);
        btClose = mAdHeadView.findViewById(R.id.btClose);

        // Cards fill the screen width at a 2:1 ratio; for example, a 1080px wide screen gives a
        // card 1080 by 540.
        RelativeLayout.LayoutParams params =( RelativeLayout.LayoutParams)mSwipeCardView.getLayoutParams();
        params.width = DeviceUtil.getScreenWidth();
        params.height = params.width / 2;
        mSwipeCardView.setLayoutParams(params);

        mAdMineHeadAdapter = new AdMineHeadAdapter(getActivity(), mListAd);
        mSwipeCardView.setAdapter(mAdMineHeadAdapter);

        mMinePlanAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return mAdHeadView;
            }

            @Override
            public void onBindView(View headerView) {
                // Close acts on the card currently in front and treats it as if that card had been
                // swiped away.
                btClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int centerPos = mSwipeCardView.getPosition();
                        switchAdCard(centerPos);
                    }
                });
            }
        });

        mSwipeCardView.setFlingListener(new SwipeCardView.OnCardFlingListener() {
            @Override
            public void onCardExitLeft(Object dataObject) {
            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {
                mSwipeCardView.getSelectedView();
            }

            @Override
            public void onScroll(float scrollProgressPercent) {
            }

            @Override
            public void onCardExitBottom(Object dataObject) {

            }

            @Override
            public void onCardExitTop(Object dataObject) {

            }

            // A swiped-off card gets the same handling as the close button, for its own position.
            @Override
            public void onCardExit(int pos) {
                switchAdCard(pos);
            }

            @Override
            public void onCardExitRight(Object dataObject) {
            }

        });

        // Any card tap opens the page that toAdActivity picks for the front card, not one chosen
        // from the tapped pos.
        mSwipeCardView.setOnItemClickListener(new SwipeCardView.OnItemClickListener() {
            @Override
            public void onItemClicked(int pos, Object dataObject) {
                toAdActivity();
            }
        });
    }

	public void doLoadPlanListByCache() {
		// defer makes findAll run on the io scheduler when the chain is subscribed, not while the
		// chain is being built.
		Observable.defer(new Func0<Observable<List<Plan>>>() {
			@Override
			public Observable<List<Plan>> call() {
				return Observable.just(mPlanListService.findAll());
			}
		}).subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.doOnSubscribe(new Action0() {
			// The spinner starts as soon as the read is subscribed, and doAfterTerminate stops it
			// on both success and error.
			@Override
			public void call() {
				mRecyclerView.setRefreshing(true);
			}
		}).doAfterTerminate(new Action0() {
			@Override
			public void call() {
				setRefresh(false);
			}
		}).subscribe(new Observer<List<Plan>>() {
			@Override
			public void onCompleted() {
				LogMgr.e("****************************doLoadPlanListByCache onCompleted");
				// The network refresh starts only after a successful cache read; on error only a
				// toast is shown and no network load begins.
				doLoadPlanListByNet(true);
			}
			
			@Override
			public void onError(Throwable e) {
				showToast("doLoadPlanListByCache    onError:" + e.getMessage());
			}
			
			@Override
			public void onNext(List<Plan> planLists) {
				LogMgr.e("****************************doLoadPlanListByCache onNext:" + (CollectionUtil.isEmpty(planLists) ? 0 : planLists.size()));
				// Whatever the adapter holds is replaced with the stored plans, even when that
				// list is empty.
				mMinePlanAdapter.clear();
                mMinePlanAdapter.addAll(planLists);
			}
		});
	}

	public void doLoadPlanListByNet(final boolean isRefresh) {
		// When offline, the more footer is paused so it can be retried, and the spinner is stopped
		// without sending a request.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.error_no_network);
            mMinePlanAdapter.pauseMore();
			setRefresh(false);
			return;
		}

		if (isRefresh) {
			// A load of a later page still running would be taken for page 1, so it is dropped.
			if (mSubscription != null) {
				mSubscription.unsubscribe();
			}
            mPage = 1;
            mMinePlanAdapter.stopMore();
		}

		// The arguments are the page, the first-open flag as 1 or 0, and a page size of 20; that
		// size must match the threshold checked in onNext.
		mSubscription = PlanService.getPlanApi().getMyPlanList(mPage, (isFirstOpen ? 1 : 0), 20)
		.compose(this.<HttpResult<List<Plan>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
		.doOnRequest(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				if (isRefresh) {
					mRecyclerView.setRefreshing(true);
				}
			}
		}).subscribeOn(Schedulers.io())
		.doOnNext(new Action1<HttpResult<List<Plan>>>() {
			// This runs on the io thread before HttpResultFunc unwraps the result, so the store is
			// rewritten from the raw data of page 1; an empty page 1 leaves the old stored plans
			// in place.
			@Override
			public void call(HttpResult<List<Plan>> planListContainer) {
				LogMgr.e(planListContainer.toString());
				List<Plan> planLists = planListContainer.getData();
				
				if (mPage == 1 && CollectionUtil.isNotEmpty(planLists)) {
					mPlanListService.deleteAll();
					mPlanListService.saveOrUpdate(planLists);
				}

			}
		}).observeOn(Schedulers.io())
		.map(new HttpResultFunc<List<Plan>>())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<List<Plan>>() {
            @Override
            public void onError(Throwable e) {
                // A failed refresh only stops the spinner, while a failed page load pauses the
                // footer so it can be tapped to retry.
                if (isRefresh) {
                    setRefresh(false);
                } else {
                    mMinePlanAdapter.pauseMore();
                }

                onUmengException("doLoadPlanListByNet onError:" + e.getMessage());
                LogMgr.e("****************************doLoadPlanListByNet  onError:" + e.getMessage());
            }

            @Override
            public void onNext(List<Plan> plans) {
                if (LogMgr.isDebug()) {
                    LogMgr.e("****************************doLoadPlanListByNet  onNext:" + (CollectionUtil.isEmpty(plans) ? 0 : plans.size()) + "   page:" + mPage + "  isopen:" + isFirstOpen);
                }

                // The first-open flag is cleared only after a successful response, so failed loads
                // keep sending 1.
                if (isFirstOpen) {
                    isFirstOpen = false;
                    QyerApplication.getCommonPrefs().saveFirstOpenAPPLoadPlanList();
                }
                setRefresh(false);
                // Page 1 replaces the list, and later pages are appended to it.
                if (mPage == 1) {
                    mMinePlanAdapter.clear();
                }

                // mPage advances only when plans arrived; for example, 20 plans on page 1 move it
                // to 2, while an empty reply keeps it where it is.
                if (CollectionUtil.isNotEmpty(plans)) {
                    mMinePlanAdapter.addAll(plans);
                    mPage++;
                }

                // A short page ends paging: 20 plans leave more loading on, while 7 or 0 plans
                // call stopMore.
                if (CollectionUtil.size(plans) < 20) {
                    mMinePlanAdapter.stopMore();
                }
            }

            @Override
            public void onCompleted() {
            }
        });
	}
	
	private void showPopMoreView(final View view, final int position) {
		// A fresh popup is built on each click, and its handlers capture position, so they act on
		// whatever row sits there when tapped.
		final View popView = ViewUtil.inflateLayout(getActivity(), R.layout.pop_mineplan_list_more);
		View tvShare = popView.findViewById(R.id.tvShare);
		View tvCopy = popView.findViewById(R.id.tvCopy);
		View tvDelete = popView.findViewById(R.id.tvDelete);

		// Copy is offered only to logged-in users.
		if (QyerApplication.getUserManager().isNotLogin()) {
			goneView(tvCopy);
		} else {
			showView(tvCopy);
		}

		tvShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sharing needs a login; otherwise the login screen opens with request code 0, and
				// the popup still closes.
				if (QyerApplication.getUserManager().isLogin()) {
					showShareDialog((Plan) mMinePlanAdapter.getItem(position));
				} else {
					LoginActivityNew.startActivityForResultByLogin(getActivity(), 0);
				}

				onUmengEvent("planlist_share");
				mPopMore.dismiss();
			}
		});

		tvCopy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Plan copyPlan = (Plan) mMinePlanAdapter.getItem(position);
				if (copyPlan != null) {
					toCopyPlanToMyList(copyPlan);
				}

				onUmengEvent("planlist_copy");
				mPopMore.dismiss();
			}
		});
		tvDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callBackDoDeleteClick(position);

				onUmengEvent("planlist_delete");
				mPopMore.dismiss();
			}
		});

		mPopMore = new ExPopWindow(getActivity());
		mPopMore.setContentView(popView);
		mPopMore.setFramePadding(0, 0, DensityUtil.dip2px(11), 0);
		// The drop direction is picked from the room below the anchor's top edge. With
		// screenHeight 1920, density 3 and the anchor top at 1800, spaceHeight is 120 against 255,
		// so the popup opens above the anchor at -(height+255)+36. With the anchor top at 600, it
		// opens 15px below the anchor's top edge.
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int spaceHeight = Consts.screenHeight - location[1];
		int popViewHeight = DensityUtil.dip2px(85);
		if (spaceHeight > popViewHeight) {
			mPopMore.setDropDownAttr(view, 0, DensityUtil.dip2px(5) - view.getHeight());
		} else {
			mPopMore.setDropDownAttr(view, 0, - (view.getHeight() + popViewHeight) + DensityUtil.dip2px(12));
		}
		mPopMore.setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopMore.showAsDropDown();
		onUmengEvent("planlist_more");
	}

	protected void callBackDoDeleteClick(final int position) {
		// This needs a valid position with an item, and the dialog check makes repeated taps do
		// nothing while a confirmation is open.
		if (position > -1 && mMinePlanAdapter.getItem(position) != null) {
			if (mTipDialog == null || (mTipDialog != null && !mTipDialog.isShowing())) {
				// Stored for the server callback, which removes this row.
				mPositionRemove = position;
				VibrateUtil.vibrate(50L);
				final Plan plan = (Plan) mMinePlanAdapter.getItem(mPositionRemove);
				if (plan == null) {
					return;
				}
				String tips;
				// Own plans are deleted and plans shared by others are left; both the text here
				// and the call chosen in the dialog follow the same isOtherShared test.
				if (!plan.isOtherShared()) {
					tips = getResources().getString(R.string.tips_delete);
				} else {
					tips = getResources().getString(R.string.tips_exit_plan);
				}
				mTipDialog = DialogUtil.getCommonConfirmDialog(getActivity(), tips, new BaseDialog.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						//do delete or quit plan
						if (!plan.isOtherShared()) {
							doDeletePlan(plan.getId());
						} else {
							doQuitPlanTogether(plan.getId());
						}
						dialog.dismiss();
					}
				});
				mTipDialog.show();
			}
		}
	}
	
	private void doDeletePlan(final String pid) {
		// No request is sent when offline; only a toast is shown.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.error_no_network);
			return;
		}
		// The request is tied to the fragment lifecycle; the loading dialog is shown on request
		// and dismissed after termination on either outcome.
		PlanService.getPlanApi().delPlanByid(pid)
		.compose(this.<HttpResult<String>>bindToLifecycle())
		.compose(RxUtil.<HttpResult<String>>rxSchedulerHelper())
		.doOnRequest(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				showLoadingDialog();
			}
		}).doAfterTerminate(new Action0() {
			@Override
			public void call() {
				dismissLoadingDialog();
			}
		}).map(new HttpResultFunc<String>())
		.subscribe(new Observer<String>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				showToast(R.string.error_delete);
				if (LogMgr.isDebug()) {
					LogMgr.e("****************************onError:" + e.getMessage());
				}
			}

			@Override
			public void onNext(String empty) {
				showToast(R.string.success_delete);
				// The row stored at confirmation time is removed; it is not looked up by pid.
				mMinePlanAdapter.remove(mPositionRemove);

				if (getActivity() != null) {
					((MainActivity) getActivity()).showFabButton();
				}

				// Users who are not logged in keep the ids of plans they created in preferences.
				// Removing the last row wipes that store and the last opened plan; otherwise only
				// pid is dropped from the list.
				if (QyerApplication.getUserManager().isNotLogin()) {
					if (TextUtil.isNotEmpty(pid)) {
						ArrayList<String> ids = QyerApplication.getCommonPrefs().getCreatePlanIds4NoLogin();
						if (mMinePlanAdapter.getCount() == 0) {	//最后一个
							QyerApplication.getCommonPrefs().saveCreatePlanIds("");
							QyerApplication.getCommonPrefs().saveLastFinishPlan(new Plan());
						} else {
							ids.remove(pid);
							QyerApplication.getCommonPrefs().saveCreatePlanIdsList(ids);
						}
					}
				}
			}
		});
	}
	
	/**
	 * Follows the same flow as doDeletePlan for plans shared by others, but the loading dialog is
	 * dismissed in onCompleted and onError instead of after termination, and no stored ids are
	 * touched.
	 */
	private void doQuitPlanTogether(final String pid) {
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.error_no_network);
			return;
		}
		PlanService.getPlanApi().quitPlanTogether(pid)
		.compose(this.<HttpResult<String>>bindToLifecycle())
		.compose(RxUtil.<HttpResult<String>>rxSchedulerHelper())
		.doOnRequest(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				showLoadingDialog();
			}
		}).map(new HttpResultFunc<String>())
		.subscribe(new Observer<String>() {
			@Override
			public void onCompleted() {
				dismissLoadingDialog();
			}

			@Override
			public void onError(Throwable e) {
				dismissLoadingDialog();
				showToast(R.string.error_delete);
				LogMgr.isDebug();
			}

			@Override
			public void onNext(String empty) {
				showToast(R.string.success_delete);
				mMinePlanAdapter.remove(mPositionRemove);

				// When no rows remain, the remembered last plan is reset to an empty Plan.
				if (mMinePlanAdapter.getCount() == 0) {
					QyerApplication.getCommonPrefs().saveLastFinishPlan(new Plan());
				}
			}
		});
	}

	private void showShareDialog(final Plan plan) {
		if (plan == null) {
			return;
		}

		// Plans with is_opened 0 get an explanatory alert instead of the share dialog.
		if (plan.getIs_opened() == 0) {
			DialogUtil.getCommonAlertDialog(getActivity(),
					getString(R.string.msg_share_tips),
					getString(R.string.txt_tip),
					getString(R.string.txt_i_konw),
					new BaseDialog.OnClickListener() {
						@Override
						public void onClick(BaseDialog dialog) {
							dialog.dismiss();
						}
					}).show();
		} else {
			// The share data uses the plan's eid rather than its id, and setMyPlan is true for
			// plans not shared by others.
			ShareBean shareBean = new ShareBean();
			shareBean.setPid(plan.getEid());
			shareBean.setMyPlan(!plan.isOtherShared());
			shareBean.setImageUrl(plan.getCover());
			shareBean.setTitle(plan.getPlanner_name());
			shareBean.setTotalDay(plan.getTotal_day());
			DialogUtil.getShareDialog(
					getActivity(),
					ShareDialog.ShareFromTagEnum.SHARE_FROM_PLAN,
					shareBean,
					new BaseDialog.OnClickListener() {
						@Override
						public void onClick(BaseDialog dialog) {
							dialog.dismiss();
						}
					}).show();
		}
	}

	private void toCopyPlanToMyList(Plan plan) {
		if (plan == null) {
			return;
		}
		Intent intent = TogetherTitleEdit.getIntent4CopyPlan(getActivity(), plan, plan.getPlanner_name());
		// Request code 111 is matched in onActivityResult.
		startActivityForResult(intent, 111);
	}

	/**
	 * Creates the fragment with no arguments through the Fragment factory.
	 */
	public static MineFragment instantiate(FragmentActivity activity) {
		return (MineFragment) Fragment.instantiate(activity, MineFragment.class.getName(), null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a copy result that carries data is handled; the new plan id in "planid" opens its
		// detail, and the host activity closes.
		if (requestCode == 111 && data != null) {		//复制成功返回
			String planId = data.getStringExtra("planid");
			toPlanPreview(planId);
		}
	}

	private void setRefresh(boolean loading) {
		// Guards against calls made after the bound view is gone.
		if (mRecyclerView == null) {
			return;
		}
		if (loading) {
			mRecyclerView.setRefreshing(true);
		} else {
			mRecyclerView.setRefreshing(false);
		}
	}

	private void toPlanPreview(String newId) {
		PlanDetailActivity.startActivity(getActivity(), newId);
		getActivity().finish();
	}

    private void toAdActivity() {
        // Returns when no card header was built or the ids have been cleared.
        if (mSwipeCardView == null || CollectionUtil.isEmpty(mListAd)) {
            return;
        }

        String url = "";
        // The front card's position indexes mListAd; ids "1", "2" and "3" select swipeLeftUrl,
        // swipeRightUrl and swipeAllUrl, and any other id falls back to swipeLeftUrl.
        int centerPos = mSwipeCardView.getPosition();
        String id = mListAd.get(centerPos);
        int index = -1;
        String swipeAllUrl = "http://m.plans.example/plan/active/article/?id=52";
        String swipeLeftUrl = "http://m.plans.example/plan/active/article/?id=28";
        String swipeRightUrl = "http://m.plans.example/plan/active/article/?id=27";

        switch (id) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
        }

        switch (index) {
            case 0:
                url = swipeLeftUrl;
                break;
            case 1:
                url = swipeRightUrl;
                break;
            case 2:
                url = swipeAllUrl;
                break;
            default:
                url = swipeLeftUrl;
                break;
        }
        WebBrowserActivity.startWebBrowserActivity(getActivity(), url);
    }
    private void switchAdCard(int pos) {
        // The event is sent on every call, even when pos lies outside mListAd.
        onUmengEvent("tips1", "pos:" + pos);

        // Only an upper bound on pos is checked before the list lookup.
        if (pos < CollectionUtil.size(mListAd)) {
            String id = mListAd.get(pos);
            int index = -1;
            switch (id) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
            }

            // Id "1" throws the front card left, "2" throws it right, and "3" empties the header
            // view and the id list; any other id changes nothing, but the list is still saved.
            switch (index) {
                case 0:
                    mSwipeCardView.throwLeft();
                    break;
                case 1:
                    mSwipeCardView.throwRight();
                    break;
                case 2:
                    mAdHeadView.removeAllViews();
                    mListAd.clear();
                    break;
                default:
                    break;
            }
            // The list is saved back on each valid call, so after id "3" the stored list is empty.
            QyerApplication.getCommonPrefs().saveIntroductionCount(mListAd);
        }
    }
	/**
	 * Pull-to-refresh reloads from page 1 and cancels any page load that is still running.
	 */
	@Override
	public void onRefresh() {
		doLoadPlanListByNet(true);
	}
}
