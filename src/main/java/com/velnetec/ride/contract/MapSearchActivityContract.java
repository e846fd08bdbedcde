/*
 * Pairs one Presenter request taking a string map with a View that accepts a String on success or
 * failure.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;

import java.util.HashMap;

public interface MapSearchActivityContract {

    interface View extends BaseView {
        void showSuccessData(String dataBean);

        void showErrorData(String dataBean);


    }

    interface Presenter extends BasePresenter<View> {
        void baseUrl(HashMap<String, String> params);
    }
}
