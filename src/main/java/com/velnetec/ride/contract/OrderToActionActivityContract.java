/*
 * Pairs nine Presenter requests, each taking a string-to-string map, with a View whose methods
 * accept lists with totals, single beans, or a String failure. Both nearby SF results and
 * near-driver results have separate first-page and next-page methods of the same signature. Two
 * View methods take a SuccessBean, so the method called, not the bean type, tells the results
 * apart.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SFOrderMoneyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.ZXRoutesBean;

import java.util.HashMap;
import java.util.List;

public interface OrderToActionActivityContract {

    interface View extends BaseView {
        /**
         * The long total travels beside the list, so a list of 10 may come with a total of 42.
         */
        void showSuccessSFNearbyData(List<SFNearbyBean> dataBeans, long totalCounts);

        void showSuccessData(SuccessBean dataBean);

        void showErrorData(String dataBean);

        void showSuccessNearDriverByData(List<NearDriverBean> dataBeans, long totalCounts);

        void showSuccessNextPageSFNearbyData(List<SFNearbyBean> dataBeans, long totalCounts);

        void showSuccessNextPageNearDriverByData(List<NearDriverBean> dataBeans, long totalCounts);

        /**
         * Takes the same SuccessBean as the general success method above; only the method name
         * separates them.
         */
        void showSuccessNoOrder(SuccessBean dataBean);

        /**
         * The coupon list also carries a total count, unlike the single-bean fee results below.
         */
        void showSuccessOrderCouponList(List<ReservationSouponBean> dataBeans, long totalCounts);

        /**
         * Fee results come in two bean types: SFOrderMoneyBean here and ZXRoutesBean below.
         */
        void showSuccessSFMoneyData(SFOrderMoneyBean dataBeans);

        void showSuccessZXRoutesData(ZXRoutesBean dataBeans);

    }

    interface Presenter extends BasePresenter<View> {
        void getSFNearby(HashMap<String, String> params);

        /**
         * Has a separate next-page request below with the same map parameter.
         */
        void getNearDriverBy(HashMap<String, String> params);

        void getNearDriverByNextPage(HashMap<String, String> params);

        void getNoOrder(HashMap<String, String> params);

        void getSFCreate(HashMap<String, String> params);

        void getSFNearbyNextPage(HashMap<String, String> params);

        void getOrderCouponList(HashMap<String, String> params);//获取优惠券

        void getSFOrderMoney(HashMap<String, String> params);//获取快车费用

        void getZXRoutes(HashMap<String, String> params);//获取专线费用
    }

}
