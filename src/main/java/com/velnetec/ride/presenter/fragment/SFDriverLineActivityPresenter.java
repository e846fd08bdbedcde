/*
 * Saves and loads a driver line through SFDriverLineContract. getSaveDriverLine opens its own wait
 * dialog before the request and closes it when the String result or the error arrives.
 * getDriverLine repeats the raw-code handling of SFDriveFragmentPresenter.getDriverLine and only
 * closes a dialog that was opened elsewhere.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.DriverLineBean;
import com.velnetec.ride.contract.SFDriverLineContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;

import javax.inject.Inject;

public class SFDriverLineActivityPresenter extends RxPresenter<SFDriverLineContract.View> implements SFDriverLineContract.Presenter {
    @Inject
    public SFDriverLineActivityPresenter() {
    }

    @Override
    public void getSaveDriverLine(HashMap<String, String> map) {
        // Shown before the request starts, so that either callback below closes a dialog that is
        // already open.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSaveDriverLine(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        ToastUtil.showToast(msg);
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getDriverLine(HashMap<String, String> map) {
        // Code 0 passes the bean to showSuccessDriverListData. Any non-zero code shows the fixed
        // failure message. A failed request only closes the dialog, with no message.
        addSubscribe(apis.getDriverLine(map).compose(RxUtil.<DriverLineBean>rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<DriverLineBean>() {
                    @Override
                    public void onNext(DriverLineBean orderListBean) {

                        mView.closeWaiteDialog();
                        if (orderListBean.getCode() == 0) {
                            mView.showSuccessDriverListData(orderListBean);
                        } else {
                            mView.showErrorData("加载失败...");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.closeWaiteDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
