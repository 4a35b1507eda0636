/*
 * Shows an inventory checklist as one flat list. setInventory turns each category into a category
 * row (object type 8) followed by its children (type 9). getItemViewType maps these to view types
 * 0 and 1, and getViewHolder and getView use that type to create or recover the matching holder.
 * hideChecked is read by the item holder when it decides visibility.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.BaseListAdapter;
import com.rentalor.adapter.ListItemHolder;
import com.torbelio.android.plan.bean.InventoryCate;
import com.torbelio.android.plan.bean.InventoryItem;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.ArrayList;
import java.util.List;

public final class InventoryAdapter extends BaseListAdapter<ItemObjBean> {

    public OnInventoryItemListener listener;
    public boolean hideChecked;

    /**
     * Rebuilds all rows on each call, keeping category order with each child after its category.
     * Example: two categories with 2 and 1 children give 5 rows of types 8, 9, 9, 8, 9.
     */
    public void setInventory(ArrayList<InventoryCate> oldInvList){
        List<ItemObjBean> invInfo = new ArrayList<>();
        for(InventoryCate invCate : oldInvList){
            // 8: category row, 9: child item row
            invInfo.add(new ItemObjBean(invCate,8));
            for(int i = 0 ; i < invCate.getChild().size() ; i++){
                InventoryItem item = invCate.getChild().get(i);
                invInfo.add(new ItemObjBean(item,9));
            }
        }
        setData(invInfo);
    }

    @Override
    protected ListItemHolder getViewHolder(int position) {
        ListItemHolder holder = null;
        int type = getItemViewType(position);
        switch(type){
            case 0:
                holder =  new InventoryCateViewHolder(this);
                break;
            case 1:
                holder = new InventoryAdapter$ItemViewHolder(this);
                break;
        }
        return holder;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;
        if (convertView == null){
            holder =  getViewHolder(position);
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(holder.getConvertViewRid(), null);
            holder.initConvertView(convertView);
            convertView.setTag(holder);
        }else{
            // The tag is cast to the holder class for this position's type. The ListView reuses a
            // view only for a position of the same type, based on getViewTypeCount and
            // getItemViewType.
            int type = getItemViewType(position);
            switch(type){
                case 0:
                    holder =  (InventoryCateViewHolder)convertView.getTag();
                    break;
                case 1:
                    holder = (InventoryAdapter$ItemViewHolder)convertView.getTag();
                    break;
            }
            holder.initConvertView(convertView);
        }
        holder.invalidateConvertView(position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values getItemViewType returns, so the ListView keeps a separate reuse
        // pool for category rows and item rows.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        int objType = getItem(position).getObjType();
        switch (objType) {
            case 8:
                return 0;
            case 9:
                return 1;

        }
        // Any object type other than 8 or 9 is treated as an item row.
        return 1;
    }
}
