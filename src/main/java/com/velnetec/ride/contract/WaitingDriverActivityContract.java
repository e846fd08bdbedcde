/*
 * Declares the contract for a driver-side waiting-trip screen. The presenter requests an order
 * list, order detail, paged nearby SFNearbyDriverBean lists, UpCar and DownCar actions, finishing,
 * cancellation, time edits, Vmob and a top ad, each with a string map. The view has one callback
 * per result. List results come paired with a long count, and action results are delivered as
 * Strings.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.OrderDetailDriverBean;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.WaitingDriverOrderListBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 待出行(司机)页面
 */
public interface WaitingDriverActivityContract {
    interface View extends BaseView {
        void showSuccessDriverOrderList(List<WaitingDriverOrderListBean> waitingDriverOrderListBeans, long size);
        void showSuccessOrderDetailData(OrderDetailDriverBean orderDriverDetailBean);
        /**
         * This is named as a cancel result, as is showSuccessDriverCancel. The presenter offers
         * both getSFOrderDriverCancel and getSFDriverCandcel, so implementers should keep the two
         * callbacks distinct.
         */
        void showSuccessOrderCancel(String data);

        /**
         * The first and later pages of the nearby list use separate callbacks, and each page
         * brings its own long count.
         */
        void showSuccessNearbyData(List<SFNearbyDriverBean> sfNearbyDriverBeanList, long count);
        void showSuccessNearbyNextPageData(List<SFNearbyDriverBean> sfNearbyDriverBeans, long count);

        void showSucesssetDriverUpCar(String data);
        void showSucesssetDriverDownCar(String data);
        void showSucesssetOrderFinish(String data);
        void showSucessEditTimeData(String data);
        void showSuccessDriverCancel(String data);


        void showSucessVmobData(VmobBean vmobBean);
        void showSucessAdTopData(List<BannerBean> list,long count);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<WaitingDriverActivityContract.View> {
        void getDriverOrderList(HashMap<String,String> map);
        void getOrderDriverDetail(HashMap<String,String> map);
        void getSFOrderDriverCancel(HashMap<String,String> map);
        void getSFDriverNearby(HashMap<String,String> map);
        void getSFDriverNextPageNearby(HashMap<String,String> map);
        void setDriverUpCar(HashMap<String,String> map);
        void setDriverDownCar(HashMap<String,String> map);
        void setOrderFinish(HashMap<String,String> map);
        void getSFDriverCandcel (HashMap<String,String> map);
        void getSFDriverEditTime (HashMap<String,String> map);

        void getVmob(HashMap<String,String> map);
        void getAdTop(HashMap<String,String> map);
    }
}
