/*
 * A vertical LinearLayoutManager that swallows index errors during layout and turns off predictive
 * item animations.
 */
package com.velnetec.ride.ui.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据刷新过快时RecyclerView会抛IndexOutOfBoundsException（Inconsistency detected），这里捕获并关闭预测动画
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With this false, RecyclerView skips the pre-layout pass that predictive animations need.
        return false;
    }
}
