/*
 * Presents a help-and-feedback menu of four rows handled by one shared click listener. The
 * listener logs an analytics event and then opens the matching screen: the guide pages, the help
 * list, the feedback form, or the app market page. The feedback row requires a network connection
 * before it does either.
 */
package com.torbelio.android.plan.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.launcher.GuideFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class HelpFeedBackActivity extends QyerActionBarActivity {

    /**
     * Row views looked up in initContentView; they are kept only to attach the shared click
     * listener.
     */
    RelativeLayout rlWhatAbout;
    RelativeLayout rlHelp;
    RelativeLayout rlOpinion;
    RelativeLayout rlEvaluation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.activity_title_help_and_feedback);
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        rlWhatAbout = (RelativeLayout) findViewById(R.id.rlWhatAbout);
        rlHelp = (RelativeLayout) findViewById(R.id.rlHelp);
        rlOpinion = (RelativeLayout) findViewById(R.id.rlOpinion);
        rlEvaluation = (RelativeLayout) findViewById(R.id.rlEvaluation);

        rlWhatAbout.setOnClickListener(mOnClickListener);
        rlHelp.setOnClickListener(mOnClickListener);
        rlOpinion.setOnClickListener(mOnClickListener);
        rlEvaluation.setOnClickListener(mOnClickListener);
    }

    /**
     * Initialised as a field, so it already exists when initContentView attaches it to the four
     * rows.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            // Dispatches on the clicked row's id; any other id falls to default and does nothing.
            switch (v.getId()) {
                case R.id.rlWhatAbout:
                    MobclickAgent.onEvent(HelpFeedBackActivity.this, "helpfeedback_whatis");
                    GuideFragmentActivity.startGuideFragmentActivity(HelpFeedBackActivity.this, false);
                    break;
                case R.id.rlHelp:
                    MobclickAgent.onEvent(HelpFeedBackActivity.this, "helpfeedback_howuse");
                    HelpActivity.startActivity(HelpFeedBackActivity.this);
                    break;
                case R.id.rlOpinion:
                    // Without a network the toast is shown and break leaves the switch, so no
                    // analytics event is logged and the feedback screen is not opened.
                    if (!DeviceUtil.isNetworkEnable()) {
                        ToastUtil.showToast(R.string.error_no_network);
                        break;
                    }
                    MobclickAgent.onEvent(HelpFeedBackActivity.this, "helpfeedback_feedback");
                    FeedbackActivity.startActivity(HelpFeedBackActivity.this);
                    break;
                case R.id.rlEvaluation:
                    MobclickAgent.onEvent(HelpFeedBackActivity.this, "helpfeedback_judge");
                    AppInfoUtil.startAppMarketActivity(HelpFeedBackActivity.this);
                    break;

                default:
                    break;
            }
        }
    };

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HelpFeedBackActivity.class));
    }

}
