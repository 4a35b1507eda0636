/*
 * Shows a header listing hotels, rebuilt in full by invalidate from the list it is given. Each row
 * shows the hotel's Chinese name when it has one, else its name, with the address under it.
 * Tapping a row opens the hotel's detail; tapping delete asks for confirmation and only then tells
 * the listener the row's position and hotel. The header stays hidden whenever the list is empty,
 * including right after creation and after clearData.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.common.HotelDetailActivity;
import com.torbelio.android.plan.bean.HotelDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * List header of the add-hotel screen: the hotels the user has added to the plan by hand, each
 * opening its detail, with a delete (after a confirm) handed to the host.
 */
public class AddHotelNewUserHotelListWidget extends ExBaseWidget {

    private LinearLayout mLlHotels;
    private String mPlanId;
    private final List<HotelDetail> mHotels = new ArrayList<>();
    private OnHotelDeleteListener mOnHotelDeleteListener;

    public AddHotelNewUserHotelListWidget(Activity activity, String planId, String planUid) {
        super(activity, planId, planUid);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        // The first extra argument is read as the plan id, in the order the constructor passes
        // planId and planUid; the plan uid is not kept.
        mPlanId = (String) args[0];
        View view = LayoutInflater.from(activity).inflate(R.layout.view_add_hotel_user_hotels, null);
        mLlHotels = (LinearLayout) view.findViewById(R.id.llUserHotels);
        // Hidden until invalidate gets at least one hotel.
        view.setVisibility(View.GONE);
        return view;
    }

    public void setOnHotelDeleteListener(OnHotelDeleteListener listener) {
        mOnHotelDeleteListener = listener;
    }

    public void invalidate(List<HotelDetail> hotels) {
        // The given list is copied into mHotels, and null counts as empty, which is how clearData
        // empties the header.
        mHotels.clear();
        if (hotels != null) {
            mHotels.addAll(hotels);
        }
        mLlHotels.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < mHotels.size(); i++) {
            // Captured when the row is built, so the third row reports 2; positions stay those of
            // this build until invalidate runs again.
            final int position = i;
            final HotelDetail hotel = mHotels.get(i);
            View row = inflater.inflate(R.layout.item_add_hotel_user_hotel, mLlHotels, false);
            // An empty Chinese name falls back to the plain name.
            String name = TextUtil.isEmpty(hotel.getCn_name()) ? hotel.getName() : hotel.getCn_name();
            ((TextView) row.findViewById(R.id.tvUserHotelName)).setText(name);
            ((TextView) row.findViewById(R.id.tvUserHotelAddress)).setText(hotel.getAddress());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HotelDetailActivity.startAddHotelActivityFromAdd(getActivity(), mPlanId, hotel, 999);
                }
            });
            row.findViewById(R.id.tvUserHotelDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(position, hotel);
                }
            });
            mLlHotels.addView(row);
        }
        getContentView().setVisibility(mHotels.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void clearData() {
        invalidate(null);
    }

    private void confirmDelete(final int position, final HotelDetail hotel) {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.add_hotel_user_delete_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With no listener set, confirming closes the dialog and nothing more.
                    if (mOnHotelDeleteListener != null) {
                        mOnHotelDeleteListener.onHotelDelete(position, hotel);
                    }
                })
                .show();
    }

    public interface OnHotelDeleteListener {
        void onHotelDelete(int position, HotelDetail hotel);
    }
}
