/*
 * MVP contract for a paged DriverRedBeanNo list, with separate first-page and next-page requests
 * and results plus an error message method.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.DriverRedBeanNo;

import java.util.HashMap;

public interface DriverRedActivityContract {
    interface Presenter extends BasePresenter<DriverRedActivityContract.View>{
        void getDriverRedList(HashMap<String, String> params);
        /**
         * Results arrive at showSuccessNextDriverRed rather than showSuccessDriverRed, which keeps
         * a next-page load apart from a fresh load.
         */
        void getDriverRedNextList(HashMap<String, String> params);
    }
    interface View extends BaseView{
        void showErrorData(String msg);
        void showSuccessDriverRed(DriverRedBeanNo bean);
        void showSuccessNextDriverRed(DriverRedBeanNo bean);


    }

}
