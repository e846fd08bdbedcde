/*
 * MVP contract for the cross-city screen, with eleven Presenter requests, each taking a
 * String-to-String parameter map. The requests cover stations, virtual mobile data, recent and hot
 * trips, top and bottom ads, banners, running orders, order cancel and pay, and debugMoneyFinish.
 * The View declares a matching result method for each request, plus one error message method. List
 * results come with a separate long total.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.OrderRuningBean;
import com.velnetec.ride.bean.RecentTrip;
import com.velnetec.ride.bean.StationsBean;
import com.velnetec.ride.bean.VmobBean;

import java.util.HashMap;
import java.util.List;

public interface CrossCityFragmentContract {
    interface Presenter extends BasePresenter<CrossCityFragmentContract.View>{
        /**
         * Its result type is VmobBean, received by showSucessVmobData.
         */
        void getVmob(HashMap<String, String> params);
        void getStations(HashMap<String, String> params);
        void getRecentTrip(HashMap<String, String> params);
        void getAdTop(HashMap<String, String> params);
        void getAdBottom(HashMap<String, String> params);
        void getHotsTrip(HashMap<String, String> params);
        /**
         * Its result is a list of OrderRuningBean, received by showSucessOrderRuningData with a
         * total.
         */
        void getOrderRuning(HashMap<String, String> params);
        void orderCancel(HashMap<String, String> params);
        void orderPay(HashMap<String, String> params);
        void debugMoneyFinish(HashMap<String, String> params);
        void getBanner(HashMap<String, String> params);
    }
    interface View extends BaseView{
        /**
         * The only list method here without the Sucess prefix; it carries the station results.
         */
        void showSuccessData(List<StationsBean> data, long total);
        void showSucessVmobData(VmobBean data);
        /**
         * Recent trips and hot trips share the RecentTrip element type but arrive through separate
         * methods, so the View can tell the two lists apart.
         */
        void showSucessRecentTripData(List<RecentTrip> data, long total);
        void showSucessHotsTripData(List<RecentTrip> data, long total);
        void showErrorData(String msg);
        void showSucessAdTopData(List<BannerBean> data, long total);
        void showSucessAdBottomData(List<BannerBean> data, long total);
        void showSucessOrderRuningData(List<OrderRuningBean> data, long total);
        void showSucessOrderCancelData(String data);
        /**
         * Order payment returns an OrderPlayBean, while order cancel and debugMoneyFinish return
         * only a String.
         */
        void showSucessOrderPayData(OrderPlayBean bean);
        void showSucessDebugMoney(String data);
        void showSucessBannerData(List<BannerBean> data, long total);
    }
}
