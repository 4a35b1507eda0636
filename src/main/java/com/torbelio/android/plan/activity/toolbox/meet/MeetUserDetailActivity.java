/*
 * Shows and edits the logged-in user's meet profile: nickname, avatar, gender, birthday, home
 * city, contact, destination countries and travel tags. onCreate starts the frame refresh, which
 * fetches the profile through getHttpParamsOnFrameExecute and hands it to invalidateContent; that
 * stores mUser and draws every row. Row taps either change mUser through dialogs or open
 * sub-screens whose results come back through onActivityResult by request code, each updating
 * mUser and redrawing only its own row. Avatar and nickname results go straight into the user
 * manager and prefs and are announced over EventBus, while the other fields reach the server only
 * through doSave. isEdit marks unsaved changes so that leaving asks first.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.IOUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameVActivity;
import com.torbelio.android.plan.activity.more.album.ImageCropActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.Country;
import com.torbelio.android.plan.bean.JourneyTag;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.event.ObjEvent;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.view.AutoChangeLineViewGroup;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善信息
 *
 */
public class MeetUserDetailActivity extends QyerHttpFrameVActivity<User> {
    /**
     * Request codes for the sub-screens; onActivityResult switches on them, so each must stay
     * unique, including the literal 80 used for the city search.
     */
    public static final int REQUEST_CODE_CONTACT = 1;
    public static final int REQUEST_CODE_TAGS = 2;
    public static final int REQUEST_CODE_COUNTRY = 3;

    /**
     * Avatar flow: the image picker answers with REQUEST_UPDATE_PHOTO, which opens the cropper,
     * which answers with REQUEST_CROP_PHOTO.
     */
    private final static int REQUEST_UPDATE_PHOTO = 4;
    private final static int REQUEST_CROP_PHOTO = 5;
    private static final int REQUEST_CODE_USERNAME = 6;

    @BindView(R.id.aivUserHead)
    SimpleDraweeView aivUserHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tvText1)
    TextView mTvUsername;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvPlace)
    TextView tvPlace;
    @BindView(R.id.tvContact)
    TextView tvContact;

    @BindView(R.id.aclToPlace)
    AutoChangeLineViewGroup mAclCountry;
    @BindView(R.id.tvToPlaceText)
    TextView mTvToPlace;

    @BindView(R.id.aclTag)
    AutoChangeLineViewGroup mAclTag;
    @BindView(R.id.tvTagText)
    TextView mTvTag;

    /**
     * Held in a field so the date listener can dismiss the same dialog it belongs to.
     */
    DatePickerDialog datadialog;

    /**
     * Null when the screen was opened through startActivityForReslut; doSave opens the traveller
     * list only when it is set.
     */
    private String mPlanId;

    /**
     * Assigned only in invalidateContent once the profile loads; every row handler and redraw
     * method reads it.
     */
    private User mUser;

    /**
     * The full tag catalogue read from assets in initData and given to the tag picker; it stays
     * null if reading the asset fails.
     */
    private List<JourneyTag> mTags;

    /**
     * Only ever set to true here, either when a sub-screen returns data or when the nickname, sex
     * or birthday row is tapped, so backing out of those pickers still counts as an edit.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithFloatToolbar(R.layout.activity_meet_userinfo);
        // Starts the profile request whose result arrives in invalidateContent.
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        try {
            mTags = GsonUtils.getListFromJSON(IOUtil.readTextFromInputStream(getAssets().open("sources/journeytag.json")), JourneyTag.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPlanId = getIntent().getStringExtra("planId");
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same choice as the hardware back key in dispatchKeyEvent, so both exits ask
                // before dropping edits.
                if (isEdit) {
                    showCancelDialog();
                } else {
                    finish();
                }
            }
        });
        setStatusBarColorResource(R.color.statusbar_bg_meet);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_meet);
        setTitle("完善信息");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            doSave();
        }
        // Every menu item is consumed, and only the save item does anything.
        return true;
    }

    @Override
    protected void initContentView() {
        // The avatar and greeting come from the cached user manager, not from the fetched profile,
        // so they show before the request finishes.
        aivUserHead.setImageURI(Uri.parse(QyerApplication.getUserManager().getAvatar()));
        mTvUsername.setText(QyerApplication.getUserManager().getUserName() + "，完善你的个人资料吧");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sub-screen that returns no Intent changes nothing and does not mark the form edited;
        // resultCode is not checked, so any returned Intent counts.
        if (data == null) {
            return;
        }
        // Set for every request code, including avatar and nickname, which are stored on their own
        // and not through doSave.
        isEdit = true;
        switch (requestCode) {
        case REQUEST_CODE_CONTACT:
            String contact = TextUtil.filterNull(data.getStringExtra("contact"));
            mUser.setContact(contact);
            invalidateUserContact();
            break;
        case REQUEST_CODE_TAGS:
            mUser.setTags((List<JourneyTag.TagsEntity>) data.getSerializableExtra("tags"));
            invalidateUserTags();
            break;
        case REQUEST_CODE_COUNTRY:
            mUser.setCountries((List<Country>) data.getSerializableExtra("countrylist"));
            invalidateUserCountry();
            break;
        case REQUEST_UPDATE_PHOTO:
            onSelectPhotoResult(data);
            break;
        case REQUEST_CROP_PHOTO:
            onUpdatePhotoResult(data);
            break;
        //现居城市
        case 80:
            // 80 must match the request code passed in startPlaceActivity; both the city id and
            // its name are copied so the row and the saved profile agree.
            City city = (City) data.getSerializableExtra("ex_key_start_end_city");
            mUser.setPermanent_city_id(city.getId());
            mUser.setPermanent_city_name(city.getName());
            invalidateUserCity();
            break;
        case REQUEST_CODE_USERNAME:
            onUpdateUserNameResult(data);
            break;
        default:
            break;
        }
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // Fetches the current user's own meet profile with the stored token; the result is parsed
        // as User and passed to invalidateContent.
        return new HttpFrameParams(ToolHttpUtil.getMeetUserInfo(QyerApplication.getUserManager().getUserToken(), ""), User.class);
    }

    @Override
    protected boolean invalidateContent(User data) {
        // Without data the profile is not stored and the rows keep their layout defaults.
        if (data == null) {
            return false;
        }
        mUser = data;
        invalidateUserInfo();
        return true;
    }

    @OnClick({ R.id.aivUserHead, R.id.ll_name, R.id.rlSex, R.id.rlBirth, R.id.rlPlace, R.id.rlContact, R.id.rlToPlace,
            R.id.rlTag })
    public void onClick(View view) {
        switch (view.getId()) {
        //头像
        case R.id.aivUserHead:
            MultiImageSelectorActivity.startActivitySingle4Result(this, true, REQUEST_UPDATE_PHOTO);
            break;
        case R.id.ll_name:
            // Marked as edited on the tap itself, before any new name is chosen.
            isEdit = true;
            EditActivity.startActivityByInfor(this, "用户昵称", "username", mUser.getUserName(), 16, REQUEST_CODE_USERNAME);
            break;
        //性别
        case R.id.rlSex:
            isEdit = true;
            showSexDialog();
            break;
        //出生
        case R.id.rlBirth:
            isEdit = true;
            showBirthDialog();
            break;
        //现居
        case R.id.rlPlace:
            startPlaceActivity();
            break;
        //联系方式
        case R.id.rlContact:
            startContactActivity();
            break;
        //要去的地方
        case R.id.rlToPlace:
            startCountriesActivity();
            break;
        //标签
        case R.id.rlTag:
            startTagActivity();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handling the press on ACTION_DOWN and returning true keeps the default back handling
        // from closing the screen before the unsaved-changes prompt can show.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//返回的表单处理
            if (isEdit) {
                showCancelDialog();
            } else {
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void startCountriesActivity() {
        // The picker gets the current list and answers with a "countrylist" extra read in
        // onActivityResult.
        MeetUserCountriesActivity.startActivityForResult(this, mUser.getCountries(), REQUEST_CODE_COUNTRY);
    }

    private void startTagActivity() {
        // Both the user's chosen tags and the full catalogue are passed so the picker can mark
        // which are selected.
        MeetUserTagListActivity.startActivityForResult(this, mUser.getTags(), mTags, REQUEST_CODE_TAGS);
    }

    private void startContactActivity() {
        MeetUserContactActivity.startActivityForResult(this, mUser.getContact(), REQUEST_CODE_CONTACT);
    }

    private void startPlaceActivity() {
        // The city result comes back under request code 80 with the "ex_key_start_end_city" extra.
        SearchAllInActivity.startCreateSearchDestFragmentActivityForResult4StartEndCity(this, 80);
    }

    private void showBirthDialog() {

        try {
            // Defaults to 2000-10-01 when the birthday is empty or has no '-' after its first
            // character.
            int year = 2000;
            int month = 10;
            int date = 1;
            if (TextUtil.isNotEmpty(mUser.getBirthday()) && mUser.getBirthday().indexOf("-") > 0) {
                String birthday = mUser.getBirthday().trim();
                // A birthday such as "1990-5-20" gives year 1990, month 5 and day 20; fewer than
                // three parts or a non-number throws and the catch below skips the dialog.
                year = Integer.parseInt(birthday.split("-")[0]);
                month = Integer.parseInt(birthday.split("-")[1]);
                date = Integer.parseInt(birthday.split("-")[2]);
            }
            datadialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // The picker month is zero-based, so May comes back as 4 and is written as
                    // "1990-5-20" without zero padding, matching the format parsed above.
                    String bir = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                    long c = DateUtil.getDateFormatToUnixTime4GMT8(bir);
                    // Age is whole seconds since the birthday divided by a 365-day year and
                    // truncated, ignoring leap days; a date under one year ago or in the future
                    // gives 0 or less and is rejected with a toast.
                    int age = (int) ((System.currentTimeMillis() / 1000 - c) / (365 * 24 * 3600));
                    if (age > 0) {
                        mUser.setAge(age);
                        mUser.setBirthday(bir);
                        invalidateUserBirth();
                    } else {
                        showToast("日期填写错误");
                    }
                    datadialog.dismiss();
                }
            }, year, month - 1, date);
            datadialog.setCancelable(false);
            datadialog.setCanceledOnTouchOutside(true);
            datadialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 性别
     */
    private void showSexDialog() {
        DialogUtil.getCommonListViewDialog(this, "选择性别", new String[] { "男", "女" }, new ListDialog.OnDialogItemClickListener() {
            @Override
            public void onDialogItemClick(final Dialog dialog, int position) {
                // List position 0 ("男") is stored as gender 1 and position 1 ("女") as gender 2,
                // the only two values doSave accepts.
                mUser.setGender(position + 1);
                invalidateUserSex();
                dialog.dismiss();
            }
        }).show();
    }

    private void showSaveDialog() {
        // Shown by doSave when gender or birthday is missing; it only closes itself.
        DialogUtil.getCommonAlertDialog(this, "您需要填写性别和年龄后才可以提交", "警告", "确定", new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void showCancelDialog() {
        // The first listener leaves without saving and without a result; the second calls doSave,
        // which finishes the screen only if the server accepts.
        DialogUtil.getCommonConfirmDialog(this, "您还没有保存，是否需要保存呢？", "放弃", "保存", new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                finish();
            }
        }, new BaseDialog.OnClickListener() {

            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                doSave();
            }
        }).show();
    }

    /**
     * Called once after the profile loads; the sub-screen results redraw only their own rows.
     */
    private void invalidateUserInfo() {
        invalidateUserName();
        invalidateUserSex();
        invalidateUserBirth();
        invalidateUserCity();
        invalidateUserContact();
        invalidateUserCountry();
        invalidateUserTags();
    }

    private void invalidateUserTags() {
        // An empty or null tag list shows the placeholder text instead of the chip row.
        if (CollectionUtil.isEmpty(mUser.getTags())) {
            showView(mTvTag);
            goneView(mAclTag);
        } else {
            // Old chips are removed first so repeated redraws do not stack duplicates; each tag's
            // group id picks its chip style in initTextView.
            mAclTag.removeAllViews();
            for (JourneyTag.TagsEntity tag : mUser.getTags()) {
                mAclTag.addView(initTextView(tag.getName(), tag.getGroupId()));
            }
            showView(mAclTag);
            goneView(mTvTag);
        }
    }

    /**
     * Countries with status 2 are never drawn, and isBeenCountryEmpty decides whether any chip row
     * appears at all.
     */
    private void invalidateUserCountry() {
        if (isBeenCountryEmpty()) {
            showView(mTvToPlace);
            goneView(mAclCountry);
        } else {
            mAclCountry.removeAllViews();
            for (Country country : mUser.getCountries()) {
                if (country.getStatus() == 2) {
                    continue;
                }
                mAclCountry.addView(initTextView(country.getName(), 0));
            }
            showView(mAclCountry);
            goneView(mTvToPlace);
        }
    }

    /**
     * True when the list is empty or none of its countries has status 0 or 1; a list holding only
     * status-2 entries therefore shows the placeholder.
     */
    private boolean isBeenCountryEmpty() {
        if (CollectionUtil.isEmpty(mUser.getCountries())) {
            return true;
        }
        for (Country country : mUser.getCountries()) {
            if (country.getStatus() == 0 || country.getStatus() == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one 25dp-high, single-line chip; tagType 100, 200 and 300 pick the three tag styles,
     * 0 picks the country style, and any other value keeps the default text look with no
     * background.
     */
    private TextView initTextView(String text, int tagType) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(25));
        TextView meetTagTv = new TextView(this);
        switch (tagType) {
        case 100:
            meetTagTv.setTextColor(getResources().getColorStateList(R.color.white));
            meetTagTv.setBackgroundResource(R.drawable.bg_meet_user_tag_skill);
            break;
        case 200://way
            meetTagTv.setBackgroundResource(R.drawable.bg_meet_user_tag_way);
            meetTagTv.setTextColor(getResources().getColorStateList(R.color.white));
            break;
        case 300://other
            meetTagTv.setBackgroundResource(R.drawable.bg_meet_user_tag_other);
            meetTagTv.setTextColor(getResources().getColorStateList(R.color.white));
            break;
        case 0://样式country
            meetTagTv.setTextColor(getResources().getColorStateList(R.color.trans_black_56));
            meetTagTv.setBackgroundResource(R.drawable.bg_meet_user_country);
            break;
        default:
            break;
        }
        meetTagTv.setText(text);
        meetTagTv.setSingleLine();
        meetTagTv.setEllipsize(TextUtils.TruncateAt.END);
        meetTagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        meetTagTv.setPadding(DensityUtil.dip2px(12), DensityUtil.dip2px(5), DensityUtil.dip2px(12), DensityUtil.dip2px(5));
        meetTagTv.setLayoutParams(params);
        return meetTagTv;
    }

    private void invalidateUserContact() {
        // An empty contact shows "未填写" in the lighter colour, so clearing it in the sub-screen
        // also clears the row.
        if (TextUtil.isNotEmpty(mUser.getContact())) {
            tvContact.setText(mUser.getContact());
            tvContact.setTextColor(getResources().getColorStateList(R.color.trans_black_54));
        } else {
            tvContact.setText("未填写");
            tvContact.setTextColor(getResources().getColorStateList(R.color.trans_black_26));
        }
    }

    private void invalidateUserCity() {
        // Unlike the contact row, an empty city leaves whatever the row already shows.
        if (TextUtil.isNotEmpty(mUser.getPermanent_city_name())) {
            tvPlace.setText(mUser.getPermanent_city_name());
            tvPlace.setTextColor(getResources().getColorStateList(R.color.trans_black_54));
        }
    }

    private void invalidateUserBirth() {
        // The row shows the age worked out in the date listener, not the birthday string; an age
        // of 0 or less leaves the row unchanged.
        if (mUser.getAge() > 0) {
            tvBirth.setText(mUser.getAge() + "岁");
            tvBirth.setTextColor(getResources().getColorStateList(R.color.trans_black_54));
        }
    }

    private void invalidateUserSex() {
        // Only genders the User type reports as man or woman are drawn, so an unset gender keeps
        // the layout default.
        if (mUser.isMan() || mUser.isWomen()) {
            tvSex.setText(mUser.getGenderString());
            tvSex.setTextColor(getResources().getColorStateList(R.color.trans_black_54));
        }
    }

    private void invalidateUserName() {
        mTvName.setText(mUser.getUserName());
    }

    /**
     * 上传头像回调
     */
    private void onSelectPhotoResult(Intent data) {
        if (data == null)
            return;
        // With single selection the list holds one path, so the newline-joined and trimmed string
        // below is just that path.
        ArrayList<String> pathsList = data.getStringArrayListExtra("select_result");
        if (CollectionUtil.isEmpty(pathsList)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String path : pathsList) {
            sb.append(path);
            sb.append("\n");
        }
        // The chosen paths are shown and logged only in debug builds.
        if (LogMgr.isDebug()) {
            showToast(sb.toString());
            LogMgr.i("local path:" + sb.toString());
        }
        ImageCropActivity.startActivityForResult(this, sb.toString().trim(), 1, REQUEST_CROP_PHOTO);
    }

    private void onUpdatePhotoResult(Intent data) {
        // The cropper returns the cropped image as bytes under "plancover"; with none, nothing is
        // uploaded.
        byte[] bitmapByte = data.getByteArrayExtra("plancover");
        if (bitmapByte == null) {
            return;
        }
        new UploadTask().startUploadTaskByBitmap(bitmapByte, new UploadTask.OnUploadListener() {

            @Override
            public void onUploadPre() {
                // This loading dialog stays open through both the upload and the profile update in
                // updateUserPhoto, and each failure path dismisses it.
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onUploadFailed() {
                showToast(R.string.save_failed);
                dismissLoadingDialog();
            }

            @Override
            public void onUploadCompleted(String url) {
                // The upload only yields a URL; updateUserPhoto then sets it as the avatar on the
                // server.
                updateUserPhoto(url);
            }
        });
    }

    private void changeUserPhoto(String avatar) {
        // The new avatar is written to the in-memory user, the stored prefs and the header image,
        // then ObjEvent(1) tells other screens to refresh.
        QyerApplication.getUserManager().getUser().setAvatar(avatar);
        QyerUserManager.getInstance(this).getUserPrefs().saveAvatar(avatar);
        aivUserHead.setImageURI(Uri.parse(avatar));
        EventBus.getDefault().post(new ObjEvent(1));
    }

    private void onUpdateUserNameResult(Intent data) {
        // Only the nickname is taken from the returned profile; when no profile comes back nothing
        // changes.
        User user = (User) data.getSerializableExtra("user_profile");
        if (user != null) {
            QyerApplication.getUserManager().getUser().setUserName(user.getUserName());
            QyerUserManager.getInstance(this).getUserPrefs().setUserName(user.getUserName());
            mTvUsername.setText(user.getUserName() + "，完善你的个人资料吧");
            mTvName.setText(user.getUserName());
            EventBus.getDefault().post(new ObjEvent(1));
        }
    }

    private void updateUserPhoto(String avatar) {
        String token = QyerApplication.getUserManager().getUserToken();
        // With no token the request is skipped, and the loading dialog opened by the upload must
        // still be closed here.
        if (TextUtil.isEmpty(token)) {
            dismissLoadingDialog();
            return;
        }

        executeHttpTask(0, MoreHttpUtil.updateUserPhoto(token, avatar), new QyerJsonListener<Comment.PiclistEntity>(
                Comment.PiclistEntity.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskFailed(int type, String errorStr) {
                showToast(R.string.save_failed);
                dismissLoadingDialog();
            }

            @Override
            public void onTaskResult(Comment.PiclistEntity picUrl) {
                // The server's stored path, not the upload URL, becomes the avatar shown and
                // cached.
                changeUserPhoto(picUrl.getPath());
                showToast(R.string.save_done);
                dismissLoadingDialog();
            }
        });

    }

    private void doSave() {
        if (mUser == null) {
            return;
        }
        // Parsed as (gender is neither 1 nor 2) or (birthday empty), so a missing gender or a
        // missing birthday alone blocks saving.
        if (mUser.getGender() != 1 && mUser.getGender() != 2 || TextUtil.isEmpty(mUser.getBirthday())) {
            showSaveDialog();
            return;
        }
        String token = QyerApplication.getUserManager().getUserToken();
        // The whole mUser, including the fields changed since loading, is sent in one request.
        executeHttpTask(0, ToolHttpUtil.saveMeetUserInfo(token, mUser), new QyerJsonListener<User>(User.class) {
            @Override
            public void onTaskPre() {
                showLoadingDialog();
            }

            // RESULT_OK is set only after the server accepts the profile. Closing without saving
            // never sets a result. Opened for a plan (from the meet preview), the plan's
            // travellers open next.
            @Override
            public void onTaskResult(User result) {
                dismissLoadingDialog();
                setResult(Activity.RESULT_OK);
                if (mPlanId != null) {
                    MeetTravellerListActivity.start(MeetUserDetailActivity.this, mPlanId);
                }
                finish();
            }

            @Override
            public void onTaskFailed(int type, String errorStr) {
                showToast(errorStr);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Opens the screen for a plan, so a successful save goes on to that plan's traveller list.
     */
    public static void startActivity(Activity context, String planId) {
        Intent intent = new Intent(context, MeetUserDetailActivity.class);
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen with no plan id; the caller gets RESULT_OK only after a successful save.
     */
    public static void startActivityForReslut(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, MeetUserDetailActivity.class), requestCode);
    }
}
