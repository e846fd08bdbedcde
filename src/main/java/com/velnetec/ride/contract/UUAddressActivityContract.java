/*
 * Declares an empty view and presenter pair. The presenter is still bound to this View through
 * BasePresenter's type parameter.
 */
package com.velnetec.ride.contract;

import com.velnetec.ride.base.BasePresenter;
import com.velnetec.ride.base.BaseView;

/**
 * Description: UU地址
 */
public interface UUAddressActivityContract {
    interface View extends BaseView {
    }
    interface Presenter extends BasePresenter<UUAddressActivityContract.View> {
    }
}
