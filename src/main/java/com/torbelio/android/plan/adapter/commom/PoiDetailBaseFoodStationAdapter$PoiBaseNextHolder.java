/*
 * List row holder that shows up to two POIs side by side, taken from the item's objData list of
 * PoiDetailNext. initConvertView binds the layout's views and sets click handlers on both cells,
 * which pass the matching POI to the adapter's notifyDetailClick. invalidateConvertView refreshes
 * the cells from the item at mPosition. Both steps read the item through the owning adapter rather
 * than keeping a copy.
 */
package com.torbelio.android.plan.adapter.commom;

import android.os.Build;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.PoiDetail;
import com.torbelio.android.plan.bean.PoiDetailNext;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;

import java.util.ArrayList;

class PoiDetailBaseFoodStationAdapter$PoiBaseNextHolder extends ExViewHolderBase {

    @Bind(R.id.rlLeft)
    View rlLeft;
    @Bind(R.id.rlRight)
    View rlRight;
    @Bind(R.id.asyImageViewLeft)
    SimpleDraweeView ivLeft;
    @Bind(R.id.asyImageViewRight)
    SimpleDraweeView ivRight;
    @Bind(R.id.tvPoiGoingLeft)
    LanTingXiHeiTextView tvPoiGoingLeft;
    @Bind(R.id.tvPoiGoingRight)
    LanTingXiHeiTextView tvPoiGoingRight;
    @Bind(R.id.tvPoiNameLeft)
    LanTingXiHeiTextView tvPoiNameLeft;
    @Bind(R.id.tvPoiNameRight)
    LanTingXiHeiTextView tvPoiNameRight;
    @Bind(R.id.vBottom)
    View vBottom;
    /**
     * Owning adapter, used for getItem lookups and for forwarding clicks.
     */
    final PoiDetailBaseFoodStationAdapter adapter;

    PoiDetailBaseFoodStationAdapter$PoiBaseNextHolder(PoiDetailBaseFoodStationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getConvertViewRid() {
        return R.layout.item_poi_base_next;
    }

    @Override
    public final void initConvertView(View view) {
        ButterKnife.bind(this, view);

        int apiLevel = Build.VERSION.SDK_INT;

        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read at click time through mPosition, so a recycled row reports its
                // current item; the left cell takes entry 0.
                adapter.notifyDetailClick(mPosition, rlLeft, ((ArrayList<PoiDetailNext>) adapter.getItem(mPosition).getObjData()).get(0).toPoiDetail());
            }
        });

        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right cell takes entry 1 of the same list, so it relies on the list holding
                // at least two entries while that cell is shown.
                adapter.notifyDetailClick(mPosition, rlRight, ((ArrayList<PoiDetailNext>) adapter.getItem(mPosition).getObjData()).get(1).toPoiDetail());
            }
        });
    }

    @Override
    public final void invalidateConvertView() {
        // objData is cast to a list of PoiDetailNext; a null list skips the refresh and leaves the
        // views as they were.
        ArrayList<PoiDetailNext> poiDetailNextList = (ArrayList<PoiDetailNext>) adapter.getItem(mPosition).getObjData();
        if (null != poiDetailNextList) {
            // Non-empty even sizes take the two-column path and read entries 0 and 1. Odd sizes show only
            // the left cell.
            if (poiDetailNextList.size() > 0 && poiDetailNextList.size() % 2 == 0) {

                // In the two-column case only entries 0 and 1 are shown, so with four entries the
                // last two never appear.
                vBottom.setVisibility(View.GONE);
                ViewUtil.showView(rlLeft);

                PoiDetail poiDetailLeft = poiDetailNextList.get(0).toPoiDetail();
                if (null != poiDetailLeft) {
                    ivLeft.setImageURI(poiDetailLeft.getPicUri());
                    // A non-empty percent takes priority; otherwise the distance is shown with a
                    // metre suffix, for example 350 becomes "350m".
                    if (TextUtil.isNotEmpty(poiDetailLeft.getPercent())) {
                        tvPoiGoingLeft.setText(poiDetailLeft.getPercent());
                    } else {
                        tvPoiGoingLeft.setText((poiDetailLeft.getDistance() + "m"));
                    }
                    tvPoiNameLeft.setText((poiDetailLeft.getName()));
                }

                PoiDetail poiDetailRight = poiDetailNextList.get(1).toPoiDetail();
                if (null != poiDetailRight) {
                    ViewUtil.showView(rlRight);
                    ivRight.setImageURI(poiDetailRight.getPicUri());
                    if (TextUtil.isNotEmpty(poiDetailRight.getPercent())) {
                        tvPoiGoingRight.setText(poiDetailRight.getPercent());
                    } else {
                        tvPoiGoingRight.setText((poiDetailRight.getDistance() + "m"));
                    }
                    tvPoiNameRight.setText((poiDetailRight.getName()));
                } else {
                    // When the right POI converts to null, vBottom is shown and the right cell
                    // removed, so the row looks like a single-cell row.
                    vBottom.setVisibility(View.VISIBLE);
                    ViewUtil.goneView(rlRight);
                }
            } else {
                // This path never changes vBottom, so a reused row keeps whatever visibility it
                // had before.
                if (poiDetailNextList.size() > 0) {
                    PoiDetail poiDetailLeft = poiDetailNextList.get(0).toPoiDetail();
                    if (null != poiDetailLeft) {
                        ivLeft.setImageURI(poiDetailLeft.getPicUri());
                        if (TextUtil.isNotEmpty(poiDetailLeft.getPercent())) {
                            tvPoiGoingLeft.setText(poiDetailLeft.getPercent());
                        } else {
                            tvPoiGoingLeft.setText((poiDetailLeft.getDistance() + "m"));
                        }
                        tvPoiNameLeft.setText((poiDetailLeft.getName()));
                    }
                    ViewUtil.showView(rlLeft);
                    ViewUtil.goneView(rlRight);
                } else {
                    // An empty list removes both cells.
                    ViewUtil.goneView(rlRight);
                    ViewUtil.goneView(rlLeft);
                }
            }
        }
    }
}
