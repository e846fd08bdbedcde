package com.velnetec.ride.newtime;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	/**
	 * 获取数组里面存储的数据条数
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
	public int getItemsCount();

	/**
	 * 获取下标为index的项目
	 * Gets a wheel item by index.
	 * 
	 * @param index
	 *            the item index
	 * @return the wheel item text or null
	 */
	public String getItem(int index);

	/**
	 * 获取最长项的长度
	 * Gets maximum item length.
	 * 
	 * @return the maximum item length
	 */
	public int getMaximumLength();
}
