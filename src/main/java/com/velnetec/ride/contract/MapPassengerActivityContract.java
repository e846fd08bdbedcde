/*
 * Binds a passenger map screen's View to a Presenter with eight requests, each taking a
 * string-to-string map. The View has one shared failure method and success methods that take
 * either a plain String or one of three beans. Order detail comes in two bean types,
 * OrderDetailBean and OrderDetailZXBean, each with its own request and success method.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.OrderDetailZXBean;
import com.velnetec.ride.bean.VmobBean;

import java.util.HashMap;

public interface MapPassengerActivityContract {

    interface View extends BaseView {

        void showSucessSOS(String dataBean);

        void showErrorData(String dataBean);

        void showSucessDownCar(String dataBean);

        void showSucessUpCar(String dataBean);

        /**
         * Takes the OrderDetailBean form; the ZX form has its own method and bean type below.
         */
        void showSuccessData(OrderDetailBean dataBean);

        void showSuccessCancelOrderData(String dataBean);

        void showSuccessZXDetailData(OrderDetailZXBean dataBean);

        void showSuccessEnterCancelData(String dataBean);

        void showSucessVmobData(VmobBean dataBean);


    }

    interface Presenter extends BasePresenter<View> {


        void SOS(HashMap<String, String> params);

        void getOrderDetail(HashMap<String, String> params);

        void getZXOrderDetail(HashMap<String, String> params);

        /**
         * Two separate cancel requests exist, one SF and one RHZX; a caller must pick the one that
         * matches the order's kind.
         */
        void getSFOrderCancel(HashMap<String, String> params);

        void getRHZXOrderCancel(HashMap<String, String> params);

        void getVmob(HashMap<String, String> params);

        void setDownCar(HashMap<String, String> params);

        /**
         * Down-car and up-car requests have matching String success methods in the View.
         */
        void setUpCar(HashMap<String, String> params);
    }
}
