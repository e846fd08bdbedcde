/*
 * Declares the view and presenter for a paged SFNearbyBean list plus a HomeDataBean lookup. List
 * results arrive as a List with a separate long count, split into first-page and next-page
 * callbacks.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFNearbyBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 附近司机页面
 */
public interface SFNearbyDriverActivityContract {
    interface View extends BaseView {
        void showSuccessData(List<SFNearbyBean> sfNearbyBeanList, long count);
        void showSuccessNextPageData(List<SFNearbyBean> sfNearbyBeans, long count);
        void showSuccessHomeData(HomeDataBean homeDataBean);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SFNearbyDriverActivityContract.View> {
        void getSFNearby(HashMap<String,String> map);
        void getSFNearbyNextPage(HashMap<String,String> map);
        /**
         * Unlike the two paged requests, this one matches showSuccessHomeData by result type
         * rather than the list callbacks.
         */
        void getHomeData(HashMap<String,String> map);
    }
}
