/*
 * Drives the cross-city screen. Each method sends one request through the apis service with the
 * caller's parameter map and applies RxUtil.rxSchedulerHelper(). Single objects are wrapped in a
 * ResultSubscriber, lists with a total count in a ResultListSubscriber, and each subscription is
 * registered with addSubscribe. Results go to a matching show method on mView. Only
 * debugMoneyFinish, orderCancel, orderPay and getVmob open the waiting dialog, yet every callback
 * closes it, so for the other loads any open dialog is the fragment's. Errors end in a toast, in
 * showErrorData, or with no message at all.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.OrderRuningBean;
import com.velnetec.ride.bean.RecentTrip;
import com.velnetec.ride.bean.StationsBean;
import com.velnetec.ride.bean.VmobBean;
import com.velnetec.ride.contract.CrossCityFragmentContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CrossCityFragmentPresenter extends RxPresenter<CrossCityFragmentContract.View> implements
        CrossCityFragmentContract.Presenter {

    @Inject
    public CrossCityFragmentPresenter() {

    }

    @Override
    public void debugMoneyFinish(HashMap<String, String> param) {
        // Shows a loading message before the request starts. The success callback closes the
        // dialog before passing the reply to showSucessDebugMoney, the reverse of the order most
        // other methods here use.
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.debugMoneyFinish(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String bean) {
                        mView.closeWaiteDialog();
                        mView.showSucessDebugMoney(bean);

                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        // Failures surface only as a toast, and the view gets no error callback.
                        ToastUtil.showToast(message);
                    }
                }));
    }

    @Override
    public void getStations(HashMap<String, String> param) {
        // No dialog is opened here. On failure the dialog is closed without any message.
        addSubscribe(apis.getStations(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<StationsBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<StationsBean> data,long totlecount) {
                        mView.showSuccessData(data,totlecount);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getBanner(HashMap<String, String> param) {
        // Fetches banner entries. getAdBottom and getAdTop call this same apis.getBanner endpoint,
        // so which set comes back depends only on the parameter map the caller builds.
        addSubscribe(apis.getBanner(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<BannerBean> data,long totlecount) {
                        mView.showSucessBannerData(data,totlecount);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        // Banner failures are silent here, unlike the advert loads below, which
                        // also toast the message.
                        mView.closeWaiteDialog();

                    }
                }));
    }

    @Override
    public void getOrderRuning(HashMap<String, String> param) {
        // Loads running orders as a list with a total count. Errors only close the dialog.
        addSubscribe(apis.getOrderRuning(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<OrderRuningBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<OrderRuningBean> data,long totlecount) {
                        mView.showSucessOrderRuningData(data,totlecount);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getRecentTrip(HashMap<String, String> param) {

        // Recent and hot trips both parse into RecentTrip lists. They differ only in the apis
        // method called and the view method that receives them.
        addSubscribe(apis.getRecentTrip(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<RecentTrip>(this) {
                    @Override
                    protected void onAnalysisNext(List<RecentTrip> data, long totlecount) {
                        mView.showSucessRecentTripData(data,totlecount);
                        mView.closeWaiteDialog();
                    }
                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void getHotsTrip(HashMap<String, String> param) {
        // Same flow as getRecentTrip. A failure gives the user no message.
        addSubscribe(apis.getHotsTrip(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<RecentTrip>(this) {
                    @Override
                    protected void onAnalysisNext(List<RecentTrip> data, long totlecount) {
                        mView.showSucessHotsTripData(data,totlecount);
                        mView.closeWaiteDialog();
                    }
                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void orderCancel(HashMap<String, String> param) {
        // Opens a cancelling-order message first. On failure the server message goes to
        // showErrorData rather than a toast, so the fragment decides how to display it.
        mView.showWaiteDialog("取消订单中...");
        addSubscribe(apis.orderCancel(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSucessOrderCancelData(data);
                        mView.closeWaiteDialog();
                    }
                    @Override
                    protected void onErrorNext(String message) {
                        mView.showErrorData(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }

    @Override
    public void orderPay(HashMap<String, String> param) {
        // Opens a paying message. The parsed OrderPlayBean is handed to the view, and a failure is
        // shown as a toast before the dialog closes.
        mView.showWaiteDialog("支付中...");
        addSubscribe(apis.orderPay(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderPlayBean bean) {
                        mView.showSucessOrderPayData(bean);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();

                    }
                }));

    }

    @Override
    public void getVmob(HashMap<String, String> param) {
        // Opens a calling message while the VmobBean is fetched. The view receives the bean, and
        // failures are toasted.
        mView.showWaiteDialog("拨打电话中...");
        addSubscribe(apis.getVmob(param)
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

    @Override
    public void getAdBottom(HashMap<String, String> paramMap) {
        // Uses apis.getBanner, the same endpoint as getBanner, but routes the list to
        // showSucessAdBottomData and toasts failures. Anything that distinguishes bottom adverts
        // from other banners has to be carried in paramMap.
        addSubscribe(apis.getBanner(paramMap)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<BannerBean> data,long totlecount) {
                        mView.showSucessAdBottomData(data,totlecount);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.closeWaiteDialog();

                    }
                }));
    }

    @Override
    public void getAdTop(HashMap<String,String> paramMap) {
        // Identical to getAdBottom, except that results go to showSucessAdTopData.
        addSubscribe(apis.getBanner(paramMap)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<BannerBean> data,long totlecount) {
                        mView.showSucessAdTopData(data,totlecount);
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
