/*
 * Drives the shake result screen through messages handled on the main looper, some posted by the
 * handler itself. Message 1 only forwards to 2, which starts the loading animation. Message 3
 * plays an 800 ms swing on the shake icon and, when the swing ends, schedules itself again 800 ms
 * later, so the swing keeps repeating. Message 4 sends the optimisation request: its result stops
 * the loading after one second, and its failure stops it at once.
 */
package com.torbelio.android.plan.activity.main;

import com.nineoldandroids.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.httptask.response.PlanShakeResponse;
import com.torbelio.android.plan.jsonutil.PlanJsonUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.anim.Techniques;
import com.torbelio.android.plan.util.anim.YoYo;

/**
 * The shake result screen's steps: 0 stops the progress, 1 and 2 start it, 3 swings the shake
 * icon (again after each swing), 4 asks the server to optimise the day and shows the result.
 */
final class ShakeOptHandler extends Handler {

    private final PlanShakeOptResultActivity activity;

    ShakeOptHandler(PlanShakeOptResultActivity activity) {
        // Bound to the main looper, so handleMessage changes the views on the UI thread wherever a
        // message is sent from.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.stopLoadingAnimation();
                break;
            case 1:
                sendEmptyMessage(2);
                break;
            case 2:
                activity.startLoadingAnimation();
                break;
            case 3:
                YoYo.with(Techniques.Swing).duration(800).interpolate(new AccelerateDecelerateInterpolator())
                        .withListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Posting again when the swing ends, instead of looping the
                                // animation, leaves an 800 ms pause between swings.
                                sendEmptyMessageDelayed(3, 800);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        }).playOn(activity.ivShake);
                break;
            case 4:
                optimize();
                break;
            default:
                break;
        }
    }

    private void optimize() {
        // The request is stored on the activity before it runs. Only the day's id is passed; the
        // other two arguments are null.
        activity.pendingRequest = PlanHttpUtil.getOptPlanTask(activity.oneDay.getId(), null, null);
        activity.executeHttpTask(3, activity.pendingRequest, new QyerJsonListener<PlanShakeResponse>(PlanShakeResponse.class) {
            @Override
            public QyerResponse<PlanShakeResponse> onTaskResponse(String content) {
                // Overrides how the response body becomes a response, using the shake list parser.
                return PlanJsonUtil.parseShakeListPoi(content);
            }

            @Override
            public void onTaskResult(PlanShakeResponse result) {
                sendEmptyMessageDelayed(0, 1000);
                activity.response = result;
                activity.llResult.setVisibility(View.VISIBLE);
                // The saved distance is before minus after, cut to an int. For example, 5400.7
                // before and 4200.2 after gives 1200. A difference between -1 and 1 truncates to 0
                // and still shows; a more negative value hides the line.
                int saved = (int) (result.getBfDistance() - result.getAfDistance());
                if (saved >= 0) {
                    activity.tvDiffDistance.setText(activity.getString(R.string.txt_thrift_format, saved + ""));
                } else {
                    activity.tvDiffDistance.setVisibility(View.GONE);
                }
                activity.switchCheckBox.setChecked(true);
                activity.showOptimizedResult();
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                // Error code 100 shows the server's message alone; other codes prefix the generic
                // optimisation error text.
                activity.showToast(errorCode == 100 ? errorMsg : ResLoader.getStringById(R.string.error_opt) + " " + errorMsg);
                // Unlike the result path, the loading stops here without the one-second delay.
                sendEmptyMessage(0);
                activity.llTip.setVisibility(View.VISIBLE);
                activity.presenter.start();
            }
        });
    }
}
