/*
 * Shows a paged, pull-to-load list of photos for either a POI or a hotel, chosen by the ispoi
 * extra that the two starters set. initContentView installs the adapter and starts the first
 * refresh, which asks getHttpParamsOnFrameExecute for page 1. getXListViewHttpParams builds the
 * request for a given page against the POI or hotel endpoint. Each result's total is stored in
 * mTotal and its list goes to the list view. Tapping a photo opens a pager over the photos loaded
 * so far.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.http.params.HttpFrameParams;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerHttpFrameXlvActivity;
import com.torbelio.android.plan.adapter.commom.PicListAdapter;
import com.torbelio.android.plan.bean.PicBean;
import com.torbelio.android.plan.bean.PicListBeans;
import com.torbelio.android.plan.httptask.httputils.CommonHttpUtil;

import java.util.List;

/**
 * 照片列表
 *
 */
public class PicListActivity extends QyerHttpFrameXlvActivity<PicListBeans> {

    public String mId = "";
    public String mTitle = "";
    /**
     * Total photo count from the latest response, set in getListOnInvalidateContent.
     */
    public int mTotal = 0;
    private PicListAdapter mAdapter;

    public boolean mIsPoi = true;//是POI

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        setColorSchemeRes(R.color.three_title_progress_def);
        setPageLimit(20);
    }


    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("name");
        // Defaults to POI when the flag is absent.
        mIsPoi = getIntent().getBooleanExtra("ispoi", true);
    }

    @Override
    protected void initTitleView() {
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
        getToolbar().setTitle(mTitle + getString(R.string.activity_title_suffix_piclist));
    }

    @Override
    protected void initContentView() {
        getListView().setPullLoadEnable(true);
        mAdapter = new PicListAdapter();
        mAdapter.setOnItemViewClickTListener(new OnItemViewClickTListener<PicBean>() {
            @Override
            public void onItemViewClick(int position, View view, PicBean itemData) {
                if (!mIsPoi) {
                    // Only photo taps on the hotel list are logged as an event.
                    onUmengEvent("Hoteldetail2_pic_click");
                }
                // Passes the adapter's current data, the tapped position and the item count, so
                // the pager opens at the tapped photo.
                PicPageViewActivity.startPicPageViewActivity(PicListActivity.this, mAdapter.getDataAList(), position, mAdapter.getListCount(), mTitle);
            }
        });
        getListView().setAdapter(mAdapter);
        executeFrameRefresh();
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The first load always requests page 1.
        return getXListViewHttpParams(1, getPageLimit());
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int page, int limit) {
        // mIsPoi picks the endpoint; both responses parse into PicListBeans.
        if (mIsPoi) {
            return new HttpFrameParams(CommonHttpUtil.getPoiDetailPicList(mId, page), PicListBeans.class);
        } else {
            return new HttpFrameParams(CommonHttpUtil.getHotelDetailPicList(mId, page), PicListBeans.class);
        }
    }

    @Override
    protected boolean invalidateContent(PicListBeans result) {
        // The list is shown first. The method returns true only when the response has a non-empty
        // list and a positive total, so a response with items but total 0 counts as no content.
        invalidateXListView(getListOnInvalidateContent(result));
        return CollectionUtil.isNotEmpty(result.list) && result.total > 0;
    }

    @Override
    protected List<PicBean> getListOnInvalidateContent(PicListBeans result) {
        mTotal = result.getTotal();
        return result.getList();
    }


    public static void startPicListlActivity(Activity activity, String id, String name) {
        // An empty id launches nothing, so the screen never opens without an id to query.
        if (TextUtil.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(activity, PicListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("ispoi", true);
        activity.startActivity(intent);
    }

    public static void startPicListlActivity4Hotel(Activity activity, String id, String name) {
        if (TextUtil.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(activity, PicListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        // Differs from the POI starter only in this flag, which sends requests to the hotel
        // endpoint and turns on tap logging.
        intent.putExtra("ispoi", false);
        activity.startActivity(intent);
    }
}
