/*
 * Shows and edits the remarks attached to one planned point: start and end time, spend, currency,
 * count, note, category and photos. The point arrives in the launching intent; its fields fill the
 * views, and every edit is written to a second PlanPoi. Each editor click runs showEdit, which
 * sets isEdit and turns the navigation icon into a save button. Saving uploads any newly picked
 * photos first and then posts the update with the uploaded result and the removed server photo
 * URLs. Delete and update both return the resulting point as the "remark" extra with RESULT_OK,
 * and leaving with unsaved edits asks whether to discard or save.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.utils.FileUtils;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.EditNoteActivity;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.adapter.main.SpinnerAdapter;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.RemarkPicList;
import com.torbelio.android.plan.bean.TitleCategoryItem;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.EditConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MoneyCurrencyUtil;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class PoiRemarksActivity extends QyerActionBarActivity {

    @BindView(R.id.uploadView)
    UploadTaskView         uploadView;
    @BindView(R.id.tvStartTime)
    LanTingXiHeiTextView tvStartTime;
    @BindView(R.id.tvEndTime)
    LanTingXiHeiTextView tvEndTime;
    @BindView(R.id.tvSpend)
    LanTingXiHeiTextView tvSpend;
    @BindView(R.id.tvCurrency)
    LanTingXiHeiTextView tvCurrency;
    @BindView(R.id.tvNum)
    LanTingXiHeiTextView tvNum;

    @BindView(R.id.spPoiCate)
    Spinner spPoiCate;

    @BindView(R.id.tvTxtNote4Edit)
    LanTingXiHeiTextView tvTxtNote4Edit;

    /**
     * Dirty flag, set only by showEdit and cleared only by showBack. It decides whether the
     * navigation button saves or leaves, and whether leaving asks for confirmation first.
     */
    public boolean         isEdit;

    private SpinnerAdapter mSpinnerAdapter;

    private DB_QyerRate    mDefaultCurrency;

    private String         mPlanId;
    /**
     * mPlanPoi keeps the values loaded from the intent and supplies the ids, the initial display
     * and the photo list sent on delete. mUpdatePlanPoi receives every edit and is what gets saved
     * or returned.
     */
    private PlanPoi        mPlanPoi, mUpdatePlanPoi;

    /**
     * Server photo URLs the user removed in the photo viewer, created on first use and sent as one
     * string with the update.
     */
    private List<String>   mDelPhotoUrls;
    /**
     * Local paths picked under request code 101 that still need uploading. Paths the user removes
     * in the viewer are taken out again before saving.
     */
    private ArrayList<String>   mNewPhotoUrls;

    public static final int CODE_REQUEST_NOTE = 503;

    /**
     * Task ids passed to executeHttpTask, so a delete and an update are tracked as separate
     * requests.
     */
    private static final int HTTP_TASK_WHAT_DELETE = 0x01;
    private static final int HTTP_TASK_WHAT_UPDATE = 0x02;

    /**
     * Every listed view routes through onClick, so the network check and the switch to edit mode
     * apply to each of them.
     */
    @OnClick({R.id.rlStartTime, R.id.rlEndTime, R.id.tvSpend, R.id.rlCurrency, R.id.rlNum, R.id.rlNote, R.id.tvTxtNote4Edit})
    void doClick(View v) {
        onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_remarks);
    }

    @Override
    protected void initData() {
        mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault();
        mPlanId = getIntent().getStringExtra("id");
        mPlanPoi = (PlanPoi) getIntent().getSerializableExtra("poi");
        // Edits go to the copy, so mPlanPoi still holds the loaded values when the category
        // spinner is first positioned and when a delete is built.
        mUpdatePlanPoi = (PlanPoi) mPlanPoi.deepCopy();
    }

    @Override
    protected void initTitleView() {
        // The same navigation button saves while isEdit is true and leaves otherwise. cancelPoi
        // also covers a dirty state, so back never loses edits without a prompt.
        addTitleLeftBackView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    doUpdate();
                } else {
                    cancelPoi();
                }
            }
        });
        setTitle(R.string.activity_title_remarks_detail);
    }

    @Override
    protected void initContentView() {
        uploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override
            public void onPhotoClick(List<String> urls, int position) {
                // Request code 102 routes the viewer's result to onResultShowPhoto, where removed
                // photos are recorded.
                QyerListPhotoViewActivity.startListPhotoViewActivity(PoiRemarksActivity.this, urls, position, 102);
            }

            @Override
            public void onAddClick() {
                // getExtraCount is passed so the picker cannot return more images than the upload
                // view has room for. Request code 101 makes the result count as new photos.
                MultiImageSelectorActivity.startActivity4Result(PoiRemarksActivity.this, true, uploadView.getExtraCount(), 1, null, 101);
            }
        });

        mSpinnerAdapter = new SpinnerAdapter();
        spPoiCate.setAdapter(mSpinnerAdapter);
        // The request only starts here and its callback selects the category later. refreshView
        // then fills the other fields from mPlanPoi right away.
        doLoadPoiCateList();
        refreshView();

    }

    public void onClick(View v) {
        // With no network, no editor opens and edit mode is not entered.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }
        // Edit mode is entered as soon as an editor opens, even if its dialog is later dismissed
        // without a change.
        showEdit();
        switch (v.getId()) {
            case R.id.rlStartTime:
                changeStartTime();
                break;
            case R.id.rlEndTime:
                changeEndTime();
                break;
            case R.id.tvSpend:
                changeSpend();
                break;
            case R.id.rlCurrency:
                changeCurrency();
                break;
            case R.id.rlNum:
                changeNum();
                break;
            case R.id.tvTxtNote4Edit:
            case R.id.rlNote:
                changeNote();
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_del, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            showDelDialog();
        }
        // Always reports the item as handled, so any menu item other than delete does nothing.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles back on key down and consumes it, so the default back handling never runs. The
        // unsaved-edits prompt in cancelPoi always gets a chance first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelPoi();
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an intent are ignored for every request code, and resultCode is never
        // checked.
        if (null == data)
            return;

        // The note editor's text goes into the working copy, and switchNoteStatus swaps in the
        // placeholder when the text is blank.
        if (requestCode == CODE_REQUEST_NOTE) {
            mUpdatePlanPoi.setNote(data.getStringExtra("notes"));
            switchNoteStatus(mUpdatePlanPoi.getNoteStr());
            return;
        }


        // Any result carrying picked or kept images refreshes the upload grid, keyed by the
        // request code that produced it.
        if (data.hasExtra("select_result")){
            uploadView.invalidate(requestCode, data.getStringArrayListExtra("select_result"));
        }

        // New picks are added to the pending list rather than replacing it, so several trips to
        // the picker add up until the next save.
        if (requestCode == 101) {
            if (data.hasExtra("select_result")) {
                showEdit();
                if ( null == mNewPhotoUrls ) {
                    mNewPhotoUrls = new ArrayList<>();
                }
                mNewPhotoUrls.addAll(data.getStringArrayListExtra("select_result"));
            }
        } else if(requestCode == 102) {
            onResultShowPhoto(data);
        } else if (requestCode == 3){
            // Request code 3 is the currency list. Only the unit name is kept, both on screen and
            // in the working copy.
            DB_QyerRate rate = (DB_QyerRate) data.getSerializableExtra("data");
            if ( null != rate ) {
                tvCurrency.setText(rate.unit_name);
                mUpdatePlanPoi.setCurrency(rate.unit_name);
            }
        }
    }

    @Override
    protected void onLoadingDialogCancelled() {
        super.onLoadingDialogCancelled();
        // Cancelling the loading dialog stops both the HTTP request and any photo upload still
        // running, so a cancelled save sends nothing more.
        abortAllHttpTask();
        uploadView.abortAllTask();
    }

    private void onResultShowPhoto(Intent data) {
        if (data.hasExtra("delUrls")) {
            ArrayList<String> delUrls = data.getStringArrayListExtra("delUrls");
            if (null != delUrls) {
                // Removed URLs are processed from a local copy of the returned list. Each one is
                // dropped from the pending uploads if it was a new local pick.
                List<String> tmp = new ArrayList<>();
                showEdit();
                tmp.addAll(delUrls);
                for (int i = 0; i < tmp.size(); i ++) {
                    String url = tmp.get(i);
                    if (null != mNewPhotoUrls && mNewPhotoUrls.contains(url)) {
                        mNewPhotoUrls.remove(url);
                    }
                    // Only http(s) URLs count as server photos needing a delete on save.
                    // Removed local paths are simply dropped.
                    if (FileUtils.isHttpUrl(url)) {
                        if ( null == mDelPhotoUrls ) {
                            mDelPhotoUrls = new ArrayList<>();
                        }
                        mDelPhotoUrls.add(url);
                    }
                }
            }
        }
    }

    private void changeStartTime() {
        int h = 0;
        int m = 0;
        // The field is read as "H:M" only when a colon appears after at least one character. For
        // "09:30" the dialog opens at h=9, m=30, and for an empty field at 0:00.
        if (tvStartTime.getText().toString().indexOf(":") > 0) {
            h = Integer.parseInt(tvStartTime.getText().toString().split(":")[0]);
            m = Integer.parseInt(tvStartTime.getText().toString().split(":")[1]);
        }

        DialogUtil.getTimeDialog(this, h, m, 0, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // The dialog hands back its choice as an "hour:minute" string in its tag. Both
                // parts go to the label and to the working copy's start hour and minute.
                String result = dialog.getTag().toString();
                tvStartTime.setText(DateUtil.getTimeFormat(Integer.parseInt(result.split(":")[0]),
                        Integer.parseInt(result.split(":")[1])));
                mUpdatePlanPoi.setStarthours(Integer.parseInt(result.split(":")[0]));
                mUpdatePlanPoi.setStartminutes(Integer.parseInt(result.split(":")[1]));

                dialog.dismiss();
            }
        }).show();
    }

    private void changeEndTime() {
        int h = 0;
        int m = 0;
        if (tvEndTime.getText().toString().indexOf(":") > 0) {
            h = Integer.parseInt(tvEndTime.getText().toString().split(":")[0]);
            m = Integer.parseInt(tvEndTime.getText().toString().split(":")[1]);
        }

        DialogUtil.getTimeDialog(this, h, m, 0, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // Same as the start-time picker, but writes the end hour and minute.
                String result = dialog.getTag().toString();
                tvEndTime.setText(DateUtil.getTimeFormat(Integer.parseInt(result.split(":")[0]),
                        Integer.parseInt(result.split(":")[1])));
                mUpdatePlanPoi.setEndhours(Integer.parseInt(result.split(":")[0]));
                mUpdatePlanPoi.setEndminutes(Integer.parseInt(result.split(":")[1]));

                dialog.dismiss();
            }
        }).show();
    }

    private void changeSpend() {
        // A spend of "" or "0" opens the input empty instead of prefilled with zero.
        String spend = (tvSpend.getText().toString().equals("") || tvSpend.getText().toString().equals("0")) ? "" : tvSpend
                .getText().toString();
        EditConfirmDialog editDialog = DialogUtil.getCommonEditDialog(this, getString(R.string.dialog_title_pleast_input_unit_price),
                spend, 0, new BaseDialog.OnClickListener() {

                    @Override
                    public void onClick(BaseDialog dialog) {
                        // Input longer than nine characters only shows a toast and keeps the
                        // dialog open. "1234567890" (10 characters) is rejected, while "123456789"
                        // is saved as the spend text.
                        if (dialog.getTag().toString().length() > 9) {
                            showToast(R.string.tips_number_count_limit_9);
                            return;
                        }
                        tvSpend.setText(dialog.getTag().toString());
                        mUpdatePlanPoi.setSpend(dialog.getTag().toString());
                        dialog.dismiss();
                    }
                }, null);
        editDialog.show();
        // The soft input mode is set after show() so the keyboard appears as soon as the dialog is
        // open.
        editDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }



    private void changeCurrency() {
        CurrencyListActivity.startActivity4Result(this, tvCurrency.getText().toString(), 3);
    }

    private void changeNum() {
        // A count label that is not numeric opens the picker at 0. The chosen number is written to
        // both the label and the working copy.
        DialogUtil.getNumDialog(this, MoneyCurrencyUtil.isNumeric(tvNum.getText().toString()) ? Integer.parseInt(tvNum.getText().toString()) : 0, new BaseDialog.OnClickListener() {

            @Override
            public void onClick(BaseDialog dialog) {
                int num = Integer.parseInt(dialog.getTag().toString());
                tvNum.setText(num + "");
                mUpdatePlanPoi.setCounts(num);
                dialog.dismiss();
            }
        }).show();
    }

    private void changeNote() {
        String note = tvTxtNote4Edit.getText().toString().trim();
        // If the note view shows either placeholder, the note editor opens empty instead of with
        // the hint text. Its result comes back under CODE_REQUEST_NOTE.
        EditNoteActivity.startNoteDetailActivityForResult(this, (note.equals(this.getString(R.string.txt_please_input)) || note
                .equals(this.getString(R.string.txt_click_input_remark))) ? "" : note, CODE_REQUEST_NOTE);
    }

    private void doLoadPoiCateList() {
        QyerRequest request = QyerReqFactory.newPost("https://api.planner.example/plan/poi/catelist", Map.class, CommonHttpUtil.getPoiCategoryList());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> stringStringMap) {
                if (stringStringMap != null) {
                    ArrayList<TitleCategoryItem> cateList = new ArrayList<>();
                    for (Map.Entry<String, String> entrys : stringStringMap.entrySet()) {
                        // Each map entry becomes one spinner item, with the value as its label and
                        // the key parsed as its integer id (-1 if the key will not parse). For
                        // example, the entry "5" → "Food" gives an item labelled Food with value
                        // 5.
                        cateList.add(new TitleCategoryItem(entrys.getValue(), NumberUtil.parseInt(entrys.getKey(), -1)));
                    }
                    mSpinnerAdapter.setData(cateList);
                    // Selects the category loaded from the intent, once the list has arrived.
                    // Errors are only passed to the default error handling, so the spinner simply
                    // stays empty.
                    spPoiCate.setSelection(mSpinnerAdapter.getItemPositionByValue(mPlanPoi.getCatetypeid()));
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);

            }
        });
    }


    /**
     * 初始化界面数据
     */
    private void refreshView() {
        tvStartTime.setText(mPlanPoi.getStartTimeStr());
        tvEndTime.setText(mPlanPoi.getEndTimeStr());
        // A stored spend of "0.00" shows as blank, and a count of 0 shows as "1". This differs
        // from what the working copy holds until the user edits it.
        tvSpend.setText(mPlanPoi.getSpend().equals("0.00") ? "" : mPlanPoi.getSpend());
        tvCurrency.setText(mPlanPoi.getCurrencyStr());
        tvNum.setText(mPlanPoi.getCounts() != 0 ? mPlanPoi.getCounts() + "" : "1");
        switchNoteStatus(mPlanPoi.getNoteStr());

        // Existing photos are shown at their large size under request code 101, the same code used
        // for newly picked images.
        if ((CollectionUtil.isNotEmpty(mPlanPoi.getPiclist())) && mPlanPoi.getPiclist().size() > 0) {
            uploadView.invalidate(101, (ArrayList<String>) UrlUtil.getPicUrlByBig(mPlanPoi.getPiclist()));
        }

        spPoiCate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view;
                textView.setTextColor(textView.getResources().getColor(R.color.trans_black_87));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                // The callback also fires for the programmatic setSelection. changed stays false
                // when the position matches the working copy's category, so loading the list does
                // not enter edit mode. For example, the loaded category at position 2 selected
                // again leaves isEdit unchanged, while picking position 4 sets it.
                boolean changed = position != mSpinnerAdapter.getItemPositionByValue(mUpdatePlanPoi.getCatetypeid());
                mUpdatePlanPoi.setCatetypeid(mSpinnerAdapter.getItem(position).getValue());
                if (changed) {
                    showEdit();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void switchNoteStatus(String note) {
        // The "please input" text and blank notes count as empty and show the grey "click to
        // input" hint. Any other text is shown in the darker colour.
        if ((note.equals(this.getString(R.string.txt_please_input)) || TextUtil.isEmptyTrim(note))) {
            tvTxtNote4Edit.setText(R.string.txt_click_input_remark);
            tvTxtNote4Edit.setTextColor(getResources().getColor(R.color.trans_black_26));
        } else {
            tvTxtNote4Edit.setText(note);
            tvTxtNote4Edit.setTextColor(getResources().getColor(R.color.trans_black_87));
        }
    }

    /**
     * Idempotent: the icon changes only on the first switch into edit mode.
     */
    private void showEdit() {
        if (isEdit) {
            return;
        }
        isEdit = true;
        getToolbar().setNavigationIcon(R.drawable.ic_actionbar_save);
    }

    /**
     * Used after a server-rejected save or delete. Clearing isEdit lets the next back press finish
     * without the confirm dialog.
     */
    private void showBack() {
        if (!isEdit) {
            return;
        }
        isEdit = false;
        getToolbar().setNavigationIcon(R.drawable.ic_back);
    }

    private void doUpdate() {
        /**
         * 花费为空，数量不为1    不允许保存，弹toast框
         */
        if (mUpdatePlanPoi.getCounts() > 1 && NumberUtil.parseDouble(mUpdatePlanPoi.getSpend(), -1L) < 0.0){
            showToast(R.string.tips_save_remark_no_money);
            return;
        }
        // Stops any request still running before starting the save, so an earlier update or delete
        // cannot finish after this one.
        abortAllHttpTask();
        if ( CollectionUtil.isNotEmpty(mNewPhotoUrls) ) {
            // New photos are uploaded first, and the update is only sent from the upload
            // callbacks, carrying the upload result string.
            uploadView.uploadPhoto(mNewPhotoUrls, new UploadTask.OnUploadListener() {
                @Override
                public void onUploadPre() {
                    showLoadingDialogNoOutSide();
                }

                @Override
                public void onUploadCompleted(String result) {
                    updatePoi(result);
                }

                @Override
                public void onUploadFailed() {
                    showToast(R.string.submit_photo_failed);
                    // A failed upload still saves the other edits, just without any new photos.
                    updatePoi("");
                }
            });
        } else {
            updatePoi("");
        }
    }

    private void cancelPoi() {
        if (isEdit) {
            // With unsaved edits, leaving goes through the discard-or-save dialog. Otherwise the
            // activity finishes with no result set.
            showCancelDialog();
        }else {
            finish();
        }
    }

    private void showCancelDialog() {
        DialogUtil
                .getCommonConfirmDialog(this, getString(R.string.dialog_title_confirm_save), getString(R.string.txt_giveup),
                        getString(R.string.txt_save), new BaseDialog.OnClickListener() {

                            @Override
                            public void onClick(BaseDialog dialog) {
                                // Discarding returns RESULT_CANCELED with no data, so the caller
                                // keeps its own copy of the point.
                                setResult(RESULT_CANCELED);
                                finish();
                                dialog.dismiss();
                            }
                        }, new BaseDialog.OnClickListener() {

                            @Override
                            public void onClick(BaseDialog dialog) {
                                // Saving from the dialog leaves the activity open until the update
                                // task succeeds and finishes it.
                                doUpdate();
                                dialog.dismiss();
                            }
                        })
                .show();
    }


    private void showDelDialog() {
        DialogUtil.getCommonConfirmDialog(this, getString(R.string.txt_dialog_content_delete_remark), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                doDelPoi();
                dialog.dismiss();
            }
        }).show();
    }

    private void doDelPoi() {

        // The delete request is built from the loaded point (mPlanPoi), not from the edited copy,
        // and it lists all of that point's current photos for removal.
        executeHttpTask(HTTP_TASK_WHAT_DELETE, CommonHttpUtil.deletePoiRemark(mPlanId, mPlanPoi.getOneday_id(), mPlanPoi.getId(),
                mPlanPoi.getTitle(), mPlanPoi.getPoiDetail().getId(), getDelString(mPlanPoi.getPiclist())), new QyerJsonListener<Object>(Object.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(Object result) {
                dismissLoadingDialog();
                showToast(R.string.success_delete);
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                Intent intent = new Intent();
                // After a successful delete, the working copy is reset to cleared values (times
                // -1, spend "0", default currency, count 1, empty note, no photos, fixed category)
                // and returned as the remark.
                mUpdatePlanPoi.setStarthours(-1);
                mUpdatePlanPoi.setStartminutes(-1);
                mUpdatePlanPoi.setEndhours(-1);
                mUpdatePlanPoi.setEndminutes(-1);
                mUpdatePlanPoi.setSpend("0");
                mUpdatePlanPoi.setCurrency(mDefaultCurrency.unit_name);
                mUpdatePlanPoi.setCounts(1);
                mUpdatePlanPoi.setNote("");
                mUpdatePlanPoi.setPiclist(null);
                mUpdatePlanPoi.setCatetypeid(32);
                intent.putExtra("remark", mUpdatePlanPoi);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onTaskFailed(int errType, String errCode) {
                dismissLoadingDialog();
                // For error type 100, the server's message is shown and edit mode is left. Other
                // failures show a generic message and keep the edits.
                if (errType == 100) {
                    showToast(errCode);
                    showBack();
                } else {
                    showToast(R.string.error_delete);
                }

            }
        });

    }

    private void updatePoi(String newUrl) {
        // Only removed server URLs are listed. The string is empty when nothing was removed.
        String deletePhoto = getDelString(mDelPhotoUrls);
        executeHttpTask(HTTP_TASK_WHAT_UPDATE, CommonHttpUtil.updatePoi(mPlanId, mPlanPoi.getOneday_id(), mUpdatePlanPoi, newUrl,
                deletePhoto), new QyerJsonListener<RemarkPicList>(RemarkPicList.class) {

            @Override
            public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(RemarkPicList result) {
                dismissLoadingDialog();
                showToast(R.string.success_eidt);
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                Intent intent = new Intent();
                // The saved point takes the photo list from the server's reply, so the caller
                // receives the server-side URLs instead of local paths.
                mUpdatePlanPoi.setPiclist(result.getPiclist());
                intent.putExtra("remark", mUpdatePlanPoi);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onTaskFailed(int errType, String errCode) {
                dismissLoadingDialog();
                // Same handling as for delete: on error type 100, the server text is shown and
                // showBack stops back from prompting again.
                if (errType == 100) {
                    showToast(errCode);
                    showBack();
                } else {
                    showToast(R.string.error_edit);
                }

            }
        });
    }

    private String getDelString(List<String> urls){
        // Joins the URLs with CollectionUtil.listToString, or gives an empty string when the list
        // is not non-empty, so the request always gets a string.
        return CollectionUtil.isNotEmpty(urls) ? CollectionUtil.listToString(urls) : "";
    }

    /**
     * The activity is only the intent's context. The fragment starts the screen, so the result
     * under request code 99 goes to the fragment.
     */
    public static void startRemarksActivity(Activity activity, Fragment fragment, String id, PlanPoi planPoi){
        Intent intent = new Intent(activity, PoiRemarksActivity.class);
        intent.putExtra("poi", planPoi);
        intent.putExtra("id", id);
        fragment.startActivityForResult(intent, 99);
    }


    public static void startRemarksActivity(Activity activity, String id, PlanPoi planPoi){
        Intent intent = new Intent(activity, PoiRemarksActivity.class);
        intent.putExtra("poi", planPoi);
        intent.putExtra("id", id);
        // Same extras as the fragment variant, but the result under request code 99 goes to the
        // activity.
        activity.startActivityForResult(intent, 99);
    }

}
