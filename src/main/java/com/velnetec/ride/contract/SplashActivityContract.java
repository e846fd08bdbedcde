/*
 * Declares a single banner request that takes a string map. The view gets a list of BannerBean
 * items with a long count, or an error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BannerBean;

import java.util.HashMap;
import java.util.List;

/**
 * Description: 启动页页面
 */
public interface SplashActivityContract {
    interface View extends BaseView {
        void showSucessBannerData(List<BannerBean> list,long count);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SplashActivityContract.View> {
        void getBanner(HashMap<String,String> map);
    }
}
