/*
 * Forwards the page scroll, selection and state callbacks of a ViewPager2 to a MagicIndicator,
 * unchanged, so the indicator tracks the pager.
 */
package com.velnetec.ride.ui.view;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 让MagicIndicator跟随ViewPager2滑动
 */
public class ViewPager2Helper {

    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        // Each call adds a new callback and keeps no reference to it, so binding the same pair
        // twice forwards every event twice.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
