/*
 * Filter panel that lets the user toggle five category chips plus an all-categories chip, pick a
 * sort order from a popup menu, reset, and submit. Every click is routed through the single
 * onClick method, which logs an analytics event and then edits mCurrentFilter. The menu listener
 * does the same for the sort order. The chip views and mCurrentFilter are shared state that each
 * handler keeps in step, and submit hands that filter to the registered OnSubmitclick callback.
 * onFinishInflate must run before any other method, because it finds and wires every view the
 * others use.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PoiAddFilter;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public class AddPoiFilterView extends LinearLayout implements View.OnClickListener{
    @BindView(R.id.tvCateAll)
    TextView tvCateAll;
    @BindView(R.id.tvCatePoi)
    TextView tvCatePoi;
    @BindView(R.id.tvCateFood)
    TextView tvCateFood;
    @BindView(R.id.tvCateActive)
    TextView tvCateActive;
    @BindView(R.id.tvCateShop)
    TextView tvCateShop;
    @BindView(R.id.tvCateTraffic)
    TextView tvCateTraffic;

    /**
     * These four views are found with findViewById in onFinishInflate rather than by ButterKnife,
     * so they stay null until inflation finishes.
     */
    TextView clearBtn;
    TextView tvSubmit;
    TextView tvOrder;
    LinearLayout llOrder;

    /**
     * Sort-order popup anchored to tvOrder; its items set orderBy to 1, 2 or 3.
     */
    PopupMenu orderMenu;

    /**
     * Optional; while it is null, submit clicks only log their event.
     */
    private OnSubmitclick mOnSubmitclick;

    /**
     * Edited in place by every click. setFilter swaps in the caller's object, so later clicks
     * change that object, and onSubmit hands back the same instance.
     */
    private PoiAddFilter mCurrentFilter = new PoiAddFilter();

    public AddPoiFilterView(Context context) {
        super(context);
    }

    public AddPoiFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPoiFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        clearBtn = (TextView) findViewById(R.id.tvClear);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        llOrder = (LinearLayout) findViewById(R.id.llOrder);
        tvOrder = (TextView) findViewById(R.id.tvOrder);
        clearBtn.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Binding must come before the tvCate listeners below are set, since those six fields stay
        // null until AddPoiFilterView_ViewBinding fills them.
        ButterKnife.bind(this);
        orderMenu = new PopupMenu(llOrder
                .getContext(), tvOrder);
        orderMenu.inflate(R.menu.menu_poi_list_order);
        llOrder.setOnClickListener(this);

        tvCateAll.setOnClickListener(this);
        tvCatePoi.setOnClickListener(this);
        tvCateFood.setOnClickListener(this);
        tvCateShop.setOnClickListener(this);
        tvCateActive.setOnClickListener(this);
        tvCateTraffic.setOnClickListener(this);

        // All chips start selected; this sets only their look and does not touch the category list
        // in mCurrentFilter.
        tvCateAll.setSelected(true);
        tvCatePoi.setSelected(true);
        tvCateFood.setSelected(true);
        tvCateShop.setSelected(true);
        tvCateActive.setSelected(true);
        tvCateTraffic.setSelected(true);
        // Each item sets the orderBy code and label that refreshViewByFilter maps back: popular 1,
        // star 2, distance 3. Returning true marks the click as handled, even for an item no case
        // matches.
        orderMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.order_by_popu:
                        MobclickAgent.onEvent(llOrder.getContext(), "Addapoifromlist2_rank_popular");
                        mCurrentFilter.setOrderBy(1);
                        tvOrder.setText(R.string.txt_order_by_popular);
                        break;
                    case R.id.order_by_star:
                        MobclickAgent.onEvent(llOrder.getContext(), "Addapoifromlist2_rank_star");
                        mCurrentFilter.setOrderBy(2);
                        tvOrder.setText(R.string.txt_order_by_star);
                        break;
                    case R.id.order_by_distance:
                        MobclickAgent.onEvent(llOrder.getContext(), "Addapoifromlist2_rank_distance");
                        mCurrentFilter.setOrderBy(3);
                        tvOrder.setText(R.string.txt_order_by_distance);
                        break;
                }
                return true;
            }
        });

    }

    /**
     * Replaces the filter without updating any view; refreshViewByFilter is what syncs the chips
     * and the order label.
     */
    public void setFilter(PoiAddFilter filter) {
        this.mCurrentFilter = filter;
    }

    /**
     * Updates only the views from filter and leaves mCurrentFilter unchanged; an orderBy other
     * than 1, 2 or 3 leaves the order label as it was.
     */
    public void refreshViewByFilter(PoiAddFilter filter) {
        switch (filter.getOrderBy()) {
            case 1:
                tvOrder.setText(R.string.txt_order_by_popular);
                break;
            case 2:
                tvOrder.setText(R.string.txt_order_by_star);
                break;
            case 3:
                tvOrder.setText(R.string.txt_order_by_distance);
                break;
        }
        // The category string is a comma list of ids. Exactly five ids select every chip;
        // otherwise All is cleared and each chip shows whether its id appears. Example: "32,78"
        // gives two ids, so Poi and Food are selected and the rest cleared. An empty string splits
        // into one empty id, which clears every chip.
        String allCategory = filter.getAllPoiFilterCategory();
        String[] idArray = allCategory.split(",");
        if (idArray.length == 5) {
            tvCateAll.setSelected(true);
            tvCatePoi.setSelected(true);
            tvCateFood.setSelected(true);
            tvCateShop.setSelected(true);
            tvCateActive.setSelected(true);
            tvCateTraffic.setSelected(true);
        } else if (idArray.length > 0){
            List<String> ids = Arrays.asList(idArray);
            tvCateAll.setSelected(false);
            tvCatePoi.setSelected(ids.contains("32"));
            tvCateFood.setSelected(ids.contains("78"));
            tvCateShop.setSelected(ids.contains("147"));
            tvCateActive.setSelected(ids.contains("148"));
            tvCateTraffic.setSelected(ids.contains("77"));
        }
    }

    /**
     * Resets the filter contents, forces the order back to popular (1), and reselects every chip.
     */
    public void reset() {
        mCurrentFilter.reset();
        mCurrentFilter.setOrderBy(1);
        tvOrder.setText(R.string.txt_order_by_popular);
        tvCateAll.setSelected(true);
        tvCatePoi.setSelected(true);
        tvCateFood.setSelected(true);
        tvCateShop.setSelected(true);
        tvCateActive.setSelected(true);
        tvCateTraffic.setSelected(true);
    }

    public void setOnSubmitClick(OnSubmitclick onSubmitclick) {
        this.mOnSubmitclick = onSubmitclick;
    }

    /**
     * Each case logs its analytics event before acting; ids with no case are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvClear:
                //重置
                MobclickAgent.onEvent(v.getContext(), "Addapoifromlist2_filter_reset");
                ToastUtil.showToast(R.string.tips_reseted);
                reset();
                break;
            case R.id.tvSubmit:
                MobclickAgent.onEvent(v.getContext(), "Addapoifromlist2_filter_Y");
                if (null != mOnSubmitclick) {
                    mOnSubmitclick.onSubmit(mCurrentFilter);
                }
                break;
            case R.id.llOrder:
                MobclickAgent.onEvent(llOrder.getContext(), "Addapoifromlist2_rank");
                orderMenu.show();
                break;
            // All flips first, then drives the five chips to its new state: on calls
            // selectAllCate, and off empties the list returned by getCategoryList.
            case R.id.tvCateAll:
                MobclickAgent.onEvent(v.getContext(), "Addapoifromlist2_filter_all");
                tvCateAll.setSelected(!tvCateAll.isSelected());
                if (tvCateAll.isSelected()) {
                    mCurrentFilter.selectAllCate();
                    tvCatePoi.setSelected(true);
                    tvCateFood.setSelected(true);
                    tvCateShop.setSelected(true);
                    tvCateActive.setSelected(true);
                    tvCateTraffic.setSelected(true);
                } else {
                    tvCatePoi.setSelected(false);
                    tvCateFood.setSelected(false);
                    tvCateShop.setSelected(false);
                    tvCateActive.setSelected(false);
                    tvCateTraffic.setSelected(false);
                    mCurrentFilter.getCategoryList().clear();
                }
                break;
            // Each single-category chip flips, passes its new state and its id to
            // setPoiFilterCategory, then rechecks whether all five are chosen.
            case R.id.tvCatePoi:
                MobclickAgent.onEvent(v.getContext(), "Addapoifromlist2_filter_attractions");
                tvCatePoi.setSelected(!tvCatePoi.isSelected());
                mCurrentFilter.setPoiFilterCategory(tvCatePoi.isSelected(), 32);
                checkCateIsSelectedAll();
                break;
            case R.id.tvCateFood:
                MobclickAgent.onEvent(v.getContext(), "Addapoifromlist2_filter_dining");
                tvCateFood.setSelected(!tvCateFood.isSelected());
                mCurrentFilter.setPoiFilterCategory(tvCateFood.isSelected(), 78);
                checkCateIsSelectedAll();
                break;
            case R.id.tvCateActive:
                MobclickAgent.onEvent(v.getContext(), "Addapoifromlist2_filter_activities");
                tvCateActive.setSelected(!tvCateActive.isSelected());
                mCurrentFilter.setPoiFilterCategory(tvCateActive.isSelected(), 148);
                checkCateIsSelectedAll();
                break;
            case R.id.tvCateShop:
                MobclickAgent.onEvent(v.getContext(), "Addapoifromlist2_filter_shopping");
                tvCateShop.setSelected(!tvCateShop.isSelected());
                mCurrentFilter.setPoiFilterCategory(tvCateShop.isSelected(), 147);
                checkCateIsSelectedAll();
                break;
            case R.id.tvCateTraffic:
                MobclickAgent.onEvent(v.getContext(), "Addapoifromlist2_filter_transportation");
                tvCateTraffic.setSelected(!tvCateTraffic.isSelected());
                mCurrentFilter.setPoiFilterCategory(tvCateTraffic.isSelected(), 77);
                checkCateIsSelectedAll();
                break;
        }
    }

    /**
     * The All chip follows the filter's category count, not the chip views: exactly five entries
     * selects it. Example: with four categories chosen, adding the fifth raises the size to 5 and
     * All turns on; removing one drops it to 4 and All turns off.
     */
    private void checkCateIsSelectedAll() {
        if (mCurrentFilter.getCategoryList().size() == 5) {
            tvCateAll.setSelected(true);
        } else {
            tvCateAll.setSelected(false);
        }
    }


    /**
     * Receives the live mCurrentFilter on submit, not a copy.
     */
    public interface OnSubmitclick {
        void onSubmit(PoiAddFilter filter);
    }

}
