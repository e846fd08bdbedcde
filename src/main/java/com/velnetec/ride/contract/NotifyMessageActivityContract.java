/*
 * Pairs five Presenter requests, each taking a string map, with a View that accepts message lists
 * with their totals or String results. First-page and next-page lists arrive through separate
 * methods of the same signature, so the method chosen tells a view whether to replace or extend
 * its list.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.NotifyMessage;

import java.util.HashMap;
import java.util.List;

public interface NotifyMessageActivityContract {

    interface View extends BaseView {
        /**
         * The long total is separate from the list; a list of 20 may come with a total of 45.
         */
        void showNotifyMessageData(List<NotifyMessage> dataBeans, long totalCounts);

        void showNotifyMessageNextPageData(List<NotifyMessage> dataBeans, long totalCounts);

        void showSuccessClearMessage(String data);

        void showErrorData(String dataBean);

        /**
         * Read and unread results each have their own String method.
         */
        void showReadMessage(String dataBean);

        void showUnReadMessage(String dataBean);

    }

    interface Presenter extends BasePresenter<View> {
        void getNotifyMessage(HashMap<String, String> params);

        void getNotifyMessageNextList(HashMap<String, String> params);

        void clearNotifyMessage(HashMap<String, String> params);

        void readNotifyMessage(HashMap<String, String> params);//未读消息已读接口

        void unreadNotifyMessage(HashMap<String, String> params);//获取

    }

}
