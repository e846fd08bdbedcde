/*
 * Declares the contract for a waiting-trip screen with thirteen presenter requests, each taking a
 * string map and returning void. They cover nearby lists, near drivers, Vmob, ZX routes, order
 * state and detail, adding money, cancellation, system config, a top ad and sharedGins. The view
 * offers typed success callbacks and one error callback.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.bean.ZXRoutesBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 待出行页面
 */
public interface WaitingOrderActivityContract {
    interface View extends BaseView {
        /**
         * Two paged lists share this screen. SFNearbyBean results come through showSuccessData and
         * showSuccessNextPageData, and NearDriverBean results come through the two NearDriverBy
         * callbacks.
         */
        void showSuccessData(List<SFNearbyBean> list, long count);
        void showSuccessNearDriverByData(List<NearDriverBean> nearDriverBeanList, long count);
        void showSuccessNextPageNearDriverByData(List<NearDriverBean> nearDriverBeanList, long count);
        void showSuccessNextPageData(List<SFNearbyBean> sfNearbyBeans, long count);
        void showSucessVmobData(VmobBean vmobBean);
        void showSuccessZXRoutesData(ZXRoutesBean zxRoutesBean);
        void showSuccessHaveOrder(SuccessBean successBean);
        void showSuccessOrderDetailData(OrderDetailBean orderDetailBean);
        void showSuccessAddMoneyData(String data);
        void showSuccessCancelOrderData(String data);
        void showSuccessZx(ZSBean data);
        void ShowSuccessSystemData(SystemConfigBean systemConfigBean);
        /**
         * The count parameter is named countD here, but it is the same long count that the other
         * list callbacks take.
         */
        void showSucessAdTopData(List<BannerBean> list, long countD);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<WaitingOrderActivityContract.View> {
        void  getSFNearby(HashMap<String,String> map);
        void getSFNearbyNextPage(HashMap<String,String> map);
        void getVmob(HashMap<String,String> map);
        void  getZXRoutes(HashMap<String, String> map);
        void getHaveOrder(HashMap<String,String> map);
        void getOrderDetail(HashMap<String,String> map);
        void getSFaddMoney(HashMap<String,String> map);
        void getSFOrderCancel(HashMap<String,String> map);
        void  getSystemConfig(HashMap<String,String> map);
        void getNearDriverBy(HashMap<String,String> map);
        void getNearDriverByNextPage(HashMap<String,String> map);
        void getAdTop(HashMap<String,String> map);
        /**
         * ZXActivityContract declares a request with the same name and signature.
         */
        void sharedGins(HashMap<String,String> map);
    }
}
