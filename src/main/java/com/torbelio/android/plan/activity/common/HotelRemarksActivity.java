/*
 * Edits the booking remarks attached to a plan hotel: spend, currency, room count, note, booking
 * number and photos. It saves or deletes them through HTTP tasks. The hotel arrives in the
 * launching intent, and all edits go to a deep copy, while the original supplies the values shown
 * at start and the ids used in requests. Tapping an editable row, typing a booking number, or
 * adding or removing photos switches the screen into edit mode, which turns the navigation icon
 * into save. Saving first uploads newly picked photos, then sends the update with the uploaded and
 * deleted photo urls, and on success returns the edited copy as the result.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.utils.FileUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.EditNoteActivity;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.bean.PlanHotel;
import com.torbelio.android.plan.bean.RemarkPicList;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.EditConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MoneyCurrencyUtil;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;

public class HotelRemarksActivity extends QyerActionBarActivity {

    /**
     * Passed as the task id to executeHttpTask for the delete and update requests.
     */
    private static final int	HTTP_TASK_WHAT_DELETE		= 1;
    private static final int	HTTP_TASK_WHAT_UPDATE		= 2;

    /**
     * Request code for the note editor; onActivityResult checks it before the photo codes 101 and
     * 102 and the currency code 3.
     */
    public final int			CODE_REQUEST_NOTE			= 503;
    @BindView(R.id.tvSpend) LanTingXiHeiTextView tvSpend;//消费
    @BindView(R.id.tvCurrency) LanTingXiHeiTextView tvCurrency;//币币
    @BindView(R.id.tvNum)  LanTingXiHeiTextView tvNum;//数量
    @BindView(R.id.tvTxtNote4Edit)  LanTingXiHeiTextView tvTxtNote4Edit;//备注
    @BindView(R.id.tvBookNum) EditText etBookNum;//订房号
    @BindView(R.id.uploadView) UploadTaskView uploadView;

    /**
     * Currency written back onto the copy after a successful delete, read from the saved system
     * default.
     */
    private DB_QyerRate			mDefaultCurrency;

    private String				mPlanId;
    private PlanHotel			mPlanHotel;
    /**
     * Deep copy that collects every edit; it is sent on update and put in the result intent, while
     * mPlanHotel itself is never modified here.
     */
    private PlanHotel			mUpdatePlanHotel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_remarks);
    }

    /**
     * Requires the "id" and "hotel" extras set by startRemarksActivity; a missing hotel makes the
     * deepCopy call fail on null.
     */
    @Override protected void initData() {
        mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault();
        mPlanId = getIntent().getStringExtra("id");
        mPlanHotel = (PlanHotel) getIntent().getSerializableExtra("hotel");
        mUpdatePlanHotel = (PlanHotel) mPlanHotel.deepCopy();
    }

    @Override protected void initTitleView() {
        // The navigation icon doubles as save: in edit mode it saves, otherwise cancelPoi simply
        // finishes.
        addTitleLeftBackView(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (isEdit) {
                    doUpdate();
                } else {
                    cancelPoi();
                }
            }
        });
        setTitle(R.string.activity_title_remarks_detail);
    }

    /**
     * Adding opens the picker with the remaining slot count and request code 101; tapping a photo
     * opens the viewer with code 102, whose result may list deleted urls.
     */
    @Override protected void initContentView() {
        uploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {
            @Override public void onAddClick() {
                MultiImageSelectorActivity.startActivity4Result(HotelRemarksActivity.this, true, uploadView.getExtraCount(), 1, null, 101);
            }

            @Override public void onPhotoClick(List<String> list, int index) {
                QyerListPhotoViewActivity.startListPhotoViewActivity(HotelRemarksActivity.this, list, index, 102);
            }
        });

        refreshView();
    }

    @OnClick({R.id.rlCurrency,R.id.tvSpend,R.id.rlNum,R.id.rlNote,R.id.tvTxtNote4Edit})
    void doClick(View view){
        onClick(view);
    }

    public void onClick(View v) {
        // Offline taps are refused before edit mode is entered, so the toolbar stays in back mode.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }

        // Edit mode starts on the tap itself, before any dialog or picker opens, so even a
        // cancelled dialog leaves the screen marked as edited.
        showEdit();

        switch (v.getId()) {
            case R.id.tvSpend:
                changeSpend();
                break;
            case R.id.rlCurrency:
                changeCurrency();
                break;
            case R.id.rlNum:
                changeNum();
                break;
            case R.id.rlNote:
            case R.id.tvTxtNote4Edit:
                changeNote();
                break;
            default:
                break;
        }

    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_del, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection is reported as handled, including ids other than delete.
        if (item.getItemId() == R.id.delete) {
            showDelDialog();
        }
        return true;
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        // The hardware back key goes through cancelPoi, which asks to give up or save rather than
        // saving directly; only ACTION_DOWN is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelPoi();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored entirely, whatever the request code.
        if (data == null) {
            return;
        }

        if (requestCode == CODE_REQUEST_NOTE) {
            // The note editor returns its text under "notes"; only the copy is updated, and the
            // label is restyled from it.
            mUpdatePlanHotel.setNote(data.getStringExtra("notes"));
            switchNoteStatus(mUpdatePlanHotel.getNoteStr());
            return;
        } else {

            // Any result that carries selected paths refreshes the upload view with its request
            // code, before the per-code handling below.
            if (data.hasExtra("select_result")) {
                uploadView.invalidate(requestCode, data.getStringArrayListExtra("select_result"));
            }
            // Picked paths are also queued in mNewPhotoUrls so that doUpdate uploads them.
            if (requestCode == 101) {
                if (data.hasExtra("select_result")) {
                    if (mNewPhotoUrls == null) {
                        mNewPhotoUrls = new ArrayList<String>();
                    }
                    mNewPhotoUrls.addAll(data.getStringArrayListExtra("select_result"));
                    showEdit();
                }
            } else if (requestCode == 102) {
                onResultShowPhoto(data);
            } else if (requestCode == 3) {
                // Result of the currency picker; a null rate leaves both the label and the copy
                // unchanged.
                DB_QyerRate qyerRate = (DB_QyerRate) data.getSerializableExtra("data");
                if (qyerRate != null) {
                    tvCurrency.setText(qyerRate.unit_name);
                    mUpdatePlanHotel.setCurrency(qyerRate.unit_name);
                }
            }

        }

    }

    @Override protected void onLoadingDialogCancelled() {
        super.onLoadingDialogCancelled();
        // Stops both pending requests and any photo uploads in progress.
        abortAllHttpTask();
        uploadView.abortAllTask();
    }

    /** 列表大图页面返回数据 处理显示界面 */
    private void onResultShowPhoto(Intent data) {
        if (data.hasExtra("delUrls")) {
            ArrayList<String> delUrls = data.getStringArrayListExtra("delUrls");
            if (delUrls != null) {
                showEdit();
                List<String> list = new ArrayList<String>();
                list.addAll(delUrls);
                // Each removed url is dropped from the pending uploads; urls that pass isHttpUrl
                // are also queued in mDelPhotoUrls for the update request.
                for (int i = 0; i < list.size(); i++) {
                    String url = list.get(i);

                    if (mNewPhotoUrls != null && mNewPhotoUrls.contains(url)) {
                        mNewPhotoUrls.remove(url);
                    }

                    if (FileUtils.isHttpUrl(url)) {
                        if (mDelPhotoUrls == null) {
                            mDelPhotoUrls = new ArrayList<String>();
                        }
                        mDelPhotoUrls.add(url);
                    }
                }
            }
        }
    }

    /** 更改费用 */
    private void changeSpend() {
        // A current value of "" or "0" prefills the dialog empty, while any other text, such as
        // "120", is offered for editing.
        String spend = tvSpend.getText().toString().equals("") || tvSpend.getText().toString().equals("0") ? "" : tvSpend.getText().toString();
        EditConfirmDialog dialog = DialogUtil.getCommonEditDialog(this, getString(R.string.dialog_title_pleast_input_unit_price), spend, 0, new BaseDialog.OnClickListener() {
            @Override public void onClick(BaseDialog dialog) {
                // Input over nine characters is rejected and the dialog stays open; for example,
                // "1234567890" (10 chars) shows the limit toast.
                if (dialog.getTag().toString().length() > 9) {
                    showToast(R.string.tips_number_count_limit_9);
                    return;
                }

                tvSpend.setText(dialog.getTag().toString());
                mUpdatePlanHotel.setSpend(dialog.getTag().toString());
                dialog.dismiss();
            }
        }, null);
        dialog.show();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /** 更改币种 */
    private void changeCurrency() {
        // The current label preselects the currency, and the choice returns with request code 3.
        CurrencyListActivity.startActivity4Result(this, tvCurrency.getText().toString(), 3);
    }

    /** 更改数量 */
    private void changeNum() {
        // Non-numeric label text starts the picker at 0; on confirm, the dialog tag is parsed as
        // an int into both the label and the copy's count.
        BaseDialog countDialog = DialogUtil.getNumDialog(HotelRemarksActivity.this, MoneyCurrencyUtil.isNumeric(tvNum.getText().toString()) ? Integer.parseInt(tvNum.getText().toString()) : 0, new BaseDialog.OnClickListener() {
            @Override public void onClick(BaseDialog dialog) {
                int count = Integer.parseInt(dialog.getTag().toString());
                tvNum.setText(count + "");
                mUpdatePlanHotel.setCounts(count);
                dialog.dismiss();
            }
        });
        countDialog.show();
    }

    /** 备注 */
    private void changeNote() {
        String noteStr = tvTxtNote4Edit.getText().toString().trim();
        // Placeholder texts are not real notes, so the editor opens empty for them.
        if (noteStr.equals(getString(R.string.txt_please_input)) || noteStr.equals(getString(R.string.txt_click_input_remark))) {
            noteStr = "";
        }
        EditNoteActivity.startNoteDetailActivityForResult(this, noteStr, CODE_REQUEST_NOTE);
    }

    /** 刷新显示界面 */
    private void refreshView() {
        // A stored spend of "0.00" displays empty, so the field reads as unset.
        tvSpend.setText(mPlanHotel.getSpend().equals("0.00") ? "" : mPlanHotel.getSpend());
        etBookNum.setText(mPlanHotel.getBooking_number());
        tvCurrency.setText(mPlanHotel.getCurrencyStr());

        // A count of 0 displays as "1", while the copy keeps 0 until the user changes it.
        tvNum.setText(mPlanHotel.getCounts() != 0 ? mPlanHotel.getCounts() + "" : "1");

        switchNoteStatus(mPlanHotel.getNoteStr());

        // Existing server pictures fill the upload view under code 101 as their large-size urls.
        if (CollectionUtil.isNotEmpty(mPlanHotel.getPiclist()) && mPlanHotel.getPiclist().size() > 0) {
            uploadView.invalidate(101, (ArrayList<String>) UrlUtil.getPicUrlByBig(mPlanHotel.getPiclist()));
        }

        // The watcher is attached after the setText above, so loading the initial booking number
        // does not trigger edit mode.
        etBookNum.addTextChangedListener(new TextWatcher() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void afterTextChanged(Editable s) {
                showEdit();
            }
        });
    }

    private void switchNoteStatus(String noteStr) {
        // Empty, whitespace-only or placeholder notes show the click-to-input hint in the faint
        // color; real text uses the darker color.
        if (noteStr.equals(getString(R.string.txt_please_input)) || TextUtil.isEmptyTrim(noteStr)) {
            tvTxtNote4Edit.setText(getString(R.string.txt_click_input_remark));
            tvTxtNote4Edit.setTextColor(getResources().getColor(R.color.trans_black_26));
        } else {
            tvTxtNote4Edit.setText(noteStr);
            tvTxtNote4Edit.setTextColor(getResources().getColor(R.color.trans_black_87));
        }
    }

    /**
     * Toggled only by showEdit and showBack; it decides whether leaving saves, asks, or just
     * finishes.
     */
    public boolean isEdit = false;

    /**
     * Repeat calls return early, so the icon is set only on the first switch.
     */
    private void showEdit() {
        if (isEdit) {
            return;
        }
        isEdit = true;
        getToolbar().setNavigationIcon(R.drawable.ic_actionbar_save);
    }

    /**
     * Used when a request fails with error type 100, returning the toolbar to plain back
     * navigation.
     */
    private void showBack() {
        if (!isEdit) {
            return;
        }
        isEdit = false;
        getToolbar().setNavigationIcon(R.drawable.ic_back);
    }

    private void doUpdate() {
        // More than one room requires a positive spend; for example, counts 2 with spend 0 shows a
        // toast and nothing is saved.
        if (mUpdatePlanHotel.getCounts() > 1 && mUpdatePlanHotel.getSpend2double() <= 0) {
            showToast(R.string.tips_save_remark_no_money);
            return;
        }

        // Pending requests are aborted before a new save starts.
        abortAllHttpTask();
        // The booking number is read from the field only here, because typing updates no model
        // state.
        mUpdatePlanHotel.setBooking_number(etBookNum.getText().toString());
        if (CollectionUtil.isNotEmpty(mNewPhotoUrls)) {
            // New photos upload first, and the update then carries the returned url string; a
            // failed upload still saves the other edits with "" as the pictures.
            uploadView.uploadPhoto(mNewPhotoUrls, new UploadTask.OnUploadListener() {
                @Override public void onUploadPre() {
                    showLoadingDialogNoOutSide();
                }

                @Override public void onUploadCompleted(String picUrls) {
                    doUpdateHotelRemarks(picUrls);
                }

                @Override public void onUploadFailed() {
                    showToast(R.string.submit_photo_failed);
                    doUpdateHotelRemarks("");
                }
            });
        } else {
            doUpdateHotelRemarks("");
        }
    }

    /**
     * Leaving while edited asks whether to give up or save; when unedited it just finishes.
     */
    private void cancelPoi() {
        if (isEdit) {
            showCancelDialog();
        } else {
            finish();
        }
    }

    /** 放弃编辑和保存 */
    private void showCancelDialog() {
        // The first listener gives up and returns RESULT_CANCELED; the second calls doUpdate,
        // which finishes the screen only after the update succeeds.
        BaseDialog dialog = DialogUtil.getCommonConfirmDialog(HotelRemarksActivity.this, getString(R.string.dialog_title_confirm_save), getString(R.string.txt_giveup), getString(R.string.txt_save), new BaseDialog.OnClickListener() {

            @Override public void onClick(BaseDialog dialog) {
                setResult(RESULT_CANCELED);
                finish();
                dialog.dismiss();
            }
        }, new BaseDialog.OnClickListener() {

            @Override public void onClick(BaseDialog dialog) {
                doUpdate();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    private void showDelDialog() {
        BaseDialog dialog = DialogUtil.getCommonConfirmDialog(HotelRemarksActivity.this, getString(R.string.txt_dialog_content_delete_remark), new BaseDialog.OnClickListener() {

            @Override public void onClick(BaseDialog dialog) {
                doDeleteHotelRemarks();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** 删除备注数据 */
    private void doDeleteHotelRemarks() {
        // Deletes using ids from the unmodified hotel, sending all of its original pictures for
        // removal along with the hotel detail's picture.
        executeHttpTask(HTTP_TASK_WHAT_DELETE, CommonHttpUtil.deleteHotelRemark(mPlanId, mPlanHotel.getOneday_id(), mPlanHotel.getId(), mPlanHotel.getTitle(), mPlanHotel.getHotel_detail().getId(), getDelString(mPlanHotel.getPiclist()), mPlanHotel.getHotel_detail().getPic()), new QyerJsonListener<Object>(Object.class) {
            @Override public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override public void onTaskResult(Object result) {
                dismissLoadingDialog();
                showToast(R.string.success_delete);

                // On success the copy is reset to empty remarks (spend "0", default currency,
                // count 1, no note, booking number or pictures) and returned under "remark".
                Intent intent = new Intent();
                mUpdatePlanHotel.setSpend("0");
                mUpdatePlanHotel.setCurrency(mDefaultCurrency.unit_name);
                mUpdatePlanHotel.setCounts(1);

                mUpdatePlanHotel.setNote("");
                mUpdatePlanHotel.setBooking_number("");
                mUpdatePlanHotel.setPiclist(null);
                intent.putExtra("remark", mUpdatePlanHotel);
                // The one-day refresh broadcast is sent before the result is set and the screen
                // closes.
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override public void onTaskFailed(int errorType, String errorMsg) {
                dismissLoadingDialog();
                // Error type 100 leaves edit mode and shows the plan permissions tip; other errors
                // leave the screen in edit mode.
                if (errorType == 100) {
                    showBack();
                    showToast(R.string.tips_plan_permissions);
                } else {
                    showToast(R.string.error_delete);
                }
            }
        });
    }

    /** 更新订房备注 */
    private void doUpdateHotelRemarks(String picUrls) {
        // Removed server photos are sent as one joined string, or "" when there are none.
        String delString = getDelString(mDelPhotoUrls);
        executeHttpTask(HTTP_TASK_WHAT_UPDATE, CommonHttpUtil.updateHotel(mPlanId, mPlanHotel.getOneday_id(), mUpdatePlanHotel, picUrls, delString), new QyerJsonListener<RemarkPicList>(RemarkPicList.class) {
            @Override public void onTaskPre() {
                showLoadingDialogNoOutSide();
            }

            @Override public void onTaskResult(RemarkPicList result) {
                dismissLoadingDialog();
                showToast(R.string.success_eidt);
                Intent intent = new Intent();

                // The server's returned picture list replaces the copy's, so the result holds the
                // final urls.
                mUpdatePlanHotel.setPiclist(result.getPiclist());
                intent.putExtra("remark", mUpdatePlanHotel);
                QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override public void onTaskFailed(int errorType, String errorMsg) {
                dismissLoadingDialog();
                if (errorType == 100) {
                    showBack();
                    showToast(R.string.tips_plan_permissions);
                } else {
                    showToast(R.string.error_edit);
                }
            }
        });
    }

    /**
     * Paths picked during this session that await upload, and server urls the user removed; both
     * stay null until first needed.
     */
    private ArrayList<String>	mNewPhotoUrls;
    private List<String>		mDelPhotoUrls;

    /**
     * Null or empty lists give "" instead of a joined string.
     */
    private String getDelString(List<String> listUrl) {
        return CollectionUtil.isNotEmpty(listUrl) ? CollectionUtil.listToString(listUrl) : "";
    }

    /**
     * Puts the "hotel" and "id" extras that initData reads; the caller receives its request code
     * back with the edited or cleared hotel under "remark".
     */
    public static void startRemarksActivity(Activity context, String id, PlanHotel hotel, int CODE_REQUEST_REMARK) {
        Intent intent = new Intent(context, HotelRemarksActivity.class);
        intent.putExtra("hotel", hotel);
        intent.putExtra("id", id);
        context.startActivityForResult(intent, CODE_REQUEST_REMARK);
    }
}
