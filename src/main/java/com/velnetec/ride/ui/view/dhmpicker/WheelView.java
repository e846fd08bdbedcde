/*
 * Wraps the drag-to-select picker in an adapter-driven wheel that tracks a current index and
 * passes changes on to listeners. setAdapter copies all labels into the picker once. A touch
 * release in the picker calls onSelect, which goes through setCurrentItem, so user and
 * programmatic changes notify listeners the same way.
 */
package com.velnetec.ride.ui.view.dhmpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velnetec.ride.ui.view.timeselect.MyPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：内容来自 WheelAdapter，选中项变化时通知 OnWheelChangedListener
 */
public class WheelView extends MyPickerView implements MyPickerView.OnSelectListener {

    private WheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSelectListener(this);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        List<String> items = new ArrayList<>();
        // Labels are copied at this moment, so later changes in the adapter's data appear only
        // after setAdapter is called again.
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            items.add(adapter.getItem(i));
        }
        setDataList(items);
        // setDataList has reset the picker to row 0; currentItem is reset to match, and listeners
        // are not told about this reset.
        currentItem = 0;
    }

    public void setCyclic(boolean isCyclic) {
        setCanScrollLoop(isCyclic);
    }

    public void setVisibleItems(int count) {
        // Takes effect in the next measure pass, where the picker derives its height and row
        // height from this count.
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
            return;
        }
        setSelected(index);
        // Listeners fire only on a real change, e.g. releasing the wheel on the row that was
        // already current reports nothing.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    public void onSelect(View view, String selected) {
        setCurrentItem(getSelected());
    }
}
