package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnViewClickListener;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.activity.common.DealDetailWebActivity;
import com.torbelio.android.plan.bean.PoiDetailDeal;
import com.torbelio.android.plan.bean.PoiDetailDealData;

/**
 * A deal row of PoiDetailBaseFragment2's list: opens the deal's page in the web screen, the page of
 * the place's deals that the fragment is handed as "deal_data", as the deal tab opens it.
 */
final class DealItemClickListener implements OnViewClickListener {

    private final PoiDetailBaseFragment2 fragment;

    DealItemClickListener(PoiDetailBaseFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(int position, View view) {
        Bundle arguments = fragment.getArguments();
        PoiDetailDealData dealData = arguments == null ? null : (PoiDetailDealData) arguments.getSerializable("deal_data");
        if (fragment.adapter.getItem(position) instanceof PoiDetailDeal && dealData != null
                && TextUtil.isNotEmpty(dealData.getUrl())) {
            DealDetailWebActivity.startActivity(fragment.getActivity(), dealData.getUrl());
        }
    }
}
