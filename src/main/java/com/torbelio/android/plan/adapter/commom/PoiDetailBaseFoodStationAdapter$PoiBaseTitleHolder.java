/*
 * Title row holder for the POI detail list: it binds its views once the layout is inflated, and on
 * each refresh it picks the label, icon and spacing by list position.
 */
package com.torbelio.android.plan.adapter.commom;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;

class PoiDetailBaseFoodStationAdapter$PoiBaseTitleHolder extends ExViewHolderBase {

    @Bind(R.id.ivNextIcon)
    ImageView ivNextIcon;
    @Bind(R.id.tvNextTitle)
    TextView tvNextTitle;
    @Bind(R.id.viewEmpty)
    View viewEmpty;
    @Bind(R.id.viewEmpty2)
    View viewEmpty2;
    final PoiDetailBaseFoodStationAdapter adapter;

    PoiDetailBaseFoodStationAdapter$PoiBaseTitleHolder(PoiDetailBaseFoodStationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getConvertViewRid() {
        return R.layout.item_poi_base_title;
    }

    @Override
    public final void initConvertView(View view) {
        ButterKnife.bind(this, view);

        int apiLevel = Build.VERSION.SDK_INT;
    }

    @Override
    public final void invalidateConvertView() {
        // Only the row at position 0 gets the "next stop" label and icon, with viewEmpty2 hidden.
        // Every other title row is labelled "food" with viewEmpty2 shown, so a next-stop title
        // placed anywhere else would read as food.
        if (0 == mPosition) {
            tvNextTitle.setText("下一站");
            ivNextIcon.setImageResource(R.drawable.ic_poi_details_next);
            ViewUtil.hideView(viewEmpty2);

        } else {
            ViewUtil.showView(viewEmpty2);
            tvNextTitle.setText("美食");
            ivNextIcon.setImageResource(R.drawable.ic_poi_details_food);
        }
    }
}
