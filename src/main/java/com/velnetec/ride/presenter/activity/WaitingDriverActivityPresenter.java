/*
 * Sends the driver screen's requests to the apis endpoints and passes each reply back to the view.
 * Every method takes a HashMap of request parameters, runs the call through
 * RxUtil.rxSchedulerHelper, and registers the subscriber with addSubscribe. On success, a
 * ResultSubscriber or ResultListSubscriber hands the parsed bean or list to a matching show method
 * on mView. On error, the callback gets only a message string and shows it with ToastUtil. Most
 * methods open the wait dialog before the call, and every method closes it in both callbacks, so
 * however the request ends the dialog is dismissed.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.OrderDetailDriverBean;
import com.velnetec.ride.bean.SFNearbyDriverBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.WaitingDriverOrderListBean;
import com.velnetec.ride.contract.WaitingDriverActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * apis, mView and addSubscribe are not declared here and come from RxPresenter, so every method
 * depends on that base class having a view attached.
 */
public class WaitingDriverActivityPresenter extends RxPresenter<WaitingDriverActivityContract.View> implements WaitingDriverActivityContract.Presenter {

    @Inject
    public WaitingDriverActivityPresenter() {

    }

    /**
     * Loads the first page of nearby drivers. No wait dialog is opened here, but both callbacks
     * still close it. The endpoint is the same one getSFDriverNextPageNearby uses, so which page
     * comes back depends only on the caller's map.
     */
    @Override
    public void getSFDriverNearby(HashMap<String, String> map) {
        addSubscribe(apis.getSFDriverNearby(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFNearbyDriverBean>(this) {
                    // The dialog is closed before the list and its long count are passed to
                    // showSuccessNearbyData, so the view updates after the dismissal.
                    @Override
                    protected void onAnalysisNext(List<SFNearbyDriverBean> data, long count) {
                        mView.closeWaiteDialog();
                        mView.showSuccessNearbyData(data, count);

                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);

                    }
                }));
    }

    /**
     * This matches getSFDriverNearby except that it opens the wait dialog first and sends results
     * to showSuccessNearbyNextPageData, which lets the view tell a later page from the first one.
     */
    @Override
    public void getSFDriverNextPageNearby(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSFDriverNearby(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFNearbyDriverBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SFNearbyDriverBean> data, long count) {
                        mView.closeWaiteDialog();
                        mView.showSuccessNearbyNextPageData(data, count);

                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));
    }

    /**
     * Cancels the order and passes the response string unchanged to showSuccessOrderCancel; on
     * failure only a toast is shown and the view gets no error callback.
     */
    @Override
    public void getSFOrderDriverCancel(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSFOrderDriverCancel(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessOrderCancel(data);

                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);

                    }
                }));
    }

    /**
     * Unlike its neighbours, both callbacks here report to the view or toast first and close the
     * dialog afterwards.
     */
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

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                    }
                }));

    }


    /**
     * Opens no dialog itself. On success the list and count go to showSuccessDriverOrderList.
     */
    @Override
    public void getDriverOrderList(HashMap<String, String> map) {
        addSubscribe(apis.getDriverOrderList(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<WaitingDriverOrderListBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<WaitingDriverOrderListBean> data, long count) {
                        mView.closeWaiteDialog();
                        mView.showSuccessDriverOrderList(data, count);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));
    }


    /**
     * The endpoint differs from the one getSFOrderDriverCancel uses, and the result goes to
     * showSuccessDriverCancel. Keep the name spelled as it is, because it has to match both the
     * contract interface and the apis method.
     */
    @Override
    public void getSFDriverCandcel(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSFDriverCandcel(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessDriverCancel(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));

    }

    /**
     * Sends the edited time in map and passes the raw response string to showSucessEditTimeData.
     */
    @Override
    public void getSFDriverEditTime(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSFDriverEditTime(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucessEditTimeData(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));

    }

    /**
     * Opens the dialog, posts the request, and passes the response string to
     * showSucesssetDriverUpCar; a failure only shows a toast.
     */
    @Override
    public void setDriverUpCar(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.setDriverUpCar(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucesssetDriverUpCar(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));
    }

    /**
     * Follows the same pattern as setDriverUpCar, but calls the setDriverDownCar endpoint and
     * reports through showSucesssetDriverDownCar.
     */
    @Override
    public void setDriverDownCar(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.setDriverDownCar(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucesssetDriverDownCar(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {

                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));

    }

    /**
     * Posts the finish request and passes the response string to showSucesssetOrderFinish.
     */
    @Override
    public void setOrderFinish(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.setOrderFinish(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucesssetOrderFinish(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));

    }

    /**
     * Fetches the order detail and passes the parsed OrderDetailDriverBean to
     * showSuccessOrderDetailData.
     */
    @Override
    public void getOrderDriverDetail(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getOrderDriverDetail(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderDetailDriverBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderDetailDriverBean data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessOrderDetailData(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));
    }


    /**
     * Fetches the banner list through getBanner without opening a dialog. On both paths the view
     * or toast is updated before the dialog is closed.
     */
    @Override
    public void getAdTop(HashMap<String, String> map) {
        addSubscribe(apis.getBanner(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBean>(this) {

                    @Override
                    protected void onAnalysisNext(List<BannerBean> data, long time) {
                        mView.showSucessAdTopData(data, time);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }
}
