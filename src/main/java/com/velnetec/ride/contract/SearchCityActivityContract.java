/*
 * Declares a single request, getStations, that takes a string map. The view receives a list of
 * StationsBean plus a long count, or an error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.StationsBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 选择城市
 */
public interface SearchCityActivityContract {
    interface View extends BaseView {
        void showSuccessData(List<StationsBean> stationsBeanList,long count);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SearchCityActivityContract.View> {
        void  getStations(HashMap<String,String> map);
    }
}
