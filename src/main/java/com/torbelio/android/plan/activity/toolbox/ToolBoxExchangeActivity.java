/*
 * Converts an amount between two currencies with a built-in keypad calculator, shown in a
 * toolbar-styled action bar activity. Keypad buttons append to a formula field whose text watcher
 * and onEquals both send the text to the calculator evaluator, and onEvaluate passes the value to
 * onResult, which divides it by mRateK to fill the converted amount. mFromCurrency and mToCurrency
 * keep the pair as loaded or picked, while isChange records whether the screen shows them in that
 * order or swapped. doExchange must run after either currency or its rate changes so that mRateK,
 * the flags and the labels match isChange. The displayed pair is written back to preferences in
 * onDestroy and read again by doLoadDatafromDb.
 */
package com.torbelio.android.plan.activity.toolbox;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroupOverlay;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.IOUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.VersionUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.joy.utils.LogMgr;
import com.joy.utils.VibrateUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.CurrencyListActivity;
import com.torbelio.android.plan.bean.ActivityDetail;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.anim.Techniques;
import com.torbelio.android.plan.util.anim.YoYo;
import com.torbelio.android.plan.util.calculator.CalculatorExpressionBuilder;
import com.torbelio.android.plan.util.calculator.CalculatorExpressionEvaluator;
import com.torbelio.android.plan.util.calculator.CalculatorExpressionTokenizer;

import java.io.IOException;
import java.util.List;

/**
 * Receives evaluator results through onEvaluate, the single entry point from the calculator back
 * into the screen.
 */
public class ToolBoxExchangeActivity extends QyerActionBarActivity
        implements CalculatorExpressionEvaluator.EvaluateCallback {

    @BindView(R.id.fbexchange)
    FloatingActionButton mFbExChange;
    @BindView(R.id.etFromCa)
    EditText mFormulaEditText;
    @BindView(R.id.etFromResult)
    EditText mResultEditText;
    @BindView(R.id.tvToResult)
    TextView mTvToResult;
    @BindView(R.id.tvToType)
    TextView mTvToType;


    @BindView(R.id.tvFromType)
    TextView mtvFromType;
    @BindView(R.id.ivFromFlag)
    SimpleDraweeView mIvFromFlag;
    @BindView(R.id.ivToFlag)
    SimpleDraweeView mIvToFlag;
    @BindView(R.id.viewCursor)
    View mViewCursor;
    @BindView(R.id.cvFrom)
    View mRlFrom;
    @BindView(R.id.cvTo)
    View mRlTo;
    @BindView(R.id.rlRate)
    View mRlRate;

    /**
     * The pair as loaded from preferences or picked from the list; swapping with the button only
     * flips isChange and never exchanges these two fields.
     */
    private DB_QyerRate mFromCurrency;
    private DB_QyerRate mToCurrency;
    /**
     * Divisor for the converted amount; while it stays at 1, before doExchange has run with both
     * currencies, the converted value equals the entered amount.
     */
    private double      mRateK       = 1.000;
    /**
     * True when the screen shows mFromCurrency on the from side, false when the pair is shown
     * swapped.
     */
    private boolean isChange = true;//方向

    private CalculatorExpressionEvaluator mEvaluator;
    private CalculatorExpressionTokenizer mTokenizer;

    private CurrencyService mCurrencyService;
    private Animator        mCurrentAnimator;
    /**
     * Distinct request codes that tell onActivityResult which side of the screen the picked
     * currency is meant for.
     */
    private final int REQ_FROM = 2184;
    private final int REQ_TO =   2457;




    /**
     * A long press on the delete key clears both the formula and the result; returning true
     * consumes the press.
     */
    @OnLongClick(R.id.ibDel)
    boolean onClick(View view) {
        // The circular reveal needs ViewAnimationUtils, so older versions clear at once and show a
        // toast.
        if (VersionUtils.isAtLeastLollipop()) {
            reveal(view,R.color.toolbar_bg_exchange, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Runs when the fade starts, which the AnimatorSet in reveal places after the
                    // reveal, so the text empties while the rate area is covered.
                    mFormulaEditText.getEditableText().clear();
                    mResultEditText.getEditableText().clear();
                }
            });
        } else {
            showToast(R.string.success_clear);
            mFormulaEditText.getEditableText().clear();
            mResultEditText.getEditableText().clear();
        }

        // A 60 ms vibration, longer than the 50 ms used for operator keys.
        VibrateUtil.vibrate(60);
        mResultEditText.requestFocus();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox_exchange);
    }

    /**
     * The tokenizer must exist before the evaluator, which is built from it, and before the
     * formula's editable factory first creates text.
     */
    @Override
    protected void initData() {
        mCurrencyService = new CurrencyService();
        mTokenizer = new CalculatorExpressionTokenizer(this);
        mEvaluator = new CalculatorExpressionEvaluator(mTokenizer);
        // Reads the saved pair; on failure both currencies can stay null, and doExchange then
        // leaves the flags, labels and rate unchanged.
        doLoadDatafromDb();
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.activity_title_toolbox_exchange);
        addTitleLeftBackView(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent("exchangerate_back");
                finish();
            }
        });

        setStatusBarColorResource(R.color.statusbar_bg_exchange);
        getToolbar().setBackgroundResource(R.color.toolbar_bg_exchange);
    }

    @Override
    protected void initContentView() {
        // With TYPE_NULL on both fields, entry goes through the keypad handlers, which append text
        // in code.
        mFormulaEditText.setInputType(InputType.TYPE_NULL);
        mResultEditText.setInputType(InputType.TYPE_NULL);
        // Set before any text is appended so that the formula's Editable is a
        // CalculatorExpressionBuilder built on the shared tokenizer.
        mFormulaEditText.setEditableFactory(mFormulaEditableFactory);
        mFormulaEditText.addTextChangedListener(mFormulaTextWatcher);
        mResultEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the caret at the end of the result whenever it changes.
                mResultEditText.setSelection(mResultEditText.getText().length(), mResultEditText.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Pulses both flags and both currency labels for 300 ms, then redraws in the opposite
        // direction.
        mFbExChange.setOnClickListener(v -> {
            YoYo.with(Techniques.PulsePopu)
                    .duration(300)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(mIvToFlag);
            YoYo.with(Techniques.PulsePopu)
                    .duration(300)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(mIvFromFlag);
            YoYo.with(Techniques.PulsePopu)
                    .duration(300)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(mtvFromType);
            YoYo.with(Techniques.PulsePopu)
                    .duration(300)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(mTvToType);
            // Uses the negated flag because isChange flips only after the redraw; with isChange
            // true this calls doExchange(false), and onEquals recomputes the converted amount with
            // the new mRateK.
            doExchange(!isChange);
            onEquals();//重新刷一下效果
            isChange^=true;//交换方向
        });
        // Sends the unit name of the stored currency as the last selection, whichever side it
        // currently shows on; onActivityResult maps the pick back through isChange.
        mRlFrom.setOnClickListener((v) -> {
                onUmengEvent("exchangerate_currenciesfrom");
                toChangeCurrencyListActivity(mFromCurrency == null ? null : mFromCurrency.unit_name, REQ_FROM);
        });
        mRlTo.setOnClickListener((v) -> {
                onUmengEvent("exchangerate_currenciesto");
                toChangeCurrencyListActivity(mToCurrency == null ? null : mToCurrency.unit_name, REQ_TO);
        });
        // Startup order: the cursor blink, then the rate and flags in stored order, then a
        // simulated press on key 1 so the screen opens with the formula "1" already converted.
        initEditCursorAnimation();
        doExchange(true);
        onButtonClick(findViewById(R.id.digit_1));
    }
    /**
     * Draws a solid block in the decor view's overlay, grows it as a circle from the pressed
     * icon's center, then fades it out.
     */
    private void reveal(View toolbarIcon, int colorId,Animator.AnimatorListener listener) {

        // Drawing in the window overlay places the block above the layout without adding it to the
        // view hierarchy.
        ViewGroupOverlay groupOverlay = (ViewGroupOverlay) getWindow().getDecorView().getOverlay();

        Rect displayRect = new Rect();
        // The block takes the rate area's visible left, right and bottom; its top is never set and
        // stays 0.
        mRlRate.getGlobalVisibleRect(displayRect);

        View revealView = new View(this);
        revealView.setBottom(displayRect.bottom);
        revealView.setLeft(displayRect.left);
        revealView.setRight(displayRect.right);
        revealView.setBackgroundColor(getResources().getColor(colorId));
        groupOverlay.add(revealView);

        int[] clearLocation = new int[2];
        // Converts the icon's window position to its center by adding half its width and height.
        toolbarIcon.getLocationInWindow(clearLocation);
        clearLocation[0] += toolbarIcon.getWidth() / 2;
        clearLocation[1] += toolbarIcon.getHeight() / 2;

        // The circle's center is given relative to the block, as createCircularReveal expects.
        int revealCenterX = clearLocation[0] - revealView.getLeft();
        int revealCenterY = clearLocation[1] - revealView.getTop();

        double x1_2 = Math.pow(revealView.getLeft() - revealCenterX, 2);
        double x2_2 = Math.pow(revealView.getRight() - revealCenterX, 2);
        double y_2 = Math.pow(revealView.getTop() - revealCenterY, 2);
        // Radius is the larger distance from the center to the two top corners; with left 0, right
        // 1080, top 0 and center (900, 1500), the distances are about 1749.3 and 1510.8, so the
        // radius is 1749.3.
        float revealRadius = (float) Math.max(Math.sqrt(x1_2 + y_2), Math.sqrt(x2_2 + y_2));

        Animator revealAnimator =
                ViewAnimationUtils.createCircularReveal(revealView, revealCenterX, revealCenterY, 0.0f, revealRadius);

        revealAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));

        Animator alphaAnimator = ObjectAnimator.ofFloat(revealView, View.ALPHA, 0.0f);
        alphaAnimator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));

        // The caller's listener goes on the fade, not the whole set, so its start callback fires
        // only once the reveal has finished.
        alphaAnimator.addListener(listener);

        AnimatorSet animatorSet = new AnimatorSet();
        // Reveal for the long system duration, then fade to alpha 0 for the medium one.
        animatorSet.play(revealAnimator).before(alphaAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the block on end keeps finished blocks from piling up in the overlay
                // across repeated long presses.
                groupOverlay.remove(revealView);
                mCurrentAnimator = null;
            }
        });

        mCurrentAnimator = animatorSet;
        animatorSet.start();
    }

    /**
     * Blinks the fake cursor forever by fading it from 1 to 0 over 600 ms and back again.
     */
    private void initEditCursorAnimation() {
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        // 这里指定动画完成时间
        animation.setDuration(600);
        // 匀速执行
        animation.setInterpolator(new LinearInterpolator());
        // 一直重复
        animation.setRepeatCount(Animation.INFINITE);
        // 动画结束时即逆方向执行
        animation.setRepeatMode(Animation.REVERSE);
        mViewCursor.setAnimation(animation);
    }

    /**
     * The preference holds "FROM/TO" unit names joined by a slash, in the order last shown on
     * screen.
     */
    public void doLoadDatafromDb() {
        try {
            // A value with no slash makes currencies[1] throw, and the catch below leaves both
            // currencies unchanged.
            String[] currencies = QyerApplication.getCommonPrefs().getExChangeCurrency().split("/");
            String fromCurrency = currencies[0];
            String toCurrency = currencies[1];
            mFromCurrency = mCurrencyService.findRateByUnitName(fromCurrency);
            mToCurrency = mCurrencyService.findRateByUnitName(toCurrency);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Evaluates the current formula and reports back through onEvaluate.
     */
    private void onEquals() {
        mEvaluator.evaluate(mFormulaEditText.getText(), this);
    }

    /**
     * Removes only the last character, and nothing when the formula is empty.
     */
    private void onDelete() {
        final Editable formula = mFormulaEditText.getEditableText();
        int formulaLength = formula.length();
        if (formulaLength > 0) {
            formula.delete(formulaLength - 1, formulaLength);
        }
    }

    /**
     * Makes every Editable of the formula field a CalculatorExpressionBuilder; the last argument
     * is passed as true.
     */
    private final Editable.Factory mFormulaEditableFactory = new Editable.Factory() {
        @Override
        public Editable newEditable(CharSequence source) {
            return new CalculatorExpressionBuilder(source, mTokenizer, true);
        }
    };

    private final TextWatcher mFormulaTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mFormulaEditText.setSelection(mFormulaEditText.getText().length(), mFormulaEditText.getText().length());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each text change is evaluated, so keypad presses, deletes and clears all refresh the
            // result.
            mEvaluator.evaluate(s, ToolBoxExchangeActivity.this);
        }
    };

    /**
     * Appends the pressed key's character to the formula; every case, including unknown ids, ends
     * in onEquals.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {

            case R.id.dec_point:
                mFormulaEditText.append(".");
                break;
            case R.id.digit_0:
                mFormulaEditText.append("0");
                break;
            case R.id.digit_1:
                mFormulaEditText.append("1");
                break;
            case R.id.digit_2:
                mFormulaEditText.append("2");
                break;
            case R.id.digit_3:
                mFormulaEditText.append("3");
                break;
            case R.id.digit_4:
                mFormulaEditText.append("4");
                break;
            case R.id.digit_5:
                mFormulaEditText.append("5");
                break;
            case R.id.digit_6:
                mFormulaEditText.append("6");
                break;
            case R.id.digit_7:
                mFormulaEditText.append("7");
                break;
            case R.id.digit_8:
                mFormulaEditText.append("8");
                break;
            case R.id.digit_9:
                mFormulaEditText.append("9");
                break;

            // Operator keys vibrate for 50 ms; digits and the decimal point do not.
            case R.id.ibDivision:
                VibrateUtil.vibrate(50);
                mFormulaEditText.append("÷");
                break;
            case R.id.ibMultiply:
                VibrateUtil.vibrate(50);
                mFormulaEditText.append("×");
                break;
            case R.id.ibPlus:
                VibrateUtil.vibrate(50);
                mFormulaEditText.append("+");
                break;
            case R.id.ibMinus:
                VibrateUtil.vibrate(50);
                mFormulaEditText.append("-");
                break;

            // A short press on delete removes one character, while the long press handled in
            // onClick clears everything.
            case R.id.ibDel:
                onDelete();
                break;
            default:
                break;
        }
        onEquals();
    }

    @Override
    public void onEvaluate(String expr, String result, int errorResourceId) {
        if (TextUtil.isNotEmpty(result)) {
            onResult(result);
        } else {
            onResult(expr);
        }
    }

    /**
     * @param direction true to convert from mFromCurrency to mToCurrency, false for the reverse
     */
    private void doExchange(boolean direction) {
        // Nothing is updated until both currencies are loaded.
        if (mFromCurrency == null || mToCurrency == null) {
            return;
        }
        if (direction) {
            // Stored order: mRateK is the to-rate over the from-rate; with a from-rate of 1 and a
            // to-rate of 6.8965516, mRateK is 6.8965516.
            mRateK = mToCurrency.exchange_rate / mFromCurrency.exchange_rate;
            mIvFromFlag.setImageURI(Uri.parse(mFromCurrency.getFlagPic()));//国旗等资源一并交换
            mIvToFlag.setImageURI(Uri.parse(mToCurrency.getFlagPic()));//国旗等资源一并交换
            mtvFromType.setText(mFromCurrency.getTypeName());//设置标题
            mTvToType.setText(mToCurrency.getTypeName());//设置标题

        } else {
            // Swapped order uses the inverse ratio, so the same pair gives about 0.145, and the
            // flags and names change sides.
            mRateK = mFromCurrency.exchange_rate / mToCurrency.exchange_rate; //不用考虑不可能结果
            mIvFromFlag.setImageURI(Uri.parse(mToCurrency.getFlagPic()));//国旗等资源一并交换
            mIvToFlag.setImageURI(Uri.parse(mFromCurrency.getFlagPic()));//国旗等资源一并交换
            mtvFromType.setText(mToCurrency.getTypeName());//设置标题
            mTvToType.setText(mFromCurrency.getTypeName());//设置标题

        }


    }

    /**
     * Shows the value on the from side and its converted amount on the to side.
     */
    private void onResult(String result) {
        // The formula field is shown only while the text holds one of these four operator
        // characters; otherwise only the result field stays visible.
        if (mFormulaEditText.getText().toString().indexOf("+") > -1 ||
                mFormulaEditText.getText().toString().indexOf("×") > -1 ||
                mFormulaEditText.getText().toString().indexOf("÷") > -1 ||
                mFormulaEditText.getText().toString().indexOf("−") > -1) {//有符号
            mFormulaEditText.requestFocus();
            //代表需要计算
            showView(mFormulaEditText);
        } else {
            //代表不需要计算
            mResultEditText.requestFocus();
            goneView(mFormulaEditText);
        }
        // Written after the visibility change, then given focus again because the branches above
        // may have moved it.
        mResultEditText.setText(result);
        mResultEditText.requestFocus();

        double a = 0;
        try {
            // Only text that parses as a number updates the converted amount; text such as "12+"
            // leaves the previous amount in place.
            if (NumberUtil.isDouble(result)) {
                a = NumberUtil.parseDouble(result, -1);//the -1 means the wrong flag
                // Converted amount is the value divided by mRateK to three decimals; 100 with
                // mRateK 6.8965516 shows 14.500.
                mTvToResult.setText("" + NumberUtil.getFormatDouble(a / mRateK, "0.000"));
            }
        } catch (Exception e) {
            showToast(R.string.tips_input_right_number);
            e.printStackTrace();
        }
        // An empty result, as after a clear, also empties the converted amount.
        if (TextUtil.isEmpty(result)) {
            mTvToResult.setText("");
        }
    }

    /**
     * Saves the pair in the order shown on screen, so the next launch opens with that order and
     * isChange true.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the endless blink animation from the cursor view.
        mViewCursor.setAnimation(null);
        if (mFromCurrency != null && mToCurrency != null) {
            // When swapped, the preference gets "TO/FROM"; with stored CNY and USD shown swapped,
            // it saves "USD/CNY".
            if (isChange) {
                //正向的话需要刷进本地
                QyerApplication.getCommonPrefs().saveLastExChangeCurrency(mFromCurrency.unit_name + "/" + mToCurrency.unit_name);
            } else {
                //反向的话需要逆向刷进本地
                QyerApplication.getCommonPrefs().saveLastExChangeCurrency(mToCurrency.unit_name + "/" + mFromCurrency.unit_name);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent leaves both currencies untouched.
        if (data == null) {
            return;
        }
        // The picked currency arrives as a serializable extra under the key "data".
        DB_QyerRate currency = (DB_QyerRate) data.getSerializableExtra("data");
        // The request code names a side of the screen, and isChange maps that side to the stored
        // field that currently shows there.
        switch (requestCode) {
            case REQ_FROM:
                if (isChange) {
                    mFromCurrency = currency;
                } else {
                    mToCurrency = currency;
                }
                break;
            case REQ_TO:
                if (isChange) {
                    mToCurrency = currency;
                } else {
                    mFromCurrency = currency;
                }
                break;
            default:
                break;
        }
        // Recomputes the rate and labels in the current direction, then re-evaluates so the
        // converted amount uses the new rate.
        doExchange(isChange);
        onEquals();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_exchange, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.update_item:
                doUpdateRateData();
                break;
            default:
                break;
        }
        // Every menu item selection is reported as handled.
        return true;
    }

    /**
     * Downloads fresh rates, saves them, and copies matching rates into the two currencies in use.
     */
    private void doUpdateRateData() {
        executeHttpTask(1111, CommonHttpUtil.getActivityDetail(), new QyerJsonListener<ActivityDetail>(ActivityDetail.class) {

            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialog();
            }

            @Override
            public void onTaskResult(ActivityDetail result) {
                // The success toast and dialog dismissal come before the null check, so a null
                // result still shows success.
                showToast(R.string.success_update);
                dismissLoadingDialog();
                if (result == null) return;
                if (CollectionUtil.isNotEmpty(result.currency)) {
                    // A new service instance is created before saving the downloaded list.
                    mCurrencyService = new CurrencyService();
                    mCurrencyService.saveOrUpdate(result.currency);
                    for (DB_QyerRate entity : result.currency) {
                        // Rates are matched by unit name and written into the existing objects;
                        // because of the else, an entry that matches the from currency is never
                        // checked against the to currency.
                        if (mFromCurrency != null && entity.unit_name.equals(mFromCurrency.unit_name)) {
                            mFromCurrency.exchange_rate = entity.exchange_rate;
                        } else if (mToCurrency != null && entity.unit_name.equals(mToCurrency.unit_name)) {
                            mToCurrency.exchange_rate = entity.exchange_rate;
                        }
                    }
                    // Recomputed only when the list is not empty; otherwise the old rate remains.
                    doExchange(isChange);
                    onEquals();
                }
            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                // On failure the loading dialog is closed with no message.
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 加载本地汇率结构数据
     */
    public void initCurrencyDb() {
        // Loads the bundled rate list from assets, saves it, and stores one system currency for
        // the region.
        try {
            QyerApplication.getCommonPrefs().saveRegionCode();
            mCurrencyService = new CurrencyService();
            long times = System.currentTimeMillis();
            // Reads the bundled JSON asset and parses it into rate entries before they are saved.
            List<DB_QyerRate> mList = GsonUtils.getListFromJSON(IOUtil.readTextFromInputStream(getAssets().open("sources/qrate.json")), DB_QyerRate.class);
            mCurrencyService.saveOrUpdate(mList);

            // Only the first non-null entry is changed and saved as the system currency, because
            // the loop breaks after it; an empty list saves none.
            for (DB_QyerRate item : mList) {
                if (null == item) continue;
                // CN, TW and HK each get a fixed unit, name and rate; every other code gets the
                // USD settings.
                String countryCode = QyerApplication.getCommonPrefs().getRegionCode();
                if (countryCode.equals("CN")) {//如果是大陆的话，需要将人民币作为默认的本地币种
                    item.unit_name = "CNY";
                    item.name = "人民币";
                    item.exchange_rate = 1;
                } else if (countryCode.equals("TW")) {
                    item.unit_name = "TWD";
                    item.name = "新台币";
                    item.exchange_rate = (float) 0.221533;
                } else if (countryCode.equals("HK")) {
                    item.unit_name = "HKD";
                    item.name = "港币";
                    item.exchange_rate = (float) 0.88731140;
                } else {//其他地区默认使用美元
                    item.unit_name = "USD";
                    item.name = "";
                    item.exchange_rate = 6.8965516f;
                }
                QyerApplication.getCommonPrefs().saveSystemCurrency(item);
                break;
            }
            // Logs how many milliseconds the load and save took.
            LogMgr.i("init-Currency-Data-time:" + (System.currentTimeMillis() - times));
        } catch (IOException e) {
            // A missing or unreadable asset is logged, and no system currency is saved.
            e.printStackTrace();
        }
    }

    /**
     * Opens this screen from any activity without extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ToolBoxExchangeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the currency list for a result; the request code returns through onActivityResult to
     * pick the side.
     */
    private void toChangeCurrencyListActivity(String lastSelectedCode, int requestCode) {
        CurrencyListActivity.startActivity4Result(this, lastSelectedCode, requestCode);
    }

}
