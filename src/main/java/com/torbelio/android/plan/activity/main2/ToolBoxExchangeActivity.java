/*
 * Runs a currency conversion screen. Keypad buttons build an arithmetic formula in one text field,
 * an ExchangeCalculator evaluates it and reports back through onResult, and the amount is shown
 * both as entered and divided by rate for the target currency. The currency pair starts as the
 * last saved pair in the cache store, can be replaced by picker results under request codes 888
 * and 999, and is written back in onDestroy. The floating button's tag holds the direction as a
 * boolean string, which decides whether fromCurrency or toCurrency is shown on the source side. A
 * long press on delete runs a circular reveal and fade over the rate row from Lollipop on; on
 * older versions it clears both fields directly.
 */
package com.torbelio.android.plan.activity.main2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroupOverlay;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnLongClick;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.YahooRate;
import com.torbelio.android.plan.cache.CacheStore;
import com.torbelio.android.plan.httptask.request.AccountHttpTasks;
import com.torbelio.android.plan.manager.database.dao.CurrencyConverter;
import com.torbelio.android.plan.manager.database.models.DB_Currency;
import com.torbelio.android.plan.util.calculator.ConvertCallback;
import com.torbelio.android.plan.util.calculator.ExchangeCalculator;
import com.torbelio.android.plan.util.calculator.ExchangeConverter;

/**
 * Implements ConvertCallback so the calculator's results arrive in onResult.
 */
public class ToolBoxExchangeActivity extends BaseTitleActivity implements ConvertCallback {

    @Bind(R.id.rlFrom)
    View mRlFrom;
    @Bind(R.id.rlTo)
    View mRlTo;
    @Bind(R.id.rlRate)
    View mRlRate;
    @Bind(R.id.ivFromFlag)
    SimpleDraweeView mIvFromFlag;
    @Bind(R.id.ivToFlag)
    SimpleDraweeView mIvToFlag;
    @Bind(R.id.tvFromType)
    TextView mtvFromType;

    @Bind(R.id.etFromCa)
    EditText    mFormulaEditText;
    @Bind(R.id.etFromResult)
    EditText    mResultEditText;
    @Bind(R.id.tvToType)
    TextView    mTvToType;
    @Bind(R.id.tvToResult)
    TextView    mTvToResult;
    @Bind(R.id.fbexchange)
    FloatingActionButton mFbExChange;

    /**
     * Price of the source-side currency divided by the target side's, and every shown amount is
     * divided by it; starting at 1.0 means nothing is scaled until updateCurrencies loads a pair.
     */
    private double rate = 1.0;
    private final TextWatcher formulaWatcher = new FormulaTextWatcher(this);
    /**
     * Set on the formula field in initContentView before the text watcher is added, so the field
     * builds its editable text through this factory.
     */
    private final Editable.Factory editableFactory = new CurrencyEditableFactory(this);

    CurrencyConverter currencyDao;
    ExchangeCalculator calculator;
    ExchangeConverter converter;
    /**
     * Either may stay null if the saved pair cannot be resolved; updateCurrencies and onDestroy
     * check both before using them.
     */
    DB_Currency fromCurrency;
    DB_Currency toCurrency;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ToolBoxExchangeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox_exchange);
    }

    @Override
    protected void initData() {
        currencyDao = new CurrencyConverter();
        converter = new ExchangeConverter(this);
        calculator = new ExchangeCalculator(converter);
        try {
            CacheStore cacheYcd = QyerApplication.getCacheStore();
            // The saved pair is two symbols joined by a slash; when none is saved, the default
            // currency followed by /USD is used.
            String currency = cacheYcd.preferences.getString("key_currency_last", null);
            if (StringUtil.isEmpty(currency)) {
                currency = cacheYcd.getDefaultCurrency() + "/USD";
            }

            // A string without a slash makes index 1 fail; the catch below then leaves toCurrency
            // null, so updateCurrencies skips the pair and rate stays 1.0.
            String[] currencyArray = currency.split("/");
            fromCurrency = currencyDao.getCurrencyBySymbol(currencyArray[0]);
            toCurrency = currencyDao.getCurrencyBySymbol(currencyArray[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initTitleView() {
        setTitle("汇率换算");
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        // TYPE_NULL keeps the soft keyboard from editing these fields, so their text changes only
        // through the keypad handler and calculator results.
        mFormulaEditText.setInputType(InputType.TYPE_NULL);
        mResultEditText.setInputType(InputType.TYPE_NULL);
        mFormulaEditText.setEditableFactory(editableFactory);
        mFormulaEditText.addTextChangedListener(formulaWatcher);
        mResultEditText.addTextChangedListener(new ResultTextWatcher(this));
        mFbExChange.setOnClickListener(new ExchangeFabClickListener(this));
        mRlFrom.setOnClickListener(new FromCurrencyClickListener(this));
        mRlTo.setOnClickListener(new ToCurrencyClickListener(this));
        // true shows fromCurrency on the source side, with rate set to its price over
        // toCurrency's.
        updateCurrencies(true);
        // Acts as a press of the 1 key, so the screen opens with the formula 1 and a first
        // conversion already done.
        onButtonClick(findViewById(R.id.digit_1));
    }


    /**
     * Handles a long press on delete; returning true reports the press as handled.
     */
    @OnLongClick(R.id.ibDel)
    boolean onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RevealAnimatorListener animatorListener = new RevealAnimatorListener(this);
            final ViewGroupOverlay overlay = (ViewGroupOverlay) getWindow().getDecorView().getOverlay();
            //创建一个和toolbar一样大的动画视图。
            Rect rect = new Rect();
            // The overlay view takes the rate row's left, right and bottom edges in window
            // coordinates; its top stays 0, so it spans from the top of the window down to the
            // row's bottom.
            mRlRate.getGlobalVisibleRect(rect);
            View temp = new View(this);
            temp.setBottom(rect.bottom);
            temp.setLeft(rect.left);
            temp.setRight(rect.right);
            temp.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            // Adding temp to the decor view's overlay draws it above the whole window without
            // changing the layout.
            overlay.add(temp);
            /**根据被点击的父view获取子view的圆心*/
            int[] center = new int[2];
            v.getLocationInWindow(center);
            center[0] += v.getWidth() / 2;
            center[1] += v.getHeight() / 2;
            // The reveal center is relative to temp, so the pressed button's window center is
            // shifted by temp's left and top.
            int xFromRevealCenter = center[0] - temp.getLeft();
            int yFromRevealCenter = center[1] - temp.getTop();
            // 缩放动画的最大缩放半径取缩放中心到view上方两个角落的距离中较大者
            double distanceFromCenterToLeftEdge = Math.pow((temp.getLeft() - xFromRevealCenter), 2);
            double distanceFromCenterToRightEdge = Math.pow((temp.getRight() - xFromRevealCenter), 2);
            double distanceFromCenterToTopEdge = Math.pow((temp.getTop() - yFromRevealCenter), 2);
            float startRadius = 0;
            // Example: with left 0, right 1080, top 0 and a relative center of (900, 300), the
            // squared terms are 810000, 32400 and 90000, so the end radius is max(sqrt(900000),
            // sqrt(122400)), about 948.7.
            float distanceToLeftBottomEdge = (float) Math.max(Math.sqrt(distanceFromCenterToLeftEdge + distanceFromCenterToTopEdge), Math.sqrt(distanceFromCenterToRightEdge + distanceFromCenterToTopEdge));
            Animator reveal = ViewAnimationUtils.createCircularReveal(
                    temp, xFromRevealCenter, yFromRevealCenter, startRadius, distanceToLeftBottomEdge);
            //time does not have to be the same, make the dismiss faster
            reveal.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
            // The fade to alpha 0 starts only after the reveal ends, as ordered in the AnimatorSet
            // below; the listener added to it is built with this activity.
            Animator alpha = ObjectAnimator.ofFloat(temp, View.ALPHA, 0f);
            alpha.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
            alpha.addListener(animatorListener);

            // 组合两个动画
            final AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(reveal).before(alpha);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // RevealEndListener is handed the overlay and temp, so the end of the set can reach
            // the view added above.
            animatorSet.addListener(new RevealEndListener(this,overlay,temp));
            (this).animator=animatorSet;
            animatorSet.start();
        }else{
            // Without the animation, both fields are cleared at once, and their text watchers see
            // the change.
            showToast("已清空");
            mFormulaEditText.getEditableText().clear();
            mResultEditText.getEditableText().clear();

        }
        return true;
    }
    Animator animator;


    /**
     * Passes the current formula to the calculator with this activity as the callback; the result
     * comes back through onResult.
     */
    final void convert() {
        calculator.evaluate(mFormulaEditText.getText(), this);
    }

    /**
     * Appends the pressed key's symbol to the formula, or on delete drops the last character, then
     * reconverts in every case. Multiply and divide use the × and ÷ signs and minus the ASCII
     * hyphen, which showResult checks for.
     */
    public void onButtonClick(final View button) {
        switch (button.getId()) {
            case R.id.digit_7:
                mFormulaEditText.append("7");
                break;
            case R.id.digit_8:
                mFormulaEditText.append("8");
                break;
            case R.id.digit_9:
                mFormulaEditText.append("9");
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

            case R.id.digit_1:
                mFormulaEditText.append("1");
                break;
            case R.id.digit_2:
                mFormulaEditText.append("2");
                break;
            case R.id.digit_3:
                mFormulaEditText.append("3");
                break;

            case R.id.digit_0:
                mFormulaEditText.append("0");
                break;
            case R.id.dec_point:
                mFormulaEditText.append(".");
                break;
            case R.id.ibPlus:
                mFormulaEditText.append("+");
                break;
            case R.id.ibDel:
                final Editable formula = mFormulaEditText.getEditableText();
                final int formulaLength = formula.length();
                // An empty formula is left unchanged instead of deleting at a negative index.
                if (formulaLength > 0) {
                    formula.delete(formulaLength - 1, formulaLength);
                }
                break;

            case R.id.ibDivision:
                mFormulaEditText.append("÷");
                break;
            case R.id.ibMultiply:
                mFormulaEditText.append("×");
                break;
            case R.id.ibMinus:
                mFormulaEditText.append("-");
                break;
            // An unknown id appends nothing but still reconverts the current formula.
            default:
         }
        convert();
    }

    @Override
    public final void onResult(String result, String formattedCurrency) {
       if ( StringUtil.isNotEmpty(formattedCurrency))
       {
           showResult(formattedCurrency);
       }else {
           showResult(result);
       }
    }
    /**
     * With rightToLeft true the source row shows fromCurrency and rate is its price over
     * toCurrency's; false swaps both rows and inverts the rate. Either way rate is the source
     * row's price over the target row's. Example: prices 2 and 8 give rate 0.25 when true, so an
     * entered 10 shows 40.000. If either currency is null nothing changes, rate included.
     */
    private void updateCurrencies(boolean rightToLeft) {
        if (fromCurrency != null && toCurrency != null) {
            if (rightToLeft) {
                rate = fromCurrency.getPrice() / toCurrency.getPrice();
                mIvFromFlag.setImageURI(Uri.parse(fromCurrency.getFlagPic()));
                mIvToFlag.setImageURI(Uri.parse(toCurrency.getFlagPic()));
                mtvFromType.setText(fromCurrency.getTypeName());
                mTvToType.setText(toCurrency.getTypeName());
            } else {
                rate = toCurrency.getPrice() / fromCurrency.getPrice();
                mIvFromFlag.setImageURI(Uri.parse(toCurrency.getFlagPic()));
                mIvToFlag.setImageURI(Uri.parse(fromCurrency.getFlagPic()));
                mtvFromType.setText(toCurrency.getTypeName());
                mTvToType.setText(fromCurrency.getTypeName());
            }
        }
    }

    /**
     * A formula with none of +, ×, ÷, − or - is a plain number, so the formula field is hidden and
     * focus moves to the result field; otherwise the formula stays visible and focused.
     */
    private void showResult(String result) {
        String formula = mFormulaEditText.getText().toString();
        if (formula.indexOf("+") < 0 && formula.indexOf("×") < 0 && formula.indexOf("÷") < 0 && formula.indexOf("−")<0 && formula.indexOf("-")<0) {
            mResultEditText.requestFocus();
            goneView(mFormulaEditText);
        } else {
            mFormulaEditText.requestFocus();
            showView(mFormulaEditText);
        }
        mResultEditText.setText(result);
        // Only numeric results are converted, so a non-numeric, non-empty result leaves the
        // previous target amount in place. Example: result 14 with rate 7.0 shows 2.000.
        if (NumberUtil.isNumber(result)) {
            double doublePriceResult = NumberUtil.toDouble(result, -1L);
            mTvToResult.setText(NumberUtil.format(doublePriceResult / rate, "0.000") + "");
        }
        // An empty result also clears the target amount.
        if(StringUtil.isEmpty(result))
        {
            mTvToResult.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fromCurrency != null && toCurrency != null) {
            // Boolean.valueOf is true only for the text true, ignoring case, and the tag must be
            // set because toString is called on it. The pair is saved source side first, in the
            // slash form that initData splits.
            if (Boolean.valueOf(mFbExChange.getTag().toString())) {
                QyerApplication.getCacheStore().setLastCurrency(fromCurrency.symbol + "/" + toCurrency.symbol);
            } else {
                QyerApplication.getCacheStore().setLastCurrency(toCurrency.symbol + "/" + fromCurrency.symbol);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, leaving the pair unchanged.
        if (data != null) {
            switch (requestCode) {
                // Request code 888 replaces fromCurrency and 999 replaces toCurrency; any other
                // code with data still redraws and reconverts.
                case 888:
                    fromCurrency = (DB_Currency)data.getSerializableExtra("data");
                    break;
                case 999:
                    toCurrency = (DB_Currency)data.getSerializableExtra("data");
                    break;
            }
            // The redraw keeps the current direction read from the button's tag, and the formula
            // is then reconverted at the new rate.
            updateCurrencies(Boolean.valueOf(mFbExChange.getTag().toString()));
            convert();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_act_exchange, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.update:
                // The update item starts request 1 to fetch currency rates, and its response is
                // handled by a YahooRateTask built with this activity.
                executeHttpTask(1, AccountHttpTasks.getCurrencyRate(), new YahooRateTask(this, YahooRate.class));
                break;
        }

        // Every item is reported as handled, whether or not it matched.
        return true;
    }

}
