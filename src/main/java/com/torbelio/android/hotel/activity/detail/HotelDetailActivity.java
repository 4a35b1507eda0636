/*
 * Shows one hotel's detail page from three separate requests started together in initContentView:
 * basic info, live supplier prices for the stay, and the first page of reviews. The requests read
 * the id, dates, guests and source key that initData takes from the intent, so initData must run
 * first. Each response stores its part in a field and calls invalidateList. invalidateList
 * rebuilds every row in a fixed order, so the order is the same whichever request answers first.
 * DetailAdapter sends each item to one of its four providers by the item's own type.
 */
package com.torbelio.android.hotel.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.activity.BaseUiActivity;
import com.joy.ui.extension.adapter.BaseItemProvider;
import com.joy.ui.extension.adapter.BaseMultipleRvAdapter;
import com.joy.ui.extension.adapter.BaseRvAdapter;
import com.joy.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.adapter.provider.HotelBaseProvider;
import com.torbelio.android.hotel.adapter.provider.HotelCommentProvider;
import com.torbelio.android.hotel.bean.HotelCommentItem;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailSelectDateEntity;
import com.torbelio.android.hotel.bean.hotel.HotelMultiRealTimePriceList;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

/**
 * Hotel detail: the hotel's picture, names, description and toplist, the stay, each supplier's
 * live price for it (a supplier row opens its booking page) and the travellers' reviews.
 */
public class HotelDetailActivity extends BaseUiActivity {

    /**
     * Used both to read the date strings from the intent and to write mCheckIn and mCheckOut.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    private String mHotelId;
    private String mCheckIn;
    private String mCheckOut;
    private String mFromKey;
    private PeopleSelectModel mPeople;
    private HotelDetailBasicInfo mBasicInfo;
    private final List<Supplier> mSuppliers = new ArrayList<>();
    private final List<HotelCommentItem> mComments = new ArrayList<>();
    private DetailAdapter mAdapter;

    /**
     * Dates go in as yyyy-MM-dd strings. people may be null, and initData then uses a default
     * model.
     */
    public static void startActivity(Activity activity, String hotelId, String checkIn, String checkOut, String fromKey,
                                     PeopleSelectModel people, String from) {
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra("id", hotelId);
        intent.putExtra("checkInDate", checkIn);
        intent.putExtra("checkOutDate", checkOut);
        intent.putExtra("fromKey", fromKey);
        intent.putExtra("people", people);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole page is one RecyclerView. initContentView casts the content view back to
        // RecyclerView to attach the adapter.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        mHotelId = intent.getStringExtra("id");
        mFromKey = intent.getStringExtra("fromKey");
        mPeople = intent.getParcelableExtra("people");
        if (mPeople == null) {
            // The default model means loadPrices can read the guest counts without a null check.
            mPeople = new PeopleSelectModel(2);
        }
        // Missing or unreadable dates fall back to the default stay (tonight).
        Date in = parse(intent.getStringExtra("checkInDate"));
        Date out = parse(intent.getStringExtra("checkOutDate"));
        // A stay whose check-out is not after check-in, such as the same day for both, is also
        // replaced by the default.
        if (in == null || out == null || !out.after(in)) {
            // Only the first two entries are used, as check-in and check-out.
            List<Date> dates = HotelJumpUtils.getHotelBookingDate();
            in = dates.get(0);
            out = dates.get(1);
        }
        // Formatting again turns any accepted input into one fixed pattern, which both the price
        // request and invalidateList's parse rely on.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        mCheckIn = format.format(in);
        mCheckOut = format.format(out);
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // This fixed title stays until loadDetail sets the hotel's cn_name. It also stays if that
        // name is empty.
        setTitle("酒店详情");
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        mAdapter = new DetailAdapter(this);
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<IMainHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem item) {
                // Only supplier rows with a URL respond to taps. All other rows ignore them.
                if (item instanceof Supplier && !TextUtils.isEmpty(((Supplier) item).getUrl())) {
                    QyHotelConfig.getQyerRouter().goRouter4Common(HotelDetailActivity.this, ((Supplier) item).getUrl());
                }
            }
        });
        ((RecyclerView) getContentView()).setAdapter(mAdapter);
        // Each request redraws the list on its own when it succeeds. A failed request leaves its
        // part empty.
        loadDetail();
        loadPrices();
        loadComments();
    }

    private void loadDetail() {
        QyerRequest<HotelDetailFetch> request = QyerReqFactory.newGet(HotelApi.URL_APP_API_FETCH, HotelDetailFetch.class,
                HotelHtpUtil.getHotelDetailFetchParams(mHotelId));
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .compose(this.<HotelDetailFetch>bindToLifecycle())
                .subscribe(new Action1<HotelDetailFetch>() {
                    @Override
                    public void call(HotelDetailFetch fetch) {
                        // A response without basic info leaves the list unchanged.
                        if (fetch == null || fetch.getBasic_info() == null) {
                            return;
                        }
                        mBasicInfo = fetch.getBasic_info();
                        if (fetch.getSelection() != null) {
                            // Copies the selection info onto the basic-info item, which is the
                            // object that becomes the first row.
                            mBasicInfo.setSelectionInfo(fetch.getSelection().getSelection_info());
                        }
                        if (!TextUtils.isEmpty(mBasicInfo.getCn_name())) {
                            setTitle(mBasicInfo.getCn_name());
                        }
                        invalidateList();
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        // Falls back to JoyErrorAction's default handling, and the list keeps
                        // whatever it already has.
                        super.call(error);
                    }
                });
    }

    private void loadPrices() {
        // An empty fromKey is replaced by the detail-page supplier source constant.
        Map<String, String> params = HotelHtpUtil.hotelMultiPriceListParams(mHotelId, mCheckIn, mCheckOut, mPeople.getAdultCount(),
                mPeople.getChildrenCount(), mPeople.getChildrenDetail(),
                TextUtils.isEmpty(mFromKey) ? HotelModuleConsts.HOTEL_FROM_HOTEL_DETAIL_SUPPLIER : mFromKey);
        // The user token is added only when a login service exists and reports a logged-in user.
        if (QyHotelConfig.getLoginService() != null && QyHotelConfig.getLoginService().isLogin()) {
            params.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        }
        QyerRequest<HotelMultiRealTimePriceList> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_MULTI_REAL_TIME_PRICE,
                HotelMultiRealTimePriceList.class, params);
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .compose(this.<HotelMultiRealTimePriceList>bindToLifecycle())
                .subscribe(new Action1<HotelMultiRealTimePriceList>() {
                    @Override
                    public void call(HotelMultiRealTimePriceList priceList) {
                        // Clearing first stops a repeated response from doubling the rows. A null
                        // response leaves no supplier rows.
                        mSuppliers.clear();
                        if (priceList != null) {
                            // The response may list several hotels. Only suppliers under an entry
                            // whose hotel_id equals this page's id are kept.
                            for (HotelMultiRealTimePriceList.PriceListBean bean : priceList.getPrice_list()) {
                                if (TextUtils.equals(bean.getHotel_id(), mHotelId)) {
                                    mSuppliers.addAll(bean.getList());
                                }
                            }
                        }
                        invalidateList();
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                    }
                });
    }

    private void loadComments() {
        QyerRequest<CommentPage> request = QyerReqFactory.newGet(HotelApi.URL_GET_HOTEL_COMMENT, CommentPage.class,
                HotelHtpUtil.getHotelCommentInforParams(mHotelId, "10", "1"));
        JoyHttp.getLauncher().launchRefreshOnly(request)
                .compose(this.<CommentPage>bindToLifecycle())
                .subscribe(new Action1<CommentPage>() {
                    @Override
                    public void call(CommentPage page) {
                        // Clearing first works as for prices. A null page or null list leaves no
                        // review rows.
                        mComments.clear();
                        if (page != null && page.list != null) {
                            mComments.addAll(page.list);
                        }
                        invalidateList();
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(JoyError error) {
                        super.call(error);
                    }
                });
    }

    private void invalidateList() {
        // A fresh list is built each time in this order: basic info, stay, suppliers, reviews.
        List<IMainHotelItem> items = new ArrayList<>();
        if (mBasicInfo != null) {
            items.add(mBasicInfo);
        }
        Date in = parse(mCheckIn);
        Date out = parse(mCheckOut);
        // Since initData always normalises both dates, the stay row appears even before any
        // response arrives.
        if (in != null && out != null) {
            items.add(new HotelDetailSelectDateEntity(in.getTime(), out.getTime()));
        }
        items.addAll(mSuppliers);
        items.addAll(mComments);
        mAdapter.setData(items);
    }

    /**
     * Returns null for empty or unreadable input, so callers fall back to defaults instead of
     * catching ParseException.
     */
    private static Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A page of reviews.
     */
    static class CommentPage {
        /**
         * May be null, which loadComments treats as no reviews.
         */
        List<HotelCommentItem> list;
    }

    /**
     * The detail rows: basic info (0), the stay (14), the suppliers (5) and the reviews (9).
     */
    private static class DetailAdapter extends BaseMultipleRvAdapter<IMainHotelItem, BaseViewHolder> {

        private final Activity mActivity;

        DetailAdapter(Activity activity) {
            mActivity = activity;
            finishInitialize();
        }

        @Override
        protected int getItemViewType(IMainHotelItem item) {
            // Each item's type number must match the viewType of one provider in getItemProviders.
            return item.getItemIType();
        }

        @Override
        protected List<BaseItemProvider> getItemProviders() {
            List<BaseItemProvider> providers = new ArrayList<>();
            providers.add(new HotelBaseProvider(mActivity));
            providers.add(new DateProvider());
            providers.add(new SupplierProvider());
            providers.add(new HotelCommentProvider(mActivity));
            return providers;
        }
    }

    private static class DateProvider extends BaseItemProvider<HotelDetailSelectDateEntity, BaseViewHolder> {
        @Override
        public int viewType() {
            return 14;
        }

        @Override
        public int layout() {
            return R.layout.qh_item_hotel_list_title;
        }

        @Override
        public void convert(BaseViewHolder helper, HotelDetailSelectDateEntity data, int position) {
            // Only month and day are shown, so the year is left out.
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
            helper.setText(R.id.tvTitle, format.format(new Date(data.getI_startDateInMillis())) + " - "
                    + format.format(new Date(data.getI_endDateInMillis())));
            helper.setText(R.id.tvSubTitle, "共" + HotelJumpUtils.getDayDiff(data.getI_startDateInMillis(), data.getI_endDateInMillis()) + "晚");
        }
    }

    private static class SupplierProvider extends BaseItemProvider<Supplier, BaseViewHolder> {
        @Override
        public int viewType() {
            return 5;
        }

        @Override
        public int layout() {
            return R.layout.qh_item_hotel_list_title;
        }

        @Override
        public void convert(BaseViewHolder helper, Supplier data, int position) {
            // Uses the supplier field when the display name is empty.
            helper.setText(R.id.tvTitle, TextUtils.isEmpty(data.getName()) ? data.getSupplier() : data.getName());
            // A price of zero or below shows the fully-booked label instead of an amount.
            helper.setText(R.id.tvSubTitle, data.getPriceDouble() > 0 ? "¥" + data.getPrice() : "满房");
        }
    }
}
