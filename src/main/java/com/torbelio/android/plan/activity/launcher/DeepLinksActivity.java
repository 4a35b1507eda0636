/*
 * Routes an incoming deep-link URI to a screen of the app and then closes itself. initData reads
 * the intent's data and, when present, parseDeepLink matches the URI path by prefix against the
 * path constants and calls one of the to* helpers. Each helper starts its target activity and then
 * finishes this one. Paths that match nothing simply finish. In debug builds the parsed URI parts
 * are also logged and shown in the text view.
 */
package com.torbelio.android.plan.activity.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.create.CreateDateActivity;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.activity.main.PlanDetailActivity;
import com.torbelio.android.plan.activity.main.PlanPreviewOtherActivity;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.manager.lib.SDKManager;

public class DeepLinksActivity extends QyerActionBarActivity {
    @BindView(R.id.tvInternet)
    TextView mTvInternet;

    /**
     * Paths are matched with startsWith, so anything after a prefix still matches, e.g.
     * "/plan/list/extra" opens the main list.
     */
    public static final String TO_MAIN_LIST = "/plan/list";//到首页列表
    public static final String TO_CREAT = "/plan/createplan";//到创建攻略页面
    public static final String TO_CREAT_2 = "/new";//到创建攻略页面

    /**
     * The plan id is taken from the last path segment, e.g. "/plan/trip/123?uid=7" leads to
     * toPlanDetail("7", "123").
     */
    public static final String TO_TRIP_DETAIL = "/plan/trip";//到攻略预览页面 URL以此开头

    /**
     * The plan id comes from the "id" query parameter instead, e.g. "/show?uid=7&id=123" leads to
     * toPlanDetail("7", "123").
     */
    public static final String TO_TRIP_DETAIL_2 = "/show";//到攻略预览页面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_deeplinks);
    }

    @Override
    protected void initData() {
        Uri data = getIntent().getData();
        if (data != null) {
            parseDeepLink(data);
        }
    }

    @Override
    protected void initContentView() {
    }

    private void parseDeepLink(Uri uri) {
        SDKManager.init();
        // Builds a readable dump of every URI part; it is used only for the debug log and text
        // view below.
        String pathSegments = "结果如下:\n";
        pathSegments += "path:" + uri.getPath() + "\n";
        pathSegments += "host:" + uri.getHost() + "\n";
        pathSegments += "query:" + uri.getQuery() + "\n";
        pathSegments += "scheme:" + uri.getScheme() + "\n";
        pathSegments += "LastPathSegment:" + uri.getLastPathSegment() + "\n";
        pathSegments += "getPathSegments:" + uri.getPathSegments().toString() + "\n";
        pathSegments += "getQueryParameter uid:" + uri.getQueryParameter("uid") + "\n";
        pathSegments += "getQueryParameter uname:" + uri.getQueryParameter("uname") + "\n";

        if (LogMgr.isDebug()) {
            LogMgr.e(pathSegments);
            mTvInternet.setText(pathSegments);
        }
        String path = uri.getPath();
        // The create prefixes are checked first, then the trip prefixes, then the list; the first
        // match wins and later branches are skipped.
        if (path.startsWith(TO_CREAT) || path.startsWith(TO_CREAT_2)) {
            toCreatePlan();
        } else if (path.startsWith(TO_TRIP_DETAIL)) {
            toPlanDetail(
                    uri.getQueryParameter("uid"),
                    uri.getLastPathSegment());
        } else if (path.startsWith(TO_TRIP_DETAIL_2)) {
            toPlanDetail(
                    uri.getQueryParameter("uid"),
                    uri.getQueryParameter("id"));
        } else if (path.startsWith(TO_MAIN_LIST)) {
            toMainList();
        } else {
            // A path with no known prefix closes the screen without navigating anywhere.
            finish();
        }
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
    }

    private void toMainList() {
        MainActivity.startMainActivity(this, getIntent().getData(), getIntent().getAction());
        finish();
    }

    /**
     * An empty plan id finishes without navigating. A missing uid, or a uid different from the
     * signed-in user's id, opens the read-only preview of someone else's plan. A uid equal to the
     * current user's id opens the editable detail screen by id.
     */
    private void toPlanDetail(String uid, String plan_id) {
        if (TextUtil.isEmpty(plan_id)) {
            finish();
            return;
        }
        Plan plan = new Plan();
        plan.setId(plan_id);
        if (TextUtil.isEmpty(uid)) {
            PlanPreviewOtherActivity.startActivity(this, plan);
        } else if (uid.equals(QyerApplication.getUserManager().getUserId())) {
            PlanDetailActivity.startActivity(this, plan_id);
        } else {
            PlanPreviewOtherActivity.startActivity(this, plan);
        }
        finish();
    }

    private void toCreatePlan() {
        // Request code 0 is passed, but this activity finishes right after the call.
        CreateDateActivity.startAddPlanDatesFragmentActivityForResult(this, 0);
        finish();
    }

    /**
     * Puts the URI into the intent's data slot, which is where initData reads it back when the
     * activity starts.
     */
    public static void startActivity(Activity activity, Uri uri) {
        Intent intent = new Intent(activity, DeepLinksActivity.class);
        intent.setData(uri);
        activity.startActivity(intent);
    }

}
