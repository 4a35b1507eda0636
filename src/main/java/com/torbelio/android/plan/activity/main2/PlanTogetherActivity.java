/*
 * Lists the people who share a plan and lets users be added, have their edit rights changed, or
 * leave. start and startForResult pass the plan as the "SIMPLE_PLAN" extra, and initData reads it.
 * initContentView sets up the list with a header and footer, chooses which buttons to show and
 * calls loadTogetherUsers. Network results go to callbacks that call back into this activity, such
 * as bindTogetherUsers for the user list. isChanged records edits and is returned by finish, and
 * each of the four network methods shows a toast and closes the activity when there is no network.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.NetworkUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.fab.FloatingActionButton;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.popup.ExPopupMenu;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.adapter.main.PlanTogetherAdapter;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanUser;
import com.torbelio.android.plan.bean.TogeTherUsers;
import com.torbelio.android.plan.httptask.request.PlanHttpUtil;

import java.util.ArrayList;
import java.util.List;

public class PlanTogetherActivity extends BaseTitleActivity {
	@Bind(R.id.xListView)
	XListView        mXListView;
	@Bind(R.id.btPlanQuit)
	Button           mBtPlanQuit;
	@Bind(R.id.llNull)
	View             mLlNull;
	@Bind(R.id.fbAddTother)
	FloatingActionButton fbAddTother;

	Plan plan = null;
	PlanTogetherAdapter adapter = null;
	private LinearLayout footerLayout;
	private View headerView;
	ExPopupMenu editPermissionPopup;
	boolean isChanged = false;
	View titleView;

    /**
     * 编辑权限的弹出框
     */
    void showEditPermissionPopupWindow( View v, TogeTherUsers users ) {
        // Each call builds a fresh ExPopupMenu whose read-only and can-edit options carry the
        // chosen user to their listeners.
        View view = ViewUtil.inflateLayout(this, R.layout.pop_together_edit_permission);
        View tvOnlyRead = view.findViewById(R.id.tvOnlyRead);
        View tvCanEdit = view.findViewById(R.id.tvCanEdit);
        tvOnlyRead.setOnClickListener(new ReadOnlyClickListener(this, users));
        tvCanEdit.setOnClickListener(new CanEditClickListener(this, users));
        editPermissionPopup = new ExPopupMenu(this);
        editPermissionPopup.setContent(view);
        editPermissionPopup.setPadding(DensityUtil.dip2px(14.0F), DensityUtil.dip2px(15.0F), DensityUtil.dip2px(14.0F));
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 下方空间不足时向上偏移弹出框
        int spaceBelow = Consts.screenHeight - location[1];
        int minSpace = DensityUtil.dip2px(100.0F);
        if (spaceBelow > minSpace) {
            editPermissionPopup.setAnchorView(v, DensityUtil.dip2px(5.0F) - v.getHeight());
        } else {
            editPermissionPopup.setAnchorView(v, spaceBelow - minSpace);
        }
        editPermissionPopup.build();
        editPermissionPopup.show();
    }

	void bindTogetherUsers( List list ) {
		adapter.clear();
		List allUsers = new ArrayList<>();
		// The current user is a companion rather than the author when the author's username is
		// neither "planneruser" nor the logged-in name. In that case the author is put first as an
		// entry with id "-1" and type -1, the add button is hidden and the quit button is shown.
		if (!"planneruser".equals(plan.getShared_authorinfo().getUsername())
			&& !QyerApplication.getInstance().getUserName().equals(plan.getShared_authorinfo().getUsername())) {
			PlanUser author = plan.getShared_authorinfo();
			if (author != null) {
				TogeTherUsers users = new TogeTherUsers();
				users.setId("-1");
				users.setType(-1);
				users.setUser(new PlanUser(author.getId(), author.getUsername(), author.getAvatar()));
				allUsers.add(0, users);
			}
			goneView(fbAddTother);
			showView(mBtPlanQuit);
		} else {
			showView(fbAddTother);
			goneView(mBtPlanQuit);
		}
		// Server users follow the optional author entry, so for a companion the author row comes
		// first.
		allUsers.addAll(list);
		adapter.addAll(allUsers);
		adapter.notifyDataSetChanged();
		// An empty result hides the header title and shows the empty view. Any entry, including
		// the author row alone, shows the title instead.
		if (adapter.getCount() == 0) {
			goneView(titleView);
			showView(mLlNull);
		} else {
			goneView(mLlNull);
			showView(titleView);
		}
	}

	/**
	 * Sets the flag that finish reports as isChange; it always returns true.
	 */
	boolean markChanged() {
		isChanged = true;
		return true;
	}

	void showDeleteSuccessToast() {
		showToast(R.string.txt_del_status_success);
	}

	@OnClick( R.id.fbAddTother )
	void onClickFB() {
		onUmengEvent("friends_add");
		openSearch();
	}

	public static void start( Activity context, Plan plan ) {
		Intent intent = new Intent(context, PlanTogetherActivity.class);
		intent.putExtra("SIMPLE_PLAN", plan);
		context.startActivity(intent);
	}

	public static void startForResult( Activity context, Plan plan ) {
		Intent intent = new Intent(context, PlanTogetherActivity.class);
		intent.putExtra("SIMPLE_PLAN", plan);
		// Uses request code 2; the "isChange" extra set in finish is what the opener receives.
		context.startActivityForResult(intent, 2);
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_plantogether);
	}

	@Override
	protected void initData() {
		plan = (Plan) getIntent().getSerializableExtra("SIMPLE_PLAN");
	}

	@Override
	protected void initTitleView() {
		setStatusBarColorResource(R.color.statusbar_bg);
		addTitleLeftBackView();
		setTitle("同游者");
	}

	@Override
	protected void initContentView() {
		footerLayout = (LinearLayout) ViewUtil.inflateLayout(this, R.layout.layout_margin_bottom);
		footerLayout.setBackgroundResource(R.color.white);
		headerView = ViewUtil.inflateLayout(R.layout.view_head_plan_together);
		headerView.findViewById(R.id.rlTogether).setOnClickListener(new TogetherHeaderClickListener(this));
		titleView = headerView.findViewById(R.id.tvTitle);
		goneView(titleView);
		mXListView.addHeaderView(headerView);
		mXListView.addFooterView(footerLayout);
		XListView xListView = mXListView;
		if (xListView.footerView != null) {
			if (xListView.footerView.getVisibility() == View.VISIBLE) {
				xListView.footerView.setVisibility(View.GONE);
			}
		}
		mXListView.setPullLoadEnable(false);
		mXListView.setPullRefreshEnable(false);
		mXListView.setScrollable4Pull(false);
		mXListView.setVerticalScrollBarEnabled(false);
		adapter = new PlanTogetherAdapter();
		mXListView.setAdapter(adapter);
		adapter.setOnItemViewLongClickListener(new TogetherLongClickListener(this));
		adapter.setOnItemViewClickListener(new TogetherItemClickListener(this));
		mBtPlanQuit.setOnClickListener(new QuitClickListener(this));

		// For a companion both buttons are hidden here. The login check below then sets the add
		// button's visibility again, so its outcome decides fbAddTother.
		if (!"planneruser".equals(plan.getShared_authorinfo().getUsername())
			&&!QyerApplication.getInstance().getUserName().equals(plan.getShared_authorinfo().getUsername()) ) {
			goneView(fbAddTother);
			goneView(mBtPlanQuit);
		}

		if (QyerApplication.getInstance().isLogin) {
			showView(fbAddTother);
		} else {
			goneView(fbAddTother);
		}
		loadTogetherUsers();
	}
    protected final void openSearch() {
        // The count includes the author row shown to companions, so 9 server users plus the author
        // already reach the limit of 10 and the search is not opened.
        if (adapter.getCount() >= 10) {
            showToast("最多可以添加10个同游者");
            return;
        }
        startActivityForResult(PlanTogetherSearchActivity.newIntent(this, plan.getId()), 0);
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child returning RESULT_OK, whatever the request code, marks the list changed and
        // reloads it.
        if (resultCode == RESULT_OK) {
            isChanged = true;
            loadTogetherUsers();
        }
    }

	@Override
	public void finish() {
		// Every close, including the exits for no network, sets RESULT_OK with the current
		// isChanged value.
		Intent intent = new Intent();
		intent.putExtra("isChange", isChanged);
		setResult(RESULT_OK,intent);
		super.finish();
	}

	final void loadTogetherUsers() {

		if (NetworkUtil.isNetworkDisabled()) {
			showToast(R.string.error_no_network) ;
			finish();
		} else {
			// Request code 273 sends the user list response to TogetherUserCallback, which parses
			// TogeTherUsers.
			executeHttpTask(273, PlanHttpUtil.getTogetherUsers(plan.getId()), new TogetherUserCallback(this,
					TogeTherUsers.class));
		}
	}

	void updateTogether( String togetherId, int type ) {
		if (NetworkUtil.isNetworkDisabled()) {
			showToast(R.string.error_no_network);
			finish();
		} else {
			// Request code 546 hands the String response to UpdateTogetherCallback.
			executeHttpTask(546, PlanHttpUtil.updateTogether(togetherId, type), new UpdateTogetherCallback(this, String.class));
		}
	}

    /**
     * 退出行程
     */
    void exitShared() {
        if (NetworkUtil.isNetworkDisabled()) {
            showToast(R.string.error_no_network);
            finish();
        } else {
            executeHttpTask(819, PlanHttpUtil.quitSharedPlan(plan.getId()),
                    new ExitSharedCallback(this, String.class));
        }
    }

	void changePermission( TogeTherUsers users, int permission ) {
		if (NetworkUtil.isNetworkDisabled()) {
			showToast(R.string.error_no_network);
			finish();
		} else {
			// ChangePermissionCallback gets the same user and permission value passed in here,
			// along with the response parsed as a String.
			executeHttpTask(819,
					PlanHttpUtil.changePermission(users.getUser().getId(), plan.getId(), permission),
					new ChangePermissionCallback(this, String.class, users, permission));
		}
	}
}
