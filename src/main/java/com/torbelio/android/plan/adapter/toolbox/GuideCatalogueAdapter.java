/*
 * Lists a guide catalogue as section titles followed by their entries, and gives entries whose
 * GuideCatalogue is not marked shown an empty placeholder layout. getItemViewType reads each
 * ItemObjBean's object type and, for entries, the isShow flag. onCreateViewHolder then inflates
 * the matching layout, and each holder reads its GuideCatalogue from the shared mData list when it
 * is bound. Taps on titles and entries go to one click listener with the row index; the adapter
 * never changes isShow itself.
 */
package com.torbelio.android.plan.adapter.toolbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.ExRecyclerViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.GuideCatalogue;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.ArrayList;
import java.util.List;

public class GuideCatalogueAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {
    public static final int TYPE_GUIDE = 1;
    private static final int TYPE_HIDDEN = 2;
    public static final int TYPE_TITLE = 0;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setData is called.
     */
    private List<ItemObjBean> mData = new ArrayList<ItemObjBean>();
    private LayoutInflater mLayoutInflater;
    private OnItemViewClickListener mOnItemViewClickLisn;

    public GuideCatalogueAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference only; nothing here notifies the RecyclerView.
     */
    public void setData(List<ItemObjBean> data){
        mData = data;
    }

    public List<ItemObjBean> getData() {
        return mData;
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ExRecyclerViewHolderBase holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                holder = new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_section_guide_title,
                        viewGroup, false));
                break;
            case TYPE_GUIDE:
                holder = new CostItemViewHolder(mLayoutInflater.inflate(R.layout.item_child_guide_catalogue,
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
        viewHolder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 rows must hold a GuideCatalogue in getObjData or the cast throws
        // ClassCastException. Entries get TYPE_GUIDE only while isShow is true, otherwise
        // TYPE_HIDDEN, and object types other than 1 and 2 map to -1.
        ItemObjBean data = mData.get(position);
        // 1: section title, 2: child entry
        if (data.getObjType() == 1) {
            return TYPE_TITLE;
        } else if (data.getObjType() == 2) {
            if (((GuideCatalogue) data.getObjData()).isShow()) {
                return TYPE_GUIDE;
            } else {
                return TYPE_HIDDEN;
            }
        }
        return -1;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickLisn) {
        mOnItemViewClickLisn = onItemViewClickLisn;
    }

    /**
     * Drops the tap when no listener is registered.
     */
    protected void callbackOnItemViewClickListener(int position, View v) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(position, v);
        }
    }

    /**
     * item——折叠隐藏的目录项
     */
    private class HiddenViewHolder extends ExRecyclerViewHolderBase {
        public HiddenViewHolder(View convertView) {
            super(convertView);
        }

        /**
         * Placeholder rows reuse the collapsed cost layout and bind nothing.
         */
        @Override
        protected void initConvertView(View convertView) {

        }

        @Override
        protected void invalidateConvertView() {

        }
    }

    /**
     * Binds a section title as a zero-padded number plus name, with an arrow that shows the open
     * state and is hidden for sections with no children.
     */
    private class TitleViewHolder extends ExRecyclerViewHolderBase {
        private TextView tvTitle;
        private ImageView ivArrow;
        private View rlRoot;

        public TitleViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        protected void initConvertView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            rlRoot = convertView.findViewById(R.id.rlRoot);
            // The listener reads mPosition when tapped, so it reports the row currently shown by
            // the recycled holder.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            GuideCatalogue guideCatalogue = (GuideCatalogue) mData.get(mPosition).getObjData();
            if (guideCatalogue == null) {
                return;
            }
            // For example, titleNumber 3 and name Food give "03.  Food", with two spaces after the
            // dot.
            String title = getNumberTitle(guideCatalogue.getTitleNumber()) + ".  " + guideCatalogue.getName();
            tvTitle.setText(title);
            // An up arrow marks an open section and a down arrow a closed one.
            if (guideCatalogue.isShow()) {
                ivArrow.setImageResource(R.drawable.ic_arrow_up_black);
            } else {
                ivArrow.setImageResource(R.drawable.ic_arrow_down);
            }
            // A haschild value of 0 hides the arrow; any other value shows it again, which a
            // recycled holder needs.
            if (guideCatalogue.getHaschild() == 0) {
                ViewUtil.hideView(ivArrow);
            } else {
                ViewUtil.showView(ivArrow);
            }
        }

        /**
         * Pads numbers below 10 with a leading zero: 7 gives "07", while 12 gives "12".
         */
        private String getNumberTitle(int titleNumber) {
            if (titleNumber < 10) {
                return "0" + titleNumber;
            }
            return titleNumber + "";
        }
    }


    /**
     * Binds a visible catalogue entry: only the entry name is shown, and the whole row is
     * clickable.
     */
    private class CostItemViewHolder extends ExRecyclerViewHolderBase {
        private TextView tvName;

        public CostItemViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        protected void initConvertView(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            // Returns without touching the views when the row has no GuideCatalogue.
            GuideCatalogue guideCatalogue = (GuideCatalogue) mData.get(mPosition).getObjData();
            if (guideCatalogue == null) {
                return;
            }
            tvName.setText(guideCatalogue.getName());
        }
    }
}
