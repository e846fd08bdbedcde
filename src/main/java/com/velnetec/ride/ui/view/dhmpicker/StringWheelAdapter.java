/*
 * Adapts a list of DateObject rows to WheelAdapter by returning each row's label, with the maximum
 * length supplied by the caller rather than computed.
 */
package com.velnetec.ride.ui.view.dhmpicker;

import java.util.ArrayList;

/**
 * 以 DateObject 列表为内容的滚轮适配器
 */
public class StringWheelAdapter implements WheelAdapter {

    private ArrayList<DateObject> list;
    private int length;

    public StringWheelAdapter(ArrayList<DateObject> list, int length) {
        this.list = list;
        this.length = length;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes give null instead of throwing.
        if (index >= 0 && index < list.size()) {
            return list.get(index).getListItem();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return list.size();
    }

    @Override
    public int getMaximumLength() {
        return length;
    }
}
