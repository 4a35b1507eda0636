/*
 * Hosts a one-to-one chat screen. onCreate reads the peer id from the launch extras. When the
 * launch came through start(), it also stores the traveller's nickname and avatar in the contact
 * cache before adding the chat fragment with the same extras. A connection listener is registered
 * in onCreate and removed in onDestroy; on a disconnect it logs the session out and shows a
 * non-cancelable dialog that leads away from the chat. The static instance refers to the live
 * screen between onCreate and onDestroy.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.NetUtils;
import com.torbelio.android.plan.AppSession;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UserInfoManager;
import com.torbelio.android.plan.bean.MeetTraveller;
import com.torbelio.android.plan.dialog.CommonDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.manager.chat.ContactCacheManager;
import com.torbelio.android.plan.manager.chat.ContactHelper;
import com.torbelio.android.plan.util.DialogUtils;
import com.torbelio.android.plan.util.permissions.PermissionsManager;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;

/**
 * 聊天页面
 */
public class MeetChatActivity extends EaseBaseActivity{

    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this object, so an
     * older screen being destroyed does not wipe a newer one that has already replaced it.
     */
    public static MeetChatActivity instance = null;
    private EaseChatFragment chatFragment;
    /**
     * Peer id from the "userId" extra; onNewIntent compares incoming intents against it.
     */
    String userId;
    private MeetChatConnectionListener connectionListener;
	private UserInfoManager userInfoManager;
	private boolean isFromTaDetail = false;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_chat);
		setStatusBarColorResource(R.color.statusbar_bg_meet);
		userInfoManager = new UserInfoManager(this);
		instance = this;

		// getExtras() returns null when the intent carries no extras, so this screen must be
		// launched with at least "userId", as start() does.
		userId = getIntent().getExtras().getString("userId");

		isFromTaDetail = getIntent().getBooleanExtra("isFromTaDetail", false);
		// Only launches from start() carry a traveller. An already cached user is updated in
		// place; otherwise a new contact is saved.
		if(isFromTaDetail){
			MeetTraveller mTraveller = (MeetTraveller) getIntent().getSerializableExtra("traveller");
			if(mTraveller != null){
				EaseUser user = UserInfoManager.getUser(mTraveller.getMeet_uid());
				if(user != null){
					user.setNick(mTraveller.getUsername());
					user.setAvatar(mTraveller.getAvatar());
					ContactHelper help = new ContactHelper();
					ContactCacheManager.getInstance().updateContact(user);
				}else {
					EaseUser mNewUser = new EaseUser(mTraveller.getMeet_uid());
					// An empty or null username falls back to the meet uid, e.g. username "" with
					// uid "u42" gives the nickname "u42".
					mNewUser.setNick(TextUtils.isEmpty(mTraveller.getUsername()) ? mTraveller.getMeet_uid() : mTraveller.getUsername());
					mNewUser.setAvatar(mTraveller.getAvatar());
					ContactHelper help = new ContactHelper();
					ContactCacheManager.getInstance().saveContact(mNewUser);
				}
			}
		}
		chatFragment = new ChatFragment();
		// The fragment receives every launch extra, including "userId", so it opens the same peer
		// this activity tracks.
		chatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
		// Paired with the removal in onDestroy; without that removal the client would keep holding
		// this listener and its activity after destroy.
		connectionListener = new MeetChatConnectionListener();
		EMClient.getInstance().addConnectionListener(connectionListener);
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
		//移除监听
		EMClient.getInstance().removeConnectionListener(connectionListener);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
		String newUserId = intent.getStringExtra("userId");
		// The same peer keeps the current screen. A different peer finishes this screen and starts
		// a fresh one with the new intent, rather than switching the fragment in place.
		if(userId.equals(newUserId)){
			super.onNewIntent(intent);
		}else {
			finish();
			startActivity(intent);
		}
    }
	
	@Override
	public void onBackPressed() {
		// The fragment handles back first. When this is the only activity in the task, the
		// conversation list is started so back lands there instead of leaving the task.
		chatFragment.onBackPressed();
		if (EasyUtils.isSingleActivity(this)) {
			Intent intent = new Intent(this, MeetConversationListActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Results go straight to PermissionsManager; requestCode is not used.
		PermissionsManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
	}

	/**
	 * Builds the launch used from a traveller's details. The flag makes onCreate cache the
	 * traveller's profile, and "userId" is the traveller's meet uid, so onNewIntent and the
	 * fragment see the same peer; mTraveller must be non-null.
	 */
	public static void start(Activity activity, MeetTraveller mTraveller){
		Intent intent = new Intent(activity, MeetChatActivity.class);
		intent.putExtra("isFromTaDetail", true);
		intent.putExtra("userId", mTraveller.getMeet_uid());
		intent.putExtra("traveller", mTraveller);
		activity.startActivity(intent);
	}


	private final class MeetChatConnectionListener implements EMConnectionListener {
		@Override
		public final void onConnected() {

		}

		@Override public final void onDisconnected(final int errorCode) {
			// Connection callbacks may arrive off the main thread, so the dialog work is posted to
			// the UI thread.
			MeetChatActivity.this.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// For both handled codes the session is logged out first, and the dialog is
					// skipped when the activity is already finishing.
					if(errorCode == 207){
						//显示帐号已经被移除
						AppSession.getInstance().logout(null);
						String msgContent = MeetChatActivity.this.getResources().getString(R.string.Remove_the_notification);
						if(!MeetChatActivity.this.isFinishing()){
							CommonDialog dialog = DialogUtils.createConfirmDialog(MeetChatActivity.this, "当前聊天用户已被移除", msgContent, "确定", new ConfirmDialog.ConfirmDialogListener() {
								@Override
								public final void onConfirm(ConfirmDialog confirmDialog) {
									confirmDialog.dismiss();
									// After removal the user is sent to MainActivity, then this
									// screen finishes.
									startActivity(new Intent(MeetChatActivity.this, MainActivity.class));
									MeetChatActivity.this.finish();
								}
							});
							// Not cancelable, so the confirm button, which navigates away, is the
							// only way out.
							dialog.setCancelable(false);
							dialog.show();
						}
					}else if (errorCode == 206) {
						//显示帐号在其他设备登录
						AppSession.getInstance().logout(null);
						String msgContent = MeetChatActivity.this.getResources().getString(R.string.Logoff_notification);
						if(!MeetChatActivity.this.isFinishing()){
							CommonDialog dialog = DialogUtils.createConfirmDialog(MeetChatActivity.this, "同一账号已在其他设备登录", msgContent, "确定", new ConfirmDialog.ConfirmDialogListener() {
								@Override
								public final void onConfirm(ConfirmDialog confirmDialog) {
									confirmDialog.dismiss();
									MeetChatActivity.this.finish();
									Intent intent = new Intent(MeetChatActivity.this, PlanDetailActivity.class);
									// NEW_TASK together with CLEAR_TASK empties the task before
									// PlanDetailActivity starts, so no chat screen is left on the
									// back stack.
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
									MeetChatActivity.this.startActivity(intent);
								}
							});
							dialog.setCancelable(false);
							dialog.show();
						}
					} else {
						NetUtils.hasNetwork(MeetChatActivity.this);
					}
				}
			});
		}
	}
}
