/*
 * Lets the user edit a plan day by day, with the days in a left list and the selected day's events
 * in a draggable right list. obtainData fetches the day list, and LoadSortListListener stores it
 * in mOneDayList and builds both lists through loadView. Dropping an event on a left row moves it
 * to that day, within per-type limits and after an opening-day check. Dropping it on the bottom
 * bar deletes it, and linked traffic is deleted across all days. Every edit sets poi_status 1 on
 * the affected days and logs deletions in mDeleteIdsMap, and executeOneDaySortTask posts the
 * changed days as JSON and clears that state on success.
 */
package com.torbelio.android.plan.activity.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.GsonUtils;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerFragment;
import com.torbelio.android.plan.adapter.add.DetailPoiDataProvider;
import com.torbelio.android.plan.adapter.add.OneDayListDataProvider;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.OneDaySortResponse;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.SortEvent;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.dialog.ConfirmDialog;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;
import com.torbelio.android.plan.util.DateUtil;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.ResLoader;
import com.torbelio.android.plan.view.draggablelist.DraggableGenericAdapter;
import com.torbelio.android.plan.view.draggablelist.DraggableListView;
import com.torbelio.android.plan.view.draggablelist.GenericAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:编辑行程Fragment
 *
 */
public class EditPlanFragment extends QyerFragment{

    /**
     * Argument keys read back in initData: the plan id string and the serialized Plan.
     */
    private static final String EX_KEY_PLAN_ID = "ex_key_plan_id";
    private static final String KEY_PLAN = "key_plan";
    /**
     * Used only in initData to read the start time; when no Plan is passed, mStartTime stays 0 and
     * days are labelled D1, D2, and so on.
     */
    private Plan mBasePlan; //传入的行程
    /**
     * Set once the activity is created; updateOneDayIds reloads only after this flag is true.
     */
    private boolean isCreate;
    /**
     * Set by moves, reorders and deletes, and cleared only when the sort request succeeds; the
     * optimize button checks it to decide whether to post edits first.
     */
    public boolean isContentModified;//true 内容已修改，需要调用排序接口

    private LinearLayout llList;
    private DraggableListView lvLeftList;
    private DraggableListView lvRightList;
    private ImageView ivRetry;
    private FloatingActionButton ivShake;
    private LinearLayout llEditOneDayContent;
    private RelativeLayout rlDeleteBottom;
    /**
     * Maps a oneday_id to the events deleted from that day since the last successful sort, so
     * createEventsInfo can send them with that day's SortEvent; cleared on success.
     */
    private Map<String, List<EventInfo>> mDeleteIdsMap=new HashMap<String, List<EventInfo>>();

    private DraggableGenericAdapter mOneDayAdapter;
    private DraggableGenericAdapter mDetailPoiAdapter;
    //用法设置拖拽
    private OneDayListDataProvider mOneDayListDataProvider;
    private DetailPoiDataProvider mDetailPoiDataProvider;
    /**
     * Index into mOneDayList of the day shown on the right; most day updates and the modified
     * flags use it, so it must stay in range after each reload.
     */
    private int mCurrentOneDayPosition;
    private List<OneDay> mOneDayList;
    private List<EventInfo> mPoiList;
    /**
     * Left row last hovered while dragging, set in onDragViewMove4Left and read in
     * onDragViewFree4Left and movePoiToOneDay as the move target.
     */
    private int mToOneDayPosition;
    private String mPlanId;
    /**
     * Plan start time in seconds, since refreshOneDayDateInfo adds 24*3600 for each day; 0 means
     * the plan has no dates.
     */
    private long mStartTime;
    public static final int REQUST_CODE_OF_START_SHAKE = 1;

    /**
     * 底部加一个高度
     */
    private LinearLayout bottomMarginView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Inflates the editing layout into the fragment before isCreate allows reloads.
        setFragmentContentView(R.layout.activity_edit_one_day);
        isCreate = true;
    }

    /**
     * A single listener instance serves every obtainData call, both the first load and retries.
     */
    private LoadSortListListener loadSortListListener;

    /**
     * Reads the fragment arguments, restores the selected day and prepares the load listener; the
     * arguments bundle must be present.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Starts on the day index kept by the application's one-day manager, so the selection
        // matches the one chosen elsewhere.
        mCurrentOneDayPosition =QyerApplication.getOneDayManager().getPosition();
        mBasePlan = (Plan) bundle.getSerializable(KEY_PLAN);
        loadSortListListener=new LoadSortListListener(OneDaySortResponse.class);
        if(null==mBasePlan){
            mPlanId=bundle.getString(EX_KEY_PLAN_ID);
        }else{
            // With a Plan argument, the id and start time come from the plan itself.
            mPlanId=mBasePlan.getId();
            mStartTime=mBasePlan.getStart_time();
        }
        // After either branch, the plan id used for every request is the EX_KEY_PLAN_ID argument
        // string.
        mPlanId=bundle.getString(EX_KEY_PLAN_ID);
    }

    /**
     * Reloads the day list with the stored mPlanId, but only once onActivityCreated has run.
     */
    public void updateOneDayIds(String planId){
        if(isCreate){
            obtainData(mPlanId);
        }
    }

    @Override
    protected void initContentView() {
        // Footer with a white background that is added after the last row of the event list.
        bottomMarginView= (LinearLayout) ViewUtil.inflateLayout(getActivity(), R.layout.layout_margin_bottom);
        bottomMarginView.findViewById(R.id.viewBg).setBackgroundColor(Color.parseColor("#FFFFFF"));
        llList = (LinearLayout) findViewById(R.id.llList);
        lvLeftList = (DraggableListView)findViewById(R.id.lvLeftList);
        lvRightList = (DraggableListView)findViewById(R.id.lvRightList);
        lvRightList.addFooterView(bottomMarginView);
        rlDeleteBottom = (RelativeLayout)findViewById(R.id.rlDeleteBottom);
        llEditOneDayContent = (LinearLayout) findViewById(R.id.llEditOneDayContent);
        ivRetry = (ImageView) findViewById(R.id.ivRetry);
        ivShake= (FloatingActionButton) findViewById(R.id.ivShake);
        // The optimize button acts on the selected day, offline shows a toast, and a day for which
        // isNeedOpt is false gets a tip instead.
        ivShake.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // loadView hides this button when the day list is empty, so a click implies at
                // least one day exists.
                final OneDay mCurrentOneDay = mOneDayList.get(mCurrentOneDayPosition);
                if(DeviceUtil.isNetworkDisable()){
                    showToast(R.string.error_no_network);
                }else {
                    if(mCurrentOneDay.isNeedOpt()){
                        // Unsaved edits are posted through the sort task first, and the optimize
                        // screen opens only when that request reports success.
                        if(isContentModified){
                            exeCuteOnDaySortTask(new EditPlanActivity.ExecutorCallBack() {

                                @Override
                                public void callBack(boolean isSuccess, int resultCode) {
                                    if(isSuccess){
                                        startShakeOptActivity(mCurrentOneDay);
                                    }
                                }
                            }, true);
                        }else{
                            startShakeOptActivity(mCurrentOneDay);
                        }
                    }else{
                        ToastUtil.showToast(R.string.tips_edit_plan_opt_no_4_poi);
                    }
                }
            }
        });

        // Retry hides itself and repeats the load; onTaskPre then shows the list again and hides
        // the button.
        ivRetry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivRetry.setVisibility(View.GONE);
                obtainData(mPlanId);
            }
        });
        // Content stays hidden until loadView runs with the loaded days.
        llEditOneDayContent.setVisibility(View.GONE);
        ivRetry.setVisibility(View.GONE);
        obtainData(mPlanId);
    }

    /**
     * Logs an event, then opens the location-optimize screen for the given day and plan.
     */
    private void startShakeOptActivity(OneDay oneDay){
        onUmengEvent("switch_optimize");
        EditPlanOptLocActivity.StartActivity(getActivity(),oneDay,mPlanId);
    }

    /**
     * Shown when a drag starts: the delete bar replaces the optimize button and page swiping in
     * the host EditPlanActivity is turned off so the drag is not taken by the pager.
     */
    private void showTrashView(){
        ivShake.setVisibility(View.GONE);
        rlDeleteBottom.setVisibility(View.VISIBLE);
        ((EditPlanActivity)getActivity()).mViewPager.setScroll(false);
    }

    /**
     * Reverse of showTrashView, called when a drag ends and on every loadView.
     */
    private void hideTrashView(){
        rlDeleteBottom.setVisibility(View.GONE);
        ivShake.setVisibility(View.VISIBLE);
        ((EditPlanActivity)getActivity()).mViewPager.setScroll(true);
    }

    /**
     * Rebuilds both lists from mOneDayList after each successful load, creating new providers and
     * adapters each time, and wires the drag callbacks; it returns early if the activity is
     * finishing.
     */
    private void loadView(){
        if(getActivity().isFinishing()){
            return;
        }
        llEditOneDayContent.setVisibility(View.VISIBLE);

        //左侧日期
        hideTrashView();
        // Fills in the date labels for each day before the rows are bound.
        mOneDayList = refreshOneDayDateInfo(mOneDayList);
        if(null==mOneDayList||mOneDayList.size()==0){
            ivShake.setVisibility(View.GONE);
        }else{
            ivShake.setVisibility(View.VISIBLE);
        }
        mOneDayListDataProvider =new OneDayListDataProvider();
        mOneDayListDataProvider.setData(mOneDayList) ;
        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
        mOneDayListDataProvider.setOnOneDayListChangeListener(mOneDayListChangeListener);
        // Keys paired by index with view ids; the binder below is called once per key, so each row
        // is styled on the item_checked keys.
        String[] oneDayFrom={"item_day", "item_citys", "item_checked", "item_checked"};
        int[] oneDayTo={R.id.tvOneDayIndex, R.id.tvOneDayCitys, R.id.vOneDayItemDiv, R.id.vOneDayItemDiv};
        mOneDayAdapter = new DraggableGenericAdapter(getActivity(), mOneDayListDataProvider, R.layout.item_edit_one_day ,oneDayFrom, oneDayTo, R.drawable.bg_striped_img, R.id.ic_city_sort);
        mOneDayAdapter.setViewBinder(new GenericAdapter.ViewBinder<OneDay>() {

            @Override
            public boolean setViewValue(View view, View viewTemp, OneDay data, String textRepresentation, int position) {
                if("item_day".equals(textRepresentation)&& viewTemp instanceof TextView){
                    ((TextView)viewTemp).setText(data.getTitleStr4Edit());
                }
                if("item_citys".equals(textRepresentation)&& viewTemp instanceof TextView){
                    ((TextView)viewTemp).setText(data.getStrCitys());
                }
                // Text color for unselected days; a selected day uses the resource color and the
                // pressed background.
                int color=Color.parseColor("#8A000000");
                if("item_checked".equals(textRepresentation)){
                    LinearLayout llEditOneDayItem=(LinearLayout)view.findViewById(R.id.llEditOneDayItem);
                    int resId;
                    if(data.isSelected){
                        color=getActivity().getResources().getColor(R.color.one_day_menu_checked_color);
                        resId=R.drawable.bg_edit_one_day_white_pressed;
                    }else{
                        resId=R.drawable.bg_edit_one_day_normal;
                    }
                    llEditOneDayItem.setBackgroundResource(resId);
                    TextView tvOneDayIndex=(TextView)view.findViewById(R.id.tvOneDayIndex);
                    TextView tvOneDayCitys=(TextView)view.findViewById(R.id.tvOneDayCitys);
                    tvOneDayIndex.setTextColor(color);
                    tvOneDayCitys.setTextColor(color);
                }
                // These left-row parts are hidden on every bind, since the day list is only for
                // selection and drop targets.
                view.findViewById(R.id.ivOneDayMoreOption).setVisibility(View.GONE);
                view.findViewById(R.id.vOneDayItemDiv).setVisibility(View.GONE); //左侧list的分割线不要了
                view.findViewById(R.id.ic_city_sort).setVisibility(View.GONE);//左侧list的排序不要了
                return true;
            }
        });
        mOneDayAdapter.reloadData(mOneDayListDataProvider);
        lvLeftList.setAdapter(mOneDayAdapter);
        // Days cannot be dragged, only picked or used as drop targets.
        lvLeftList.setDragStatus(false);
        // Selecting a day marks it in the provider, redraws the left rows, stores the index and
        // shows that day's events on the right.
        lvLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OneDay oneDay=mOneDayList.get(position);
                mOneDayListDataProvider.chooseOneDay(position);
                mOneDayListDataProvider.setCurrentOneDay(oneDay);
                mOneDayAdapter.notifyDataSetChanged();
                mCurrentOneDayPosition=position;
                updateCurrentOneDayDetailSourceData(position);
                updateCurrentOneDayDetailUI();
            }
        });


        // Scrolls the left list so the selected day is visible.
        lvLeftList.setSelection(mCurrentOneDayPosition);


        //右侧天详情
        updateCurrentOneDayDetailSourceData(mCurrentOneDayPosition);
        String[] poiFrom={"item_pic", "item_text"};
        int[] poiTo={R.id.ivEditOneDayDetailPhoto, R.id.tvEditOneDayDetailText};
        mDetailPoiDataProvider=new DetailPoiDataProvider();
        // mPoiList must be set before this line, which the call above does from the selected day.
        mDetailPoiDataProvider.setData(mPoiList);

        mDetailPoiAdapter = new DraggableGenericAdapter(getActivity(), mDetailPoiDataProvider, R.layout.item_edit_one_day_detail ,poiFrom, poiTo, R.drawable.bg_striped_img, R.id.ic_city_sort);

        mDetailPoiAdapter.setViewBinder(new GenericAdapter.ViewBinder<EventInfo>() {

            @Override
            public boolean setViewValue(View view, View viewTemp, EventInfo data,
                                        String textRepresentation, int position) {
                // Traffic rows show the name plus the start or end time, depending on which end of
                // the trip the event is; other events show only the name.
                if(textRepresentation.equals("item_text") && viewTemp instanceof TextView){
                    TextView tvEditOneDayDetailText = (TextView) viewTemp;
                    tvEditOneDayDetailText.setSingleLine(true);
                    if(data.isTraffic()){
                        if(data.isTrafficStart()){
                            tvEditOneDayDetailText.setText(new StringBuilder(data.getCn_name()).append(" ").append(data.getTrafficStartTimeStr()));
                        }else{
                            tvEditOneDayDetailText.setText(new StringBuilder(data.getCn_name()).append(" ").append(data.getTrafficEndTimeStr()));
                        }
                    }else {
                        tvEditOneDayDetailText.setText(data.getCn_name());
                    }
                }
                if(textRepresentation.equals("item_pic") && viewTemp instanceof ImageView){
                    ImageView ivEditOneDayDetailPhoto = (ImageView) viewTemp;
                    if(null!=data){
                        int resId;
                        if(data.isTraffic()){
                            // Traffic icons come from the trip type, and all other events from
                            // their plan POI type.
                            resId=data.getTripTypeBackRes();
                        }else{
                            resId=data.getOtherPlanPoiTypeRes();
                        }
                        ivEditOneDayDetailPhoto.setBackgroundResource(resId);
                    }
                }
                return true;
            }
        });
        updateCurrentOneDayDetailSourceData(mCurrentOneDayPosition);
        updateCurrentOneDayDetailUI();
        // While dragging, the delete bar turns red when the pointer is near it, and the left row
        // under the pointer is highlighted.
        lvRightList.setOnDragViewMoveListener(new DraggableListView.OnDragViewMoveListener() {

            @Override
            public void onDragViewMoveStartPosition(int position) {
                showTrashView();
            }

            @Override
            public void onDragViewMove4Trashcan(DraggableListView.Coordinate coordinate) {
                boolean isPoiTrashcan=checkTrashcanView(coordinate.x,coordinate.y);
                if(!isPoiTrashcan){
                    clearTrashBackground();
                }
            }

            @Override
            public void onDragViewMove4Left(DraggableListView.Coordinate coordinate) {
                // -1 means the pointer is not over the left half of the day list, so every left
                // row is cleared.
                int position=pointToPositionFix(coordinate.x, coordinate.y);
                if(position==-1){
                    for (int i = 0; i < lvLeftList.getChildCount(); i++) {
                        lvLeftList.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
                    }
                }else{
                    mToOneDayPosition=position;
                    checkLeftItemBackground(position);
                }
            }

        });
        // On release, the trash check comes first; the day move is handled separately in
        // onDragViewFree4Left.
        lvRightList.setOnDragViewFreeListener(new DraggableListView.OnDragViewFreeListener() {

            @Override
            public void onDragViewFree4Trashcan(DraggableListView.Coordinate coordinate) {
                // Deleting asks for confirmation in deletePoi; otherwise only the bar color is
                // reset.
                boolean isDeleteDragViewFree=checkTrashcanView(coordinate.x,coordinate.y);
                if(isDeleteDragViewFree){
                    deletePoi();
                }else{
                    clearTrashBackground();
                }
                hideTrashView();
            }

            @Override
            public void onDragViewFree4Left(DraggableListView.Coordinate coordinate) {
                // Marked modified before checking where the event was dropped, so even a rejected
                // drop sets the flag.
                isContentModified = true;
                int position=pointToPositionFix(coordinate.x, coordinate.y);
                // Dropping on the day that already shows the event is rejected with a toast.
                if(mCurrentOneDayPosition==position){
                    ToastUtil.showToast(R.string.error_edit_city_has_added);
                    clearLeftItemBackground();
                    return;
                }
                // True only when the target day's row is currently visible, which is the case when
                // it was just hovered.
                boolean isLeftChecked=checkLeftItemBackground(position);
                if(isLeftChecked
                        && !checkTrashcanView(coordinate.x,coordinate.y)){//松手的位置不是垃圾桶决定移动
                    clearLeftItemBackground();
                    EventInfo poi=mDetailPoiDataProvider.getCurrentDragPoi();
                    OneDay toOneDay=mOneDayList.get(mToOneDayPosition);
                    checkEventIsOpen4theDay(poi, toOneDay);
                }
                hideTrashView();
            }
        });

        // Reordering events within the shown day marks that day as changed, so it is included in
        // the next sort request.
        mDetailPoiDataProvider.setOnDataMoveListener(new DetailPoiDataProvider.OnDataMoveListener() {

            @Override
            public void onDataMove() {
                mOneDayList.get(mCurrentOneDayPosition).setPoi_status(1);
            }
        });
    }

    /**
     * Points mPoiList at the chosen day's own event list, so edits to mPoiList change that day; an
     * out-of-range index, such as -1 after loading no days, gives an empty list.
     */
    private void updateCurrentOneDayDetailSourceData(int position){
        if(position<0||position>=mOneDayList.size()){
            mPoiList=new ArrayList<EventInfo>();
        }else{
            OneDay oneDay=mOneDayList.get(position);
            mPoiList=oneDay.getEventInfoList();
        }
    }


    /**
     * Reloads the right list from mPoiList and passes one third of the screen width to
     * setMarginLeft, for example 360 px on a 1080 px screen; an empty day cannot be dragged.
     */
    private void updatePoiListUI() {
        mDetailPoiDataProvider.setData(mPoiList);
        mDetailPoiAdapter.reloadData(mDetailPoiDataProvider);
        lvRightList.setAdapter(mDetailPoiAdapter);
        int width= DeviceUtil.getScreenWidth()/3;
        lvRightList.setMarginLeft(width);
        if(mPoiList.isEmpty()){
            lvRightList.setDragStatus(false);
        }else{
            lvRightList.setDragStatus(true);
        }


    }

    /****优化后更新当天详情****/
    public void updateOneDayDetailUIOnOpt(OneDay oneDay) {
        // Replaces the current day with the optimized one, then points the right list at its
        // events.
        mOneDayList.set(mCurrentOneDayPosition, oneDay);
        updateCurrentOneDayDetailSourceData(mCurrentOneDayPosition);
        updateCurrentOneDayDetailUI();
    }

    private void updateCurrentOneDayDetailUI(){
        updatePoiListUI();
    }

    /**
     * Refreshes both lists after changes that can touch days other than the current one, such as
     * deleting linked traffic.
     */
    private void updateOneDayList(){
        mOneDayListDataProvider.setData(mOneDayList);
        mOneDayListDataProvider.chooseOneDay(mCurrentOneDayPosition);
        mOneDayAdapter.reloadData(mOneDayListDataProvider);
        lvLeftList.setSelection(mCurrentOneDayPosition);
        updateCurrentOneDayDetailSourceData(mCurrentOneDayPosition);
        updatePoiListUI();
    }

    private OneDayListDataProvider.OnOneDayListChangeListener mOneDayListChangeListener=new OneDayListDataProvider.OnOneDayListChangeListener() {

        @Override
        public void onOneDayListChange(List<OneDay> oneDays, int position) {
        }
    };



    /**
     * Returns null when no days are loaded; otherwise it returns the selected day.
     */
    public OneDay getCurrentOneDay(){
        if(CollectionUtil.isEmpty(mOneDayList)){
            return null;
        }else{
            return mOneDayList.get(mCurrentOneDayPosition);
        }

    }

    /**
     * 检查移动某Poi至某天，是否该天是当天的匹配
     * @param poiOrTraffic
     * @param toOneDay
     */
    private void checkEventIsOpen4theDay(final EventInfo poiOrTraffic,final OneDay toOneDay){
        if(null!=poiOrTraffic&&null!=toOneDay){
            if(poiOrTraffic.isPoi()){
                if(poiOrTraffic.isNotOpen(toOneDay.getWeekInt()-1)==0){
                    String tips = poiOrTraffic.getCn_name()+getString(R.string.tips_poi_openday_add,toOneDay.getWeekDayCN());
                    DialogUtil.getCommonConfirmDialog(getActivity(), tips, ResLoader.getStringById(R.string.txt_cancel), ResLoader.getStringById(R.string.txt_confirm), new BaseDialog.OnClickListener() {

                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }, new BaseDialog.OnClickListener() {

                        @Override
                        public void onClick(BaseDialog dialog) {
                            movePoiToOneDay(poiOrTraffic, toOneDay);
                            dialog.dismiss();
                        }
                    }).show();
                }else{
                    movePoiToOneDay(poiOrTraffic, toOneDay);
                }
            }else{
                movePoiToOneDay(poiOrTraffic, toOneDay);
            }
        }
    }

    /**
     * Rejects the move with a toast when the target day is full for the event's type: 40 POIs, 10
     * traffic starts, 10 notes or 5 hotels. A day already holding 40 POIs refuses a 41st, and
     * traffic ends are not counted.
     */
    private void movePoiToOneDay(EventInfo poiOrTraffic,OneDay toOneDay){

        //判断天的各类型总数是否<=规定
        if(null!=poiOrTraffic&&null!=toOneDay){
            if(poiOrTraffic.isPoi()){
                if(toOneDay.getPoiEvents().size()>=40){
                    ToastUtil.showToast(toOneDay.getTitleStr4Edit()+" "+getString(R.string.toast_poi_limit));
                    return;
                }
            }else if(poiOrTraffic.isTraffic()){
                if(poiOrTraffic.isTrafficStart()){//交通起点才判断
                    if(toOneDay.getStartTrafficEvents().size()>=10){
                        ToastUtil.showToast(toOneDay.getTitleStr4Edit()+" "+getString(R.string.toast_traffic_limit));
                        return;
                    }
                }
            }else if(poiOrTraffic.isNote()){
                if(toOneDay.getNoteEvents().size()>=10){
                    ToastUtil.showToast(toOneDay.getTitleStr4Edit()+" "+getString(R.string.toast_note_limit));
                    return;
                }
            }else if(poiOrTraffic.isHotelAirBnb()){
                if(toOneDay.getHotelEvents().size()>=5){
                    ToastUtil.showToast(toOneDay.getTitleStr4Edit()+" "+getString(R.string.toast_hotel_limit));
                    return;
                }
            }
            // The event is appended to the end of the target day's list, then deleteByTo updates
            // the shown day's provider and the right list is rebuilt.
            toOneDay.getEventInfoList().add(poiOrTraffic);
            mDetailPoiDataProvider.deleteByTo();
            updatePoiListUI();
            isContentModified=true;
            // Both the source day and the target day are marked changed, so both are sent by the
            // sort task.
            mOneDayList.get(mCurrentOneDayPosition).setPoi_status(1);
            mOneDayList.get(mToOneDayPosition).setPoi_status(1);
        }
    }

    /**
     * Deletes the event being dragged after a confirm dialog. Traffic with a group_id or, failing
     * that, a pair_id removes every traffic event sharing that id on every day; anything else
     * removes only the dragged event from the current day.
     */
    private void deletePoi(){

        final EventInfo delInfo=mDetailPoiDataProvider.getCurrentDragPoi();

        if(delInfo.isTraffic()&&delInfo.getGroup_id()>0){
            ConfirmDialog confirmDialog=DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dialog_content_delete_link_traffic), getString(R.string.txt_tip),
                    getString(R.string.txt_cancel), getString(R.string.txt_confirm), new BaseDialog.OnClickListener() {

                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            // Scans all days because linked traffic events can sit on different
                            // days; each match marks its own day changed and is logged under its
                            // own oneday_id.
                            for (OneDay oneDayTemp : mOneDayList) {
                                for (int i = 0; i <= oneDayTemp.getEventInfoList().size()-1; i++) {
                                    EventInfo info=oneDayTemp.getEventInfoList().get(i);
                                    if(info.isTraffic()&&info.getGroup_id()==delInfo.getGroup_id()){
                                        isContentModified = true;
                                        oneDayTemp.setPoi_status(1);

                                        if(null!=mDeleteIdsMap.get(info.getOneday_id())){
                                            mDeleteIdsMap.get(info.getOneday_id()).add(info);
                                        }else{
                                            List<EventInfo> infoListTemp=new ArrayList<EventInfo>();
                                            infoListTemp.add(info);
                                            mDeleteIdsMap.put(info.getOneday_id(),infoListTemp);
                                        }
                                        oneDayTemp.getEventInfoList().remove(i);
                                        // Steps back after removing, so the element that shifted
                                        // into slot i is checked too; with two matching events at
                                        // 0 and 1, both are removed.
                                        i--;
                                    }
                                }
                            }
                            // Other days may have changed, so both lists are refreshed rather than
                            // only the right one.
                            updateOneDayList();
                            clearTrashBackground();
                        }

                    });
            // Resets the bar color on any dismiss, both cancel and confirm.
            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearTrashBackground();
                }
            });
            confirmDialog.show();
        }else if(delInfo.isTraffic()&&delInfo.getPair_id()>0){
                ConfirmDialog confirmDialog=DialogUtil.getCommonConfirmDialog(getActivity(), getString(R.string.txt_dialog_content_delete_link_traffic), getString(R.string.txt_tip),
                        getString(R.string.txt_cancel), getString(R.string.txt_confirm), new BaseDialog.OnClickListener() {

                            @Override
                            public void onClick(BaseDialog dialog) {
                                dialog.dismiss();
                                for (OneDay oneDayTemp : mOneDayList) {
                                    for (int i = 0; i <= oneDayTemp.getEventInfoList().size()-1; i++) {
                                        EventInfo info=oneDayTemp.getEventInfoList().get(i);
                                        if(info.isTraffic()&&info.getPair_id()==delInfo.getPair_id()){
                                            isContentModified = true;
                                            oneDayTemp.setPoi_status(1);

                                            if(null!=mDeleteIdsMap.get(info.getOneday_id())){
                                                mDeleteIdsMap.get(info.getOneday_id()).add(info);
                                            }else{
                                                List<EventInfo> infoListTemp=new ArrayList<EventInfo>();
                                                infoListTemp.add(info);
                                                mDeleteIdsMap.put(info.getOneday_id(),infoListTemp);
                                            }
                                            oneDayTemp.getEventInfoList().remove(i);
                                            i--;
                                        }
                                    }
                                }
                                updateOneDayList();
                                clearTrashBackground();
                            }
                        });
                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        clearTrashBackground();
                    }
                });
                confirmDialog.show();
        }else{
            ConfirmDialog confirmDialog=DialogUtil.getCommonConfirmDialog(getActivity(), ResLoader.getStringById(R.string.txt_dlalog_content_delete), ResLoader.getStringById(R.string.txt_tip),
                    ResLoader.getStringById(R.string.txt_cancel), ResLoader.getStringById(R.string.txt_confirm), new BaseDialog.OnClickListener() {

                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                            isContentModified=true;
                            ToastUtil.showToast(R.string.success_delete);
                            mOneDayList.get(mCurrentOneDayPosition).setPoi_status(1);
                            // Records the deletion under the event's own day id, creating that
                            // day's list the first time.
                            if(null!=mDeleteIdsMap.get(delInfo.getOneday_id())){
                                mDeleteIdsMap.get(delInfo.getOneday_id()).add(delInfo);
                            }else{
                                List<EventInfo> infoListTemp=new ArrayList<EventInfo>();
                                infoListTemp.add(delInfo);
                                mDeleteIdsMap.put(delInfo.getOneday_id(),infoListTemp);
                            }
                            mDetailPoiDataProvider.deleteByTo();
                            updatePoiListUI();
                            clearTrashBackground();
                        }

                    });

            confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    clearTrashBackground();
                }
            });
            confirmDialog.show();
        }

    }

    /**
     * 将左侧列表中指定位置的天背景变灰，其余恢复透明
     * @param position
     * @return true 该位置在可见范围内
     */
    private boolean checkLeftItemBackground(int position) {
        boolean isChecked = false;
        //垂直滚动了多少行
        int firstVisiblePosition=lvLeftList.getFirstVisiblePosition();
        position=position-firstVisiblePosition;


        for (int i = 0; i < lvLeftList.getChildCount(); i++) {
            if(i==position){
                lvLeftList.getChildAt(position).setBackgroundColor(Color.rgb(216, 216, 216));//灰色
                // A highlighted day takes priority over the trash zone, so the bar color is reset.
                clearTrashBackground();
                isChecked=true;
            }else {
                lvLeftList.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return isChecked;
    }

    /**
     * @param x 拖拽点坐标
     * @param y 拖拽点坐标
     * @return true 在垃圾桶内
     */
    private boolean checkTrashcanView(int x,int y) {
        int[] location=new int[2];
        boolean isFind=false;
        rlDeleteBottom.getLocationInWindow(location);
        int right=location[0];
        int top=location[1];
        //拖拽点进入垃圾桶区域
        if(y+DensityUtil.dip2px(50)>top){
            clearLeftItemBackground();
            rlDeleteBottom.setBackgroundColor(Color.parseColor("#ef5941"));
            isFind=true;
        }
        return isFind;
    }

    private void clearLeftItemBackground() {
        for (int i = 0; i < lvLeftList.getChildCount(); i++) {
            lvLeftList.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void clearTrashBackground() {
        rlDeleteBottom.setBackgroundColor(getResources().getColor(R.color.gray_bg_bottom));
    }

    /**
     * Converts the window y to the list's own coordinates and maps it to a day row, but only when
     * x lies in the left half of the list's measured width; otherwise it returns -1, as
     * pointToPosition does when no row is hit.
     */
    private int pointToPositionFix(int x,int y){
        int[] location=new int[2];
        lvLeftList.getLocationInWindow(location);
        int screenTop=location[1];
        y=y-screenTop;//y变相对View的坐标
        if(x<=lvLeftList.getMeasuredWidth()/2){//在View的左边
            return lvLeftList.pointToPosition(x,y);
        }else{
            return -1;
        }
    }

    /**
     * Task id 1 loads the plan's day and event list; results go to loadSortListListener.
     */
    private void obtainData(String planId){
        executeHttpTask(1, PlanHttpUtil.getEventSortList(planId), loadSortListListener);
    }

    /**
     * 根据开始时间刷新每天的日期信息
     * @param oneDayList
     * @return
     */
    private List<OneDay> refreshOneDayDateInfo(List<OneDay> oneDayList){
        OneDay oneDay;

        for (int i = 0; i < oneDayList.size(); i++) {
            oneDay=oneDayList.get(i);
            // Comparing the string form with "0" is the same as checking mStartTime != 0.
            if(!(mStartTime+"").equals("0")){
                oneDay.setHasStartTime(true);
                oneDay.setStartTime(mStartTime+i*24*3600);
                oneDay.setStrDay(DateUtil.getDay(mStartTime+i*24*3600));
                oneDay.setWeekDay(DateUtil.getWeekCN(mStartTime+i*24*3600));
            }else{
                oneDay.setHasStartTime(false);
                oneDay.setStrDay("D"+(i+1));
            }
        }
        return oneDayList;
    }

    /**
     * Handles the day-list load: on success it replaces mOneDayList and rebuilds the view, and on
     * failure it shows the retry button.
     */
    class LoadSortListListener extends QyerJsonListener<OneDaySortResponse> {

        public LoadSortListListener(Class<?> clazz) {
            super(clazz);
        }

        @Override
        public void onTaskPre() {
            showLoadingDialogNoOutSide();
            showView(llList);
            goneView(ivRetry);
        }

        @Override
        public void onTaskResult(OneDaySortResponse data) {
            dismissLoadingDialog();
            ((EditPlanActivity)getActivity()).editCityIsModiFied = false;
            mOneDayList=data.getList();
            ((EditPlanActivity)getActivity()).updateSimplePlanCityList(mOneDayList);
            // Clamps the selection to the new list; index 5 with 3 days becomes 2, and an empty
            // list gives -1.
            if(mCurrentOneDayPosition >=mOneDayList.size()){
                mCurrentOneDayPosition =mOneDayList.size()-1;
            }
            loadView();
        }

        @Override
        public void onTaskFailed(int errType, String errMsg) {
            dismissLoadingDialog();
            ToastUtil.showToast(R.string.error_failed_try);
            goneView(llList);
            goneView(ivShake);
            // The retry button repeats obtainData with the same plan id.
            ivRetry.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 排序接口回调
     */
    private EditPlanActivity.ExecutorCallBack callBack;
    //存放已修改的天
    private List<OneDay> modifiedOneDayIds=new ArrayList<OneDay>();

    /**
     * 组装排序接口数据
     * @return
     */
    private String createEventsInfo(){
        String eventsInfo = "";
        try {
            List<SortEvent>sortEvents=new ArrayList<SortEvent>();
            OneDay mOneDayTemp=null;
            for (int i = 0; i < mOneDayList.size(); i++) {
                mOneDayTemp=mOneDayList.get(i);
                if(mOneDayTemp.getPoi_status()==1){
                    modifiedOneDayIds.add(mOneDayTemp);
                    if(null!=mDeleteIdsMap.get(mOneDayTemp.getOneday_id())){
                        sortEvents.add(new SortEvent(mOneDayTemp.getOneday_id(),mOneDayTemp.getEventInfoList(),mDeleteIdsMap.get(mOneDayTemp.getOneday_id())));
                    }else{
                        sortEvents.add(new SortEvent(mOneDayTemp.getOneday_id(),mOneDayTemp.getEventInfoList()));
                    }
                }
            }
            eventsInfo = GsonUtils.toJson(sortEvents);
        } catch (Exception e) {
            e.printStackTrace();
            eventsInfo = "";
        }
        return eventsInfo;
    }

    /**
     * 执行排序接口,主要供外部调用
     */
    public void exeCuteOnDaySortTask(EditPlanActivity.ExecutorCallBack callBack,boolean isShowToast){
        this.callBack=callBack;
        executeOneDaySortTask(isShowToast);
    }

    /**
     * Posts pending edits. With no network it only shows a toast and returns without calling the
     * callback; with no changed days it reports success with code 1 without sending a request.
     */
    public void executeOneDaySortTask(final boolean isShowToast) {
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.error_no_network);
            return;
        }

        final String mPlansId=mPlanId;

        final String eventsInfo = createEventsInfo();
        if(eventsInfo.equals("[]")){
            // This success toast appears even when isShowToast is false.
            ToastUtil.showToast(R.string.success_eidt);
            if(null!=this.callBack){
                this.callBack.callBack(true, 1);
            }
            return;
        }
        // Task id 2 sends the plan id with the JSON of changed days.
        executeHttpTask(2, PlanHttpUtil.getOneDayEventSort(mPlansId, eventsInfo), new QyerJsonListener<String>(
                String.class) {

            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialogNoOutSide();
            }

            @Override
            public void onTaskResult(String data) {
                dismissLoadingDialog();
                // Success clears the modified flag, the deletion log and the changed-day list, so
                // the next request starts fresh.
                isContentModified=false;
                mDeleteIdsMap.clear();
                modifiedOneDayIds.clear();
                if(isShowToast){
                    ToastUtil.showToast(R.string.success_eidt);
                }
                if(null!=callBack){
                    callBack.callBack(true,1);
                }
            }

            @Override
            public void onTaskFailed(int errType, String errMsg) {
                dismissLoadingDialog();
                showToast(R.string.error_edit);
                if(null!=callBack){
                    // On failure the error type is passed as the callback's result code.
                    callBack.callBack(false,errType);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending requests whose listeners would otherwise touch this fragment's views after
        // they are gone.
        abortAllHttpTask();
    }

}
