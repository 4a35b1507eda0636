/*
 * Creates, edits or deletes a note attached to one day of a plan, including its photos. initData
 * chooses between a new blank note and an existing one from the intent. Any text or photo change
 * calls showEdit, which sets isEdit and swaps the back icon for a save icon. Saving goes through
 * saveNote, which may upload newly picked local photos before updateNote sends the text, the
 * upload result and the server URLs marked for deletion. Add, update and delete requests all share
 * EditNoteJsonListener, which refreshes the day view and closes the screen.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.utils.FileUtils;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.more.album.MultiImageSelectorActivity;
import com.torbelio.android.plan.bean.PlanNote;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.UrlUtil;
import com.torbelio.android.plan.view.uploadphoto.UploadTask;
import com.torbelio.android.plan.view.uploadphoto.UploadTaskView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.ArrayList;
import java.util.List;

public class NoteEditActivity extends QyerActionBarActivity {

    private static final String KEY_PLAN_NOTE = "PLAN_NOTE";
    private static final String KEY_PLAN_ID = "PLAN_ID";
    private static final String KEY_PLAN_ONEDAY_ID = "ONEDAY_ID";

    @BindView(R.id.etNote)
    EditText etNote;
    @BindView(R.id.uploadView)
    UploadTaskView uploadView;
    @BindView(R.id.tvNumber)
    TextView tvNumber;

    private PlanNote mNotes;
    private String mPlanId;        //旅程Id
    private String mOneDayId;
    /**
     * Server photo URLs the user removed in the photo viewer; updateNote joins them into one
     * string and sends it with an update of an existing note.
     */
    private List<String> mDelPhotoUrls;
    private boolean isNewNote;    //是否新Note
    private boolean isEdit;        //是否编辑

    private CharSequence temp;//监听前的文本

    /**
     * Local paths picked in the selector that still need uploading; paths removed again in the
     * viewer are taken out before saving.
     */
    private ArrayList<String> mNewPhotoUrls;

    public static void startActivity(Activity activity, String planId, PlanNote notes, String onedayId) {
        Intent intent = new Intent(activity, NoteEditActivity.class);
        intent.putExtra(KEY_PLAN_NOTE, notes);
        intent.putExtra(KEY_PLAN_ID, planId);
        intent.putExtra(KEY_PLAN_ONEDAY_ID, onedayId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail_edit);
    }

    @Override
    protected void initData() {
        // A missing note means creation. The blank message lets the length and text calls in
        // initContentView work, and isNewNote hides the delete menu and selects the add request
        // later.
        mNotes = (PlanNote) getIntent().getSerializableExtra(KEY_PLAN_NOTE);
        if (mNotes == null) {
            mNotes = new PlanNote();
            mNotes.setMessage("");
            isNewNote = true;
        }
        mPlanId = getIntent().getStringExtra(KEY_PLAN_ID);
        mOneDayId = getIntent().getStringExtra(KEY_PLAN_ONEDAY_ID);
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.activity_title_edit_note);
        // The back arrow saves once something has changed, and by then it shows the save icon;
        // otherwise cancelNote simply finishes, because isEdit is false.
        addTitleLeftBackView(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    saveNote();
                } else {
                    cancelNote();
                }

            }
        });
    }

    @Override
    protected void initContentView() {
        etNote.setText(mNotes.getMessage());
        // Puts the cursor at the end of the existing text.
        etNote.setSelection(mNotes.getMessage().length());
        setTextNumber(mNotes.getMessage());
        etNote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change marks the note as changed and refreshes the character counter.
                setTextNumber(temp.toString());
                showEdit();
            }
        });
        if (CollectionUtil.isNotEmpty(mNotes.getTextsimages()) && mNotes.getTextsimages().size() > 0) {
            // Request code 101 is the same one the selector result uses, so existing photos load
            // into the upload view through the same path as newly picked ones.
            uploadView.invalidate(101, (ArrayList<String>) UrlUtil.getPicUrlByBig(mNotes.getTextsimages()));
        }
        uploadView.setOnItemClickListener(new UploadView.OnItemClickListener() {

            @Override
            public void onAddClick() {
                onUmengEvent("note_pic");
                // The picks come back to onActivityResult under request code 101, where they are
                // added to mNewPhotoUrls.
                MultiImageSelectorActivity.startActivity4Result(NoteEditActivity.this, true,
                        uploadView.getExtraCount(), 1, null, 101);
            }

            @Override
            public void onPhotoClick(List<String> picUrls, int index) {
                // The photo viewer returns under request code 102, with any URLs the user removed
                // in the delUrls extra.
                QyerListPhotoViewActivity.startListPhotoViewActivity(NoteEditActivity.this, picUrls, index,
                        102);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isNewNote) {
            return true;
        } else {
            //新Note还未保存，只有已有Note才显示删除
            getMenuInflater().inflate(R.menu.menu_activity_del, menu);
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delete) {
            showDelDialog();
        }
        // Every item is reported as handled, including items other than delete.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Hardware back is handled on key down only and consumed, so an edited note asks before
        // leaving instead of closing at once; the matching key up still goes to the base class.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            cancelNote();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data there is nothing to apply, so the note stays unchanged.
        if (data == null) {
            return;
        }
        // The upload view is refreshed with select_result for any request code; the branches below
        // only track what must be uploaded or deleted.
        if (data.hasExtra("select_result")) {
            uploadView.invalidate(requestCode, data.getStringArrayListExtra("select_result"));
        }
        if (requestCode == 101) {
            if (data.hasExtra("select_result")) {
                showEdit();
                if (mNewPhotoUrls == null) {
                    mNewPhotoUrls = new ArrayList<>();
                }
                // Appends, so several trips to the selector add up: picking two photos and then
                // one more leaves three paths to upload.
                mNewPhotoUrls.addAll(data.getStringArrayListExtra("select_result"));
            }
        } else if (requestCode == 102) {
            if (!data.hasExtra("delUrls")) {
                return;
            }
            ArrayList<String> delPhotoUrls = data.getStringArrayListExtra("delUrls");
            if (delPhotoUrls == null) {
                return;
            }
            showEdit();
            // Iterates a copy of the returned list. For example, deleting one freshly picked local
            // path and one http(s) URL removes the path from mNewPhotoUrls and adds only the URL
            // to mDelPhotoUrls.
            List<String> temp = new ArrayList<>();
            temp.addAll(delPhotoUrls);
            for (int i = 0; i < temp.size(); i++) {
                String photoUrl = temp.get(i);
                if (mNewPhotoUrls != null && mNewPhotoUrls.contains(photoUrl)) {
                    mNewPhotoUrls.remove(photoUrl);
                }
                // Only http(s) URLs exist on the server and are sent for deletion. Local
                // paths are not.
                if (FileUtils.isHttpUrl(photoUrl)) {
                    if (mDelPhotoUrls == null) {
                        mDelPhotoUrls = new ArrayList<>();
                    }
                    mDelPhotoUrls.add(photoUrl);
                }
            }

        }
    }

    private void setTextNumber(String text) {
        // Shows the length as text. At 3000 characters the counter keeps its normal color and at
        // 3001 it turns red, which matches the limit saveNote enforces.
        tvNumber.setText(text.length() + "");
        if (text.length() > 3000) {
            tvNumber.setTextColor(getResources().getColorStateList(R.color.red_f26622));
        } else {
            tvNumber.setTextColor(getResources().getColorStateList(R.color.trans_black_56));
        }
    }

    @Override
    protected void onLoadingDialogCancelled() {
        super.onLoadingDialogCancelled();
        // Cancelling the loading dialog aborts both pending HTTP requests and photo uploads.
        abortAllHttpTask();
        uploadView.abortAllTask();
    }

    private void showEdit() {
        // Only the first change does anything; later calls return early, so the icon is set once.
        if (isEdit) {
            return;
        }
        isEdit = true;
        getToolbar().setNavigationIcon(R.drawable.ic_actionbar_save);
    }

    private void saveNote() {
        // The checks run in order, network first and then the 3000-character limit; each failure
        // leaves the screen open and shows a toast.
        if (DeviceUtil.isNetworkDisable()) {
            this.showToast(R.string.error_no_network);
            return;
        }
        if (etNote.getText().toString().length() > 3000) {
            showToast(R.string.tips_note_text_count_limit);
            return;
        }
        // Text that is only whitespace, with no photos, counts as empty. A new note is then just
        // closed, and an existing one is deleted on the server instead of being saved blank.
        if (TextUtil.isEmptyTrim(etNote.getText().toString()) && uploadView.getPhotoCount() == 0) {
            if (isNewNote) {
                finish();
            } else {
                delNote();
            }
        } else {
            doUpdate();
        }
    }

    private void doUpdate() {
        // New local photos are uploaded first, and updateNote runs from the upload callback;
        // without new photos the note is sent at once with an empty photo value.
        if (CollectionUtil.isNotEmpty(mNewPhotoUrls)) {
            uploadView.uploadPhoto(mNewPhotoUrls, new UploadTask.OnUploadListener() {

                @Override
                public void onUploadPre() {
                    showLoadingDialogNoOutSide();
                }

                @Override
                public void onUploadCompleted(final String picUrl) {
                    updateNote(picUrl);
                }

                @Override
                public void onUploadFailed() {
                    // A failed upload still saves the text, with an empty photo value.
                    showToast(R.string.submit_photo_failed);
                    updateNote("");
                }
            });
        } else {
            updateNote("");
        }
    }

    private void cancelNote() {
        if (isEdit) {
            showCancelDialog();
        } else {
            finish();
        }
    }

    private void showCancelDialog() {
        // The first listener gives up and finishes without saving. The second dismisses the dialog
        // and runs saveNote, whose checks can still stop and leave the screen open.
        DialogUtil.getCommonConfirmDialog(this, getString(R.string.dialog_title_confirm_save), getString(R.string.txt_giveup), getString(R.string.txt_save), new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                finish();
            }
        }, new BaseDialog.OnClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                saveNote();
            }
        }).show();
    }

    private void showDelDialog() {
        DialogUtil.getCommonConfirmDialog(this, getString(R.string.txt_dialog_content_delete_note),
                new BaseDialog.OnClickListener() {

                    @Override
                    public void onClick(BaseDialog dialog) {
                        // Deletes by the existing note's id; the menu that opens this dialog is
                        // only inflated for notes that are not new.
                        delNote();
                        dialog.dismiss();
                    }
                }).show();
    }

    private void updateNote(String picUrl) {
        // Closes the upload loading dialog; the listener's onTaskPre shows it again for the
        // request.
        dismissLoadingDialog();
        String picUrlDelstr = "";
        if (CollectionUtil.isNotEmpty(mDelPhotoUrls)) {
            picUrlDelstr = CollectionUtil.listToString(mDelPhotoUrls);
        }
        mNotes.setMessage(etNote.getText().toString());
        if (isNewNote) {
            // A new note sends only its text and photo, since nothing is stored yet that could be
            // deleted. An existing note sends the whole PlanNote together with the joined deletion
            // string.
            executeHttpTask(0, CommonHttpUtil.addNote2OneDay(mPlanId, mOneDayId, mNotes.getMessage(), picUrl), new EditNoteJsonListener(Object.class));
        } else {
            executeHttpTask(0, CommonHttpUtil.updateNote(mPlanId, mOneDayId, mNotes, picUrl, picUrlDelstr), new EditNoteJsonListener(Object.class));
        }
    }

    private void delNote() {
        executeHttpTask(0, CommonHttpUtil.delNoteByid(mPlanId, mOneDayId, mNotes.getId()), new EditNoteJsonListener(Object.class));
    }

    private class EditNoteJsonListener extends QyerJsonListener<Object> {

        public EditNoteJsonListener(Class<?> classType) {
            super(classType);
        }

        @Override
        public void onTaskPre() {
            showLoadingDialogNoOutSide();
        }

        @Override
        public void onTaskResult(Object result) {
            // Success and failure both end by closing the screen.
            QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();//发送刷新广播
            showToast(R.string.success_eidt);
            dismissLoadingDialog();
            finish();
        }

        @Override
        public void onTaskFailed(int errorcode, String msg) {
            dismissLoadingDialog();
            // Error code 100 with a non-empty message shows the permission tip; every other
            // failure shows the generic edit error.
            if (errorcode == 100 && !TextUtil.isEmpty(msg)) {
                showToast(R.string.tips_plan_permissions);
            } else {
                showToast(R.string.error_edit);
            }
            finish();
        }
    }
}
