/*
 * Multi-type RecyclerView adapter for the search screen. Each item's view type comes from its own
 * getItemIType(), and that type selects one of three providers: title rows, city rows or search
 * result rows. The adapter's Type (AUTO or HISTORY) and the adapter itself are handed to the
 * result provider, which reads neighbouring items back through it. When a view is attached, a
 * fixed set of view types is stretched across the full span.
 */
package com.torbelio.android.hotel.adapter.search;

import android.app.Activity;
import android.view.ViewGroup;

import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseMultipleRvAdapter;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.bean.ISearchHotelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面adapter
 *
 */

public class HotelSearchRvAdapter extends BaseMultipleRvAdapter<ISearchHotelItem, BaseViewHolder> {

    private Activity mActivity;

    private Type type;

    public HotelSearchRvAdapter(Activity activity, Type type) {
        this.mActivity = activity;
        this.type = type;
        // Fields are assigned before this call because the provider list passes this adapter and
        // type to the result provider.
        finishInitialize();
    }

    @Override
    protected void convert(BaseViewHolder helper, ISearchHotelItem item) {
        super.convert(helper, item);
    }

    @Override
    protected int getItemViewType(ISearchHotelItem item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(new HotelTitleProvider());
        providers.add(new HotelCityProvider());
        // Passing this lets the provider compare each row with the item above it.
        providers.add(new HotelSearchResultProvider(this, type));
        return providers;
    }

    /**
     * AUTO enables grouping of result icons by type; HISTORY shows an icon on every row.
     */
    public enum Type {
        AUTO,HISTORY
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        /*
         * 全屏显示
         * */

        switch (holder.getItemViewType()) {
            // These three view types span all columns. Every other type, including result rows,
            // keeps its normal span.
            case 0x0111:
            case 0x0333:
            case 0x0222:
                setFullSpan(holder);
                break;
            default:
                break;
        }
    }
}
