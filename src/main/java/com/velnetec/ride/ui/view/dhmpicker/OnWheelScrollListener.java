/*
 * Callbacks marking when a wheel starts and stops scrolling.
 */
package com.velnetec.ride.ui.view.dhmpicker;

public  interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
