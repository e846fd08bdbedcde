/*
 * Presenter for the driver invite map screen. It sends an accept request, loads the driver's
 * running order list and requests a call connection through apis and RxUtil.rxSchedulerHelper.
 * Each success goes to its own view method and each failure is shown as a toast. Every callback
 * closes the wait dialog, though getSFOrderDrivierRunningList never opens one. Callbacks use mView
 * without a null check, so the view must still be attached when responses arrive.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapDriverInviteActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class MapDriverInviteActivityPresenter extends RxPresenter<MapDriverInviteActivityContract.View> implements MapDriverInviteActivityContract.Presenter {

    @Inject
    public MapDriverInviteActivityPresenter() {
        super();
    }

    @Override
    public void getSFAccept(HashMap<String, String> maps) {
        // The server's String reply to the accept request goes to showSucessSFAcceptData before
        // the dialog closes.
        mView.showWaiteDialog("加载中...");
        Disposable disposable = apis.getSFAccept(maps)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSucessSFAcceptData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        ToastUtil.showToast(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getSFOrderDrivierRunningList(HashMap<String, String> maps) {
        // Opens no dialog but closes one in both callbacks; the list and total count go to
        // showSuccessData.
        Disposable disposable = apis.getSFOrderDrivierRunningList(maps)
                .compose(RxUtil.<List<SFOrderDriverRuningBean>>rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFOrderDriverRuningBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SFOrderDriverRuningBean> data, long total) {
                        mView.showSuccessData(data, total);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        ToastUtil.showToast(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getVmob(HashMap<String, String> maps) {
        // The dialog reads "calling" while the request runs, and the returned VmobBean is passed
        // to showSucessVmobData for the view to use.
        mView.showWaiteDialog("拨打电话中...");
        Disposable disposable = apis.getVmob(maps)
                .compose(RxUtil.<VmobBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<VmobBean>(this) {
                    @Override
                    protected void onAnalysisNext(VmobBean data) {
                        mView.showSucessVmobData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        ToastUtil.showToast(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }
}
