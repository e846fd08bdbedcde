package com.velnetec.ride.ui.view.dhmpicker;

/**
 * getItemsCount bounds the indices that getItem and the wheel may use.
 */
public interface WheelAdapter {

    /**
     * 获取当前位置的字符串
     * @param index 索引
     * @return 指定索引位置的值，（null = 空值）
     */
    public String getItem(int index);

    /**
     * 元素数量
     *
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * 最长元素长度
     *
     * @return the maximum length of wheel item
     */
    public int getMaximumLength();
}
