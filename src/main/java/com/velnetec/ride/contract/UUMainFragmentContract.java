/*
 * Declares the contract for the UU section, covering banners, UU state, an order list,
 * cancellation and payment. Every presenter method takes a string map and returns void, and the
 * view has one callback per result type plus an error callback.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.UUOrderBean;
import com.velnetec.ride.bean.UUStateBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: UU板块页面
 */
public interface UUMainFragmentContract {
    interface View extends BaseView {
        void showSucessOrderData(List<UUOrderBean> list, long count);
        void showSucessOrderCancelData(String s);
        void showSucessDebugMoney(String s);
        void showSucessBannersData(List<BannerBeans> list, long count);
        /**
         * This name starts with a capital S, unlike the other callbacks here, so implementers must
         * match this exact spelling when overriding.
         */
        void ShowSuccessData(UUStateBean uUStateBean);
        void  showSucessOrderPayData(OrderPlayBean orderPlayBean);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<UUMainFragmentContract.View> {
        void getBanners(HashMap<String,String> map);
        void getUUState(HashMap<String,String> map);
        void getUUOrderList(HashMap<String,String> map);
        void getUUOrderCancel(HashMap<String,String> map);
        void orderPayUU(HashMap<String,String> map);
        void debugMoneyFinish(HashMap<String,String> map);

    }
}
