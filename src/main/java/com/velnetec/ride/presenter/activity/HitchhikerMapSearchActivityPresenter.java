/*
 * Issues two requests for the map search view. baseUrl passes a string reply to showSuccessData,
 * and getRecommendAddress loads a list of RecommendAddressBean through ResultListSubscriber, which
 * also supplies a long time value. Both requests subscribe through addSubscribe with RxUtil's
 * scheduler transformer, and both close the waiting dialog on success and on failure.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.RecommendAddressBean;
import com.velnetec.ride.contract.HitchhikerMapSearchActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class HitchhikerMapSearchActivityPresenter extends RxPresenter<HitchhikerMapSearchActivityContract.View> implements HitchhikerMapSearchActivityContract.Presenter {

    @Inject
    public HitchhikerMapSearchActivityPresenter() {

    }


    @Override
    public void baseUrl(HashMap<String, String> params) {
        addSubscribe(apis.baseUrl(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultSubscriber<String>(this) {



            @Override
            protected void onAnalysisNext(String data) {
                mView.showSuccessData(data);
                mView.closeWaiteDialog();
            }

            @Override
            protected void onErrorNext(String message) {
                // Failure here is silent apart from closing the dialog: there is no toast and no
                // view error callback.
                mView.closeWaiteDialog();
            }
        }));
    }
    @Override
    public void getRecommendAddress(HashMap<String, String> params) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getRecommendAddress(params).compose(RxUtil.rxSchedulerHelper()).subscribeWith(new ResultListSubscriber<RecommendAddressBean>(this) {



            @Override
            protected void onAnalysisNext(List<RecommendAddressBean> data,long time) {
                mView.closeWaiteDialog();
                mView.showSuccessData(data,time);
            }

            @Override
            protected void onErrorNext(String message) {
                // Failure is reported three ways: the dialog closes, the view gets the message
                // through showErrorData, and a toast shows it.
                mView.closeWaiteDialog();
                mView.showErrorData(message);
                ToastUtil.showToast(message);
            }
        }));
    }



}
