/*
 * Screen where the user types a user name to add as a companion to one plan. newIntent puts the
 * plan id in the intent, and initData reads it back. The screen hides the toolbar and opens the
 * keyboard on the name field. Tapping save, or pressing Enter or Search, runs save. save rejects
 * blank input; otherwise it hides the keyboard and sends the plan id and the name in an HTTP task
 * whose reply NoteResponseCallback handles. Back logs an event, hides the keyboard and finishes.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.httptask.request.BootRequest;
import com.torbelio.android.plan.httptask.response.NoteResponse;

/**
 * 同行人搜索
 */
public class PlanTogetherSearchActivity extends BaseTitleActivity {

    /**
     * 行程id
     */
    String planId = "";
    @Bind(R.id.ibBackToMain)
    ImageButton ibBackToMain;
    @Bind(R.id.ibSave)
    ImageButton ibSave;
    @Bind(R.id.edtUserName)
    EditText edtUserName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_together_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // getStringExtra returns null when the intent has no "id", so planId loses its
        // empty-string default in that case.
        planId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initTitleView() {
        //创建时候自己的头部为全屏模式
        getToolbar().setVisibility(View.GONE);
        setElevationShow(false);
        setStatusBarColor(getResources().getColor(R.color.status_bar_white_color_secondary));

    }

    @Override
    protected void initContentView() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is both shown for the name field and toggled open with forced flags, so it
        // appears as soon as the screen is built.
        imm.showSoftInput(edtUserName, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        edtUserName.addTextChangedListener(new SearchTextWatcher(this));
    }

    @OnClick(R.id.ibSave)
    void toSave() {


        save();

    }

    @OnClick(R.id.ibBackToMain)
    void toBack() {
        onUmengEvent("friends_add_back");

        // The keyboard is closed before finish so it does not stay up over the previous screen.
        hideKeyboard();
        finish();
    }


    /**
     * The extra key "id" must match the one initData reads.
     */
    public static Intent newIntent(Activity activity, String id) {
        Intent intent = new Intent(activity, PlanTogetherSearchActivity.class);
        intent.putExtra("id", id);
        return intent;
    }





    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edtUserName.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter and Search save only on key release, so one press saves once rather than on both
        // down and up. Returning false skips super.dispatchKeyEvent, so these keys never reach the
        // text field.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_SEARCH:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    save();
                }
                return false;
        }
        return super.dispatchKeyEvent(event);
    }

    private void save() {
        onUmengEvent("friends_add_finish");

        // The trimmed check rejects blank input: "  " only shows the toast. The untrimmed text is
        // what gets sent, so " ab " goes with its spaces.
        if (edtUserName.getText().toString().trim().isEmpty()) {
            showToast("标题不能为空");
        } else {
            hideKeyboard();
            // Task id 1 carries a request built from the plan id and the raw field text.
            executeHttpTask(1, BootRequest.addPlanTogetherUser(planId, edtUserName.getText().toString()), new NoteResponseCallback(this, NoteResponse.class));
        }
    }


}
