/*
 * Declares a contract with two lookups: station detail, which returns one StationsDetailBean, and
 * history, which returns a list with a long count. Both presenter requests take string maps.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.HistoryStationBean;
import com.velnetec.ride.bean.StationsDetailBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 搜索地址
 */
public interface SearchAdressActivityContract {
    interface View extends BaseView {
        void showSuccessData(StationsDetailBean stationsDetailBean);
        /**
         * The long count travels beside the list, and nothing here ties it to the list's size.
         */
        void showSuccessHistoryStation(List<HistoryStationBean> historyStationBeanList,long count);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SearchAdressActivityContract.View> {
        void  getStationDetails(HashMap<String,String> map);
        void  getHistoryStation(HashMap<String,String> map);
    }
}
