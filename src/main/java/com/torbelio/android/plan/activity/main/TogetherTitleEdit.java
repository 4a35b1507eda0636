/*
 * Lets the user type a plan title in one of two modes, chosen by the launching intent. In mode 0
 * the title is checked and handed back to the caller as the "title" extra. In mode 1 it is sent to
 * the server to copy the plan, and the new plan's id is handed back as "planid". The static intent
 * builders fill the three extras that initData reads, and mFromType then drives the toolbar title,
 * the field's hint and text, and what the save menu item does.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.joy.utils.LogMgr;
import com.torbelio.android.auth.activity.BindPhoneDialogActivity;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.SimplePlan;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_Plan;

import org.greenrobot.eventbus.EventBus;

public class TogetherTitleEdit extends QyerActionBarActivity {

    /**
     * Extra keys shared by the intent builders at the bottom and by initData, so a change on one
     * side must be matched on the other.
     */
    private static final String KEY_PLAN          = "PLAN_OBJECT";
    private static final String KEY_PLAN_TITLE   = "PLAN_TITLE";
    private static final String KEY_FROM_TYPE     = "FROM_TYPE";
    /**
     * Task id for the copy request, and also the code carried by the ObjEvent posted after a copy
     * succeeds.
     */
    private static final int    HTTP_TASK_WHAT_COPY_PLAN = 3;

    private String  mTitle    = "";
    private Plan mPlan;
    /**
     * 0 is plain title editing and 1 is copying a plan; it is read from the intent with 0 as
     * default, so an intent without this extra edits.
     */
    private int                        mFromType = 0;

    private EditText etText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_together);
    }

    @Override
    protected void initData() {
        mPlan = (Plan) getIntent().getSerializableExtra(KEY_PLAN);
        mFromType = getIntent().getIntExtra(KEY_FROM_TYPE, 0);
        mTitle = getIntent().getStringExtra(KEY_PLAN_TITLE);
    }

    @Override
    protected void initTitleView() {
        // Modes 0 and 1 share the edit-title heading; any other value gets the add-together
        // heading.
        if (mFromType == 0 || mFromType == 1) {
            setTitle(R.string.activity_title_edit_plan_title);
        } else {
            setTitle(R.string.activity_title_add_together);
        }
        setSupportActionBar(getToolbar());
        //设置返回按钮
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the copy flow passes a back-arrow event key to onUmengEvent.
                if(mFromType == 1) {
                    onUmengEvent("otherplan_copy_back");
                }
                TogetherTitleEdit.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save works only with a network, and every item, save or not, is reported as handled by
        // returning true.
        if (item.getItemId() == R.id.save) {
            if (DeviceUtil.isNetworkEnable()) {
                // There is no case for other modes, so save does nothing there.
                switch (mFromType) {
                    case 0:
                        savePlanTitle();
                        break;
                    case 1:
                        doSavePlanTitle4Copy();
                        break;
                }
            } else {
                showToast(R.string.error_no_network);
            }

        }
        return true;
    }

    @Override
    protected void initContentView() {

        etText = (EditText) findViewById(R.id.etText);
        if (mFromType == 0 || mFromType == 1) {
            etText.setHint(R.string.txt_edittext_hint_edit_plan_title);
            // Prefills the current title and, when it is not blank, puts the cursor after its last
            // character.
            etText.setText(mTitle);
            if (!TextUtil.isEmptyTrim(mTitle)) {
                etText.setSelection(mTitle.length());
            }
        }
    }

    /**
     * Checks the trimmed text for emptiness first and then for a calculatePlaces count above 18,
     * showing a toast and staying open if either fails. Otherwise it returns RESULT_OK with the
     * trimmed title under "title" and closes. A title of only spaces trims to empty and is
     * refused.
     */
    private void savePlanTitle() {
        String title = etText.getText().toString().trim();
        if (title.isEmpty()) {
            showToast(R.string.tips_title_no_empty);
            return;
        }

        if (TextUtil.calculatePlaces(title) > 18) {
            showToast(R.string.tips_title_limit_18);
            return;
        }

        Intent i = new Intent();
        i.putExtra("title", etText.getText().toString().trim());
        setResult(RESULT_OK, i);
        finish();
    }

    private void doSavePlanTitle4Copy() {
        // A logged-in user without a bound phone is sent to bind one, and no copy is attempted; a
        // logged-out user goes straight on to the request.
        if (QyerApplication.getUserManager().isLogin() && !QyerApplication.getUserManager().isUserBindPhone()) {
            LogMgr.i("复制行程：已登录 未绑定，→_→去绑定");
            BindPhoneDialogActivity.startActivity(this);
            return;
        }

        String title = etText.getText().toString().trim();
        if (title.isEmpty()) {
            showToast(R.string.tips_title_no_empty);
            return;
        }
        //复制行程的时候 也用中文的 18个字来判断
        if (TextUtil.calculatePlacesZh(title) > 18) {
            showToast(R.string.tips_title_limit_18);
            return;
        }
        // The loading dialog shown in onTaskPre is dismissed on each exit path below.
        executeHttpTask(HTTP_TASK_WHAT_COPY_PLAN, PlanHttpUtil.doCopyPlan(mPlan.getId(), title), new QyerJsonListener<DB_Plan>(DB_Plan.class) {

            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(DB_Plan result) {
                // A missing result or plan id only hides the dialog and leaves the screen open, so
                // the user can press save again.
                if (result == null || TextUtil.isEmpty(result.getPlan_id())) {
                    dismissLoadingDialog();
                    return;
                }

                // For a logged-out user, the new plan's id is stored through saveCreatePlanIds.
                if (QyerApplication.getUserManager().isNotLogin()) {
                    QyerApplication.getCommonPrefs().saveCreatePlanIds(result.getPlan_id());
                }

                onUmengEvent("otherplan_copy_finish");
                showToast(R.string.success_copy);
                // Posts an ObjEvent carrying code 3 on the default EventBus before closing.
                EventBus.getDefault().post(new ObjEvent(HTTP_TASK_WHAT_COPY_PLAN));
                Intent i = new Intent();
                i.putExtra("planid", result.getPlan_id());
                dismissLoadingDialog();
                setResult(RESULT_OK, i);
                TogetherTitleEdit.this.finish();
            }

            @Override
            public void onTaskFailed(int erroCode, String errorMsg) {
                // On failure the screen closes without setResult, so the caller receives
                // RESULT_CANCELED and no "planid".
                dismissLoadingDialog();
                showToast(getResources().getString(R.string.txt_copy_status_failed));
                TogetherTitleEdit.this.finish();
            }
        });
    }

    /**
     * Builds the intent for mode 0; the caller gets the edited title back under "title".
     */
    public static Intent getIntentForPlanTitle(Activity activity, Plan plan, String title){
        Intent intent = new Intent(activity, TogetherTitleEdit.class);
        intent.putExtra(KEY_PLAN, plan);
        intent.putExtra(KEY_FROM_TYPE, 0);
        intent.putExtra(KEY_PLAN_TITLE, title);
        return intent;
    }

    /**
     * Builds the intent for mode 1; the caller gets the copied plan's id back under "planid".
     */
    public static Intent getIntent4CopyPlan(Activity activity, Plan plan, String title){
        Intent intent = new Intent(activity, TogetherTitleEdit.class);
        intent.putExtra(KEY_PLAN, plan);
        intent.putExtra(KEY_FROM_TYPE, 1);
        intent.putExtra(KEY_PLAN_TITLE, title);
        return intent;
    }

    /** As getIntent4CopyPlan, for a plan the older screens hold, under its name. */
    public static Intent getCopyPlanIntent(Activity activity, SimplePlan plan) {
        return getIntent4CopyPlan(activity, plan.toPlan(), plan.getPlanner_name());
    }
}
