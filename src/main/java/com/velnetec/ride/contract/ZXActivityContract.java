/*
 * Declares a single sharedGins request that takes a string map. The view has only a String success
 * callback and no error callback.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;

import java.util.HashMap;

public interface ZXActivityContract {
    interface View extends BaseView {
        void showSuccessData(String data);
    }
    interface Presenter extends BasePresenter<ZXActivityContract.View> {
        void  sharedGins(HashMap<String,String> map);

    }
}
