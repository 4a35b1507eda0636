/*
 * Share editor for Sina Weibo or QQ Zone, chosen by the snsType extra that the two static starters
 * put into the Intent. initAccount loads the matching account, and initViews reads it to fill the
 * account row and prefill the text, so initAccount must run first. A Weibo send shows a progress
 * dialog and, when an image is saved, reads its bytes off the UI thread. publishStatus then posts
 * the text alone or as a multipart upload and reports the result through AuthResultNotifier. A
 * Qzone send builds a Bundle from saved prefs and the edited text, hands it to the Tencent SDK on
 * a new thread, and closes the editor at once.
 */
package com.rentalor.zsns.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.callback.HttpTaskCallback;
import com.rentalor.res.AppResources;
import com.rentalor.ui.LayoutUtils;
import com.rentalor.utils.FileUtils;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.NetworkUtils;
import com.rentalor.view.TitleBarView;
import com.rentalor.zsns.account.QzoneAccount;
import com.rentalor.zsns.account.WeiboAccount;
import com.rentalor.zsns.api.response.ShareResponse;
import com.rentalor.zsns.api.response.UserInfoResponse;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

/**
 *
 * 分享到新浪微博或QQ空间时的编辑界面
 */
public class EditActivity extends SnsBaseActivity {

    /*显示账号名称的文本*/
    TextView accountTextView;
    /*分享内容的编辑输入框*/
    EditText contentEditText;

    /*QQ空间账号信息*/
    QzoneAccount qzoneAccount;
    /*新浪微博账号信息*/
    WeiboAccount weiboAccount;
    /**
     * Set per network in initAccount: 14000 for Weibo, 80 for Qzone.
     */
    private int textLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AsyncImageView.prepare();
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.act_sns_edit);
        // A non-null saved state means the activity is being recreated by the system, so the
        // editor closes instead of restoring itself.
        if (savedInstanceState != null) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        AsyncImageView.prepare();
        super.onRestart();
    }

    @Override
    public final void initAccount() {
        // Only the starters below set this extra, with 1 or 2; the base class's isSinaWeibo and
        // isQzone then decide which account is loaded.
        snsType = getIntent().getIntExtra("snsType", 0);
        if (isSinaWeibo()) {
            textLimit = 14000;
            weiboAccount = WeiboAccount.getInstance(EditActivity.this);
        } else if (isQzone()) {
            textLimit = 80;
            qzoneAccount = QzoneAccount.getInstance(EditActivity.this);
        }
    }

    @Override
    public final void addSendButton() {
        if (isSinaWeibo()) {
            setTitleText(AppResources.StringRes.share_sina_weibo);
        } else if (isQzone()) {
            setTitleText(AppResources.StringRes.share_qzone);
        }

        final int sendTextResId = AppResources.StringRes.send;
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // With no network the send is refused at once with error code -1, before any
                // dialog or request.
                if (!NetworkUtils.isNetworkAvailable()) {
                    AuthResultNotifier.notifyError(-1);
                    return;
                }
                // 新浪微博分享实现
                if (isSinaWeibo()) {
                    // The dialog is built on the first send and reused afterwards. It cannot be
                    // cancelled by the user, so it stays until publishStatus dismisses it in
                    // onSuccess or onFailure.
                    if (progressDialog == null) {
                        ProgressDialog dialog = new ProgressDialog(EditActivity.this);
                        dialog.setMessage(getResources().getString(AppResources.StringRes.loading_sending));
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        progressDialog = dialog;
                    }
                    if (progressDialog != null && !progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    final String thumbPath = weiboAccount.getImagePath();
                    // With no saved image path the status is posted as text only.
                    if (thumbPath == null) {
                        publishStatus(null);
                    } else {
                        // The image is read on a background thread. onPostExecute then calls
                        // publishStatus on the UI thread, with null when the path turns out empty.
                        new AsyncTask<String, Void, byte[]>() {
                            @Override
                            protected final byte[] doInBackground(String... params) {
                                String thumbPath = params[0];
                                // 已缓存的网络图片改用其缓存文件的路径
                                if (FileUtils.isHttpUrl(thumbPath) && AsyncImageView.isCached(thumbPath)) {
                                    File file = AsyncImageView.getCacheFile(thumbPath);
                                    thumbPath = file.getAbsolutePath();
                                }
                                // 当图片地址为空时
                                if (TextUtils.isEmpty(thumbPath)) {
                                    return null;
                                }
                                return ImageUtil.readUri(Uri.parse(thumbPath));
                            }

                            @Override
                            protected final void onPostExecute(byte[] thumbData) {
                                publishStatus(thumbData);
                            }
                        }.execute(thumbPath);
                    }
                } else if (isQzone()) {
                    // The Tencent app id comes from the Qzone prefs and falls back to an empty
                    // string.
                    final Tencent tencent = Tencent.createInstance(qzoneAccount.prefs.getString(
                            "appId", ""), EditActivity.this);
                    new Thread() {
                        public final void run() {
                            // 分享到QQ空间的参数
                            final Bundle params = new Bundle();
                            params.putInt("req_type", 0);
                            params.putString("title", qzoneAccount.prefs.getString(
                                    "title", ""));
                            // The summary is the edited text at the moment the thread runs, not
                            // the saved prefill.
                            params.putString("summary", contentEditText.getText().toString());
                            params.putString("targetUrl", qzoneAccount.prefs.getString(
                                    "url", ""));
                            // Exactly one image URL is sent; when none is saved, the list holds
                            // one empty string.
                            ArrayList<String> imageUrls = new ArrayList<String>();
                            imageUrls.add(qzoneAccount.prefs.getString("imageurl", ""));
                            params.putStringArrayList("imageUrl", imageUrls);

                            // Every callback clears AuthResultNotifier.listener, but only
                            // onComplete reports success, so a cancel or an error reports nothing.
                            tencent.shareToQzone(EditActivity.this, params, new IUiListener() {
                                @Override
                                public void onCancel() {
                                    AuthResultNotifier.listener = null;
                                }

                                @Override
                                public void onComplete(Object response) {
                                    AuthResultNotifier.notifySuccess();
                                    AuthResultNotifier.listener = null;
                                }

                                @Override
                                public void onError(UiError e) {
                                    AuthResultNotifier.listener = null;
                                }
                            });
                        }
                    }.start();
                    // The editor closes right after the thread starts, without waiting for the
                    // share result. It calls super.finish so the override below does not clear the
                    // listener that the share callbacks still use.
                    EditActivity.super.finish();
                }
            }
        };
        // The send button is a text view in the title bar's button area, sized by the title
        // height.
        TitleBarView bar = titleBar;
        CharSequence sendText = bar.getResources().getText(sendTextResId);
        int textSize = LayoutUtils.getTitleTextSize();
        TextView sendView = bar.createTextView(sendText, LayoutUtils.getTitleTextColor(), textSize, listener);
        bar.buttonLayout.addView(sendView, bar.getLinearHoriWrapLayoutParamsByTitleHeight());
    }

    @Override
    public final void initViews() {
        // 设置账户信息
        if (isQzone()) {
            // Qzone has no account row; it is made invisible, so it still keeps its space in the
            // layout.
            findViewById(AppResources.IdRes.llAccount).setVisibility(View.INVISIBLE);
        } else {
            accountTextView = (TextView) findViewById(AppResources.IdRes.tvAccount);
            // weiboAccount is null unless initAccount chose Weibo, and then the account label is
            // left untouched.
            if (weiboAccount != null) {
                AsyncImageView ivPic = (AsyncImageView) findViewById(AppResources.IdRes.ivPic);
                // Shows the same image path that a Weibo send attaches; the requested size is the
                // view's layout width times its height.
                ivPic.loadImage(weiboAccount.getImagePath(), ivPic.getLayoutParams().width * ivPic.getLayoutParams().height, false,
                        -1, "");

                String screenName = weiboAccount.prefs.getString("nickName", "");
                // With no saved nickname, the name is fetched from the users/show endpoint and
                // stored with setNickName, so later openings read it from prefs.
                if (TextUtils.isEmpty(screenName)) {
                    final String accessToken = weiboAccount.getAccessToken();
                    final String uid = weiboAccount.prefs.getString("uid", "");

                    HttpTask task = HttpTask.newGet("https://api.weibo.com/2/users/show.json");
                    task.addParam("access_token", accessToken);
                    task.addParam("uid", uid);
                    task.listener = new HttpTaskCallback() {
                        @Override
                        public final boolean shouldCache() {
                            return false;
                        }

                        @Override
                        public final Object parseResponse(String content) {
                            UserInfoResponse response = new UserInfoResponse();
                            response.parse(content);
                            return response;
                        }

                        @Override
                        public final void onSuccess(Object obj) {
                            UserInfoResponse response = (UserInfoResponse) obj;
                            // A reply that arrives while the activity is finishing, or that is
                            // unsuccessful, leaves the label and the stored name unchanged.
                            if (!isFinishing() && response.isSuccess()) {
                                weiboAccount.setNickName(response.screenName);
                                accountTextView.setText(response.screenName);
                            }
                        }
                    };
                    task.execute();
                } else {
                    accountTextView.setText(screenName);
                }
            }
        }

        contentEditText = (EditText) findViewById(AppResources.IdRes.etShareContent);
        contentEditText.requestFocus();
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // Prefill text is the saved shareText for Weibo or the saved summary for Qzone, and stays
        // empty otherwise.
        String defaultText = "";
        if (isSinaWeibo()) {
            defaultText = weiboAccount.prefs.getString("shareText", "");
        } else if (isQzone()) {
            defaultText = qzoneAccount.prefs.getString("summary", "");
        }
        contentEditText.setText(defaultText);
        // Puts the cursor after the prefilled text.
        contentEditText.setSelection(contentEditText.length());
    }

    /**
     * Null until the first Weibo send creates it; shared by the click handler and publishStatus
     * callbacks.
     */
    private Dialog progressDialog;

    /** 上传新浪微博 */
    private void publishStatus(byte[] thumbData) {
        HttpTask httpTask = null;
        final String accessToken = weiboAccount.getAccessToken();
        final String status = contentEditText.getText().toString();

        // Without picture bytes the plain update endpoint is used. With them, a multipart request
        // to the upload endpoint carries the bytes as the pic part.
        if (thumbData == null) {
            httpTask = HttpTask.post("https://api.weibo.com/2/statuses/update.json");
            httpTask.addParam("access_token", accessToken);
            httpTask.addParam("status", status);
        } else {
            httpTask = HttpTask.multipart("https://upload.api.weibo.com/2/statuses/upload.json");
            httpTask.addParam("access_token", accessToken);
            httpTask.addParam("status", status);
            httpTask.getParams().addByteParam("pic", thumbData);
        }

        httpTask.listener = new HttpTaskCallback() {

            @Override
            public final boolean shouldCache() {
                return false;
            }

            @Override
            public final Object parseResponse(String content) {
                ShareResponse response = new ShareResponse();
                response.parse(content);
                return response;
            }

            @Override
            public final void onSuccess(Object obj) {
                ShareResponse response = (ShareResponse) obj;
                // Dismissed before the response is examined, so it is closed on every outcome.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A successful share reports success and closes the editor.
                if (response.isSuccess()) {
                    AuthResultNotifier.notifySuccess();
                    EditActivity.this.finish();
                } else {
                    int errorCode = response.errorCode;
                    // 授权失效时清除已保存的账号信息
                    if (errorCode == 21315 || errorCode == 21327) {
                        // Every saved Weibo field is cleared, and the error is passed to
                        // notifyError before the editor closes. For other codes the editor stays
                        // open with the text intact.
                        weiboAccount.setAccessToken("");
                        weiboAccount.setUid("");
                        weiboAccount.setExpiresTime(0L);
                        weiboAccount.setNickName("");
                        AuthResultNotifier.notifyError(response.errorCode);
                        EditActivity.this.finish();
                        return;
                    }
                    AuthResultNotifier.notifyError(response.errorCode);
                }
            }

            @Override
            public final void onFailure(int errorCode) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Transport failures are reported under local codes: 3 becomes -2, and any other
                // code becomes -5.
                if (errorCode == 3) {
                    AuthResultNotifier.notifyError(-2);
                } else {
                    AuthResultNotifier.notifyError(-5);
                }
            }
        };
        httpTask.execute();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Back asks for confirmation instead of closing at once. Confirm closes through the finish
        // override below, cancel only dismisses the dialog, and returning true stops the default
        // back handling.
        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !isFinishing()) {
            final AlertDialog okDialog = new AlertDialog.Builder(EditActivity.this).create();
            okDialog.setMessage(getResources().getString(AppResources.StringRes.giveup_edit));
            okDialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(AppResources.StringRes.confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            EditActivity.this.finish();
                        }
                    });

            okDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(AppResources.StringRes.cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            okDialog.show();
            handled = true;
        } else {
            // Other keys, and back while already finishing, fall through to the default handling.
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    @Override
    public void finish() {
        super.finish();
        // The listener is cleared on every finish path except the Qzone send, whose share
        // callbacks clear it instead.
        AuthResultNotifier.listener = null;
    }

    public static void startWeiboShare(final Activity activity) {
        // Opens the editor with snsType 1, which initAccount reads back.
        startEditor(activity, 1);
    }

    public static void startQzoneShare(final Activity activity) {
        // Opens the editor with snsType 2, which initAccount reads back.
        startEditor(activity, 2);
    }

    /**
     * 启动新浪微博或QQ空间的分享编辑界面
     */
    private static void startEditor(final Activity activity, int snsType) {
        // snsType is the only extra; everything else the editor shows comes from the saved account
        // prefs.
        Intent intent = new Intent();
        intent.setClass(activity, EditActivity.class);
        intent.putExtra("snsType", snsType);
        activity.startActivity(intent);
    }

}
