/*
 * Defines a View and Presenter pair; the Presenter's two request methods take string maps, and the
 * View is tied to it only through BasePresenter's type parameter.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.PingAnBean;

import java.util.HashMap;

public interface IsNoDriverContract {

    interface View extends BaseView {
        void showSuccessMeData(MyDataBean dataBean);

        /**
         * Overloads the method above by argument type, so the compiler picks one from the static
         * type; a bare null argument would be ambiguous and fail to compile.
         */
        void showSuccessMeData(PingAnBean pingAnBean);

        void showSuccessErrorData(String dataBean);


    }

    interface Presenter extends BasePresenter<View> {
        void getMeData(HashMap<String, String> params);
        void getPingAn(HashMap<String, String> params);

    }
}
