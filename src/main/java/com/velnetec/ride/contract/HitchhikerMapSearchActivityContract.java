/*
 * MVP contract for the hitchhiker map search. getRecommendAddress and baseUrl each take a String
 * map, and the View receives either a String, a recommended-address list with a total, or an error
 * message.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.RecommendAddressBean;

import java.util.HashMap;
import java.util.List;

public interface HitchhikerMapSearchActivityContract {
    interface Presenter extends BasePresenter<HitchhikerMapSearchActivityContract.View>{
        void getRecommendAddress(HashMap<String, String> params);
        void baseUrl(HashMap<String, String> params);
    }
    interface View extends BaseView{
        /**
         * Overloaded with the next method; Java picks between them by argument types, a single
         * String versus a list and a long.
         */
        void showSuccessData(String data);
        void showSuccessData(List<RecommendAddressBean> data, long total);
        void showErrorData(String msg);
    }
}
