/*
 * Holds the views of the POI detail head row and turns taps on them into calls to the adapter's
 * dispatchItemClick. The constructor first binds all annotated fields through ButterKnife. It then
 * attaches listeners to the remark row, the add-remark button, the photo strip, the address row
 * and text, the web address, the phone and the map. Every view listener forwards the tapped view
 * with the holder's current adapter position and no payload. The photo listener forwards the photo
 * list with the tapped photo's index instead. The adapter fills and shows or hides the fields in
 * onBindViewHolder; this class only wires them.
 */
package com.torbelio.android.plan.adapter.commom;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.view.LanTingXiHeiTextView;
import com.torbelio.android.plan.view.uploadphoto.ShowPhotoView;
import com.torbelio.android.plan.view.uploadphoto.UploadView;

import java.util.List;

class PoiDetailBaseRecyclerViewAdapter$ViewHolderBase extends RecyclerView.ViewHolder {
    /**
     * Target of every dispatch from this holder's listeners. It is set once in the constructor,
     * before any listener is built.
     */
    final PoiDetailBaseRecyclerViewAdapter adapter;
    @Bind(R.id.llRemark)
    View llRemark;
    @Bind(R.id.llRemarkTime)
    View llRemarkTime;
    @Bind(R.id.tvRemarkTime)
    LanTingXiHeiTextView tvRemarkTime;
    @Bind(R.id.llSpend)
    View llSpend;
    @Bind(R.id.tvSpend)
    LanTingXiHeiTextView tvSpend;
    @Bind(R.id.rlNote)
    View rlNote;
    @Bind(R.id.tvNote)
    LanTingXiHeiTextView tvNote;
    @Bind(R.id.tvAddRemark)
    LanTingXiHeiTextView tvAddRemark;
    /**
     * Bound from the spvPhoto id. It is the only field here that takes an item listener rather
     * than a plain click listener.
     */
    @Bind(R.id.spvPhoto)
    ShowPhotoView spv;

    /**
     * The adapter hides rlBase as a whole when none of the basic info rows that follow it has
     * data.
     */
    @Bind(R.id.rlBase)
    View rlBase;
    @Bind(R.id.llGone)
    View llGone;
    @Bind(R.id.tvGoneNum)
    LanTingXiHeiTextView tvGoneNum;
    @Bind(R.id.rlAddress)
    View rlAddress;
    @Bind(R.id.tvAddress)
    LanTingXiHeiTextView tvAddress;
    @Bind(R.id.rlTickets)
    View rlTickets;
    @Bind(R.id.tvTickets)
    LanTingXiHeiTextView tvTickets;
    @Bind(R.id.rlOpenTime)
    View rlOpenTime;
    @Bind(R.id.tvOpenTime)
    LanTingXiHeiTextView tvOpenTime;
    @Bind(R.id.rlArrive)
    View rlArrive;
    @Bind(R.id.tvArrive)
    LanTingXiHeiTextView tvArrive;
    @Bind(R.id.rlNetUrl)
    View rlNetUrl;
    @Bind(R.id.tvNetUrl)
    LanTingXiHeiTextView tvNetUrl;
    @Bind(R.id.rlCategory)
    View rlCategory;
    @Bind(R.id.tvCategory)
    LanTingXiHeiTextView tvCategory;
    @Bind(R.id.rlPhone)
    View rlPhone;
    @Bind(R.id.tvPhone)
    LanTingXiHeiTextView tvPhone;
    @Bind(R.id.ivMap)
    SimpleDraweeView ivMap;


    @Bind(R.id.llPoiIntroduction)
    View llPoiIntroduction;
    @Bind(R.id.tvPoiIntroductionTitle)
    LanTingXiHeiTextView tvPoiIntroductionTitle;
    @Bind(R.id.expand_text_view)
    LanTingXiHeiTextView expand_text_view;


    @Bind(R.id.llPoiTips)
    View llPoiTips;
    @Bind(R.id.tvTipsContent)
    LanTingXiHeiTextView tvTipsContent;

    /**
     * Binding must come before the listener calls, because every field is null until
     * ButterKnife.bind assigns it. A field missing from the layout makes the bind throw, so the
     * constructor fails and no holder is returned.
     */
    public PoiDetailBaseRecyclerViewAdapter$ViewHolderBase(PoiDetailBaseRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        llRemark.setOnClickListener(new RemarkClickListener(this, adapter));//手记的点击监听
        tvAddRemark.setOnClickListener(new AddRemarkClickListener(this, adapter));
        spv.setOnItemClickListener(new PhotoItemClickListener2(this, adapter));
        rlAddress.setOnClickListener(new AddressRowClickListener(this, adapter));//地址栏的点击监听
        tvAddress.setOnClickListener(new AddressTextClickListener(this, adapter));//地址文本的点击监听
        tvNetUrl.setOnClickListener(new NetUrlClickListener(this, adapter));//网址的点击监听
        tvPhone.setOnClickListener(new PhoneClickListener(this, adapter));//电话的点击监听
        ivMap.setOnClickListener(new MapClickListener(this, adapter));//地图点击监听
    }

    /** A tap on a row of the head: the tapped view goes to the adapter's listener with the head's position. */
    static class RemarkClickListener implements View.OnClickListener {
        /**
         * The holder is kept instead of a fixed position, so the position is read at click time
         * and follows moves of the row.
         */
        private final PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder;
        private final PoiDetailBaseRecyclerViewAdapter adapter;

        RemarkClickListener(PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder, PoiDetailBaseRecyclerViewAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        /**
         * getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the holder has no current
         * adapter position, for example during a pending update, and that value is passed on
         * unchanged.
         */
        @Override
        public void onClick(View v) {
            adapter.dispatchItemClick(holder.getAdapterPosition(), v, null);
        }
    }

    /**
     * Adds nothing to RemarkClickListener, like the five classes below it. The receiver tells
     * these taps apart only by the view passed, for example rlAddress versus tvAddress for the two
     * address listeners.
     */
    static class AddRemarkClickListener extends RemarkClickListener {
        AddRemarkClickListener(PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder, PoiDetailBaseRecyclerViewAdapter adapter) {
            super(holder, adapter);
        }
    }

    static class AddressRowClickListener extends RemarkClickListener {
        AddressRowClickListener(PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder, PoiDetailBaseRecyclerViewAdapter adapter) {
            super(holder, adapter);
        }
    }

    static class AddressTextClickListener extends RemarkClickListener {
        AddressTextClickListener(PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder, PoiDetailBaseRecyclerViewAdapter adapter) {
            super(holder, adapter);
        }
    }

    static class NetUrlClickListener extends RemarkClickListener {
        NetUrlClickListener(PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder, PoiDetailBaseRecyclerViewAdapter adapter) {
            super(holder, adapter);
        }
    }

    static class PhoneClickListener extends RemarkClickListener {
        PhoneClickListener(PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder, PoiDetailBaseRecyclerViewAdapter adapter) {
            super(holder, adapter);
        }
    }

    static class MapClickListener extends RemarkClickListener {
        MapClickListener(PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder, PoiDetailBaseRecyclerViewAdapter adapter) {
            super(holder, adapter);
        }
    }

    /** A photo of the remark: the photos go to the adapter's listener with the tapped photo's index. */
    static class PhotoItemClickListener2 implements UploadView.OnItemClickListener {
        /**
         * Unlike the view listeners, this one needs the holder only for its spv field, which it
         * sends as the action view.
         */
        private final PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder;
        private final PoiDetailBaseRecyclerViewAdapter adapter;

        PhotoItemClickListener2(PoiDetailBaseRecyclerViewAdapter$ViewHolderBase holder, PoiDetailBaseRecyclerViewAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

        @Override
        public void onAddClick() {
        }

        /**
         * The position argument is the photo index, not an adapter position. Tapping the third
         * photo sends 2, along with spv and the full photo list, so a receiver must check the view
         * or payload before treating the value as a row.
         */
        @Override
        public void onPhotoClick(List<String> photos, int index) {
            adapter.dispatchItemClick(index, holder.spv, photos);
        }
    }
}
