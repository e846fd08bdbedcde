/*
 * Sizes its height from the drawable's aspect ratio when the parent fixes the width. Otherwise it
 * measures like a normal ImageView.
 */
package com.velnetec.ride.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按图片宽高比确定高度的ImageView（宽度由布局决定）
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Falls back to the normal measurement when the width is not EXACTLY, or when the drawable
        // reports no positive intrinsic size, as a colour drawable does.
        if (drawable != null && width > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // For example, a width of 1080 with a 750x500 drawable gives 1080*500/750 = 720.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
