package com.torbelio.android.hotel.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.hotel.R;

/**
 * A popup picture (an activity of the hotel channel) with a close button. A tap on the picture
 * runs the given listener and closes the popup.
 */
public class QaAdImageDialog extends Dialog {

    private final String mCoverUrl;
    private final View.OnClickListener mOnImageClickListener;

    public QaAdImageDialog(Context context, String coverUrl, View.OnClickListener onImageClickListener) {
        super(context);
        mCoverUrl = coverUrl;
        mOnImageClickListener = onImageClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qh_dialog_ad_image);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        SimpleDraweeView ivCover = findViewById(R.id.sdvAdImage);
        ivCover.setImageURI(mCoverUrl);
        ivCover.setOnClickListener(v -> {
            if (mOnImageClickListener != null) {
                mOnImageClickListener.onClick(v);
            }
            dismiss();
        });
        findViewById(R.id.ivAdImageClose).setOnClickListener(v -> dismiss());
    }
}
