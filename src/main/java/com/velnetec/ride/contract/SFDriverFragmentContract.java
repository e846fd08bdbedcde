/*
 * Declares the contract for the driver-section screen. The presenter's eight request methods each
 * take a string-keyed map and return void, and the view exposes typed success callbacks plus one
 * error callback. Four of the list callbacks pass a List together with a long count. The home,
 * line and address-state results arrive as single beans, and the openRed result arrives as a
 * String.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.AdressStateBean;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.DriverLineBean;
import com.velnetec.ride.bean.DriverRedBean;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.ZXOrderRunningBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 司机板块页面
 */
public interface SFDriverFragmentContract {
    interface View extends BaseView {
        /**
         * The long count comes alongside the list rather than being derived from it here, so a
         * view should not assume it equals list.size().
         */
        void showSucessBannersData(List<BannerBeans> list, long count);
        void showSucessDriverRedData(List<DriverRedBean> driverRedBeanList, long count);
        void showSuccessData(List<SFOrderDriverRuningBean> sfOrderDriverRuningBeans, long count);
        void showSuccessZXOrderRunningList(List<ZXOrderRunningBean> list, long count);
        void showSuccessHomeData(HomeDataBean homeDataBean);
        void showSuccessDriverListData(DriverLineBean driverLineBean);
        void showSuccessAddressStateData(AdressStateBean adressStateBean);
        void showSuccessOpenRed(String data);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SFDriverFragmentContract.View> {
        void getBanners(HashMap<String,String> map);
        void getDrvierRed(HashMap<String,String> map);
        void getSFOrderDrivierRunningList(HashMap<String,String> map);
        void getZXOrderRunningList(HashMap<String,String> map);
        void getDrvierHomeData(HashMap<String,String> map);
        void getDriverLine(HashMap<String,String> map);
        void getAdressState(HashMap<String,String> map);
        void openRed(HashMap<String,String> map);
    }
}
