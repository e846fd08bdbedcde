/*
 * A ViewPager that can block horizontal swipes in one direction or in both.
 * setAllowedSwipeDirection picks the mode. Both touch entry points pass each event through one
 * check first. That check compares the current X with the X recorded on the last ACTION_DOWN.
 */
package com.velnetec.ride.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可限制滑动方向的ViewPager
 */
public class CustomViewPager extends ViewPager {

    private float initialXValue;
    /**
     * Defaults to all, so the pager behaves like a plain ViewPager until a direction is set.
     */
    private SwipeDirection direction = SwipeDirection.all;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because of the short-circuit, a blocked event never reaches ViewPager's own handling.
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (direction == SwipeDirection.all) {
            return true;
        }
        if (direction == SwipeDirection.none) {
            return false;
        }
        // Records the starting X for this gesture; later moves are measured from here, not from
        // the previous move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialXValue = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // For example, a down at x=200 and a move at x=260 give diffX=60, which is blocked
            // when direction is right.
            float diffX = event.getX() - initialXValue;
            // 手指右滑(diffX>0)切到左边一页，手指左滑切到右边一页
            if (diffX > 0 && direction == SwipeDirection.right) {
                return false;
            } else if (diffX < 0 && direction == SwipeDirection.left) {
                return false;
            }
        }
        // UP, CANCEL and other actions always pass, so a gesture can still finish.
        return true;
    }
}
