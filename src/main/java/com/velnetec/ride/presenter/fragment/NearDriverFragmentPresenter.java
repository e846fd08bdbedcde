/*
 * Implements the near-driver part of OrderToActionActivityContract: a first page and a following
 * page of NearDriverBean results from one endpoint, plus getNoOrder, which returns a SuccessBean.
 * Every request takes the caller's map as parameters and closes the wait dialog on both outcomes.
 * On failure, every request sends the message to showErrorData and to a toast. The other contract
 * methods are empty here, which lets this presenter share its view contract with
 * HitchhikerLeftFragmentPresenter.
 */
package com.velnetec.ride.presenter.fragment;

import com.velnetec.ride.bean.NearDriverBean;
import com.velnetec.ride.bean.SuccessBean;
import com.velnetec.ride.contract.OrderToActionActivityContract;
import com.velnetec.ride.presenter.net.ResultListSubscriber;
import com.velnetec.ride.presenter.net.ResultSubscriber;
import com.velnetec.ride.presenter.net.RxPresenter;
import com.velnetec.ride.presenter.net.RxUtil;
import com.velnetec.ride.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class NearDriverFragmentPresenter extends RxPresenter<OrderToActionActivityContract.View> implements OrderToActionActivityContract.Presenter {
    @Inject
    public NearDriverFragmentPresenter() {
    }

    @Override
    public void getNearDriverBy(HashMap<String, String> map) {
        // First page: the list and its total go to showSuccessNearDriverByData, and the dialog is
        // closed afterwards.
        addSubscribe(apis.getNearDriverBy(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<NearDriverBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<NearDriverBean> data, long total) {
                        mView.showSuccessNearDriverByData(data, total);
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
    public void getNearDriverByNextPage(HashMap<String, String> map) {
        // Same endpoint as getNearDriverBy, with the caller's map carrying the paging parameters.
        // Here the dialog is closed before showSuccessNextPageNearDriverByData runs, the reverse
        // of the first-page order.
        addSubscribe(apis.getNearDriverBy(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultListSubscriber<NearDriverBean>(this) {
                    @Override
                    protected void onAnalysisNext(List<NearDriverBean> data, long total) {
                        mView.closeWaiteDialog();
                        mView.showSuccessNextPageNearDriverByData(data, total);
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
    public void getNoOrder(HashMap<String, String> map) {
        // Sends the map to the getNoOrder endpoint. On success the dialog is closed and the
        // SuccessBean is handed to showSuccessNoOrder. The failure path matches the list calls:
        // close, showErrorData, toast.
        addSubscribe(apis.getNoOrder(map).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new ResultSubscriber<SuccessBean>(this) {
                    @Override
                    protected void onAnalysisNext(SuccessBean data) {
                        mView.closeWaiteDialog();
                        mView.showSuccessNoOrder(data);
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
     * This and the methods below have no body in this presenter, so calling them sends no request
     * and leaves the view untouched.
     */
    @Override
    public void getOrderCouponList(HashMap<String, String> map) {

    }

    @Override
    public void getSFCreate(HashMap<String, String> map) {

    }

    @Override
    public void getZXRoutes(HashMap<String, String> map) {

    }

    @Override
    public void getSFNearby(HashMap<String, String> map) {

    }

    @Override
    public void getSFNearbyNextPage(HashMap<String, String> map) {

    }

    @Override
    public void getSFOrderMoney(HashMap<String, String> map) {

    }
}
