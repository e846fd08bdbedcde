// Count badge drawn over the top right corner of a target view.
package com.velnetec.ride.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // 4 dp in pixels: at density 2.0 this is 8 px of side padding and a 16 px corner radius.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(pad * 2);
        setBackground(background);
        // TOP|RIGHT gravity only takes effect once the badge sits in a FrameLayout, which
        // setTargetView supplies.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * Puts a new FrameLayout where target was, at the same index and with target's old layout
     * params, so the surrounding layout does not shift. Target then fills the frame and the badge
     * sits over its corner. Target must already have a ViewGroup parent.
     */
    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
        parent.addView(frame, index, params);
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
        // Zero or negative counts hide the badge and free its space; the text is set either way.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
