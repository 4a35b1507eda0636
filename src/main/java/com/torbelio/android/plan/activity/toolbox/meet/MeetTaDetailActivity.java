/*
 * Shows a traveller's profile: either another traveller passed in from a list or, in setting mode,
 * the signed-in user's own page. initData reads the mode from intent extras. initTitleView and
 * initContentView then style the toolbar and header, and show either the message row or the logout
 * button to match. When a traveller is passed, its fields fill the header at once; executeHttp
 * then fetches the full user record, and invalidateContent redraws the header, contact, tags and
 * places from it. In setting mode the menu opens an edit screen, and a successful edit triggers a
 * fresh fetch.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.JourneyTag;
import com.torbelio.android.plan.bean.MeetTraveller;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.manager.user.UserManager;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.AutoChangeLineViewGroup;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import rx.Observable;
import rx.Subscriber;

public class MeetTaDetailActivity extends QyerActionBarActivity {

    /**
     * Request code for the edit screen; onActivityResult refetches the profile only for this code.
     */
    public static final int REQUEST_CODE_EDIT = 16;

    @BindView(R.id.toolbar) Toolbar              toolbar;
    @BindView(R.id.rlHeader) View          rlHeader;
    @BindView(R.id.aivUserHead) SimpleDraweeView aivUserHead;
    @BindView(R.id.tvName) TextView           tvName;
    @BindView(R.id.ivSex) ImageView          ivSex;
    @BindView(R.id.tvInfo) LanTingXiHeiTextView tvInfo;
    @BindView(R.id.tvContact) LanTingXiHeiTextView tvContact;
    @BindView(R.id.tvTagText) LanTingXiHeiTextView tvTagText;
    @BindView(R.id.aclTag) AutoChangeLineViewGroup aclTag;
    @BindView(R.id.tvToPlaceText) LanTingXiHeiTextView tvToPlaceText;
    @BindView(R.id.aclToPlace) AutoChangeLineViewGroup aclToPlace;
    @BindView(R.id.tvLogout) View tvLogout;

    @BindView(R.id.rlmessage) RelativeLayout rlmessage;

    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout mCollapsingToolbarLayout;

    /**
     * The traveller from the intent; null when opened from settings, so code reading it must check
     * isSetting or null first.
     */
    private MeetTraveller mTraveller;
    /**
     * True when the page shows the signed-in user's own profile rather than another traveller's.
     */
    private boolean       isSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 21 the layout extends under a transparent status bar, so the header background
        // shows behind it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_meet_ta_userinfo);
        // Reads fields that initData fills. If neither is set here, no request is made. A
        // non-setting page needs mTraveller because executeHttp sends its id.
        if (isSetting || mTraveller != null) {
            executeHttp();
        }
    }

    @Override
    protected void initData() {
        mTraveller = (MeetTraveller) getIntent().getSerializableExtra("traveller");
        isSetting = getIntent().getBooleanExtra("isSetting", false);
    }

    @Override
    protected void initTitleView() {
        // The base toolbar is hidden and the layout's own toolbar becomes the action bar, so the
        // header can sit under the status bar.
        goneView(getToolbar());
        if (isSetting) {
            toolbar.setTitle("个人主页");
            rlHeader.setBackgroundResource(R.drawable.bg_profile_background);
            toolbar.setBackgroundResource(R.color.transparent);
        } else {
            toolbar.setTitle("Ta的资料");
            rlHeader.setBackgroundResource(R.color.toolbar_bg_meet);
            toolbar.setBackgroundResource(R.color.toolbar_bg_meet);
            setStatusBarColorResource(R.color.statusbar_bg_meet);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mCollapsingToolbarLayout.setTitleEnabled(false);
    }

    @Override
    protected void initContentView() {
        // Without a traveller, only setting mode is valid: the own page shows logout instead of
        // messaging. Any other caller gets a failure toast and the page closes.
        if (mTraveller == null) {
            if (isSetting == false) {
                showToast("获取信息失败");
                finish();
            } else {
                goneView(rlmessage);
                showView(tvLogout);
            }
            return;
        }

        goneView(tvLogout);
        showView(rlmessage);
        // Fills the header from the list data right away, so something shows before executeHttp
        // returns.
        invalidateContentFromTravellerList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the own page gets the edit menu; other pages use the default menu handling.
        if (isSetting) {
            getMenuInflater().inflate(R.menu.menu_activity_userdetail, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            // 16 equals REQUEST_CODE_EDIT, so the result of the edit screen reaches the branch in
            // onActivityResult.
            MeetUserDetailActivity.startActivityForReslut(this, 16);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EDIT) {
            // A profile refetch happens only when the edit screen reports RESULT_OK. The avatar is
            // reloaded from the user manager whatever the result code was.
            if (resultCode == Activity.RESULT_OK) {
                executeHttp();
            }
            aivUserHead.setImageURI(Uri.parse(QyerApplication.getUserManager().getAvatar()));
        }
    }

    /**
     * tvLogout logs out (own page); rlmessage opens the chat with the traveller shown.
     */
    @OnClick({R.id.tvLogout, R.id.rlmessage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLogout:
                onUmengEvent("self_signout");
                // Logout runs only after the user confirms in the dialog; dismissing the dialog
                // first keeps it from outliving the finished activity.
                DialogUtil.getCommonConfirmDialog(this, "您确定要登出吗？", new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        dialog.dismiss();
                        doLoginOut();
                    }
                }).show();
                break;
            case R.id.rlmessage:
                // mTraveller is non-null whenever rlmessage is visible, because initContentView
                // hides the row when there is no traveller.
                MeetChatActivity.start(this, mTraveller);
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tvName) void doClick(View view) {

    }

    private void doLoginOut() {
        // With no scheduler given, the RxJava 1 OnSubscribe runs synchronously on the subscribing
        // thread. The session, saved plan and caches are therefore cleared before onCompleted
        // shows the toast and finishes. No item is ever emitted, so onNext is not called.
        Observable.create(new Observable.OnSubscribe<Integer>() {

            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                QyerApplication.getUserManager().doLoginOut();
                QyerApplication.getCommonPrefs().saveLastFinishPlan(null);
                QyerApplication.getAppCacheManager().clearMyCache();
                QyerApplication.getAppCacheManager().clearWebViewCache(MeetTaDetailActivity.this);
                // onCompleted is sent only while the subscriber is still subscribed.
                if (subscriber.isUnsubscribed() == false) {
                    subscriber.onCompleted();
                }

            }
        }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                showToast("登出成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Integer data) {

            }
        });
    }

    private void invalidateContent(User user) {
        // A null result leaves the header as drawn from the traveller list.
        if (user == null) {
            return;
        }
        // A present contact is shown darker and can be selected for copying. Otherwise a
        // placeholder is shown in a lighter colour and selection is turned off.
        if (TextUtil.isNotEmpty(user.getContact())) {
            tvContact.setText(user.getContact());
            tvContact.setTextColor(getResources().getColorStateList(R.color.trans_black_87));
            tvContact.setTextIsSelectable(true);
        } else {
            tvContact.setText("暂无");
            tvContact.setTextColor(getResources().getColorStateList(R.color.trans_black_54));
            tvContact.setTextIsSelectable(false);
        }

        // Both chip containers are cleared before refilling, so calling this again after an edit
        // does not duplicate chips.
        aclToPlace.removeAllViews();
        if (CollectionUtil.isNotEmpty(user.getCountries())) {
            goneView(tvToPlaceText);
            showView(aclToPlace);
            TextView tv;
            for (Country entity : user.getCountries()) {
                // Country chips pass group id 0, which falls to the default branch of initTextView
                // and gets the country style.
                tv = initTextView(entity.getCn_name(), 0);
                aclToPlace.addView(tv);
            }
        } else {
            goneView(aclToPlace);
            showView(tvToPlaceText);
        }

        aivUserHead.setImageURI(Uri.parse(user.getAvatar()));
        tvName.setText(user.getUserName());

        // Gender 1 shows the male icon; any other value, including unset, shows the other icon.
        if (user.getGender() == 1) {
            ivSex.setImageResource(R.drawable.ic_meet_gender_male_white);
        } else {
            ivSex.setImageResource(R.drawable.ic_meet_gender_famale_white);
        }
        // The info line is the age followed by "岁", plus a separator and the city name when one
        // exists. For example, age 25 with no city gives "25岁".
        if (TextUtil.isNotEmpty(user.getPermanent_city_name())) {
            tvInfo.setText(user.getAge() + "岁 ｜ " + user.getPermanent_city_name());
        } else {
            tvInfo.setText(user.getAge() + "岁");
        }

        // Tag chips are styled by each tag's group id. The placeholder text shows instead when the
        // list is empty.
        aclTag.removeAllViews();
        if (CollectionUtil.isNotEmpty(user.getTags())) {
            for (JourneyTag.TagsEntity entity : user.getTags()) {
                TextView tv = initTextView(entity.getName(), entity.getGroupId());
                aclTag.addView(tv);
            }
            goneView(tvTagText);
            showView(aclTag);
        } else {
            goneView(aclTag);
            showView(tvTagText);
        }
    }

    private void invalidateContentFromTravellerList() {
        // Hides the message row when the listed traveller is the signed-in user, so nobody can
        // open a chat with themselves. This must only run with mTraveller non-null, as
        // initContentView ensures.
        if (mTraveller.getMeet_uid().equals(UserManager.getInstance(this).getUserId())) {
            goneView(rlmessage);
        }
        aivUserHead.setImageURI(Uri.parse(mTraveller.getAvatar()));
        tvName.setText(mTraveller.getUsername());

        if (mTraveller.getGender() == 1) {
            ivSex.setImageResource(R.drawable.ic_meet_gender_male_white);
        } else {
            ivSex.setImageResource(R.drawable.ic_meet_gender_famale_white);
        }
        if (TextUtil.isNotEmpty(mTraveller.getPermanent_city_name())) {
            tvInfo.setText(mTraveller.getAge() + "岁 ｜ " + mTraveller.getPermanent_city_name());
        } else {
            tvInfo.setText(mTraveller.getAge() + "岁");
        }
        aclTag.removeAllViews();
        if (CollectionUtil.isNotEmpty(mTraveller.getTags())) {
            for (JourneyTag.TagsEntity entity : mTraveller.getTags()) {
                TextView tv = initTextView(entity.getName(), entity.getGroupId());

                aclTag.addView(tv);
            }
            goneView(tvTagText);
            showView(aclTag);
        }
    }

    private TextView initTextView(String name, int group_id) {
        // Each chip is 25dp high and as wide as its text; the wrapping container places it.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtil.dip2px(25));
        TextView tv = new TextView(this);
        // Group ids 100, 200 and 300 each get their own background with white text. Any other id,
        // including the 0 used for countries, gets the grey-text country style.
        switch (group_id) {
            case 100:
                tv.setTextColor(getResources().getColorStateList(R.color.white));
                tv.setBackgroundResource(R.drawable.bg_meet_user_tag_skill);
                break;
            case 200:
                tv.setBackgroundResource(R.drawable.bg_meet_user_tag_way);
                tv.setTextColor(getResources().getColorStateList(R.color.white));
                break;
            case 300:
                tv.setBackgroundResource(R.drawable.bg_meet_user_tag_other);
                tv.setTextColor(getResources().getColorStateList(R.color.white));
                break;
            default:
                tv.setTextColor(getResources().getColorStateList(R.color.trans_black_56));
                tv.setBackgroundResource(R.drawable.bg_meet_user_country);
                break;
        }
        tv.setText(name);
        // Long names stay on one line and end in an ellipsis, so chip height stays fixed.
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(5), DensityUtil.dip2px(12), DensityUtil.dip2px(5));
        tv.setLayoutParams(params);
        return tv;
    }

    private void executeHttp() {
        // In setting mode mTraveller may be null, so its id is read only when isSetting is false.
        // Otherwise an empty string is sent alongside the user token.
        executeHttpTask(0, ToolHttpUtil.getMeetUserInfo(QyerApplication.getUserManager().getUserToken(),
                isSetting ? "" : mTraveller.getMeet_uid()), new QyerJsonListener<User>(User.class) {

            @Override
            public void onTaskPre() {
                // The loading dialog is shown before the request and dismissed on both success and
                // failure.
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(User result) {
                invalidateContent(result);
                dismissLoadingDialog();
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                // The failure message from the listener is shown to the user as-is.
                showToast(msg);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Both public entry points go through here. The traveller and mode are passed as extras that
     * initData reads back under the same keys.
     */
    private static void startActivity(Activity activity, MeetTraveller traveller, boolean isSetting) {
        Intent intent = new Intent(activity, MeetTaDetailActivity.class);
        intent.putExtra("traveller", traveller);
        intent.putExtra("isSetting", isSetting);
        activity.startActivity(intent);
    }

    /**
     * Opens another traveller's profile; the traveller must not be null, or the page closes at
     * once.
     */
    public static void startActivityFromTravellerList(Activity activity, MeetTraveller traveller) {
        startActivity(activity, traveller, false);

    }

    /**
     * Opens the signed-in user's own page with no traveller, which enables the edit menu and
     * logout.
     */
    public static void startActivityFromSetting(Activity activity) {
        startActivity(activity, null, true);
    }
}
