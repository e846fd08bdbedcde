/*
 * Declares a single getStationRoutes request that takes a string map. The view receives a list of
 * TripPlanListBean with a long count, or an error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.TripPlanListBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description:出行方案
 */
public interface TripPlanListActivityContract {
    interface View extends BaseView {
        void showSuccessData(List<TripPlanListBean> bean, long count);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<TripPlanListActivityContract.View> {
        void getStationRoutes(HashMap<String,String> map);
    }
}
