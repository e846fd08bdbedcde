/*
 * Feeds the hitchhiking screen with running ride orders, address state, two kinds of banner and
 * home data. Each method sends the caller's parameter map to one apis call, applies
 * RxUtil.rxSchedulerHelper(), and registers a ResultSubscriber or ResultListSubscriber through
 * addSubscribe. Results go to one mView method, and then the waiting dialog is closed. No method
 * here opens that dialog, so showing it is up to the fragment. Every failure also closes it, and
 * all methods except getBanners toast the error.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.AdressStateBean;
import com.velnetec.ride.bean.BannerBean;
import com.velnetec.ride.bean.BannerBeans;
import com.velnetec.ride.bean.HomeDataBean;
import com.velnetec.ride.bean.SFOrderRuningBean;
import com.velnetec.ride.contract.HitchhikerFragmentContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class HitchhikerFragmentPresenter extends RxPresenter<HitchhikerFragmentContract.View> implements HitchhikerFragmentContract.Presenter {

    @Inject
    public HitchhikerFragmentPresenter() {

    }

    @Override
    public void getSFOrderRunningList(HashMap<String, String> param) {
        // Running orders come back as a list plus a total count, and both are forwarded unchanged
        // to showSuccessData.
        addSubscribe(apis.getSFOrderRunningList(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFOrderRuningBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SFOrderRuningBean> data,long totlecount) {
                        mView.showSuccessData(data,totlecount);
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
    public void getAdressState(HashMap<String, String> param) {
        // Address state is a single AdressStateBean, so the single-object ResultSubscriber is used
        // rather than the list form.
        addSubscribe(apis.getAdressState(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<AdressStateBean>(this) {
                    @Override
                    protected void onAnalysisNext(AdressStateBean data) {
                        mView.showSuccessAddressStateData(data);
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
    public void getBanners(HashMap<String, String> param) {
        // Calls apis.getBanners, a different endpoint from the apis.getBanner that getAdTop uses.
        // It parses BannerBeans entries rather than BannerBean.
        addSubscribe(apis.getBanners(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBeans>(this) {
                    @Override
                    protected void onAnalysisNext(List<BannerBeans> data,long totlecount) {
                        mView.showSucessBannersData(data,totlecount);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String message) {
                        // Banner load failures are silent; only the dialog is closed.
                        mView.closeWaiteDialog();

                    }
                }));
    }

    @Override
    public void getAdTop(HashMap<String, String> paramMap) {
        // Same endpoint and flow as getAdTop in the cross-city presenter. Which adverts count as
        // top ones depends on what paramMap carries.
        addSubscribe(apis.getBanner(paramMap)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<BannerBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<BannerBean> data, long totlecount) {
                        mView.showSucessAdTopData(data, totlecount);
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
    public void getHomeData(HashMap<String, String> param) {
        // Home data arrives as one HomeDataBean and is shown before the dialog closes. Errors are
        // toasted.
        addSubscribe(apis.getHomeData(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<HomeDataBean>(this) {
                    @Override
                    protected void onAnalysisNext(HomeDataBean data) {
                        mView.showSuccessHomeData(data);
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
