/*
 * Builds a per-member spending list for a RecyclerView from a flat ItemObjBean list. Object type
 * 12 becomes a member header and 13 a cost row, or an empty hidden row when the member entry's
 * isShow is false; any other type becomes a bottom row. Holders bind themselves from the shared
 * mData and mDefaultCurrency when onBindViewHolder passes them a position. Headers read their data
 * through getCostMember while cost rows read getMember, so each row type needs its own getter
 * filled, and a holder whose getter returns null skips binding.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.rentalor.util.DensityUtil;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CostMember;
import com.torbelio.android.plan.bean.CostMembersEntity;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.ArrayList;
import java.util.List;

public class CostMemberAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {

    /**
     * Same values as the constants in CostCateAdapter. Both adapters inflate the same four layouts
     * for these types.
     */
    private static final int          TYPE_BOTTOM = 2;
    public static final int           TYPE_COST   = 1;

    private static final int          TYPE_HIDDEN = 3;

    public static final int           TYPE_TITLE  = 0;
    private LayoutInflater            mLayoutInflater;
    private List<ItemObjBean>           mData       = new ArrayList<>();
    /**
     * Captured once at construction from the common preferences. It labels header totals and
     * converted amounts, and cost rows compare their own currency with it.
     */
    private String                    mDefaultCurrency = QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name;
    private OnItemViewClickListener     mOnItemViewClickLisn;
    private OnItemViewLongClickListener mOnItemViewLongClickLisn;

    public CostMemberAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public CostMemberAdapter(Context context, List<ItemObjBean> data) {
        mLayoutInflater = LayoutInflater.from(context);
        // The caller's list is kept by reference, not copied.
        mData = data;
    }

    public void setData(List<ItemObjBean> data) {
        // Swaps the list without any notify call, so the caller must refresh the adapter
        // afterwards.
        mData = data;
    }

    public List<ItemObjBean> getData() {
        return mData;
    }

    /**
     * Any failure in the lookup, including an out-of-range position, is swallowed and becomes
     * null.
     */
    public CostMembersEntity getItem(int position) {
        if (null == mData) {
            return null;
        }
        try {
            return mData.get(position).getMember();
        } catch (Exception e) {
        }
        return null;
    }

    public void clear() {
        // Clears the shared list in place, so a list passed in by the caller is emptied as well.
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
        // Unreachable for the values getItemViewType produces, which are only 0 to 3.
        return null;
    }

    @Override
    public void onBindViewHolder(ExRecyclerViewHolderBase holder, int position) {
        // Binding is delegated entirely to the holder created for this row's type.
        holder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, types 12, 13, 13 and then any other value map to TITLE, COST or HIDDEN per
        // entry depending on isShow, then BOTTOM.
        ItemObjBean vo = mData.get(position);
        if (vo.getObjType() == 12) {
            return TYPE_TITLE;
            
        } else if (vo.getObjType() == 13) {
            CostMembersEntity model = vo.getMember();
            // Collapsed entries stay in the list as hidden rows, so positions after them are
            // unchanged when a member group toggles.
            if (model.isShow()) {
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
     * Does nothing when no click listener has been registered.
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
                    // mPosition is read at click time, so the reported position follows the latest
                    // bind of a recycled holder.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            // Returns early on a missing CostMember, leaving the recycled view's previous content
            // in place.
            CostMember type = mData.get(mPosition).getCostMember();
            if (null == type) {
                return;
            }
            // The member total is shown in the default currency followed by the formatted
            // getCateSpend value.
            tvSpend.setText(mDefaultCurrency + " " + NumberUtil.numberFormat(type.getCateSpend()));

            // Unlike the category header, the icon is the member's own image, loaded by the drawee
            // view from a URI string rather than from a bundled resource.
            sdvIcon.setImageURI(Uri.parse(type.getUsericon()));
            tvTitle.setText(type.getName());

            // Both branches set the arrow so that a recycled header never keeps the wrong
            // direction.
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

            // Loaded once per holder; without setBounds, setCompoundDrawables would draw it with
            // empty bounds.
            rightDrawable = tvTitle.getContext().getResources().getDrawable(R.drawable.ic_cost_list_image);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

            // Only devices below API 21 get the selector background; newer ones keep the layout's
            // background.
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
                    // Consuming the long press stops a click from also firing for the same touch.
                    return true;
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            // This holder makes no visibility check of its own. It relies on getItemViewType to
            // route entries whose isShow is false to the hidden layout.
            CostMembersEntity model = mData.get(mPosition).getMember();
            if (null == model) {
                return;
            }

            tvTitle.setText(model.getTitle());
            // The amount is getSpend alone, with no count multiplier, in the entry's own currency.
            tvSpend.setText(model.getCurrency() + " " + NumberUtil.numberFormat(model.getSpend()));
            // The converted amount from getSpend_currency is prefixed with the txt_equivalentr
            // text and the default currency.
            tvSpendRmb.setText(tvSpendRmb.getResources().getString(R.string.txt_equivalentr)
                + mDefaultCurrency + " " + NumberUtil.numberFormat(model.getSpend_currency()));
            // The title is centred when there is no message and bottom-anchored above the info row
            // when there is one. Both rules are reset on every bind because recycled views keep
            // old params.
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
            // Trimming lets a padded currency string match the default. On a match, the converted
            // row is gone and tvSpend is centred; otherwise tvSpend moves to the bottom.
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
            
            // Pictures are read from the nested Cost, so every member cost row needs a non-null
            // getCost. This CollectionUtil comes from a different package than the one the
            // category adapter uses.
            if (CollectionUtil.isEmpty(model.getCost().getPiclist())) {
                tvTitle.setCompoundDrawables(null, null, null, null);
                tvTitle.setCompoundDrawablePadding(0);
            } else {
                tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
                tvTitle.setCompoundDrawablePadding(DensityUtil.dip2px(7.0F));
            }
            
            // The divider line is dropped under the final cost of a member group.
            if (checkIsRealLastChild()) {
                ViewUtil.hideView(line);
            } else {
                ViewUtil.showView(line);
            }
        }

        /** 判断view是否是组内child的最后一个，负责分割线是否显示 */
        private boolean checkIsRealLastChild() {
            // Checks the next row: past the end, or a type other than 13, marks this row as the
            // group's last. For example, with types 12, 13, 13 and then a bottom row, only
            // position 2 hides its line. Hidden entries still have type 13 and count as siblings.
            int curI = mPosition + 1;
            if (getItemCount() - 1 < curI) {
                return true;
            }
            ItemObjBean nextModel = mData.get(curI);

            if (nextModel.getObjType() == 13) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Placeholder holder for entries whose isShow is false; nothing is bound.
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
     * Holder for the closing row of a member group; its layout has no bound data.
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
