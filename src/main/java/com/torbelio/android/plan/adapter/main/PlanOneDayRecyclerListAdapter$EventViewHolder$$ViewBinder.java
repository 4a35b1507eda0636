/*
 * Binds the fifteen views of the event row to the EventViewHolder fields that onBindViewHolder
 * fills and hides per event type, and nulls every one of them on unbind. ButterKnife.bind in the
 * holder's constructor reaches this binder. Each lookup goes through findRequiredView, so a layout
 * missing any of these ids fails at binding instead of leaving a null field; castView then checks
 * that the view has the field's type.
 */
package com.torbelio.android.plan.adapter.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

public class PlanOneDayRecyclerListAdapter$EventViewHolder$$ViewBinder<T extends PlanOneDayRecyclerListAdapter.EventViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // tvStr1 to tvStr3 are cast to LanTingXiHeiTextView, so the layout must use that view
        // class for these three ids or the cast fails.
        target.tvStr1 = (LanTingXiHeiTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStr1, "field 'tvStr1'"), R.id.tvStr1, "field 'tvStr1'");
        target.tvStr2 = (LanTingXiHeiTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStr2, "field 'tvStr2'"), R.id.tvStr2, "field 'tvStr2'");
        target.tvStr3 = (LanTingXiHeiTextView) finder.castView((View) finder.findRequiredView(source, R.id.tvStr3, "field 'tvStr3'"), R.id.tvStr3, "field 'tvStr3'");
        target.ivLogo = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivLogo, "field 'ivLogo'"), R.id.ivLogo, "field 'ivLogo'");
        // ivPoiPhoto must be a SimpleDraweeView, since onBindViewHolder loads the picture into it
        // with setImageURI.
        target.ivPoiPhoto = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.ivPoiPhoto, "field 'ivPoiPhoto'"), R.id.ivPoiPhoto, "field 'ivPoiPhoto'");
        // The traffic fields read the ivPoiTraffic and tvPoiTraffic ids, the same ids the traffic
        // row binds, so both layouts share these names.
        target.ivEventTraffic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPoiTraffic, "field 'ivEventTraffic'"), R.id.ivPoiTraffic, "field 'ivEventTraffic'");
        target.ivTag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivTag, "field 'ivTag'"), R.id.ivTag, "field 'ivTag'");
        target.tvEventTraffic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPoiTraffic, "field 'tvEventTraffic'"), R.id.tvPoiTraffic, "field 'tvEventTraffic'");
        target.rlPoi = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlPoi, "field 'rlPoi'"), R.id.rlPoi, "field 'rlPoi'");
        target.llPoiTraffic = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPoiTraffic, "field 'llPoiTraffic'"), R.id.llPoiTraffic, "field 'llPoiTraffic'");
        // rlMain and flPhoto are kept as plain View, so they skip the cast.
        target.rlMain = (View) finder.findRequiredView(source, R.id.rlMain, "field 'rlMain'");
        target.flPhoto = (View) finder.findRequiredView(source, R.id.flPhoto, "field 'flPhoto'");
        // The field is spelled ivHoteldeal, with a lower-case d, while the id is ivHotelDeal.
        target.ivHoteldeal = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivHotelDeal, "field 'ivHoteldeal'"), R.id.ivHotelDeal, "field 'ivHoteldeal'");
        target.llPrice = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llPrice, "field 'llPrice'"), R.id.llPrice, "field 'llPrice'");
        target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'"), R.id.tvPrice, "field 'tvPrice'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field set in bind, in the same order, so the holder no longer references the
        // row's views.
        target.tvStr1 = null;
        target.tvStr2 = null;
        target.tvStr3 = null;
        target.ivLogo = null;
        target.ivPoiPhoto = null;
        target.ivEventTraffic = null;
        target.ivTag = null;
        target.tvEventTraffic = null;
        target.rlPoi = null;
        target.llPoiTraffic = null;
        target.rlMain = null;
        target.flPhoto = null;
        target.ivHoteldeal = null;
        target.llPrice = null;
        target.tvPrice = null;
    }
}
