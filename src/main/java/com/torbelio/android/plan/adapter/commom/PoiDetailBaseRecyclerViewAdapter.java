/*
 * Shows one place's details as a flat list of rows. A head row carries the place's own data,
 * followed by optional next-station and food sections of up to two rows each, then a bottom
 * spacer. setPoi rebuilds the shared items list. Each ItemObjBean pairs a payload with a row type
 * that getItemViewType returns and that onCreateViewHolder and onBindViewHolder switch on: 1 head,
 * 2 and 4 section titles, 3 and 5 rows of one or two places, 6 spacer. setPoi calls no notify
 * method, so new rows appear only after the caller notifies the RecyclerView or attaches the
 * adapter. Every tap in any row goes through dispatchItemClick to the public listener field.
 */
package com.torbelio.android.plan.adapter.commom;

import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.PoiDetailNext;
import com.torbelio.android.plan.httptask.url.ImageUrlBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PoiDetailBaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row list read by getItemCount, getItemViewType and getItem. Its order is the display order,
     * and only setPoi replaces or refills it.
     */
    private List<ItemObjBean> items = new ArrayList<>();
    /**
     * Value passed to setPoi, not a row index. Any value other than 0 hides the head row's remark
     * section.
     */
    private int position = 0;

    /**
     * planPoi and its getPoiDetail() must be non-null, and the food list must be non-null because
     * its size() is read directly. The result always starts with the head row and ends with the
     * spacer. For example, 3 stations and 0 food places give 5 rows: head, station title, two
     * station rows, spacer.
     */
    public void setPoi(PlanPoi planPoi, int position) {
        // Either way items is empty before the head row is added, so repeated calls do not stack
        // rows.
        if (CollectionUtil.isEmpty((Collection) items)) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        this.position = position;
        items.add(new ItemObjBean(planPoi, 1));
        addStationAndFoodItems(planPoi.getPoiDetail().getStations(), planPoi.getPoiDetail().getFoodpoilist());
    }

    /**
     * Builds rows in pairs from the first 4 entries. A sublist becomes a row when it reaches two
     * entries, or when it holds the last entry. For example, 3 stations give rows [0,1],[2]. 5 or 7
     * stations give [0,1],[2,3].
     */
    private void addStationAndFoodItems(List<PoiDetailNext> stations, List<PoiDetailNext> foodpoilist) {
        List<PoiDetailNext> stationSubList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(stations)) {
            // The title row's payload is a bare Object, and the title binding never reads it.
            items.add(new ItemObjBean(new Object(), 2));
            for (int i = 0; i < stations.size() && i < 4; i++) {
                // Even indices open a new sublist, so each sublist takes at most two entries, and
                // each one is added to items exactly once.
                if (i % 2 == 0) {
                    stationSubList = new ArrayList<>();
                }
                stationSubList.add(stations.get(i));
                // The second test fires only on an even last index, where the sublist holds a
                // single entry. Its i < 4 part repeats the loop bound.
                if (stationSubList.size() > 1 || (i == stations.size() - 1 && i < 4)) {
                    items.add(new ItemObjBean(stationSubList, 3));
                }
            }
        }

        List<PoiDetailNext> foodSubList = new ArrayList<>();
        // Unlike stations, the food list is dereferenced directly, so a null list throws here.
        if (foodpoilist.size() > 0) {
            items.add(new ItemObjBean(new Object(), 4));
            for (int i = 0; i < foodpoilist.size() && i < 4; i++) {
                if (i % 2 == 0) {
                    foodSubList = new ArrayList<>();
                }
                foodSubList.add(foodpoilist.get(i));
                if (foodSubList.size() > 1 || (i == foodpoilist.size() - 1 && i < 4)) {
                    items.add(new ItemObjBean(foodSubList, 5));
                }
            }
        }
        //增加底部控件
        items.add(new ItemObjBean(new Object(), 6));
    }

    /**
     * Types 3 and 5 share the pair-row layout and holder, and types 2 and 4 share the title layout
     * and holder, so only onBindViewHolder tells each pair apart. Only the type 1 holder gets the
     * adapter, so its listeners can dispatch taps.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new PoiDetailBaseRecyclerViewAdapter$ViewHolderBase(this,
                        inflater.inflate(R.layout.view_head_poi_detail_base, parent, false));
                break;
            case 3:
                holder = new PoiDetailBaseRecyclerViewAdapter$ViewHolderNext(inflater.inflate(R.layout.item_poi_base_next, parent, false));
                break;
            case 2:
                holder = new PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle(inflater.inflate(R.layout.item_poi_base_title, parent, false));
                break;
            case 4:
                holder = new PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle(inflater.inflate(R.layout.item_poi_base_title, parent, false));
                break;
            case 5:
                holder = new PoiDetailBaseRecyclerViewAdapter$ViewHolderNext(inflater.inflate(R.layout.item_poi_base_next, parent, false));
                break;
            case 6:
                // The spacer is built in code with no layout; its height is ViewUtil.dip2px(56)
                // pixels.
                holder = new SpaceViewHolder(ViewUtil.dip2px(56));
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Branches on holder.getItemViewType(), which matches the type getItemViewType gave when the
     * holder was created. Each head-row field is shown or hidden on every bind, because a rebound
     * holder keeps whatever visibility its previous bind set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {//基础控件
            PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holderBase = (PoiDetailBaseRecyclerViewAdapter$ViewHolderBase) holder;
            // The head row's payload is the PlanPoi given to setPoi. A null payload returns early
            // and leaves every view as it was last bound.
            PlanPoi planPoi = (PlanPoi) getItem(position).getObjData();
            if (planPoi == null) return;
            //note
            if (planPoi.isHaveRemark()) {
                ViewUtil.goneView(holderBase.tvAddRemark);
                // The time row is hidden only when both start and end equal the placeholder text.
                // If either is set, both are shown joined by a dash, so a placeholder can appear
                // on one side.
                if (planPoi.getStartTimeStr().equals("未选择") && planPoi.getEndTimeStr().equals("未选择")) {
                    ViewUtil.goneView(holderBase.llRemarkTime);
                } else {
                    ViewUtil.showView(holderBase.llRemarkTime);
                    holderBase.tvRemarkTime.setText(planPoi.getStartTimeStr() + " —— " + planPoi.getEndTimeStr());
                }
                // Spend is compared as text, so only exactly "0.00" hides the row. Otherwise, with
                // spend "12.50", counts 2 and total "25.00", the text reads: currency, two spaces,
                // "12.50 x 2 = ", currency, two spaces, "25.00". The total comes from getTotal and
                // is not computed here.
                if (planPoi.getSpend().equals("0.00")) {
                    ViewUtil.goneView(holderBase.llSpend);
                } else {
                    ViewUtil.showView(holderBase.llSpend);
                    holderBase.tvSpend.setText(planPoi.getCurrencyStr() + "  " + planPoi.getSpend() + " x " + planPoi.getCounts() + " = " + planPoi.getCurrencyStr
                            () + "  " + planPoi.getTotal());
                }
                if (planPoi.getNoteStr().equals("请填写")) {
                    ViewUtil.goneView(holderBase.rlNote);
                } else {
                    ViewUtil.showView(holderBase.rlNote);
                    holderBase.tvNote.setText(planPoi.getNoteStr());
                }
                // The emptiness test reads getPiclist, while the photo view receives
                // getPiclistByBig.
                if (CollectionUtil.isEmpty((Collection) planPoi.getPiclist())) {
                    ViewUtil.goneView(holderBase.spv);
                } else {
                    ViewUtil.showView(holderBase.spv);
                    holderBase.spv.setPhotoUris(planPoi.getPiclistByBig());
                }
            } else {//没有note
                ViewUtil.goneView(holderBase.llRemarkTime);
                ViewUtil.goneView(holderBase.llSpend);
                ViewUtil.goneView(holderBase.rlNote);
                ViewUtil.goneView(holderBase.spv);
                ViewUtil.showView(holderBase.tvAddRemark);
            }
            //去过的人数
            if (planPoi.getPoiDetail().getBeentocountsStr().equals("暂无")) {
                ViewUtil.goneView(holderBase.llGone);
            } else {
                ViewUtil.showView(holderBase.llGone);
                holderBase.tvGoneNum.setText(planPoi.getPoiDetail().getBeentocountsStr());
            }
            //地址
            if (TextUtil.isEmpty(planPoi.getAddress())) {
                // With no address text, the row appears only for a custom place whose catetypeid
                // is not 1000. It then shows a prompt when isZero() is true, or the getLatLngStr
                // text otherwise. A non-empty address is shown as is.
                if (!planPoi.isCustomPoi() || planPoi.getCatetypeid() == 1000) {
                    ViewUtil.goneView(holderBase.rlAddress);
                } else {
                    ViewUtil.showView(holderBase.rlAddress);
                    if (planPoi.isZero()) {
                        holderBase.tvAddress.setText("点击此处，去自定义地址");
                    } else {
                        holderBase.tvAddress.setText(planPoi.getLatLngStr());
                    }
                }
            } else {
                ViewUtil.showView(holderBase.rlAddress);
                holderBase.tvAddress.setText(planPoi.getAddress());
            }
            //门票
            if (planPoi.getPoiDetail().getPrice().equals("暂无")) {
                ViewUtil.goneView(holderBase.rlTickets);
            } else {
                ViewUtil.showView(holderBase.rlTickets);
                holderBase.tvTickets.setText(planPoi.getPoiDetail().getPrice());
            }
            //开放时间
            if (TextUtil.isEmpty(planPoi.getPoiDetail().getOpentime())) {
                // Opening time is tested for empty text, while most neighbouring rows compare
                // against a fixed no-data string.
                ViewUtil.goneView(holderBase.rlOpenTime);
            } else {
                ViewUtil.showView(holderBase.rlOpenTime);
                holderBase.tvOpenTime.setText(planPoi.getPoiDetail().getOpentime());
            }
            //到达路线
            if (planPoi.getPoiDetail().getWayto().equals("暂无")) {
                ViewUtil.goneView(holderBase.rlArrive);
            } else {
                ViewUtil.showView(holderBase.rlArrive);
                holderBase.tvArrive.setText(planPoi.getPoiDetail().getWayto());
            }
            //网址
            if (planPoi.getPoiDetail().getSite().equals("暂无")) {
                ViewUtil.goneView(holderBase.rlNetUrl);
            } else {
                ViewUtil.showView(holderBase.rlNetUrl);
                holderBase.tvNetUrl.setText(planPoi.getPoiDetail().getSite());
            }
            //类别
            if (planPoi.getPoiDetail().getCatenameStr().equals("暂无")) {
                ViewUtil.goneView(holderBase.rlCategory);
            } else {
                ViewUtil.showView(holderBase.rlCategory);
                holderBase.tvCategory.setText(planPoi.getPoiDetail().getCatenameStr());
            }
            //电话
            if (planPoi.getPoiDetail().getPhone().equals("暂无")) {
                ViewUtil.goneView(holderBase.rlPhone);
            } else {
                ViewUtil.showView(holderBase.rlPhone);
                holderBase.tvPhone.setText(planPoi.getPoiDetail().getPhone());
            }
            //地图
            if (planPoi.isZero()) {
                // The map is requested only when isZero() is false. Its URL comes from
                // ImageUrlBuilder with fixed arguments, the detail's category id and the place's
                // lat and lng, and SimpleDraweeView loads it from the parsed Uri.
                ViewUtil.goneView(holderBase.ivMap);
            } else {
                ViewUtil.showView(holderBase.ivMap);
                String mapUrl = ImageUrlBuilder.getMapImageUrl(15,
                        800,
                        360,
                        planPoi.getPoiDetail().getCategory_id(),
                        planPoi.getLat(), planPoi.getLng());
                Uri uri = Uri.parse(mapUrl);
                holderBase.ivMap.setImageURI(uri);
            }

            //综上 如果所有都没有数据，则隐藏基本信息整个控件
            if (planPoi.getPoiDetail().getBeentocountsStr().equals("暂无") &&
                    TextUtil.isEmpty(planPoi.getAddress()) &&
                    planPoi.getPoiDetail().getCatenameStr().equals("暂无") &&
                    planPoi.getPoiDetail().getPhone().equals("暂无") &&
                    planPoi.getPoiDetail().getSite().equals("暂无") &&
                    planPoi.getPoiDetail().getWayto().equals("暂无") &&
                    TextUtil.isEmpty(planPoi.getPoiDetail().getOpentime()) &&
                    planPoi.getPoiDetail().getPrice().equals("暂无") &&
                    planPoi.isZero()
                    ) {
                // rlBase is hidden only when all nine tests above hold, each matching the check
                // that hides one row. The address part checks only that the address text is empty.
                ViewUtil.goneView(holderBase.rlBase);
            } else {
                ViewUtil.showView(holderBase.rlBase);
            }

            //没有介绍则隐藏介绍
            if (TextUtil.isEmpty(planPoi.getPoiDetail().getIntroduction())) {
                ViewUtil.goneView(holderBase.llPoiIntroduction);
            } else {
                ViewUtil.showView(holderBase.llPoiIntroduction);
                // The title is set without its own check, whenever the introduction text is
                // non-empty.
                holderBase.tvPoiIntroductionTitle.setText(planPoi.getPoiDetail().getIntrTitle());
                holderBase.expand_text_view.setText(planPoi.getPoiDetail().getIntroduction());
            }

            //没有tips则隐藏tips
            if (TextUtil.isEmpty(planPoi.getPoiDetail().getTips())) {
                ViewUtil.goneView(holderBase.llPoiTips);
            } else {
                ViewUtil.showView(holderBase.llPoiTips);
                holderBase.tvTipsContent.setText(planPoi.getPoiDetail().getTips());
            }

            //position 不为0时隐藏手记栏
            if (this.position != 0) {
                ViewUtil.goneView(holderBase.llRemark);
            } else {
                ViewUtil.showView(holderBase.llRemark);
            }
        } else if (holder.getItemViewType() == 2) {//下一站TITLE
            PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle holderTitle = (PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle) holder;
            // The station title hides viewEmpty2, and the food title at type 4 shows it; the
            // adapter never changes viewEmpty.
            holderTitle.tvNextTitle.setText("下一站");
            holderTitle.ivNextIcon.setImageResource(R.drawable.ic_poi_details_next);
            ViewUtil.goneView(holderTitle.viewEmpty2);
        } else if (holder.getItemViewType() == 3) {//下一站顶点信息
            // Rows of type 3 and type 5 bind the same way from their sublist.
            bindNextItem((PoiDetailBaseRecyclerViewAdapter$ViewHolderNext) holder, position);
        } else if (holder.getItemViewType() == 4) { //美食TITLE
            PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle holderTitle = (PoiDetailBaseRecyclerViewAdapter$ViewHolderNextTitle) holder;
            ViewUtil.showView(holderTitle.viewEmpty2);
            holderTitle.tvNextTitle.setText("美食");
            holderTitle.ivNextIcon.setImageResource(R.drawable.ic_poi_details_food);
        } else if (holder.getItemViewType() == 5) {//美食顶点信息
            bindNextItem((PoiDetailBaseRecyclerViewAdapter$ViewHolderNext) holder, position);
        }
    }

    /**
     * The row's payload must be a list of one or two entries, as addStationAndFoodItems builds it:
     * two take the pair branch, one takes the single branch. The listeners capture adapterPosition
     * as it was at this bind, not at click time.
     */
    private void bindNextItem(final PoiDetailBaseRecyclerViewAdapter$ViewHolderNext holderNext, final int adapterPosition) {
        List<PoiDetailNext> stations = (ArrayList<PoiDetailNext>) getItem(adapterPosition).getObjData();
        if (stations == null || holderNext == null) return;
        if (stations.size() % 2 == 0) { //如果是偶数，则正常显示
            //隐藏分割线
            holderNext.vBottom.setVisibility(View.GONE);
            //左侧
            PoiDetail leftPoi = stations.get(0).toPoiDetail();
            // When toPoiDetail returns null, the left cell keeps the image, texts and listener of
            // its previous bind.
            if (leftPoi != null) {
                holderNext.ivLeft.setImageURI(leftPoi.getPicUri());
                // The status text uses getPercent, and falls back to getDistanceStr when the
                // percent text is empty.
                if (TextUtil.isNotEmpty(leftPoi.getPercent())) {
                    holderNext.tvPoiGoingLeft.setText(leftPoi.getPercent());
                } else {
                    holderNext.tvPoiGoingLeft.setText(leftPoi.getDistanceStr());
                }
                holderNext.tvPoiNameLeft.setText(leftPoi.getName());
                // A pair row takes clicks on viewLeftClick and viewRightClick. A single row takes
                // them on ivLeft and viewLeftClick through LeftItemClickListener, none on the right.
                holderNext.viewLeftClick.setOnClickListener(new LeftPoiClickListener(this, adapterPosition, leftPoi));
            }
            //右侧
            PoiDetail rightPoi = stations.get(1).toPoiDetail();
            // A null right place switches the row to the single-cell look: vBottom is shown again
            // after the GONE above, and rlRight is hidden.
            if (rightPoi != null) {
                ViewUtil.showView(holderNext.rlRight);
                holderNext.ivRight.setImageURI(rightPoi.getPicUri());
                if (TextUtil.isNotEmpty(rightPoi.getPercent())) {
                    holderNext.tvPoiGoingRight.setText(rightPoi.getPercent());
                } else {
                    holderNext.tvPoiGoingRight.setText(rightPoi.getDistanceStr());
                }
                holderNext.tvPoiNameRight.setText(rightPoi.getName());
                holderNext.viewRightClick.setOnClickListener(new RightPoiClickListener(this, adapterPosition, rightPoi));
            } else {
                //更改分割线
                holderNext.vBottom.setVisibility(View.VISIBLE);
                //隐藏右侧widget
                ViewUtil.hideView(holderNext.rlRight);
            }
        } else {
            if (stations.size() > 0) {//有数据，一定是左侧有数据
                //左侧
                PoiDetail leftPoi = stations.get(0).toPoiDetail();
                if (leftPoi != null) {
                    holderNext.ivLeft.setImageURI(leftPoi.getPicUri());
                    if (TextUtil.isNotEmpty(leftPoi.getPercent())) {
                        holderNext.tvPoiGoingLeft.setText(leftPoi.getPercent());
                    } else {
                        holderNext.tvPoiGoingLeft.setText(leftPoi.getDistanceStr());
                    }
                    holderNext.tvPoiNameLeft.setText(leftPoi.getName());
                    holderNext.ivLeft.setOnClickListener(new LeftItemClickListener(this, adapterPosition, leftPoi));
                    holderNext.viewLeftClick.setOnClickListener(new LeftItemClickListener(this, adapterPosition, leftPoi));
                }
                // Clearing the right tap area stops a rebound holder from keeping the right-cell
                // listener of an earlier pair row.
                holderNext.viewRightClick.setOnClickListener(null);
                // rlLeft is shown explicitly because the empty branch below hides it on the same
                // holder.
                ViewUtil.showView(holderNext.rlLeft);
                ViewUtil.hideView(holderNext.rlRight);
            } else {//全部为空
                ViewUtil.hideView(holderNext.rlRight);
                ViewUtil.hideView(holderNext.rlLeft);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the type stored with the row. An empty list or a null entry falls back to 6, the
     * spacer, and a position outside the list throws from items.get.
     */
    @Override
    public int getItemViewType(int position) {
        if (CollectionUtil.isNotEmpty(items)) {
            ItemObjBean objBean = items.get(position);
            if (objBean != null) {
                return objBean.getObjType();
            }
        }
        return 6;
    }

    /**
     * Receives every tap from this adapter's rows, and may stay null, in which case taps are
     * dropped. Its position argument is an adapter position, except for photo taps, which send the
     * photo index.
     */
    public OnItemViewClickTListener<Object> listener;

    /**
     * Plain index lookup that throws IndexOutOfBoundsException for a position outside items.
     */
    private ItemObjBean getItem(int position) {
        return items.get(position);
    }

    /**
     * Single exit for all taps from holders and cell listeners; a null listener makes it a no-op.
     */
    protected void dispatchItemClick(int position, View actionView, Object obj) {
        if (listener == null) return;
        listener.onItemViewClick(position, actionView, obj);
    }

    /** The bottom spacer (type 6): an empty full-width row heightPx high. */
    static class SpaceViewHolder extends RecyclerView.ViewHolder {
        SpaceViewHolder(int heightPx) {
            super(ViewUtil.inflateSpaceView(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        }
    }

    /** A cell of a next-station or food row: its place goes to the listener with the row's position. */
    static class LeftPoiClickListener implements View.OnClickListener {
        private final PoiDetailBaseRecyclerViewAdapter adapter;
        /**
         * Position of the row at bind time, fixed for the life of this listener.
         */
        private final int position;
        private final PoiDetail poiDetail;

        LeftPoiClickListener(PoiDetailBaseRecyclerViewAdapter adapter, int position, PoiDetail poiDetail) {
            this.adapter = adapter;
            this.position = position;
            this.poiDetail = poiDetail;
        }

        @Override
        public void onClick(View v) {
            adapter.dispatchItemClick(position, v, poiDetail);
        }
    }

    /**
     * Adds nothing to LeftPoiClickListener. The receiver tells the cells apart by the view and the
     * PoiDetail passed.
     */
    static class RightPoiClickListener extends LeftPoiClickListener {
        RightPoiClickListener(PoiDetailBaseRecyclerViewAdapter adapter, int position, PoiDetail poiDetail) {
            super(adapter, position, poiDetail);
        }
    }

    /**
     * Used only for single-place rows, on both the image and the left tap area. It dispatches
     * exactly as LeftPoiClickListener does.
     */
    static class LeftItemClickListener extends LeftPoiClickListener {
        LeftItemClickListener(PoiDetailBaseRecyclerViewAdapter adapter, int position, PoiDetail poiDetail) {
            super(adapter, position, poiDetail);
        }
    }
}
