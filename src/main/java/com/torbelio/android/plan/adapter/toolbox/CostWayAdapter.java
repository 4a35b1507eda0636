/*
 * Shows a flat list of ItemObjBean rows as grouped expenses. Object type 10 rows become pay-mode
 * headers. Type 11 rows become cost lines, or empty placeholders when the cost's isWayShow flag is
 * false, and every other type becomes a group footer. getItemViewType picks one of four view types
 * and onCreateViewHolder inflates the matching layout into a private holder. onBindViewHolder
 * passes the position on, and each holder reads its row straight from the shared mData list; the
 * adapter never changes the show flags itself and only reports taps through the registered click
 * and long-click listeners.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.ExRecyclerViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostCate;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.List;

public class CostWayAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; the title and
     * cost codes are public, the hidden and bottom codes private.
     */
    public static final int TYPE_COST       = 1;
    private static final int TYPE_HIDDEN    = 3;
    private static final int TYPE_BOTTOM    = 2;
    public static final int TYPE_TITLE      = 0;
    /**
     * Rows in display order. The holders index this list by position, and getItemCount reads its
     * size directly, so it must be set before the RecyclerView asks for the item count.
     */
    private List<ItemObjBean> mData;
    private LayoutInflater mLayoutInflater;
    /**
     * Unit name of the system default currency, read once when the adapter is built. Header totals
     * and converted amounts are labelled with it, and a cost in this same currency hides its
     * converted line.
     */
    private String mDefaultCurrency;
    private OnItemViewClickListener mOnItemViewClickLisn;
    private OnItemViewLongClickListener mOnItemViewLongClickLisn;

    /**
     * Leaves mData null, so setData has to be called before the list is laid out.
     */
    public CostWayAdapter(Context context) {
        mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public CostWayAdapter(Context context, List<ItemObjBean> data) {
        mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name;
        mLayoutInflater = LayoutInflater.from(context);
        mData = data;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so a refresh has to be
     * triggered separately.
     */
    public void setData(List<ItemObjBean> data){
        mData = data;
    }

    /**
     * Returns the row's Cost, or null when no list is set, the position is out of range or the
     * lookup throws; header and footer rows give whatever their getCost returns.
     */
    public Cost getItem(int position) {
        if (mData == null) {
            return null;
        }
        try {
            return mData.get(position).getCost();
        } catch (Exception e) {
            return null;
        }
    }

    public List<ItemObjBean> getData() {
        return mData;
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ExRecyclerViewHolderBase holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                holder = new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_section_cost_title,
                        viewGroup, false));
                break;
            case TYPE_COST:
                holder = new CostItemViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_info,
                        viewGroup, false));
                break;
            case TYPE_BOTTOM:
                holder = new BottomViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_bottom,
                        viewGroup, false));
                break;
            case TYPE_HIDDEN:
                holder = new HiddenViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_hidden,
                        viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ExRecyclerViewHolderBase viewHolder, int position) {
        // Delegates binding to the holder together with the row index; each holder below reads its
        // row from mData through mPosition.
        viewHolder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a type 11 row whose cost has isWayShow false maps to TYPE_HIDDEN, so the costs
        // of a collapsed group stay in the list but use the empty hidden layout.
        ItemObjBean data = mData.get(position);
        // 10: pay-mode section, 11: cost item
        if (data.getObjType() == 10) {
            return TYPE_TITLE;
        } else if (data.getObjType() == 11) {
            if (data.getCost().isWayShow()) {
                return TYPE_COST;
            } else {
                return TYPE_HIDDEN;
            }
        } else {
            return TYPE_BOTTOM;
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickLisn) {
        mOnItemViewClickLisn = onItemViewClickLisn;
    }

    public void setOnItemViewLongClickListener(
            OnItemViewLongClickListener onItemViewLongClickListener) {
        mOnItemViewLongClickLisn = onItemViewLongClickListener;
    }

    /**
     * Called from the holders' click handlers; the tap is dropped when no listener is registered.
     */
    protected void callbackOnItemViewClickListener(int position, View v) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(position, v);
        }
    }

    protected void callbackOnItemViewLongClickListener(int position, View v) {
        if (mOnItemViewLongClickLisn != null) {
            mOnItemViewLongClickLisn.onItemViewLongClick(position, v);
        }
    }

    /**
     * item——折叠隐藏的花费项
     */
    private class HiddenViewHolder extends ExRecyclerViewHolderBase {
        public HiddenViewHolder(View convertView) {
            super(convertView);
        }

        /**
         * Placeholder rows carry nothing to look up or bind, so the inflated layout is shown as it
         * is.
         */
        @Override
        protected void initConvertView(View convertView) {

        }

        @Override
        protected void invalidateConvertView() {

        }
    }

    /**
     * item——分组底部
     */
    private class BottomViewHolder extends ExRecyclerViewHolderBase {
        public BottomViewHolder(View convertView) {
            super(convertView);
        }

        /**
         * Footer rows carry no data, so nothing is looked up or bound.
         */
        @Override
        protected void initConvertView(View convertView) {

        }

        @Override
        protected void invalidateConvertView() {

        }
    }


    /**
     * Binds a pay-mode header: the pay name, the group total in the default currency, and an arrow
     * for the group's open state.
     */
    private class TitleViewHolder extends ExRecyclerViewHolderBase {
        private TextView  tvTitle;
        private TextView  tvSpend;
        private ImageView ivArrow;
        private View      rlRoot;

        public TitleViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        protected void initConvertView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvSpend = (TextView) convertView.findViewById(R.id.tvSpend);
            ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            rlRoot = convertView.findViewById(R.id.rlRoot);
            // The listener reads mPosition at the moment of the tap, so it reports the row the
            // recycled holder currently shows rather than the row it was created for.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            // Header rows keep their data in getCostCate; when it is missing the method returns
            // without touching the views.
            CostCate cost = mData.get(mPosition).getCostCate();
            if (cost == null) {
                return;
            }
            tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(cost.getCateSpend()));
            tvTitle.setText(Cost.getPayName(cost.getPay_mode()));
            // A down arrow marks an open group (isShow true) and a right arrow a collapsed one.
            if (cost.isShow()) {
                ivArrow.setImageResource(R.drawable.ic_arrow_down);
            } else {
                ivArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        }
    }

    /**
     * Binds one visible cost line: category icon, title with an optional picture marker, the
     * amount in its own currency, the converted amount, an optional message and a divider.
     */
    private class CostItemViewHolder extends ExRecyclerViewHolderBase {
        private View      rlBg;
        private TextView  tvTitle;
        private TextView  tvSpend;
        private TextView  tvSpendRmb;
        private TextView  tvInfo;
        private View      rlInfo;
        private View      rlSpendRmb;
        private ImageView ivIcon;
        private Drawable  rightDrawable;
        private View      line;

        public CostItemViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        protected void initConvertView(View convertView) {
            ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvSpendRmb = (TextView) convertView.findViewById(R.id.tvSpendRmb);
            tvSpend = (TextView) convertView.findViewById(R.id.tvSpend);
            tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
            rlInfo = convertView.findViewById(R.id.rlInfo);
            rlSpendRmb = convertView.findViewById(R.id.rlSpendRmb);
            rlBg = convertView.findViewById(R.id.rlBg);
            line = convertView.findViewById(R.id.line);

            // The picture marker is loaded once per holder and sized to its minimum bounds,
            // because setCompoundDrawables draws nothing for a drawable whose bounds were never
            // set.
            rightDrawable = tvTitle.getContext()
                    .getResources()
                    .getDrawable(R.drawable.ic_cost_list_image);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            // Below Lollipop the pressed-state selector is applied in code; on later versions the
            // background from the layout is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
            rlBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            // Returning true consumes the long press, so an ordinary click does not also fire
            // after it.
            rlBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    return true;
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            // Cost rows read getCost; a row without one returns early and keeps the recycled
            // content.
            Cost cost = mData.get(mPosition).getCost();
            if (cost == null) {
                return;
            }
            ivIcon.setImageResource(Cost.getCategoryRes(cost.getType()));
            tvTitle.setText(cost.getTitle());
            // The amount is unit price times count. For example, spend 12.5 with counts 2 shows
            // the cost's currency followed by NumberUtil's formatting of 25.0. The converted line
            // instead shows getSpend_currency labelled with the default currency.
            tvSpend.setText(
                    cost.getCurrency() + " " + NumberUtil.numberFormat(cost.getSpend() * cost.getCounts()));
            tvSpendRmb.setText(
                    tvSpendRmb.getResources().getString(R.string.txt_equivalentr) + mDefaultCurrency + " " + NumberUtil.numberFormat(
                            cost.getSpend_currency()));
            // Both branches set the drawable and its padding, so a recycled row never keeps the
            // marker or the 7dp gap from the row it showed before.
            if (CollectionUtil.isEmpty(cost.getPiclist())) {
                tvTitle.setCompoundDrawables(null, null, null, null);
                tvTitle.setCompoundDrawablePadding(0);
            } else {
                tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
                tvTitle.setCompoundDrawablePadding(DensityUtil.dip2px(7.0F));
            }
            // Each branch sets both RelativeLayout rules, 1 to apply and 0 to clear, because
            // recycled views keep the rules of their last row. With no message the title is
            // centred vertically; with one it is aligned to the parent's bottom.
            if (TextUtil.isEmpty(cost.getMessage())) {
                ViewUtil.goneView(rlInfo);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                tvTitle.setLayoutParams(layoutParams);
            } else {
                ViewUtil.showView(rlInfo);
                tvInfo.setText(cost.getMessage());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                tvTitle.setLayoutParams(layoutParams);
            }
            // The cost currency is trimmed before comparing, so a trailing space still matches the
            // default. A match hides the converted line and centres the amount; otherwise the
            // amount is bottom-aligned in the same way as the title.
            if (mDefaultCurrency.equals(cost.getCurrency().trim())) {
                ViewUtil.goneView(rlSpendRmb);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSpend.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 1);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                tvSpend.setLayoutParams(layoutParams);
            } else {
                ViewUtil.showView(rlSpendRmb);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSpend.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                tvSpend.setLayoutParams(layoutParams);
            }
            // The divider is hidden when no cost row follows, so it only separates costs inside
            // one group.
            if (checkIsRealLastChild()) {
                ViewUtil.hideView(line);
            } else {
                ViewUtil.showView(line);
            }

        }

        /**
         * Worked through: with 5 rows and mPosition 4, 4 < 5, so the row is last. With mPosition 3
         * it checks row 4, and only object type 11 there keeps the divider; a following collapsed
         * cost is also type 11, so it counts as a following cost.
         */
        private boolean checkIsRealLastChild() {
            if (getItemCount() - 1 < mPosition + 1) {
                return true;
            }
            // the next row is not a cost item
            return mData.get(mPosition + 1).getObjType() == 11 ? false : true;
        }
    }
}
