/*
 * Pairs a Presenter with seven request methods, each taking a map of string keys to string values,
 * with a View whose methods accept results as beans, string lists or plain strings.
 * Implementations of the two interfaces are linked only by BasePresenter's View type parameter.
 * Several View methods take a String where others take a bean, so the same parameter name dataBean
 * can carry either kind of value.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.PriceBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.UserTicketBean;

import java.util.HashMap;
import java.util.List;

public interface LineConfigActivityContract {

    interface View extends BaseView {
        void showErrorOrderStrokeData(String dataBean);

        /**
         * The long count travels apart from the list, so it can differ from the list size; for
         * example, a list of 10 strings with a count of 35.
         */
        void showSuccessData(List<String> dataBeans, long totalCounts);

        void showErrorData(String dataBean);

        void showSuccessOrderCouponList(List<ReservationSouponBean> dataBeans, long totalCounts);

        void showSuccessUserTicketData(List<UserTicketBean> dataBeans, long totalCounts);

        void showPriceData(PriceBean dataBean);

        void showSucessDebugMoney(String dataBean);

        /**
         * Success and failure for the same plan step are separate methods: one takes an
         * OrderPlayBean and the other only a String.
         */
        void showSuccessOrderPlanData(OrderPlayBean dataBean);

        void showErrorOrderPlanData(String dataBean);

    }

    interface Presenter extends BasePresenter<View> {
        void getLineConfig(HashMap<String, String> params);

        void order_stroke(HashMap<String, String> params);

        void getOrderCouponList(HashMap<String, String> params);//获取优惠券

        void getUserTicket(HashMap<String, String> params);//获取套餐

        void getPrice(HashMap<String, String> params);//获取套餐价格

        void debugMoneyFinish(HashMap<String, String> params);//调价

        void order_plan(HashMap<String, String> params);//发布订单

    }
}
