/*
 * Shows a text notice from a layout resource with a confirm button that dismisses it; the text can
 * be set before or after the views exist.
 */
package com.torbelio.android.order.dialog.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbelio.order.R;

/**
 * A notice with one "OK" button.
 */
public class QaWarmTipsDialog extends QaBaseDialog {

    private CharSequence mContent;
    private TextView mTvContent;

    public QaWarmTipsDialog(Context context) {
        super(context);
        // This triggers initContentView through QaBaseDialog while mContent is still null, so the
        // first text set is empty until setContent runs.
        setContentView(R.layout.qyorder_dialog_warm_tips);
    }

    @Override
    protected void initContentView() {
        mTvContent = findViewById(R.id.tvWarmTipsContent);
        mTvContent.setText(mContent);
        findViewById(R.id.tvWarmTipsConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(CharSequence content) {
        mContent = content;
        // The view exists once the constructor has run, so the new text shows at once; mContent
        // keeps it as well.
        if (mTvContent != null) {
            mTvContent.setText(content);
        }
    }
}
