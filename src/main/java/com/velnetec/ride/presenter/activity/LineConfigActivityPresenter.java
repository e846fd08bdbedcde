/*
 * Presenter for the line configuration screen. Each public method sends its string map to one
 * endpoint on the inherited apis object and runs the call through RxUtil.rxSchedulerHelper. It
 * then passes the result back to the view: success goes to a view method specific to that call,
 * and failure is shown as a toast (getUserTicket also passes it to showErrorData). Five of the
 * seven methods call mView.showWaiteDialog before sending, so a view must be attached before
 * calling them. Every callback also uses mView without a null check. The methods share only mView
 * and the subscriptions given to addSubscribe.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.OrderPlayBean;
import com.velnetec.ride.bean.PriceBean;
import com.velnetec.ride.bean.ReservationSouponBean;
import com.velnetec.ride.bean.UserTicketBean;
import com.velnetec.ride.contract.LineConfigActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class LineConfigActivityPresenter extends RxPresenter<LineConfigActivityContract.View>
        implements LineConfigActivityContract.Presenter {

    @Inject
    public LineConfigActivityPresenter() {
        super();
    }

    /**
     * Fetches line configuration as a plain list of strings. The list and the total count from
     * ResultListSubscriber go to showSuccessData unchanged.
     */
    @Override
    public void getLineConfig(HashMap<String, String> maps) {
        // The dialog is opened before the request is subscribed, and both callbacks close it, so
        // it is dismissed whether the request succeeds or fails.
        mView.showWaiteDialog("加载中...");
        Disposable disposable = apis.getLineConfig(maps)
                .compose(RxUtil.<List<String>>rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(List<String> lineConfigBeanList, long total) {
                        mView.closeWaiteDialog();
                        mView.showSuccessData(lineConfigBeanList, total);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(error);
                    }
                });
        // Without this call the Disposable stays in a local variable, and the presenter has no
        // handle to the request while it is running.
        addSubscribe(disposable);
    }

    /**
     * Same flow as order_plan but against the order_stroke endpoint. Both report through
     * showSuccessOrderPlanData, so the view cannot tell from the callback which of the two
     * requests produced the OrderPlayBean.
     */
    @Override
    public void order_stroke(HashMap<String, String> maps) {
        mView.showWaiteDialog("加载中...");
        Disposable disposable = apis.order_stroke(maps)
                .compose(RxUtil.<OrderPlayBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderPlayBean dataBean) {
                        mView.closeWaiteDialog();
                        mView.showSuccessOrderPlanData(dataBean);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(error);
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 出行规划
     *
     * @param maps
     */
    @Override
    public void order_plan(HashMap<String, String> maps) {
        mView.showWaiteDialog("加载中...");
        // The OrderPlayBean result goes to the same view method that order_stroke uses.
        Disposable disposable = apis.order_plan(maps)
                .compose(RxUtil.<OrderPlayBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<OrderPlayBean>(this) {
                    @Override
                    protected void onAnalysisNext(OrderPlayBean dataBean) {
                        mView.closeWaiteDialog();
                        mView.showSuccessOrderPlanData(dataBean);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(error);
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 获取详细价格
     *
     * @param maps
     */
    @Override
    public void getPrice(HashMap<String, String> maps) {
        // No dialog is opened here, yet both callbacks call closeWaiteDialog, so they only dismiss
        // a dialog the caller or an earlier request had shown.
        Disposable disposable = apis.getPrice(maps)
                .compose(RxUtil.<PriceBean>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<PriceBean>(this) {
                    @Override
                    protected void onAnalysisNext(PriceBean dataBean) {
                        mView.closeWaiteDialog();
                        mView.showPriceData(dataBean);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(error);
                    }
                });
        addSubscribe(disposable);
    }

    /**
     * 支持的优惠券列表
     *
     * @param maps
     */
    @Override
    public void getOrderCouponList(HashMap<String, String> maps) {
        // The coupon list and its total are passed to showSuccessOrderCouponList; on failure the
        // toast is shown before the dialog closes.
        mView.showWaiteDialog("加载中...");
        Disposable disposable = apis.getOrderCouponList(maps)
                .compose(RxUtil.<List<ReservationSouponBean>>rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<ReservationSouponBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<ReservationSouponBean> data, long total) {
                        mView.closeWaiteDialog();
                        mView.showSuccessOrderCouponList(data, total);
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
    public void debugMoneyFinish(HashMap<String, String> maps) {
        mView.showWaiteDialog("加载中...");
        // The endpoint returns a bare String, which is handed to showSucessDebugMoney without any
        // checking.
        Disposable disposable = apis.debugMoneyFinish(maps)
                .compose(RxUtil.<String>rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<String>(this) {
                    @Override
                    protected void onAnalysisNext(String data) {
                        mView.closeWaiteDialog();
                        mView.showSucessDebugMoney(data);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        mView.closeWaiteDialog();
                        ToastUtil.showToast(error);
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getUserTicket(HashMap<String, String> maps) {
        // Like getPrice, this opens no dialog itself. On failure the message is both toasted and
        // passed to showErrorData, so the view gets its own error callback as well as the toast.
        Disposable disposable = apis.getUserTicket(maps)
                .compose(RxUtil.<List<UserTicketBean>>rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<UserTicketBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<UserTicketBean> data, long total) {
                        mView.closeWaiteDialog();
                        mView.showSuccessUserTicketData(data, total);
                    }

                    @Override
                    protected void onErrorNext(String error) {
                        ToastUtil.showToast(error);
                        mView.showErrorData(error);
                        mView.closeWaiteDialog();
                    }
                });
        addSubscribe(disposable);
    }

}
