// Two-part switch of the old home (car owner / passenger): marks the part tapped and reports its position.
package com.velnetec.ride.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds two equal-width TextViews in code, without a layout file. select recolors both of them,
 * and a tap first selects its segment and then notifies the listener.
 */
public class SegmentView extends LinearLayout {
    /**
     * The size is fixed at two, and the texts array in the constructor must match it.
     */
    private final TextView[] segments = new TextView[2];
    /**
     * This may stay null; taps still change the selection.
     */
    private onSegmentViewClickListener listener;

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Index 0 is the car owner and index 1 the passenger; position reports this index.
        String[] texts = {"我是车主", "我是乘客"};
        for (int i = 0; i < segments.length; i++) {
            // A final copy is made so each click listener captures its own index.
            final int position = i;
            TextView tv = new TextView(context);
            tv.setText(texts[i]);
            tv.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, not dp.
            tv.setPadding(24, 12, 24, 12);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the listener runs, so the listener already
                    // sees the new state; tapping the segment that is already selected still
                    // notifies.
                    select(position);
                    if (listener != null) {
                        listener.onSegmentViewClick(v, position);
                    }
                }
            });
            segments[i] = tv;
            // Width 0 with weight 1 splits the row equally.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Segment 0 starts selected, without notifying the listener.
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < segments.length; i++) {
            segments[i].setSelected(i == position);
            // setSelected also lets state-based drawables react; the selected segment gets a blue
            // fill and white text, and the other gets the reverse.
            segments[i].setBackgroundColor(i == position ? Color.parseColor("#1E88E5") : Color.WHITE);
            segments[i].setTextColor(i == position ? Color.WHITE : Color.parseColor("#1E88E5"));
        }
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }
}
