/*
 * MVP contract for a paged coupon list. The first load and the next-page load each have their own
 * Presenter method and their own View method, plus an error message method.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.CouponBean;

import java.util.HashMap;

public interface CouponActivityContract {
    interface Presenter extends BasePresenter<CouponActivityContract.View>{
        void getCouponList(HashMap<String, String> params);
        /**
         * Kept apart from getCouponList so results arrive at showSuccessNextPageCoupon and can be
         * appended rather than replacing the list.
         */
        void getCouponNextPageList(HashMap<String, String> params);
    }
    interface View extends BaseView{
        void showErrorData(String msg);
        void showSuccessCoupon(CouponBean bean);
        void showSuccessNextPageCoupon(CouponBean bean);


    }

}
