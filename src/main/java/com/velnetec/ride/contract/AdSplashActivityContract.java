/*
 * MVP contract for the ad splash screen. The Presenter requests system configuration and banners,
 * each taking a String-to-String parameter map, and the View declares methods receiving a
 * SystemConfigBean, a banner list with a total, or an error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.SystemConfigBean;

import java.util.HashMap;
import java.util.List;

public interface AdSplashActivityContract {
    interface Presenter extends BasePresenter<View>{
        void getSystemConfig(HashMap<String, String> params);
        void getBanner(HashMap<String, String> params);

    }
    interface View extends BaseView{
        void showErrorBannerData(String msg);
        /**
         * Receives the banner list together with a separate long total, so the total need not
         * equal the list size.
         */
        void showSucessBannerData(List<BannerBean> data, long total);
        void ShowSuccessData(SystemConfigBean bean);
        void showErrorData(String msg);

    }
}
