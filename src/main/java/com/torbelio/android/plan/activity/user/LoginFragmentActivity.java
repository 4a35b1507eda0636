/*
 * Hosts the login flow in one activity that swaps a preview fragment, a full login fragment and a
 * register fragment inside flContent. The showingClose flag drives both the top-left icon and what
 * back does: on the preview it closes the page through handleBack, elsewhere it returns to the
 * preview. Results from child screens arrive in onActivityResult, which by request code finishes
 * with RESULT_OK, starts requestLogin, or forwards the result to a fragment. requestLogin syncs
 * plans and finishes with RESULT_OK, or logs out and finishes with RESULT_CANCELED when the sync
 * fails.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.util.KeyboardHelper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseActivity;
import com.torbelio.android.plan.activity.base.BaseFragment;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.manager.user.UserManager;

/**
 * 登录界面
 */
public class LoginFragmentActivity extends BaseActivity {

    /**
     * Filled by the generated ViewBinder; initViews shows it only on API 21 and up.
     */
    @Bind(R.id.view)
    View view;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    // 为 true 时，返回会打开计划详情页
    private boolean fromPlanDetail;

    /**
     * All three are created once in initFragments; the package-private two are read from other
     * classes, as LoginMessageFragment does with registerFragment.
     */
    private BaseFragment loginPreviewFragment;
    BaseFragment loginAllFragment;
    BaseFragment registerFragment;
    // 为 true 时，左上角按钮关闭页面；否则回到登录预览页
    boolean      showingClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content drawn behind a coloured status bar only on API 21 and up. initViews shows `view`
        // under the same check, so keep the two conditions in step.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.trans_black_60));
        }
        setContentLayout(R.layout.activity_account);
    }

    /**
     * 在新任务中打开登录界面
     */
    public static void startNewTask(Context context) {
        // Only this entry point sets "key" to true, so only here does closing the preview reopen
        // plan detail and log out. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
        Intent intent = new Intent(context, LoginFragmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key", true);
        context.startActivity(intent);
    }

    /**
     * 在其他页面调用登录界面
     */
    public static void startForResult(Activity activity, int requestCode) {
        // No "key" extra is set, so fromPlanDetail stays false and closing just finishes with the
        // default result.
        activity.startActivityForResult(new Intent(activity, LoginFragmentActivity.class), requestCode);
    }

    /** 在fragment中调用它 */
    public static void startForResultFromFragment(Activity activity, Fragment fragment) {
        // Fragment.startActivityForResult routes the result to that fragment's onActivityResult
        // rather than being handled here.
        Intent intent = new Intent(activity, LoginFragmentActivity.class);
        fragment.startActivityForResult(intent, 0);
    }

    @Override
    protected final void readIntent() {
        // Defaults to false when the extra is absent.
        fromPlanDetail = getIntent().getBooleanExtra("key", false);
    }

    @Override
    protected final void initViews() {
        // The activity's own title bar is hidden; ivBack stands in for navigation.
        goneView(getTitleBar());
        if (Build.VERSION.SDK_INT >= 21) {
            showView(view);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the back-key branch in dispatchKeyEvent, so the icon and the hardware
                // key behave alike.
                if (showingClose) {
                    handleBack();
                } else {
                    showLoginPreview();
                }
            }
        });
    }

    @Override
    protected final void initFragments() {
        // The preview is shown first, which sets showingClose to true and the close icon.
        loginPreviewFragment = LoginPreviewFragment.newInstance(this);
        loginAllFragment = LoginAllFragment.newInstance(this);
        registerFragment = RegisterAllFragment.newInstance(this);
        showLoginPreview();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 捕获back按键
        boolean flag = false;
        // Only ACTION_DOWN of back is consumed; returning true skips the default back handling,
        // and every other key goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (showingClose) {
                handleBack();
            } else {
                showLoginPreview();
            }
            flag = true;
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }

    public final void showLoginPreview() {
        // Hides the soft keyboard first, since the preview can be reached from a screen with a
        // focused text field.
        new KeyboardHelper(this).hideSoftInput(view);
        showingClose = true;
        ivBack.setImageResource(R.drawable.ic_actionbar_close);
        showFragment(loginPreviewFragment);
    }

    /**
     * Switches the icon to back, so a later back press returns to the preview instead of closing.
     */
    public final void showRegister() {
        showingClose = false;
        ivBack.setImageResource(R.drawable.ic_back);
        showFragment(registerFragment);
    }

    /**
     * A fragment is added to flContent only on its first show, so the same instance is never added
     * twice; switchToFragment then makes it the visible one.
     */
    final void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            addFragment(R.id.flContent, fragment);
        }
        switchToFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored, leaving the current fragment in place.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 2:
                // A missing status reads as 0 and is treated as failure, so the toast shows
                // whatever "webLoginResp_info" holds.
                int status = data.getIntExtra("webLoginResp_status", 0);
                if (status == 1) {
                    requestLogin();
                } else {
                    showToast(data.getStringExtra("webLoginResp_info"));
                }
                break;
            case 4:
                requestLogin();
                break;
            case 23:
                // Request 23 finishes only if the user is now logged in; otherwise it falls back
                // to the preview.
                if (QyerApplication.getUserManager().isLoggedIn()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showLoginPreview();
                }
                break;
            case 3:
            case 15:
            case 20:
                setResult(RESULT_OK);
                finish();
                break;
            case 16:
                // Request 16 belongs to the register fragment and 17 to the login fragment; the
                // area-code picker LoginMessageFragment opens with 17 through this activity, so
                // its result lands here first.
                registerFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 17:
                loginAllFragment.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    /**
     * Called after a successful login step; finishes the activity in both outcomes.
     */
    public final void requestLogin() {
        executeHttpTask(0, AccountRequests.syncPlans(), new HttpTaskCallback<Object>(Object.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(Object response) {
                // Resets the stored created-plan ids before reporting success.
                QyerApplication.getCommonPrefs().saveCreatePlanIds("");
                showToast(R.string.toast_login_ok);
                QyerApplication.getUserManager();
                UserManager.onLoginSuccess();
                dismissLoadingDialog();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                showToast(R.string.error_sync_plan);
                // Logs out so a failed sync does not leave a half-finished login; RESULT_CANCELED
                // then tells the caller no login happened.
                QyerApplication.getUserManager().logout();
                dismissLoadingDialog();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }


    /**
     * When opened through startNewTask, reopens plan detail with FLAG_ACTIVITY_CLEAR_TOP, which
     * removes activities above an existing instance, and logs the user out; either way the
     * activity finishes.
     */
    private void handleBack() {
        if (fromPlanDetail) {
            Intent intent = PlanDetailActivity.getIntent(this, null);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            QyerApplication.getUserManager().logout();
        }
        finish();
    }

}
