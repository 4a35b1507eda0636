/*
 * Shows a picker of currencies grouped into lettered sections, with a letter strip down the side
 * for jumping between sections, and returns the tapped currency to the caller. initData builds the
 * row list and the section titles in matching order: recently chosen currencies first, then five
 * pinned currencies, then the database rows. initContentView binds the rows to the adapter and
 * builds the strip from the section titles. A tap saves the currency as recently chosen, puts it
 * in the result under "data" and closes the screen.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.commom.CurrencyAdapter;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;
import com.torbelio.android.plan.manager.database.services.CurrencyService;
import com.torbelio.android.plan.view.AutoScaleTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurrencyListActivity extends QyerActionBarActivity{
    public static final int REQUEST_CURRCENY = 3;

    @BindView(R.id.lv_country)
    ListView            mCountryListView;
    @BindView(R.id.ll_alpha)
    LinearLayout        mLlAlpha;
    @BindView(R.id.tv_show_number)
    TextView            mTvIntro;

    private CurrencyAdapter   mAdapter;
    private List<DB_QyerRate> mCurrencyList;
    private CurrencyService   mCurrencyService;
    /**
     * One strip label per entry of mSection, in the same order, so a touch index picks both the
     * label and its title.
     */
    private List<TextView>    mSectionList;
    /**
     * Section titles in the order their first rows appear in mCurrencyList; getSectionPosition
     * depends on this match.
     */
    private List<String>      mSection;
    /**
     * Unit name the caller passes under "def", handed to the adapter; null when the screen is
     * started without it.
     */
    private String            mDef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_area_code);
    }

    @Override
    protected void initData() {
        mDef = getIntent().getStringExtra("def");

        mSectionList = new ArrayList<>();
        mSection = new ArrayList<>();
        mCurrencyList = new ArrayList<>();

        List<DB_QyerRate> lastSelecCurrencys = QyerApplication.getCommonPrefs().getLastSelecCurrencys();
        // Only the first recent row is flagged as a section head, under the fixed title also added
        // to mSection, so the strip can jump to it.
        if (CollectionUtil.isNotEmpty(lastSelecCurrencys)) {
            Collections.reverse(lastSelecCurrencys);
            mSection.add("常");
            lastSelecCurrencys.get(0).pinyin = "常";
            lastSelecCurrencys.get(0).isFirst = true;
            mCurrencyList.addAll(lastSelecCurrencys);
        }

        mSection.add("#");
        // The pinned rows carry fixed rates that initCurrencyCodeData overwrites with the database
        // rate for the same unit_name when one exists. Only the CNY row is built with true as its
        // last argument, matching the "#" title added above.
        mCurrencyList.add(new DB_QyerRate(getString(R.string.txt_rmb), "CNY", "#", 1f, true));
        mCurrencyList.add(new DB_QyerRate(getString(R.string.txt_cn_jpy), "JPY", 0.0612708f, false));
        mCurrencyList.add(new DB_QyerRate(getString(R.string.txt_cn_usd), "USD", 6.8965516f, false));
        mCurrencyList.add(new DB_QyerRate(getString(R.string.txt_cn_eur), "EUR", 7.352941f, false));
        mCurrencyList.add(new DB_QyerRate(getString(R.string.txt_cn_twd), "TWD", 0.221533f, false));

        mCurrencyService = new CurrencyService();
        // Must run after the pinned rows are added, since it updates their rates and appends the
        // database rows after them.
        initCurrencyCodeData();
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.activity_title_change_currency);
        addTitleLeftBackView();
    }

    @Override
    protected void initContentView() {
        // Depends on initData having filled mCurrencyList and mSection.
        mAdapter = new CurrencyAdapter(mDef);
        mAdapter.setData(mCurrencyList);
        mCountryListView.setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View itemView) {
                // position indexes mCurrencyList directly, so the exact row object that was tapped
                // is saved and returned.
                DB_QyerRate currency = mCurrencyList.get(position);
                if (currency == null) {
                    return;
                }
                QyerApplication.getCommonPrefs().saveLastSelectCurrency(currency);
                Intent intent = new Intent();
                intent.putExtra("data", currency);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Hidden while the labels are added, then shown again at the end of invalidateAlphaView.
        goneView(mLlAlpha);
        invalidateAlphaView();
    }

    private void invalidateAlphaView() {
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Weight 1 on every label splits the strip height evenly, which the slice maths in onTouch
        // assumes.
        param.weight = 1;

        for (int i = 0; i < mSection.size(); i++) {
            String title = mSection.get(i);
            AutoScaleTextView text = new AutoScaleTextView(CurrencyListActivity.this);
            text.setText(title);
            text.serMaxTextSize(10);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(getResources().getColor(R.color.green_txt41));
            mSectionList.add(text);
            mLlAlpha.addView(text, param);
        }

        mLlAlpha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getY();
                // Maps the finger to a label by equal slices: with a 600 px strip and 12 labels
                // each slice is 50 px, so y = 125 gives item 2.
                int item = (int) (y / (mLlAlpha.getMeasuredHeight() / mSectionList.size()));

                // Dragging past the bottom or top of the strip gives an index outside the list,
                // which is clamped to the last or first label.
                if (item >= mSectionList.size()) {
                    item = mSectionList.size() - 1;
                } else if (item < 0) {
                    item = 0;
                }

                showIntroContent(mSectionList.get(item).getText().toString());
                // The list jumps on every touch event. Only down and up change the strip
                // background, and up (or cancel) also hides the overlay label.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.trans_black_10));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mTvIntro.setVisibility(View.GONE);
                }
                // Consuming the event keeps the moves and the final up arriving at this listener.
                return true;
            }
        });

        showView(mLlAlpha);
    }

    private void showIntroContent(String title) {
        mTvIntro.setText(title);
        int section = getSectionPosition(title);
        showView(mTvIntro);
        mCountryListView.setSelection(section);
    }

    private int getSectionPosition(String title) {
        // Returns the index of the first row whose initial equals title and that is flagged
        // isFirst; with no match it falls back to 0, the top of the list.
        for (int i = 0; i < mCurrencyList.size(); i++) {
            DB_QyerRate currency = mCurrencyList.get(i);
            if (currency.getInitial().equals(title) && currency.isFirst) {
                return i;
            }
        }
        return 0;
    }

    private void initCurrencyCodeData() {
        List<DB_QyerRate> currencys = mCurrencyService.findCurrencyList();
        if (CollectionUtil.isEmpty(currencys)) {
            return;
        }
        String code = "";
        // Assumes the rows arrive grouped by initial: each change of initial flags that row as a
        // section head and adds a title, so one initial split across two runs would add a
        // duplicate title.
        for (DB_QyerRate currency : currencys) {
            if (!code.equals(currency.getInitial())) {
                currency.isFirst = true;
                code = currency.getInitial();
                mSection.add(currency.getInitial());
            }

            // Copies the database rate onto earlier rows, recent and pinned, with the same
            // unit_name; the database rows are only appended afterwards, so they are not compared
            // with each other.
            for (DB_QyerRate mCurrency : mCurrencyList) {
                if (mCurrency.unit_name.equals(currency.unit_name)) {
                    mCurrency.exchange_rate = currency.exchange_rate;
                }
            }
        }

        mCurrencyList.addAll(currencys);
    }

    /**
     * Starts the picker with no default unit and no result expected.
     */
    public static void startActivity(Activity act) {
        act.startActivity(new Intent(act, CurrencyListActivity.class));
    }

    public static void startActivity4Result(Activity act, int requestCode) {
        act.startActivityForResult(new Intent(act, CurrencyListActivity.class), requestCode);
    }

    public static void startActivity4Result(Activity act, String defUnitName, int requestCode) {
        Intent intent = new Intent(act, CurrencyListActivity.class);
        intent.putExtra("def", defUnitName);
        act.startActivityForResult(intent, requestCode);
    }
}
