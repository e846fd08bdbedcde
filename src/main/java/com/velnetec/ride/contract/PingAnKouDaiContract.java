/*
 * Pairs seven Presenter requests, each taking a string map, with a View that accepts five bean
 * types, a banner list with its total, or String results. Both the PingAn data result and the
 * PingAn state result take a PingAnKouDaiBean, so the method called is what tells them apart. The
 * two interfaces are bound through BasePresenter's View type parameter.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.MyMoneyBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.PingAnKouDaiBean;

import java.util.HashMap;
import java.util.List;

public interface PingAnKouDaiContract {

    interface View extends BaseView {
        void showSuccessData(MyDataBean dataBean);

        /**
         * The long total is separate from the banner list and need not match its size.
         */
        void showSucessBannerData(List<BannerBean> receiveBeans, long totalCounts);

        void showErrorData(String dataBean);

        void showSuccessMeData(MyMoneyBean dataBean);

        void showSuccessPingAnUrl(PingAnBean dataBean);

        /**
         * Same signature as the state method below; the two differ only by name.
         */
        void ShowSuccessPingAnData(PingAnKouDaiBean dataBean);

        void ShowSuccessPingAnStateData(PingAnKouDaiBean dataBean);


        /**
         * Takes only a String, unlike the other PingAn results, which take beans.
         */
        void ShowSuccessunfreeze(String dataBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getMeData(HashMap<String, String> params);

        void getBanner(HashMap<String, String> params);

        void getMeMoneyList(HashMap<String, String> params);

        void getPingAn(HashMap<String, String> params);

        void unfreeze(HashMap<String, String> params);

        void getPingAnMoney(HashMap<String, String> params);

        void getPingAnMoneystate(HashMap<String, String> params);

    }
}
