/*
 * Pairs four list requests, a plain pair and an SF pair each with a next-page variant, with four
 * View methods that all take an OrderListBean and one failure method.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.OrderListBean;

import java.util.HashMap;

public interface OrderListActivityContract {

    interface View extends BaseView {
        void showSuccessData(OrderListBean dataBeans);

        void showSuccessNextPageData(OrderListBean dataBeans);

        /**
         * Takes the same bean type as the plain methods above, so only the method called marks a
         * result as SF.
         */
        void showSuccessSFData(OrderListBean dataBeans);

        void showSuccessSFNextPageData(OrderListBean dataBeans);

        void showErrorData(String dataBean);

    }

    interface Presenter extends BasePresenter<View> {
        void orderList(HashMap<String, String> params);

        void orderListNextPage(HashMap<String, String> params);

        void orderSFList(HashMap<String, String> params);

        void orderSFListNextPage(HashMap<String, String> params);

    }

}
