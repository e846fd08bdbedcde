package com.velnetec.ride.ui.view;

/**
 * CustomViewPager 允许的滑动方向：left 只能切到左边一页，right 只能切到右边一页
 */
public enum SwipeDirection {
    all, left, right, none
}
