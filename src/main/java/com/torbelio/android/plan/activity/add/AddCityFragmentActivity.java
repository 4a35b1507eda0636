/*
 * Hosts the city-picking screen. A launcher puts the last city id, plan id and a FromPageType into
 * the intent, and initData copies them into fields. initContentView then forwards the same three
 * values to an AddCityNewFragment through a bundle that reuses the intent keys. The toolbar menu
 * opens either the city search or a map of the cities the fragment's adapter currently holds, and
 * which map opens depends on the from type. initData must fill the fields before initContentView
 * builds the bundle, or the fragment receives the defaults instead.
 */
package com.torbelio.android.plan.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity;
import com.torbelio.android.plan.activity.common.CityDetailActivity.FromPageType;
import com.torbelio.android.plan.activity.map.web.CityMapActivity;
import com.torbelio.android.plan.activity.search.SearchAllInActivity;
import com.torbelio.android.plan.activity.search.SearchType;
import com.torbelio.android.plan.bean.City;
import com.torbelio.android.plan.util.ResLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 物理意义上的Activity,不是实际功能性的Activity，只是FrameLayout
 */
public class AddCityFragmentActivity extends QyerActionBarActivity{

    /**
     * Request code for the map launches here and for the city detail launches made from
     * AddCityNewFragment, so results from both arrive under 819.
     */
    public final static int        REQ_CODE_FOR_ADD     = 819;

    /**
     * These three keys name both the intent extras and the fragment's bundle arguments, so
     * renaming one affects both sides.
     */
    public final static String     EX_KEY_FROM_TYPE     = "ex_key_from_type";

    public final static String     EX_KEY_PLAN_ID       = "ex_key_plan_id";

    public final static String     EX_KEY_LAST_CITY_ID  = "ex_key_last_city_id";

    /**
     * Holds "-1" only until initData replaces it with the extra, which is null if the launcher did
     * not set it.
     */
    private String                 mLastCityId          = "-1";
    private String                 mPlanId;

    private FromPageType           mFromPageType;        // 来自添加一日，添加新行程，修改行程

    /**
     * Kept so the map menu item can read the adapter's current city list.
     */
    private AddCityNewFragment     mAddCityFragment;

    public static void startAddCityFragmentActivityForResult4Add(Activity context, String lastCityId, String planId, int requestCode) {
        Intent intent = new Intent(context, AddCityFragmentActivity.class);
        intent.putExtra(EX_KEY_LAST_CITY_ID, lastCityId);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_FROM_TYPE, FromPageType.FROMADD);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startAddCityFragmentActivityForResult4Edit(Activity context, String lastCityId, String planId, int requestCode) {
        Intent intent = new Intent(context, AddCityFragmentActivity.class);
        intent.putExtra(EX_KEY_LAST_CITY_ID, lastCityId);
        intent.putExtra(EX_KEY_PLAN_ID, planId);
        intent.putExtra(EX_KEY_FROM_TYPE, FromPageType.FROMEDIT);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Unlike the other two launchers, this one fixes the request code at 1 and sends the literal
     * "-1" as the plan id.
     */
    public static void startAddCityFragmentActivityForResult4CreateLast(Activity context, String lastCityId) {
        Intent intent = new Intent(context, AddCityFragmentActivity.class);
        intent.putExtra(EX_KEY_LAST_CITY_ID, lastCityId);
        intent.putExtra(EX_KEY_PLAN_ID, "-1");
        intent.putExtra(EX_KEY_FROM_TYPE, FromPageType.FROMCREATELAST);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_city);
    }

    @Override
    protected void initData() {
        // getStringExtra gives null for a missing key, and a missing from type leaves
        // mFromPageType null, which the fragment later switches on.
        mLastCityId=getIntent().getStringExtra(EX_KEY_LAST_CITY_ID);
        mPlanId=getIntent().getStringExtra(EX_KEY_PLAN_ID);
        mFromPageType= (FromPageType) getIntent().getSerializableExtra(EX_KEY_FROM_TYPE);
    }

    @Override
    protected void initTitleView() {
        getToolbar().setTitle(ResLoader.getStringById(R.string.activity_title_add_city));
        setSupportActionBar(getToolbar());
        getToolbar().setNavigationIcon(R.drawable.ic_back);
        getToolbar().setNavigationOnClickListener(v -> finish());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_act_map_search,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.search:
                // Skips the launch while the activity is closing.
                if(!isFinishing()){
                    MobclickAgent.onEvent(this, "Addacity_searchacity");
                    SearchAllInActivity.startAddSearchCityFragmentActivity(this, mPlanId, SearchType.ADD_CITY,mFromPageType);
                }
                break;
            case R.id.map:
                try {
                    // Reads the fragment's live list, so the map shows exactly the cities loaded
                    // so far. If the fragment or its adapter is not set yet, the exception is
                    // caught and printed and nothing opens.
                    List<City> cityList = mAddCityFragment.mAddCityAdapter.getData();
                    // Only the add-one-day flow passes the plan id. The edit and create-last flows
                    // both open the country map.
                    if(mFromPageType == CityDetailActivity.FromPageType.FROMADD){
                        CityMapActivity.startActivityForAddOneDay(this, cityList, mPlanId, REQ_CODE_FOR_ADD);
                    }else {
                        CityMapActivity.startActivityForResultForCountry(this, cityList, REQ_CODE_FOR_ADD);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Every item id, handled or not, returns true, so the menu event is always consumed here.
        return true;
    }

    @Override
    protected void initContentView() {
        // The arguments are set before commit, so the fragment can read them in its own initData
        // and initContentView.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        mAddCityFragment=new AddCityNewFragment();
        Bundle bundle=new Bundle();
        bundle.putString(EX_KEY_LAST_CITY_ID, mLastCityId);
        bundle.putString(EX_KEY_PLAN_ID, mPlanId);
        bundle.putSerializable(EX_KEY_FROM_TYPE, mFromPageType);
        mAddCityFragment.setArguments(bundle);
        transaction.replace(R.id.flAddCityContainer,mAddCityFragment);
        transaction.commit();
    }

    /**
     * Same analytics event and search launch as the search menu item, but with no isFinishing
     * check.
     */
    public void openSearchActivity(){
        MobclickAgent.onEvent(this, "Addacity_searchacity");
        SearchAllInActivity.startAddSearchCityFragmentActivity(this, mPlanId, SearchType.ADD_CITY,mFromPageType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
