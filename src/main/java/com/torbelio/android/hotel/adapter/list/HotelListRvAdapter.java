/*
 * Binds the hotel search result list by sending each item, through its getItemIType, to one of
 * five providers. All hotel rows share one SearchHotelProvider, whose holders are built here with
 * the activity and the search parameter helper. The other rows use small providers below; two are
 * inner classes so they can reach the nice-room listener and the activity. The few-results button
 * is reported as a child click, while toplist chips open their selection themselves.
 */
package com.torbelio.android.hotel.adapter.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseMultipleRvAdapter;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelNiceRoomWidget;
import com.torbelio.android.hotel.activity.list.SearchListParamsHelper;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.adapter.provider.SearchHotelProvider;
import com.torbelio.android.hotel.bean.ISearchAllType;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;
import com.torbelio.android.hotel.bean.list.HotelSearchTopic;
import com.torbelio.android.hotel.bean.list.SearchFromOther;
import com.torbelio.android.hotel.bean.list.SearchHotelEmpty;
import com.torbelio.android.hotel.bean.selection.HotelSelection;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel result list: hotel rows (13), the city header (27), the nice-rooms block (28), the
 * few-results notice with its reset button (29) and the toplist row (30).
 */
public class HotelListRvAdapter extends BaseMultipleRvAdapter<ISearchAllType, BaseViewHolder> {

    /**
     * Payload of a partial rebind; HOTEL means the hotel rows' prices changed.
     */
    public static class RefreshType {
        public enum Type {
            HOTEL
        }

        private final Type type;

        public RefreshType(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }
    }

    /**
     * Given to the hotel holders, and used by the toplist chips to open a selection.
     */
    private final Activity mActivity;
    private final FROM_TYPE fromType;
    private final HotelNiceRoomWidget.HotelNiceRoomFilterClickListener niceRoomListener;
    private final SearchListParamsHelper paramsHelper;
    /**
     * One instance serves every hotel row, and onCreateDefViewHolder checks its view type.
     */
    private final SearchHotelProvider hotelProvider;

    public HotelListRvAdapter(Activity activity, FROM_TYPE fromType, HotelNiceRoomWidget.HotelNiceRoomFilterClickListener niceRoomListener, SearchListParamsHelper paramsHelper) {
        this.mActivity = activity;
        this.fromType = fromType;
        this.niceRoomListener = niceRoomListener;
        this.paramsHelper = paramsHelper;
        // Created before finishInitialize, since getItemProviders hands out this same instance and
        // onCreateDefViewHolder compares against it.
        this.hotelProvider = new SearchHotelProvider(activity, fromType);
        finishInitialize();
    }

    @Override
    protected int getItemViewType(ISearchAllType item) {
        return item.getItemIType();
    }

    @Override
    protected List<BaseItemProvider> getItemProviders() {
        List<BaseItemProvider> providers = new ArrayList<>();
        providers.add(hotelProvider);
        providers.add(new CityHeaderProvider());
        providers.add(new NiceRoomProvider());
        providers.add(new EmptyProvider());
        providers.add(new TopicProvider());
        return providers;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Hotel rows do not use the base creation. The holder is a SearchHotelViewHolder made
        // directly from the provider's layout, so the provider's mContext is filled from the
        // parent here first.
        if (viewType == hotelProvider.viewType()) {
            // The hotel row's holder needs the activity and the request parameters.
            hotelProvider.mContext = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(hotelProvider.layout(), parent, false);
            return new SearchHotelProvider.SearchHotelViewHolder(view, mActivity, paramsHelper);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    public void addAll(List<? extends ISearchAllType> list) {
        // The wildcard lets callers pass a list typed to a single row class.
        addData(list);
    }

    private static class CityHeaderProvider extends BaseItemProvider<SearchFromOther, BaseViewHolder> {
        @Override
        public int viewType() {
            return 27;
        }

        @Override
        public int layout() {
            return R.layout.qh_item_hotel_list_title;
        }

        @Override
        public void convert(BaseViewHolder helper, SearchFromOther data, int position) {
            helper.setText(R.id.tvTitle, data.getTitle());
            // A total of 12 gives "共12家酒店". Zero or less empties the subtitle, so a recycled
            // header does not keep an earlier count.
            helper.setText(R.id.tvSubTitle, data.getHotelTotalNum() > 0 ? "共" + data.getHotelTotalNum() + "家酒店" : "");
        }
    }

    private class NiceRoomProvider extends BaseItemProvider<HotelNiceRoom, BaseViewHolder> {
        @Override
        public int viewType() {
            return 28;
        }

        @Override
        public int layout() {
            return R.layout.qh_item_hotel_nice_room;
        }

        @Override
        public void convert(BaseViewHolder helper, HotelNiceRoom data, int position) {
            // A new widget wraps the row view on every bind, and the listener is set before
            // invalidate draws the data.
            HotelNiceRoomWidget widget = new HotelNiceRoomWidget(helper.itemView);
            widget.setListener(niceRoomListener);
            widget.invalidate(data);
        }
    }

    private static class EmptyProvider extends BaseItemProvider<SearchHotelEmpty, BaseViewHolder> {
        @Override
        public int viewType() {
            return 29;
        }

        @Override
        public int layout() {
            return R.layout.qh_item_hotel_list_empty;
        }

        @Override
        public void convert(BaseViewHolder helper, SearchHotelEmpty data, int position) {
            helper.setText(R.id.tvTitle, data.getTitle());
            // The reset button is only reported through the adapter's child click listener, not
            // handled here.
            helper.addOnClickListener(R.id.tvConfirm);
        }
    }

    private class TopicProvider extends BaseItemProvider<HotelSearchTopic, BaseViewHolder> {
        @Override
        public int viewType() {
            return 30;
        }

        @Override
        public int layout() {
            return R.layout.qh_item_hotel_list_topic;
        }

        @Override
        public void convert(BaseViewHolder helper, HotelSearchTopic data, int position) {
            LinearLayout llTopics = helper.getView(R.id.llTopics);
            // Old chips are removed first, because a rebound holder would otherwise keep adding
            // views.
            llTopics.removeAllViews();
            List<HotelSelection> selections = data.getSelection_list();
            // Asks for at least one chip, capped by the list size. 5 selections with showCount 3
            // give 3, with showCount 0 give 1, and a null list gives 0, so the loop never reads a
            // null list.
            int count = Math.min(selections == null ? 0 : selections.size(), Math.max(data.getShowCount(), 1));
            for (int i = 0; i < count; i++) {
                final HotelSelection selection = selections.get(i);
                TextView tv = (TextView) LayoutInflater.from(helper.itemView.getContext()).inflate(R.layout.qh_item_hotel_nice_room_text, llTopics, false);
                tv.setText(selection.getTitle());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each chip opens its own selection with the adapter's activity, without
                        // going through the adapter's listeners.
                        HotelJumpUtils.goHotelSelectionFromHomeFeed(mActivity, selection, selection.getTitle());
                    }
                });
                llTopics.addView(tv);
            }
        }
    }
}
