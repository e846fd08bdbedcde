/*
 * Loads the data behind a driver screen via SFDriverFragmentContract: running SF and ZX order
 * lists, the driver line, address state, banners, the DriverRedBean list, openRed and home data.
 * Each method sends one request built from the caller's map, applies RxUtil.rxSchedulerHelper,
 * registers the subscription with addSubscribe and forwards the result to a matching view method.
 * None of them open the wait dialog; each only closes it, so the caller has to show it first. All
 * except getDriverLine receive already-unwrapped data through ResultSubscriber or
 * ResultListSubscriber.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.AdressStateBean;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.DriverLineBean;
import com.velnetec.ride.bean.DriverRedBean;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFOrderDriverRuningBean;
import com.velnetec.ride.bean.ZXOrderRunningBean;
import com.velnetec.ride.contract.SFDriverFragmentContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class SFDriveFragmentPresenter extends RxPresenter<SFDriverFragmentContract.View> implements SFDriverFragmentContract.Presenter {
    @Inject
    public SFDriveFragmentPresenter() {
    }

    @Override
    public void getSFOrderDrivierRunningList(HashMap<String, String> map) {
        // Success sends the list and total to showSuccessData. Failure toasts the message and
        // closes the dialog, but the view gets no error callback.
        addSubscribe(apis.getSFOrderDrivierRunningList(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFOrderDriverRuningBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SFOrderDriverRuningBean> data, long total) {
                        mView.showSuccessData(data, total);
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
        // Uses a plain ResourceSubscriber, so the whole DriverLineBean arrives and the code is
        // checked here. Code 0 passes the bean to showSuccessDriverListData. Any other code, for
        // example 1, sends the fixed failure text to showErrorData.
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

    @Override
    public void getAdressState(HashMap<String, String> map) {
        // Success hands the AdressStateBean to showSuccessAddressStateData; failure toasts the
        // message and closes the dialog.
        addSubscribe(apis.getAdressState(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<AdressStateBean>(this) {
                    @Override
                    protected void onAnalysisNext(AdressStateBean data) {
                        mView.showSuccessAddressStateData(data);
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
    public void getBanners(HashMap<String, String> map) {
        // The banner list and total go to showSucessBannersData. On failure the dialog closes with
        // no toast and no view error call, so a banner failure stays silent.
        addSubscribe(apis.getBanners(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBeans>(this) {
                    @Override
                    protected void onAnalysisNext(List<BannerBeans> data, long total) {
                        mView.showSucessBannersData(data, total);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getDrvierRed(HashMap<String, String> map) {
        // The DriverRedBean list and its total go to showSucessDriverRedData; failure toasts the
        // message.
        addSubscribe(apis.getDrvierRed(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<DriverRedBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<DriverRedBean> data, long total) {
                        mView.showSucessDriverRedData(data, total);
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
    public void openRed(HashMap<String, String> map) {
        // The response data is a String passed straight to showSuccessOpenRed. As with getBanners,
        // a failure only closes the dialog.
        addSubscribe(apis.openRed(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessOpenRed(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getDrvierHomeData(HashMap<String, String> map) {
        // The HomeDataBean goes to showSuccessHomeData; failure toasts the message before closing
        // the dialog.
        addSubscribe(apis.getDrvierHomeData(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<HomeDataBean>(this) {
                    @Override
                    protected void onAnalysisNext(HomeDataBean data) {
                        mView.showSuccessHomeData(data);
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
    public void getZXOrderRunningList(HashMap<String, String> map) {
        // The ZX running order list and its total go to showSuccessZXOrderRunningList; failure
        // toasts the message and closes the dialog.
        addSubscribe(apis.getZXOrderRunningList(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<ZXOrderRunningBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<ZXOrderRunningBean> data, long total) {
                        mView.showSuccessZXOrderRunningList(data, total);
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
