/*
 * MVP contract with one request, sharedSubmit, whose result reaches the View as a url String or an
 * error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;

import java.util.HashMap;

public interface AgenWebFragmentContract {
    interface Presenter extends BasePresenter<View> {
        void sharedSubmit(HashMap<String, String> params);
    }

    interface View extends BaseView {
        void ShowSuccessData(String url);
        void showErrorData(String msg);
    }
}
