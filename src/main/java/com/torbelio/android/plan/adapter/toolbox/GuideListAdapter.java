/*
 * Feeds a RecyclerView from a flat list of ItemObjBean rows, where each row is either a country
 * title or a guide pack listed under the title above it. getItemViewType reads each row's object
 * type and, for packs, the pack's show flag; onCreateViewHolder then inflates the matching layout.
 * Binding is handed to the holder, which reads mData at its own position. Packs whose show flag is
 * off get an empty holder, so a country can be collapsed by changing flags in the shared list and
 * refreshing. Taps on titles and guide cells go to one optional OnItemViewClickListener, with the
 * row position and the tapped view.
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
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.GuideCountry;
import com.torbelio.android.plan.bean.ItemObjBean;

import java.util.ArrayList;
import java.util.List;

public class GuideListAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_GUIDE = 1;
    /**
     * Used for guide packs whose show flag is off; the row inflates its own layout and its holder
     * binds nothing.
     */
    private static final int TYPE_HIDDEN = 2;

    /**
     * Created once from the constructor's context and reused for every inflate.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getItemCount returns 0 before setData. setData stores the caller's list
     * itself, so later edits to that list change what the adapter reads.
     */
    private List<ItemObjBean> mData = new ArrayList<>();

    public GuideListAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<ItemObjBean> data) {
        mData = data;
    }

    /**
     * Returns the same list object the holders read, so edits made through it show up on the next
     * bind.
     */
    public List<ItemObjBean> getData() {
        return mData;
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the three cases match the three row kinds.
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(mLayoutInflater.inflate(R.layout.item_section_guide_title, parent, false));
            case TYPE_GUIDE:
                return new CostItemViewHolder(mLayoutInflater.inflate(R.layout.item_child_guide_info, parent, false));
            case TYPE_HIDDEN:
                return new HiddenViewHolder(mLayoutInflater.inflate(R.layout.item_child_cost_hidden, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ExRecyclerViewHolderBase holder, int position) {
        // Passes the position on. Each holder reads mData at mPosition, and its click listeners
        // use the same field, so a recycled holder reports its current row.
        holder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind depends on objType and, for packs, on the pack's isShow flag. For example,
        // objType 2 with isShow false gives TYPE_HIDDEN.
        final ItemObjBean itemObjBean = mData.get(position);
        // object type 1: country title, 2: guide pack
        if (itemObjBean.getObjType() == 1) {
            return TYPE_TITLE;
        } else if (itemObjBean.getObjType() == 2) {
            // Type 2 rows must carry a GuidePack in objData, or this cast throws
            // ClassCastException.
            final GuideCountry.GuidePack guidePack = (GuideCountry.GuidePack) itemObjBean.getObjData();
            if (guidePack.isShow()) {
                return TYPE_GUIDE;
            }
            return TYPE_HIDDEN;
        }
        return -1;
    }

    /**
     * Binds nothing; the collapsed pack row only shows its own layout.
     */
    private class HiddenViewHolder extends ExRecyclerViewHolderBase {

        public HiddenViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View convertView) {

        }

        @Override
        protected void invalidateConvertView() {

        }
    }

    /**
     * Shows up to three guides of one pack side by side, in fixed slots 1 to 3.
     */
    private class CostItemViewHolder extends ExRecyclerViewHolderBase {
        private TextView tvName1;
        private TextView tvName2;
        private TextView tvName3;
        private SimpleDraweeView guideCover1, guideCover2, guideCover3;
        private View view1;
        private View view2;
        private View view3;

        public CostItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View convertView) {
            tvName1 = (TextView) convertView.findViewById(R.id.tvName1);
            tvName2 = (TextView) convertView.findViewById(R.id.tvName2);
            tvName3 = (TextView) convertView.findViewById(R.id.tvName3);
            guideCover1 = (SimpleDraweeView) convertView.findViewById(R.id.guideCover1);
            guideCover2 = (SimpleDraweeView) convertView.findViewById(R.id.guideCover2);
            guideCover3 = (SimpleDraweeView) convertView.findViewById(R.id.guideCover3);
            view1 = convertView.findViewById(R.id.llGuide1);
            view2 = convertView.findViewById(R.id.llGuide2);
            view3 = convertView.findViewById(R.id.llGuide3);

            // Each listener reads mPosition when the tap happens, not when it is attached. It
            // passes the tapped slot view, so the receiver can tell which of the three guides was
            // chosen.
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }

            });
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }

            });
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }

            });
        }

        @Override
        protected void invalidateConvertView() {
            final ItemObjBean itemObjBean = mData.get(mPosition);
            final GuideCountry.GuidePack guidePack = (GuideCountry.GuidePack) itemObjBean.getObjData();
            // A row without pack data is left unbound.
            if (guidePack == null) {
                return;
            }
            List<GuideCountry.GuideIntro> list = guidePack.getPackList();
            // Only indices 0 to 2 are drawn, so a pack with more than three guides shows its first
            // three.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    final GuideCountry.GuideIntro guideInro = list.get(i);
                    tvName1.setText(guideInro.getCn_name());
                    guideCover1.setImageURI(guideInro.getCover());
                }
                if (i == 1) {
                    final GuideCountry.GuideIntro guideInro = list.get(i);
                    tvName2.setText(guideInro.getCn_name());
                    guideCover2.setImageURI(guideInro.getCover());
                    // Shown again here because a recycled holder may have hidden this slot for a
                    // shorter pack.
                    ViewUtil.showView(view2);
                }
                if (i == 2) {
                    final GuideCountry.GuideIntro guideInro = list.get(i);
                    tvName3.setText(guideInro.getCn_name());
                    guideCover3.setImageURI(guideInro.getCover());
                    ViewUtil.showView(view3);
                }
            }
            // Hides the unused slots. For example, a pack of 2 fills slots 1 and 2, shows view2
            // and hides view3.
            if (list.size() < 3) {
                ViewUtil.hideView(view3);
            }
            if (list.size() < 2) {
                ViewUtil.hideView(view2);
            }
        }
    }

    /**
     * Header row for one country, with its name, its guide total and an expand arrow.
     */
    private class TitleViewHolder extends ExRecyclerViewHolderBase {

        private TextView tvTitle, tvTotal;
        private ImageView ivArrow;
        private View rlRoot;

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initConvertView(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            tvTotal = (TextView) convertView.findViewById(R.id.tvTotal);
            ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            rlRoot = convertView.findViewById(R.id.rlRoot);
            // The whole header is the tap target; the listener gets the header's position and
            // view.
            rlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            // Type 1 rows must carry a GuideCountry in objData, or this cast throws.
            final GuideCountry country = (GuideCountry) mData.get(mPosition).getObjData();
            if (country == null) {
                return;
            }
            tvTitle.setText(country.getCountry_name());
            // The arrow points up while the country's isShow is true and down otherwise.
            if (country.isShow()) {
                ivArrow.setImageResource(R.drawable.ic_arrow_up_black);
            } else {
                ivArrow.setImageResource(R.drawable.ic_arrow_down);
            }
            // A country without packs has nothing to expand, so its arrow is hidden.
            if (!CollectionUtil.isEmpty(country.getPack())) {
                ViewUtil.showView(ivArrow);
            } else {
                ViewUtil.hideView(ivArrow);
            }
            // The total is turned into a string and placed into the txt_guide_count format.
            tvTotal.setText(tvTotal.getResources().getString(R.string.txt_guide_count, "" + country.getTotal()));
        }

    }

    /**
     * Optional; when it is unset, taps are ignored.
     */
    private OnItemViewClickListener mOnItemViewClickLisn;

    public void setOnItemViewClickListener(OnItemViewClickListener l) {
        mOnItemViewClickLisn = l;
    }

    /**
     * Called by the holders; with a null listener it does nothing.
     */
    protected void callbackOnItemViewClickListener(final int position, View view) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(position, view);
        }
    }
}
