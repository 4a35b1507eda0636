/*
 * Tip dialog for a low-price tag. It shows the tag name followed by a tappable red, underlined
 * "去购买" link, a confirm button that closes the dialog, and a top image loaded from a local
 * drawable. onCreate sets the layout and then resizes the window to three quarters of the screen
 * width. Tapping the link only calls the OnBuyClickListener; the dialog itself stays open.
 */
package com.torbelio.android.order.dialog.detail;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joy.utils.DeviceUtil;
import com.torbelio.android.order.bean.deal.DealLowPrice;
import com.torbelio.android.order.dialog.base.QaBaseDialog;
import com.torbelio.android.order.utils.FrescoUtil;
import com.torbelio.order.R;

public class DealLowPriceDialog extends QaBaseDialog {
    /**
     * Kept for the screen width, the link colour and the image resource URI.
     */
    private Activity              mActivity;
    private OnBuyClickListener    mLisn;
    /**
     * May be null; the text view then keeps its layout text and only the link is appended.
     */
    private DealLowPrice          lowPrice;

    public DealLowPriceDialog(Activity context, DealLowPrice price) {
        super(context);
        this.mActivity = context;
        this.lowPrice = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qyorder_dialog_deal_lowprice_tips);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int screenW = DeviceUtil.getScreenWidth(mActivity);
        // For example, a 1080 px wide screen gives 810 px; the cast truncates any fraction.
        lp.width = (int) (screenW * 0.75);// 宽度
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void initContentView() {
        TextView tvText = findViewById(R.id.tvText);
        if(lowPrice != null && lowPrice.getLowtaginfo() != null){
            // The trailing space separates the tag name from the appended link.
            tvText.setText(lowPrice.getLowtaginfo().getLowtagname() + " ");
        }
        String text1 = "去购买";
        SpannableString oneSs = new SpannableString(text1);
        // The span covers the whole link text, from index 0 to its length.
        oneSs.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.ql_deal_price_red));//设置文字颜色
                ds.setUnderlineText(true);//设置下划线

            }

            @Override
            public void onClick(@NonNull View widget) {
                if(mLisn != null){
                    mLisn.onBuyClick();
                }
            }
        },0,text1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Zero is a fully transparent colour, so the tapped link gets no highlight box.
        tvText.setHighlightColor(0);
        tvText.append(oneSs);
        // Without a LinkMovementMethod the ClickableSpan would not receive taps.
        tvText.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //加载图片
        SimpleDraweeView ivTop = findViewById(R.id.ivTop);
        Uri uri = FrescoUtil.getUriFromResource(mActivity,R.drawable.qyorder_ic_low_price_tip);
        ivTop.setImageURI(uri);
    }
    public void setOnBuyClickListener(OnBuyClickListener lisn){
        this.mLisn = lisn;
    }

    public interface OnBuyClickListener {
        void onBuyClick();
    }
}
