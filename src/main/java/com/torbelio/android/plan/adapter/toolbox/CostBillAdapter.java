/*
 * Displays a cost-sharing summary as a RecyclerView list in which each member header row is
 * followed by that member's bill rows and a blank spacer row. The caller supplies a flat list of
 * ItemObjBean. getItemViewType maps each entry to a header, a visible bill, a collapsed bill
 * placeholder or a spacer, and onCreateViewHolder inflates the matching layout. Each holder then
 * reads its own entry from mData by position when bound. Taps on header and bill rows go through
 * the shared click callback, so the owner of the adapter decides what a tap does. Amounts are
 * shown in the system default currency, which is read once when the adapter is built.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.ExRecyclerViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CostBill;
import com.torbelio.android.plan.bean.CostBillMember;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.ArrayList;
import java.util.List;

public class CostBillAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {

    public static final int TYPE_TITLE  = 0;
    public static final int TYPE_COST   = 1;
    private static final int TYPE_BOTTOM = 2;//用来实现分隔效果
    private static final int TYPE_HIDDEN = 3;//账单项收起时的占位item


    private LayoutInflater mLayoutInflater;
    private List<ItemObjBean> mData;

    /**
     * Unit name of the system default currency, prefixed to every amount; it is read once in the
     * constructor, so a later change of the preference shows only in a new adapter.
     */
    private String mDefaultCurrency;

    private OnItemViewClickListener       mOnItemViewClickLisn;
    private OnItemViewLongClickListener   mOnItemViewLongClickLisn;


    public CostBillAdapter(Context context) {
        mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name;
        mData = new ArrayList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }


    public void setData(List<ItemObjBean> data) {
        // The list is kept by reference and no change is signalled here, so the caller must notify
        // the adapter after replacing or editing it.
        mData = data;
    }

    public List<ItemObjBean> getData() {
        return mData;
    }


    /**
     * Returns null instead of throwing when there is no list, when the index is out of range, or
     * when getBill itself fails, so callers can pass any position.
     */
    public CostBill getItem(int position) {
        if (mData == null) {
            return null;
        }
        try {
            return mData.get(position).getBill();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the four constants, which getItemViewType never
        // returns.
        ExRecyclerViewHolderBase holder = null;
        switch (viewType){
            case TYPE_TITLE:
                holder = new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_section_cost_title_icon, parent,false));
                break;
            case TYPE_COST:
                holder = new CostItemViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_bill_info, parent,false));
                break;
            case TYPE_BOTTOM:
                holder =new BottomViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_bottom, parent,false));
                break;
            case TYPE_HIDDEN:
                holder =new HiddenViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_hidden, parent,false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ExRecyclerViewHolderBase holder, int position) {
            // Each holder reads its data from mData through mPosition, so the position passed here
            // decides both what is drawn and which index its clicks report.
            holder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemObjBean itemObjBean = mData.get(position);
        // 14: 成员, 15: 账单
        if (itemObjBean.getObjType() == 14) {
            return TYPE_TITLE;
        }else if (itemObjBean.getObjType() == 15){
            // A bill whose isShow is false still takes a slot in the list but is drawn with the
            // empty placeholder layout, so collapsing a member does not remove entries from mData.
            return itemObjBean.getBill().isShow()? TYPE_COST:TYPE_HIDDEN;
        }else{
            // Any type other than 14 or 15 becomes the spacer that closes a member's group.
            return TYPE_BOTTOM;
        }
    }


    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickLisn) {
        mOnItemViewClickLisn = onItemViewClickLisn;
    }


    public void setOnItemViewLongClickListener(OnItemViewLongClickListener onItemViewLongClickLisn) {
        mOnItemViewLongClickLisn = onItemViewLongClickLisn;
    }


    /**
     * With no listener registered the tap is ignored.
     */
    protected void callbackOnItemViewClickListener(int position, View convertView) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(position, convertView);
        }
    }

    protected void callbackOnItemViewLongClickListener(int position, View convertView) {
        if (mOnItemViewLongClickLisn != null) {
            mOnItemViewLongClickLisn.onItemViewLongClick(position, convertView);
        }
    }




    /**
     * 消费条目 所有成员
     */
    private class CostItemViewHolder extends ExRecyclerViewHolderBase {

        private View     rlBg;
        private View     line;
        private TextView tvTitle;
        private TextView tvSpend;
        private TextView tvHead;
        private TextView tvBill;


        public CostItemViewHolder(View itemView) {
            super(itemView);
        }



        @Override
        protected void initConvertView(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSpend = (TextView) view.findViewById(R.id.tvSpend);
            tvHead = (TextView) view.findViewById(R.id.tvHead);
            tvBill = (TextView) view.findViewById(R.id.tvBill);
            rlBg = view.findViewById(R.id.rlBg);
            line = view.findViewById(R.id.line);

            // Below API 21 the row background is swapped for a pressed-state selector; on newer
            // versions the background from the layout is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
            rlBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition,v);
                }
            });
        }



        @Override
        protected void invalidateConvertView() {
            // Looks up the entry again on every bind instead of caching it, because recycled
            // holders move between positions.
            final CostBill bill = mData.get(mPosition).getBill();
            if (bill == null) {
                return;
            }

            // Compares the member who owns the group with the bill's payer to decide which side of
            // the debt the owner is on; the sign of spend then picks the wording.
            String startUserId = bill.getCostMember().getBiller().getId();
            String endUserId = bill.getPayer().getId();
            //考虑是我付款的情况 还是 我收款的情况
            if (startUserId.equals(endUserId)) {
                // Same person, spend >= 0: shown in green with the from/recover strings and the
                // amount as is.
                if (bill.getSpend() >= 0) {
                    tvHead.setText(R.string.txt_from);
                    tvBill.setText(R.string.txt_recover);
                    tvHead.setTextColor(tvHead.getResources().getColorStateList(R.color.green_txt41));
                    tvBill.setTextColor(tvHead.getResources().getColorStateList(R.color.green_txt41));
                    tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(bill.getSpend()));
                } else {
                    tvHead.setText(R.string.txt_cost_to);
                    tvBill.setText(R.string.txt_cost_payback);
                    tvHead.setTextColor(tvHead.getResources().getColorStateList(R.color.blue_cost_bill));
                    tvBill.setTextColor(tvHead.getResources().getColorStateList(R.color.blue_cost_bill));
                    // The amount is negated so it always displays as positive; for example a spend
                    // of -25 shows as 25 with the to/payback wording in blue.
                    tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(-bill.getSpend()));
                }

                // When the owner is the payer, the other party named on the row is the debtor.
                tvTitle.setText(bill.getDebtor().getUsername());
            } else {
                // Different people: the mapping is inverted, so a non-negative spend uses the blue
                // to/payback wording and a negative one uses green from/recover.
                if (bill.getSpend() >= 0) {
                    tvHead.setText(R.string.txt_cost_to);
                    tvBill.setText(R.string.txt_cost_payback);
                    tvHead.setTextColor(tvHead.getResources().getColorStateList(R.color.blue_cost_bill));
                    tvBill.setTextColor(tvHead.getResources().getColorStateList(R.color.blue_cost_bill));
                    tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(bill.getSpend()));
                } else {
                    tvHead.setText(R.string.txt_from);
                    tvBill.setText(R.string.txt_recover);
                    tvHead.setTextColor(tvHead.getResources().getColorStateList(R.color.green_txt41));
                    tvBill.setTextColor(tvHead.getResources().getColorStateList(R.color.green_txt41));
                    tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(-bill.getSpend()));
                }
                // Here the other party named on the row is the payer.
                tvTitle.setText(bill.getPayer().getUsername());
            }
            // The divider under a bill row is hidden when no further bill follows in the same
            // group.
            if (checkIsRealLastChild()){
                ViewUtil.hideView(line);
            }else {
                ViewUtil.showView(line);
            }

        }


        /**
         * Returns true when the next position is past the end or holds anything other than a bill.
         * For example, with 6 items, position 5 has next 6 > 5 and returns true.
         */
        private boolean checkIsRealLastChild(){
            int next = mPosition+1;
            if ((getItemCount()-1)<next){
                return true;
            }
            // Collapsed bills still have object type 15, so a visible bill followed by a collapsed
            // one keeps its divider.
            if (getData().get(next).getObjType()==15){
                return false;
            }
            return true;
        }
    }



    /**
     * 账单项收起时的占位item
     */
    private class HiddenViewHolder extends ExRecyclerViewHolderBase {

        /**
         * Binds nothing; the placeholder layout alone stands in for a collapsed bill.
         */
        public HiddenViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View view) {

        }

        @Override
        protected void invalidateConvertView() {

        }
    }


    /**
     * 成员分组底部的空白item，用于分隔
     */
    private class BottomViewHolder extends ExRecyclerViewHolderBase {

        /**
         * Binds nothing; only the inflated layout provides the gap after a group.
         */
        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View view) {

        }

        @Override
        protected void invalidateConvertView() {

        }
    }


    /**
     * 成员item
     */
    private class TitleViewHolder extends ExRecyclerViewHolderBase {

        private View rlRoot;

        private SimpleDraweeView sdvIcon;
        private TextView tvTitle;
        private TextView tvSpend;
        private TextView tvBill;
        private ImageView ivArrow;

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View view) {
            sdvIcon = (SimpleDraweeView) view.findViewById(R.id.sdvIcon);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvSpend = (TextView) view.findViewById(R.id.tvSpend);
            tvBill = (TextView) view.findViewById(R.id.tvBill);
            ivArrow = (ImageView) view.findViewById(R.id.ivArrow);

            rlRoot = view.findViewById(R.id.rlRoot);
            // The whole header row reports its position through the shared click callback, the
            // same one the bill rows use, so the listener must tell headers and bills apart by
            // position or view type.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition,v);
                }
            });

            // tvBill is made visible once when the holder is created and is never hidden
            // afterwards, so every header shows its label.
            ViewUtil.showView(tvBill);
        }

        @Override
        protected void invalidateConvertView() {
            // Header rows carry a CostBillMember instead of a CostBill, so the entry is read with
            // getCostBillMember.
            final CostBillMember item = mData.get(mPosition).getCostBillMember();
            if (item == null) {
                return;
            }
            sdvIcon.setImageURI(item.getBiller().getAvatarUri());
            tvTitle.setText(item.getBiller().getUsername());
            // A non-negative balance gets the recover title and a negative one gets the payback
            // title with the amount negated; for example -40 is shown as 40.
            if (item.getSpend() >= 0) {
                tvBill.setText(R.string.txt_title_recover);
                tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(item.getSpend()));
            } else {
                tvBill.setText(R.string.txt_title_payback);
                tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(-item.getSpend()));
            }

            // The down arrow marks a member whose bills are expanded and the right arrow marks one
            // that is collapsed, matching the isShow flag that getItemViewType checks on each
            // bill.
            if (item.isShow()){
                ivArrow.setImageResource(R.drawable.ic_arrow_down);
            }else{
                ivArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        }
    }
}
