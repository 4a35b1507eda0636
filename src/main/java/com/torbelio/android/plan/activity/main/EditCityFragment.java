/*
 * Lets the user reorder a plan's days and the cities inside each day on a two-list screen: the
 * left DraggableListView shows the days and the right one shows the cities of the selected day.
 * initData copies the day list from the Plan argument, and initContentView builds both lists and
 * opens in CITY mode; the sort button then swaps which list can be dragged. Dropping a city on a
 * left row moves it to that day, and dropping a row on the bottom trash bar deletes it after a
 * confirm dialog. Each edit re-dates the days through refreshOneDayList, keeps mOneDayList,
 * mCurrentOneDayPosition and mCurrentCityList in step with the two data providers and adapters,
 * and sets isContentModified. executePlanSortTask posts the days and the deleted days as JSON. A
 * broadcast receiver adds cities chosen in the add-city screen and takes in an updated plan.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.add.AddCityFragmentActivity;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.adapter.add.CityListDataProvider;
import com.torbelio.android.plan.adapter.add.OneDayListDataProvider;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.OneDaySortEvent;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.dialog.ListDialog;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.manager.OneDay.OneDayManager;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.draggablelist.DraggableGenericAdapter;
import com.torbelio.android.plan.view.draggablelist.DraggableListView;
import com.torbelio.android.plan.view.draggablelist.DraggableListView.Coordinate;
import com.torbelio.android.plan.view.draggablelist.GenericAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Description:主界面view,fragment之一
 */
public class EditCityFragment extends QyerFragment {

    /**
     * Argument key for the serialized Plan, and also the extra key for the plan carried by the
     * update broadcast.
     */
    private static final String KEY_PLAN = "key_plan";
    /********* UI ********/
    private DraggableListView lvLeftList;
    /**
     * Right-hand list of the selected day's cities; it is draggable only in CITY mode.
     */
    private DraggableListView lvRightList;
    /**
     * Container of the left list; its layout weight is swapped when the edit mode changes.
     */
    private RelativeLayout rlLeftList;
    /**
     * Bottom trash bar, shown only while a drag is in progress; its background turns red when a
     * drag is over it.
     */
    private RelativeLayout rlDeleteBottom;
    private ImageView ivDaySort;
    /**
     * Toggles between the two edit modes; its selected state is true in ONE_DAY mode.
     */
    private ImageView btnDaySort;


    /** 右边城市数据集 **/
    private List<City> mCurrentCityList;

    /********* DATA ********/
    /** 左边一天数据集 **/
    private List<OneDay> mOneDayList;
    /** 记录原始的左边一天数据集 **/
    private List<OneDay> mOneDayListOriginal;
    /** 记录被删除的一天数据集 **/
    private List<OneDay> mDeleteOneDay;

    /** dragableListView右侧数据提供者 **/
    private CityListDataProvider mCityListDataProvider;
    /** dragableListView左侧数据提供者 **/
    private OneDayListDataProvider mOneDayListDataProvider;

    /**
     * Adapter for the right list, bound to mCityListDataProvider.
     */
    private DraggableGenericAdapter mCityAdapter;
    /**
     * Adapter for the left list, bound to mOneDayListDataProvider.
     */
    private DraggableGenericAdapter mOneDayAdapter;

    /**
     * Set once the content view and the receiver are set up in onActivityCreated.
     */
    private boolean isCreate;
    /** 记录横向滚动时初始位置 **/
    private int mCurrentDragPosition;
    /** 记录横向滚动时终点位置 **/
    private int mToOneDayPosition;
    /** 记录左边OneDayList当前选中项 **/
    private int mCurrentOneDayPosition = 0;

    /**
     * Starts as CITY, matching the switchCitySortView call in initContentView; the two row binders
     * read it to pick colors and icon visibility.
     */
    private EditMode mCurrentEditMode = EditMode.CITY;

    /** 增加城市时的表尾view **/
    private View footerView4CityList;
    /**
     * The plan being edited; it is replaced when the update broadcast carries a plan, and
     * getSimplePlan returns it.
     */
    private Plan mBasePlan;
    /** 存放被修改过的daysId **/
    private List<OneDay> modifiedOneDayIds = new ArrayList<OneDay>();

    /** 记录天数是否发生改变 **/
    public boolean isContentModified;

    /**
     * Used both as the name and as the expected value of the extra that marks an update broadcast
     * as meant for this screen.
     */
    public static final String KEY_FROM_EDIT_CITY = "from_edit_city";

    /**
     * Set by executePlanSortTask and told the outcome both by the sort request and by the update
     * broadcast.
     */
    private EditPlanActivity.ExecutorCallBack callBack;

    /**
     * CITY makes the right city list draggable with the add-city footer; ONE_DAY makes the left
     * day list draggable and shows each day's options button.
     */
    private enum EditMode {
        /** 以天为顺序 **/
        ONE_DAY,
        /** 以城市为顺序 **/
        CITY;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The content view is set here, and initData and initContentView read the arguments and
        // views that this step provides.
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.activity_edit_plan);
        // Paired with unregisterBroadcastReceiver in onDestroyView, so the receiver lives exactly
        // as long as the view.
        registerBroadcastReceiver();
        isCreate = true;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterBroadcastReceiver();
        // Pending HTTP tasks are aborted so a late sort result does not touch views that are gone.
        abortAllHttpTask();
    }

    @Override
    protected void initData() {
        mBasePlan = (Plan) getArguments().getSerializable(KEY_PLAN);
        mDeleteOneDay = new ArrayList<OneDay>();
        // The days are copied into a new list so that inserts and removals here do not change the
        // plan's own list until a sort succeeds; the OneDay objects themselves are shared.
        mOneDayList = deepCopyListFromSrcList(mBasePlan.getListOneDay());
        mOneDayListOriginal = deepCopyOneDayList();
        // The selected day starts at the position kept by the app-wide OneDayManager, and
        // initCityList clamps it if it is past the end.
        mCurrentOneDayPosition = QyerApplication.getOneDayManager().getPosition();
        // A plan with no days closes the screen; initContentView sees isFinishing() and returns
        // before it builds any list.
        if (mOneDayList.size() == 0) {
            getActivity().finish();
        }
    }

    @Override
    protected void initContentView() {
        // Returns when initData has finished the activity for an empty day list, since
        // initCityList would leave mCityAdapter null in that case.
        if (getActivity().isFinishing()) {
            return;
        }
        lvLeftList = (DraggableListView)findViewById(R.id.lvLeftList);
        lvRightList = (DraggableListView)findViewById(R.id.lvRightList);
        rlDeleteBottom = (RelativeLayout)findViewById(R.id.rlDeleteBottom);
        rlLeftList = (RelativeLayout)findViewById(R.id.rlLeftList);
        ivDaySort = (ImageView)findViewById(R.id.ivDaySort);
        btnDaySort = (ImageView)findViewById(R.id.btnDaySort);

        btnDaySort.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent("switchcity_spanner");
                // The button flips the mode: ONE_DAY goes back to city sorting and CITY goes to
                // day sorting.
                switch (mCurrentEditMode) {
                    case ONE_DAY:
                        switchCitySortView();
                        break;
                    case CITY:
                        switchDaySortView();
                        break;
                }
            }
        });


        // The order matters: the day list is built before the city list, which reads mOneDayList;
        // switchCitySortView needs both providers, both adapters and the footer view that
        // initCityList creates.
        initOneDayList();
        initCityList();
        switchCitySortView();
        OneDayManager oneDayManager = QyerApplication.getOneDayManager();
        // OneDayManager is seeded only when it has no current day yet, so a selection already held
        // there is kept.
        if (oneDayManager.getOneDay() == null) {
            oneDayManager.setListOneDaysAndPosition(mOneDayList, mCurrentOneDayPosition);
            oneDayManager.setOneDay(mOneDayList.get(mCurrentOneDayPosition));
        }
        lvLeftList.setSelection(mCurrentOneDayPosition);
        // Hides the trash bar and re-enables the pager until the first drag starts.
        hideTrashView();
    }

    /**
     * 显示垃圾桶
     *
     */
    private void showTrashView() {
        // The trash bar appears for the length of a drag, and the pager is told to stop scrolling
        // while it is visible.
        rlDeleteBottom.setVisibility(View.VISIBLE);
        /** 禁止滑动界面 **/
        ((EditPlanActivity)getActivity()).mViewPager.setScroll(false);
    }

    /**
     * 隐藏垃圾桶
     *
     */
    private void hideTrashView() {
        rlDeleteBottom.setVisibility(View.GONE);
        /** 允许滑动界面 **/
        ((EditPlanActivity)getActivity()).mViewPager.setScroll(true);
    }

    private void initOneDayList() {
        // Dates or day labels are worked out before the list reaches the provider.
        mOneDayList = refreshOneDayList(mOneDayList);
        mOneDayListDataProvider = new OneDayListDataProvider();
        mOneDayListDataProvider.setData(mOneDayList);
        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
        mOneDayListDataProvider
                .setOnOneDayListChangeListener(new OneDayListDataProvider.OnOneDayListChangeListener() {

                    @Override
                    public void onOneDayListChange(List<OneDay> listOneDay, int currentPostion) {
                        mOneDayList = refreshOneDayList(listOneDay);
                        mOneDayListDataProvider.setData(mOneDayList);
                        mCurrentOneDayPosition = currentPostion;
                        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
                        mOneDayAdapter.reloadData(mOneDayListDataProvider);
                        if (mOneDayList.size() == 0) {
                            setCurrentCityList(new ArrayList<City>());
                        } else {
                            setCurrentCityList(mOneDayList.get(mCurrentOneDayPosition).getCitysList());
                        }
                        mCityListDataProvider.setData(mCurrentCityList);
                        mCityAdapter.reloadData(mCityListDataProvider);
                    }
                });
        // The key "item_checked" appears twice and both entries map to vOneDayItemDiv, so the
        // binder sees that key twice for each row.
        String from_keys[] = new String[]{
                "item_day", "item_citys", "item_checked", "item_checked"};
        int[] to_ids = new int[]{
                R.id.tvOneDayIndex, R.id.tvOneDayCitys, R.id.vOneDayItemDiv, R.id.vOneDayItemDiv};

        mOneDayAdapter = new DraggableGenericAdapter(getActivity(), mOneDayListDataProvider,
                R.layout.item_edit_one_day, from_keys, to_ids, R.drawable.bg_striped_img, R.id.ic_city_sort);
        /** 底色 **/
        mOneDayAdapter.setViewBinder(new GenericAdapter.ViewBinder<OneDay>() {
            @Override
            public boolean setViewValue(View view, final View viewItem, OneDay data, String key, final int position) {

                if ("item_day".equals(key) && viewItem instanceof TextView) {
                    ((TextView)viewItem).setText(data.getTitleStr4Edit());
                }
                if ("item_citys".equals(key) && viewItem instanceof TextView) {
                    ((TextView)viewItem).setText(data.getStrCitys());
                }
                // Unselected text is grey in CITY mode and dark in ONE_DAY mode; the selected row
                // overrides both with the checked color.
                int checkColor;
                if (mCurrentEditMode == EditMode.CITY) {
                    checkColor = Color.parseColor("#8a8a8a");
                }else {
                    checkColor = Color.parseColor("#323232");
                }
                if ("item_checked".equals(key)) {
                    LinearLayout llEditOneDayItem = (LinearLayout)view.findViewById(R.id.llEditOneDayItem);
                    int inlineRes = R.drawable.bg_edit_one_day_normal;
                    if (data.isSelected) {
                        inlineRes = R.drawable.bg_edit_one_city_fafafa_pressed;
                        checkColor = getActivity().getResources().getColor(R.color.one_day_menu_checked_color);
                    }
                    llEditOneDayItem.setBackgroundResource(inlineRes);

                    TextView tvOneDayIndex = (TextView)view.findViewById(R.id.tvOneDayIndex);
                    TextView tvOneDayCitys = (TextView)view.findViewById(R.id.tvOneDayCitys);
                    tvOneDayIndex.setTextColor(checkColor);
                    tvOneDayCitys.setTextColor(checkColor);

                    final View ivOneDayMoreOption = view.findViewById(R.id.ivOneDayMoreOption);
                    View vOneDayItemDiv = view.findViewById(R.id.vOneDayItemDiv);
                    View ic_city_sort = view.findViewById(R.id.ic_city_sort);

                    // In ONE_DAY mode the options button is shown and the sort icon stays
                    // INVISIBLE, so its space is kept; in CITY mode both are GONE.
                    if(mCurrentEditMode == EditMode.ONE_DAY){
                        ivOneDayMoreOption.setVisibility(View.VISIBLE);
                        vOneDayItemDiv.setVisibility(View.GONE);
                        ic_city_sort.setVisibility(View.INVISIBLE);
                    }else{
                        ivOneDayMoreOption.setVisibility(View.GONE);
                        vOneDayItemDiv.setVisibility(View.GONE);
                        ic_city_sort.setVisibility(View.GONE);
                    }
                    // The listener captures the position the row was bound at; the three options
                    // are handled by index, so the order of the list below must match the cases 0,
                    // 1 and 2.
                    ivOneDayMoreOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<String> list = new ArrayList<String>();
                            list.add(ResLoader.getStringById(R.string.txt_edit_add_day_befor));
                            list.add(ResLoader.getStringById(R.string.txt_edit_add_day_after));
                            list.add(ResLoader.getStringById(R.string.txt_edit_delete_oneday));
                            DialogUtil.getCommonListViewDialog(getActivity(),
                                    ResLoader.getStringById(R.string.dialog_title_choose_action), list, new ListDialog.OnDialogItemClickListener() {
                                        @Override
                                        public void onDialogItemClick(Dialog dialog, int which) {
                                            dialog.dismiss();
                                            switch (which) {
                                                case 0:
                                                    // "Add before" inserts the new day at this row's
                                                    // index, and "add after" inserts it at the next
                                                    // index.
                                                    addOneDay(position, true);
                                                    break;
                                                case 1:
                                                    addOneDay(position, false);
                                                    break;
                                                case 2:
                                                    deleteOneDay(position);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    }
                            ).show();
                        }
                    });

                }
                return true;
            }
        });

        mOneDayAdapter.setItemBgResId(R.color.white);
        // The first bind of the left list happens before any adapter is set on the view;
        // switchCitySortView attaches it.
        mOneDayAdapter.reloadData(mOneDayListDataProvider);
        lvLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap selects the day, shows its cities on the right and pushes the list and
                // position to OneDayManager so other screens see the same selection.
                mCurrentOneDayPosition = position;
                OneDay od = mOneDayList.get(position);
                mOneDayListDataProvider.chooseOneDay(position);
                mOneDayListDataProvider.setCurrentOneDay(od);
                mOneDayAdapter.notifyDataSetChanged();
                setCurrentCityList(od.getCitysList());
                mCityListDataProvider.setData(mCurrentCityList);
                mCityAdapter.reloadData(mCityListDataProvider);
                OneDayManager oneDayManager = QyerApplication.getOneDayManager();
                oneDayManager.setListOneDaysAndPosition(mOneDayList, mCurrentOneDayPosition);
                oneDayManager.setOneDay(mOneDayList.get(mCurrentOneDayPosition));
            }
        });

        lvLeftList.setOnDragViewMoveListener(new DraggableListView.OnDragViewMoveListener() {

            @Override
            public void onDragViewMoveStartPosition(int position) {
                // A day drag keeps the selected day in the provider as its current day so the
                // selection can be recovered after the list is reordered.
                mCurrentDragPosition = position;
                OneDay currentOneDay = mOneDayList.get(mCurrentOneDayPosition);
                mOneDayListDataProvider.setCurrentOneDay(currentOneDay);
                showTrashView();
            }

            @Override
            public void onDragViewMove4Left(Coordinate coordinate) {

            }

            @Override
            public void onDragViewMove4Trashcan(Coordinate coordinate) {
                // Leaving the trash area resets the bar color; entering it is colored inside
                // checkTrashcanView.
                if (!checkTrashcanView(coordinate.x, coordinate.y)) {
                    clearTrashBackground();
                }

            }
        });

        lvLeftList.setOnDragViewFreeListener(new DraggableListView.OnDragViewFreeListener() {
            @Override
            public void onDragViewFree4Left(Coordinate coordinate) {

                // After a day is dropped back into the list, the provider reports the new index of
                // the selected day; the reordered list is then re-dated, so every day takes the
                // date of its new slot.
                mCurrentOneDayPosition = mOneDayListDataProvider.getCurrentOneDayPosition();

                List<OneDay> listOneDaysNew = mOneDayListDataProvider.getOneDayList();
                mOneDayList = refreshOneDayList(listOneDaysNew);
                mOneDayListDataProvider.setData(mOneDayList);
                mOneDayAdapter.reloadData(mOneDayListDataProvider);
                mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
                clearLeftItemBackground();
                hideTrashView();
                // The activity flag is raised too, since a reorder changes the plan as a whole and
                // not only one day's cities.
                isContentModified = true;
                ((EditPlanActivity)EditCityFragment.this.getActivity()).isBackToPlanReview = true;
            }

            @Override
            public void onDragViewFree4Trashcan(Coordinate coordinate) {
                // A day dropped over the trash asks for confirmation through deleteOneDay(); a
                // drop elsewhere only resets the bar color.
                if (checkTrashcanView(coordinate.x, coordinate.y)) {
                    deleteOneDay();
                } else {
                    clearTrashBackground();
                }
                hideTrashView();
            }
        });
    }

    private void initCityList() {
        // The provider is created before the empty check so the field is never null, even when no
        // day exists.
        mCityListDataProvider = new CityListDataProvider();
        if (mOneDayList == null || mOneDayList.size() == 0) {
            return;
        }
        int cityDayPosition = mCurrentOneDayPosition;
        // Clamps a saved position that is past the end; for example, with 5 days and a saved
        // position of 7 the selection becomes 4.
        if (cityDayPosition >= mOneDayList.size()) {
            cityDayPosition = mOneDayList.size() - 1;
            mCurrentOneDayPosition = cityDayPosition;
        }
        setCurrentCityList(mOneDayList.get(cityDayPosition).getCitysList());
        mCityListDataProvider.setData(mCurrentCityList);
        mCityListDataProvider.setOnCityListChangeListener(new CityListDataProvider.OnCityListChangeListener() {

            @Override
            public void onCityListChange(List<City> listCityNew) {
                mCurrentCityList = listCityNew;
                mCityListDataProvider.setData(listCityNew);
                mCityAdapter.reloadData(mCityListDataProvider);
                // The cast requires the provider to hand over an ArrayList.
                mOneDayList.get(mCurrentOneDayPosition).setCitysList((ArrayList<City>)listCityNew);
                mOneDayList.get(mCurrentOneDayPosition).setCity_status(1);
                mOneDayList = refreshOneDayList(mOneDayList);
                mOneDayListDataProvider.setData(mOneDayList);
                mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
                mOneDayAdapter.reloadData(mOneDayListDataProvider);
                isContentModified = true;
            }
        });

        String from_keys[] = new String[]{"item_name", "item_disable"};
        int[] to_ids = new int[]{R.id.tvCityName, R.id.tvCityName};

        mCityAdapter = new DraggableGenericAdapter(getActivity(), mCityListDataProvider, R.layout.item_edit_city,
                from_keys, to_ids, R.drawable.bg_striped_img, R.id.ic_city_sort);
        /** 底色 **/
        mCityAdapter.setViewBinder(new GenericAdapter.ViewBinder<City>() {

            @Override
            public boolean setViewValue(View view, View viewItem, City data, String key, int position) {

                if ((viewItem instanceof TextView) && data != null) {
                    if (key == "item_name") {
                        ((TextView) viewItem).setText(data.getName());
                    }
                    if (key == "item_disable") {
                        if (data.mDisabled.equals("1")) {
                            ((TextView) viewItem).setTextColor(Color.parseColor("#8a8a8a"));
                        }else {
                            ((TextView) viewItem).setTextColor(Color.parseColor("#323232"));
                        }
                    }
                }
                View ic_city_sort = view.findViewById(R.id.ic_city_sort);
                // The sort icon is GONE in ONE_DAY mode and INVISIBLE in CITY mode, so there it
                // keeps its space without being drawn.
                if(mCurrentEditMode == EditMode.ONE_DAY){
                    ic_city_sort.setVisibility(View.GONE);
                }else {
                    ic_city_sort.setVisibility(View.INVISIBLE);
                }
                return true;
            }
        });

        mCityAdapter.reloadData(mCityListDataProvider);

        // 添加表尾view
        footerView4CityList = View.inflate(getActivity(), R.layout.item_edit_city_footer_view, null);
        RelativeLayout rlAddOneCity = (RelativeLayout)footerView4CityList.findViewById(R.id.rlAddOneCity);
        rlAddOneCity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The add-city screen is opened with the id of the last city of the day, or "0"
                // when there is none, for example on the first day with no cities.
                String cityID = "0";
                int tmpCount = 0;
                if (mCurrentCityList != null && !mCurrentCityList.isEmpty()) {
                    tmpCount = mCurrentCityList.size();
                    // A day holds at most 10 cities; the receiver checks the same limit when the
                    // chosen city comes back.
                    if (tmpCount >= 10) {
                        ToastUtil.showToast(R.string.error_add_city);
                        return;
                    }
                    // With 3 cities listed, the id of the third city is the one passed on.
                    City city = mCurrentCityList.get(tmpCount - 1);
                    cityID = city.getId();
                } else {
                    if (mCurrentOneDayPosition == 0) {
                        cityID = "0";
                    } else {
                        // The selected day's stored list is checked again when the shown list is
                        // empty or null; if it is empty too, cityID stays "0".
                        List<City> citysList = mOneDayList.get(mCurrentOneDayPosition).getCitysList();
                        if (citysList != null && !citysList.isEmpty()) {
                            City city = citysList.get(citysList.size() - 1);
                            cityID = city.getId();
                        }
                    }
                }

                // The plan id goes along with the city id; the result comes back through the
                // "intent.action.edit.plan.city" broadcast handled in mReceiver.
                AddCityFragmentActivity.startAddCityFragmentActivityForResult4Edit(getActivity(), cityID, mBasePlan
                        .getId(), 1);

            }
        });

        lvRightList.setOnDragViewMoveListener(new DraggableListView.OnDragViewMoveListener() {
            @Override
            public void onDragViewMoveStartPosition(int position) {
                mCurrentDragPosition = position;
                // The add-city footer is taken off for the duration of a drag. Every release puts
                // it back; after a drop on the trash, the delete dialog re-adds it when no footer
                // is present.
                lvRightList.removeFooterView(footerView4CityList);
                showTrashView();
            }

            @Override
            public void onDragViewMove4Left(Coordinate coordinate) {
                // Over a left row, that row is remembered as the move target and highlighted; off
                // the list, every visible row is cleared.
                int leftPosition = pointToPositionFix(coordinate.x, coordinate.y);
                if (leftPosition == -1) {
                    for (int i = 0; i < lvLeftList.getChildCount(); i++) {
                        View v = lvLeftList.getChildAt(i);
                        v.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return;
                }
                mToOneDayPosition = leftPosition;
                checkLeftItemBackground(leftPosition);
            }

            @Override
            public void onDragViewMove4Trashcan(Coordinate coordinate) {
                if (!checkTrashcanView(coordinate.x, coordinate.y)) {
                    clearTrashBackground();
                }
            }

        });

        lvRightList.setOnDragViewFreeListener(new DraggableListView.OnDragViewFreeListener() {
            @Override
            public void onDragViewFree4Left(Coordinate coordinate) {

                boolean decide = false;
                // A city cannot be moved to the day it is already in, so dropping it on the
                // selected day only shows a toast and restores the footer and the trash bar.
                int leftPosition = pointToPositionFix(coordinate.x, coordinate.y);
                if (mCurrentOneDayPosition == leftPosition) {
                    ToastUtil.showToast(R.string.error_edit_city_has_added);
                    clearLeftItemBackground();
                    lvRightList.addFooterView(footerView4CityList);
                    hideTrashView();
                    return;
                }
                // A move needs a highlighted visible row and a drop point above the trash
                // threshold; if either test fails, the city stays where it was.
                decide = checkLeftItemBackground(leftPosition);
                if (decide) {
                    decide = !checkTrashcanView(coordinate.x, coordinate.y);
                }
                if (decide) {
                    // The provider reports which city is being dragged; moveCityToOneDay sends it
                    // to the day stored in mToOneDayPosition during the move.
                    City cityDrag = mCityListDataProvider.getCurrentDragCity();
                    moveCityToOneDay(cityDrag);
                    clearLeftItemBackground();
                }
                lvRightList.addFooterView(footerView4CityList);
                hideTrashView();
            }

            @Override
            public void onDragViewFree4Trashcan(Coordinate coordinate) {
                // On a confirmed delete the footer is put back by the dialog; on a miss it is put
                // back here, since the drag took it off.
                boolean d = checkTrashcanView(coordinate.x, coordinate.y);
                if (d) {
                    deleteCity();
                    hideTrashView();
                } else {
                    clearTrashBackground();
                    lvRightList.addFooterView(footerView4CityList);
                    hideTrashView();
                }
            }
        });
    }


    private void addOneDay(int position, boolean befor) {
        // A plan holds at most 50 days; at that size nothing is inserted.
        if (mOneDayList.size() == 50) {
            ToastUtil.showToast(R.string.error_create_days_limit);
            return;
        }
        OneDay tmpOneDay = new OneDay();
        /** id为0表示新增天数 **/
        tmpOneDay.setId("0");
        tmpOneDay.setDay_status(1);
        // The new day starts with one city taken from the day it is placed beside: the first city
        // when it goes before and the last city when it goes after; it gets none if that day has
        // no cities. The same City object is added, not a copy.
        ArrayList<City> cityList = new ArrayList<City>();
        OneDay oneDay = mOneDayList.get(position);
        if (befor) {
            if (position == 0) {
                if (!mOneDayList.get(0).getCitysList().isEmpty()) {
                    cityList.add(mOneDayList.get(0).getCitysList().get(0));
                }
            } else {
                if (oneDay.getCitysList().size() != 0) {
                    cityList.add(oneDay.getCitysList().get(0));
                }
            }
            tmpOneDay.setCitysList(cityList);
            mOneDayList.add(position, tmpOneDay);
        } else {
            // Inserting after row 3 puts the new day at index 4, and that index becomes the
            // selection.
            position++;
            List<City> currOneDayCityList = oneDay.getCitysList();
            if (currOneDayCityList.size() != 0) {
                cityList.add(currOneDayCityList.get(currOneDayCityList.size() - 1));
            }
            tmpOneDay.setCitysList(cityList);
            mOneDayList.add(position, tmpOneDay);
        }

        // Re-dating after the insert moves every later day on by one slot.
        mOneDayList = refreshOneDayList(mOneDayList);
        mOneDayListDataProvider.setData(mOneDayList);
        mOneDayAdapter.reloadData(mOneDayListDataProvider);
        mCurrentOneDayPosition = position;
        // The scroll waits 400 ms so the list can lay out the reloaded rows before it moves to the
        // new day.
        lvLeftList.postDelayed(new Runnable() {
            @Override
            public void run() {
                lvLeftList.smoothScrollToPosition(mCurrentOneDayPosition);
            }
        }, 400);
        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
        setCurrentCityList(tmpOneDay.getCitysList());
        mCityListDataProvider.setData(mCurrentCityList);
        mCityAdapter.reloadData(mCityListDataProvider);
        isContentModified = true;
        ((EditPlanActivity) EditCityFragment.this.getActivity()).isBackToPlanReview = true;
    }

    private List<OneDay> refreshOneDayList(List<OneDay> listOneDay) {
        // Mutates each OneDay in place and returns the same list. With a start time, day i is set
        // to start + 86400*i seconds, so a start of 1000000 gives day 2 a time of 1172800; with no
        // start time the days are labelled D1, D2 and so on.
        long startTime = mBasePlan.getStart_time();

        for (int i = 0; i < listOneDay.size(); i++) {
            OneDay oneDay = listOneDay.get(i);
            if (startTime > 0) {
                oneDay.setHasStartTime(true);
                // 每天相隔86400秒
                long currentStartTime = startTime + (86400 * i);
                oneDay.setStartTime(currentStartTime);
                oneDay.setStrDay(DateUtil.getDay(currentStartTime));
                oneDay.setWeekDay(DateUtil.getWeekCN(currentStartTime));
            } else {
                oneDay.setHasStartTime(false);
                oneDay.setStrDay("D" + (i + 1));
            }
        }
        return listOneDay;
    }

    /**
     * 删除城市
     */
    @SuppressWarnings("deprecation")
    private void deleteCity() {
        // The dialog runs after the drop on the trash; the city is only removed when the user
        // confirms.
        final ConfirmDialog dialog = DialogUtil.getCommonConfirmDialog(getActivity(),
                ResLoader.getStringById(R.string.dialog_title_delete_city),
                ResLoader.getStringById(R.string.tips_txt),
                ResLoader.getStringById(R.string.txt_cancel),
                ResLoader.getStringById(R.string.txt_confirm),
                new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                        isContentModified = true;
                        ToastUtil.showToast(R.string.success_delete);
                        // Both confirm and dismiss re-add the footer, and the count check stops
                        // the footer from being added twice.
                        if (lvRightList.getFooterViewsCount() <= 0) {
                            lvRightList.addFooterView(footerView4CityList);
                        }
                        // The selected day is marked as having changed cities before the provider
                        // removes the dragged city.
                        mOneDayList.get(mCurrentOneDayPosition).setCity_status(1);
                        mCityListDataProvider.delete();
                        clearTrashBackground();
                        // The left list is rebound so the day's city summary loses the removed
                        // city.
                        mOneDayListDataProvider.setData(mOneDayList);
                        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
                        mOneDayAdapter.reloadData(mOneDayListDataProvider);
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                clearTrashBackground();
                if (lvRightList.getFooterViewsCount() <= 0) {
                    lvRightList.addFooterView(footerView4CityList);
                }
            }
        });
        dialog.show();
    }

    /**
     * 删除一天
     */
    @SuppressWarnings("deprecation")
    private void deleteOneDay() {
        // The last remaining day cannot be deleted; the check runs before the dialog opens.
        if (mOneDayList.size() <= 1) {
            showToast(ResLoader.getStringById(R.string.tips_edit_no_oneday));
            return;
        }
        final ConfirmDialog dialog = DialogUtil.getCommonConfirmDialog(getActivity(),
                ResLoader.getStringById(R.string.txt_dialog_content_delete_oneday),
                ResLoader.getStringById(R.string.tips_txt),
                ResLoader.getStringById(R.string.txt_cancel),
                ResLoader.getStringById(R.string.txt_confirm),
                new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                        ((EditPlanActivity) EditCityFragment.this.getActivity()).isBackToPlanReview = true;
                        isContentModified = true;
                        // The day being dragged is recorded in mDeleteOneDay before the provider
                        // removes it, so the next sort request sends it as deleted.
                        OneDay oneDay = mOneDayListDataProvider.getCurrentDragOneDay();
                        mDeleteOneDay.add(oneDay);
                        mOneDayListDataProvider.delete();
                        clearTrashBackground();
                        ToastUtil.showToast(R.string.success_delete);
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                clearTrashBackground();
            }
        });
        dialog.show();
    }

    /**
     * 删除一天
     */
    @SuppressWarnings("deprecation")
    private void deleteOneDay(final int position) {
        // Same as the drag deletion, but the day is picked by its row position from the options
        // menu rather than by the drag state.
        if (mOneDayList.size() <= 1) {
            showToast(ResLoader.getStringById(R.string.tips_edit_no_oneday));
            return;
        }
        final ConfirmDialog dialog = DialogUtil.getCommonConfirmDialog(getActivity(),
                ResLoader.getStringById(R.string.txt_dialog_content_delete_oneday),
                ResLoader.getStringById(R.string.tips_txt),
                ResLoader.getStringById(R.string.txt_cancel),
                ResLoader.getStringById(R.string.txt_confirm),
                new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog baseDialog) {
                        baseDialog.dismiss();
                        ((EditPlanActivity) getActivity()).isBackToPlanReview = true;
                        isContentModified = true;
                        // Read by position before the provider removes it, so the right OneDay is
                        // recorded as deleted.
                        OneDay oneDay = mOneDayList.get(position);
                        mDeleteOneDay.add(oneDay);
                        mOneDayListDataProvider.delete(position);
                        ToastUtil.showToast(R.string.success_delete);
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                clearTrashBackground();
            }
        });
        dialog.show();
    }

    /**
     * Serializes an event made from the fragment's current mOneDayList and mDeleteOneDay with
     * Gson; if serialization throws, the request is sent with an empty string.
     */
    private String createDaysInfo(List<OneDay> listOneDay) {

        String jsonString = "";

        try {
            OneDaySortEvent oneDaySortEvent = new OneDaySortEvent(mOneDayList, mDeleteOneDay);
            jsonString = GsonUtils.toJson(oneDaySortEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /** 转移城市监听 **/
    private OnItemMoveOrDeleteListener mOnItemMoveOrDeleteListener;

    public void setOnItemMoveOrDeleteListener(OnItemMoveOrDeleteListener onItemMoveOrDeleteListener) {
        mOnItemMoveOrDeleteListener = onItemMoveOrDeleteListener;
    }

    public interface OnItemMoveOrDeleteListener {
        void onItemMoveOrDelete();
    }

    private void moveCityToOneDay(City city) {
        // The target day holds at most 10 cities; a full day shows its title with the limit
        // message, and nothing moves.
        OneDay oneDay = mOneDayList.get(mToOneDayPosition);
        if (oneDay.getCitysList().size() == 10) {
            ToastUtil.showToast(mOneDayList.get(mToOneDayPosition).getTitleStr4Edit() +
                    ResLoader.getStringById(R.string.error_add_city));
            return;
        }
        // Both the source day and the target day are marked as changed (status 1) so the sort
        // request reports them.
        mOneDayList.get(mCurrentOneDayPosition).setCity_status(1);
        mOneDayList.get(mToOneDayPosition).setCity_status(1);
        oneDay.getCitysList().add(city);
        // The city is added to the target day first and then removed from the source day through
        // the provider's delete().
        mCityListDataProvider.delete();
        mOneDayListDataProvider.setData(mOneDayList);
        mOneDayAdapter.reloadData(mOneDayListDataProvider);
        mOneDayAdapter.notifyDataSetChanged();
        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
        isContentModified = true;
    }

    /**
     * Turns an adapter position into a child index by subtracting the first visible position:
     * target 7 with first visible 5 highlights child 2. It returns true only when that index falls
     * among the visible children, so -1 or an off-screen row gives false.
     */
    private boolean checkLeftItemBackground(int mToOneDayPosition) {
        boolean decide = false;
        int tmp = mToOneDayPosition - lvLeftList.getFirstVisiblePosition();
        for (int i = 0; i < lvLeftList.getChildCount(); i++) {
            if (i == tmp) {
                decide = true;
                View v = lvLeftList.getChildAt(tmp);
                v.setBackgroundColor(Color.rgb(216, 216, 216));
                clearTrashBackground();
            } else {
                View v = lvLeftList.getChildAt(i);
                v.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return decide;
    }

    /**
     * Only the vertical coordinate decides: the point counts as over the trash when y plus the
     * threshold passes the bar's top in window coordinates. With a threshold of 150 px and the bar
     * at y 1800, a drag at y 1660 gives 1810 and counts.
     */
    private boolean checkTrashcanView(int mDragPositionX, int mDragPositionY) {

        boolean decide = false;
        int[] location = new int[2];
        rlDeleteBottom.getLocationInWindow(location);
        int tx = location[0];
        int ty = location[1];
        int threshold = DensityUtil.dip2px(50);

        if (mDragPositionY + threshold > ty) {
            decide = true;
            // Entering the trash zone clears any left-row highlight, so a drop cannot look like
            // both a move and a delete.
            clearLeftItemBackground();
            rlDeleteBottom.setBackgroundColor(Color.parseColor("#ef5941"));
        }
        return decide;
    }

    private void clearLeftItemBackground() {
        for (int i = 0; i < lvLeftList.getChildCount(); i++) {
            View v = lvLeftList.getChildAt(i);
            v.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void clearTrashBackground() {
        Resources res = getResources();
        rlDeleteBottom.setBackgroundColor(res.getColor(R.color.gray_bg_bottom));
    }

    /**
     * Converts a window point to a left-list position: y is shifted by the list's window top, and
     * x counts only in the left half of the list's measured width. With the list top at 200 and a
     * width of 400, the point (100, 650) asks the list for (100, 450), and any x above 200 gives
     * -1.
     */
    private int pointToPositionFix(int x, int y) {

        int mDragListviewX = x;
        int mDragListviewY = y;
        int temp = 0;
        int[] location1 = new int[2];
        lvLeftList.getLocationInWindow(location1);
        int tx1 = location1[0];
        int ty1 = location1[1];
        mDragListviewY -= ty1;
        if (mDragListviewX <= lvLeftList.getMeasuredWidth() / 2)
            temp = lvLeftList.pointToPosition(mDragListviewX, mDragListviewY);
        else
            temp = -1;
        return temp;
    }

    private void setCurrentCityList(List<City> currentCityList) {
        this.mCurrentCityList = currentCityList;
    }

    private void switchCitySortView() {
        mCurrentEditMode = EditMode.CITY;
        // City mode gives the left and right lists weights of 118 and 242, a narrow day column
        // beside a wide city column; switchDaySortView uses the reverse.
        LinearLayout.LayoutParams llLeftList = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        llLeftList.weight = 118;
        rlLeftList.setLayoutParams(llLeftList);
        LinearLayout.LayoutParams llRightList = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        llRightList.weight = 242;
        lvRightList.setLayoutParams(llRightList);
        btnDaySort.setSelected(false);
        // The footer is added before the adapters are set again, because on older Android versions
        // a ListView takes footers only before setAdapter.
        lvRightList.addFooterView(footerView4CityList);
        mCityListDataProvider.setEnableItems(true);
        mOneDayListDataProvider.setData(mOneDayList);
        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
        mOneDayAdapter.reloadData(mOneDayListDataProvider);
        mOneDayAdapter.notifyDataSetChanged();
        lvLeftList.setAdapter(mOneDayAdapter);
        lvRightList.setAdapter(mCityAdapter);

        lvLeftList.setDragStatus(false);
        lvRightList.setDragStatus(true);
        // The right list is given a margin of a third of the screen width; this is set only in
        // CITY mode, where that list drags.
        lvRightList.setMarginLeft(DeviceUtil.getScreenWidth() / 3);
    }

    private void switchDaySortView() {
        mCurrentEditMode = EditMode.ONE_DAY;
        LinearLayout.LayoutParams llLeftList = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        llLeftList.weight = 242;
        rlLeftList.setLayoutParams(llLeftList);
        LinearLayout.LayoutParams llRightList = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        llRightList.weight = 118;
        lvRightList.setLayoutParams(llRightList);
        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
        mOneDayAdapter.notifyDataSetChanged();
        btnDaySort.setSelected(true);
        // Day mode removes the add-city footer and disables the city rows, so cities can only be
        // edited in CITY mode.
        lvRightList.removeFooterView(footerView4CityList);
        mCityListDataProvider.setEnableItems(false);

        lvLeftList.setAdapter(mOneDayAdapter);
        lvRightList.setAdapter(mCityAdapter);

        // Only one list can drag at a time: the day list in this mode and the city list in CITY
        // mode.
        lvLeftList.setDragStatus(true);
        lvRightList.setDragStatus(false);
    }

    /**
     * Description: 复制OneDayList
     */
    private List<OneDay> deepCopyOneDayList() {
        // A list of nulls with the same size is made first, because Collections.copy needs the
        // target to be at least as long as the source; the OneDay references are then copied, and
        // the objects themselves are shared.
        List<OneDay> copyList = new ArrayList<OneDay>(Arrays.asList(new OneDay[mOneDayList.size()]));
        Collections.copy(copyList, mOneDayList);
        return copyList;
    }

    /**
     * Description: 复制传入的List<OneDay>，防止列表引用相互影响
     */
    private List<OneDay> deepCopyListFromSrcList(List<OneDay> plans) {
        // Same size-then-copy steps as deepCopyOneDayList, applied to the given list; the new list
        // can be changed without affecting the source, but its elements are the same objects.
        List<OneDay> copyList = new ArrayList<OneDay>(Arrays.asList(new OneDay[plans.size()]));
        Collections.copy(copyList, plans);
        return copyList;
    }


    /**==================================================
     ======================网络请求部分 START==========
     ==================================================*/
    public void executePlanSortTask(EditPlanActivity.ExecutorCallBack callBack, boolean forceSort) {
        // The callback is stored in a field because the result comes later, either from the HTTP
        // listener or from the update broadcast.
        this.callBack = callBack;
        executePlanSortTask(mBasePlan, mOneDayList, forceSort);
    }
    /**
     * 修改行程排序接口
     *
     * @param plan
     * @param oneDayList
     * @param forceSort
     */
    public void executePlanSortTask(final Plan plan, List<OneDay> oneDayList, final boolean forceSort) {
        // The request body comes from createDaysInfo, which reads the fragment's mOneDayList and
        // mDeleteOneDay.
        executeHttpTask(2, PlanHttpUtil.getCityOrOneDaySort(plan.getId(),
                createDaysInfo(oneDayList)), new QyerJsonListener<String>(String.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(String result) {
                dismissLoadingDialog();
                showToast(R.string.success_eidt);
                isContentModified = false;
                // On success the plan takes the edited day list as its own, and the deleted days
                // are cleared so the next request does not send them again.
                mBasePlan.setListOneDay((ArrayList<OneDay>)mOneDayList);
                isContentModified = false;
                mDeleteOneDay.clear();
                if(callBack != null)callBack.callBack(true,1);

            }

            @Override
            public void onTaskFailed(int errorType, String errorMsg) {
                dismissLoadingDialog();
                showToast(R.string.error_eidt);
                // The error type from the task is passed to the callback as the second value.
                if(callBack != null)callBack.callBack(false,errorType);

            }
        });
    }

    /**==================================================
     ======================网络请求部分 END===========
     ==================================================*/

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.edit.plan.city");
        filter.addAction("intent.action.update.plan.oneday.ids");
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, filter);
        }
    }

    private void unregisterBroadcastReceiver() {
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive while the activity is finishing are ignored.
            if (getActivity().isFinishing()) {
                return;
            }
            if ("intent.action.edit.plan.city".equals(intent.getAction())) {
                if (mCurrentCityList != null) {
                    // The chosen city is refused when the day already has 10 cities, the same
                    // limit as the add-city footer.
                    if (mCurrentCityList.size() >= 10) {
                        showToast(R.string.error_add_city);
                        return;
                    }
                }
                City city = (City)intent.getSerializableExtra("city");
                mCurrentCityList.add(city);
                mCityListDataProvider.setData(mCurrentCityList);
                // The grown list is written back into the selected day and that day is marked as
                // changed, then the days are re-dated and the left list rebound so its summary
                // shows the new city.
                mOneDayList.get(mCurrentOneDayPosition).setCitysList((ArrayList<City>) mCurrentCityList);
                mCityAdapter.reloadData(mCityListDataProvider);
                mOneDayList.get(mCurrentOneDayPosition).setCity_status(1);
                mOneDayList = refreshOneDayList(mOneDayList);
                mOneDayListDataProvider.setData(mOneDayList);
                mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
                mOneDayAdapter.reloadData(mOneDayListDataProvider);
                isContentModified = true;
                ToastUtil.showToast(R.string.success_add);
                return;
            } else if ("intent.action.update.plan.oneday.ids".equals(intent.getAction())) {
                Plan plan = (Plan) intent.getSerializableExtra(KEY_PLAN);
                String from = intent.getStringExtra(KEY_FROM_EDIT_CITY);

                // Only broadcasts that carry the extra value KEY_FROM_EDIT_CITY are handled; they
                // replace the plan when one is included and report success to the stored callback.
                if(from != null && KEY_FROM_EDIT_CITY.equals(from) ){
                    if (plan != null) {
                        mBasePlan = plan;
                    }
                    if (callBack != null) {
                        callBack.callBack(true, 1);
                    }
                }
            }

        }
    };

    /**
     * Returns mBasePlan, which can be a plan taken from the update broadcast rather than the one
     * in the arguments.
     */
    public Plan getSimplePlan() {
        return mBasePlan;
    }
}
