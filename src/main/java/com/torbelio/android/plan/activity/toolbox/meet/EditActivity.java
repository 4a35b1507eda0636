/*
 * Edits one user profile field and posts the new value to the user edit endpoint. The caller
 * passes a label ("name"), a field key ("Key"), the current value ("data") and an optional length
 * limit. The key "username" shows a notice, and "bio" enlarges the input with a hint when empty.
 * The data field tracks the input as the user types. The save menu item and the tv_confirm view
 * both call sendChangeMsg. On success a User is returned under "user_profile"; request errors show
 * a toast unless the request was cancelled.
 */
package com.torbelio.android.plan.activity.toolbox.meet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.http.volley.ErrorHelper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.bean.UserJsonBean;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;

import rx.functions.Action1;

public class EditActivity extends QyerActionBarActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Shown only when the key is "username".
     */
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    private String name;
    private String key;
    /**
     * Holds the starting value, then each edit made in the text field; sendChangeMsg sends this
     * field.
     */
    private String data;
    private int margin;
    private int maxContent;
    private ImageView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit);
    }


    @Override
    protected void initData() {
        // Binding happens here rather than in onCreate, so the views are available for the key
        // checks below.
        ButterKnife.bind(this);
        margin = DensityUtil.dip2px(16);
        name = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("Key");
        data = getIntent().getStringExtra("data");
        // With the default of -1, and with 0, no length filter is added in initContentView.
        maxContent = getIntent().getIntExtra("maxContent", -1);
        // The "Key" extra must not be null here, or equals throws.
        if (key.equals("username")) {
            tvNotice.setVisibility(View.VISIBLE);
        } else if (key.equals("bio")) {
            // LinearLayout params set a 150dp height with 16dp side margins, which assumes the
            // text field sits in a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(150));
            params.setMargins(margin, 0, margin, 0);
            etContent.setLayoutParams(params);
            if (data == null || data.equals("")) {
                etContent.setHint("一段话介绍你自己,50字以内");
            }
        }

    }

    @Override
    protected void initTitleView() {
        setTitle(name);
        addTitleLeftBackView();
        getToolbar().setElevation(com.joy.utils.DensityUtil.dip2px(this, 4));
        // icon chooses the enabled drawable when starting data is non-empty, and the disabled one
        // otherwise.
        if (data != null && data.length() > 0) {
            icon = R.drawable.qyorder_btn_edit_confirm;
        } else {
            icon = R.drawable.qyorder_btn_edit_confirm_disable;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            sendChangeMsg();
        }
        return true;
    }

    @Override
    protected void initContentView() {
        tvName.setText(name);
        // The text is set before the watcher is added, so filling in the starting value does not
        // trigger onTextChanged.
        etContent.setText(data);
        if (maxContent > 0) {
            // This replaces any filters the field had; for example, maxContent 50 stops input at
            // 50 characters.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxContent)});
        }
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The data field is updated on every keystroke, so a save always sends what is
                // currently typed.
                data = s.toString();
                // Typed text picks the enabled drawable only for keys other than "bio".
                if (data.length() > 0 && !"bio".equals(key)) {
                    icon = R.drawable.qyorder_btn_edit_confirm;
                } else {
                    icon = R.drawable.qyorder_btn_edit_confirm_disable;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    public static void startActivityByInfor(Activity activity, String name, String key, String data, int maxContent, int requestCode) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("Key", key);
        intent.putExtra("data", data);
        intent.putExtra("maxContent", maxContent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 联网发送修改信息
     */
    private void sendChangeMsg() {
        // An empty value is sent only for "bio"; for example, key "username" with "" returns here
        // and nothing is posted.
        if ((data == null || data.length() < 1) && !"bio".equals(key)) {
            return;
        }
        final Class<UserJsonBean> clazz = UserJsonBean.class;
        // The request carries the user's access token together with the field key and value in its
        // POST parameters.
        final String accessToken = QyerApplication.getUserManager().getUserToken();
        QyerRequest<UserJsonBean> request = QyerReqFactory.newPost("https://open.example/api/user/edit", clazz, MoreHttpUtil.postUserNameParams(key, data, accessToken), MoreHttpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .subscribe(new Action1<UserJsonBean>() {
                    @Override
                    public void call(UserJsonBean bean) {
                        User user = bean.newUserInstance();
                        // This local Intent shadows the data field inside the callback.
                        Intent data = new Intent();
                        data.putExtra("user_profile", user);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                        // The toast is shown after finish() has been called on the activity.
                        ToastUtil.showToast("修改成功");
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(final JoyError error) {
                        super.call(error);
                        // Cancelled requests end quietly with no toast.
                        if (error.isCancelCaused()) {
                            return;
                        }
                        // ErrorHelper maps the error to a message for the toast.
                        final String errorMsg = ErrorHelper.getErrorType(EditActivity.this, error);
                        EditActivity.this.showToast(errorMsg);
                    }
                });

    }

    /**
     * Shows msg in tvConfirm for 2000ms. Removing any pending hide first means a second call
     * within that time restarts the 2-second timer.
     */
    private void showErroMSG(String msg) {
        tvConfirm.removeCallbacks(hidView);
        ViewUtil.showView(tvConfirm);
        tvConfirm.setText(msg);
        tvConfirm.postDelayed(hidView, 2000);
    }

    Runnable hidView = new Runnable() {
        @Override
        public void run() {
            ViewUtil.hideView(tvConfirm);
        }
    };


    /**
     * Receives one of two drawable ids in initTitleView and onTextChanged.
     */
    int icon = 0;

    /**
     * Wired to the tv_confirm view by EditActivity_ViewBinding.
     */
    @OnClick(R.id.tv_confirm)
     public void onClick() {
        sendChangeMsg();
    }
}
