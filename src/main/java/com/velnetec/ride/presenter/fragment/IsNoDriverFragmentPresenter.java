/*
 * Runs two requests for a fragment through IsNoDriverContract, each built from the caller's map.
 * Both hand their parsed bean to the view's showSuccessMeData and close the wait dialog after
 * success or failure. The two failure paths differ in what the view is told.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.contract.IsNoDriverContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class IsNoDriverFragmentPresenter extends RxPresenter<IsNoDriverContract.View> implements IsNoDriverContract.Presenter {
    @Inject
    public IsNoDriverFragmentPresenter() {
    }

    @Override
    public void getPingAn(HashMap<String, String> map) {
        // Success passes the bean to showSuccessMeData. On failure the message is toasted and also
        // passed to showSuccessErrorData before the dialog closes.
        addSubscribe(apis.getPingAn(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<PingAnBean>(this) {

                    @Override
                    protected void onAnalysisNext(PingAnBean data) {
                        mView.showSuccessMeData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        ToastUtil.showToast(msg);
                        mView.showSuccessErrorData(msg);
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getMeData(HashMap<String, String> map) {
        // A MyDataBean goes to showSuccessMeData. Unlike the request above, a failure here only
        // toasts the message and closes the dialog; the view gets no error callback.
        addSubscribe(apis.getMeData(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<MyDataBean>(this) {

                    @Override
                    protected void onAnalysisNext(MyDataBean data) {
                        mView.showSuccessMeData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        ToastUtil.showToast(msg);
                        mView.closeWaiteDialog();
                    }
                }));
    }
}
