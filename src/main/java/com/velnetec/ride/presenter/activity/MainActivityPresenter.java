/*
 * Presenter for the main screen. It handles WeChat binding, profile data, money submission and
 * withdrawal settings, red packets, order detail, notifications, system modules and the map key.
 * Each method sends its parameter map through apis and RxUtil.rxSchedulerHelper, then routes the
 * success payload to a view method specific to that call. Errors take one of four routes: a toast,
 * showErrorData, showSuccessErrorData, or a dedicated error method. Only binWX, submitMoney and
 * modifyMoneyPlay open a wait dialog, and many of the others still close one. getSystemModule is
 * the only method that checks mView for null.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.AMapKeyBean;
import com.velnetec.ride.bean.DriverRedBean;
import com.velnetec.ride.bean.MyDataBean;
import com.velnetec.ride.bean.OrderDetailBean;
import com.velnetec.ride.bean.PingAnBean;
import com.velnetec.ride.bean.SystemModuleBean;
import com.velnetec.ride.bean.UnreadNotifyMessageBean;
import com.velnetec.ride.contract.MainActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class MainActivityPresenter extends RxPresenter<MainActivityContract.View>
        implements MainActivityContract.Presenter {

    @Inject
    public MainActivityPresenter() {
        super();
    }

    @Override
    public void binWX(HashMap<String, String> maps) {
        // Shows a "binding" message while the request runs; the returned String goes to
        // showSuccessData, and failures go to showErrorData rather than a toast.
        mView.showWaiteDialog("绑定中...");
        Disposable disposable = apis.binWX(maps)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessData(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showErrorData(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getMeData(HashMap<String, String> maps) {
        // No dialog is opened here, but both callbacks close one, so this can end a dialog started
        // by another request.
        Disposable disposable = apis.getMeData(maps)
                .compose(RxUtil.<MyDataBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<MyDataBean>(this) {
                    @Override
                    protected void onAnalysisNext(MyDataBean myDataBean) {
                        mView.showSuccessMeData(myDataBean);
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
    public void submitMoney(HashMap<String, String> maps) {
        mView.showWaiteDialog("加载中...");
        // The server's String reply goes to showSuccessSubmoneyData before the dialog closes.
        Disposable disposable = apis.submitMoney(maps)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessSubmoneyData(data);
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

    /**
     * 修改提现设置
     *
     * @param maps
     */
    @Override
    public void modifyMoneyPlay(HashMap<String, String> maps) {
        mView.showWaiteDialog("正在更新提现设置");
        // Failures go to showSuccessErrorData rather than a toast, which is the same view method
        // getPingAn uses for its errors.
        Disposable disposable = apis.modifyMoneyPlay(maps)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessModifyPlau(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showSuccessErrorData(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getPingAn(HashMap<String, String> maps) {
        // Neither opens nor closes a dialog, so it runs without any visible progress indication.
        Disposable disposable = apis.getPingAn(maps)
                .compose(RxUtil.<PingAnBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<PingAnBean>(this) {
                    @Override
                    protected void onAnalysisNext(PingAnBean data) {
                        mView.showSuccessPingAn(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showSuccessErrorData(error);
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 我的红包
     *
     * @param maps
     */
    @Override
    public void getDrvierRed(HashMap<String, String> maps) {
        // The red packet list and its total count are passed to showSucessDriverRedData; failures
        // are toasted.
        Disposable disposable = apis.getDrvierRed(maps)
                .compose(RxUtil.<List<DriverRedBean>>rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<DriverRedBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<DriverRedBean> data, long total) {
                        mView.showSucessDriverRedData(data, total);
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
    public void openRed(HashMap<String, String> maps) {
        // On failure only the dialog is closed, and nothing is passed to the view or toasted.
        Disposable disposable = apis.openRed(maps)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessOpenRed(data);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 获取订单详情
     *
     * @param maps
     */
    @Override
    public void getOrderDetail(HashMap<String, String> maps) {
        // Touches no dialog; the OrderDetailBean goes to showSuccessDetail and errors are only
        // toasted.
        Disposable disposable = apis.getOrderDetail(maps)
                .compose(RxUtil.<OrderDetailBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderDetailBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderDetailBean data) {
                        mView.showSuccessDetail(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        ToastUtil.showToast(error);
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 通知已读
     *
     * @param maps
     */
    @Override
    public void readNotifyMessage(HashMap<String, String> maps) {
        // The acknowledgement String from the server is forwarded as is to
        // showSuccessReadNotifyMessage.
        Disposable disposable = apis.readNotifyMessage(maps)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.showSuccessReadNotifyMessage(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {

                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 未读通知消息
     *
     * @param maps
     */
    @Override
    public void unreadNotifyMessage(HashMap<String, String> maps) {
        Disposable disposable = apis.unreadNotifyMessage(maps)
                .compose(RxUtil.<List<UnreadNotifyMessageBean>>rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<UnreadNotifyMessageBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<UnreadNotifyMessageBean> data, long total) {
                        // Only the list reaches the view; the total count supplied by
                        // ResultListSubscriber is not passed on.
                        mView.showSuccessUnreadNotifyMessage(data);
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

    /**
     * 系统功能模块
     *
     * @param maps
     */
    @Override
    public void getSystemModule(HashMap<String, String> maps) {
        Disposable disposable = apis.getSystemModule(maps)
                .compose(RxUtil.<List<SystemModuleBean>>rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SystemModuleBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SystemModuleBean> data, long total) {
                        // A null list is treated as a failure with an empty message, so the view's
                        // error handler runs instead of receiving null. An empty but non-null list
                        // still goes to showSucessSystemModule.
                        if (data == null) {
                            if (mView != null) {
                                mView.showSuccessErrorSystemModuleData("");
                            }
                            return;
                        }
                        // Both callbacks check mView before using it, so a response arriving with
                        // no view attached is ignored instead of throwing.
                        if (mView != null) {
                            mView.showSucessSystemModule(data);
                        }

                    }

                    @Override
                    protected void onErrorNext(String error) {
                        if (mView != null) {
                            mView.showSuccessErrorSystemModuleData(error);
                        }
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 获取地图key
     *
     * @param maps
     */
    @Override
    public void getAMapKey(HashMap<String, String> maps) {
        // Uses its own success and error view methods; no toast or dialog is involved either way.
        Disposable disposable = apis.getAmapKey(maps)
                .compose(RxUtil.<AMapKeyBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<AMapKeyBean>(this) {
                    @Override
                    protected void onAnalysisNext(AMapKeyBean data) {
                        mView.showSuccessAMapKeyData(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.showErrorAMapKeyMessageData(error);
                    }
                });
        addSubscribe(disposable);
    }
}
