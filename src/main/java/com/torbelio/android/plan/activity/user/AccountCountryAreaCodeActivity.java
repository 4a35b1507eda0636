/*
 * Shows a country list with area codes and returns the picked MobileCode to the caller as the
 * "code" extra. onCreate starts the load, and onDataLoaded marks the first entry of each initial,
 * builds a letter strip from those initials and fills the adapter. Touching the strip jumps the
 * list to the first entry of the touched letter. A pick arrives either from a row tap or relayed
 * from the search screen through onActivityResult, and both paths end in returnResult.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.util.CollectionUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseListActivity;
import com.torbelio.android.plan.adapter.commom.AreaCodeAdapter;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.httptask.request.AccountRequests;
import com.torbelio.android.plan.view.AlphaLetterView;

import java.util.ArrayList;
import java.util.List;

public class AccountCountryAreaCodeActivity extends BaseListActivity {

    @Bind(R.id.lv_country)
    ListView          mCountryListView;
    @Bind(R.id.ll_alpha)
    LinearLayout      mLlAlpha;
    @Bind(R.id.tv_show_number)
    TextView          mTvIntro;
    /**
     * Holds the strip's letter views in the same order as initials, so an index computed from the
     * touch height selects the matching letter.
     */
    private            List<TextView>     alphaViews  = new ArrayList<>();
    /**
     * The full loaded list, kept for the touch lookup and for handing to the search screen. It
     * stays null until data arrives, which is why the search menu checks it.
     */
    private List<MobileCode> mobileCodes;
    private            List<String>       initials;
    private AreaCodeAdapter adapter;

    @Override
    protected final boolean onDataLoaded(Object data) {
        // The first entry of every run of equal initials gets isFirst, and the run's letter is
        // added once. The list is expected grouped by initial: for initials A, A, B the first A
        // and the B are flagged and initials becomes [A, B]. A letter that comes back after a
        // different one starts a new run and is added again.
        final List<MobileCode> list = (List<MobileCode>) data;
        if (!CollectionUtil.isEmpty(list)) {
            initials = new ArrayList<>();
            String txt = "";
            for (MobileCode code : list) {
                if (!txt.equals(code.getInitial())) {
                    code.setIsFirst(true);
                    txt = code.getInitial();
                    initials.add(code.getInitial());
                }
            }
            // The index is built before the adapter is filled. An empty list skips all of this and
            // returns false, so the strip stays hidden.
            buildAlphaIndex();
            this.mobileCodes = list;
            adapter.setData(list);
            adapter.notifyDataSetChanged();
            return CollectionUtil.isNotEmpty(list);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_area_code);
        // createRequest ignores its params, so an empty array is enough here.
        launchHttpTask(false, new Object[0]);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relays a pick from the search screen unchanged. Only the result code is checked, so any
        // request code with RESULT_OK and a "code" extra also closes this screen.
        if (resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("code")) {
                MobileCode code = (MobileCode) data.getSerializableExtra("code");
                returnResult(code);
            }

        }
    }

    @Override
    protected final void initListData() {
        adapter = new AreaCodeAdapter();
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                MobileCode code = (MobileCode) adapter.getItem(position);
                if (code != null)
                    returnResult(code);
            }
        });
    }

    @Override
    protected final void initToolbar() {
        setTitleLeftIcon(R.drawable.ic_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports cancel explicitly, so the caller gets no "code" extra.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setTitle(R.string.activity_title_country_area);
    }

    @Override
    protected final void initListView() {
        mCountryListView.setAdapter(adapter);
        // The strip stays gone until buildAlphaIndex fills it and shows it.
        goneView(mLlAlpha);
    }

    @Override
    protected final HttpFrameParams createRequest(Object... params) {
        return new HttpFrameParams(AccountRequests.getMobileCodeList(), MobileCode.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.search:
                // The search screen works on the loaded list, so this item does nothing before
                // data arrives. Every item still returns true.
                if (!CollectionUtil.isEmpty(mobileCodes)) {
                    AccountSearchMobileCodeActivity.start(this, mobileCodes);
                }
                break;
        }
        return true;
    }

    private void buildAlphaIndex() {
        // Every letter gets the same weight of 1, so the strip gives them equal space; the touch
        // math below assumes equal slots.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        for (int i = 0; i < initials.size(); i++) {
            final String alphaChar = initials.get(i);
            AlphaLetterView tv = new AlphaLetterView(this);
            tv.setText(alphaChar);
            tv.minTextSize = 10.0F;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(getResources().getColor(R.color.green_txt41));
            alphaViews.add(tv);
            mLlAlpha.addView(tv, layoutParams);
        }

        mLlAlpha.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Maps the touch height to a slot with integer division. A strip measured at 260
                // px with 26 letters gives 10 px slots, so y = 35 picks index 3. Touches dragged
                // above or below the strip give out-of-range indexes, which are clamped to the
                // first or last letter.
                int selectIndex = (int) (event.getY() / (mLlAlpha.getMeasuredHeight() / alphaViews
                        .size()));
                if (selectIndex >= alphaViews.size()) {
                    selectIndex = alphaViews.size() - 1;
                } else if (selectIndex < 0) {
                    selectIndex = 0;
                }
                TextView tv = alphaViews.get(selectIndex);
                String selectedAlpha = tv.getText().toString();
                mTvIntro.setText(selectedAlpha);
                // jump to the first entry of the touched initial
                int position = 0;
                for (int i = 0; i < mobileCodes.size(); i++) {
                    MobileCode code = mobileCodes.get(i);
                    if (code.getInitial().equals(selectedAlpha) && code.isFirst()) {
                        position = i;
                        break;
                    }
                }
                showView(mTvIntro);
                mCountryListView.setSelection(position);
                // The strip is highlighted only while pressed. ACTION_UP or ACTION_CANCEL clears it
                // and hides the letter popup. Move events only scroll the list.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.trans_black_10));
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mLlAlpha.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mTvIntro.setVisibility(View.GONE);
                }
                // Consuming every event, including the first down, keeps the following move and up
                // events coming to this listener.
                return true;
            }
        });
        showView(mLlAlpha);
    }

    private void returnResult(MobileCode code) {
        // onActivityResult here writes its result through this method, and the search screen uses
        // the same "code" key, so every route delivers the pick the same way.
        Intent data = new Intent();
        data.putExtra("code", code);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The caller's onActivityResult receives RESULT_OK with a serializable MobileCode under
     * "code", or RESULT_CANCELED from the close icon.
     */
    public static void startForResult(Activity context, int requestCodeSearchAreaCode) {
        Intent intent = new Intent(context, AccountCountryAreaCodeActivity.class);
        context.startActivityForResult(intent, requestCodeSearchAreaCode);
    }

}
