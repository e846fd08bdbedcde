/*
 * Callbacks from the city picker dialog for a pick, a location request and a cancel.
 */
package com.braritix.msrlib.view.citypicker.adapter;

import com.braritix.msrlib.view.citypicker.model.City;

/**
 * 城市选择回调
 */
public interface OnPickListener {
    /**
     * position 为城市在列表中的位置，0 是定位城市
     */
    void onPick(int position, City data);

    /**
     * 点了“定位”，定位结束后调用 CityPicker.locateComplete
     */
    void onLocate();

    /**
     * Called when the dialog is closed by back press or an outside tap, not after a pick.
     */
    void onCancel();
}
