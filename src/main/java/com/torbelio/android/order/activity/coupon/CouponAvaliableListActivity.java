/*
 * Lists the user's coupons for a deal as single-choice rows and returns the tapped choice to the
 * caller through setResult. Row 0 is always "no coupon", and row i is mCoupons.get(i - 1). The
 * list is drawn once from an empty coupon list, then redrawn after OrderApi.getAvailableCoupons
 * returns. Each draw checks the row whose batch number equals the "coupon" extra the caller passed
 * in, and tapping any row finishes with RESULT_OK.
 */
package com.torbelio.android.order.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.ui.activity.BaseUiActivity;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.android.order.http.OrderApi;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The user's coupons usable on a deal; the chosen one (or none) goes back to the order form as
 * "coupon" with coupon_style "coupon".
 */
public class CouponAvaliableListActivity extends BaseUiActivity {

    /**
     * Sent back as coupon_style whenever a real coupon is chosen; the "no coupon" row sends an
     * empty string instead.
     */
    public static final String COUPON_STYLE_COUPON = "coupon";

    /**
     * Rows 1..n of the list, in server order; cleared and refilled on each load, and a null
     * response leaves it empty.
     */
    private final List<ShopCouponInfo> mCoupons = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private String mCid;

    public static void startActivity(Activity activity, String cid, String coupon, String couponTotalPrice, boolean hasUsedCoupon, int requestCode) {
        Intent intent = new Intent(activity, CouponAvaliableListActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("coupon", coupon);
        intent.putExtra("coupon_total_price", couponTotalPrice);
        intent.putExtra("has_used", hasUsedCoupon);
        // Started for a result, so the picked coupon comes back to the caller's onActivityResult
        // under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ListView(this));
    }

    @Override
    protected void initData() {
        super.initData();
        mCid = getIntent().getStringExtra("cid");
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        setTitle("选择优惠券");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        ListView listView = (ListView) getContentView();
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<String>());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Position 0 is the "no coupon" row, so real coupons are read at position - 1: the
                // third row returns the batch number of mCoupons.get(1).
                if (position == 0) {
                    data.putExtra("coupon_style", "");
                    data.putExtra("coupon", "");
                } else {
                    data.putExtra("coupon_style", COUPON_STYLE_COUPON);
                    data.putExtra("coupon", mCoupons.get(position - 1).getBatchno());
                }
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Drawn before the request so the "no coupon" row is shown and checked while loading.
        invalidateList(getIntent().getStringExtra("coupon"));
        JoyHttp.getLauncher().launchRefreshOnly(OrderApi.getAvailableCoupons(mCid))
                .compose(this.<List<ShopCouponInfo>>bindToLifecycle())
                .subscribe(new Action1<List<ShopCouponInfo>>() {
                    @Override
                    public void call(List<ShopCouponInfo> coupons) {
                        mCoupons.clear();
                        if (coupons != null) {
                            mCoupons.addAll(coupons);
                        }
                        invalidateList(getIntent().getStringExtra("coupon"));
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        // Only the base error handling runs; the list keeps showing what it had,
                        // at least the "no coupon" row.
                        super.call(error);
                    }
                });
    }

    private void invalidateList(String chosen) {
        List<String> rows = new ArrayList<>();
        rows.add("不使用优惠券");
        // Defaults to row 0, so an empty or unmatched chosen batch number checks "no coupon"; if
        // several coupons share the number, the last one wins.
        int checked = 0;
        for (int i = 0; i < mCoupons.size(); i++) {
            ShopCouponInfo info = mCoupons.get(i);
            // Each row joins price, condition and effect time with two spaces; a price of 20
            // starts the row with "¥20  ".
            rows.add("¥" + info.getCoupon_price() + "  " + info.getCondition() + "  " + info.getEffect_time());
            if (!TextUtils.isEmpty(chosen) && chosen.equals(info.getBatchno())) {
                checked = i + 1;
            }
        }
        mAdapter.clear();
        mAdapter.addAll(rows);
        mAdapter.notifyDataSetChanged();
        ((ListView) getContentView()).setItemChecked(checked, true);
    }
}
