/*
 * Draws grey hairlines between the child cells after they are drawn, on top of the full-height
 * grid measurement it inherits.
 */
package com.velnetec.ride.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 格子之间画分隔线的GridView，高度全部展开
 */
public class LineGridView extends CustomGridView {

    private final Paint paint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke paint with the default width of 0 draws one-pixel hairlines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#e5e5e5"));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int column = getNumColumns();
        int count = getChildCount();
        if (column <= 0 || count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 右边线（每行最后一个不画），下边线（最后一行不画）
            if ((i + 1) % column != 0) {
                canvas.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), paint);
            }
            // Excludes the children of the last row. With 4 columns and 10 children, the last row
            // holds 2, so only i<8 get a bottom line; with 8 children the last row holds 4 and
            // only i<4 do.
            if (i < count - (count % column == 0 ? column : count % column)) {
                canvas.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
            }
        }
    }
}
