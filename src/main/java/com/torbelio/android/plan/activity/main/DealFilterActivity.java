/*
 * Shows a list of deal filter options supplied by the caller and returns the user's choice to the
 * calling fragment as an activity result. StartDeailFiterActivity puts the PlanDeal, filter type,
 * selection mode and current choices into the Intent, and initData reads them back.
 * initContentView flattens the chosen groups into header rows (object type 0) and option rows
 * (object type 1) for the adapter and then restores the prior selection. Filter type 1 shows the
 * all-types button and restores a single item. Type 2 shows reset and confirm and restores a list.
 * Any other value shows the type layout with nothing restored. Results come back under "type" from
 * the all button or from a row tap in selection mode 1, and under "filters" from confirm.
 */
package com.torbelio.android.plan.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.adapter.main.PlanDealFilterAdapter;
import com.torbelio.android.plan.bean.ItemObjBean;
import com.torbelio.android.plan.bean.PlanDeal;
import com.torbelio.android.plan.util.ResLoader;

import java.util.ArrayList;
import java.util.List;

public class DealFilterActivity extends QyerActionBarActivity {

    /**
     * Request codes that callers can pass to StartDeailFiterActivity; the result reaches the
     * fragment's onActivityResult with the same code.
     */
    public static int REQUEST_CODE_FILTER_TYPE = 100;
    public static int REQUEST_CODE_FILTER_MORE = 101;
    /**
     * Extra keys shared by StartDeailFiterActivity and initData; both sides must use the same
     * strings.
     */
    private static String KEY_PLANDEAL = "key_planDeal";
    private static String KEY_FILTER_TYPE = "key_filter_type";
    private static String KEY_CURRENT_TYPE = "key_current_type";
    private static String KEY_CURRENT_FILTERS = "key_current_filter";
    private static String KEY_SELECED_MODE = "key_selected_mode";

    /**
     * Passed on to the adapter. With the default of 1, tapping an option row returns the result at
     * once.
     */
    private int selectedMode = 1;

    @BindView(R.id.recyclerview)
    EasyRecyclerView mRecyclerView;

    @BindView(R.id.tvAllType)
    TextView tvAllType;

    @BindView(R.id.llControl)
    LinearLayout llControl;

    @BindView(R.id.tvReset)
    TextView tvReset;


    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    private PlanDeal mPlanDeal;

    private PlanDeal.DealFilterItem mCurrentType;

    private List<PlanDeal.DealFilterItem> mCurrentFilter;

    /**
     * Defaults to 0 when the extra is missing, which takes the default branches in handleData and
     * initContentView.
     */
    private int filterType;//1 玩法 2筛选

    private PlanDealFilterAdapter mFilterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_deal_filter);

    }

    @Override
    protected void initData() {
        // Requires the Intent to carry extras as built by StartDeailFiterActivity. putExtras
        // merges its bundle into the same extras that hold the putExtra values.
        Bundle bundle = getIntent().getExtras();
        filterType = getIntent().getIntExtra(KEY_FILTER_TYPE, 0);
        mPlanDeal = (PlanDeal) getIntent().getSerializableExtra(KEY_PLANDEAL);
        selectedMode = getIntent().getIntExtra(KEY_SELECED_MODE, 1);

        // Either value may be null if the caller passed null.
        mCurrentType = (PlanDeal.DealFilterItem) bundle.getSerializable(KEY_CURRENT_TYPE);
        mCurrentFilter = (List<PlanDeal.DealFilterItem>) bundle.getSerializable(KEY_CURRENT_FILTERS);
    }

    @Override
    protected void initTitleView() {
        getToolbar().setTitleTextAppearance(this, R.style.TitleStyle);
        getToolbar().setSubtitleTextAppearance(this, R.style.SubTitleStyle);
        getToolbar().setNavigationIcon(R.drawable.ic_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initContentView() {
        mFilterAdapter = new PlanDealFilterAdapter(this);
        mFilterAdapter.setSelectedMode(selectedMode);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Swipe-to-refresh is turned off because the list comes entirely from the Intent.
        mRecyclerView.getSwipeToRefresh().setEnabled(false);
        mRecyclerView.setAdapter(mFilterAdapter);
        mFilterAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {

                //选项
                ItemObjBean objBean = (ItemObjBean) mFilterAdapter.getAllData().get(position);
                // Only option rows (object type 1) respond to taps; group header rows (type 0) are
                // ignored.
                if (objBean.getObjType() == 1) {
                    onItemClick(position, view);
                }
            }
        });
        tvAllType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The checked items are cleared before being returned, so the "type" result
                // carries an empty selection.
                mFilterAdapter.getCheckedItems().clear();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("type", mFilterAdapter.getCheckedItems());
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only changes the adapter's state; nothing is returned until confirm is
                // tapped.
                mFilterAdapter.reset();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Uses a different key from the "type" results, so the caller can tell which
                // screen produced the data.
                bundle.putSerializable("filters", mFilterAdapter.getCheckedItems());
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Fills the adapter before the selection state is restored in the branches below.
        handleData();
        switch (filterType) {
            case 1:
                showView(tvAllType);
                goneView(llControl);
                mFilterAdapter.initSelectedStateByItem(mCurrentType);
                getToolbar().setTitle(ResLoader.getStringById(R.string.activity_title_deal_filter_type));
                break;
            case 2:
                goneView(tvAllType);
                showView(llControl);
                mFilterAdapter.initSelectedStateByList(mCurrentFilter);
                getToolbar().setTitle(ResLoader.getStringById(R.string.activity_title_deal_filter_more));
                break;
            default:
                showView(tvAllType);
                goneView(llControl);
                getToolbar().setTitle(ResLoader.getStringById(R.string.activity_title_deal_filter_type));
                break;

        }
    }

    private void onItemClick(int position, View view) {
        // In selection mode 1 a tap ends the screen immediately with the checked items. Other
        // modes do nothing here.
        if (mFilterAdapter.getSelectedMode() == 1) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", mFilterAdapter.getCheckedItems());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    /**
     * 合并数据
     */
    private void handleData() {
        // listObj starts empty, so a null mPlanDeal or an unknown filter type gives an empty
        // adapter.
        List<ItemObjBean> list = new ArrayList<>();
        List<PlanDeal.DealFilterTypeItem> listObj = new ArrayList<>();
        if (mPlanDeal != null) {
            switch (filterType) {
                case 1:
                    listObj = mPlanDeal.getType();
                    break;
                case 2:
                    listObj = mPlanDeal.getFilters();
                    break;
                default:
                    listObj = new ArrayList<>();
                    break;
            }
        }

        for (PlanDeal.DealFilterTypeItem obj : listObj) {
            // packFilter runs before getPack is read. Each group becomes a header row (0) followed
            // by one option row (1) per pack, so a group with three packs adds four rows.
            obj.packFilter();
            list.add(new ItemObjBean(obj, 0));
            for (PlanDeal.DealFilterTypeItem.TypeFilterPack subObj : obj.getPack()) {
                list.add(new ItemObjBean(subObj, 1));
            }
        }
        mFilterAdapter.addAll(list);
        mFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the Intent that initData reads and starts it for a result from the fragment.
     * currentFilter is an ArrayList so that it can be stored as Serializable.
     */
    public static void StartDeailFiterActivity(Fragment fragment, int filterType, PlanDeal planDeal, int selectMode, int requestCode, PlanDeal.DealFilterItem currentType, ArrayList<PlanDeal.DealFilterItem> currentFilter) {
        Intent intent = new Intent(fragment.getActivity(), DealFilterActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra(KEY_PLANDEAL, planDeal);
        intent.putExtra(KEY_FILTER_TYPE, filterType);
        intent.putExtra(KEY_SELECED_MODE, selectMode);
        bundle.putSerializable(KEY_CURRENT_FILTERS, currentFilter);
        bundle.putSerializable(KEY_CURRENT_TYPE, currentType);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);

    }
}
