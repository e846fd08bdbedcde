/*
 * Static helpers that attach an inflated empty-state view, holding a message text, to a
 * BaseQuickAdapter shown in a RecyclerView. addEmptyView, showMyEmptyView and showMyEmptyViewTop
 * install the view only when the adapter has no empty layout yet. setAdapterView always replaces
 * it and also clears the adapter's data. The view last inflated by those three methods is kept in
 * the shared static emptyView field.
 */
package com.velnetec.ride.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnetec.ride.R;

public class AdapterUtils {
    /**
     * Overwritten on every call of addEmptyView, showMyEmptyView or showMyEmptyViewTop;
     * setAdapterView does not change it.
     */
    public static View emptyView;

    /**
     * Delegates to setAdapterView, so it clears the list and replaces any existing empty view.
     */
    public static void showEmptyView(BaseQuickAdapter adapter, Activity activity, RecyclerView recyclerView, String des) {
        setAdapterView(activity, adapter, des, R.mipmap.ic_launcher_round, recyclerView);
    }

    public static void addEmptyView(Activity mActivity, BaseQuickAdapter adapter, RecyclerView mRecyclerView, String des) {
        emptyView = mActivity.getLayoutInflater().inflate(R.layout.adapter_emptyview_order, mRecyclerView, false);
        TextView tvEmpty = emptyView.findViewById(R.id.textView_msg);
        tvEmpty.setText(des);
        FrameLayout emptyViews = adapter.getEmptyLayout();
        // An empty view set earlier is kept, so a later call with new text does not change what is
        // shown; the new view is still stored in emptyView.
        if (emptyViews == null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public static void showMyEmptyView(Activity mActivity, BaseQuickAdapter adapter, RecyclerView mRecyclerView, String des) {
        emptyView = mActivity.getLayoutInflater().inflate(R.layout.adapter_emptyview_order, mRecyclerView, false);
        TextView tvEmpty = emptyView.findViewById(R.id.textView_msg);
        tvEmpty.setText(des);
        FrameLayout emptyViews = adapter.getEmptyLayout();
        // Lets footers stay visible while the empty view is displayed.
        adapter.setFooterWithEmptyEnable(true);
        if (emptyViews == null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public static void showMyEmptyViewTop(Activity mActivity, BaseQuickAdapter adapter, RecyclerView mRecyclerView, String des) {
        // Same steps as showMyEmptyView, but inflates adapter_emptyview_order_top instead.
        emptyView = mActivity.getLayoutInflater().inflate(R.layout.adapter_emptyview_order_top, mRecyclerView, false);
        TextView tvEmpty = emptyView.findViewById(R.id.textView_msg);
        tvEmpty.setText(des);
        FrameLayout emptyViews = adapter.getEmptyLayout();
        adapter.setFooterWithEmptyEnable(true);
        if (emptyViews == null) {
            adapter.setEmptyView(emptyView);
        }
    }

    public static void setAdapterView(Activity mActivity, BaseQuickAdapter adapter, String msg, int ImgResId, RecyclerView mRecyclerView) {
        View emptyView = mActivity.getLayoutInflater().inflate(R.layout.adapter_emptyview_order, mRecyclerView, false);
        TextView tvEmpty = emptyView.findViewById(R.id.textView_msg);
        // An empty or null msg leaves the layout's default text in place.
        if (!TextUtils.isEmpty(msg)) {
            tvEmpty.setText(msg);
        }
        // Clears the backing list before swapping the view and notifying, so the adapter has no
        // items and shows the empty view.
        adapter.getData().clear();
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
    }

}
