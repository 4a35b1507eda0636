/*
 * Shows a plan's meet conversation list with a filter drawer on the end side for gender and age
 * ranges. Toggles in the drawer change only view selection. tvSubmit commits them into gender,
 * ageRange and filterLabel, pushes the values into the fragment, refreshes it and rebuilds the
 * summary text. Opening the drawer reapplies the committed values, which discards any toggles that
 * were left unsubmitted. The message menu icon reflects the chat client's unread count and is
 * re-evaluated on resume and on new-message events.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.rentalor.util.MD5Util;
import com.rentalor.util.StringUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torbelio.android.plan.AppSession;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.manager.user.UserManager;

public class MeetTravellerListActivity extends BaseActivity {

	@Bind(R.id.drawer)
	DrawerLayout mDrawerLayout;
	@Bind(R.id.toolbar)
	Toolbar mToolbar;
	@Bind(R.id.tvUserInfo)
	TextView mTvUserInfo;
	@Bind(R.id.tvNan)
	TextView mTvNan;
	@Bind(R.id.tvNv)
	TextView mTvNv;
	@Bind(R.id.tv22)
	TextView mTvAge22;
	@Bind(R.id.tv2230)
	TextView mTvAge22To30;
	@Bind(R.id.tv3135)
	TextView mTvAge31To35;
	@Bind(R.id.tv35)
	TextView mTvAge35;
	/**
	 * Created in initContent. onActivityResult and the submit branch of onClick dereference it, so
	 * both rely on initContent having run.
	 */
	private ConversationListFragment fragment;
	/**
	 * Read from the "plan_id" extra that start() writes; a missing extra becomes an empty string.
	 */
	private String planId;
	private int gender = -1;//-1全部 1男 2女 3男女都选了
	/**
	 * Comma-joined range codes in fixed order, for example "0-22,31-35", or empty when no age is
	 * selected.
	 */
	private String ageRange = "";
	/**
	 * Visible texts of the selected age views, each followed by a space, as built at submit time.
	 * It stays unset until the first submit.
	 */
	String filterLabel;


	@Override
	protected final void loadPlanId() {
		planId = StringUtils.nullToEmpty(getIntent().getStringExtra("plan_id"));
	}

	@Override
	protected final void initToolbar() {
		// Any failure is printed and swallowed, which can leave the toolbar only partly
		// configured.
		try{
			goneView(getTitleBarView());
			setSupportActionBar(mToolbar);
			mToolbar.setTitle("遇见");
			mToolbar.setTitleTextAppearance(this, R.style.TitleStyle);
			mToolbar.setSubtitleTextAppearance(this, R.style.SubTitleStyle);
			mToolbar.setNavigationIcon(R.drawable.ic_back);
			mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@OnClick(R.id.fabFilter)
	void showFilter() {
		// Opens the drawer only when it is closed, so repeated taps do not restart the animation.
		if (!mDrawerLayout.isDrawerOpen(Gravity.END)) {
			mDrawerLayout.openDrawer(Gravity.END);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initWindowFeatures();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_travellerlist);
		setStatusBarColorRes(R.color.statusbar_bg_meet);
		setTitleBarEnabled(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forces onPrepareOptionsMenu to run again, so the unread icon is correct after returning
		// from the conversation list.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_activity_meet_travellerlist, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuItem menuItem = menu.findItem(R.id.message);
		if (EMClient.getInstance().chatManager().getUnreadMsgsCount() > 0) {
			menuItem.setIcon(R.drawable.ic_meet_actionbar_message_remind);
		} else {
			menuItem.setIcon(R.drawable.ic_meet_actionbar_message);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The two checks are independent ifs, and the method returns true for every item, so it
		// consumes even items it does not handle.
		if (item.getItemId() == R.id.user) {
			// Whatever this screen returns is handled in onActivityResult, which checks only
			// resultCode.
			MeetUserDetailActivity.startActivityForReslut(this, 0);
		}

		if (item.getItemId() == R.id.message) {
			// The user is fetched up front because the anonymous login callback needs it as an
			// effectively final local.
			final User user = UserManager.getInstance(this).getUser();
			if (AppSession.getInstance().isLoggedIn()) {
				EMClient.getInstance().groupManager().loadAllGroups();
				EMClient.getInstance().chatManager().loadAllConversations();
				startActivity(new Intent(this, MeetConversationListActivity.class));
			} else {
				// Logs in with the uid and the MD5 of the uid. On success, it records the name and
				// avatar, loads groups and conversations, and then opens the list, matching the
				// already-logged-in branch.
				EMClient.getInstance().login(user.getUid(), MD5Util.md5(user.getUid()), new EMCallBack() {

					@Override
					public void onSuccess() {
						AppSession.getInstance().getUserProfileManager().setCurrentUserName(user.getUserName());
						AppSession.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getAvatar());
						// ** 第一次登录或者之前logout后再登录，加载所有本地群和回话
						// ** manually load all local groups and conversation
						EMClient.getInstance().groupManager().loadAllGroups();
						EMClient.getInstance().chatManager().loadAllConversations();

						Intent intent = new Intent(MeetTravellerListActivity.this, MeetConversationListActivity.class);
						startActivity(intent);
					}

					@Override
					public void onProgress(int progress, String status) {

					}

					@Override
					public void onError(int code, final String message) {
						// The error is shown through runOnUiThread because the toast must run on
						// the main thread.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
										Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
			}
		}
		return true;
	}

	@Override
	protected final void initContent() {
		fragment = ConversationListFragment.newInstance(this, planId);
		addFragment(R.id.flContent, fragment);
		setCurrentFragment(fragment);
		// Only onDrawerOpened does work. Example: with gender 2 and ageRange "0-22,35-100", it
		// selects mTvNv, mTvAge22 and mTvAge35 and clears the others.
		mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// The four gender values -1, 1, 2 and 3 are disjoint, so exactly one branch sets
				// both gender views.
				if (gender == 1) {
					mTvNan.setSelected(true);
					mTvNv.setSelected(false);
				}
				if (gender == 2) {
					mTvNan.setSelected(false);
					mTvNv.setSelected(true);
				}
				if (gender == -1) {
					mTvNan.setSelected(false);
					mTvNv.setSelected(false);
				}
				if (gender == 3) {
					mTvNan.setSelected(true);
					mTvNv.setSelected(true);
				}

				if (ageRange.contains("0-22")) {
					mTvAge22.setSelected(true);
				} else {
					mTvAge22.setSelected(false);
				}

				if (ageRange.contains("22-30")) {
					mTvAge22To30.setSelected(true);
				} else {
					mTvAge22To30.setSelected(false);
				}

				if (ageRange.contains("31-35")) {
					mTvAge31To35.setSelected(true);
				} else {
					mTvAge31To35.setSelected(false);
				}

				if (ageRange.contains("35-100")) {
					mTvAge35.setSelected(true);
				} else {
					mTvAge35.setSelected(false);
				}

			}

			@Override
			public void onDrawerClosed(View drawerView) {

			}
		});
		updateUserInfo();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK reloads the list.
		if(resultCode == RESULT_OK){
			fragment.refreshData();
		}
	}

	@OnClick({R.id.tvSubmit, R.id.tvClear, R.id.tvNan, R.id.tvNv, R.id.tv22, R.id.tv2230,R.id.tv3135, R.id.tv35,R.id.filterLayout})
	public void onClick(View v) {
		// filterLayout matches no case, so its clicks fall through and do nothing.
		switch (v.getId()) {
			case R.id.tvNan:
			case R.id.tvNv:
			case R.id.tv22:
			case R.id.tv2230:
			case R.id.tv3135:
			case R.id.tv35:
				// Only flips selection. Nothing is committed until tvSubmit.
				v.setSelected(!v.isSelected());
				break;
			case R.id.tvSubmit:
				if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
					mDrawerLayout.closeDrawer(Gravity.END);
				}
				// These ifs run in sequence, so later checks override earlier ones. With both
				// views selected, gender becomes 1, then 2, then 3. With neither selected, it ends
				// as -1.
				if (mTvNan.isSelected()) {
					gender = 1;
				}
				if (mTvNv.isSelected()) {
					gender = 2;
				}
				if (mTvNan.isSelected() && mTvNv.isSelected()) {
					gender = 3;
				}

				if (!mTvNan.isSelected() && !mTvNv.isSelected()) {
					gender = -1;
				}
				// sb collects range codes for the query, and sb1 collects the matching on-screen
				// labels for the summary.
				StringBuilder sb = new StringBuilder();
				StringBuilder sb1 = new StringBuilder();

				if (mTvAge22.isSelected()) {
					sb.append("0-22,");
					sb1.append(mTvAge22.getText());
					sb1.append(" ");
				}

				if (mTvAge22To30.isSelected()) {
					sb.append("22-30,");
					sb1.append(mTvAge22To30.getText());
					sb1.append(" ");
				}

				if (mTvAge31To35.isSelected()) {
					sb.append("31-35,");
					sb1.append(mTvAge31To35.getText());
					sb1.append(" ");
				}

				if (mTvAge35.isSelected()) {
					sb.append("35-100,");
					sb1.append(mTvAge35.getText());
					sb1.append(" ");
				}

				// Drops the trailing comma: selecting tv22 and tv3135 yields "0-22,31-35". sb1
				// keeps its trailing space.
				if (StringUtils.isNotEmpty(sb.toString())) {
					sb.delete(sb.length() - 1, sb.length());
				}
				filterLabel = sb1.toString();
				ageRange = sb.toString();
				updateUserInfo();
				// The fragment reads these fields in refreshData, so they are written before the
				// refresh.
				fragment.gender = gender;
				fragment.ageRange = ageRange;
				fragment.refreshData();//获取新的数据
				break;
			case R.id.tvClear:
				// Clears only the toggles. The committed gender and ageRange stay as they were
				// until the next submit, and reopening the drawer restores them.
				mTvNan.setSelected(false);
				mTvNv.setSelected(false);
				mTvAge22.setSelected(false);
				mTvAge22To30.setSelected(false);
				mTvAge31To35.setSelected(false);
				mTvAge35.setSelected(false);
				break;
		}
	}


	/**
	 * Builds "gender label  /  age labels" for mTvUserInfo. Genders -1 and 3 share one label. A
	 * single gender with no ages, or with all ages, gets the same word appended as the all-gender
	 * label.
	 */
	private void updateUserInfo() {
		StringBuilder sb = new StringBuilder();
		if (gender == -1 || gender == 3) {
			sb.append("全部");
		} else if (gender == 1) {
			sb.append("男");
		} else if (gender == 2) {
			sb.append("女");
		}
		if (StringUtils.isNotEmpty(filterLabel)) {
			// 四个年龄段全选时不再逐个列出
			if (ageRange.length() <= 18) {
				sb.append("  /  ");
				sb.append(filterLabel);
			} else {
				if (gender == 1 || gender == 2) {
					sb.append("  /  ");
					sb.append("全部");
				}
			}
		} else {
			if (gender == 1 || gender == 2) {
				sb.append("  /  ");
				sb.append("全部");
			}
		}
		mTvUserInfo.setText(sb.toString());
	}


	/**
	 * On a new-message event the menu is invalidated, so onPrepareOptionsMenu can switch to the
	 * reminder icon.
	 */
	public void onEventMainThread(ObjEvent event) {
		switch (event.type) {
			case ObjEvent.MEET_RECEIVE_NEW_MSG:
			invalidateOptionsMenu();
			break;

		}
	}

	@Override
	public void onBackPressed() {
		// Back closes an open drawer first and leaves the screen only when the drawer is already
		// closed.
		if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
			mDrawerLayout.closeDrawer(Gravity.END);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The extra key must match the one loadPlanId reads.
	 */
	public static void start(Activity activity, String planId) {
		Intent intent = new Intent(activity, MeetTravellerListActivity.class);
		intent.putExtra("plan_id", planId);
		activity.startActivity(intent);
	}
}
