/*
 * Declares the contract between a screen and its presenter, covering payment, order detail,
 * cancellation and Vmob lookups. Each of the eight presenter methods takes a string-keyed map and
 * returns void. The view offers one success callback per result type, plus a shared error
 * callback.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.OrderDetailZXBean;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.VmobBean;

import java.util.HashMap;

/**
 * Description:商务行程页面
 */
public interface RoutePlanningActivityContract {
    interface View extends BaseView {
        void showSuccessData(OrderPlayBean orderPlayBean);
        void showErrorData(String msg);
        void showSucessVmobData(VmobBean vmobBean);
        void showSuccessDetailData(OrderDetailBean orderPlayBean);
        /**
         * Takes OrderDetailZXBean, which differs from the OrderDetailBean given to
         * showSuccessDetailData, so ZX detail results and plain detail results need separate
         * handlers.
         */
        void showSuccessZXDetailData(OrderDetailZXBean orderPlayBean);
        void showSuccessEnterCancelData(String data);
        void showSucessDebugMoney (String data);
    }
    interface Presenter extends BasePresenter<RoutePlanningActivityContract.View> {
        void orderPay(HashMap<String,String> map);
        void debugMoneyFinish(HashMap<String,String> map);
        void getVmob(HashMap<String,String> map);
        void getOrderDetail(HashMap<String,String> map);
        void getSFEnter(HashMap<String,String> map);
        void getRHZXOrderCancel(HashMap<String,String> map);
        void getZXOrderDetail(HashMap<String,String> map);
        void getSFRouteCancel (HashMap<String,String> map);
    }
}
