/*
 * Builds the navigation drawer's menu list with a user header and switches the main screen between
 * its page fragments. onCreateView creates four menu items, fills the adapter and attaches a
 * header whose views refreshUserInfo later fills from the login state. onActivityCreated then
 * selects item 0 and refreshes the header, so it relies on onCreateView having run first.
 * selectItem creates each page fragment once and stores it on the hosting MainActivity. It then
 * uses one transaction to show that page and hide the previous one, and records the shown page as
 * the activity's current fragment.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Fragment;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.DensityUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.adapter.main.ListDataAdapter;
import com.torbelio.android.plan.bean.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuDrawerFragment extends Fragment {

	/**
	 * Remember the position of the selected item.
	 */
	int										selectedIndex		= -1;

	private ListView						menuList;
	private MenuDrawerAdapter				menuAdapter;
	private TextView						userPromptView;
	private AsyncImageView					userPicView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View contentView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		menuList = (ListView) contentView.findViewById(R.id.drawerList);
		//菜单出现的淡入动画
		LayoutAnimationController mContext = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.bs_list_layout_fade_in);
		menuList.setLayoutAnimation(mContext);

		// The order of these items fixes the positions selectItem handles: 0 and 1 for the first
		// two, 2 for the third, 3 for the fourth, and the title shown comes from the item at that
		// index.
		menuItems = new ArrayList<MenuItem>();
		menuItems.add(new MenuItem("\u6211\u7684\u884c\u7a0b", R.drawable.ic_myplan_normal, R.drawable.ic_myplan_pressed,
				R.drawable.ic_myplan_checked));
		menuItems.add(new MenuItem("\u884c\u7a0b\u5e93", R.drawable.ic_otherplan_normal, R.drawable.ic_otherplan_pressed,
				R.drawable.ic_otherplan_checked));//其他人的plan
		menuItems.add(new MenuItem("\u5468\u8fb9", R.drawable.ic_nearby_normal, R.drawable.ic_nearby_pressed,
				R.drawable.ic_nearby_checked));
		menuItems.add(new MenuItem("\u8bbe\u7f6e", R.drawable.ic_settings_normal, R.drawable.ic_settings_pressed,
				R.drawable.ic_settings_checked));

		menuAdapter = new MenuDrawerAdapter(this, getActivity());
		ListDataAdapter adapter = menuAdapter;
		// Replaces whatever the new adapter's data list holds with the four items, then notifies
		// it so the list redraws.
		adapter.data.clear();
		adapter.data.addAll(menuItems);
		adapter.notifyDataSetChanged();
		//加入头部
		View header = View.inflate(getActivity(), R.layout.layout_navigation_drawer_header, null);
		LinearLayout llNavigationHeader = (LinearLayout) header.findViewById(R.id.llNavigationHeader);
		// Clicks anywhere on the header row go to a MenuHeaderClickListener built around this
		// fragment.
		llNavigationHeader.setOnClickListener(new MenuHeaderClickListener(this));

		userPromptView = (TextView) header.findViewById(R.id.tvUserPromptOrName);
		userPicView = (AsyncImageView) header.findViewById(R.id.ivUserPic);
		// 头像完成回调
		userPicView.setAsyncImageListener(new UserPicListener(this));
		// The header is added before setAdapter, which older ListView versions require, and it
		// takes list position 0, ahead of the menu items.
		menuList.addHeaderView(header);

		menuList.setAdapter(menuAdapter);
		menuList.startLayoutAnimation();
		return contentView;
	}

	List<MenuItem>			menuItems;
	boolean					initialized	= false;
	ActionBarDrawerToggle	drawerToggle;
	View					drawerView;
	DrawerLayout			drawerLayout;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Selection runs before the header refresh; both need the views found in onCreateView.
		selectItem(0);
		refreshUserInfo();
	}

	/**
	 * 刷新用户信息(头像,名称等)
	 */
	public final void refreshUserInfo() {
		// The picture size is 59 dp in pixels, and its square goes to loadImage: if dip2px gives
		// 118, loadImage receives 13924.
		int userPicSize = DensityUtil.dip2px(59.0F);
		if (QyerApplication.getUserManager().isLogin()) {
			userPromptView.setText(QyerApplication.getUserManager().getUserName());
			userPicView.loadImage(QyerApplication.getUserManager().getAvatar(),
					userPicSize * userPicSize, R.drawable.ic_user_head_def_round);
		} else {
			// When logged out, the load gets an empty address and the logged-out drawable, and the
			// prompt text takes the place of a user name.
			userPicView.loadImage("", userPicSize * userPicSize, R.drawable.ic_user_no_login_no_cycle);
			userPromptView.setText("\u70b9\u51fb\u767b\u5f55");
		}
	}

	final void selectItem(int position) {
		// The drawer is closed on every call, even when the position is already selected; nothing
		// is closed when no drawer layout is attached.
		if (drawerLayout != null)
			drawerLayout.closeDrawer(drawerView);

		// Reselecting the current position stops here, so the page is not re-shown and no
		// analytics event is sent again.
		if (position != selectedIndex) {
			selectedIndex = position;
			// Mirrored into the adapter so the list can mark the selected row.
			menuAdapter.selectedIndex = position;
			menuAdapter.notifyDataSetChanged();
			MainActivity activity = (MainActivity) getActivity();
			// A finishing activity gets no title change or fragment transaction, although
			// selectedIndex has already been updated above.
			if (!activity.isFinishing()) {
				// position has to be a valid index into menuItems (0 to 3); a larger value throws
				// here before the branches below are reached.
				activity.setTitle(activity.menuDrawerFragment.menuItems.get(position).getTitle());
				activity.setTitleColor(Color.parseColor("#ff585858"));
				androidx.fragment.app.Fragment fragment;
				if (position == 0) {
					com.umeng.analytics.MobclickAgent.onEvent(activity, "myplan");
					// Each page fragment is created and added to the activity only the first time;
					// later selections reuse the stored instance.
					if (activity.myPlanFragment == null) {
						activity.myPlanFragment = MineFragment.instantiate(activity);
						activity.addFragment(activity.myPlanFragment);
					}
					fragment = activity.myPlanFragment;
				} else if (position == 1) {
					com.umeng.analytics.MobclickAgent.onEvent(activity, "planlibrary");
					if (activity.planOtherListFragment == null) {
						activity.planOtherListFragment = new PlanOtherListFragment();
						activity.addFragment(activity.planOtherListFragment);
					}
					fragment = activity.planOtherListFragment;
				} else if (position == 3) {
					com.umeng.analytics.MobclickAgent.onEvent(activity, "Setting");
					if (activity.settingFragment == null) {
						activity.settingFragment = new MenuDrawerSettingFragment();
						activity.addFragment(activity.settingFragment);
					}
					fragment = activity.settingFragment;
				} else if (position == 2) {
					if (activity.nearByFragment == null) {
						activity.nearByFragment = new NearByFragment();
						activity.addFragment(activity.nearByFragment);
					}
					fragment = activity.nearByFragment;
				} else {
					fragment = null;
				}
				// 显示选中的页面并隐藏当前页面
				if (fragment != null) {
					FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
					transaction.show(fragment);
					if (activity.currentFragment != null) {
						transaction.hide(activity.currentFragment);
					}
					transaction.commit();
					activity.currentFragment = fragment;
				}
				// The nearby page gets onShow on every selection of position 2, not only at
				// creation, and its analytics event is sent after the transaction instead of
				// before it as for the other pages.
				if (position == 2 && !activity.isFinishing() && activity.nearByFragment != null) {
					activity.nearByFragment.onShow();
					com.umeng.analytics.MobclickAgent.onEvent(activity, "nearby");
				}
			}
		}
	}

	public final boolean isDrawerOpen() {
		// Reports false when no drawer layout is attached.
		return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards the change to the toggle so its drawer indicator adapts; drawerToggle has to be
		// assigned before the first configuration change arrives.
		drawerToggle.onConfigurationChanged(newConfig);
	}

}
