/*
 * Callback for a wheel's value moving from oldValue to newValue.
 */
package com.velnetec.ride.ui.view.dhmpicker;

public  interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
