/*
 * Declares a paged TixianBean list contract. getTixianList and getTixianNextPageList take string
 * maps, and the view has separate first-page and next-page callbacks, each given a whole
 * TixianBean rather than a list.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;
import com.velnetec.ride.bean.TixianBean;

import java.util.HashMap;

/**
 * Description: 提现列表
 */
public interface TiXianListActivityContract {
    interface View extends BaseView {
        void showSuccessPageData(TixianBean tixianBean);
        void showSuccessNextPageData(TixianBean tixianBean);
        void showErrorData(String msg);
    }
    interface Presenter extends BasePresenter<TiXianListActivityContract.View> {
        void getTixianList(HashMap<String,String> map);
       void getTixianNextPageList(HashMap<String,String> map);
    }
}
