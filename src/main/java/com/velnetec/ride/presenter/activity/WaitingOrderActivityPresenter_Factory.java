/*
 * Supplies WaitingOrderActivityPresenter to Dagger. create() returns one shared factory held in
 * InstanceHolder and built on first use, while get() and newInstance() each build a new presenter.
 */
package com.velnetec.ride.presenter.activity;

import dagger.internal.Factory;

public final class WaitingOrderActivityPresenter_Factory
        implements Factory<WaitingOrderActivityPresenter> {
    @Override
    public WaitingOrderActivityPresenter get() {
        return newInstance();
    }

    public static WaitingOrderActivityPresenter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WaitingOrderActivityPresenter newInstance() {
        return new WaitingOrderActivityPresenter();
    }

    private static final class InstanceHolder {
        private static final WaitingOrderActivityPresenter_Factory INSTANCE
                = new WaitingOrderActivityPresenter_Factory();
    }
}
