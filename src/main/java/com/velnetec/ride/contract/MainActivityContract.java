/*
 * Declares the widest contract in this package: a Presenter with twelve request methods, each
 * taking a string-to-string map, and a View with sixteen methods that accept results. Results come
 * in four shapes: a single bean, a plain String, a bean list with a long total, or a bean list
 * with no total. The two interfaces are bound only through BasePresenter's View type parameter, so
 * a presenter written for this contract can reach just these View methods.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.AMapKeyBean;
import com.velnetec.ride.bean.DriverRedBean;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.SystemModuleBean;
import com.velnetec.ride.bean.UnreadNotifyMessageBean;

import java.util.HashMap;
import java.util.List;

public interface MainActivityContract {

    interface View extends BaseView {
        void showSuccessMeData(MyDataBean dataBean);

        void showSuccessDetail(OrderDetailBean dataBean);

        void showSuccessErrorData(String dataBean);

        void showSuccessData(String dataBean);

        void showErrorData(String dataBean);

        /**
         * Takes a bare list with no total count, unlike the list-with-count methods below.
         */
        void showSucessSystemModule(List<SystemModuleBean> sortBeans);

        void showSuccessErrorSystemModuleData(String dataBean);

        void showSuccessPingAn(PingAnBean dataBean);

        /**
         * The long total is separate from the list, so an empty list may still come with a nonzero
         * total.
         */
        void showSucessDriverRedData(List<DriverRedBean> receiveBeans, long totalCounts);

        void showSuccessOpenRed(String dataBean);

        void showSuccessAMapKeyData(AMapKeyBean dataBean);

        void showErrorAMapKeyMessageData(String dataBean);

        void showSuccessModifyPlau(String dataBean);

        void showSuccessReadNotifyMessage(String dataBean);

        /**
         * Like the system module method, takes a list without any total count.
         */
        void showSuccessUnreadNotifyMessage(List<UnreadNotifyMessageBean> unreadNotifyMessageBeans);

        void showSuccessSubmoneyData(String dataBean);


    }

    interface Presenter extends BasePresenter<View> {
        void getMeData(HashMap<String, String> params);

        void getOrderDetail(HashMap<String, String> params);

        void getPingAn(HashMap<String, String> params);

        void getSystemModule(HashMap<String, String> params);

        void getDrvierRed(HashMap<String, String> params);

        void openRed(HashMap<String, String> params);

        void submitMoney(HashMap<String, String> params);

        /**
         * Takes the same string map as the other requests, so any extra fields must be put into
         * the map as strings.
         */
        void binWX(HashMap<String, String> params);

        void getAMapKey(HashMap<String, String> params);

        void modifyMoneyPlay(HashMap<String, String> params);

        void readNotifyMessage(HashMap<String, String> params);//未读消息已读接口

        void unreadNotifyMessage(HashMap<String, String> params);//获取
    }
}
