/*
 * Pairs a view with a presenter for a paged RouteZXListBean list. getZXOrderList and
 * getZXOrderNextList both take string maps and return nothing, and the view has first-page,
 * next-page and error callbacks.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.RouteZXListBean;

import java.util.HashMap;

/**
 * Description: 包车行程列表
 */
public interface RouteZXFragmentContract {
    interface View extends BaseView {
        void showSuccessData(RouteZXListBean bean);
        void showSuccessNextPageData(RouteZXListBean bean);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<RouteZXFragmentContract.View> {
        void getZXOrderList(HashMap<String,String> map);
        void getZXOrderNextList(HashMap<String,String> map);
    }
}
