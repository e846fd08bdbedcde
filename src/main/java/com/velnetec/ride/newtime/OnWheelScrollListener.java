package com.velnetec.ride.newtime;

import com.velnetec.ride.ui.view.dhmpicker.WheelView;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {

	/**
	 * 滚轮开始时的事件
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
	 * 滚轮停止时的事件
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
