/*
 * Shows a read-only "basic mode" list of sample plans, read from a bundled JSON asset, for a user
 * who declined the contract in SplashActivity. Tapping a plan or one of its item views asks for
 * agreement again: confirming clears the temp-page flag and finishes, which returns to
 * SplashActivity's onActivityResult. When agreement already exists, a tap offers the app settings
 * instead. The temp-page flag in the common prefs links the two screens: SplashActivity reads it
 * to skip its dialog, and this screen sets it on first entry and clears it on confirm.
 */
package com.torbelio.android.plan.activity.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.IOUtil;
import com.rentalor.util.IntentUtil;
import com.rentalor.util.ViewUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.qy.qycontract.QyContractDialog;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.main.MinePlanAdapter2TempBrowse;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;
import com.torbelio.android.plan.util.ResLoader;

import java.io.IOException;
import java.util.List;

public class TempBrowseActivity extends QyerActionBarActivity {
    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;
    private MinePlanAdapter2TempBrowse mMinePlanAdapter;
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_base_swiperefresh_recycler);
    }


    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
        }
    }

    @Override
    protected void initTitleView() {
        goneView(getToolbar());

    }

    @Override
    protected void initContentView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Uses the progress-aware adapter setter, so the loading state can be shown while
        // showLocalTempData fills the list.
        mRecyclerView.setAdapterWithProgress(mMinePlanAdapter = new MinePlanAdapter2TempBrowse(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(0, DensityUtil.dip2px(10), 0, 0));
        // The header is a plain 12 dp spacer above the first plan.
        mMinePlanAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return ViewUtil.inflateSpaceView(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(12));
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        // Taps on an item view and on the whole row both lead to the same contract prompt; nothing
        // opens a plan in this mode.
        mMinePlanAdapter.setOnItemViewClickTListener(new OnItemViewClickTListener() {
            @Override
            public void onItemViewClick(int position, View v, Object item) {
                showDialogContract();
            }
        });
        mMinePlanAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showDialogContract();
            }
        });
        mMinePlanAdapter.setNoMore(R.layout.view_nomore);
        showLocalTempData();

        // The toast and the flag are set only on the first entry; later visits find the flag
        // already true.
        if (!QyerApplication.getCommonPrefs().isToTempPage()) {
            QyerApplication.getCommonPrefs().saveToTempPage(true);
            showToast("已进入基础模式，当前模式下不会收集信息");
        }

    }

    private void showLocalTempData() {
        mRecyclerView.setRefreshing(true);
        String json = "";
        try {
            // Reads the bundled sample list. A read failure is only logged, and the parse below
            // then runs on the unchanged initial string.
            json = IOUtil.readTextFromInputStream(getAssets().open("sources/temp_plan_list.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        List<Plan> planList = GsonUtils.getListFromJSON(json, Plan.class);
        mMinePlanAdapter.addAll(planList);
        mRecyclerView.setRefreshing(false);
    }


    private void showDialogContract() {
        // With agreement already given, the contract dialog is skipped, and the user is sent
        // towards the permission settings.
        if (QyContractDialog.isAgree(this)) {
            showGetPermissionDialog();
            return;
        }
        new QyContractDialog.Builder(this).setClientPrivacyUrl("https://static.example/open/mobile/user/plan_privacy.html").setEventListener(new QyContractDialog.EventListener() {
            @Override
            public void onConfirm() {
                // Clearing the flag means SplashActivity shows its contract dialog on the next
                // launch instead of coming straight here.
                QyerApplication.getCommonPrefs().saveToTempPage(false);
                finish();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onClickContract(String url) {
                MapUtils.startOutsideWebBrowser(url, TempBrowseActivity.this);
            }

        }).show();
    }

    private void showGetPermissionDialog() {
        mDialog = DialogUtil.getCommonConfirmDialog(this, "需要您同意开启权限，行程助手才能被允许请求更多数据进行展示哦~"
                , ResLoader.getStringById(R.string.txt_cancel), ResLoader.getStringById(R.string.txt_go_setting), new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }, dialog -> {
                    // The confirm button opens this package's app details page, then backs out of
                    // this screen.
                    dialog.dismiss();
                    IntentUtil.toAppDetail(this, "com.torbelio.android.plan");
                    onBackPressed();
                });
        // Neither an outside touch nor the back key can dismiss it, so the user must pick one of
        // the two buttons.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        if ((mDialog != null) && (!mDialog.isShowing())) {
            mDialog.show();
        }
    }


    /**
     * Callers pass the request code they check in onActivityResult; SplashActivity uses 1.
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, TempBrowseActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
}
