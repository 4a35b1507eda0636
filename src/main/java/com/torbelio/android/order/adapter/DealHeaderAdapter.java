/*
 * Drives a ListView of mixed deal-detail objects, mapping each item to a view type by its class
 * and creating a matching holder for that type. getItemViewType, onCreateViewHolder and
 * getViewTypeCount must stay in step on the seven constants. Most holders receive the activity and
 * the click actions. The confirm holder gets only its view, and the notice holder gets a TextView
 * built in code.
 */
package com.torbelio.android.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.joy.ui.adapter.ExLvAdapter;
import com.joy.ui.adapter.ExLvViewHolder;
import com.joy.utils.DensityUtil;
import com.joy.utils.LayoutInflater;
import com.torbelio.android.order.adapter.holder.DealCommentViewHolder;
import com.torbelio.android.order.adapter.holder.DealConfirmViewHolder;
import com.torbelio.android.order.adapter.holder.DealExcelViewHolder;
import com.torbelio.android.order.adapter.holder.DealHeaderInfoViewHolder;
import com.torbelio.android.order.adapter.holder.DealHolderClickActions;
import com.torbelio.android.order.adapter.holder.DealInportNoticeViewHolder;
import com.torbelio.android.order.adapter.holder.DealSupplierViewHolder;
import com.torbelio.android.order.adapter.holder.DealValidDateViewHolder;
import com.torbelio.android.order.bean.deal.DealConfirm;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.bean.deal.DealExcl;
import com.torbelio.android.order.bean.deal.DealValidDate;
import com.torbelio.order.R;

public class DealHeaderAdapter extends ExLvAdapter<ExLvViewHolder<Object>, Object> {

    /**
     * The values run without gaps from 0 to 6, because ListView requires every view type to be
     * below getViewTypeCount.
     */
    private final int TYPE_HEADER_INFO = 0;
    private final int TYPE_SHOW_Excel = 1;
    private final int TYPE_VALID_DATE = 2;
    private final int TYPE_CONFIRM = 3;
    private final int TYPE_COMMENT = 4;
    private final int TYPE_SUPPLIER = 5;
    private final int TYPE_NOTICE = 6;

    /**
     * Handed to every holder except the confirm and notice holders, so their clicks reach the
     * caller.
     */
    private DealHolderClickActions mClickActions;
    private Activity mActivity;

    public DealHeaderAdapter(Activity activity, DealHolderClickActions clickActions) {
        mActivity = activity;
        mClickActions = clickActions;
    }

    @Override
    public int getItemViewType(int position) {
        // The first instanceof check that matches wins. An item of any other class gets -1, which
        // has no case in onCreateViewHolder and so yields null there.
        if (getItem(position) instanceof DealDetail.HeadInfoBean) {
            return TYPE_HEADER_INFO;
        } else if (getItem(position) instanceof DealExcl) {
            return TYPE_SHOW_Excel;
        } else if (getItem(position) instanceof DealValidDate) {
            return TYPE_VALID_DATE;
        } else if (getItem(position) instanceof DealConfirm) {
            return TYPE_CONFIRM;
        } else if (getItem(position) instanceof DealDetail.CommentBean) {
            return TYPE_COMMENT;
        } else if (getItem(position) instanceof DealDetail.SupplierBean) {
            return TYPE_SUPPLIER;
        } else if (getItem(position) instanceof DealDetail.InportNoticeBean) {
            return TYPE_NOTICE;
        }
        return -1;
    }


    @Override
    public ExLvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated against the parent with attach set to false, so it gets
        // parent-typed layout params without being added to the parent.
        switch (viewType) {
            case TYPE_HEADER_INFO: {
                return new DealHeaderInfoViewHolder(LayoutInflater.inflate(parent
                        .getContext(), R.layout.qyorder_item_deal_header_info, parent, false),
                        mActivity, mClickActions);
            }
            case TYPE_SHOW_Excel: {
                return new DealExcelViewHolder(LayoutInflater.inflate(parent
                        .getContext(), R.layout.qyorder_item_deal_excel_container, parent, false),
                        mActivity, mClickActions);
            }
            case TYPE_VALID_DATE: {
                return new DealValidDateViewHolder(LayoutInflater.inflate(parent
                        .getContext(), R.layout.qyorder_item_deal_valid_date, parent, false),
                        mActivity, mClickActions);
            }
            case TYPE_CONFIRM: {
                return new DealConfirmViewHolder(LayoutInflater.inflate(parent
                        .getContext(), R.layout.qyorder_item_deal_confirm, parent, false));
            }
            case TYPE_COMMENT: {
                return new DealCommentViewHolder(LayoutInflater.inflate(parent
                        .getContext(), R.layout.qyorder_item_deal_comment, parent, false),
                        mActivity, mClickActions);
            }
            case TYPE_SUPPLIER: {
                return new DealSupplierViewHolder(LayoutInflater.inflate(parent
                        .getContext(), R.layout.qyorder_item_deal_supplier, parent, false),
                        mActivity, mClickActions);
            }
            // The notice holder needs no layout file; its view is the TextView from
            // getInportNoticeContentView.
            case TYPE_NOTICE:
                return new DealInportNoticeViewHolder(getInportNoticeContentView
                        (mActivity),
                        mActivity);
        }
        return null;
    }

    /**
     * Uses AbsListView.LayoutParams because the TextView is itself the list item. It has 16dp
     * padding on every side, and its 14 text size is in dip, so it ignores the user's font scale.
     * setLineSpacing(1, 1) adds 1px between lines with a multiplier of 1.
     */
    private TextView getInportNoticeContentView(Context context) {
        int padding16 = DensityUtil.dip2px(context, 16);
        TextView textView = new TextView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(params);
        textView.setPadding(padding16, padding16, padding16, padding16);
        textView.setBackgroundColor(context.getResources().getColor(R.color.bg_inpot_notice));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(context.getResources().getColor(R.color.txt_color_cc1f2023));
        textView.setLineSpacing(1, 1);
        return textView;
    }

    /**
     * Must equal the number of TYPE_ constants; adding a type without raising this breaks ListView
     * recycling.
     */
    @Override
    public int getViewTypeCount() {
        return 7;
    }
}
