/*
 * Declares one request, getJs, which takes a string map. The view receives its result as a String
 * on success or as a message on error.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;

import java.util.HashMap;

/**
 * Description: 网页页面
 */
public interface WebViewActivityContract {
    interface View extends BaseView {
        void showSuccessJSData(String data);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<WebViewActivityContract.View> {
        void getJs(HashMap<String,String> map);

    }
}
