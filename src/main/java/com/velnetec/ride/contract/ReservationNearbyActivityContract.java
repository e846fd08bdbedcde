/*
 * Pairs five Presenter requests, each taking a string map, with a View that accepts a SuccessBean,
 * an OrderPlayBean, a coupon list with its total, an SFOrderMoneyBean, or String results.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;

import java.util.HashMap;
import java.util.List;

public interface ReservationNearbyActivityContract {

    interface View extends BaseView {
        void showSuccessData(SuccessBean dataBean);

        void showErrorData(String dataBean);

        void showSucessPlayData(OrderPlayBean dataBean);

        /**
         * The price change result is a bare String, while the play result above takes an
         * OrderPlayBean.
         */
        void showSucessDebugMoney(String dataBean);

        /**
         * The long total travels beside the list and need not match its size.
         */
        void showSuccessOrderCouponList(List<ReservationSouponBean> dataBeans, long totalCounts);

        void showSuccessSFMoneyData(SFOrderMoneyBean dataBean);

    }

    interface Presenter extends BasePresenter<View> {
        void getSFCreate(HashMap<String, String> params);

        void passengerInviteRoute(HashMap<String, String> params);//继续播送订单信息

        void debugMoneyFinish(HashMap<String, String> params);//提交调价

        void getOrderCouponList(HashMap<String, String> params);//获取优惠券

        void getSFOrderMoney(HashMap<String, String> params);//获取快车费用
    }

}
