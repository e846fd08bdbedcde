/*
 * Pairs five Presenter requests, each taking a string map, with a View that accepts SuccessBean,
 * SystemConfigBean or ActivityNow results, plus a String failure.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.ActivityNow;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.SystemConfigBean;

import java.util.HashMap;

public interface ReservationDriverActivityContract {

    interface View extends BaseView {

        /**
         * Create and invite results both take a SuccessBean, so the method called is what tells
         * them apart.
         */
        void showSuccessData(SuccessBean dataBean);

        void showErrorData(String dataBean);

        void showSuccessInviteData(SuccessBean dataBean);

        void ShowSuccessSystemData(SystemConfigBean dataBean);

        void showSuccessActivityNowData(ActivityNow dataBean);

    }

    interface Presenter extends BasePresenter<View> {
        void getSFDriverCreate(HashMap<String, String> params);

        void getSFDriverInviteCreate(HashMap<String, String> params);//司机邀约授权

        /**
         * Has no View method of its own by name; any result must come through one of the methods
         * above.
         */
        void sharedGins(HashMap<String, String> params);//司机添加分享

        void getActivityNow(HashMap<String, String> params);//获取活动金额

        void getSystemConfig(HashMap<String, String> params);
    }

}
