/*
 * Shows a plan's expenses in one screen with five pager pages. onCreate picks a placeholder by
 * network state and fetches the cost list. The fetched list, or the list returned by the edit
 * screen, goes to dealWithData. That method converts every cost and member amount into the default
 * currency, sums a total, and hands the same list to five fragments. dealWithData needs those
 * fragments, which initViewPager creates. A text TabLayout and an icon TabLayout both drive the
 * one ViewPager. A status overlay for empty or failed states covers the content until a non-empty
 * list arrives.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.rentalor.adapter.ExFragmentFixedPagerAdapter;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.view.fab.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.activity.user.LoginActivityNew;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.util.UrlUtil;

import java.util.ArrayList;
import java.util.List;

public class ToolBoxCostActivity extends QyerActionBarActivity implements View.OnClickListener {

	@BindView(R.id.tvMoney)
	TextView						tvMoney;
	@BindView(R.id.tvTot)
	TextView						tvTot;
	@BindView(R.id.tabTitle)
	TabLayout						tabTitle;
	@BindView(R.id.tabIcon)
	TabLayout						tabIcon;
	@BindView(R.id.vpContent)
	ViewPager						mViewPager;
	@BindView(R.id.floatingActionButton)
	FloatingActionButton			fab;
	@BindView(R.id.tvTitle)
	TextView						tvTitle;
	@BindView(R.id.ivBack)
	ImageView						ivBack;
	@BindView(R.id.ivMore)
	ImageView						ivMore;
	@BindView(R.id.flStatus)
	View							flStatus;
	@BindView(R.id.rlEmptyStatus)
	View							rlEmptyStatus;
	@BindView(R.id.rlNetStatus)
	View							rlNetStatus;
	@BindView(R.id.ivNetStatus)
	ImageView						ivNetStatus;
	@BindView(R.id.ivEmptyStatus)
	ImageView						ivEmptyStatus;
	@BindView(R.id.v)
	View							v;

	/**
	 * Parallel arrays: index i gives the title and icon of page i, in the order the fragments are
	 * added in initViewPager (time, category, member, way, bill).
	 */
	private final int[]				titleRes	= { R.string.txt_cost_time, R.string.txt_cost_category, R.string.txt_cost_member, R.string.txt_cost_way,
			R.string.txt_cost_payer };
	private final int[]				iconRes		= { R.drawable.background_icon_cost_time_selector, R.drawable.background_icon_cost_cate_selector, R.drawable.background_icon_cost_member_selector, R.drawable.background_icon_cost_way_selector, R.drawable.background_icon_cost_payer_selector };

	public Plan						mPlan;
	private String					mPlanId;
	private String					mOauthToken;
	private CurrencyService			mCurrencyService;
	/**
	 * Target currency. Its unit_name is the conversion target in dealWithData, the label of the
	 * total and a parameter of the export URL.
	 */
	private DB_QyerRate				mDefCurrency;

	private ToolBoxCostTimeFragment		timeFragement;
	private ToolBoxCostCategoryFragment	cateFragement;
	private ToolBoxCostMemberFragment	memberFragement;
	private ToolBoxCostWayFragment	wayFragement;
	private ToolBoxCostBillFragment	billFragement;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithFloatToolbar(R.layout.activity_toolbox_cost2);
		// With network, the empty view stands in while the fetch runs. Without it, only the
		// failure view shows, and tapping it calls executeData again.
		if (DeviceUtil.isNetworkEnable()) {
			showEmptyView();
			executeData();
		} else {
			showFaildView();
		}
		registerForContextMenu(ivMore);
	}

	@Override
	protected void initData() {
		// A missing plan leaves mPlanId null, and toOpenEditActivity then returns before opening
		// the editor.
		mPlan = (Plan) getIntent().getSerializableExtra("plan");
		if (mPlan != null) {
			mPlanId = mPlan.getId();
		}
		mOauthToken = TextUtil.filterNull(getIntent().getStringExtra("oauthToken"));
		mCurrencyService = new CurrencyService();
		mDefCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault();
	}

	@Override
	protected void initTitleView() {
		// The default toolbar is hidden, and the header is built from tvTitle, ivBack and ivMore.
		goneView(getToolbar());
		initNewToolbar();
		setStatusBarColorResource(R.color.red_cost);
	}

	private void initNewToolbar() {
		tvTitle.setText(R.string.spending);
		ivBack.setOnClickListener(this);
		ivMore.setOnClickListener(this);
	}

	@Override
	protected void initContentView() {
		initViewPager();
		initFabButton();
		rlEmptyStatus.setOnClickListener(this);
		rlNetStatus.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The returned "listcost" list replaces the shown data without a new fetch. Any
		// requestCode is accepted, and results that are not OK or carry no data change nothing.
		if (resultCode == Activity.RESULT_OK && data != null) {
			List<Cost> listcost = (List<Cost>) data.getSerializableExtra("listcost");
			dealWithData(listcost);
		}
	}

	@Override
	public void onClick(View v) {
		// Both status views are clickable: the empty view opens the create screen, and the failure
		// view retries the fetch.
		switch (v.getId()) {
			case R.id.ivBack:
				finish();
				break;
			case R.id.ivMore:
				showPopupMenu();
				break;
			case R.id.rlEmptyStatus:
				toOpenEditActivity();
				break;
			case R.id.rlNetStatus:
				executeData();
				break;
		}
	}

	private void showPopupMenu() {
		// The popup is anchored to view v, not to ivMore.
		PopupMenu popup = new PopupMenu(ToolBoxCostActivity.this, v);
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.help:
						WebBrowserActivity.startWebBrowserActivity(ToolBoxCostActivity.this, "https://m.planner.example/plan/active/apphelp/?action=cost&client_id=YOUR_CLIENT_ID");
						break;
					case R.id.import_cost:
						// Export needs a login. Otherwise the login screen opens for a result with
						// request code 0.
						if (QyerApplication.getUserManager().isLogin()) {
							downloadDocumentOnBrowser(Uri.parse(UrlUtil.getCostUrl(getPlanId(), QyerApplication.getUserManager().getUserToken(), mDefCurrency.unit_name)));
						} else {
							LoginActivityNew.startActivityForResultByLogin(ToolBoxCostActivity.this, 0);
						}
						break;
				}
				// Returning false reports the item as not handled here.
				return false;
			}
		});
		popup.getMenuInflater().inflate(R.menu.menu_activity_cost, popup.getMenu());
		popup.show();
	}

	/**
	 * @param uriPath address opened through a browser chooser
	 */
	private void downloadDocumentOnBrowser(Uri uriPath) {
		// A null Uri is ignored. The chooser lets the user pick which app opens the export URL.
		if (uriPath == null) {
			return;
		}
		Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
		downloadIntent.setData(uriPath);
		startActivity(Intent.createChooser(downloadIntent, getString(R.string.txt_other_browser_export)));
	}

	/**
	 * 跳转到创建页
	 */
	private void toOpenEditActivity() {
		// This toast only warns, and the checks below still decide whether the editor opens.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.error_no_network);
		}
		// A true result ends the call here.
		if (QyerApplication.getUserManager().noAuthorNoEditPlanBackToast()) {
			return;
		}
		if (mPlan == null) {
			return;
		}
		onUmengEvent("cost_create");
		// Request code 0. An OK result carrying the updated list comes back through
		// onActivityResult.
		ToolBoxCostEditActivity.startActivityForResult(this, null, mPlan, 0);
	}

	/**
	 * 下载clt数据
	 */
	public void executeData() {
		// Request 0 shows a loading dialog while it runs. On success the list goes to
		// dealWithData, and on failure the failure view appears; tapping it runs this method
		// again.
		executeHttpTask(0, ToolHttpUtil.getCostList(mPlanId, mOauthToken), new QyerJsonListener<List<Cost>>(Cost.class) {
			@Override
			public void onTaskPre() {
				super.onTaskPre();
				showLoadingDialog();
			}

			@Override
			public void onTaskResult(List<Cost> result) {
				dealWithData(result);
				dismissLoadingDialog();
			}

			@Override
			public void onTaskFailed(int errorCode, String strMsg) {
				dismissLoadingDialog();
				showFaildView();
			}

		});
	}

	public CurrencyService getCurrencyService() {
		return mCurrencyService;
	}

	public String getPlanId() {
		return mPlanId;
	}

	/**
	 * A null list shows the failure view and an empty list the empty view. Both return before the
	 * fragments are touched, so the fragments keep any earlier data.
	 */
	public void dealWithData(List<Cost> cts) {
		if (cts == null) {
			showFaildView();
			return;
		}
		if (cts.size() == 0) {
			showEmptyView();
			return;
		}
		double spend_cat = 0;
		for (Cost ctBean : cts) {
			// A cost's converted amount is spend times counts, from its own currency into the
			// default one. For example, spend 20 and counts 3 gives 60 before conversion. Member
			// amounts are converted from their own spend, without counts.
			ctBean.setSpend_currency(mCurrencyService.findSpendByNames(ctBean.getCurrency(), mDefCurrency.unit_name, ctBean.getSpend() * ctBean.getCounts()));
			for (CostMembersEntity meBean : ctBean.getMembers()) {
				meBean.setSpend_currency(mCurrencyService.findSpendByNames(meBean.getCurrency(), mDefCurrency.unit_name, meBean.getSpend()));
			}
			// The total adds only the cost-level converted amounts; member amounts are converted
			// for the fragments but not summed.
			spend_cat = NumberUtil.doubleSum(spend_cat, ctBean.getSpend_currency());
		}
		// 总花费
		tvTot.setText(getString(R.string.txt_total_spend, mDefCurrency.unit_name));
		tvMoney.setText(NumberUtil.numberFormat(spend_cat));
		// 五个fragment
		timeFragement.setData(cts, mCurrencyService);
		cateFragement.setData(cts, mCurrencyService);
		memberFragement.setData(cts, mCurrencyService);
		wayFragement.setData(cts, mCurrencyService);
		billFragement.setData(cts, mCurrencyService);
		// The overlay is hidden and the title cleared only after a non-empty list has been shown.
		hideStatusView();
	}

	/**
	 * 初始化fab
	 */
	private void initFabButton() {
		fab.setImageResource(R.drawable.ic_plan_create);
		// The fab and the empty view lead to the same create path, with the same checks.
		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toOpenEditActivity();
			}
		});
		showView(fab);
	}

	/**
	 * 初始化viewpager
	 */
	private void initViewPager() {
		ExFragmentFixedPagerAdapter adapter = new ExFragmentFixedPagerAdapter(getSupportFragmentManager());
		adapter.setFragmentItemDestoryEnable(true);
		List fs = new ArrayList<>();
		timeFragement = ToolBoxCostTimeFragment.instantiate(this);
		cateFragement = ToolBoxCostCategoryFragment.instantiate(this);
		memberFragement = ToolBoxCostMemberFragment.instantiate(this);
		wayFragement = ToolBoxCostWayFragment.instantiate(this);
		billFragement = ToolBoxCostBillFragment.instantiate(this);
		fs.add(timeFragement);
		fs.add(cateFragement);
		fs.add(memberFragement);
		fs.add(wayFragement);
		fs.add(billFragement);
		adapter.setFragments(fs);
		mViewPager.setAdapter(adapter);
		mViewPager.setPageMargin(DensityUtil.dip2px(4f));
		// 两个tabLayout
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabTitle));
		mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabIcon));
		tabTitle.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
		tabIcon.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i2) {

			}

			@Override
			public void onPageSelected(int index) {
				// Index 2, the member page, fires no event.
				switch (index) {
					case 0:
						onUmengEvent("cost_timelist");
						break;
					case 1:
						onUmengEvent("cost_cataloglist");
						break;
					case 2:
						break;
					case 3:
						onUmengEvent("cost_waylist");
						break;
					case 4:
						onUmengEvent("cost_checking");
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});
		mViewPager.setCurrentItem(0, true);
		// Tabs are added in array order, so tab index matches fragment index.
		for (int title : titleRes) {
			tabTitle.addTab(tabTitle.newTab().setText(title));
		}
		for (int icon : iconRes) {
			// The layout is inflated with no parent, and only its ImageView is kept as the tab's
			// custom view.
			View tabSelect = LayoutInflater.from(this).inflate(R.layout.view_cost_tab_icon, null);
			ImageView imgIcon = (ImageView) tabSelect.findViewById(R.id.ivIcon);
			TabLayout.Tab tab = tabIcon.newTab();
			imgIcon.setImageResource(icon);
			tab.setCustomView(imgIcon);
			tabIcon.addTab(tab);
		}
	}

	/**
	 * Failure state: overlay and network image shown, empty view hidden, title restored.
	 */
	private void showFaildView() {
		showView(flStatus);
		showView(rlNetStatus);
		hideView(rlEmptyStatus);
		tvTitle.setText(R.string.spending);
		ivNetStatus.setImageResource(R.drawable.ic_net_error);
	}

	private void hideStatusView() {
		goneView(flStatus);
		hideView(rlEmptyStatus);
		hideView(rlNetStatus);
		tvTitle.setText("");
	}

	/**
	 * Empty state: overlay and empty image shown, network view hidden, title restored.
	 */
	private void showEmptyView() {
		showView(flStatus);
		showView(rlEmptyStatus);
		hideView(rlNetStatus);
		tvTitle.setText(R.string.spending);
		ivEmptyStatus.setImageResource(R.drawable.ic_cost_empty);
	}

	/**
	 * The keys "plan" and "oauthToken" are the ones initData reads. The plan is read back with
	 * getSerializableExtra.
	 */
	public static void startActivity(FragmentActivity activity, Plan plan, String oauthToken) {
		Intent intent = new Intent(activity, ToolBoxCostActivity.class);
		intent.putExtra("plan", plan);
		intent.putExtra("oauthToken", oauthToken);
		activity.startActivity(intent);
	}
}
