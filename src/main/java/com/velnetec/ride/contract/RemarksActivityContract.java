/*
 * Pairs one request taking a string map with a View that accepts a String list with its total, or
 * a String failure.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface RemarksActivityContract {

    interface View extends BaseView {
        /**
         * The long total is passed apart from the list and may differ from its size.
         */
        void showSuccessData(List<String> dataBeans, long totalCounts);

        void showErrorData(String dataBean);

    }

    interface Presenter extends BasePresenter<View> {
        void getLineConfig(HashMap<String, String> params);
    }

}
