/*
 * Pairs five Presenter requests, each taking a string map, with a View that accepts a running list
 * with its total, a VmobBean, an OrderPlayBean, or String results. The two interfaces are bound
 * through BasePresenter's View type parameter.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.bean.VmobBean;

import java.util.HashMap;
import java.util.List;

public interface MapPassengerInviteActivityContract {

    interface View extends BaseView {
        /**
         * The long total is passed apart from the list, so the list may hold fewer items than the
         * total.
         */
        void showSuccessRuningListData(List<SFOrderRuningBean> receiveBeans, long totalCounts);


        void showSucessVmobData(VmobBean receiveBeans);

        void showSucessDebugMoney(String dataBean);

        void showErrorData(String dataBean);

        void showSucessData(OrderPlayBean dataBean);


    }

    interface Presenter extends BasePresenter<View> {
        void getSFOrderRunningList(HashMap<String, String> params);

        /**
         * Takes the same map shape as passengerInvite below; the two differ only by method name.
         */
        void passengerInviteRoute(HashMap<String, String> params);

        void getVmob(HashMap<String, String> params);

        void debugMoneyFinish(HashMap<String, String> params);//提交调价

        void passengerInvite(HashMap<String, String> params);
    }
}
