/*
 * Pairs a Presenter with three requests, each taking a string map, and a View that accepts a
 * running list with its total, a VmobBean, or String results, bound through BasePresenter.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.VmobBean;

import java.util.HashMap;
import java.util.List;

public interface MapDriverInviteActivityContract {

    interface View extends BaseView {
        /**
         * The long total is passed beside the list and need not match its size.
         */
        void showSuccessData(List<SFOrderDriverRuningBean> receiveBeans, long totalCounts);


        void showSucessVmobData(VmobBean receiveBeans);


        void showSucessSFAcceptData(String receiveBeans);

        /**
         * The only failure method here, so failures from any of the three requests share it.
         */
        void showErrorData(String dataBean);


    }

    interface Presenter extends BasePresenter<View> {
        void getSFOrderDrivierRunningList(HashMap<String, String> params);

        void getVmob(HashMap<String, String> params);

        void getSFAccept(HashMap<String, String> params);

    }
}
