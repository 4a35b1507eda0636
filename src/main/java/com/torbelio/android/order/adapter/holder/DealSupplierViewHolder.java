/*
 * Binds a deal's supplier to a list row. The row shows the name, an avatar resized to 50dp square,
 * shop and authorisation labels, a contact block, a licence icon that opens its URL, and a shop
 * entry icon. Every optional view is shown or hidden on each bind, so recycled rows carry nothing
 * over from earlier suppliers. Clicks on the entry icon go to the DealHolderClickActions passed to
 * the constructor. Licence clicks go through OrderService's pay-result callback together with the
 * hosting Activity.
 */
package com.torbelio.android.order.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.ui.adapter.ExLvViewHolder;
import com.joy.utils.DensityUtil;
import com.joy.utils.TextUtil;
import com.joy.utils.ViewUtil;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.bean.deal.DealDetail;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.order.R;

public class DealSupplierViewHolder extends ExLvViewHolder<DealDetail.SupplierBean> {

    /**
     * The supplier type value that shows both the shop and the authorisation labels; any other
     * type hides both.
     */
    private final String TYPE_AUTH_SHOP = "2";

    private SimpleDraweeView mIvSupplierImg;
    private TextView         mTvSupplierName;
    private TextView         mTvShop;
    private TextView         mTvAuth;
    private TextView         mTvContactTitle;
    private TextView         mTvContactQQ;
    private TextView         mTvContactWeChat;
    private ImageView        mIvDealShopEntry;
    private RelativeLayout   mRlContact;
    private Activity         mActivity;
    private Context          mContext;
    private TextView         mTvDealShop;
    private ImageView        ivSupplierType;

    /**
     * activity must not be null because its application context is taken at once; clickActions may
     * be null, in which case entry clicks do nothing.
     */
    public DealSupplierViewHolder(View itemView, final Activity activity, final DealHolderClickActions clickActions) {
        super(itemView);

        mIvSupplierImg = (SimpleDraweeView) itemView.findViewById(R.id.ivSupplierImg);
        mIvDealShopEntry = (ImageView) itemView.findViewById(R.id.ivDealShopEntry);
        mTvSupplierName = (TextView) itemView.findViewById(R.id.tvSupplierName);
        mTvShop = (TextView) itemView.findViewById(R.id.tvShop);
        mTvAuth = (TextView) itemView.findViewById(R.id.tvAuth);
        mTvContactTitle = (TextView) itemView.findViewById(R.id.tvContactTitle);
        mTvContactQQ = (TextView) itemView.findViewById(R.id.tvContactQQ);
        mTvContactWeChat = (TextView) itemView.findViewById(R.id.tvContactWeChat);
        mRlContact = (RelativeLayout) itemView.findViewById(R.id.rlContact);
        ivSupplierType = (ImageView) itemView.findViewById(R.id.ivSupplierLicence);


        // Set once here rather than on each bind because it reads nothing from the bound item.
        mIvDealShopEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickActions != null) {
                    clickActions.onSupplierEntryClick();
                }
            }
        });

        mActivity = activity;
        // Kept for density conversion when the avatar is sized on each bind.
        mContext = mActivity.getApplicationContext();

    }

    @Override
    public void invalidateItemView(int position, final DealDetail.SupplierBean data) {
        // data must not be null, since it is dereferenced at once with no guard.
        mTvSupplierName.setText(data.getCatename());

        if (!TYPE_AUTH_SHOP.equals(data.getType())) {
            ViewUtil.goneView(mTvShop);
            ViewUtil.goneView(mTvAuth);
        } else {
            ViewUtil.showView(mTvShop);
            ViewUtil.showView(mTvAuth);
        }
        // For example, on a 3x density screen 50dp becomes 150 pixels in each direction, and that
        // size is requested for the image.
        FrescoUtil.resize(mIvSupplierImg, data.getImage(), DensityUtil.dip2px(mContext, 50), DensityUtil.dip2px(mContext, 50));

        DealDetail.SupplierContact contact = data.getSupplier_contact_way();
        // A null contact, or one whose isEmpty reports true, hides the whole block. Otherwise the
        // QQ and WeChat lines are toggled one by one and the block is shown.
        if (contact == null || contact.isEmpty()) {
            ViewUtil.goneView(mRlContact);
        } else {
            mTvContactTitle.setText(contact.getTitle());

            if (TextUtil.isNotEmpty(contact.getQq())) {
                mTvContactQQ.setText(contact.getQq());
                ViewUtil.showView(mTvContactQQ);
            } else {
                ViewUtil.goneView(mTvContactQQ);
            }

            if (TextUtil.isNotEmpty(contact.getWechat())) {
                mTvContactWeChat.setText(contact.getWechat());
                ViewUtil.showView(mTvContactWeChat);
            } else {
                ViewUtil.goneView(mTvContactWeChat);
            }
            ViewUtil.showView(mRlContact);
        }

        if (TextUtil.isNotEmpty(data.getJyxk_url())) {
            ViewUtil.showView(ivSupplierType);
            // A fresh listener captures this bind's data, so the opened URL always belongs to the
            // current supplier.
            ivSupplierType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderService.getPayResultCallback().onWebViewShouldOverrideUrlLoading(mActivity, data.getJyxk_url());
                }
            });
        } else {
            // Clearing the listener keeps a recycled row from holding a previous supplier's
            // licence URL.
            ivSupplierType.setOnClickListener(null);
            ViewUtil.goneView(ivSupplierType);
        }

        // An empty shop URL hides the entry icon; when a URL is present, the icon gets its normal
        // consult background before being shown.
        if (TextUtil.isEmpty(data.getShop_url())) {
            ViewUtil.goneView(mIvDealShopEntry);
            ViewUtil.goneView(mTvDealShop);
        } else {
            mIvDealShopEntry.setImageResource(R.drawable.qyorder_ic_consult_bg_normal);
            ViewUtil.showView(mIvDealShopEntry);
            ViewUtil.showView(mTvDealShop);
        }
    }

}
