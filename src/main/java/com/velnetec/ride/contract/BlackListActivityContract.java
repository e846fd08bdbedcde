/*
 * MVP contract for a paged blacklist. It covers a first-page load, a next-page load and a removal,
 * with separate View methods for the first page and for later pages.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.BlacklistBean;

import java.util.HashMap;

public interface BlackListActivityContract {
    interface Presenter extends BasePresenter<BlackListActivityContract.View>{
        void getBlacklist(HashMap<String, String> params);
        void setBlackRemove(HashMap<String, String> params);
        void getBlackNextList(HashMap<String, String> params);

    }
    interface View extends BaseView{
        void showSuccessData(BlacklistBean bean);
        /**
         * Receives only a String id rather than a refreshed list, so the View updates its own
         * displayed list.
         */
        void showSuccessRmove(String id);
        void showErrorData(String msg);
        void showSuccessNextPageData(BlacklistBean bean);
    }
}
