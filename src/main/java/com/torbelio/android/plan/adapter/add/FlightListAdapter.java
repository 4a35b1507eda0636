/*
 * Lists TrafficFlight items through ExAdapter, one row per flight. Each row shows the departure
 * and arrival time, city and place name. The holder binds its views and click handler in
 * initConvertView. invalidateConvertView fills the row from getItem(mPosition) and alternates the
 * row background by position.
 */
package com.torbelio.android.plan.adapter.add;

import android.os.Build;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.TrafficFlight;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class FlightListAdapter extends ExAdapter<TrafficFlight> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new FlightViewHolder();
    }

    class FlightViewHolder extends ExViewHolderBase {

        @BindView(R.id.tvFromTime)
        LanTingXiHeiTextView tvFromTime;
        @BindView(R.id.tvFromCity)
        LanTingXiHeiTextView tvFromCity;
        @BindView(R.id.tvFromPoi)
        LanTingXiHeiTextView tvFromPoi;
        @BindView(R.id.tvToTime)
        LanTingXiHeiTextView tvToTime;
        @BindView(R.id.tvToCity)
        LanTingXiHeiTextView tvToCity;
        @BindView(R.id.tvToPoi)
        LanTingXiHeiTextView tvToPoi;
        @BindView(R.id.rlRoot)
        View                 rlRoot;

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this, convertView);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            // Below API level 21 the whole row also gets the white round-corner selector as its
            // background.
            if (Build.VERSION.SDK_INT < 21) {
                convertView.setBackgroundResource(R.drawable.selector_bg_white_round_corner);
            }
        }

        @Override
        public void invalidateConvertView() {
            TrafficFlight trafficFlight = getItem(mPosition);
            // A null item returns early, so a reused row keeps the texts of the flight it showed
            // before.
            if (trafficFlight == null) {
                return;
            }
            // The time is the hours string, a colon and the minutes string, such as "08" and "30"
            // giving "08:30". Any padding comes from those getters.
            tvFromTime.setText(trafficFlight.getDeparture_hoursString() + ":" + trafficFlight.getDeparture_minutesString());
            tvFromCity.setText(trafficFlight.getDeparture_cityname());
            tvFromPoi.setText(trafficFlight.getDeparture_poiname());

            tvToTime.setText(trafficFlight.getArrival_hoursString() + ":" + trafficFlight.getArrival_minutesString());
            tvToCity.setText(trafficFlight.getArrival_cityname());
            tvToPoi.setText(trafficFlight.getArrival_poiname());
            // Even positions get a white background and odd ones get gray_fafafa. For example,
            // rows 0 and 2 are white and row 1 is gray.
            if (mPosition % 2 == 0) {
                rlRoot.setBackgroundResource(R.color.white);
            } else {
                rlRoot.setBackgroundResource(R.color.gray_fafafa);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_plan_traffic_flaght_info;
        }
    }
}
