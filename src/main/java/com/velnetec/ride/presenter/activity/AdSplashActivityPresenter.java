/*
 * Fetches two pieces of startup data for the splash screen, a system configuration and a banner
 * list, and passes each outcome to the bound view. Each method builds a request from the inherited
 * apis object with the caller's map, applies the shared scheduler transformer from RxUtil, and
 * registers the subscriber through addSubscribe. The callbacks read mView when a response arrives,
 * so a view must be attached by then. Neither method opens the wait dialog, yet both close it on
 * success and on failure.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.SystemConfigBean;
import com.velnetec.ride.contract.AdSplashActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 启动页
 *
 */
public class AdSplashActivityPresenter extends RxPresenter<AdSplashActivityContract.View> implements AdSplashActivityContract.Presenter {

    /**
     * The constructor is empty and marked for injection because the presenter has no dependencies
     * of its own beyond what it inherits.
     */
    @Inject
    public AdSplashActivityPresenter(){}

    @Override
    public void getSystemConfig(HashMap<String, String> map) {
        addSubscribe(
                apis.getSystemConfig(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultSubscriber<SystemConfigBean>(this) {
                            @Override
                            protected void onAnalysisNext(SystemConfigBean data) {
                                // The configuration reaches the view before the dialog is closed,
                                // so the view handles the data while the dialog is still showing.
                                mView.ShowSuccessData(data);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                // A configuration failure is reported twice, as a toast and
                                // through the view's error callback.
                                ToastUtil.showToast(message);
                                mView.showErrorData(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }

    @Override
    public void getBanner(HashMap<String, String> map) {
        addSubscribe(
                apis.getBanner(map)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribeWith(new ResultListSubscriber<BannerBean>(this) {
                            @Override
                            protected void onAnalysisNext(List<BannerBean> data, long total) {
                                mView.showSucessBannerData(data, total);
                                mView.closeWaiteDialog();
                            }

                            @Override
                            protected void onErrorNext(String message) {
                                // Unlike the configuration request, a banner failure shows no
                                // toast; only the view's banner error callback hears of it.
                                mView.showErrorBannerData(message);
                                mView.closeWaiteDialog();
                            }
                        })
        );
    }
}
