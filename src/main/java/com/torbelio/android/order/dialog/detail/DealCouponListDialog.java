/*
 * Shows a list of shop coupons in a bottom sheet and passes taps on a coupon to one listener
 * supplied by the caller. The adapter is created in the constructor, so setData can be called
 * before the dialog is shown. onCreate later inflates the layout, attaches that adapter to a
 * vertical list and wires the close icon. Item clicks go from the adapter to the constructor's
 * anonymous listener and then to mLisn.
 */
package com.torbelio.android.order.dialog.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.joy.ui.adapter.OnItemClickListener;
import com.joy.ui.view.bottomsheet.JBottomSheetDialog;
import com.torbelio.android.order.adapter.coupon.DealCouponListAdapter;
import com.torbelio.android.order.bean.coupon.ShopCouponInfo;
import com.torbelio.order.R;

import java.util.List;

public class DealCouponListDialog extends JBottomSheetDialog {

    private RecyclerView     mRvCouponList;
    private DealCouponListAdapter mAdapter;
    /**
     * Set through setOnItemCilckListener; while it is null, coupon taps are ignored.
     */
    private onItemClickListener mLisn;

    private ImageView mIvClose;

    public DealCouponListDialog(@NonNull Context context) {
        super(context);
        mAdapter = new DealCouponListAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<ShopCouponInfo>() {
            @Override
            public void onItemClick(int position, View view, ShopCouponInfo couponInfo) {
                // Read at click time, so a listener set after construction, or replaced later,
                // still receives taps.
                if(mLisn != null){
                    mLisn.onItemClick(position,view,couponInfo);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.qyorder_view_dialog_deal_coupons);

        mRvCouponList = view.findViewById(R.id.rvCouponList);
        mIvClose = view.findViewById(R.id.ivClose);

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls dismiss only while the dialog is showing.
                if(isShowing()){
                    dismiss();
                }
            }
        });

        mRvCouponList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mRvCouponList.setAdapter(mAdapter);
        setContentView(view);

        // Looked up after setContentView. Painting it transparent lets the inflated layout's own
        // background show instead of the container's.
        View bottomSheet = getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        // The superclass onCreate runs last, after the content and background are set up.
        super.onCreate(savedInstanceState);
    }

    public void setData(List<ShopCouponInfo> list){
        // Replaces the adapter's data and redraws the whole list, with no per-item diff.
        mAdapter.setData(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnItemCilckListener(onItemClickListener mLisn){
        this.mLisn = mLisn;
    }

    public interface onItemClickListener {
        void onItemClick(int position, View view, ShopCouponInfo couponInfo);
    }
}
