/*
 * Declares the view callbacks and presenter requests for a paged OrderListBean list. Presenter
 * methods take string maps and return nothing, and the view has separate callbacks for the first
 * page, a next page and an error.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.OrderListBean;

import java.util.HashMap;

/**
 * Description: 行程页面
 */
public interface RouteListActivityContract {
    interface View extends BaseView {
        void showSuccessData(OrderListBean orderListBean);
        void showSuccessNextPageData(OrderListBean orderListBean);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<RouteListActivityContract.View> {
        void getDriverRouteList(HashMap<String,String> map);
        void getDriverRouteNextList(HashMap<String,String> map);
    }
}
