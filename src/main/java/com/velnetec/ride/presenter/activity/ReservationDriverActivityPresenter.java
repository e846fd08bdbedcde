/*
 * Forwards caller-built parameter maps to five apis endpoints and routes each reply to a view
 * callback or to the log. Every method builds the same chain: the request observable, the
 * RxUtil.rxSchedulerHelper transformer, a ResultSubscriber bound to this presenter, then
 * registration through addSubscribe. The two create calls open the wait dialog first, close it on
 * both outcomes and toast the message on failure. The activity lookup closes the dialog on both
 * outcomes without opening it. The sharing call only writes to the log, and the config call reacts
 * to success alone. mView must be attached whenever a method or callback that uses it runs.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.ActivityNow;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.bean.ZSBean;
import com.velnetec.ride.contract.ReservationDriverActivityContract;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.MyLog;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;

import javax.inject.Inject;

public class ReservationDriverActivityPresenter extends RxPresenter<ReservationDriverActivityContract.View> implements ReservationDriverActivityContract.Presenter {

    /**
     * No arguments are needed because mView and apis are inherited, so injection can build the
     * presenter with a bare constructor call.
     */
    @Inject
    public ReservationDriverActivityPresenter() {

    }

    @Override
    public void getSFDriverCreate(HashMap<String, String> stringHashMap) {
        // The dialog is shown before the request is built, and each callback below closes it, so
        // it spans the whole round trip.
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getSFDriverCreate(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<SuccessBean>(this) {
                            @Override
                            protected void onAnalysisNext(SuccessBean data) {
                                mView.closeWaiteDialog();
                                mView.showSuccessData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                // The message is toasted as received and the view gets no error
                                // callback, so the view's state stays as it was before the
                                // request.
                                ToastUtil.showToast(errorMsg);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    @Override
    public void getSFDriverInviteCreate(HashMap<String, String> stringHashMap) {
        // Same flow as getSFDriverCreate against a different endpoint; success goes to
        // showSuccessInviteData, which keeps the two replies apart at the view.
        mView.showWaiteDialog("加载中...");
        addSubscribe(
                apis.getSFDriverInviteCreate(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<SuccessBean>(this) {
                            @Override
                            protected void onAnalysisNext(SuccessBean data) {
                                mView.closeWaiteDialog();
                                mView.showSuccessInviteData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                ToastUtil.showToast(errorMsg);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }


    @Override
    public void getActivityNow(HashMap<String, String> stringHashMap) {
        addSubscribe(
                apis.getActivityNow(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<ActivityNow>(this) {
                            @Override
                            protected void onAnalysisNext(ActivityNow data) {
                                mView.closeWaiteDialog();
                                mView.showSuccessActivityNowData(data);
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                // A failed lookup only closes the dialog, with no toast and no
                                // view callback.
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }



    @Override
    public void sharedGins(HashMap<String, String> stringHashMap) {
        addSubscribe(
                apis.sharedGins(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<ZSBean>(this) {
                            @Override
                            protected void onAnalysisNext(ZSBean data) {
                                // Concatenating with an empty string turns a null payload into the
                                // text null rather than throwing; the error text below is logged
                                // the same way.
                                MyLog.e("http_IDCActivity",data+"");
                            }

                            @Override
                            protected void onErrorNext(String errorMsg) {
                                MyLog.e("http_IDCActivity",errorMsg+"");
                            }
                        })
        );
    }
    @Override
    public void getSystemConfig(HashMap<String, String> stringHashMap) {
        addSubscribe(
                apis.getSystemConfig(stringHashMap)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<SystemConfigBean>(this) {
                            @Override
                            protected void onAnalysisNext(SystemConfigBean data) {
                                mView.ShowSuccessSystemData(data);
                            }

                            // Because this override is empty, a failed config request changes
                            // nothing on screen.
                            @Override
                            protected void onErrorNext(String errorMsg) {
                            }
                        })
        );
    }
}
