/*
 * Pairs a first-page and a next-page request with View methods that take UUOrderBean lists and a
 * long total, plus a failure method.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.UUOrderBean;

import java.util.HashMap;
import java.util.List;

public interface OrderListUUActivityContract {

    interface View extends BaseView {
        void showSuccessData(List<UUOrderBean> dataBeans, long totalCounts);

        /**
         * Has the same signature as the first-page method, so the method called is what marks a
         * later page.
         */
        void showSuccessNextPageData(List<UUOrderBean> dataBeans, long totalCounts);

        void showErrorData(String dataBean);

    }

    interface Presenter extends BasePresenter<View> {
        void getUUOrderList(HashMap<String, String> params);

        void getUUOrderListNextPage(HashMap<String, String> params);

    }

}
