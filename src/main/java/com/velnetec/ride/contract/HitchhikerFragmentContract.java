/*
 * MVP contract for the hitchhiker home screen, with requests for home data, running orders, top
 * ads, banners and address state. The View declares one result method per request plus an error
 * message method. List results carry a long total.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.AdressStateBean;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFOrderRuningBean;

import java.util.HashMap;
import java.util.List;

public interface HitchhikerFragmentContract {
    interface Presenter extends BasePresenter<HitchhikerFragmentContract.View>{
        void getHomeData(HashMap<String, String> params);
        void getSFOrderRunningList(HashMap<String, String> params);
        void getAdTop(HashMap<String, String> params);
        void getBanners(HashMap<String, String> params);
        void getAdressState(HashMap<String, String> params);

    }
    interface View extends BaseView{
        void showSuccessHomeData(HomeDataBean data);
        /**
         * Receives the running-order list as SFOrderRuningBean elements, not the cross-city
         * OrderRuningBean type.
         */
        void showSuccessData(List<SFOrderRuningBean> data, long total);
        void showErrorData(String msg);
        /**
         * Top ads use BannerBean while showSucessBannersData uses the distinct BannerBeans type,
         * so the two results are not interchangeable.
         */
        void showSucessAdTopData(List<BannerBean> data, long total);
        void showSucessBannersData(List<BannerBeans> data, long total);

        /**
         * Single AdressStateBean result for the getAdressState request.
         */
        void showSuccessAddressStateData(AdressStateBean data);

    }
}
