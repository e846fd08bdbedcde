/*
 * Drives the passenger's map screen through an order. It loads details for both order kinds
 * (OrderDetailBean and OrderDetailZXBean), calls setUpCar and setDownCar, sends the two cancel
 * requests, and handles getVmob and SOS. Each method builds an Rx chain from apis with the
 * caller's map, switches threads with RxUtil.rxSchedulerHelper and registers the ResultSubscriber
 * through addSubscribe. Every method except SOS shows a waiting dialog first, and every callback
 * closes one. The methods differ in whether the dialog closes before or after the view receives
 * the data, and only getZXOrderDetail also reports failures through showErrorData.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.OrderDetailZXBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.MapPassengerActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class MapPassengerActivityPresenter extends RxPresenter<MapPassengerActivityContract.View>
        implements MapPassengerActivityContract.Presenter {

    @Inject
    public MapPassengerActivityPresenter() {
    }


    @Override
    public void getOrderDetail(HashMap<String, String> map) {
        // onAnalysisNext closes the dialog before calling showSuccessData. Any dialog or request
        // that showSuccessData starts therefore comes after this close.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getOrderDetail(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderDetailBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderDetailBean data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessData(data);
                    }

                    // A failed detail load only closes the dialog and toasts. The view gets no
                    // callback, so whatever it showed before stays as it was.
                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                })
        );
    }

    /**
     * Same shape as getOrderDetail: the server's string reply reaches showSucessUpCar only after
     * the dialog has closed.
     */
    @Override
    public void setUpCar(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.setUpCar(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucessUpCar(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                })
        );
    }

    @Override
    public void getZXOrderDetail(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getZXOrderDetail(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderDetailZXBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderDetailZXBean data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessZXDetailData(data);
                    }

                    // This is the only error path in this presenter that tells the view about the
                    // failure. It calls showErrorData before closing the dialog and toasting.
                    @Override
                    protected void onErrorNext(String message) {
                        mView.showErrorData(message);
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                })
        );
    }

    @Override
    public void getRHZXOrderCancel(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getRHZXOrderCancel(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    // Here the view is called before the dialog closes, which is the reverse of
                    // the order-detail and car methods.
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessEnterCancelData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                    }
                })
        );
    }

    @Override
    public void getVmob(HashMap<String, String> map) {
        // The waiting text here differs from the other methods because a call is being placed. The
        // VmobBean is handed to the view before the dialog closes.
        mView.showWaiteDialog("拨打电话中...");
        addSubscribe(apis.getVmob(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<VmobBean>(this) {
                    @Override
                    protected void onAnalysisNext(VmobBean data) {
                        mView.showSucessVmobData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                    }
                })
        );
    }

    @Override
    public void setDownCar(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.setDownCar(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucessDownCar(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                })
        );
    }

    @Override
    public void SOS(HashMap<String, String> map) {
        // SOS starts without calling showWaiteDialog, unlike every other method in this presenter.
        addSubscribe(apis.SOS(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucessSOS(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                })
        );
    }

    /**
     * The cancel reply goes to showSuccessCancelOrderData, which is not the view method
     * getRHZXOrderCancel uses, so the view can tell which of the two cancels finished.
     */
    @Override
    public void getSFOrderCancel(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSFOrderCancel(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessCancelOrderData(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                })
        );
    }
}
