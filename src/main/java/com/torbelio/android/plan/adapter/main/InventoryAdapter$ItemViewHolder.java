/*
 * Draws one inventory item row and decides whether it is shown, how its check state looks, and
 * whether it closes its category's card. initConvertView binds the views and attaches click and
 * long-click listeners each time a row view is created or reused. invalidateConvertView then reads
 * the item at mPosition through the adapter. A row is gone when its status is "2", when it is
 * hidden, or when the adapter hides checked items and the row is checked. A visible row scans the
 * rows after it to choose the bottom or the middle card background.
 */
package com.torbelio.android.plan.adapter.main;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.BaseListItemHolder;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.InventoryItem;

class InventoryAdapter$ItemViewHolder extends BaseListItemHolder{

        @Bind(R.id.cbCheck)
        CheckBox cbCheck;

        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.rlRoot)
        View rlRoot;
        @Bind(R.id.rlBg)
        View rlBg;
        @Bind(R.id.line)
        View line;
        final InventoryAdapter adapter;

        InventoryAdapter$ItemViewHolder(InventoryAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.listview_item_toolbox_inv_child;
        }

        @Override
        public void initConvertView(View convertView) {
            ButterKnife.bind(this,convertView);
            rlRoot.setOnClickListener(new InventoryItemClickListener(this));
            rlRoot.setOnLongClickListener(new InventoryItemLongClickListener(this));
            // Below API 21 the background layer gets a selector drawable; newer versions keep the
            // layout's background.
            if (Build.VERSION.SDK_INT < 21) {
				rlBg.setBackgroundResource(R.drawable.selector_bg_trans_black20);
			}
            // The checkbox is not clickable, so it does not toggle itself on touch; its state is
            // set only in invalidateConvertView.
            cbCheck.setClickable(false);

        }

        @Override
        public void invalidateConvertView() {
            InventoryItem inventoryItem = adapter.getItem(mPosition).getInvItem();
            if(inventoryItem != null){
                  if((inventoryItem.getStatus().equals("2")) || (adapter.hideChecked && inventoryItem.getIscheck().equals("1")) || inventoryItem.isHidden()){
                      ViewUtil.goneView(rlRoot);
                  } else {
                      ViewUtil.showView(rlRoot);
                    tvName.setText(inventoryItem.getName());
                    // Only "0" counts as unchecked. setFlags replaces every paint flag, so each
                    // branch sets anti-aliasing itself, and the unchecked branch removes any
                    // strike-through left on a reused row.
                    if(inventoryItem.getIscheck().equals("0")){
                        cbCheck.setChecked(false);
                        tvName.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tvName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
                        cbCheck.setChecked(true);
                    }
                    // whether this is the last visible item of its category
                    boolean blast = true;
                    // Walks forward from the next row until it reaches a category row (type 8), a
                    // row without an item, or a null getItem. The first later row that would be
                    // visible marks this row as not last. Example: for rows [cate, A, B checked,
                    // cate] with hideChecked on, A's scan skips B and stops at the category, so A
                    // is last.
                    int position = mPosition + 1;
                    if(adapter.getItem(position) != null) {
                        do{
                            if(adapter.getItem(position).getObjType() == 8) break;
                            InventoryItem nextInvItem = adapter.getItem(position).getInvItem();
                            if(nextInvItem == null) break;
                            // Uses the same rule as the hiding check above: status "2" and hidden
                            // rows are skipped, and checked rows are also skipped while
                            // hideChecked is on.
                            if(!nextInvItem.getStatus().equals("2") && !nextInvItem.isHidden()){
                                if(!adapter.hideChecked){
                                    blast = false;
                                    break;
                                }
                                if(!"1".equals(nextInvItem.getIscheck())) {
                                    blast = false;
                                    break;
                                }
                            }
                            position = position + 1;
                        }while(adapter.getItem(position) !=null);
                    }
                    // The last row gets the bottom card background and an invisible divider, which
                    // still takes up space; other rows get the middle background and a visible
                    // divider.
                    if(blast){
                        rlRoot.setBackgroundResource(R.drawable.bg_card_item_btm);
                        ViewUtil.invisibleView(line);
                    }else{
                        rlRoot.setBackgroundResource(R.drawable.bg_card_item_mid);
                        ViewUtil.showView(line);
                    }
                  }
            }else{
                // A row with no inventory item is hidden.
                ViewUtil.goneView(rlRoot);
            }
        }
    }
