/*
 * Declares the contract for a paged list of SFNearbyDriverBean items and a driver home data
 * lookup. Its presenter methods take string maps and return void.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFNearbyDriverBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 司机端 附近乘客页面
 */
public interface SFNearbyPassengerActivityContract {
    interface View extends BaseView {
        /**
         * The parameter names mention passengers, but the element type is SFNearbyDriverBean, the
         * same bean that WaitingDriverActivityContract's nearby callbacks receive.
         */
        void showSuccessNearbyData(List<SFNearbyDriverBean>  nearbyPassengerBeanList, long count);
        void showSuccessNearbyNextPageData(List<SFNearbyDriverBean> nearbyPassengerBeans, long count);
        void showSuccessDriverHomeData(HomeDataBean homeDataBean);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SFNearbyPassengerActivityContract.View> {
        void getSFDriverNearby(HashMap<String,String> map);
        void getSFDriverNextPageNearby(HashMap<String,String> map);
        void getDrvierHomeData(HashMap<String,String> map);
    }
}
