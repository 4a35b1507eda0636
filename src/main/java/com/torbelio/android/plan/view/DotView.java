/*
 * Draws a horizontal dashed line at y = 0, with dashes of dotSpacing length separated by gaps of
 * equal length. onSizeChanged stores the size, sets the stroke width to the view height and
 * requests a redraw. Nothing is drawn until the view is wider than 10 pixels.
 */
package com.torbelio.android.plan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbelio.android.plan.R;

public class DotView extends View {

    private Paint paint;
    private int dotSpacing; //圆点大小，间距
    private int width;
    private int height;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.trans_black_54));
        //间距用
        dotSpacing = (int) (6.0f * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int y = 0;
        if (width > 10) {
            for (int i = 0; i < width; ) {
                canvas.drawLine(i, y, i + dotSpacing, y, paint);
                // Stepping by two spacings leaves a gap equal to the dash. With 12 px and width
                // 50, dashes start at 0, 24 and 48, and the last one is clipped at the edge.
                i = i + dotSpacing * 2;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // The stroke width follows the current height, so the dash thickness changes whenever the
        // view is resized.
        paint.setStrokeWidth(height);
        postInvalidate();
    }
}
