// The round image of the older screens: the app's circle-cut ShapedImageView under the name they use.
package com.velnetec.ride.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.braritix.msrlib.widget.ShapedImageView;

public class CircleImageView extends ShapedImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
