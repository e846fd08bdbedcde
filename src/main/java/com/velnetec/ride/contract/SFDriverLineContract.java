/*
 * Declares a driver line contract in which getSaveDriverLine and getDriverLine take string maps.
 * The view receives a plain String for the save result, a DriverLineBean for the line list, or an
 * error message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.DriverLineBean;

import java.util.HashMap;

/**
 * Description:司机端 行程页面
 */
public interface SFDriverLineContract {
    interface View extends BaseView {
        void showSuccessData(String data);
        void showSuccessDriverListData(DriverLineBean driverLineBean);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<SFDriverLineContract.View> {
        void getSaveDriverLine(HashMap<String,String> map);
        void getDriverLine(HashMap<String,String> map);
    }
}
