/*
 * Turns the driver's accept and reject actions on an invite, plus the getVmob request made while
 * placing a call, into server requests and reports each result back to the view. Every method
 * follows the same order: it shows a waiting dialog on mView, builds the request from apis with
 * the caller's map unchanged, applies RxUtil's scheduler transformer and passes the
 * ResultSubscriber to addSubscribe from the RxPresenter base. Parsed results arrive in
 * onAnalysisNext and failure messages in onErrorNext, and both callbacks close the dialog.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapDriverListInviteActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class MapDriverListInviteActivityPresenter extends RxPresenter<MapDriverListInviteActivityContract.View>
        implements MapDriverListInviteActivityContract.Presenter {

    @Inject
    public MapDriverListInviteActivityPresenter() {
    }

    @Override
    public void driverInviteEnter(HashMap<String, String> map) {
        // The dialog opens before the request starts, so each callback below has to close it. A
        // callback that skips closeWaiteDialog would leave the dialog on screen.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.driverInviteEnter(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSucessEnterData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                    }
                })
        );
    }

    @Override
    public void driverInviteReject(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.driverInviteReject(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSucessRejectData(data);
                        mView.closeWaiteDialog();
                    }

                    // A failed reject is toasted and reported to the view, which frees the
                    // invite it was handling.
                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                    }
                })
        );
    }

    @Override
    public void getVmob(HashMap<String, String> map) {
        mView.showWaiteDialog("拨打电话中...");
        addSubscribe(apis.getVmob(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<VmobBean>(this) {
                    @Override
                    protected void onAnalysisNext(VmobBean data) {
                        mView.showSucessVmobData(data);
                        mView.closeWaiteDialog();
                    }

                    // A failed getVmob only toasts and closes the dialog. Unlike accept and
                    // reject, it makes no error callback to the view.
                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                    }
                })
        );
    }
}
