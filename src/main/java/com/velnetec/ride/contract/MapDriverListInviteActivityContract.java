/*
 * Pairs three Presenter requests, each taking a string map, with a View that has one failure
 * method and a separate success method for each request.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.VmobBean;

import java.util.HashMap;

public interface MapDriverListInviteActivityContract {

    interface View extends BaseView {

        void showErrorData(String dataBean);

        void showSucessVmobData(VmobBean dataBean);

        void showSucessEnterData(String dataBean);

        void showSucessRejectData(String dataBean);


    }

    interface Presenter extends BasePresenter<View> {

        void getVmob(HashMap<String, String> params);

        /**
         * The enter and reject requests each have their own success method, both taking only a
         * String.
         */
        void driverInviteEnter(HashMap<String, String> params);

        void driverInviteReject(HashMap<String, String> params);
    }
}
