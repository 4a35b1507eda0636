/*
 * Renders a flat list of ItemObjBean rows as cost categories with their costs in a RecyclerView.
 * getItemViewType maps object type 10 to a category header and 11 to a cost row, or to an empty
 * hidden row when the cost's isCateShow is false; every other type becomes a bottom row, and
 * onCreateViewHolder inflates the matching layout. Each holder binds itself from the shared mData
 * list and mDefaultCurrency when onBindViewHolder passes it a position. Header clicks, cost row
 * clicks and cost row long clicks go to optional listeners through two protected callbacks. The
 * adapter never toggles a category itself: the caller changes the data and notifies the adapter.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.Cost;
import com.torbelio.android.plan.bean.CostCate;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.ArrayList;
import java.util.List;

public class CostCateAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {

    /**
     * View type constants. TITLE and COST are public so callers can compare them with
     * getItemViewType results; BOTTOM and HIDDEN are used only inside the adapter.
     */
    private static final int    TYPE_BOTTOM = 2;
    public static final int     TYPE_COST   = 1;
    private static final int    TYPE_HIDDEN = 3;
    public static final int     TYPE_TITLE  = 0;

    private LayoutInflater      mLayoutInflater;
    private List<ItemObjBean>    mData       = new ArrayList<>();
    /**
     * Read once from the common preferences when the adapter is built, so a later change of the
     * default currency is not seen by this instance. It prefixes header totals and converted
     * amounts, and cost rows compare their own currency against it.
     */
    private String              mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name;
    private OnItemViewClickListener     mOnItemViewClickLisn;
    private OnItemViewLongClickListener mOnItemViewLongClickLisn;

    public CostCateAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public CostCateAdapter(Context context, List<ItemObjBean> data) {
        mLayoutInflater = LayoutInflater.from(context);
        // Keeps the caller's list by reference, so later edits the caller makes to it, and clear()
        // here, act on the same list.
        mData = data;
    }

    public void setData(List<ItemObjBean> data) {
        // Replaces the list without notifying, so the caller must call notifyDataSetChanged or a
        // finer notify method afterwards.
        mData = data;
    }

    public List<ItemObjBean> getData() {
        return mData;
    }

    /**
     * Any exception from the lookup, such as an out-of-range index, is swallowed and null is
     * returned, so callers must check for null.
     */
    public Cost getItem(int position) {
        if (null == mData) {
            return null;
        }
        try {
            return mData.get(position).getCost();
        } catch (Exception e) {
        }
        return null;
    }

    public void clear() {
        // Empties the shared list itself, which also empties a list handed in by the caller, then
        // redraws everything.
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_section_cost_title_icon, parent, false));

            case TYPE_COST:
                return new CostItemViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_info_noicon, parent, false));

            case TYPE_BOTTOM:
                return new BottomViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_bottom, parent, false));

            case TYPE_HIDDEN:
                return new HiddenViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_hidden, parent, false));
        }
        // Reached only for a view type outside 0 to 3, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(ExRecyclerViewHolderBase holder, int position) {
        // The adapter holds no per-type binding logic; each holder reads its own row from mData
        // using the position.
        holder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Worked mapping: object types 10, 11, 11 followed by any other value give TITLE, then
        // COST or HIDDEN for each cost depending on isCateShow, then BOTTOM.
        ItemObjBean vo = mData.get(position);
        if (vo.getObjType() == 10) {
            return TYPE_TITLE;

        } else if (vo.getObjType() == 11) {
            Cost model = vo.getCost();
            // A collapsed category keeps its cost rows in the list but gives them the empty hidden
            // layout, so the positions of later rows do not move when a category toggles.
            if (model.isCateShow()) {
                return TYPE_COST;
            } else {
                return TYPE_HIDDEN;
            }

        } else {
            return TYPE_BOTTOM;
        }
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        mOnItemViewClickLisn = onItemViewClickListener;
    }

    public void setOnItemViewLongClickListener(OnItemViewLongClickListener onItemViewLongClickListener) {
        mOnItemViewLongClickLisn = onItemViewLongClickListener;
    }

    /**
     * Used by every holder; it does nothing when no listener has been set.
     */
    protected void callbackOnItemViewClickListener(int position, View v) {
        if (null != mOnItemViewClickLisn) {
            mOnItemViewClickLisn.onItemViewClick(position, v);
        }
    }

    protected void callbackOnItemViewLongClickListener(int position, View v) {
        if (null != mOnItemViewLongClickLisn) {
            mOnItemViewLongClickLisn.onItemViewLongClick(position, v);
        }
    }

    private class TitleViewHolder extends ExRecyclerViewHolderBase {

        private SimpleDraweeView sdvIcon;
        private TextView         tvTitle;
        private TextView         tvSpend;
        private ImageView        ivArrow;
        private View             rlRoot;

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View root) {
            sdvIcon = (SimpleDraweeView) root.findViewById(R.id.sdvIcon);
            tvTitle = (TextView) root.findViewById(R.id.tvTitle);
            tvSpend = (TextView) root.findViewById(R.id.tvSpend);
            ivArrow = (ImageView) root.findViewById(R.id.ivArrow);

            rlRoot = root.findViewById(R.id.rlRoot);
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads mPosition when the click happens, not when the holder was
                    // created, so a recycled holder reports its current row.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            // A header whose CostCate is null returns early, leaving whatever a recycled view last
            // displayed.
            CostCate type = mData.get(mPosition).getCostCate();
            if (null == type) {
                return;
            }
            // The category total is always labelled with the default currency, followed by a space
            // and the formatted getCateSpend value.
            tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(type.getCateSpend()));

            sdvIcon.setImageResource(Cost.getCategoryRes(type.getType()));
            tvTitle.setText(Cost.getCategoryName(type.getType()));

            // The arrow points down when the category is expanded and right when it is collapsed.
            // Both branches set an image because a recycled holder keeps its previous one.
            if (type.isShow()) {
                ivArrow.setImageResource(R.drawable.ic_arrow_down);
            } else {
                ivArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        }
    }

    private class CostItemViewHolder extends ExRecyclerViewHolderBase {

        private TextView tvTitle;
        private TextView tvSpendRmb;
        private TextView tvSpend;
        private TextView tvInfo;
        private View     rlInfo, rlBg;

        private View rlSpendRmb, line;
        private Drawable rightDrawable;

        public CostItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View root) {
            tvTitle = (TextView) root.findViewById(R.id.tvTitle);
            tvSpendRmb = (TextView) root.findViewById(R.id.tvSpendRmb);
            tvSpend = (TextView) root.findViewById(R.id.tvSpend);
            tvInfo = (TextView) root.findViewById(R.id.tvInfo);
            rlInfo = root.findViewById(R.id.rlInfo);
            rlBg = root.findViewById(R.id.rlBg);
            line = root.findViewById(R.id.line);

            rlSpendRmb = root.findViewById(R.id.rlSpendRmb);

            // Loaded once per holder. setBounds is needed because setCompoundDrawables draws with
            // the drawable's own bounds, which are empty until set.
            rightDrawable = tvTitle.getContext().getResources().getDrawable(R.drawable.ic_cost_list_image);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

            // Below API 21 the row background is replaced by a selector resource; on later
            // versions the layout's own background is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
            rlBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            rlBg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    // Returning true consumes the long press, so no click is delivered for the
                    // same touch.
                    return true;
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            Cost model = mData.get(mPosition).getCost();
            if (null == model) {
                return;
            }

            // Visibility is restored explicitly because a recycled holder may have been gone. A
            // hidden cost returns early and skips every other field.
            if (model.isCateShow()) {
                ViewUtil.showView(rlBg);
            } else {
                ViewUtil.goneView(rlBg);
                return;
            }

            tvTitle.setText(model.getTitle());

            // Shows the amount times the count in the cost's own currency. For example, spend 12.5
            // with counts 3 passes 37.5 to numberFormat.
            tvSpend.setText(model.getCurrency() + " " + NumberUtil.numberFormat(model.getSpend()*model.getCounts()));
            // The converted total comes from getSpend_currency, with the txt_equivalentr text and
            // the default currency in front of it.
            tvSpendRmb.setText(tvSpendRmb.getResources().getString(R.string.txt_equivalentr) + mDefaultCurrency + " " + NumberUtil.numberFormat(model.getSpend_currency()));
            // With no message, the info row is gone and the title is centred vertically. With a
            // message, the title anchors to the bottom to make room for the info row. Both rules
            // are set on every bind because recycled views keep their last layout params.
            if (TextUtil.isEmpty(model.getMessage())) {
                ViewUtil.goneView(rlInfo);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                tvTitle.setLayoutParams(params);
            } else {
                ViewUtil.showView(rlInfo);
                tvInfo.setText(model.getMessage());
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                tvTitle.setLayoutParams(params);
            }
            // The model currency is trimmed before the comparison, so a value stored with
            // surrounding spaces still matches. On a match, the converted line is gone and tvSpend
            // is centred; otherwise tvSpend sits at the bottom above the converted line.
            if (mDefaultCurrency.equals(model.getCurrency().trim())) {
                ViewUtil.goneView(rlSpendRmb);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSpend.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL, 1);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                tvSpend.setLayoutParams(params);
            } else {
                ViewUtil.showView(rlSpendRmb);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvSpend.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
                tvSpend.setLayoutParams(params);
            }

            // A picture icon at the right of the title marks costs with attached pictures. Both
            // branches set the drawable and padding so that a recycled title never keeps a stale
            // icon; the 7 dp gap is converted to pixels by DensityUtil.
            if (CollectionUtil.isEmpty(model.getPiclist())) {
                tvTitle.setCompoundDrawables(null, null, null, null);
                tvTitle.setCompoundDrawablePadding(0);
            } else {
                tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
                tvTitle.setCompoundDrawablePadding(DensityUtil.dip2px(7.0F));
            }

            // The divider is hidden under the last cost of a group.
            if (checkIsRealLastChild()) {
                ViewUtil.hideView(line);
            } else {
                ViewUtil.showView(line);
            }
        }

        /** 判断view是否是组内child的最后一个，负责分割线是否显示 */
        private boolean checkIsRealLastChild() {
            // Looks one row ahead: a position past the end, or a next row that is not a cost,
            // means this row is the last child. For example, with types 10, 11, 11 and then a
            // bottom row, position 1 keeps its line and position 2 hides it. A collapsed cost
            // still has type 11, so it counts as a following sibling.
            int curI = mPosition + 1;
            if (getItemCount() - 1 < curI) {
                return true;
            }
            ItemObjBean nextModel = mData.get(curI);

            if (nextModel.getObjType() == 11) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Holder for collapsed costs. Its layout is static and nothing is bound.
     */
    private class HiddenViewHolder extends ExRecyclerViewHolderBase {

        public HiddenViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View root) {

        }

        @Override
        protected void invalidateConvertView() {

        }
    }

    /**
     * Holder for the row that closes a category. Its layout carries no data, so nothing is bound.
     */
    private class BottomViewHolder extends ExRecyclerViewHolderBase {

        public BottomViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View root) {

        }

        @Override
        protected void invalidateConvertView() {

        }
    }
}
