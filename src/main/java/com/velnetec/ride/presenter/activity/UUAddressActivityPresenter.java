/*
 * Adds only an injectable no-argument constructor to RxPresenter, for views of
 * UUAddressActivityContract.
 */
package com.velnetec.ride.presenter.activity;

import com.velnetec.ride.contract.UUAddressActivityContract;
import com.velnetec.ride.presenter.net.RxPresenter;

import javax.inject.Inject;

public class UUAddressActivityPresenter extends RxPresenter<UUAddressActivityContract.View> implements UUAddressActivityContract.Presenter {

    @Inject
    public UUAddressActivityPresenter() {
    }
}
