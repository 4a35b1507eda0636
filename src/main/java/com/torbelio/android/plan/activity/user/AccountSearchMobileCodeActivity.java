/*
 * Filters a country list that the caller passes as the "mcList" extra while the user types, and
 * returns the tapped MobileCode as the "code" extra. No request is made: createRequest returns
 * null and all data comes from the intent. The text watcher refills matchedCodes in place. Since
 * that same list is the adapter's data, one notifyDataSetChanged redraws the results. A pick sets
 * RESULT_OK, and both the pick and the back icon go through KeyboardHelper with the search input
 * to finish.
 */
package com.torbelio.android.plan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.KeyboardHelper;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseSearchActivity;
import com.torbelio.android.plan.bean.MobileCode;
import com.torbelio.android.plan.util.SearchBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class AccountSearchMobileCodeActivity extends BaseSearchActivity {

    private EditText         searchInput;
    private List<MobileCode> allCodes;
    private MobileCodeAdapter adapter;
    /**
     * Shared with the adapter as its data list, so it must be cleared and refilled, never
     * replaced.
     */
    private List<MobileCode> matchedCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentLayout();
    }

    @Override
    protected final void initListData() {
        // When the extra is missing, the adapter gets no data and the watcher returns at once, so
        // the list stays empty.
        allCodes = (List<MobileCode>) getIntent().getSerializableExtra("mcList");
        adapter = new MobileCodeAdapter();
        if (allCodes != null) {
            adapter.setData(matchedCodes);
        }
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                MobileCode item = (MobileCode) adapter.getItem(position);
                // setResult comes before finishing because Android only delivers a result that is
                // set before the activity finishes.
                Intent intent = new Intent();
                intent.putExtra("code", item);
                setResult(RESULT_OK, intent);
                new KeyboardHelper(AccountSearchMobileCodeActivity.this).hideSoftInputAndFinish(searchInput);
            }
        });
    }

    @Override
    protected final void initToolbar() {
        // The search bar fills the toolbar's width at 56 dp high and keeps a 12 dp gap on the
        // right.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(56));
        lp.setMargins(0, 0, DensityUtil.dip2px(12), 0);

        Toolbar toolbar = getToolbar();
        RelativeLayout searchview = SearchBarBuilder.build(this, getString(R.string.txt_input_area));
        // Relies on the built bar's child order: child 0 is used as the input, and child 1 is
        // hidden.
        hideView(searchview.getChildAt(1));
        searchInput = (EditText) searchview.getChildAt(0);
        searchInput.setBackground(null);
        searchInput.setHintTextColor(getResources().getColorStateList(R.color.trans_black_26));
        searchInput.setTextColor(getResources().getColorStateList(R.color.trans_black_87));
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        searchInput.addTextChangedListener(searchWatcher);
        // Focus is taken at once, so typing can start without a tap.
        searchInput.requestFocus();
        toolbar.addView(searchview, lp);

        getToolbar().setBackgroundResource(R.color.gray_map_image_bg);
        setTitleLeftIcon(R.drawable.ic_actionbar_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backing out reports cancel, which the country screen ignores because it only
                // acts on RESULT_OK.
                setResult(RESULT_CANCELED);
                new KeyboardHelper(AccountSearchMobileCodeActivity.this).hideSoftInputAndFinish(searchInput);
            }
        });
    }

    @Override
    protected final void initListView() {
        getListView().setAdapter(adapter);
        // Assigned before any typing, since the watcher can call showEmptyTip on the first
        // keystroke.
        emptyTipImageRes = R.drawable.ic_login_seach_empty;
        contentFrame.setBackgroundResource(R.color.white);
    }

    @Override
    protected final com.rentalor.http.params.HttpFrameParams createRequest(Object... params) {
        return null;
    }

    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence source, int arg1, int arg2, int arg3) {
            // The keyword is trimmed, so leading or trailing spaces neither block a match nor
            // count as a keyword.
            String keyword = StringUtils.trim(source
                                                   .toString());
            if (allCodes == null) {
                return;
            }
            // The results are cleared on every change, so an empty keyword leaves no results
            // rather than the whole list.
            matchedCodes.clear();

            if (StringUtils.isNotEmpty(keyword)) {
                for (MobileCode mobileCode : allCodes) {
                    // Name matching is case-sensitive. Pinyin matching lowercases both sides, so
                    // the keyword "AB" matches the pinyin "xaby". Each code is added at most once,
                    // because the pinyin test only runs when the name misses.
                    if (mobileCode.getName().contains(keyword)) {
                        matchedCodes.add(mobileCode);
                    } else {
                        if (mobileCode.getPinyin().toLowerCase().contains(keyword.toLowerCase())) {
                            matchedCodes.add(mobileCode);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // The empty tip appears only for a non-empty keyword with no match, and clearing the
            // field hides it again.
            if (CollectionUtil.isEmpty(matchedCodes) && StringUtils.isNotEmpty(keyword)) {
                showEmptyTip();
                ViewUtil.showView(tipFrame);
            } else {
                ViewUtil.goneView(tipView);
                ViewUtil.goneView(tipFrame);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

        }

        @Override
        public void afterTextChanged(Editable arg0) {

        }
    };

    public static void start(Activity context, List<MobileCode> allMobileCode) {
        Intent intent = new Intent(context, AccountSearchMobileCodeActivity.class);
        // The cast makes the list Serializable for the extra, so a list that is not an ArrayList
        // at runtime throws ClassCastException here. Request code 0 works because the country
        // screen ignores request codes.
        intent.putExtra("mcList", (ArrayList) allMobileCode);
        context.startActivityForResult(intent, 0);
    }

    /**
     * A row adapter that reports taps through the item listener set in initListData.
     */
    final class MobileCodeAdapter extends ExAdapter<MobileCode> {

        @Override
        protected final ExViewHolder getViewHolder(int item_type) {
            return new ExViewHolderBase() {
                private TextView tvCountryName;

                @Override
                public int getConvertViewRid() {
                    return R.layout.item_area_code;
                }

                @Override
                public void initConvertView(View parent) {
                    // Only the country name is shown; the section and area code views of the
                    // shared row layout are hidden.
                    hideView(parent.findViewById(R.id.tvSection));
                    hideView(parent.findViewById(R.id.tvAreaCode));
                    tvCountryName = (TextView) parent.findViewById(R.id.tvCountryName);
                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps anywhere on the row are forwarded, with the holder's mPosition,
                            // to the listener set in initListData.
                            MobileCodeAdapter.this.callbackOnItemViewClickListener(mPosition, v);
                        }
                    });
                }

                @Override
                public void invalidateConvertView() {
                    MobileCode cityEntry = (MobileCode) MobileCodeAdapter.this.getItem(mPosition);
                    tvCountryName.setText(cityEntry.getName());

                }
            };
        }
    }
}
