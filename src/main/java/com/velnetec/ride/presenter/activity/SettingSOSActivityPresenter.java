/*
 * Submits the caller's key-value map through apis.settingSOS and reports the result to the view,
 * keeping a waiting dialog up while the request is pending.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.contract.SettingSOSActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class SettingSOSActivityPresenter extends RxPresenter<SettingSOSActivityContract.View> implements SettingSOSActivityContract.Presenter {
    @Inject
    public SettingSOSActivityPresenter() {
    }

    @Override
    public void settingSOS(HashMap<String, String> map) {
        // The dialog is shown before the request starts so that either callback has an open dialog
        // to close.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.settingSOS(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessData(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        // On failure the message is shown only as a toast; no error method of the
                        // view is called.
                        ToastUtil.showToast(message);
                    }
                }));
    }
}
