/*
 * Drives a hotel filter panel in which a sort-order popup, a price slider, a grade range bar, and
 * toggles for facility, star, type and area each write straight into one HotelAddFilter held in
 * mCurrentFilter. Pressing submit passes that same object to the registered OnSubmitclick
 * callback, and clear resets both the filter and the widgets. onFinishInflate has to run before
 * the other methods: it finds this view's own children, inflates a list header, binds the header
 * fields with ButterKnife and attaches every listener. refreshViewByFilter copies a filter's
 * values back into the widgets, and setFilterArea fills the area rows shown under the header.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.adapter.main.AddHotelFilterAreaAdapter;
import com.torbelio.android.plan.bean.AddHotelFilterArea;
import com.torbelio.android.plan.bean.HotelAddFilter;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

/**
 * One onClick switch, keyed by view id, handles the order row, every toggle, submit and clear.
 */
public class AddHotelFilterView extends LinearLayout implements View.OnClickListener {

    /**
     * These four views, and tvOrder, are looked up with findViewById in this view's own layout,
     * not through ButterKnife, because they are not part of the list header.
     */
    LinearLayout           llOrder;
    TextView               clearBtn;
    TextView               tvSubmit;
    @BindView(R.id.rangSeekbar)
    RangeSeekBar<Integer>  rangeSeekBar;
    @BindView(R.id.tvMinPrice)
    TextView               tvMinPrice;
    @BindView(R.id.tvMaxPrice)
    TextView               tvMaxPrice;
    @BindView(R.id.tvInternet)
    TextView               tvInternet;
    @BindView(R.id.tvShuttle)
    TextView               tvShuttle;
    @BindView(R.id.tvPark)
    TextView               tvPark;
    @BindView(R.id.tvSwimPoor)
    TextView               tvSwimPoor;
    @BindView(R.id.tvStar1)
    TextView               tvStar1;
    @BindView(R.id.tvStar2)
    TextView               tvStar2;
    @BindView(R.id.tvStar3)
    TextView               tvStar3;
    @BindView(R.id.tvStar4)
    TextView               tvStar4;
    @BindView(R.id.tvStar5)
    TextView               tvStar5;
    @BindView(R.id.doubleGradeBar)
    DoubleRangeSeekBar     doubleGradeBar;
    @BindView(R.id.tvHotel)
    TextView               tvHotel;
    @BindView(R.id.tvHostel)
    TextView               tvHostel;
    @BindView(R.id.tvApartment)
    TextView               tvAprtment;
    @BindView(R.id.tvTown)
    TextView               tvTown;
    @BindView(R.id.tvAreaTip)
    TextView               tvAreaTip;

    /**
     * Shows the label of the chosen sort order; the menu listener, refreshViewByFilter and reset
     * all write it.
     */
    TextView            tvOrder;
    /**
     * 当前的filter
     */
    private HotelAddFilter      mCurrentFilter = new HotelAddFilter();

    private ListView            mListView;

    private LayoutInflater      mLayoutInflater;

    /**
     * Gets the working filter on submit; if none is set, submit just logs its event.
     */
    private OnSubmitclick       mOnSubmitclick;

    private HotelAddFilter      mTempFilter;

    /**
     * Anchored under tvOrder; its four menu items map to order codes 0 to 3 in the item listener.
     */
    PopupMenu           orderMenu;

    /**
     * Supplies the area rows shown below the header; the item click listener and
     * refreshViewByFilter keep each row's isSelected flag in step with the filter.
     */
    private AddHotelFilterAreaAdapter  mAreaAdapter;

    /**
     * LayoutInflater calls onFinishInflate after inflating the children, so views and listeners
     * are wired only when this view comes from XML.
     */
    public AddHotelFilterView(Context context) {
        super(context);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public AddHotelFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddHotelFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mListView = (ListView) findViewById(R.id.lvFilters);

        mAreaAdapter = new AddHotelFilterAreaAdapter();

        clearBtn = (TextView) findViewById(R.id.tvClear);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        llOrder = (LinearLayout) findViewById(R.id.llOrder);
        tvOrder = (TextView) findViewById(R.id.tvOrder);

        clearBtn.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        mLayoutInflater = LayoutInflater.from(mListView.getContext());
        // Inflated with no parent so it can be added as a list header, which makes the filter
        // widgets scroll together with the area rows.
        View headerView = mLayoutInflater.inflate(R.layout.layout_header_view_hotel_add_filter, null);
        ButterKnife.bind(this, headerView);

        orderMenu = new PopupMenu(llOrder.getContext(), tvOrder);
        orderMenu.inflate(R.menu.menu_hotel_list_order);

        llOrder.setOnClickListener(this);
        tvInternet.setOnClickListener(this);
        tvShuttle.setOnClickListener(this);
        tvPark.setOnClickListener(this);
        tvSwimPoor.setOnClickListener(this);

        tvStar1.setOnClickListener(this);
        tvStar2.setOnClickListener(this);
        tvStar3.setOnClickListener(this);
        tvStar4.setOnClickListener(this);
        tvStar5.setOnClickListener(this);

        tvHotel.setOnClickListener(this);
        tvHostel.setOnClickListener(this);
        tvAprtment.setOnClickListener(this);
        tvTown.setOnClickListener(this);

        orderMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.order_by_all:
                        MobclickAgent.onEvent(llOrder.getContext(), "Addahotelfromlist2_rank_comprehensiverank");
                        // Codes 0 to 3 pair with the same four label strings that
                        // refreshViewByFilter picks from the code.
                        mCurrentFilter.setOrderBy(0);
                        tvOrder.setText(R.string.txt_order_composite);
                        break;
                    case R.id.order_by_price_di:
                        MobclickAgent.onEvent(llOrder.getContext(), "Addahotelfromlist2_rank_pricehigh");
                        mCurrentFilter.setOrderBy(1);
                        tvOrder.setText(R.string.txt_order_price_asc);
                        break;
                    case R.id.order_by_price_gao:
                        MobclickAgent.onEvent(llOrder.getContext(), "Addahotelfromlist2_rank_pricelow");
                        mCurrentFilter.setOrderBy(2);
                        tvOrder.setText(R.string.txt_order_price_des);
                        break;
                    case R.id.order_by_comment:
                        MobclickAgent.onEvent(llOrder.getContext(), "Addahotelfromlist2_rank_score");
                        mCurrentFilter.setOrderBy(3);
                        tvOrder.setText(R.string.txt_order_by_grade);
                        break;

                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });

        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // The raw slider values go into the filter as they are, and only the labels cap at
                // 3000; for example, a max of 3001 is stored as 3001 but shown as "¥ 3000+".
                mCurrentFilter.setMinPrice(minValue);
                mCurrentFilter.setMaxPrice(maxValue);
                tvMinPrice.setText("¥ " + minValue);
                if (minValue > 3000) {
                    tvMinPrice.setText("¥ 3000+");
                } else {
                    tvMinPrice.setText("¥ " + minValue);
                }
                if (maxValue > 3000) {
                    tvMaxPrice.setText("¥ 3000+");
                } else {
                    tvMaxPrice.setText("¥ " + maxValue);
                }
            }
        });

        doubleGradeBar.setOnCursorChangeListener(new DoubleRangeSeekBar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int index, String value) {
                onGradeSeekBarChanged(true, index);
            }

            @Override
            public void onRightCursorChanged(int index, String value) {
                onGradeSeekBarChanged(false, index);
            }
        });

        mAreaAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Flips the row's own flag, adds or removes its id in the filter to match, then
                // redraws the list.
                AddHotelFilterArea area = mAreaAdapter.getItem(position);
                area.isSelected = !area.isSelected;
                mCurrentFilter.setHotelArea(area.isSelected, area.getId());
                mAreaAdapter.notifyDataSetChanged();
            }
        });

        // The header is added before setAdapter because some Android releases reject addHeaderView
        // once an adapter is set.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(mAreaAdapter);
    }

    /**
     * Keeps the caller's object itself, so later widget changes mutate it directly; the widgets
     * are not updated here, so call refreshViewByFilter for that.
     */
    public void setFilter(HotelAddFilter hotelFilter) {
        mCurrentFilter = hotelFilter;
    }

    /**
     * Only pushes values into the widgets and does not write to mCurrentFilter. getAllQyerStar,
     * getAllHotelType and getAllHotelArea must return non-null comma-separated strings, because
     * split is called on them directly.
     */
    public void refreshViewByFilter(HotelAddFilter filter) {

        // An order code outside 0 to 3 leaves the previous label in place.
        switch (filter.getOrderBy()) {
            case 0:
                tvOrder.setText(R.string.txt_order_composite);
                break;
            case 1:
                tvOrder.setText(R.string.txt_order_price_asc);
                break;
            case 2:
                tvOrder.setText(R.string.txt_order_price_des);
                break;
            case 3:
                tvOrder.setText(R.string.txt_order_by_grade);
                break;

        }

        rangeSeekBar.setSelectedMinValue(filter.getMinPrice());
        rangeSeekBar.setSelectedMaxValue(filter.getMaxPrice());

        String allQyerStar = filter.getAllQyerStar();
        // "1,3" selects stars 1 and 3. split drops trailing empty tokens, so a string of only
        // commas gives length 0 and leaves the star toggles untouched, while an empty string gives
        // one empty token, which deselects all five.
        String[] split = allQyerStar.split(",");
        if (split.length > 0) {
            List<String> starList = Arrays.asList(split);
            tvStar1.setSelected(starList.contains("1"));
            tvStar2.setSelected(starList.contains("2"));
            tvStar3.setSelected(starList.contains("3"));
            tvStar4.setSelected(starList.contains("4"));
            tvStar5.setSelected(starList.contains("5"));
        }

        tvInternet.setSelected(filter.getIsHasInternet() == 1);
        tvShuttle.setSelected(filter.getIsHasShuttle() == 1);
        tvPark.setSelected(filter.getIsHasParking() == 1);
        tvSwimPoor.setSelected(filter.getIsHasSwimmingPoor() == 1);

        // Grades become bar steps through getDoubleRangeIndexByGrade; for example, a min of 8.7
        // gives step 2 and a max of 10 gives step 4.
        doubleGradeBar.setLeftSelection(getDoubleRangeIndexByGrade(true, filter.getMinGrade()));
        doubleGradeBar.setRightSelection(getDoubleRangeIndexByGrade(false, filter.getMaxGrade()));

        String allHotelType = filter.getAllHotelType();
        String[] hotelTypeSplit = allHotelType.split(",");
        if (hotelTypeSplit.length > 0) {
            List<String> hotelTypeList = Arrays.asList(hotelTypeSplit);
            tvHotel.setSelected(hotelTypeList.contains("1"));
            tvHostel.setSelected(hotelTypeList.contains("2"));
            tvAprtment.setSelected(hotelTypeList.contains("3"));
            tvTown.setSelected(hotelTypeList.contains("4"));
        }

        String allHotelArea = filter.getAllHotelArea();
        String[] hotelAreaSplit = allHotelArea.split(",");
        // Area ids are compared as strings, so id 12 matches the token "12". With no adapter data
        // yet the loop is skipped, but the redraw below still runs.
        if (hotelAreaSplit.length > 0 && mAreaAdapter.getData() != null) {
            List<String> areaList = Arrays.asList(hotelAreaSplit);
            List<AddHotelFilterArea> areaListOld = mAreaAdapter.getData();
            for (AddHotelFilterArea area : areaListOld) {
                area.isSelected = areaList.contains(area.getId() + "");
            }
        }
        mAreaAdapter.notifyDataSetChanged();

    }

    /**
     * Clears mCurrentFilter in place, sets order 0, and moves every widget back to its widest
     * setting: price 50 to 3001, grade steps 0 to 4, and all toggles off.
     */
    public void reset() {
        mCurrentFilter.clear();

        mCurrentFilter.setOrderBy(0);

        tvOrder.setText(R.string.txt_order_composite);

        rangeSeekBar.setSelectedMinValue(50);
        rangeSeekBar.setSelectedMaxValue(3001);

        tvInternet.setSelected(false);
        tvShuttle.setSelected(false);
        tvPark.setSelected(false);
        tvSwimPoor.setSelected(false);

        tvStar1.setSelected(false);
        tvStar2.setSelected(false);
        tvStar3.setSelected(false);
        tvStar4.setSelected(false);
        tvStar5.setSelected(false);

        doubleGradeBar.setLeftSelection(0);
        doubleGradeBar.setRightSelection(4);

        tvHostel.setSelected(false);
        tvHotel.setSelected(false);
        tvAprtment.setSelected(false);
        tvTown.setSelected(false);

        // Area flags live on the adapter items, so the adapter clears them; setSelection(0)
        // scrolls the list back to the header.
        mAreaAdapter.clearSelect();

        mListView.setSelection(0);
    }

    public void setOnSubmitClick(OnSubmitclick onSubmit) {
        mOnSubmitclick = onSubmit;
    }

    /**
     * Each toggle first flips the view's selected state and then writes that new state to the
     * filter, so view and filter stay in step; the analytics event fires just when an option is
     * switched on.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llOrder:
                MobclickAgent.onEvent(llOrder.getContext(), "Addahotelfromlist2__rank");
                showOrderPopuMenu();
                break;
            case R.id.tvInternet:
                tvInternet.setSelected(!tvInternet.isSelected());
                // Facility flags are stored as 1 or 0, matching the == 1 checks in
                // refreshViewByFilter.
                mCurrentFilter.setIsHasInternet(tvInternet.isSelected() ? 1 : 0);
                if (tvInternet.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_facilities","internet");
                }
                break;
            case R.id.tvShuttle:
                tvShuttle.setSelected(!tvShuttle.isSelected());
                mCurrentFilter.setIsHasShuttle(tvShuttle.isSelected() ? 1 : 0);
                if (tvShuttle.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_facilities","shuttle");
                }
                break;
            case R.id.tvPark:
                tvPark.setSelected(!tvPark.isSelected());
                mCurrentFilter.setIsHasParking(tvPark.isSelected() ? 1 : 0);
                if (tvPark.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_facilities","parking");
                }
                break;
            case R.id.tvSwimPoor:
                tvSwimPoor.setSelected(!tvSwimPoor.isSelected());
                mCurrentFilter.setIsHasSwimmingPoor(tvSwimPoor.isSelected() ? 1 : 0);
                if (tvSwimPoor.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_facilities","swimpoor");
                }
                break;

            case R.id.tvStar1:
                tvStar1.setSelected(!tvStar1.isSelected());
                // Star level n is passed with its new state, and refreshViewByFilter later looks
                // for the same digits "1" to "5" in getAllQyerStar.
                mCurrentFilter.setQyerStar(tvStar1.isSelected(), 1);
                if (tvStar1.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_star","star1");
                }
                break;

            case R.id.tvStar2:
                tvStar2.setSelected(!tvStar2.isSelected());
                mCurrentFilter.setQyerStar(tvStar2.isSelected(), 2);
                if (tvStar2.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_star","star2");
                }
                break;

            case R.id.tvStar3:
                tvStar3.setSelected(!tvStar3.isSelected());
                mCurrentFilter.setQyerStar(tvStar3.isSelected(), 3);
                if (tvStar3.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_star","star3");
                }
                break;

            case R.id.tvStar4:
                tvStar4.setSelected(!tvStar4.isSelected());
                mCurrentFilter.setQyerStar(tvStar4.isSelected(), 4);
                if (tvStar4.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_star","star4");
                }
                break;

            case R.id.tvStar5:
                tvStar5.setSelected(!tvStar5.isSelected());
                mCurrentFilter.setQyerStar(tvStar5.isSelected(), 5);
                if (tvStar5.isSelected()) {
                    MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_star","star5");
                }
                break;
            case R.id.tvHotel:
                tvHotel.setSelected(!tvHotel.isSelected());
                // Hotel types use codes 1 to 4, the same codes refreshViewByFilter looks for; no
                // analytics event is sent for them.
                mCurrentFilter.setHotelType(tvHotel.isSelected(), 1);
                break;
            case R.id.tvHostel:
                tvHostel.setSelected(!tvHostel.isSelected());
                mCurrentFilter.setHotelType(tvHostel.isSelected(), 2);
                break;
            case R.id.tvApartment:
                tvAprtment.setSelected(!tvAprtment.isSelected());
                mCurrentFilter.setHotelType(tvAprtment.isSelected(), 3);
                break;
            case R.id.tvTown:
                tvTown.setSelected(!tvTown.isSelected());
                mCurrentFilter.setHotelType(tvTown.isSelected(), 4);
                break;
            case R.id.tvSubmit:
                MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_Y");
                if (mOnSubmitclick!=null) {
                    // Passes the live filter object, so edits made afterwards in this view still
                    // change what the receiver holds.
                    mOnSubmitclick.onSubmit(mCurrentFilter);
                }
                break;
            case R.id.tvClear:
                MobclickAgent.onEvent(v.getContext(), "Addahotelfromlist2_filter_reset");
                ToastUtil.showToast(R.string.tips_reseted);
                // Resets the filter and widgets without calling the submit callback.
                reset();
                break;
        }

    }

    /**
     * areaList must not be null because size() is read first; the area tip shows only when there
     * is at least one row.
     */
    public void setFilterArea(List<AddHotelFilterArea> areaList) {
        if (areaList.size() > 0) {
            tvAreaTip.setVisibility(VISIBLE);
        } else {
            tvAreaTip.setVisibility(GONE);
        }
        mAreaAdapter.setData(areaList);
        mAreaAdapter.notifyDataSetChanged();
    }

    /**
     * Left steps 0 to 3 set minimum grades 0, 8.0, 8.5 and 9.0; right steps 1 to 4 set maximum
     * grades 8.4, 8.9, 9.4 and 10. Any other step leaves that bound unchanged.
     */
    private void onGradeSeekBarChanged(boolean isLeft, int index) {
        if (isLeft) {
            switch (index) {
                case 0:
                    mCurrentFilter.setMinGrade(0);
                    break;
                case 1:
                    mCurrentFilter.setMinGrade(8.0);
                    break;
                case 2:
                    mCurrentFilter.setMinGrade(8.5);
                    break;
                case 3:
                    mCurrentFilter.setMinGrade(9.0);
                    break;
            }
        } else {
            switch (index) {
                case 1:
                    mCurrentFilter.setMaxGrade(8.4D);
                    break;
                case 2:
                    mCurrentFilter.setMaxGrade(8.9D);
                    break;
                case 3:
                    mCurrentFilter.setMaxGrade(9.4D);
                    break;
                case 4:
                    mCurrentFilter.setMaxGrade(10);
                    break;
            }
        }
    }

    /**
     * Returns the adapter's own list, whose items carry the isSelected flags that this view
     * toggles.
     */
    public List<AddHotelFilterArea> getFilterAreas() {
        return mAreaAdapter.getData();
    }

    private void showOrderPopuMenu() {
        orderMenu.show();
    }

    /**
     * Turns a grade into a bar step by half-point bands: below 8 is step 0, 8 up to 8.5 is 1, 8.5
     * up to 9 is 2, 9 up to 9.5 is 3, and 9.5 or more is 4, so a max of 9.4 gives step 3. Negative
     * values and NaN fail every test and fall to the last branch, giving 0 for the left cursor and
     * 4 for the right.
     */
    private int getDoubleRangeIndexByGrade(boolean isLeft,double grade) {
        if (grade >= 0D && grade < 8D) {
            return 0;
        } else if (grade >= 8D && grade < 8.5D) {
            return 1;
        } else if (grade >= 8.5D && grade < 9D) {
            return 2;
        } else if (grade >= 9D && grade < 9.5D) {
            return 3;
        } else if (grade >= 9.5D) {
            return 4;
        } else {
            if (isLeft) {
                return 0;
            }else {
                return 4;
            }
        }
    }

    /**
     * Called on submit with the working filter.
     */
    public interface OnSubmitclick{
        void onSubmit(HotelAddFilter filter);
    }
}
