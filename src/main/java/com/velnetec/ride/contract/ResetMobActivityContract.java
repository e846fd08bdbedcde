/*
 * Pairs a reset request and a captcha request, each taking a string map, with a View that accepts
 * a String on success or failure, or a CaptchaBean.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.CaptchaBean;

import java.util.HashMap;

public interface ResetMobActivityContract {

    interface View extends BaseView {
        void showSuccessData(String dataBean);

        void showErrorData(String dataBean);

        void showCaptchaData(CaptchaBean receiveBeans);


    }

    interface Presenter extends BasePresenter<View> {
        void resetMob(HashMap<String, String> params);

        void captcha(HashMap<String, String> params);
    }
}
