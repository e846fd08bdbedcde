/*
 * Pairs four Presenter requests on one order, each taking a string map, with a View that has a
 * success method per request and one shared failure method.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.VmobBean;

import java.util.HashMap;

public interface MapDriverZXActivityContract {

    interface View extends BaseView {

        void showSuccessStartOrder(String dataBean);

        void showSuccessFinishZXOrder(String dataBean);

        /**
         * The only success method here that takes a bean rather than a String.
         */
        void showSucessVmobData(VmobBean dataBean);

        void showSuccessCancelZXOrder(String dataBean);

        void showErrorData(String dataBean);


    }

    interface Presenter extends BasePresenter<View> {

        void startZXOrder(HashMap<String, String> params);

        void finishZXOrder(HashMap<String, String> params);

        void getVmob(HashMap<String, String> params);

        void cancelZXOrder(HashMap<String, String> params);
    }
}
