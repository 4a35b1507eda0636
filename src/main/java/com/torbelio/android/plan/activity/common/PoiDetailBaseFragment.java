/*
 * Shows one plan place's details in a recycler view and turns taps on its rows into actions:
 * remarks, photos, maps, the dialer, a web page or another place's detail. initData takes the
 * place and a source type from the arguments and, from the hosting PoiDetailActivity, the whole
 * plan for type 3 or else the plan id; initContentView then builds the adapter that setPoi and the
 * result handling redraw. Results for request 99 (a PlanPoi extra named remark) and 88 (an
 * address) are merged into the shared poi, and new coordinates are also saved to the server.
 * Nested listeners hold the fragment and call back into it, partly through the static helpers.
 */
package com.torbelio.android.plan.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.rentalor.adapter.OnItemViewClickTListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseContentFragment;
import com.torbelio.android.plan.activity.map.web.MapEventWebActivity;
import com.torbelio.android.plan.adapter.commom.PoiDetailBaseRecyclerViewAdapter;
import com.torbelio.android.plan.bean.Address;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.RemarkPicList;
import com.torbelio.android.plan.dialog.BaseDialog;
import com.torbelio.android.plan.httptask.request.BootRequest;
import com.torbelio.android.plan.util.DialogUtil;
import com.torbelio.android.plan.util.MapUtils;

import java.util.List;

public class PoiDetailBaseFragment extends BaseContentFragment {

    public Plan plan;
    public PlanPoi poi;
    public String planId;
    private PoiDetailBaseRecyclerViewAdapter adapter;
    /**
     * Source type from the arguments; 3 takes the whole plan from the activity and opens tapped
     * places with it, any other value takes only the plan id.
     */
    int fromType = 0;

    /**
     * Package-private so the generated binder can assign it; it is null again after unbind.
     */
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;

    // Entry points used by the adapter and dialog listeners
    static void goToRemarks(PoiDetailBaseFragment fragment) {
        QyerApplication.getUserManager();
        PoiRemarksActivity.startRemarksActivity(fragment.getActivity(), fragment, fragment.planId, fragment.poi);
    }

    static void showPhotos(PoiDetailBaseFragment fragment, int position, List list) {
        QyerListPhotoViewActivity.startListPhotoViewActivity(fragment.getActivity(), list, position);
    }

    static void callOpenMap(PoiDetailBaseFragment fragment, boolean isMap) {
        fragment.openMap(isMap);
    }

    static void onMapClick(PoiDetailBaseFragment fragment) {
        // A place with coordinates but no address text gets a choice between editing the
        // coordinate and a third-party map; otherwise openMap(true) runs, which for zero
        // coordinates starts the coordinate picker at 0,0.
        if (TextUtil.isEmpty(fragment.poi.getAddress()) && !fragment.poi.isZero()) {
            DialogUtil.getCommonConfirmDialog(fragment.getActivity(),
                    "修改坐标或者跳转其它地图导航?",
                    "贴心小提示", "修改坐标",
                    "去第三方地图", new ModifyLocationClickListener(fragment),
                    new ThirdPartyMapClickListener(fragment)).show();
        } else {
            fragment.openMap(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_poi_detail_recycleview);
    }

    @Override
    protected void initData() {
        // Precondition: the fragment was made through newInstance, which puts both keys read
        // below.
        Bundle arg = getArguments();
        // The type was stored with putSerializable as a boxed Integer, which getInt reads back; an
        // absent key gives 0.
        fromType = arg.getInt("FROM_FROM_TYPE");
        poi = (PlanPoi) arg.getSerializable("PLAN_POI");
        // The host must be a PoiDetailActivity; with no activity attached, plan and planId both
        // stay null.
        if (getActivity() != null) {
            if (fromType == 3) {
                plan = ((PoiDetailActivity) getActivity()).mBasePlan;
            } else {
                planId = ((PoiDetailActivity) getActivity()).mPlanId;
            }
        }
    }

    @Override
    protected void initContentView() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(mRecyclerview.getContext()));
        adapter = new PoiDetailBaseRecyclerViewAdapter();
        adapter.setPoi(poi, fromType);
        mRecyclerview.setAdapter(adapter);

        // Every adapter tap is routed through PoiDetailBaseItemListener back to this fragment.
        adapter.listener = new PoiDetailBaseItemListener(this);
    }

    public final void setPoi(PlanPoi poi) {
        // Ignored without a live activity; it also needs initContentView to have created the
        // adapter.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        this.poi = poi;
        adapter.setPoi(this.poi, fromType);
        adapter.notifyDataSetChanged();
    }

    /**
     * 打开地图
     */
    private void openMap(boolean isMap) {
        // Zero coordinates: a map request opens the coordinate picker, anything else only a toast.
        // Otherwise the tap is logged and either the device map opens at the detail's latitude and
        // longitude or the web map opens with the detail's stations and food places.
        if (poi == null) {
            return;
        }
        PoiDetail poiDetail = poi.getPoiDetail();
        if (poi.isZero()) {
            if (isMap) {
                onUmengEvent("poiDetail_coordinate");
                CustomLatLngActivity.startForResult(getActivity(), this, poi.getTitle(), 0.0, 0.0);
            } else {
                showToast("暂无位置信息");
            }
        } else {
            onUmengEvent("poiDetail_coordinate_alerts_map");
            if (isMap) {
                MapUtils.start2Map(getActivity(), poiDetail.getLat(), poiDetail.getLng(), poiDetail.getName());
            } else {
                poi.getPoiDetail().getFoodpoilist();
                MapEventWebActivity.starActivity4Poi(getActivity(), planId, poiDetail, poiDetail.getStations(), poiDetail.getFoodpoilist());
            }
        }
    }

    /**
     * Dials only when DeviceUtil.canMakeCall allows it; a tel: URI with ACTION_VIEW opens the
     * dialer rather than calling, and any exception, such as no app to handle it, is printed and
     * dropped.
     */
    final void callPhone(String phone) {
        try {
            if (DeviceUtil.canMakeCall()) {
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tel:"
                        + phone)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (99 == requestCode) {
                // Only times, note, counts, currency, spend and pictures are copied onto the
                // existing poi, so its other fields, coordinates included, are kept and the
                // adapter keeps showing the same object.
                PlanPoi pl = (PlanPoi) data.getSerializableExtra("remark");
                if (null != pl && null != poi) {
                    //更新card 和 price 信息
                    poi.setStarthours(pl.getStarthours());
                    poi.setStartminutes(pl.getStartminutes());
                    poi.setEndhours(pl.getEndhours());
                    poi.setEndminutes(pl.getEndminutes());
                    poi.setNote(pl.getNote());
                    // 价格信息
                    poi.setCounts(pl.getCounts());
                    poi.setCurrency(pl.getCurrency());
                    poi.setSpend(pl.getSpend());
                    poi.setPiclist(pl.getPiclist());
                    adapter.setPoi(poi, fromType);
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 88) {
                // Both the poi and its detail take the new coordinates, since openMap checks
                // isZero on the poi but reads latitude and longitude from the detail.
                Address ad = (Address) data.getSerializableExtra("address");
                if (ad != null) {
                    poi.setLat(ad.getLat());
                    poi.setLng(ad.getLng());
                    poi.getPoiDetail().setLat(ad.getLat());
                    poi.getPoiDetail().setLng(ad.getLng());
                    adapter.notifyDataSetChanged();
                    if (getActivity() != null) {
                        PoiDetailActivity activity = (PoiDetailActivity) getActivity();
                        // The change is saved under the activity's plan id and the day of the
                        // activity's own mPlanPoi, with this fragment's updated poi; success
                        // triggers a refresh of the day.
                        activity.executeHttpTask(2457, BootRequest.updatePlanPoi(activity.mPlanId, activity.mPlanPoi.getOneday_id(), poi, "", ""),
                                new SavePoiCallback(activity, RemarkPicList.class));
                    }
                }
            }
        }
    }

    public PoiDetailBaseFragment() {
        super();
    }

    public static PoiDetailBaseFragment newInstance(FragmentActivity activity, PlanPoi poi, int formType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FROM_FROM_TYPE", formType);
        bundle.putSerializable("PLAN_POI", poi);
        // Fragment.instantiate builds through the no-argument constructor and attaches the bundle
        // as arguments, which initData reads.
        return (PoiDetailBaseFragment) Fragment.instantiate(activity, PoiDetailBaseFragment.class.getName(), bundle);
    }

    /**
     * Taps from the adapter: a nearby place opens its own detail, remark photos open the viewer
     * at the tapped one, and a row of the head does what it shows.
     */
    static class PoiDetailBaseItemListener implements OnItemViewClickTListener<Object> {
        private final PoiDetailBaseFragment fragment;

        PoiDetailBaseItemListener(PoiDetailBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemViewClick(int position, View view, Object t) {
            // Item data is tested before view ids: a PoiDetail item opens that place, a List opens
            // the photo viewer at the tapped position, and only other taps are matched by id; ids
            // not listed do nothing.
            if (t instanceof PoiDetail) {
                // Type 3 passes the whole plan; other types pass the plan id and 0.
                if (fragment.fromType == 3) {
                    PoiDetailActivity.startPoiDetailActivityForResultFromNearBy(fragment.getActivity(), (PoiDetail) t, fragment.plan);
                } else {
                    PoiDetailActivity.startPoiDetailActivityForResultFromAdd(fragment.getActivity(), (PoiDetail) t, fragment.planId, 0);
                }
            } else if (t instanceof List) {
                showPhotos(fragment, position, (List) t);
            } else if (view.getId() == R.id.llRemark || view.getId() == R.id.tvAddRemark) {
                goToRemarks(fragment);
            } else if (view.getId() == R.id.rlAddress || view.getId() == R.id.tvAddress) {
                onMapClick(fragment);
            } else if (view.getId() == R.id.ivMap) {
                callOpenMap(fragment, false);
            } else if (view.getId() == R.id.tvPhone) {
                fragment.callPhone(fragment.poi.getPoiDetail().getPhone());
            } else if (view.getId() == R.id.tvNetUrl) {
                WebBrowserActivity.startWebBrowserActivity(fragment.getActivity(), fragment.poi.getPoiDetail().getSite());
            }
        }
    }

    /** The dialog's "修改坐标": the coordinate picker at the place's coordinates; the result comes back as 88. */
    static class ModifyLocationClickListener implements BaseDialog.OnClickListener {
        private final PoiDetailBaseFragment fragment;

        ModifyLocationClickListener(PoiDetailBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(BaseDialog dialog) {
            // The picker starts at the place's current coordinates, and the dialog closes once it
            // is started.
            CustomLatLngActivity.startForResult(fragment.getActivity(), fragment, fragment.poi.getTitle(),
                    fragment.poi.getLat(), fragment.poi.getLng());
            dialog.dismiss();
        }
    }

    /** The dialog's "去第三方地图": navigation in a map app. */
    static class ThirdPartyMapClickListener implements BaseDialog.OnClickListener {
        private final PoiDetailBaseFragment fragment;

        ThirdPartyMapClickListener(PoiDetailBaseFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(BaseDialog dialog) {
            // This dialog is only shown for non-zero coordinates, so openMap(true) goes straight
            // to the device map.
            callOpenMap(fragment, true);
            dialog.dismiss();
        }
    }

    /** The saved coordinates: the day is told to reload; a refusal shows the server's message. */
    static class SavePoiCallback extends QyerJsonListener<RemarkPicList> {

        SavePoiCallback(PoiDetailActivity activity, Class<?> clazz) {
            super(clazz);
        }

        @Override
        public void onTaskResult(RemarkPicList result) {
            // The returned RemarkPicList is not read; only the broadcast is sent.
            QyerApplication.getOneDayManager().sendRefreshOneDayBroadcast();
        }

        @Override
        public void onTaskFailed(int errType, String errMsg) {
            ToastUtil.showToast(errMsg);
        }
    }
}
