/*
 * Presenter for the wallet screen. Each method sends the view's parameter map to one apis
 * endpoint, composes it with RxUtil.rxSchedulerHelper, and registers the subscriber through
 * addSubscribe. Results go back through mView callbacks. Most calls use ResultSubscriber or
 * ResultListSubscriber, while getMeMoneyList reads the response code itself and can redirect to
 * login. Several methods do not open the waiting dialog but still close it when they finish, and
 * some failures only close the dialog without telling the user anything.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.MyMoneyBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.PingAnKouDaiBean;
import com.velnetec.ride.contract.PingAnKouDaiContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import io.reactivex.subscribers.ResourceSubscriber;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PingAnKouDaiPresenter  extends RxPresenter<PingAnKouDaiContract.View> implements PingAnKouDaiContract.Presenter {

    @Inject
    public PingAnKouDaiPresenter() {
    }

    @Override
    public void getBanner(HashMap<String, String> bannerParms) {
        // The banner request opens no dialog of its own, but both callbacks still close one.
        addSubscribe(apis.getBanner(bannerParms).compose(RxUtil.<List<BannerBean>>rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBean>(this) {

                    @Override
                    protected void onAnalysisNext(List<BannerBean> data, long totalSize) {
                        mView.showSucessBannerData(data, totalSize);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        // A banner failure is silent: it only closes the dialog, with no toast and
                        // no showErrorData.
                        mView.closeWaiteDialog();

                    }
                }));
    }

    @Override
    public void getMeMoneyList(HashMap<String, String> getMeMoneyList) {
        mView.showWaiteDialog("加载中...");
        // A plain ResourceSubscriber is used so the code in MyMoneyBean can be checked directly
        // instead of going through ResultSubscriber.
        addSubscribe(apis.getMeMoneyList(getMeMoneyList).compose(RxUtil.<MyMoneyBean>rxSchedulerHelper())
                .subscribeWith(new ResourceSubscriber<MyMoneyBean>() {

                    @Override
                    public void onNext(MyMoneyBean orderListBean) {
                        mView.closeWaiteDialog();
                        // Code 0 shows the data, and code 20 or 19 calls toLogin() instead of
                        // showing an error. Any other code shows the fixed text "加载失败...". For
                        // example, a body with code 5 reaches the last branch.
                        if(orderListBean.getCode() == 0){
                            mView.showSuccessMeData(orderListBean);
                        }else  if(orderListBean.getCode() == 20 || orderListBean.getCode() == 19){
                            toLogin();
                        }else {
                            mView.showErrorData("加载失败...");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport error only closes the dialog, so the view gets neither data
                        // nor an error message.
                        mView.closeWaiteDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void getPingAn(HashMap<String, String> bannerParms) {
        mView.showWaiteDialog("加载中...");
        addSubscribe(apis.getPingAn(bannerParms).compose(RxUtil.<PingAnBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<PingAnBean>(this) {
                    @Override
                    protected void onAnalysisNext(PingAnBean data) {
                        // This success path does not close the dialog opened above, so it stays up
                        // after the URL is passed to the view unless the view closes it.
                        mView.showSuccessPingAnUrl(data);
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(message);
                        ToastUtil.showToast(message);
                    }
                }));
    }

    @Override
    public void getMeData(HashMap<String, String> bannerParms) {
        // No dialog is opened here, and a failure only closes the dialog, so a failed profile load
        // leaves the view unchanged.
        addSubscribe(apis.getMeData(bannerParms).compose(RxUtil.<MyDataBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<MyDataBean>(this) {
                    @Override
                    protected void onAnalysisNext(MyDataBean data) {
                        mView.showSuccessData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        mView.closeWaiteDialog();

                    }
                }));
    }

    @Override
    public void getPingAnMoney(HashMap<String, String> bannerParms) {
        // The amount request opens no dialog. Errors are toasted but not passed to showErrorData,
        // unlike getPingAn and unfreeze.
        addSubscribe(apis.getPingAnMoney(bannerParms).compose(RxUtil.<PingAnKouDaiBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<PingAnKouDaiBean>(this) {

                    @Override
                    protected void onAnalysisNext(PingAnKouDaiBean data) {
                        mView.ShowSuccessPingAnData(data);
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
    public void getPingAnMoneystate(HashMap<String, String> bannerParms) {
        mView.showWaiteDialog("加载中...");
        // This goes to a separate endpoint from getPingAnMoney but decodes the same
        // PingAnKouDaiBean type, and it reports to ShowSuccessPingAnStateData instead.
        addSubscribe(apis.getPingAnMoneystate(bannerParms).compose(RxUtil.<PingAnKouDaiBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<PingAnKouDaiBean>(this) {

                    @Override
                    protected void onAnalysisNext(PingAnKouDaiBean data) {
                        mView.ShowSuccessPingAnStateData(data);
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
    public void unfreeze(HashMap<String, String> bannerParms) {
        mView.showWaiteDialog("加载中...");
        // The payload is a plain String, passed unchanged to ShowSuccessunfreeze. A failure both
        // toasts and calls showErrorData before closing the dialog.
        addSubscribe(apis.unfreeze(bannerParms).compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {

                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.ShowSuccessunfreeze(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        ToastUtil.showToast(message);
                        mView.showErrorData(message);
                        mView.closeWaiteDialog();
                    }
                }));
    }
}
