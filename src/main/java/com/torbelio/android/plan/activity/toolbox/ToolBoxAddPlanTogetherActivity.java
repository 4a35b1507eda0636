/*
 * Shows an invite screen for letting other people work on a plan. It offers a QR code and several
 * ways to pass on the invite link, and every link is built from the plan's id. The plan comes from
 * the launching intent in initData, and every click handler, menu action and the QR code build
 * read mPlan. initData must have run before initContentView, because the QR step dereferences
 * mPlan at once. When another screen posts PLAN_ADD_TOGETHER_SUCCESS, mPlan is swapped for the
 * updated plan, so later shares and launches use its member list.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.util.DensityUtil;
import com.rentalor.view.FrescoImageView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.share.ShareBean;
import com.torbelio.android.plan.share.ShareConsts;
import com.torbelio.android.plan.share.ShareUtils;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.util.qrcode.QRCodeEncoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToolBoxAddPlanTogetherActivity extends QyerActionBarActivity {
    /**
     * Intent extra key for the Serializable plan. The fans screen reads the same literal under its
     * own constant, so the two must stay equal.
     */
    private static final String EX_KEY_PLAN        = "key_plan";
    @BindView(R.id.ivQCode)             FrescoImageView mIvCode;
    private                 Plan        mPlan;
    /**
     * Kept so onDestroy can cancel the QR encoding if the screen closes before the bitmap arrives.
     */
    private                 Subscription mQrSubscription;

    /**
     * The five share options go through onClick, which switches on the view id.
     */
    @OnClick({R.id.tvQyerFans, R.id.tvQQ, R.id.tvCopyLink, R.id.tvWX, R.id.tvEmail})
    void onItemClick(View v) {
        onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is in place while the base class's onCreate runs.
        // Without it, onEventMainThread would not receive plan updates.
        setUseEventBus(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_add_together);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toSearch) {
            // Opens the same search screen as the email option in onClick, keyed by the current
            // plan id.
            SearchAllInActivity.startAddTogetherActivity(this, mPlan.getId());
        }
        return true;
    }
    @Override
    protected void initData() {
        // Null if the activity was started without the extra. Every handler below calls
        // mPlan.getId() with no check, so callers should use StartAddTogetherActivity.
        mPlan = (Plan) getIntent().getSerializableExtra(EX_KEY_PLAN);
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        setTitle(R.string.activity_title_add_together);
        setStatusBarColorResource(R.color.statusbar_bg_together);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_together);
    }

    @Override
    protected void initContentView() {

        // Build the QR code for the invite link off the main thread
        mQrSubscription = Observable.just(ShareConsts.get_appPlan_url__2Together(mPlan.getId()))
                .map(s -> {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable
                            .ic_launcher);
                    // The QR image is 100dp square, converted to pixels for the device, and the
                    // launcher icon is drawn in its centre.
                    QRCodeEncoder encoder = new QRCodeEncoder.Builder().width(DensityUtil.dip2px(100))
                            .height(DensityUtil.dip2px(100))
                            .centerImage(bitmap).build();
                    return encoder.encode(s);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> mIvCode.setImageBitmap(bitmap));
    }

    @Override
    protected void onDestroy() {
        if (mQrSubscription != null) {
            // Stops delivery so the bitmap is not set on the image view of a destroyed activity.
            mQrSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Passes the plan as a Serializable extra under EX_KEY_PLAN, which initData reads back.
     */
    public static void StartAddTogetherActivity(Activity activity, Plan plan) {
        Intent it = new Intent(activity, ToolBoxAddPlanTogetherActivity.class);
        it.putExtra(EX_KEY_PLAN, plan);
        activity.startActivity(it);
    }

    /**
     * Receives the plan posted by the fans screen after a member is added or removed. A null msg
     * leaves the current plan in place, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ObjEvent event) {
        switch (event.type) {
            case ObjEvent.PLAN_ADD_TOGETHER_SUCCESS:
                if (event.msg != null) {
                    mPlan = (Plan) event.msg;
                }
                break;
            default:
                break;
        }
    }


    /**
     * QQ and WeChat build identical ShareBeans and differ only in the ShareUtils call. Copy link
     * puts the same URL that the QR code encodes on the clipboard.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvQyerFans:
                ToolBoxAddPlanTogetherByFansActivity.StartFansActivityFromPlanTogether(this, mPlan);
                break;
            case R.id.tvQQ:
                ShareBean shareBean = new ShareBean();
                shareBean.setPid(mPlan.getId());
                shareBean.setLinkUrl(ShareConsts.get_appPlan_url__2Together(shareBean.getPid()));
                // The share text is filled with the logged-in user's name and the plan's planner
                // name, so a user must be present in the user manager.
                shareBean.setContent(ResLoader.getStringById(R.string.share_together_plan_2_weixin, QyerApplication.getUserManager().getUser().getUserName(),mPlan
                        .getPlanner_name()));
                shareBean.setTitle(ResLoader.getStringById(R.string.txt_share_together_title));
                ShareUtils.ShareToQQ(this, shareBean);
                break;
            case R.id.tvCopyLink:
                // Writes the same invite URL that the QR code encodes, then shows a long toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(ShareConsts.get_appPlan_url__2Together(mPlan.getId()));
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
                break;
            case R.id.tvWX:
                ShareBean shareBean2 = new ShareBean();
                shareBean2.setPid(mPlan.getId());
                shareBean2.setLinkUrl(ShareConsts.get_appPlan_url__2Together(shareBean2.getPid()));
                shareBean2.setContent(ResLoader.getStringById(R.string.share_together_plan_2_weixin, QyerApplication.getUserManager().getUser().getUserName(),mPlan
                        .getPlanner_name()));
                shareBean2.setTitle(ResLoader.getStringById(R.string.txt_share_together_title));
                ShareUtils.ShareToWXFriends(this, shareBean2);
                break;
            case R.id.tvEmail:
                SearchAllInActivity.startAddTogetherActivity(this, mPlan.getId());
                break;
            default:
                break;
        }
    }
}
