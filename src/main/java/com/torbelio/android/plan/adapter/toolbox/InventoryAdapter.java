/*
 * Drives a list view of inventory categories, each followed by its items, built by flattening
 * InventoryCate lists into ItemObjBean rows. Category rows show an icon, a checked/total count and
 * an arrow; item rows show a name and a checkbox, struck through when checked. Items are gone when
 * deleted (status "2"), when marked hidden, or when checked while the only-incomplete switch is
 * on. A category is gone when it has no items, or when all of them are deleted or, in that mode,
 * checked. Category taps go to the item click listener, item taps to OnItemCheckedChangeListener,
 * and long presses to the long-click listener.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.InventoryCate;
import com.torbelio.android.plan.bean.InventoryItem;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.ArrayList;
import java.util.List;

public class InventoryAdapter extends ExAdapter<ItemObjBean> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_INVENTORY = 1;

    /**
     * Optional; callBackOnItemCheckedClick skips it when null.
     */
    private OnItemCheckedChangeListener onItemCheckedChangeListener;
    /**
     * When true, checked items (ischeck "1") count as not shown in both row holders and in the
     * last-child scan.
     */
    private boolean isOnlyIncomplete;

    public void setIsOnlyIncomplete(boolean isOnlyIncomplete) {
        this.isOnlyIncomplete = isOnlyIncomplete;
    }

    /**
     * Appends the categories after the rows already held, in the same flattened form.
     */
    public void addAll(ArrayList<InventoryCate> invlist) {
        addAll(getItemList(invlist));
    }

    public void setData(ArrayList<InventoryCate> invlist) {
        setData(getItemList(invlist));
    }

    // object type 8: category title, 9: inventory item
    private List<ItemObjBean> getItemList(ArrayList<InventoryCate> invlist) {
        // Each category is followed directly by its children, so a title's items sit in the
        // positions after it. For example, category A with 2 items and B with 1 give [A, a1, a2,
        // B, b1], typed 8, 9, 9, 8, 9.
        List<ItemObjBean> list = new ArrayList<>();
        for (InventoryCate inv : invlist) {
            list.add(new ItemObjBean(inv, 8));
            // getChild must be non-null for every category, or this throws NullPointerException.
            for (int i = 0; i < inv.getChild().size(); i++) {
                InventoryItem item = inv.getChild().get(i);
                list.add(new ItemObjBean(item, 9));
            }
        }
        return list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExViewHolder holder = null;
        // A new row gets its holder from getViewHolder, inflates that holder's layout and keeps
        // the holder in the view tag for reuse.
        if (convertView == null) {
            holder = getViewHolder(position);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        } else {
            // On reuse, the holder is taken back from the tag. The list view only passes a
            // convertView of the same view type, so the cast matches. initConvertView then runs
            // again, looking up the views and setting the listeners anew.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_TITLE:
                    holder = (TitleViewHolder) convertView.getTag();
                    break;
                case TYPE_INVENTORY:
                    holder = (ItemViewHolder) convertView.getTag();
                    break;
            }
            holder.initConvertView(convertView);

        }
        // Binds the holder to this position; the holder then reads getItem(mPosition).
        holder.invalidateConvertView(position);

        return convertView;
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder();
            case TYPE_INVENTORY:
                return new ItemViewHolder();
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 8 is treated as an item row.
        if (getItem(position).getObjType() == 8) {
            return TYPE_TITLE;
        } else {
            return TYPE_INVENTORY;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two types getItemViewType returns, because the list view keeps one reuse
        // pool per type.
        return 2;
    }

    class TitleViewHolder extends ExViewHolderBase {
        private View rlRoot;
        private ImageView ivIcon;
        private TextView tvName, tvCount;
        private ImageView ivTriangle;

        @Override
        public void initConvertView(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            ivTriangle = (ImageView) convertView.findViewById(R.id.ivTriangle);
            rlRoot = convertView.findViewById(R.id.rlRoot);
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_toolbox_inv_section;
        }

        @Override
        public void invalidateConvertView() {
            // Type 8 rows carry their InventoryCate, read through getCategory.
            InventoryCate item = getItem(mPosition).getCategory();
            // The header is gone for an empty category, or for one whose items isAllDelete finds
            // all filtered out.
            if (CollectionUtil.isEmpty(item.getChild()) || isAllDelete(item)) {
                ViewUtil.goneView(rlRoot);
            } else {
                ivIcon.setImageResource(item.getResForId());
                tvCount.setText(makeCount(item.getChild()));
                tvName.setText(item.getName());
                ViewUtil.showView(rlRoot);
                // The category's isHidden flag picks the arrow: up when hidden, down otherwise.
                if (item.isHidden()) {
                    ivTriangle.setImageResource(R.drawable.ic_kit_list_up);
                } else {
                    ivTriangle.setImageResource(R.drawable.ic_kit_list_down);
                }
            }

        }

        /**
         * Returns checked/total over the items that are not deleted. For example, statuses
         * "1","2","1" with ischeck "1","1","0" count only the first and third items, giving "1/2".
         */
        private String makeCount(List<InventoryItem> items) {
            int count = 0;
            int sum = 0;
            for (InventoryItem item : items) {
                // Writes "0" into a missing check flag on the item itself, so the later equals
                // calls on getIscheck do not meet null.
                if (TextUtil.isEmpty(item.getIscheck())) {
                    item.setIscheck("0");
                }
                if (!item.getStatus().equals("2")) {
                    sum++;
                    if (item.getIscheck().equals("1")) {
                        count++;
                    }
                }
            }
            return count + "/" + sum;
        }

        /**
         * True when no item is left to show: each one is deleted or, in only-incomplete mode,
         * already checked. An empty child list also gives true.
         */
        private boolean isAllDelete(InventoryCate inventoryCate) {
            for (InventoryItem item : inventoryCate.getChild()) {
                if (!item.getStatus().equals("2")
                        && (!isOnlyIncomplete || !"1".equals(item.getIscheck()))) {
                    return false;
                }
            }
            return true;
        }

    }

    class ItemViewHolder extends ExViewHolderBase {
        @BindView(R.id.rlBg)
        View rlBg;
        @BindView(R.id.rlRoot)
        View rlRoot;
        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.line)
        View line;

        @Override
        public void initConvertView(View convertView) {
            // Fills the @BindView fields from this row's views through
            // InventoryAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, convertView);
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the checkbox's state at tap time, before any change. The checkbox is
                    // made unclickable below, so the row is the only tap target.
                    callBackOnItemCheckedClick(cbCheck, cbCheck.isChecked(), mPosition);
                }
            });
            rlRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    callbackOnItemViewLongClickListener(mPosition, v);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
            // Below API 21, the row background gets a selector drawable.
            if (Build.VERSION.SDK_INT < 21) {
                rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
            }
            cbCheck.setClickable(false);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_toolbox_inv_child;
        }

        @Override
        public void invalidateConvertView() {
            InventoryItem item = getItem(mPosition).getInvItem();
            if (item != null) {
                // Gone for deleted items, for checked items in only-incomplete mode, and for items
                // marked hidden.
                if ((item.getStatus().equals("2")) ||
                        (isOnlyIncomplete && item.getIscheck().equals("1")) ||
                        item.isHidden()) {
                    ViewUtil.goneView(rlRoot);
                    return;
                } else {
                    ViewUtil.showView(rlRoot);
                    tvName.setText(item.getName());
                    // Only "0" counts as unchecked; any other value draws the item as checked.
                    if (item.getIscheck().equals("0")) {
                        cbCheck.setChecked(false);
                        // setFlags replaces every paint flag, so these two calls turn
                        // strike-through off and on while keeping anti-aliasing.
                        tvName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

                    } else {
                        tvName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        cbCheck.setChecked(true);
                    }
                    // The last shown item of a category gets the bottom card background and no
                    // divider; the others get the middle background and a divider line.
                    if (checkIsRealLastChild()) {
                        rlRoot.setBackgroundResource(R.drawable.bg_card_item_btm_shawdow);
                        ViewUtil.hideView(line);
                    } else {
                        rlRoot.setBackgroundResource(R.drawable.bg_card_item_mid_shawdow);
                        ViewUtil.showView(line);
                    }
                    return;
                }
            }
            // Rows without an InventoryItem are hidden.
            ViewUtil.goneView(rlRoot);
        }

        // true when no visible item follows before the next category title
        private boolean checkIsRealLastChild() {
            // Scans the rows after this one; a null item is taken as the end of the list.
            int i = mPosition + 1;
            if (getItem(i) == null) {
                return true;
            }

            // For example, in [A, a1, a2 deleted, B], the scan from a1 skips a2, stops at B and
            // returns true, so a1 gets the bottom background.
            while (getItem(i).getObjType() != 8) {
                InventoryItem item = getItem(i).getInvItem();
                if (item == null) return true;
                // Uses the same visibility test as invalidateConvertView, so any following row
                // that would be shown means this one is not last.
                if (!item.getStatus().equals("2") && !item.isHidden()
                        && (!isOnlyIncomplete || !"1".equals(item.getIscheck()))) {
                    return false;
                }
                i++;
                if (getItem(i) == null) {
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Receives taps on item rows, with the checkbox, its checked state at tap time and the row
     * position.
     */
    public interface OnItemCheckedChangeListener {
        void onItemChecked(CompoundButton button, boolean isChecked, int position);
    }


    /**
     * Called by ItemViewHolder; with no listener set it does nothing.
     */
    protected void callBackOnItemCheckedClick(CompoundButton button, boolean isChecked, int position) {
        if (onItemCheckedChangeListener != null) {
            onItemCheckedChangeListener.onItemChecked(button, isChecked, position);
        }
    }

    public OnItemCheckedChangeListener getOnItemCheckedChangeListener() {
        return onItemCheckedChangeListener;
    }

    public void setOnItemCheckedChangeListener(OnItemCheckedChangeListener onItemCheckedChangeListener) {
        this.onItemCheckedChangeListener = onItemCheckedChangeListener;
    }
}
