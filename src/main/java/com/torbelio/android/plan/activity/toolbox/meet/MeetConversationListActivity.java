/*
 * Shows the chat conversation list and reacts to two account problems: a login conflict and a
 * removed account. They can arrive as the "conflict" and "account_removed" intent extras, through
 * onNewIntent, or as disconnect codes from the connection listener. Each path logs the session out
 * and shows a non-cancelable dialog at most once per problem, guarded by the handled flags. The
 * message and connection listeners are registered in onResume and removed in onStop, so the list
 * refreshes only while the screen is visible. isConflict and accountRemoved are saved with the
 * instance state and send a recreated screen straight to the main screen.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.util.NetUtils;
import com.torbelio.android.plan.AppSession;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.UserInfoManager;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.dialog.CommonDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.manager.chat.ContactHelper;
import com.torbelio.android.plan.manager.chat.ConversationManager;
import com.torbelio.android.plan.util.DialogUtils;

import java.util.List;

@SuppressLint("NewApi")
public class MeetConversationListActivity extends EaseBaseActivity {
    private UserInfoManager userManager;
	ConversationListFragment conversationListFragment;
	/**
	 * Set only after a conflict dialog is actually shown; saved in onSaveInstanceState and read
	 * back in onCreate.
	 */
	public boolean isConflict = false;
	private AlertDialog.Builder conflictDialogBuilder;
	private AlertDialog.Builder accountRemovedDialogBuilder;
	/**
	 * Together with accountRemovedHandled, stops a second dialog when the intent extra,
	 * onNewIntent and a disconnect report the same problem; both start false for each new activity
	 * object.
	 */
	private boolean conflictHandled;
	private boolean accountRemovedHandled;
	private boolean accountRemoved = false;
	private ConversationManager conversationManager;
	private ContactHelper contactManager;
	private MeetConversationConnectionListener connectionListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		// Restored state takes precedence over the intent. A removed account logs out again and
		// goes to main. A conflict skips the logout because isConflict is only set by
		// showConflictDialog, after its own logout. Both return before any view or field setup.
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("account_removed", false)) {
			AppSession.getInstance().logout(null);
			MainActivity.startMainActivity(MeetConversationListActivity.this);
			this.finish();
			return;
		} else if (savedInstanceState != null
				&& savedInstanceState.getBoolean("isConflict", false)) {
			MainActivity.startMainActivity(MeetConversationListActivity.this);
			this.finish();
			return;
		} else {
			setContentView(R.layout.meet_tab_activity);
			setStatusBarColorResource(R.color.statusbar_bg_meet);
			// At most one dialog comes from the launch extras; conflict is checked first when both
			// are set.
			if (getIntent().getBooleanExtra("conflict", false) && !conflictHandled) {
				showConflictDialog();
			} else if (getIntent().getBooleanExtra("account_removed", false) && !accountRemovedHandled) {
				showAccountRemovedDialog();

			}
			conversationManager = new ConversationManager();
			contactManager = new ContactHelper();
			conversationListFragment = new ConversationListFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, conversationListFragment).show(conversationListFragment).commit();

			userManager = new UserInfoManager(this);
			// Created here but registered only in onResume.
			connectionListener = new MeetConversationConnectionListener();
		}


    }



	@Override
	public void back(View view) {
    	super.back(view);
	}
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
		if (conflictDialogBuilder != null) {
			conflictDialogBuilder.create().dismiss();
			conflictDialogBuilder = null;
		}
    }

	@Override
    protected void onResume() {
        super.onResume();

		// Pushed here and popped in onStop, so EaseUI's activity stack lists this screen only
		// between resume and stop.
		AppSession.getInstance().easeUI.pushActivity(this);

		EMClient.getInstance().chatManager().addMessageListener(messageListener);
		//注册连接监听
		EMClient.getInstance().addConnectionListener(connectionListener);
    }
    
	@Override
	protected void onStop() {
		// Mirrors the registrations made in onResume.
		EMClient.getInstance().chatManager().removeMessageListener(messageListener);
		EMClient.getInstance().removeConnectionListener(connectionListener);
		AppSession.getInstance().easeUI.popActivity(this);
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These two flags are what onCreate reads on recreation to skip building the screen.
		outState.putBoolean("isConflict", isConflict);
		outState.putBoolean("account_removed", accountRemoved);
		super.onSaveInstanceState(outState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 获取新的消息 或 cmd
	 */
	EMMessageListener messageListener = new EMMessageListener() {

		@Override
		public void onMessageReceived(List<EMMessage> messages) {

			// Each received message is passed to the notifier before the list refresh. The refresh
			// is posted to the UI thread, and the null check covers the case where onCreate
			// returned early.
			for(EMMessage message:messages){
				AppSession.getInstance().easeUI.getNotifier().onNewMsg(message);
				
			}
			messages.get(0);
			
			runOnUiThread(new Runnable() {
					public final void run() {
						if(conversationListFragment != null){
							conversationListFragment.refresh();
						}
					}
			});
			
		}

		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
			messages.get(0);

			// Command messages skip the notifier and only refresh the list.
			runOnUiThread(new Runnable() {
				public final void run() {
					if(conversationListFragment != null){
						conversationListFragment.refresh();
					}
				}
			});
		}

		@Override
		public void onMessageReadAckReceived(List<EMMessage> messages) {
		}

		@Override
		public void onMessageDeliveryAckReceived(List<EMMessage> message) {
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
		}
	};
	
	/**
	 * 显示帐号在别处登录dialog
	 */
	private void showConflictDialog() {
		// The handled flag is set before the logout and the finishing check, so the conflict is
		// not handled again even when no dialog is shown; isConflict records only a dialog
		// actually shown.
		conflictHandled = true;
		AppSession.getInstance().logout(null);
		String msgContent = MeetConversationListActivity.this.getResources().getString(R.string.Logoff_notification);
		if(!MeetConversationListActivity.this.isFinishing()){
			CommonDialog dialog = DialogUtils.createConfirmDialog(MeetConversationListActivity.this, "同一账号已在其他设备登录", msgContent, "确定", new ConfirmDialog.ConfirmDialogListener() {
				@Override
				public final void onConfirm(ConfirmDialog confirmDialog) {
					confirmDialog.dismiss();
					conflictDialogBuilder = null;
					// Finishes, then starts PlanDetailActivity in a cleared new task, so this list
					// and everything under it leave the back stack.
					MeetConversationListActivity.this.finish();
					Intent intent = new Intent(MeetConversationListActivity.this, PlanDetailActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					MeetConversationListActivity.this.startActivity(intent);
				}
			});
			dialog.setCancelable(false);
			dialog.show();
			isConflict = true;
		}


	}

	/**
	 * 帐号被移除的dialog
	 */
	private void showAccountRemovedDialog() {
		// As with the conflict, the flag is set first so a repeated report does not log out or
		// show the dialog again.
		accountRemovedHandled = true;
		AppSession.getInstance().logout(null);

		String msgContent = MeetConversationListActivity.this.getResources().getString(R.string.Remove_the_notification);

		if(!MeetConversationListActivity.this.isFinishing()){
			CommonDialog dialog = DialogUtils.createConfirmDialog(this, "用户已被移除", msgContent, "确定", new ConfirmDialog.ConfirmDialogListener() {
				@Override
				public final void onConfirm(ConfirmDialog confirmDialog) {
					confirmDialog.dismiss();
					accountRemovedDialogBuilder = null;
					// Unlike the conflict path, confirming opens the main screen through
					// MainActivity.startMainActivity, without clearing the task here.
					MainActivity.startMainActivity(MeetConversationListActivity.this);
					MeetConversationListActivity.this.finish();
				}
			});
			dialog.setCancelable(false);
			dialog.show();
			accountRemoved = true;
		}



	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// A reused instance gets the same extra checks as onCreate, again with conflict checked
		// first.
		super.onNewIntent(intent);
		
		//冲突
		if(intent.getBooleanExtra("conflict", false) && !conflictHandled)
		{
			showConflictDialog();
		}
		else if (intent.getBooleanExtra("account_removed", false) && !accountRemovedHandled)
		{
			showAccountRemovedDialog();
		}
	}


	private final class MeetConversationConnectionListener implements EMConnectionListener{

		@Override
		public final void onConnected() {

		}

		@Override
		public final void onDisconnected(final int errorCode) {
			runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					// Disconnect codes feed the same dialogs as the intent extras, so the handled
					// flags also stop a repeat when both sources report one problem.
					if(errorCode == 207){
						//显示帐号已经被移除
						showAccountRemovedDialog();
					}else if (errorCode == 206) {
						//显示帐号在其他设备登录
						showConflictDialog();
					} else {
						NetUtils.hasNetwork(MeetConversationListActivity.this);
					}
				}
			});
		}
	}
    
}
