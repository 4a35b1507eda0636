/*
 * Shows one POI search result as its name. initConvertView binds the row's views, then
 * invalidateConvertView reads the item through the adapter's getPoi and writes its name field.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PoiSearch;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

class PoiSearchAdapter$PoiListHolder extends ExViewHolderBase {

    @Bind(R.id.viewLine)
    View viewLine;
    @Bind(R.id.tvPoiName)
    LanTingXiHeiTextView tvName;

    final PoiSearchAdapter adapter;

    PoiSearchAdapter$PoiListHolder(PoiSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getConvertViewRid() {
        return R.layout.item_poi_serach_input;
    }

    @Override
    public void initConvertView(View convertView) {
        ButterKnife.bind(this, convertView);
    }

    @Override
    public void invalidateConvertView() {
        // getPoi casts the item to PoiSearch, so any other item type throws here.
        PoiSearch poiSearch = adapter.getPoi(mPosition);
        tvName.setText(poiSearch.name);
    }

}
