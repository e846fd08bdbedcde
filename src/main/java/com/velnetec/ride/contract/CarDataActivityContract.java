/*
 * MVP contract with one request, getCarData, whose result arrives as a CarDataBean list plus a
 * long total. This contract declares no error method of its own.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.CarDataBean;

import java.util.HashMap;
import java.util.List;

public interface CarDataActivityContract {
    interface Presenter extends BasePresenter<CarDataActivityContract.View>{
        void getCarData(HashMap<String, String> params);
    }
    interface View extends BaseView{
        void showSuccessCarData(List<CarDataBean> list, long total);
    }
}
