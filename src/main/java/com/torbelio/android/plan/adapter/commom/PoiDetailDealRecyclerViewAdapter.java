/*
 * Feeds a RecyclerView from items, a list whose contents depend on the last setter called. After
 * showLoading it holds one header placeholder, after setDeals it holds the deals followed by one
 * footer, and after setHeadOnly it is empty. Each setter clears items, rebuilds it and calls
 * notifyDataSetChanged, so callers change state through these methods rather than editing rows.
 * getItemViewType derives a row's type from its entry, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills it. Taps on deal rows and on the footer are passed with their
 * position to the public listener.
 */
package com.torbelio.android.plan.adapter.commom;

import android.graphics.Paint;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PoiDetailDeal;

import java.util.ArrayList;
import java.util.List;

public final class PoiDetailDealRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct.
     */
    private final static int ITEM_TYPE_FOOT = 2;
    private final static int ITEM_TYPE_ITEM = 1;
    private final static int ITEM_TYPE_HEAD = 0;

    /**
     * Row entries in display order. An entry's class decides its type: PoiDetailDeal entries are
     * deal rows, and any other entry is the header at position 0 or the footer elsewhere.
     */
    private List<Object> items = new ArrayList<>();


    /**
     * Receives taps on deal rows and the footer; while it is null, taps are dropped.
     */
    public OnViewClickListener listener;
    /**
     * The list last passed to setDeals; its entries are added to items one by one, and this field
     * only keeps the reference.
     */
    private List<PoiDetailDeal> deals;
    /**
     * Read when the header is bound: true shows the progress bar, false shows the empty view.
     */
    private boolean loading = true;
    /**
     * When true, binding the header hides its root instead of showing either state.
     */
    private boolean headOnly = false;

    /**
     * Replaces all rows with one placeholder at index 0, which getItemViewType maps to the header; show
     * picks the progress bar over the empty view.
     */
    public void showLoading(boolean show) {
        items.clear();
        items.add(Integer.valueOf(0));
        loading = show;
        // Resetting headOnly makes the header show one of the two states rather than staying
        // hidden.
        headOnly = false;
        // notify the observers that the data changed
        notifyDataSetChanged();
    }

    /**
     * Removes every row and stores the flag, which is read only when a header row is bound.
     */
    public void setHeadOnly(boolean headOnly1) {
        items.clear();
        headOnly = headOnly1;
        notifyDataSetChanged();
    }


    /**
     * Puts the deals in order and then one plain Object, which getItemViewType maps to the footer
     * because it is not a deal and not at position 0. Example: three deals give four rows, with
     * positions 0 to 2 as deals and position 3 as the footer. When CollectionUtil.isNotEmpty
     * rejects the list, no rows remain, not even a header.
     */
    public void setDeals(List<PoiDetailDeal> deals) {
        items.clear();
        this.deals = deals;
        if (CollectionUtil.isNotEmpty(this.deals)) {
            for (int i = 0; i < this.deals.size(); i++) {
                items.add(this.deals.get(i));
            }
            // footer entry
            items.add(new Object());
        }

        notifyDataSetChanged();
    }

    /**
     * Inflates the layout for the type from getItemViewType with attachToRoot false, so the
     * RecyclerView adds the view itself. getItemViewType only ever returns these three constants.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM_TYPE_HEAD:
                viewHolder = new PoiDetailDealRecyclerViewAdapter$ViewHolderHead(layoutInflater.inflate(
                        R.layout.layout_poi_detail_deal_header, parent, false));
                break;
            case ITEM_TYPE_FOOT:
                viewHolder = new PoiDetailDealRecyclerViewAdapter$ViewHolderFoot(layoutInflater.inflate(
                        R.layout.view_footer_poi_detail_loadmore, parent, false));
                break;
            case ITEM_TYPE_ITEM:
                viewHolder = new PoiDetailDealRecyclerViewAdapter$ViewHolderItem(layoutInflater.inflate(
                        R.layout.listitem_poi_detail_deal, parent, false));
                break;
        }
        return viewHolder;
    }


    /**
     * Fills a holder according to its view type. The click listeners capture the position passed
     * in here, so the listener receives the row's position at bind time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == ITEM_TYPE_ITEM) {
            PoiDetailDealRecyclerViewAdapter$ViewHolderItem viewHolderItem = (PoiDetailDealRecyclerViewAdapter$ViewHolderItem) holder;
            // The cast holds because the item type is returned only for PoiDetailDeal entries.
            final PoiDetailDeal deal = (PoiDetailDeal) items.get(position);
            if (deal != null) {
                viewHolderItem.ivPic.setImageURI(deal.getPicUri());
                viewHolderItem.tvTitle.setText(deal.getTitle());
                viewHolderItem.tvViews.setText(deal.getViews() + "次浏览");
                // Concatenating with "" turns the price into a String, so setText shows it as
                // text.
                viewHolderItem.tvBuyPrice.setText("" + deal.getBuy_price());
                viewHolderItem.tvListPrice.setText("原价 ￥" + deal.getList_price());
                // The strike-through is added to the paint's flags, so anti-aliasing is kept.
                viewHolderItem.tvListPrice.getPaint().setFlags(viewHolderItem.tvListPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Below API 21 the row root gets a selector background; on 21 and above the
                // layout's own background stays.
                if (Build.VERSION.SDK_INT < 21) {
                    viewHolderItem.viewClick
                            .setBackgroundResource(R.drawable.selector_bg_white_round_corner);
                }
                // A new listener is set on each bind, replacing the one left from the holder's
                // previous position.
                viewHolderItem.viewClick.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dispatchViewClick(position, v);
                    }
                });
            }
        } else if (holder.getItemViewType() == ITEM_TYPE_HEAD) {
            PoiDetailDealRecyclerViewAdapter$ViewHolderHead holderHead = (PoiDetailDealRecyclerViewAdapter$ViewHolderHead) holder;
            // With headOnly the whole header root is gone, and the progress and empty views are
            // left unchanged.
            if(headOnly){
                ViewUtil.goneView(holderHead.llHeadView);
            } else {
                // Exactly one of the progress bar and the empty view is visible, chosen by the
                // loading flag set in showLoading.
                if(loading){
                    ViewUtil.showView(holderHead.pbLoading);
                    ViewUtil.goneView(holderHead.llEmpty);
                } else {
                    ViewUtil.goneView(holderHead.pbLoading);
                    ViewUtil.showView(holderHead.llEmpty);
                }
            }
        } else {
            // Any holder that is neither an item nor a header reaches this branch, and
            // getItemViewType yields that only for the footer.
            PoiDetailDealRecyclerViewAdapter$ViewHolderFoot holderFoot = (PoiDetailDealRecyclerViewAdapter$ViewHolderFoot) holder;
            holderFoot.mLoadMore.setText("查看更多折扣");
            holderFoot.mLoadMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer reports its own position through the same listener as deal rows,
                    // for example 3 when three deals come before it.
                    dispatchViewClick(position,v);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with items [deal, deal, Object], positions 0 and 1 are deal rows and 2 is the
        // footer. After showLoading, items is [0], and position 0 is the header.
        return items.get(position) instanceof PoiDetailDeal ? ITEM_TYPE_ITEM : position == 0 ? ITEM_TYPE_HEAD :ITEM_TYPE_FOOT;
    }

    /**
     * Returns the raw entry, which may be a deal, the Integer placeholder or the footer Object, so
     * callers must check its type.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Forwards the tap only when a listener is set.
     */
    protected void dispatchViewClick(int position, View view) {
        if (listener != null) {
            listener.onViewClick(position, view);
        }
    }

}
