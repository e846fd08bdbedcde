/*
 * Pairs four Presenter requests, each taking a string map, with a View that accepts a SuccessBean,
 * a coupon list with its total, or one of two fee bean types, plus a String failure.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.RHOrderMoneyBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;

import java.util.HashMap;
import java.util.List;

public interface ReservationActivityContract {

    interface View extends BaseView {

        void showSuccessData(SuccessBean dataBean);

        void showErrorData(String dataBean);

        void showSuccessOrderCouponList(List<ReservationSouponBean> dataBeans, long totalCounts);

        /**
         * The two fee requests return different beans, SFOrderMoneyBean here and RHOrderMoneyBean
         * below, so each needs its own method.
         */
        void showSuccessSFMoneyData(SFOrderMoneyBean dataBeans);

        void showSuccessRHMoneyData(RHOrderMoneyBean dataBeans);

    }

    interface Presenter extends BasePresenter<View> {
        void getSFCreate(HashMap<String, String> params);

        void getOrderCouponList(HashMap<String, String> params);//获取优惠券

        void getSFOrderMoney(HashMap<String, String> params);//获取费用

        void getRHOrderMoney(HashMap<String, String> params);//获取费用
    }

}
