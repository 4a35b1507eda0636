/*
 * Shows a list of city walk offers as cards in a RecyclerView and reports taps on a card to a
 * single listener. setData gives the adapter the list it reads from. RecyclerView then asks for a
 * holder per row and binds it, and the holder looks up its item in that same mData by its
 * position, so the item count and the bound items come from one list. Taps go from the row's click
 * listener through callbackOnItemViewClickListener to whichever listener was set last.
 */
package com.torbelio.android.plan.adapter.add;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExRecyclerViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.CityWalk;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;
import java.util.List;

public class AddRecommendCityWalkAdapter extends RecyclerView.Adapter<ExRecyclerViewHolderBase> {

    private LayoutInflater mLayoutInflater;

    /**
     * Never null: it starts empty, and setData stores either a fresh empty list or a non-empty
     * argument, so getItemCount can call size directly.
     */
    private List<CityWalk> mData = new ArrayList<>();

    /**
     * May be null, and callbackOnItemViewClickListener then drops the click.
     */
    private OnItemViewClickListener mOnItemViewClickLisn;

    public AddRecommendCityWalkAdapter(Context mContext) {
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * The list held until now is let go, not emptied, so a caller's own list keeps its items.
     * A null or empty argument leaves the adapter empty. Otherwise the given list itself
     * is held, not a copy.
     */
    public void setData(List<CityWalk> list) {
        mData = new ArrayList<>();
        if (CollectionUtil.isEmpty(list)) {
            return;
        }
        // The RecyclerView is not notified here, so the caller has to refresh it after changing
        // the data.
        mData = list;
    }

    /**
     * Returns the live list, so edits made through it change what the adapter shows once the
     * RecyclerView is notified.
     */
    public List<CityWalk> getData() {
        return mData;
    }

    @Override
    public ExRecyclerViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Attaching it here
        // would leave RecyclerView adding a view that already has a parent.
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_add_recommend_citywalk, parent, false));
    }

    @Override
    public void onBindViewHolder(ExRecyclerViewHolderBase holder, int position) {
        // Each rebind goes through the holder, whose invalidateConvertView below fills all seven
        // views from mData.get(mPosition).
        holder.invalidateConvertView(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickLisn) {
        this.mOnItemViewClickLisn = onItemViewClickLisn;
    }

    protected void callbackOnItemViewClickListener(int pos, View view) {
        if (mOnItemViewClickLisn != null) {
            mOnItemViewClickLisn.onItemViewClick(pos, view);
        }
    }

    class ItemViewHolder extends ExRecyclerViewHolderBase {
        @BindView(R.id.ivPic) SimpleDraweeView ivPic;
        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.tvHighLight1) TextView tvHighLight1;
        @BindView(R.id.tvHighLight2) TextView tvHighLight2;
        @BindView(R.id.tvHighLight3) TextView tvHighLight3;
        @BindView(R.id.tvBuyPrice) TextView tvBuyPrice;
        @BindView(R.id.tvMaxPrice) TextView tvMaxPrice;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the annotated fields by id once the base constructor has returned. Until then
            // those fields are null.
            ButterKnife.bind(this, view);
        }

        @Override
        protected void initConvertView(View conertView) {
            conertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mPosition is read when the tap happens, not when the listener is created, so
                    // a reused row reports the item it shows now.
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
        }

        @Override
        protected void invalidateConvertView() {
            final CityWalk item = mData.get(mPosition);
            // The pic string goes through TextUtil.filterNull before Uri.parse.
            ivPic.setImageURI(Uri.parse(TextUtil.filterNull(item.getPic())));
            tvTitle.setText(item.getTitle());

            String maxPrice = item.getList_price() + ResLoader.getStringById(R.string.txt_suffix_yuan);
            SpannableString msp = new SpannableString(maxPrice);
            // The strikethrough and the grey #B2B2B2 both run from 0 to the full length, so the
            // suffix is struck and greyed along with the price.
            msp.setSpan(new StrikethroughSpan(), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(Color.parseColor("#B2B2B2")), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvMaxPrice.setText(msp);

            String buyPrice = "¥" + item.getBuy_price() + ResLoader.getStringById(R.string.txt_suffix_qi);
            SpannableString nsp = new SpannableString(buyPrice);
            // With dip set to true, 12 means 12 density-independent pixels. The span covers only
            // the last character. For example, a buy price of 99 with a one-character suffix gives
            // a four-character text, and the span runs from 3 to 4, which is the suffix alone.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            nsp.setSpan(sizeSpan, buyPrice.length() - 1, buyPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBuyPrice.setText(nsp);
            // All three highlight views are first reset to a space, because rows are reused.
            // Without this, an item with fewer highlights would show the previous item's text.
            tvHighLight1.setText(" ");
            tvHighLight2.setText(" ");
            tvHighLight3.setText(" ");
            if (CollectionUtil.isNotEmpty(item.getHighlight())) {
                // Only indexes 0 to 2 are shown, each with a middle dot in front. With two
                // highlights, the third view keeps its space, and any highlights past the third
                // are skipped.
                for (int i = 0; i < item.getHighlight().size(); i++) {
                    if (i == 0) {
                        tvHighLight1.setText("·" + item.getHighlight().get(i));
                    }
                    if (i == 1) {
                        tvHighLight2.setText("·" + item.getHighlight().get(i));
                    }
                    if (i == 2) {
                        tvHighLight3.setText("·" + item.getHighlight().get(i));
                    }
                }
            }
        }
    }
}
