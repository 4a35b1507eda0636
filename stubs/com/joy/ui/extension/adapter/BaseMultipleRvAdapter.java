/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * a BaseRvAdapter whose rows are bound by BaseItemProviders, one per view type; the
 * subclass names each item's type and the providers, then calls finishInitialize().
 */
package com.joy.ui.extension.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseMultipleRvAdapter<T, V extends BaseViewHolder> extends BaseRvAdapter<T, V> {

    private final SparseArray<BaseItemProvider> mProviders = new SparseArray<>();

    public BaseMultipleRvAdapter() {
        super();
    }

    protected abstract int getItemViewType(T item);

    protected abstract List<BaseItemProvider> getItemProviders();

    /** Registers the providers; call once the fields they need are set. */
    public void finishInitialize() {
        mProviders.clear();
        List<BaseItemProvider> providers = getItemProviders();
        if (providers != null) {
            for (BaseItemProvider provider : providers) {
                mProviders.put(provider.viewType(), provider);
            }
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? 0 : getItemViewType(item);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider provider = mProviders.get(viewType);
        if (provider == null) {
            return super.onCreateDefViewHolder(parent, viewType);
        }
        provider.mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(provider.layout(), parent, false);
        V holder = newHolder(findHolderClass(provider.getClass(), 1), view);
        return holder != null ? holder : createBaseViewHolder(view);
    }

    /** Binds the row with the provider of its view type; position is the row's index in the data. */
    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider provider = mProviders.get(helper.getItemViewType());
        if (provider != null) {
            provider.convert(helper, item, helper.getAdapterPosition() - getHeaderLayoutCount());
        }
    }
}
