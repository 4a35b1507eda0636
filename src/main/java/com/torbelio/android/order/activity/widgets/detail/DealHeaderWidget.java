/*
 * Shows the header of a deal detail page as a white ListView that is sized to its full content, so
 * a parent can stack it with other parts. invalidate rebuilds an ordered list of section objects
 * from a DealDetail and hands it to DealHeaderAdapter. It then measures every row to fix the
 * list's height, which getContentHeight reports. ininvalidateLowPrice puts a low-price result into
 * the stored deal and runs invalidate again. The click actions passed to the constructor reach
 * onCreateView as the first varargs element and go to the adapter.
 */
package com.torbelio.android.order.activity.widgets.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.joy.utils.CollectionUtil;
import com.joy.utils.DensityUtil;
import com.joy.utils.DeviceUtil;
import com.joy.utils.TextUtil;
import com.torbelio.android.order.adapter.DealHeaderAdapter;
import com.torbelio.android.order.adapter.holder.DealHolderClickActions;
import com.torbelio.android.order.bean.EuropeCountry;
import com.torbelio.android.order.bean.deal.DealConfirm;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealExcl;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.view.ExLayoutWidget;
import com.torbelio.order.R;

import java.util.ArrayList;
import java.util.List;

public class DealHeaderWidget extends ExLayoutWidget {
    private ListView mListview;
    private DealHeaderAdapter mAdapter;
    private List<Object> mData;
    private DealDetail dealDetail;
    /**
     * Sum of the row heights plus dividers from the last measurement; it is 0 until invalidate has
     * run.
     */
    private int mListViewHeight;

    public DealHeaderWidget(Activity activity, DealHolderClickActions clickActions) {
        super(activity, clickActions);
    }

    @Override
    protected View onCreateView(Activity activity, Object... baseHolderClickActionsListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.qyorder_view_deal_header, null);

        mListview = (ListView) view.findViewById(R.id.listview);
        mListview.setBackgroundColor(activity.getResources().getColor(R.color.white));
        // Expects params[0] to be a DealHolderClickActions; any other type throws
        // ClassCastException.
        mAdapter = new DealHeaderAdapter(getActivity(), (DealHolderClickActions) baseHolderClickActionsListener[0]);
        mData = new ArrayList<Object>();
        // Returns the ListView itself rather than the inflated root layout.
        return mListview;
    }

    /**
     * 刷新视图
     */
    public void invalidate(DealDetail deal, List<EuropeCountry> mEuropeCountryData) {
        if (CollectionUtil.isNotEmpty(mData))
            mData.clear();
        dealDetail = deal;
        DealConfirm dealConfirm = null;
        // A confirm section is made when there is a reserve label or a twice-confirm object; need
        // and content are copied only from the latter.
        if (TextUtil.isNotEmpty(deal.getReserve_label()) || deal.getTwice_confirm() != null) {
            dealConfirm = new DealConfirm();
            dealConfirm.setReserve_label(deal.getReserve_label());
            if (deal.getTwice_confirm() != null) {
                dealConfirm.setNeed(deal.getTwice_confirm().getNeed());
                dealConfirm.setContent(deal.getTwice_confirm().getContent());
            }
        }
        if (CollectionUtil.isNotEmpty(mEuropeCountryData)) {
            List<String> data = new ArrayList<>();
            for (EuropeCountry europeCountry : mEuropeCountryData) {
                if (europeCountry != null)
                    data.add(europeCountry.getName_cn());
            }
            // Writes the Chinese country names into the deal's head info, so the caller's
            // DealDetail is changed as well.
            deal.getHead_info().setShow_tag(data);
        }
        // The order of adds sets row order: head info, exclusives, valid date, confirm, comment,
        // supplier, import notice. Head info and supplier are always added, so there are at least
        // two rows.
        mData.add(deal.getHead_info());
        if (CollectionUtil.isNotEmpty(deal.getApp_excl())) {
            DealExcl dealExcl = new DealExcl();
            dealExcl.setAppExcl(deal.getApp_excl());
            mData.add(dealExcl);
        }
        if (deal.getHead_info().getValidDate() != null && TextUtil.isNotEmpty(deal.getHead_info().getValidDate().getMsg())) {
            mData.add(deal.getHead_info().getValidDate());
        }
        if (dealConfirm != null) {
            mData.add(dealConfirm);
        }
        if (deal.getComment() != null && TextUtil.isNotEmpty(deal.getComment().getComment())) {
            mData.add(deal.getComment());
        }
        mData.add(deal.getSupplier());
        if (deal.getInport_notice() != null && TextUtil.isNotEmpty(deal.getInport_notice().getContent())) {
            mData.add(deal.getInport_notice());
        }
        mAdapter.setData(mData);
        mListview.setAdapter(mAdapter);
        setListViewHeightBasedOnChildren(mListview);
    }

    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // The width is fixed to the screen width, and a height spec of 0 means UNSPECIFIED, so
            // each row reports its natural height.
            listItem.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(getActivity()), View.MeasureSpec.EXACTLY), 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For rows of 100, 200 and 50 px with a 2 px divider: 350 + 2 × (3 − 1) = 354.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        mListViewHeight = params.height;
        listView.setLayoutParams(params);
    }

    /**
     * Rebuilds only when a deal was stored by an earlier invalidate. A disabled low price is still
     * stored, but the show flag is not cleared.
     */
    public void ininvalidateLowPrice(DealLowPrice dealLowPrice, List<EuropeCountry> mEuropeCountryData) {
        if (dealDetail != null && dealDetail.getHead_info() != null) {
            dealDetail.getHead_info().setLowPrice(dealLowPrice);
            if (dealLowPrice.isEnable()) {
                dealDetail.getHead_info().setShowLowPrice(true);
            }
            invalidate(dealDetail, mEuropeCountryData);
        }
    }

    public int getContentHeight() {
        // Adds 16 dp to the measured list height.
        return mListViewHeight + DensityUtil.dip2px(getActivity(), 16);
    }

    public void refresh() {
        // Redraws rows from the current data without building the list again or measuring it.
        mAdapter.notifyDataSetChanged();
    }
}
