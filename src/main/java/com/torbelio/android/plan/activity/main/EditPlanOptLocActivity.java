/*
 * A full-width screen for picking the start and end stops of one day, then opening
 * EditPlanShakeOptResultActivity with the plan id and the chosen event ids. initData preselects
 * the first and last events. Each field opens a list dialog of event titles, and the picked
 * position selects both the shown title and the stored id. Submit moves on only when both fields
 * have text and shows a toast otherwise.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;

public class EditPlanOptLocActivity extends QyerActionBarActivity{


    /**
     * Must match the keys written by StartActivity.
     */
    private static final String KEY_ONEDAY = "key_oneday";
    private static final String EX_KEY_PLAN_ID ="ex_key_plan_id";
    @BindView(R.id.edtStartLoc)
    TextView edtStartLoc;
    @BindView(R.id.edtEndLoc)
    TextView edtEndLoc;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    private OneDay mOneday;
    private String mPlanId;
    /**
     * Event ids, not list positions, are what get passed to the result activity.
     */
    private String mStartId;
    private String mEndId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_plan_opt_loc,false);
        // Widens the window to full width after the layout is set.
        WindowManager.LayoutParams layoutParams =getWindow().getAttributes();
        layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void initData(){
            mOneday= (OneDay) getIntent().getSerializableExtra(KEY_ONEDAY);
            mPlanId=getIntent().getStringExtra(EX_KEY_PLAN_ID);
            // Requires at least one event, since an empty list makes get(0) throw. With three
            // events the start is index 0 and the end is index 2; with one event both are the same
            // event.
            mStartId=((EventInfo) mOneday.getEventInfoList().get(0)).getId();
            mEndId=((EventInfo) mOneday.getEventInfoList().get(mOneday.getEventInfoList().size()-1)).getId();
            // The titles list is indexed in parallel with the event info list, so both must have
            // the same length and order.
            edtStartLoc.setText(mOneday.getEventListTitles().get(0));
            edtEndLoc.setText(mOneday.getEventListTitles().get(mOneday.getEventListTitles().size()-1));
    }

    @Override
    protected void initTitleView(){
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void initContentView(){
        edtStartLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked position indexes both the event info list and the titles list.
                Dialog dialog=DialogUtil.getCommonListViewDialog(EditPlanOptLocActivity.this, ResLoader.getStringById(R.string.dialog_title_choose_start), mOneday.getEventListTitles(), new ListDialog.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(Dialog dialog, int position) {
                        mStartId =((EventInfo) mOneday.getEventInfoList().get(position)).getId();
                        edtStartLoc.setText(mOneday.getEventListTitles().get(position));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        edtEndLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog=DialogUtil.getCommonListViewDialog(EditPlanOptLocActivity.this, ResLoader.getStringById(R.string.dialog_title_choose_end), mOneday.getEventListTitles(), new ListDialog.OnDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(Dialog dialog, int position) {
                        mEndId=((EventInfo) mOneday.getEventInfoList().get(position)).getId();
                        edtEndLoc.setText(mOneday.getEventListTitles().get(position));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are filled in initData, so this check fails only when a chosen title
                // is empty.
                if(!TextUtils.isEmpty(edtStartLoc.getText().toString())&&!TextUtils.isEmpty(edtEndLoc.getText().toString())){
                    EditPlanShakeOptResultActivity.StartPlanShakeActivity(EditPlanOptLocActivity.this,mOneday,mPlanId,mStartId,mEndId);
                    // Finishing removes this screen from the back stack, so going back from the
                    // result screen skips it.
                    finish();
                }else {
                    showToast(R.string.tips_edit_plan_no_start_or_end);
                }
            }
        });
    }
    /**
     * The OneDay must be Serializable, because initData reads it back with getSerializableExtra.
     */
    public static void StartActivity(Activity activity,OneDay oneDay,String planId) {
        Intent intent=new Intent(activity,EditPlanOptLocActivity.class);
        intent.putExtra(EX_KEY_PLAN_ID,planId);
        intent.putExtra(KEY_ONEDAY,oneDay);
        activity.startActivity(intent);
    }
}
