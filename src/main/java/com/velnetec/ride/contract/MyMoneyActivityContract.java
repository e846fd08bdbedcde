/*
 * Pairs two list requests with View methods that accept a MyMoneyBean, one for the first page and
 * one for each later page, plus a failure method.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.MyMoneyBean;

import java.util.HashMap;

public interface MyMoneyActivityContract {

    interface View extends BaseView {
        void showSuccessMeData(MyMoneyBean dataBean);

        /**
         * Has the same signature as the first-page method, so which page arrived is conveyed by
         * which method is called.
         */
        void showSuccessNextPageMeData(MyMoneyBean dataBean);

        void showErrorData(String dataBean);


    }

    interface Presenter extends BasePresenter<View> {
        void getMeMoneyList(HashMap<String, String> params);

        void getMeMoneyNextList(HashMap<String, String> params);

    }
}
