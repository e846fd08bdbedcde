/*
 * MVP contract covering binMob, binWXMob and captcha requests. The View declares separate methods
 * for a LoginActivityBean result, a CaptchaBean result and an error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.bean.LoginActivityBean;

import java.util.HashMap;

public interface BindMobActivityContract {
    /**
     * BindMobActivityContract.View is the same type as the nested View below; the qualified name
     * changes nothing.
     */
    interface Presenter extends BasePresenter<BindMobActivityContract.View>{
        void binMob(HashMap<String, String> params);
        void binWXMob(HashMap<String, String> params);
        void captcha(HashMap<String, String> params);
    }
    interface View extends BaseView{
        void showSuccessData(LoginActivityBean bean);
        void showErrorData(String msg);
        void showCaptchaData(CaptchaBean bean);
    }
}
