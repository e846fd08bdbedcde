/*
 * Sends each request the waiting-order view makes to an apis endpoint and reports the outcome back
 * to mView, registering every subscription with addSubscribe. Most calls go through
 * ResultSubscriber or ResultListSubscriber. getZXRoutes instead uses a plain ResourceSubscriber
 * and checks the response code itself. Error handling differs by group: the order and nearby
 * lookups call showErrorData and also toast, the action calls only toast, getSystemConfig ignores
 * failures, and sharedGins reports an empty ZSBean. Only a few methods open the wait dialog, but
 * every method except getSystemConfig closes it in each callback it fills in.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.bean.ZXRoutesBean;
import com.velnetec.ride.contract.WaitingOrderActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class WaitingOrderActivityPresenter extends RxPresenter<WaitingOrderActivityContract.View> implements WaitingOrderActivityContract.Presenter {

    @Inject
    public WaitingOrderActivityPresenter() {

    }

    /**
     * Never touches the wait dialog. On success the SystemConfigBean is passed to
     * ShowSuccessSystemData.
     */
    @Override
    public void getSystemConfig(HashMap<String, String> map) {
        addSubscribe(apis.getSystemConfig(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<SystemConfigBean>(this) {
                    @Override
                    protected void onAnalysisNext(SystemConfigBean data) {
                        mView.ShowSuccessSystemData(data);

                    }

                    // The empty body means a failed config request produces no toast and no view
                    // callback.
                    @Override
                    protected void onErrorNext(String message) {

                    }
                }));

    }

    /**
     * Passes the SuccessBean to showSuccessHaveOrder. On failure it calls showErrorData and also
     * shows a toast, so both the view and the user see the message.
     */
    @Override
    public void getHaveOrder(HashMap<String, String> map) {
        addSubscribe(apis.getHaveOrder(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<SuccessBean>(this) {
                    @Override
                    protected void onAnalysisNext(SuccessBean data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessHaveOrder(data);

                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                        ToastUtil.showToast(message);
                    }
                }));
    }


    /**
     * Shares its endpoint with getNearDriverByNextPage. Here the list and time go to
     * showSuccessNearDriverByData before the dialog is closed.
     */
    @Override
    public void getNearDriverBy(HashMap<String, String> map) {
        addSubscribe(apis.getNearDriverBy(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<NearDriverBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<NearDriverBean> data, long time) {
                        mView.showSuccessNearDriverByData(data, time);

                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                        ToastUtil.showToast(message);
                    }
                }));
    }

    /**
     * Uses the same request as getNearDriverBy, but closes the dialog first and sends the results
     * to showSuccessNextPageNearDriverByData. The page asked for comes only from map.
     */
    @Override
    public void getNearDriverByNextPage(HashMap<String, String> map) {
        addSubscribe(apis.getNearDriverBy(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<NearDriverBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<NearDriverBean> data, long time) {
                        mView.closeWaiteDialog();
                        mView.showSuccessNextPageNearDriverByData(data, time);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                        ToastUtil.showToast(message);
                    }
                }));
    }


    /**
     * Loads the first page of nearby entries and reports to showSuccessData. Errors reach the view
     * through showErrorData as well as a toast.
     */
    @Override
    public void getSFNearby(HashMap<String, String> map) {
        addSubscribe(apis.getSFNearby(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFNearbyBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SFNearbyBean> data, long time) {
                        mView.closeWaiteDialog();
                        mView.showSuccessData(data, time);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                        ToastUtil.showToast(message);
                    }
                }));
    }

    /**
     * Uses the same endpoint as getSFNearby but reports to showSuccessNextPageData, so the view
     * can tell later pages apart.
     */
    @Override
    public void getSFNearbyNextPage(HashMap<String, String> map) {
        addSubscribe(apis.getSFNearby(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFNearbyBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SFNearbyBean> data, long time) {
                        mView.closeWaiteDialog();
                        mView.showSuccessNextPageData(data, time);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                        ToastUtil.showToast(message);
                    }
                }));
    }

    /**
     * This subscriber is a plain ResourceSubscriber built without the presenter, so it gets the
     * raw ZXRoutesBean and has to read its code itself.
     */
    @Override
    public void getZXRoutes(HashMap<String, String> map) {
        addSubscribe(apis.getZXRoutes(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<ZXRoutesBean>() {
                    @Override
                    public void onNext(ZXRoutesBean datas) {
                        mView.closeWaiteDialog();

                        // A code of 0 passes the whole bean to showSuccessZXRoutesData. Any other
                        // code, for example 1, shows the fixed failure text instead, and the
                        // server's own message is not shown.
                        if (datas.getCode() == 0) {
                            mView.showSuccessZXRoutesData(datas);
                        } else {
                            mView.showErrorData("加载失败");
                        }

                    }

                    // Transport or parsing failures show the same fixed text as a non-zero code,
                    // so the view cannot tell the two cases apart. No toast is shown on this path.
                    @Override
                    public void onError(Throwable t) {
                        mView.closeWaiteDialog();
                        mView.showErrorData("加载失败");
                    }

                    // Nothing is left to do on completion, because onNext has already closed the
                    // dialog.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Opens the dialog, cancels the order, and passes the response string to
     * showSuccessCancelOrderData; a failure only shows a toast.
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
                }));

    }

    /**
     * Posts the added amount carried in map and passes the response string to
     * showSuccessAddMoneyData.
     */
    @Override
    public void getSFaddMoney(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getSFaddMoney(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessAddMoneyData(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(message);
                    }
                }));
    }


    /**
     * Fetches the order detail and passes the parsed OrderDetailBean to
     * showSuccessOrderDetailData; errors only show a toast.
     */
    @Override
    public void getOrderDetail(HashMap<String, String> map) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getOrderDetail(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderDetailBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderDetailBean data) {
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
     * Both callbacks update the view or toast before closing the dialog, the reverse of most
     * methods here.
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
     * Logs both the result and the error under the same tag. Whichever way the request ends,
     * showSuccessZx is called.
     */
    @Override
    public void sharedGins(HashMap<String, String> map) {
        mView.showWaiteDialog("请求中...");
        addSubscribe(apis.sharedGins(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<ZSBean>(this) {
                    @Override
                    protected void onAnalysisNext(ZSBean data) {
                        mView.showSuccessZx(data);
                        mView.closeWaiteDialog();
                        MyLog.e("http_IDCActivity", "" + data);
                    }

                    // This path logs the message instead of showing a toast, so the user sees
                    // nothing beyond what showSuccessZx does with an empty bean.
                    @Override
                    protected void onErrorNext(String message) {
                        MyLog.e("http_IDCActivity", "" + message);
                        mView.closeWaiteDialog();
                        // on failure the view still gets an empty result
                        mView.showSuccessZx(new ZSBean());
                    }
                }));
    }

    /**
     * Loads the banner list through getBanner without opening a dialog. The view or toast is
     * updated before the dialog is closed.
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
