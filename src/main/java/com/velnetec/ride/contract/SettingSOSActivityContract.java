/*
 * Declares one presenter request, settingSOS, which takes a string map. The view receives its
 * outcome as a String on success or as a message on error.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;

import java.util.HashMap;

/**
 * Description: SOS设置页面
 */
public interface SettingSOSActivityContract {
    interface View extends BaseView {
        void showSuccessData(String data);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SettingSOSActivityContract.View> {
        void  settingSOS(HashMap<String, String> map);
    }
}
