/*
 * Loads the SF nearby list for a fragment through OrderToActionActivityContract and implements
 * only the two SF-nearby calls. Both send the same request with the caller's map as parameters.
 * They differ only in which view method receives the list, so the view can handle a first page
 * apart from a following one. Each subscription is registered through addSubscribe, and results
 * reach the view through mView.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.SFNearbyBean;
import com.velnetec.ride.contract.OrderToActionActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class HitchhikerLeftFragmentPresenter extends RxPresenter<OrderToActionActivityContract.View> implements OrderToActionActivityContract.Presenter {
    @Inject
    public HitchhikerLeftFragmentPresenter() {
    }


    @Override
    public void getSFNearby(HashMap<String, String> map) {
        // First page: the map goes unchanged as request parameters. On success, the list and its
        // total go to showSuccessSFNearbyData, and only then is the wait dialog closed.
        addSubscribe(apis.getSFNearby(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFNearbyBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SFNearbyBean> data, long total) {
                        mView.showSuccessSFNearbyData(data, total);
                        mView.closeWaiteDialog();
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(msg);
                        ToastUtil.showToast(msg);
                    }
                }));
    }

    @Override
    public void getSFNearbyNextPage(HashMap<String, String> map) {
        // Same endpoint as getSFNearby, with the caller's map carrying the page parameters. The
        // dialog is closed before showSuccessNextPageSFNearbyData receives the list and total.
        addSubscribe(apis.getSFNearby(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<SFNearbyBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<SFNearbyBean> data, long total) {
                        mView.closeWaiteDialog();
                        mView.showSuccessNextPageSFNearbyData(data, total);
                    }

                    @Override
                    protected void onErrorNext(String msg) {
                        mView.closeWaiteDialog();
                        mView.showErrorData(msg);
                        ToastUtil.showToast(msg);
                    }
                }));
    }




    /**
     * This and the remaining contract methods below have no body here, so calling them sends no
     * request and leaves the view unchanged.
     */
    @Override
    public void getSFOrderMoney(HashMap<String, String> map) {

    }

    @Override
    public void getSFCreate(HashMap<String, String> map) {

    }

    @Override
    public void getZXRoutes(HashMap<String, String> map) {

    }

    @Override
    public void getNearDriverBy(HashMap<String, String> map) {

    }

    @Override
    public void getNearDriverByNextPage(HashMap<String, String> map) {

    }

    @Override
    public void getNoOrder(HashMap<String, String> map) {

    }

    @Override
    public void getOrderCouponList(HashMap<String, String> map) {

    }

}
