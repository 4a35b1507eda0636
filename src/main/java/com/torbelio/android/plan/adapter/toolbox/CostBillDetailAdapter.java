/*
 * Shows the details of a single bill in a ListView: a title row with the debtor, the payer and the
 * total, followed by one row per shared cost. The object type of each ItemObjBean is used directly
 * as the view type, so a title must have type 0 and a cost type 1. getView creates or reuses a
 * holder through getViewHolder and the view's tag, then binds it by position. Cost rows show the
 * amount in its own currency plus, when that currency differs from the system default, an amount
 * converted through CurrencyService. Clicks and long clicks on cost rows go to the callbacks that
 * ExAdapter provides.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostBill;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.manager.database.services.CurrencyService;

public class CostBillDetailAdapter extends ExAdapter<ItemObjBean> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_COST = 1;

    private String mDefaultCurrency;

    private CurrencyService mCurrencyService;

    public CostBillDetailAdapter() {
        // The default currency is read once here and is used both as the conversion target and to
        // decide whether the converted line is shown.
        mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name;
        mCurrencyService = new CurrencyService();
    }


    @Override
    public int getViewTypeCount() {
        // ListView expects view types in the range 0 to count - 1; this count of 2 matches the
        // only object types handled, 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // There is no mapping step, so an object type other than 0 or 1 has no matching case in
        // getView or getViewHolder.
        return getItem(position).getObjType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder = null;
        if (convertView == null) {
            // A new row gets its holder from the item's type, inflates that holder's layout, and
            // stores the holder in the view's tag so later calls can reuse it.
            holder = getViewHolder(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            // ListView only passes back a view of the same type, so the tag is the holder created
            // for that type.
            switch (getItemViewType(position)) {
                case TYPE_TITLE:
                    holder = (TitleViewHolder) convertView.getTag();
                    break;
                case TYPE_COST:
                    holder = (ItemViewHolder) convertView.getTag();
                    break;
            }
            // The views are looked up again and the click listeners attached again on every reuse,
            // not only when the row is created.
            holder.initConvertView(convertView);
        }
        holder.invalidateConvertView(position);
        return convertView;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        ExViewHolder holder = null;
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                holder = new TitleViewHolder();
                break;
            case TYPE_COST:
                holder = new ItemViewHolder();
                break;
        }
        return holder;
    }

    class TitleViewHolder extends ExViewHolderBase {

        private TextView tvTitle;
        private TextView tvSpend;

        @Override
        public void initConvertView(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSpend = (TextView) view.findViewById(R.id.tvSpend);
        }

        @Override
        public void invalidateConvertView() {
            // For a title row the object data is a CostBill; the total is shown with its sign as
            // stored, unlike the summary list, which negates negative amounts.
            final CostBill bill = (CostBill) getItem(mPosition).getObjData();
            if (bill == null) {
                return;
            }
            // The title is one formatted string that combines the debtor's name and the payer's
            // name.
            tvTitle.setText(tvTitle.getResources().getString(R.string.txt_format_details, bill.getDebtor().getUsername(), bill.getPayer().getUsername()));
            tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(bill.getSpend()));
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_section_cost_bill_title;
        }
    }

    class ItemViewHolder extends ExViewHolderBase {

        private View rlInfo;
        private ImageView ivIcon;
        private TextView tvTitle;
        private TextView tvSpend;
        private View rlBg;
        private TextView tvInfo;
        private View rlSpendRmb;
        private TextView tvSpendRmb;
        private View line;

        @Override
        public void initConvertView(View view) {
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSpendRmb = (TextView) view.findViewById(R.id.tvSpendRmb);
            tvSpend = (TextView) view.findViewById(R.id.tvSpend);
            tvInfo = (TextView) view.findViewById(R.id.tvInfo);
            rlInfo = view.findViewById(R.id.rlInfo);
            rlBg = view.findViewById(R.id.rlBg);
            rlSpendRmb = view.findViewById(R.id.rlSpendRmb);
            line = view.findViewById(R.id.line);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
            rlBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition,v);
                }
            });
            // Returning true consumes the long press, so a normal click does not also fire when
            // the finger lifts.
            rlBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition,v);
                    return true;
                }
            });

        }

        @Override
        public void invalidateConvertView() {
            // For a cost row the object data is a CostMembersEntity, and both the category icon
            // and the amounts come from it.
            final CostMembersEntity cost = (CostMembersEntity) getItem(mPosition).getObjData();
            if (cost == null) {
                return;
            }
            ivIcon.setImageResource(Cost.getCategoryRes(cost.getCost().getType()));
            tvTitle.setText(cost.getTitle());
            tvSpend.setText(cost.getCurrency() + " " + NumberUtil.numberFormat(cost.getSpend()));
            // findSpendByNames converts spend from the cost's currency into the default currency;
            // the result is always computed, even when the line is then hidden.
            tvSpendRmb.setText(tvSpendRmb.getResources().getString(R.string.txt_equivalentr) + mDefaultCurrency + " " + NumberUtil.numberFormat(mCurrencyService.findSpendByNames(cost.getCurrency(), mDefaultCurrency, cost.getSpend())));

            // Both RelativeLayout rules are set on every bind, with 0 removing one, because a
            // recycled row may still carry the layout of a row with or without a message. With no
            // message the title is centred vertically; with one it sits at the bottom, above the
            // info line.
            if (TextUtil.isEmpty(cost.getMessage())) {
                ViewUtil.goneView(rlInfo);
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvTitle.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
                tvTitle.setLayoutParams(layoutParams);
            } else {
                ViewUtil.showView(rlInfo);
                tvInfo.setText(cost.getMessage());
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)tvTitle.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL,0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,1);
                tvTitle.setLayoutParams(layoutParams);
            }

            // The cost currency is trimmed before it is compared, so a value such as "X " with a
            // trailing space still counts as the default. In that case the converted line is
            // removed and the amount is centred; otherwise the amount moves to the bottom above
            // the converted line.
            if (mDefaultCurrency.equals(cost.getCurrency().trim())) {
                ViewUtil.goneView(rlSpendRmb);
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSpend.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                tvSpend.setLayoutParams(layoutParams);
            } else {
                ViewUtil.showView(rlSpendRmb);
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSpend.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                tvSpend.setLayoutParams(layoutParams);
            }



            if (checkIsRealLastChild()){
                ViewUtil.hideView(line);
            }else {
                ViewUtil.showView(line);
            }
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_child_cost_info;
        }

        /**
         * Works the same way as the bill-row check in the summary list, except that the next item
         * has to be a cost row (type 1) for the divider to stay. For example, with 4 items,
         * position 3 has next 4 > 3 and returns true.
         */
        private boolean checkIsRealLastChild(){
            int next = mPosition+1;
            if ((getCount()-1)<next){
                return true;
            }
            if (getData().get(next).getObjType()== TYPE_COST){
                return false;
            }
            return true;
        }
    }

}
