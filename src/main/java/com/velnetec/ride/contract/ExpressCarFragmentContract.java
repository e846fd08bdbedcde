/*
 * MVP contract with one request, getExpressCarRunning. Its result is a list of
 * ExpressCarOrderRunning with a total, or an error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.ExpressCarOrderRunning;

import java.util.HashMap;
import java.util.List;

public interface ExpressCarFragmentContract {
    interface Presenter extends BasePresenter<ExpressCarFragmentContract.View> {
       void getExpressCarRunning(HashMap<String, String> params);


    }
    interface View extends BaseView{
        /**
         * The long total is passed alongside the list and may differ from the list size.
         */
        void showSuccessData(List<ExpressCarOrderRunning> data, long total);
        void showErrorData(String msg);

    }
}
