/*
 * Declares the contract for submitting a UU order. Presenter methods cover submission, state and
 * price lookups, payment and debugMoneyFinish, each taking a string map. The view receives typed
 * beans or Strings, and an error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.UUPriceBean;
import com.velnetec.ride.bean.UUStateBean;
import com.velnetec.ride.bean.ZSBean;

import java.util.HashMap;

/**
 * Description: UU一键叫车页面
 */
public interface UUSubmitOrderActivityContract {
    interface View extends BaseView {
        /**
         * Submission results arrive as a ZSBean, the same type that WaitingOrderActivityContract
         * uses for showSuccessZx.
         */
        void ShowSuccessOrderData(ZSBean zSBean);
        void ShowSuccessData(UUStateBean uUStateBean);
        void ShowSuccessPriceData(UUPriceBean uUPriceBean);
        void showSucessOrderPayData(OrderPlayBean orderPlayBean);
        void showSucessDebugMoney (String s);
        void showErrorData(String data);
    }
    interface Presenter extends BasePresenter<UUSubmitOrderActivityContract.View> {
        void subUUOrder(HashMap<String,String> map);
        void getUUState(HashMap<String,String> map);
        void getUUPrice(HashMap<String,String> map);
        void orderPayUU(HashMap<String,String> map);
        void debugMoneyFinish(HashMap<String,String> map);
    }
}
